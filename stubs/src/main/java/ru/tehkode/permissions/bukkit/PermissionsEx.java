// Stand-in for the PermissionsEx plugin: enabling it makes a new in-memory permission manager.
package ru.tehkode.permissions.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionManager;

public class PermissionsEx extends JavaPlugin {
    private static PermissionManager manager;

    @Override
    public void onEnable() {
        manager = new PermissionManager();
    }

    public static PermissionManager getPermissionManager() {
        return manager;
    }
}

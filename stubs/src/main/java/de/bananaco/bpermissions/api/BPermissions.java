// Stand-in for the bPermissions plugin: enabling it lays out its worlds anew over the server's worlds.
package de.bananaco.bpermissions.api;

import org.bukkit.plugin.java.JavaPlugin;

public class BPermissions extends JavaPlugin {
    @Override
    public void onEnable() {
        WorldManager.instance = new WorldManager(getServer().getWorlds());
    }
}

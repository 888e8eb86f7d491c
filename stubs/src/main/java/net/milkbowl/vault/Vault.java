// Stand-in for the Vault plugin: on enable it registers in-memory economy and permission providers.
package net.milkbowl.vault;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin {
    @Override
    public void onEnable() {
        getServer().getServicesManager().register(Economy.class, new Economy(), this);
        getServer().getServicesManager().register(Permission.class, new Permission(), this);
    }
}

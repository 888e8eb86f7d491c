// Stand-in for the Essentials plugin: only its economy, through the static calls of api.Economy.
package com.earth2me.essentials;

import com.earth2me.essentials.api.Economy;

import org.bukkit.plugin.java.JavaPlugin;

public class Essentials extends JavaPlugin {
    @Override
    public void onEnable() {
        Economy.reset();
    }
}

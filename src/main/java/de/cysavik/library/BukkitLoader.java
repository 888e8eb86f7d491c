/*
 * Bukkit entry point for LordLib. On enable it binds the lordlib command to LordLibCommand, makes
 * sure the data folder exists, has UtilManager extract config.yml into it, and registers the join
 * listener. getInstance finds the plugin by the name "LordLib", and getConfig reads the YAML file
 * from disk again on every call.
 */
package de.cysavik.library;

import de.cysavik.listener.joinListener;

import java.io.File;
import java.io.IOException;

import lib.cysavik.util.UtilManager;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitLoader
extends JavaPlugin {
    @Override
    public void onEnable() {
        this.getCommand("lordlib").setExecutor(new LordLibCommand());
        this.createDefaultConfiguration();
        System.out.println("[LordLib] Library loaded successfully...");
        this.getServer().getPluginManager().registerEvents(new joinListener(), this);
    }

    @Override
    public void onDisable() {
    }

    public static BukkitLoader getInstance() {
        // Returns null when no plugin named "LordLib" is loaded; the cast only succeeds if that
        // plugin is this class.
        return (BukkitLoader)Bukkit.getPluginManager().getPlugin("LordLib");
    }

    private void createDefaultConfiguration() {
        if (!this.getDataFolder().exists()) {
            // The folder is created before extraction so that config.yml has somewhere to be
            // written; mkdir creates only the last directory level.
            this.getDataFolder().mkdir();
        }
        try {
            UtilManager.extractFile(this, null, "config.yml", false);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public FileConfiguration getConfig() {
        // The path is relative to the working directory, not getDataFolder(), and nothing is
        // cached, so each call sees the file as it is now on disk.
        return YamlConfiguration.loadConfiguration(new File("plugins" + File.separator + "LordLib" + File.separator + "config.yml"));
    }
}

// Stand-in for Bukkit's JavaPlugin: a plugin loaded by the stand-in server from its plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin, CommandExecutor {
    private Server server;
    private String name;
    private File dataFolder;
    private boolean enabled = false;
    private final Map<String, Command> commands = new HashMap<String, Command>();

    /** Called by the stand-in server after loading: the name and commands come from plugin.yml. */
    public final void init(Server server, FileConfiguration description) {
        this.server = server;
        this.name = description.getString("name");
        this.dataFolder = new File("plugins", name);
        Object declared = description.get("commands");
        if (declared instanceof Map) {
            for (Object command : ((Map<?, ?>) declared).keySet()) {
                commands.put(command.toString().toLowerCase(), new Command(command.toString(), this));
            }
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public final void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final File getDataFolder() {
        return dataFolder;
    }

    @Override
    public final Server getServer() {
        return server;
    }

    public Logger getLogger() {
        return Logger.getLogger(name);
    }

    public Command getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public FileConfiguration getConfig() {
        // Reads the file afresh on each call, so set values are lost unless saved, while Bukkit
        // caches the configuration until reloadConfig and adds the jar's config.yml as defaults.
        return YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }
}

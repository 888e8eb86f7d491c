// Stand-in for Bukkit's plugin command: a command declared in a plugin.yml, run by its executor.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class Command {
    private final String name;
    private final Plugin plugin;
    private CommandExecutor executor;

    public Command(String name, Plugin plugin, CommandExecutor executor) {
        this.name = name;
        this.plugin = plugin;
        this.executor = executor;
    }

    public String getName() {
        return name;
    }

    public Plugin getPlugin() {
        return plugin;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor.onCommand(sender, this, label, args);
    }
}

/*
 * Handles /lordlib. Players with lordlib.use get replies in chat; every other sender gets output
 * in the server logger, and both branches accept the same subcommands. With no argument or an
 * unknown one it shows the version, build number and build time read through UtilManager. "enable"
 * and "disable" look up a plugin by name and toggle it. "import uuid" runs
 * UUIDManager.importPlayers and reports its boolean result.
 */
package de.cysavik.library;

import java.util.logging.Level;
import java.util.logging.Logger;

import lib.cysavik.util.UUIDManager;
import lib.cysavik.util.UtilManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class LordLibCommand
implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Used only as the source for the Maven property lookups in the info blocks.
        JavaPlugin pl = BukkitLoader.getInstance();
        PluginManager pm = Bukkit.getPluginManager();
        if (sender instanceof Player) {
            Player exec = (Player)sender;
            // A player without lordlib.use gets no message at all, because the outer branch simply
            // ends and true is returned.
            if (command.getName().equalsIgnoreCase("lordlib") && exec.hasPermission("lordlib.use")) {
                // The zero-length case is handled first, so every later args[0] access has at
                // least one element.
                if (args.length == 0) {
                    exec.sendMessage(ChatColor.RED + "#### LordLib Information ####");
                    exec.sendMessage(ChatColor.RED + "Version: " + UtilManager.getMavenProperty(pl, UtilManager.MAVENSECTION.VERSION));
                    exec.sendMessage(ChatColor.RED + "Build: " + UtilManager.getMavenProperty(pl, UtilManager.MAVENSECTION.BUILD_NUMBER));
                    exec.sendMessage(ChatColor.RED + "Build Time: " + UtilManager.getMavenProperty(pl, UtilManager.MAVENSECTION.BUILD_TIME));
                } else if (args[0].equalsIgnoreCase("enable")) {
                    // The argument count must be exactly two. For example, "/lordlib enable Foo
                    // extra" has three and gets the usage text instead of enabling Foo.
                    if (args.length != 2) {
                        exec.sendMessage(ChatColor.RED + "Please use /lordlib enable <Plugin>");
                    } else {
                        // args[1] is the plugin name passed straight to the plugin manager; a null
                        // result means no plugin by that name is loaded.
                        Plugin enablePlugin = pm.getPlugin(args[1]);
                        if (enablePlugin != null) {
                            pm.enablePlugin(enablePlugin);
                            // The confirmation is sent once enablePlugin returns, without checking
                            // the plugin's state afterward.
                            exec.sendMessage(ChatColor.RED + "Plugin enabled!");
                        } else {
                            exec.sendMessage(ChatColor.RED + "Plugin not found");
                        }
                    }
                } else if (args[0].equalsIgnoreCase("disable")) {
                    if (args.length != 2) {
                        exec.sendMessage(ChatColor.RED + "Please use /lordlib disable <Plugin>");
                    } else {
                        // Same lookup as enable; the name "LordLib" would find and disable this
                        // plugin itself.
                        Plugin disablePlugin = pm.getPlugin(args[1]);
                        if (disablePlugin != null) {
                            pm.disablePlugin(disablePlugin);
                            exec.sendMessage(ChatColor.RED + "Plugin disabled!");
                        } else {
                            exec.sendMessage(ChatColor.RED + "Plugin not found");
                        }
                    }
                } else if (args[0].equalsIgnoreCase("import")) {
                    if (args.length != 2) {
                        exec.sendMessage(ChatColor.RED + "Please use /lordlib import <data>");
                        exec.sendMessage(ChatColor.RED + "Supported data: uuid");
                    } else if (args[1].equalsIgnoreCase("uuid")) {
                        // importPlayers returns a boolean; true leads to the green success line
                        // and false to the red failure line.
                        if (UUIDManager.importPlayers()) {
                            exec.sendMessage(ChatColor.GREEN + "Data UUID imported");
                        } else {
                            exec.sendMessage(ChatColor.RED + "Data UUID import failed");
                        }
                    } else {
                        exec.sendMessage(ChatColor.RED + "Unknown Data");
                    }
                } else {
                    // Any unrecognised first argument, such as "/lordlib help", shows the same
                    // info block as giving no arguments.
                    exec.sendMessage(ChatColor.RED + "#### LordLib Information ####");
                    exec.sendMessage(ChatColor.RED + "Version: " + UtilManager.getMavenProperty(pl, UtilManager.MAVENSECTION.VERSION));
                    exec.sendMessage(ChatColor.RED + "Build: " + UtilManager.getMavenProperty(pl, UtilManager.MAVENSECTION.BUILD_NUMBER));
                    exec.sendMessage(ChatColor.RED + "Build Time: " + UtilManager.getMavenProperty(pl, UtilManager.MAVENSECTION.BUILD_TIME));
                }
            }
        } else if (command.getName().equalsIgnoreCase("lordlib")) {
            // Replies in this branch go to the server logger, not back to the sender, so a
            // command-block sender sees nothing.
            Logger log = Bukkit.getLogger();
            if (args.length == 0) {
                log.log(Level.INFO, "#### LordLib Information ####");
                log.log(Level.INFO, "Version: " + UtilManager.getMavenProperty(pl, UtilManager.MAVENSECTION.VERSION));
                log.log(Level.INFO, "Build: " + UtilManager.getMavenProperty(pl, UtilManager.MAVENSECTION.BUILD_NUMBER));
                log.log(Level.INFO, "Build Time: " + UtilManager.getMavenProperty(pl, UtilManager.MAVENSECTION.BUILD_TIME));
            } else if (args[0].equalsIgnoreCase("enable")) {
                // The same exactly-two-arguments rule as the player branch.
                if (args.length != 2) {
                    log.log(Level.INFO, "Please use: lordlib enable <Plugin>");
                } else {
                    Plugin enablePlugin = pm.getPlugin(args[1]);
                    if (enablePlugin != null) {
                        pm.enablePlugin(enablePlugin);
                        log.log(Level.INFO, "Plugin enabled!");
                    } else {
                        log.log(Level.INFO, "Plugin not found!");
                    }
                }
            } else if (args[0].equalsIgnoreCase("disable")) {
                if (args.length != 2) {
                    log.log(Level.INFO, "Please use: lordlib disable <Plugin>");
                } else {
                    Plugin disablePlugin = pm.getPlugin(args[1]);
                    if (disablePlugin != null) {
                        pm.disablePlugin(disablePlugin);
                        log.log(Level.INFO, "Plugin disabled!");
                    } else {
                        log.log(Level.INFO, "Plugin not found!");
                    }
                }
            } else if (args[0].equalsIgnoreCase("import")) {
                if (args.length != 2) {
                    // The usage lines differ in wording from the player branch but check the same
                    // argument count.
                    log.log(Level.INFO, "Please use /lordlib import <data>");
                    log.log(Level.INFO, "Supported data: uuid");
                } else if (args[1].equalsIgnoreCase("uuid")) {
                    if (UUIDManager.importPlayers()) {
                        log.log(Level.INFO, "Data UUID imported");
                    } else {
                        log.log(Level.INFO, "Data UUID import failed");
                    }
                } else {
                    // This is the only message logged at SEVERE; every other result in this branch
                    // uses INFO.
                    log.log(Level.SEVERE, "Unknown Data");
                }
            } else {
                log.log(Level.INFO, "#### LordLib Information ####");
                log.log(Level.INFO, "Version: " + UtilManager.getMavenProperty(pl, UtilManager.MAVENSECTION.VERSION));
                log.log(Level.INFO, "Build: " + UtilManager.getMavenProperty(pl, UtilManager.MAVENSECTION.BUILD_NUMBER));
                log.log(Level.INFO, "Build Time: " + UtilManager.getMavenProperty(pl, UtilManager.MAVENSECTION.BUILD_TIME));
            }
        }
        // Always returns true, so Bukkit never prints the command's usage text, even after a
        // permission denial or bad arguments.
        return true;
    }
}

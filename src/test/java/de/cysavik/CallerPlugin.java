package de.cysavik;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Another plugin on the server that calls the library; its resources (string.yml and others)
 * are the test resources.
 */
public class CallerPlugin extends JavaPlugin {
}

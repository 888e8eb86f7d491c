// Stand-in for Bukkit's Plugin.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;

public interface Plugin {
    String getName();

    boolean isEnabled();

    File getDataFolder();

    Server getServer();
}

/*
 * On every player join, at HIGHEST priority, passes the joining player to
 * UUIDManager.updateDatabase, once BukkitLoader has registered this listener.
 */
package de.cysavik.listener;

import lib.cysavik.util.UUIDManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class joinListener
implements Listener {
    @EventHandler(priority=EventPriority.HIGHEST)
    public void onPlayerJoin(PlayerJoinEvent event) {
        UUIDManager.updateDatabase(event.getPlayer());
    }
}

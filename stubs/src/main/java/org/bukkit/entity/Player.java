// Stand-in for Bukkit's Player: an online player of the stand-in server; what is sent to it is printed with its name.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Player extends OfflinePlayer implements CommandSender {
    public Player(String name, UUID uuid) {
        super(name, uuid);
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + getName() + "] " + message);
    }

    /** An op'd player has every permission; others have none. */
    @Override
    public boolean hasPermission(String permission) {
        return Bukkit.getServer().isOp(getName());
    }
}

// Stand-in for the zPermissions plugin: groups and permissions in memory, changed through its
// "permissions" command and read through the ZPermissionsService it registers.
package org.tyrannyofheaven.bukkit.zPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class ZPermissionsPlugin extends JavaPlugin implements ZPermissionsService {
    private final Map<String, List<String>> playerGroups = new HashMap<String, List<String>>();
    private final Map<String, Boolean> permissions = new HashMap<String, Boolean>();
    private final Set<String> groups = new LinkedHashSet<String>();

    @Override
    public void onEnable() {
        getServer().getServicesManager().register(ZPermissionsService.class, this, this);
    }

    private List<String> groupsOf(String playerName) {
        return playerGroups.computeIfAbsent(playerName.toLowerCase(), k -> new ArrayList<String>());
    }

    /** player NAME setgroup|addgroup|removegroup GROUP, or player|group NAME set PERMISSION true|false */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Any sender may run these here, while zPermissions checks the sender's permissions first.
        if (args.length < 4 || !(args[0].equals("player") || args[0].equals("group"))) {
            sender.sendMessage("Usage: /permissions player|group NAME ...");
            return false;
        }
        if (args[2].equals("set") && args.length == 5) {
            permissions.put(args[0] + ":" + args[1].toLowerCase() + ":" + args[3], Boolean.valueOf(args[4]));
            if (args[0].equals("group")) {
                groups.add(args[1]);
            }
            return true;
        }
        if (!args[0].equals("player")) {
            return false;
        } else if (args[2].equals("setgroup")) {
            groupsOf(args[1]).clear();
            groupsOf(args[1]).add(args[3]);
        } else if (args[2].equals("addgroup")) {
            if (!groupsOf(args[1]).contains(args[3])) {
                groupsOf(args[1]).add(args[3]);
            }
        } else if (args[2].equals("removegroup")) {
            groupsOf(args[1]).remove(args[3]);
        } else {
            return false;
        }
        groups.add(args[3]);
        return true;
    }

    /** The permission as last set: true, false, or null when never set. */
    public Boolean getPermission(String type, String name, String permission) {
        return permissions.get(type + ":" + name.toLowerCase() + ":" + permission);
    }

    @Override
    public String getPlayerPrimaryGroup(String playerName) {
        List<String> list = groupsOf(playerName);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public Set<String> getAllGroups() {
        return groups;
    }
}

// Stand-in for Vault's permission provider: groups and permissions of online players and of groups, in memory.
package net.milkbowl.vault.permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;

/**
 * Vault's Permission is abstract and hands calls to a permission plugin; this stub stores groups
 * and permissions itself, keyed by player UUID and by world and group.
 */
public class Permission {
    private final Map<String, List<String>> playerGroups = new HashMap<String, List<String>>();
    private final Map<String, Set<String>> permissions = new HashMap<String, Set<String>>();
    private final Set<String> groups = new LinkedHashSet<String>();

    private List<String> groupsOf(Player player) {
        return playerGroups.computeIfAbsent(player.getUniqueId().toString(), k -> new ArrayList<String>());
    }

    private Set<String> permissionsOf(String key) {
        return permissions.computeIfAbsent(key, k -> new HashSet<String>());
    }

    public String[] getPlayerGroups(Player player) {
        return groupsOf(player).toArray(new String[0]);
    }

    /** The first group the player was added to, or null. */
    public String getPrimaryGroup(Player player) {
        List<String> list = groupsOf(player);
        return list.isEmpty() ? null : list.get(0);
    }

    public boolean playerAddGroup(Player player, String group) {
        groups.add(group);
        return !groupsOf(player).contains(group) && groupsOf(player).add(group);
    }

    public boolean playerRemoveGroup(Player player, String group) {
        return groupsOf(player).remove(group);
    }

    public boolean playerAdd(Player player, String permission) {
        return permissionsOf("player:" + player.getUniqueId()).add(permission);
    }

    public boolean playerRemove(Player player, String permission) {
        return permissionsOf("player:" + player.getUniqueId()).remove(permission);
    }

    /** A player has a permission given to it or to one of its groups. */
    public boolean playerHas(Player player, String permission) {
        boolean has = permissionsOf("player:" + player.getUniqueId()).contains(permission);
        for (String group : groupsOf(player)) {
            has |= groupHas((String) null, group, permission);
        }
        return has;
    }

    /** A null world means every world. */
    public boolean groupAdd(String world, String group, String permission) {
        groups.add(group);
        return permissionsOf("group:" + world + ":" + group).add(permission);
    }

    public boolean groupRemove(String world, String group, String permission) {
        return permissionsOf("group:" + world + ":" + group).remove(permission);
    }

    public boolean groupHas(String world, String group, String permission) {
        return permissionsOf("group:" + world + ":" + group).contains(permission)
                || permissionsOf("group:null:" + group).contains(permission);
    }

    public String[] getGroups() {
        return groups.toArray(new String[0]);
    }
}

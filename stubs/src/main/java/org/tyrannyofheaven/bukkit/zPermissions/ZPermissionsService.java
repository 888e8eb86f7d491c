// Stand-in for zPermissions' ZPermissionsService: the reads that other plugins make.
package org.tyrannyofheaven.bukkit.zPermissions;

import java.util.Set;

public interface ZPermissionsService {
    String getPlayerPrimaryGroup(String playerName);

    Set<String> getAllGroups();
}

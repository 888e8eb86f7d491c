// Stand-in for GroupManager's WorldsHolder: one OverloadedWorldHolder for each world of the server.
package org.anjocaido.groupmanager.dataholder;

import java.util.ArrayList;
import java.util.List;

import org.anjocaido.groupmanager.permissions.AnjoPermissionsHandler;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;

public class WorldsHolder {
    private final Server server;
    private final List<OverloadedWorldHolder> worlds = new ArrayList<OverloadedWorldHolder>();

    public WorldsHolder(Server server) {
        this.server = server;
        for (World world : server.getWorlds()) {
            worlds.add(new OverloadedWorldHolder(world.getName()));
        }
    }

    /** The default world's data, for a player the server has seen; else null. */
    public OverloadedWorldHolder getWorldDataByPlayerName(String playerName) {
        for (OfflinePlayer player : server.getOfflinePlayers()) {
            if (player.getName().equalsIgnoreCase(playerName)) {
                // Any player the server has seen gets the first server world's data, whatever
                // world it is in, whereas GroupManager picks the world an online player is in.
                return worlds.get(0);
            }
        }
        return null;
    }

    public AnjoPermissionsHandler getWorldPermissionsByPlayerName(String playerName) {
        OverloadedWorldHolder data = getWorldDataByPlayerName(playerName);
        return data == null ? null : new AnjoPermissionsHandler(data);
    }

    public List<OverloadedWorldHolder> allWorldsDataList() {
        return worlds;
    }
}

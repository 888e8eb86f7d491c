// Stand-in for bPermissions' WorldManager: one World for each world of the server, the first being the default.
package de.bananaco.bpermissions.api;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WorldManager {
    static WorldManager instance;
    private final Map<String, World> worlds = new LinkedHashMap<String, World>();

    WorldManager(List<org.bukkit.World> serverWorlds) {
        for (org.bukkit.World world : serverWorlds) {
            worlds.put(world.getName(), new World(world.getName()));
        }
    }

    public static WorldManager getInstance() {
        return instance;
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public World getDefaultWorld() {
        return worlds.values().iterator().next();
    }

    public Set<World> getAllWorlds() {
        return new LinkedHashSet<World>(worlds.values());
    }
}

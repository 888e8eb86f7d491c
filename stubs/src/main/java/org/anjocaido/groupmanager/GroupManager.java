// Stand-in for the GroupManager plugin: it holds the worlds' data, laid out anew when it is enabled.
package org.anjocaido.groupmanager;

import org.anjocaido.groupmanager.dataholder.WorldsHolder;
import org.bukkit.plugin.java.JavaPlugin;

public class GroupManager extends JavaPlugin {
    private WorldsHolder worldsHolder;

    @Override
    public void onEnable() {
        worldsHolder = new WorldsHolder(getServer());
    }

    public WorldsHolder getWorldsHolder() {
        return worldsHolder;
    }
}

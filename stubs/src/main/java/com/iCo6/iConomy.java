// Stand-in for the iConomy plugin: it holds the balances that system.Holdings reads and writes.
package com.iCo6;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class iConomy extends JavaPlugin {
    public static final Map<String, Double> BALANCES = new HashMap<String, Double>();

    @Override
    public void onEnable() {
        BALANCES.clear();
    }
}

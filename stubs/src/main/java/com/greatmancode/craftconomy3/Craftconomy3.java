// Stand-in for the Craftconomy3 plugin: it holds the balances of every account, per world and currency.
package com.greatmancode.craftconomy3;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class Craftconomy3 extends JavaPlugin {
    /** Keyed by account, world and currency. */
    public static final Map<String, Double> BALANCES = new HashMap<String, Double>();

    @Override
    public void onEnable() {
        BALANCES.clear();
    }
}

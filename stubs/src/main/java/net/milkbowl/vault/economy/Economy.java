// Stand-in for Vault's economy provider: balances kept in memory by player name.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

public class Economy {
    private final Map<String, Double> balances = new HashMap<String, Double>();

    public double getBalance(String playerName) {
        Double balance = balances.get(playerName.toLowerCase());
        return balance == null ? 0 : balance;
    }

    /**
     * Returns a boolean here; Vault's own depositPlayer returns an EconomyResponse.
     */
    public boolean depositPlayer(String playerName, double amount) {
        balances.put(playerName.toLowerCase(), getBalance(playerName) + amount);
        return true;
    }

    public boolean withdrawPlayer(String playerName, double amount) {
        return depositPlayer(playerName, -amount);
    }
}

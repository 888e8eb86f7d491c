// Stand-in for Essentials' economy: balances of the players the server knows, never below zero.
package com.earth2me.essentials.api;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

/**
 * Negative balances are always refused with NoLoanPermittedException here, while Essentials allows
 * them for users with its loan permission; this stub never checks permissions.
 */
public final class Economy {
    private static final Map<String, Double> BALANCES = new HashMap<String, Double>();

    private Economy() {
    }

    public static void reset() {
        BALANCES.clear();
    }

    /** Only a player the server has seen has an account. */
    public static double getMoney(String name) throws UserDoesNotExistException {
        for (OfflinePlayer player : Bukkit.getOfflinePlayers()) {
            if (player.getName().equalsIgnoreCase(name)) {
                Double balance = BALANCES.get(name.toLowerCase());
                return balance == null ? 0 : balance;
            }
        }
        throw new UserDoesNotExistException(name);
    }

    public static void setMoney(String name, double balance) throws UserDoesNotExistException, NoLoanPermittedException {
        getMoney(name);
        if (balance < 0) {
            throw new NoLoanPermittedException();
        }
        BALANCES.put(name.toLowerCase(), balance);
    }

    public static void add(String name, double amount) throws UserDoesNotExistException, NoLoanPermittedException {
        setMoney(name, getMoney(name) + amount);
    }

    public static void subtract(String name, double amount) throws UserDoesNotExistException, NoLoanPermittedException {
        setMoney(name, getMoney(name) - amount);
    }

    public static boolean hasEnough(String name, double amount) throws UserDoesNotExistException {
        return getMoney(name) >= amount;
    }
}

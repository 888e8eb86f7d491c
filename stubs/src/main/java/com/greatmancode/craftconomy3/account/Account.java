// Stand-in for Craftconomy3's Account: a balance per world and currency.
package com.greatmancode.craftconomy3.account;

import com.greatmancode.craftconomy3.Craftconomy3;

public class Account {
    private final String name;

    public Account(String name) {
        this.name = name.toLowerCase();
    }

    public double set(double amount, String world, String currency) {
        Craftconomy3.BALANCES.put(name + "|" + world + "|" + currency, amount);
        return amount;
    }

    public double getBalance(String world, String currency) {
        Double balance = Craftconomy3.BALANCES.get(name + "|" + world + "|" + currency);
        return balance == null ? 0 : balance;
    }
}

// Stand-in for iConomy's Holdings: the balance of one account.
package com.iCo6.system;

import com.iCo6.iConomy;

public class Holdings {
    private final String name;

    public Holdings(String name) {
        this.name = name.toLowerCase();
    }

    public double getBalance() {
        Double balance = iConomy.BALANCES.get(name);
        return balance == null ? 0 : balance;
    }

    public void setBalance(double balance) {
        iConomy.BALANCES.put(name, balance);
    }

    public void add(double amount) {
        setBalance(getBalance() + amount);
    }

    public void subtract(double amount) {
        setBalance(getBalance() - amount);
    }
}

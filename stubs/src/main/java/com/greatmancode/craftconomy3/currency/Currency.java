// Stand-in for Craftconomy3's Currency: only its name.
package com.greatmancode.craftconomy3.currency;

public class Currency {
    private final String name;

    public Currency(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

// Stand-in for Craftconomy3's CurrencyManager: one default currency.
package com.greatmancode.craftconomy3.currency;

public class CurrencyManager {
    public Currency getDefaultCurrency() {
        return new Currency("Dollar");
    }
}

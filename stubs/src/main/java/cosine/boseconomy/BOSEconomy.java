// Stand-in for the BOSEconomy plugin: balances kept in memory by player name.
package cosine.boseconomy;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BOSEconomy extends JavaPlugin {
    private final Map<String, Double> balances = new HashMap<String, Double>();

    public boolean setPlayerMoney(String name, double money, boolean mode) {
        balances.put(name.toLowerCase(), money);
        return true;
    }

    public boolean addPlayerMoney(String name, double money, boolean mode) {
        return setPlayerMoney(name, getPlayerMoneyDouble(name) + money, mode);
    }

    public double getPlayerMoneyDouble(String name) {
        Double money = balances.get(name.toLowerCase());
        return money == null ? 0 : money;
    }
}

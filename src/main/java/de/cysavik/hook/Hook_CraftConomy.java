/*
 * Adapts Craftconomy to IHook_Economy. It uses the default currency, fetched once in the
 * constructor, and the name of the server's first loaded world as the world for every account read
 * and write. Only setMoney and getMoney touch the account directly; add and remove combine them as
 * read-modify-write.
 */
package de.cysavik.hook;

import com.greatmancode.craftconomy3.account.Account;
import com.greatmancode.craftconomy3.currency.CurrencyManager;

import org.bukkit.plugin.java.JavaPlugin;

public class Hook_CraftConomy implements IHook_Economy
{
	private String currencyName;
	private JavaPlugin plugin;
				
	public Hook_CraftConomy(JavaPlugin plugin)
	{
		CurrencyManager cm = new CurrencyManager();
		// The default currency name is cached here, so a later change of default is not picked up
		// by this instance.
		currencyName = cm.getDefaultCurrency().getName();
		
		this.plugin = plugin;
	}
	
	@Override
	public void setMoney(String playername, double money)
	{
		Account acc = new Account(playername);
		// Index 0 of getWorlds is the world context, the same one getMoney reads, so writes and
		// reads refer to one balance.
		acc.set(money, plugin.getServer().getWorlds().get(0).getName(), currencyName);
	}

	@Override
	public void addMoney(String playername, double money)
	{
		// Example: balance 10 and add 2.5 reads 10, then sets 12.5.
		this.setMoney(playername, this.getMoney(playername) + money);
	}

	@Override
	public void removeMoney(String playername, double money)
	{
		this.setMoney(playername, this.getMoney(playername) - money);
	}

	@Override
	public double getMoney(String playername)
	{
		Account acc = new Account(playername);
		return acc.getBalance(plugin.getServer().getWorlds().get(0).getName(), currencyName);
	}

	@Override
	public boolean hasMoney(String playername, double money)
	{
		return this.getMoney(playername) >= money;
	}	
}

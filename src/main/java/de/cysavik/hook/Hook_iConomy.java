/*
 * Adapts iConomy 6 to IHook_Economy. Each call builds a Holdings object for the player name and
 * reads or changes its balance. No state is kept between calls apart from the plugin lookup made
 * in the constructor.
 */
package de.cysavik.hook;

import com.iCo6.iConomy;
import com.iCo6.system.Holdings;

import org.bukkit.plugin.java.JavaPlugin;

public class Hook_iConomy implements IHook_Economy
{
	private iConomy iconomy;
	
	public Hook_iConomy(JavaPlugin plugin)
	{
		iconomy = (iConomy)plugin.getServer().getPluginManager().getPlugin("iConomy");
	}
	
	@Override
	public void setMoney(String playername, double money)
	{
		Holdings acc = new Holdings(playername);
		acc.setBalance(money);
	}

	@Override
	public void addMoney(String playername, double money)
	{
		Holdings acc = new Holdings(playername);
		acc.add(money);
	}

	@Override
	public void removeMoney(String playername, double money)
	{
		Holdings acc = new Holdings(playername);
		acc.subtract(money);
	}

	@Override
	public double getMoney(String playername)
	{
		Holdings acc = new Holdings(playername);
		return acc.getBalance();
	}

	@Override
	public boolean hasMoney(String playername, double money)
	{
		// Compares the fresh balance against the amount. Example: balance 8 and amount 10 gives
		// false; balance 10 gives true.
		return this.getMoney(playername) >= money;
	}
}

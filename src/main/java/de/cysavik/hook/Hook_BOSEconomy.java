/*
 * Adapts the BOSEconomy plugin to IHook_Economy. The constructor looks up the plugin instance
 * once, and balance calls are forwarded to it. Removal and the affordability check have no direct
 * library call and are built from getMoney and setMoney.
 */
package de.cysavik.hook;

import cosine.boseconomy.BOSEconomy;

import org.bukkit.plugin.java.JavaPlugin;

public class Hook_BOSEconomy implements IHook_Economy
{
	BOSEconomy economy;
	
	public Hook_BOSEconomy(JavaPlugin plugin)
	{
		economy = (BOSEconomy)plugin.getServer().getPluginManager().getPlugin("BOSEconomy");
	}
	
	@Override
	public void setMoney(String playername, double money)
	{
		economy.setPlayerMoney(playername, money, false);
	}

	@Override
	public void addMoney(String playername, double money)
	{
		economy.addPlayerMoney(playername, money, false);
	} 

	@Override
	public void removeMoney(String playername, double money)
	{
		// Read-then-write: removing 5 from a balance of 20 reads 20 and writes 15 through
		// setMoney.
		this.setMoney(playername, this.getMoney(playername) - money);
	}

	@Override
	public double getMoney(String playername)
	{
		return economy.getPlayerMoneyDouble(playername);
	}

	@Override
	public boolean hasMoney(String playername, double money)
	{
		return this.getMoney(playername) >= money;
	}
}

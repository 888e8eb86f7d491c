/*
 * Balance operations keyed by player name, implemented by each economy adapter so callers can work
 * with whichever economy plugin is loaded.
 */
package de.cysavik.hook;

public interface IHook_Economy
{
	public void setMoney(String playername, double money);
	public void addMoney(String playername, double money);
	public void removeMoney(String playername, double money);
	public double getMoney(String playername);
	public boolean hasMoney(String playername, double money);
}

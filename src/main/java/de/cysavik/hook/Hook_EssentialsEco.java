/*
 * Forwards every IHook_Economy call to the static Essentials Economy API, so the class holds no
 * state. Checked exceptions are swallowed. Writes for an unknown user or a refused loan return
 * silently, getMoney reports 0, and hasMoney reports false.
 */
package de.cysavik.hook;

import com.earth2me.essentials.api.Economy;
import com.earth2me.essentials.api.NoLoanPermittedException;
import com.earth2me.essentials.api.UserDoesNotExistException;

public class Hook_EssentialsEco implements IHook_Economy
{	
	@Override
	public void setMoney(String playername, double money)
	{
		try
		{
			Economy.setMoney(playername, money);
		}
		catch (UserDoesNotExistException ex) {}
		catch (NoLoanPermittedException ex) {}
	}
	
	@Override
	public void addMoney(String playername, double money)
	{
		try
		{
			Economy.add(playername, money);
		}
		catch (UserDoesNotExistException ex) {}
		catch (NoLoanPermittedException ex) {}
	}
	
	@Override
	public void removeMoney(String playername, double money)
	{
		try
		{
			Economy.subtract(playername, money);
		}
		catch (UserDoesNotExistException ex) {}
		catch (NoLoanPermittedException ex) {}
	}
	
	@Override
	public double getMoney(String playername)
	{
		try
		{
			return Economy.getMoney(playername);
		}
		catch (UserDoesNotExistException ex) { return 0; }
	}
	
	@Override
	public boolean hasMoney(String playername, double money)
	{
		try
		{
			return Economy.hasEnough(playername, money);
		}
		catch (UserDoesNotExistException ex) {}
		// Reached only when hasEnough threw UserDoesNotExistException.
		return false;
	}
}

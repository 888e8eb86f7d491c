/*
 * Implements both hook interfaces through Vault, whose Permission and Economy providers are
 * fetched from the Bukkit services manager in the constructor. A missing provider leaves its field
 * null. Economy calls work directly by player name. Permission calls first resolve an online
 * Player via Bukkit.getPlayer, and do nothing (or return null) when that player is not online.
 * Group permission edits pass no world.
 */
package de.cysavik.hook;

import java.util.ArrayList;
import java.util.List;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Hook_Vault implements IHook_Economy, IHook_Permission
{
	private JavaPlugin plugin = null;
	private Permission permission = null;
	private Economy economy = null;
	
	public Hook_Vault(JavaPlugin plugin)
	{
		this.plugin = plugin;
		
		// Both setups must run before any hook method, because every method reads the fields they
		// fill. Their boolean results are not used here.
		setupPermissions();
		setupEconomy();
	}
	
	// ECONOMY
	@Override
	public void setMoney(String playername, double money)
	{
		// Converts a target balance into a single withdraw or deposit of the difference. Examples:
		// balance 30 with target 50 deposits 20, and target 10 withdraws 20. Equal values make no
		// call.
		final double current = economy.getBalance(playername);
        if (current > money)
        {
            economy.withdrawPlayer(playername, current - money);
        }
        if (current < money)
        {
            economy.depositPlayer(playername, money - current);
        }
	}

	@Override
	public void addMoney(String playername, double money)
	{
		economy.depositPlayer(playername, money);
	}

	@Override
	public void removeMoney(String playername, double money)
	{
		economy.withdrawPlayer(playername, money);
	}

	@Override
	public double getMoney(String playername)
	{
		return economy.getBalance(playername);
	}

	@Override
	public boolean hasMoney(String playername, double money)
	{
		return this.getMoney(playername) >= money;
	}
	// ECONOMY
	
	// PERMISSIONS
	@Override
	public void setGroup(String playername, String groupname)
	{
		final Player player = Bukkit.getPlayer(playername);
		if(player == null)
		{
			return;
		}
		
		// Every group reported for the player is removed before the add, which turns addGroup's
		// behaviour into a replacement.
		final String[] groups = permission.getPlayerGroups(player);
		for(String group : groups)
		{			      	
			permission.playerRemoveGroup(player, group);
		}
				
		permission.playerAddGroup(player, groupname);
	}

	@Override
	public void addGroup(String playername, String groupname)
	{
		final Player player = Bukkit.getPlayer(playername);
		if(player == null)
		{
			return;
		}
		
		permission.playerAddGroup(player, groupname);
	}

	@Override
	public String getGroup(String playername)
	{
		final Player player = Bukkit.getPlayer(playername);
		if(player == null)
		{
			return null;
		}
		
		return permission.getPrimaryGroup(player);
	}

	@Override
	public void removeGroup(String playername, String groupname)
	{
		final Player player = Bukkit.getPlayer(playername);
		if(player == null)
		{
			return;
		}
	
		permission.playerRemoveGroup(player, groupname);
	}

	@Override
	public void addPermissionPlayer(String playername, String permission)
	{
		final Player player = Bukkit.getPlayer(playername);
		if(player == null)
		{
			return;
		}
		
		// The this qualifier is required because the parameter named permission shadows the field.
		this.permission.playerAdd(player, permission);
	}

	@Override
	public void removePermissionPlayer(String playername, String permission)
	{
		final Player player = Bukkit.getPlayer(playername);
		if(player == null)
		{
			return;
		}
		
		this.permission.playerRemove(player, permission);
	}

	@Override
	public void addPermissionGroup(String groupname, String permission)
	{
		// The (String) cast selects the overload of groupAdd that takes a world name, and null
		// passes no world.
		this.permission.groupAdd((String)null ,groupname, permission);
	}

	@Override
	public void removePermissionGroup(String groupname, String permission)
	{
		this.permission.groupRemove((String)null, groupname, permission);
	}

	@Override
	public List<String> getGroupList()
	{
		List<String> list = new ArrayList<String>();
		
		// Copies the provider's group array into a new modifiable list in the same order.
		for(String s : permission.getGroups())
		{
			list.add(s);
		}
		
		return list;
	}
	// PERMISSIONS
	
	private boolean setupPermissions()
    {
		// Asks the services manager for the registered Permission provider; without a registration
		// the field keeps its null initial value.
		final RegisteredServiceProvider<Permission> permissionProvider =
        plugin.getServer().getServicesManager().getRegistration(Permission.class);
        if (permissionProvider != null)
    	{
            permission = permissionProvider.getProvider();
        
    	}
        // Returns whether a provider was found; setupEconomy below follows the same pattern for
        // Economy.
        return (permission != null);
    }

    private boolean setupEconomy()
    {
    	final RegisteredServiceProvider<Economy> economyProvider =
        plugin.getServer().getServicesManager().getRegistration(
        Economy.class);
        if (economyProvider != null)
    	{
            economy = economyProvider.getProvider();
    	}
        return (economy != null);
    }
}

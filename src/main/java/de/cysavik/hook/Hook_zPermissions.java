/*
 * Adapts zPermissions to IHook_Permission in two ways. The reads, getGroup and getGroupList, go
 * through the ZPermissionsService loaded from the Bukkit services manager. Every change is issued
 * as a console command built by concatenating the names into the text. Commands run as the console
 * sender, and their outcome is not checked.
 */
package de.cysavik.hook;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.tyrannyofheaven.bukkit.zPermissions.ZPermissionsService;

public class Hook_zPermissions implements IHook_Permission
{
	ZPermissionsService service;
	
	public Hook_zPermissions()
	{
		try
		{
			// If zPermissions classes are absent, NoClassDefFoundError is printed and service
			// stays null. The command-based methods still dispatch, but getGroup and getGroupList
			// read service.
			service = Bukkit.getServicesManager().load(ZPermissionsService.class);
		}
		catch(NoClassDefFoundError e)
		{
			e.printStackTrace();
		}
	}
	
	public void setGroup(String playername, String groupname)
	{
		// Names are inserted verbatim, so a name containing spaces would split into extra command
		// arguments.
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "permissions player " + playername + " setgroup " + groupname);
	}

	public void addGroup(String playername, String groupname)
	{
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "permissions player " + playername + " addgroup " + groupname);	
	}

	public String getGroup(String playername)
	{
		return service.getPlayerPrimaryGroup(playername);
	}

	public void removeGroup(String playername, String groupname)
	{
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "permissions player " + playername + " removegroup " + groupname);	
	}

	public void addPermissionPlayer(String playername, String permission)
	{
		// Grants the node by setting it true. Example: player p1 with node a.b produces
		// "permissions player p1 set a.b true".
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "permissions player " + playername + " set " + permission + " true");
	}

	public void removePermissionPlayer(String playername, String permission)
	{
		// Removal sets the node false, which is an explicit denial rather than an unset.
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "permissions player " + playername + " set " + permission + " false");
	}

	public void addPermissionGroup(String groupname, String permission)
	{
		// example "permissions group TestGruppe set deine.permission true"
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "permissions group " + groupname + " set " + permission + " true");
	}

	public void removePermissionGroup(String groupname, String permission)
	{
		// example: "permissions group groupname set some.permission false"
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "permissions group " + groupname + " set " + permission + " false");
	}
	
	public List<String> getGroupList()
	{
		List<String> list = new ArrayList<String>();
		
		// Copies the service's group names into a new modifiable list.
		for(String s : service.getAllGroups())
		{
			list.add(s);
		}
		
		return list;
	}
}

/*
 * Each mutating method loops over the world set returned by WorldManager and repeats one ApiLayer
 * call per world name. The calls use CalculableType.USER when the target is a player and
 * CalculableType.GROUP when it is a group. Reads are not symmetric with writes. getGroup consults
 * only the default world. getGroupList merges group names across every world.
 */
package de.cysavik.hook;

import de.bananaco.bpermissions.api.ApiLayer;
import de.bananaco.bpermissions.api.Calculable;
import de.bananaco.bpermissions.api.CalculableType;
import de.bananaco.bpermissions.api.World;
import de.bananaco.bpermissions.api.WorldManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Wraps bPermissions through its static ApiLayer. Group and permission changes are written into
 * every known world.
 */
public class Hook_bPermissions implements IHook_Permission
{
	public void setGroup(String playername, String groupname)
	{
		Set<World> worlds = WorldManager.getInstance().getAllWorlds();

		for(World w : worlds)
		{
			// The same group is set in each world in turn, so after the loop the player has it in
			// every world the set contained.
			ApiLayer.setGroup(w.getName(), CalculableType.USER, playername, groupname);
		}
	}

	public void addGroup(String playername, String groupname)
	{
		Set<World> worlds = WorldManager.getInstance().getAllWorlds();

		for(World w : worlds)
		{
			ApiLayer.addGroup(w.getName(), CalculableType.USER, playername, groupname);
		}
	}

	public String getGroup(String playername)
	{
		// Takes index 0 of the groups for the default world only. If the returned array is empty,
		// the index throws ArrayIndexOutOfBoundsException.
		return ApiLayer.getGroups(WorldManager.getInstance().getDefaultWorld().getName(), CalculableType.USER, playername)[0];
	}

	public void removeGroup(String playername, String groupname)
	{
		Set<World> worlds = WorldManager.getInstance().getAllWorlds();

		for(World w : worlds)
		{
			ApiLayer.removeGroup(w.getName(), CalculableType.USER, playername, groupname);
		}
	}

	
	public void addPermissionPlayer(String playername, String permission)
	{
		for(World w : WorldManager.getInstance().getAllWorlds())
		{
			ApiLayer.addPermission(w.getName(), CalculableType.USER, playername, permission);
		}
	}
	
	public void removePermissionPlayer(String playername, String permission)
	{
		for(World w : WorldManager.getInstance().getAllWorlds())
		{
			ApiLayer.removePermission(w.getName(), CalculableType.USER, playername, permission);
		}
	}
	
	public void addPermissionGroup(String groupname, String permission)
	{
		for(World w : WorldManager.getInstance().getAllWorlds())
		{
			// Same ApiLayer.addPermission call as addPermissionPlayer, but the GROUP type makes
			// the name refer to a group instead of a user.
			ApiLayer.addPermission(w.getName(), CalculableType.GROUP, groupname, permission);
		}
	}

	public void removePermissionGroup(String groupname, String permission)
	{
		for(World w : WorldManager.getInstance().getAllWorlds())
		{
			ApiLayer.removePermission(w.getName(), CalculableType.GROUP, groupname, permission);
		}
	}

	public List<String> getGroupList()
	{
		List<String> list = new ArrayList<String>();
		
		Set<World> worlds = WorldManager.getInstance().getAllWorlds();
		
		for(World w : worlds)
		{
			// Gathers every calculable of type GROUP defined in this world.
			Set<Calculable> set = w.getAll(CalculableType.GROUP);
			
			for(Calculable c : set)
			{
				// Group names shared by several worlds are added once, in first-seen order.
				// Example: two worlds that both define default yield a single default entry.
				if(!list.contains(c.getName()))
					list.add(c.getName());
			}
		}
		
		return list;
	}
}

/*
 * Adapts GroupManager to IHook_Permission. Player-level calls resolve the world data holder
 * GroupManager returns for that player's name and change only that world's user. They return early
 * when no holder is found. Group-level calls and getGroupList walk the data of every world in the
 * holder's list.
 */
package de.cysavik.hook;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.anjocaido.groupmanager.GroupManager;
import org.anjocaido.groupmanager.data.Group;
import org.anjocaido.groupmanager.dataholder.OverloadedWorldHolder;
import org.anjocaido.groupmanager.permissions.AnjoPermissionsHandler;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Hook_GroupManager implements IHook_Permission
{
	private GroupManager gm;
	
	public Hook_GroupManager(JavaPlugin plugin)
	{
		Plugin pl = plugin.getServer().getPluginManager().getPlugin("GroupManager");
		
		// Only an enabled instance is kept; otherwise gm stays null.
		if(pl != null && pl.isEnabled())
		{
			gm = (GroupManager)pl;
		}
	}
	
	public void setGroup(String playername, String groupname)
	{
		// A null holder for this player name makes the call a no-op; the same guard repeats in
		// each player-level method.
		OverloadedWorldHolder handler = gm.getWorldsHolder().getWorldDataByPlayerName(playername);
		
		if(handler == null)
		{
			return;
		}
		
		// Sets the user's main group, whereas addGroup and removeGroup edit subgroups and leave
		// the main group alone.
		handler.getUser(playername).setGroup(handler.getGroup(groupname));
	}

	public void addGroup(String playername, String groupname)
	{
		OverloadedWorldHolder handler = gm.getWorldsHolder().getWorldDataByPlayerName(playername);
		
		if(handler == null)
		{
			return;
		}
		
		handler.getUser(playername).addSubGroup(handler.getGroup(groupname));
	}

	public String getGroup(String playername)
	{
		// Reads through the permissions handler rather than the data holder, and returns null when
		// no handler exists for the player.
		AnjoPermissionsHandler handler = gm.getWorldsHolder().getWorldPermissionsByPlayerName(playername);
		
		if(handler == null)
		{
			return null;
		}
		
		return handler.getGroup(playername);
	}

	public void removeGroup(String playername, String groupname)
	{
		OverloadedWorldHolder handler = gm.getWorldsHolder().getWorldDataByPlayerName(playername);
		
		if(handler == null)
		{
			return;
		}
		
		handler.getUser(playername).removeSubGroup(handler.getGroup(groupname));
	
	}

	public void addPermissionPlayer(String playername, String permission)
	{
		OverloadedWorldHolder handler = gm.getWorldsHolder().getWorldDataByPlayerName(playername);
		
		if(handler == null)
		{
			return;
		}
		
		handler.getUser(playername).addPermission(permission);
	}
	
	public void removePermissionPlayer(String playername, String permission)
	{
		OverloadedWorldHolder handler = gm.getWorldsHolder().getWorldDataByPlayerName(playername);
		
		if(handler == null)
		{
			return;
		}
		
		handler.getUser(playername).removePermission(permission);	
	}
	
	public void addPermissionGroup(String groupname, String permission)
	{
		// The permission is added to the named group in each world's data, so a single call
		// changes all worlds at once.
		for(OverloadedWorldHolder handler : gm.getWorldsHolder().allWorldsDataList())
		{
			handler.getGroup(groupname).addPermission(permission);
		}
	}
	
	public void removePermissionGroup(String groupname, String permission)
	{
		for(OverloadedWorldHolder handler : gm.getWorldsHolder().allWorldsDataList())
		{
			handler.getGroup(groupname).removePermission(permission);
		}
	}

	public List<String> getGroupList()
	{
		List<String> list = new ArrayList<String>();
		
		List<OverloadedWorldHolder> handlerList = gm.getWorldsHolder().allWorldsDataList();
		
		for(OverloadedWorldHolder handler : handlerList)
		{
			Collection<Group> groupList = handler.getGroupList();
			
			for(Group g : groupList)
			{
				// Names repeat across worlds, so each is added once, in first-seen order. Example:
				// worlds with {default, admin} and {default, vip} give [default, admin, vip].
				if(!list.contains(g.getName()))
					list.add(g.getName());
			}
		}
		
		return list;
	}
}

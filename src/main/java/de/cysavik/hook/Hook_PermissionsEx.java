/*
 * Adapts PermissionsEx to IHook_Permission through its static permission manager. The user or
 * group is looked up on each call and nothing is cached. No method passes a world name. Player
 * edits act on the user object, and group permission edits act on the single named group.
 */
package de.cysavik.hook;

import java.util.ArrayList;
import java.util.List;

import ru.tehkode.permissions.PermissionGroup;
import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Hook_PermissionsEx implements IHook_Permission
{
	public void setGroup(String playername, String groupname)
	{
		PermissionUser pe = PermissionsEx.getPermissionManager().getUser(playername);
        
		// A one-element array passed to setGroups replaces all of the player's groups with
		// groupname alone; addGroup keeps the existing ones.
		String[] group = {groupname};
		pe.setGroups(group);
	}
	
	public void addGroup(String playername, String groupname)
	{
		PermissionUser pe = PermissionsEx.getPermissionManager().getUser(playername);
        
		pe.addGroup(groupname);
	}
	
	public String getGroup(String playername)
	{
		PermissionUser pe = PermissionsEx.getPermissionManager().getUser(playername);
        
		// The first entry of the user's group array is taken as the primary group. An empty array
		// would throw ArrayIndexOutOfBoundsException.
		PermissionGroup pg = pe.getGroups()[0];
		
		return pg.getName();
	}
	
	public void removeGroup(String playername, String groupname)
	{
		PermissionUser pe = PermissionsEx.getPermissionManager().getUser(playername);
        
		pe.removeGroup(groupname);
	}
	
	public void addPermissionPlayer(String playername, String permission)
	{
		PermissionUser pe = PermissionsEx.getPermissionManager().getUser(playername);
        
		pe.addPermission(permission);
	}
	
	public void removePermissionPlayer(String playername, String permission)
	{
		PermissionUser pe = PermissionsEx.getPermissionManager().getUser(playername);
        
		pe.removePermission(permission);
	}
	
	public void addPermissionGroup(String groupname, String permission)
	{
		PermissionGroup pg = PermissionsEx.getPermissionManager().getGroup(groupname);
        
		pg.addPermission(permission);
	}

	public void removePermissionGroup(String groupname, String permission)
	{
		PermissionGroup pg = PermissionsEx.getPermissionManager().getGroup(groupname);
        
		pg.removePermission(permission);
	}
	
	public List<String> getGroupList()
	{
		List<String> list = new ArrayList<String>();
		
		// Names are copied in the manager's array order, without de-duplication.
		PermissionGroup[] groups = PermissionsEx.getPermissionManager().getGroups();
		
		for(PermissionGroup pg : groups)
		{
			list.add(pg.getName());
		}
		
		return list;
	}
}

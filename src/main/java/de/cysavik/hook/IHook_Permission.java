/*
 * Group and permission operations implemented by each permissions adapter. Player methods take a
 * player name and group methods take a group name. Adapters differ in whether a change applies per
 * world, across all worlds, or only to online players.
 */
package de.cysavik.hook;

import java.util.List;

public interface IHook_Permission
{
	public void setGroup(String playername, String groupname);
	public void addGroup(String playername, String groupname);
	public String getGroup(String playername);
	public void removeGroup(String playername, String groupname);
	
	public void addPermissionPlayer(String playername, String permission);
	public void removePermissionPlayer(String playername, String permission);
	
	public void addPermissionGroup(String groupname, String permission);
	public void removePermissionGroup(String groupname, String permission);
	
	public List<String> getGroupList();
}

/*
 * Sends permission and economy requests to whichever supported server plugin is found enabled.
 * Each constructor probes the plugin manager once, first for permissions and then for economy, and
 * stores the chosen plugin's name in one of two string fields. Every public operation compares
 * that string against the known names, builds a fresh hook object for the match and hands the
 * arguments to it, so no hook instance is kept between calls. forceVault can later overwrite both
 * fields, and the two flags only control logging. When nothing was found, a field holds a message
 * text that matches no branch, so writes do nothing and reads fall back to null, 0 or false.
 */
package lib.cysavik.util;

import de.cysavik.hook.Hook_BOSEconomy;
import de.cysavik.hook.Hook_CraftConomy;
import de.cysavik.hook.Hook_EssentialsEco;
import de.cysavik.hook.Hook_GroupManager;
import de.cysavik.hook.Hook_PermissionsEx;
import de.cysavik.hook.Hook_Vault;
import de.cysavik.hook.Hook_bPermissions;
import de.cysavik.hook.Hook_iConomy;
import de.cysavik.hook.Hook_zPermissions;
import de.cysavik.hook.IHook_Economy;
import de.cysavik.hook.IHook_Permission;

import java.util.List;
import java.util.logging.Level;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Implements both hook interfaces itself and only delegates, so callers can hold one object for
 * permission and economy calls alike.
 */
public class HookManager implements IHook_Permission, IHook_Economy{
	/**
	 * Shows the Permission Plugin currently in use.
	 * Possible Values are:
	 * 		- bPermissions
	 * 		- GroupManager
	 * 		- PermissionsEx
	 * 		- zPermissions
	 * 		- Vault
	 * Vault is only chosen if none of the other Plugins is enabled, or if forceVault() is called.
	 */
	private String hookPermissionPlugin;
	/**
	 * Shows the Economy Plugin currently in use.
	 * Possible Values are:
	 * 	- BOSEconomy
	 * 	- Craftconomy3
	 * 	- Essentials
	 * 	- iConomy
	 * 	- Vault
	 * Vault is only chosen if none of the other Plugins is enabled, or if forceVault() is called.
	 */
	private String hookEconomyPlugin;
	
	/**
	 * Supplies the plugin manager for probing and the logger for the hook messages, and is passed
	 * to the hook classes whose constructors take it.
	 */
	private final JavaPlugin plugin;
	
	/**
	 * When true, each permission and economy operation writes an INFO line to the server logger
	 * rather than the plugin logger. Only the three-argument constructor can set it.
	 */
	private boolean debugMessage = false;
	
	/**
	 * Read only by the constructors. The single-argument constructor logs the hooked names
	 * whatever this holds.
	 */
	private boolean showHook = false;
	
	/**
	 * The two check calls must run before the log lines, because both name fields stay null until
	 * they are assigned, and every later operation calls equals on them.
	 */
	public HookManager(JavaPlugin plugin){
		this.plugin = plugin;
		
		checkPermissionPlugins();
		this.plugin.getLogger().log(Level.INFO, "Hooked Permissions Plugin: " + hookPermissionPlugin);
		
		checkEconomyPlugins();
		this.plugin.getLogger().log(Level.INFO, "Hooked Economy Plugin: " + hookEconomyPlugin);
	}
	
	/**
	 * Same probing as the single-argument constructor, but the two "Hooked" lines are written only
	 * when showHook is true.
	 */
	public HookManager(JavaPlugin plugin, boolean showHook){
		this.plugin = plugin;
		this.showHook = showHook;
		
		checkPermissionPlugins();
		if(showHook) this.plugin.getLogger().log(Level.INFO, "Hooked Permissions Plugin: " + hookPermissionPlugin);
		
		checkEconomyPlugins();
		if(showHook) this.plugin.getLogger().log(Level.INFO, "Hooked Economy Plugin: " + hookEconomyPlugin);
	}
	
	/**
	 * debugMessage is set here before probing, but the check methods never read it, so it affects
	 * only the operations called later.
	 */
	public HookManager(JavaPlugin plugin, boolean showHook, boolean debugMessage){
		this.plugin = plugin;
		this.showHook = showHook;
		this.debugMessage = debugMessage;
		
		checkPermissionPlugins();
		if(showHook) this.plugin.getLogger().log(Level.INFO, "Hooked Permissions Plugin: " + hookPermissionPlugin);
		
		checkEconomyPlugins();
		if(showHook) this.plugin.getLogger().log(Level.INFO, "Hooked Economy Plugin: " + hookEconomyPlugin);
	}
	
	/**
	 * Needs the two fields set, which every constructor does. The outer test passes if at least
	 * one side is not Vault yet. For example, with permission "GroupManager" and economy "Vault",
	 * the search line is logged and, if Vault is enabled, only the permission side changes and
	 * only its message is logged. If Vault is not enabled, a warning is logged and both fields
	 * keep their values. If a side held the not-found message, it is replaced with Vault as well.
	 */
	public void forceVault(){
		PluginManager pm = plugin.getServer().getPluginManager();
		
		// When both sides already name Vault, nothing is logged and the plugin manager is never
		// queried.
		if(!hookPermissionPlugin.equals("Vault") || !hookEconomyPlugin.equals("Vault")){
			this.plugin.getLogger().log(Level.INFO, "Search Plugin: VAULT");
			if(pm.isPluginEnabled("Vault")){
				if(!hookPermissionPlugin.equals("Vault")){
					hookPermissionPlugin = "Vault";
					this.plugin.getLogger().log(Level.INFO, "Changed Hooked Permissions Plugin to Vault");
				}
				if(!hookEconomyPlugin.equals("Vault")){
					hookEconomyPlugin = "Vault";
					this.plugin.getLogger().log(Level.INFO, "Changed Hooked Economy Plugin to Vault");
				}
			} else {
				this.plugin.getLogger().log(Level.WARNING, "Vault not found. Change to Vault failed!");
			}
		}		
	}
	
	/**
	 * The else-if chain sets a fixed priority, so only the first enabled plugin is hooked. If
	 * GroupManager and PermissionsEx are both enabled, GroupManager wins and PermissionsEx is
	 * ignored. Vault is chosen only when none of the four direct plugins is enabled.
	 */
	private void checkPermissionPlugins(){
		PluginManager pm = plugin.getServer().getPluginManager();
		if(pm.isPluginEnabled("bPermissions")){
			hookPermissionPlugin = "bPermissions";
		} else if(pm.isPluginEnabled("GroupManager")){
			hookPermissionPlugin = "GroupManager";
		} else if (pm.isPluginEnabled("PermissionsEx")){
			hookPermissionPlugin = "PermissionsEx";
		} else if (pm.isPluginEnabled("zPermissions")){
			hookPermissionPlugin = "zPermissions";
		} else if (pm.isPluginEnabled("Vault")){
			hookPermissionPlugin = "Vault";
		} else {
			// The fallback is a log-friendly message. It equals none of the names the operations
			// test, so every permission call then takes no branch.
			hookPermissionPlugin = "No supported Permission Plugin found"; 
		}
	}
	
	/**
	 * Same first-match rule for economy plugins. The strings passed to isPluginEnabled double as
	 * the values tested in the money methods, so a name changed here must be changed in each of
	 * those branches too.
	 */
	private void checkEconomyPlugins(){
		PluginManager pm = plugin.getServer().getPluginManager();
		if(pm.isPluginEnabled("BOSEconomy")){
			hookEconomyPlugin = "BOSEconomy";
		} else if(pm.isPluginEnabled("Craftconomy3")){
			hookEconomyPlugin = "Craftconomy3";
		} else if(pm.isPluginEnabled("Essentials")){
			hookEconomyPlugin = "Essentials";
		} else if(pm.isPluginEnabled("iConomy")){
			hookEconomyPlugin = "iConomy";
		} else if(pm.isPluginEnabled("Vault")){
			hookEconomyPlugin = "Vault";
		} else {
			hookEconomyPlugin = "No supported Economy Plugin found";
		}
	}
	
	/**
	 * The branches are separate ifs rather than else-if, but the field holds a single name, so at
	 * most one of them runs. The debug line comes after the dispatch and is written even when no
	 * branch matched.
	 */
	public void setGroup(String playername, String groupname) {
		if(hookPermissionPlugin.equals("bPermissions")){
			Hook_bPermissions hook = new Hook_bPermissions();
			hook.setGroup(playername, groupname);
		} 
		if(hookPermissionPlugin.equals("GroupManager")){
			// The GroupManager and Vault hooks take the plugin in their constructors, while the
			// bPermissions, PermissionsEx and zPermissions hooks are built with no arguments. A
			// new hook is created on every call.
			Hook_GroupManager hook = new Hook_GroupManager(plugin);
			hook.setGroup(playername, groupname);
		}
		if(hookPermissionPlugin.equals("PermissionsEx")){
			Hook_PermissionsEx hook = new Hook_PermissionsEx();
			hook.setGroup(playername, groupname);
		}
		if(hookPermissionPlugin.equals("zPermissions")){
			Hook_zPermissions hook = new Hook_zPermissions();
			hook.setGroup(playername, groupname);
		}
		if(hookPermissionPlugin.equals("Vault")){
			Hook_Vault hook = new Hook_Vault(plugin);
			hook.setGroup(playername, groupname);
		}
		if(debugMessage) plugin.getServer().getLogger().log(Level.INFO, "Set Group for Player " + playername + ": " + groupname);
	}
	
	/**
	 * The debug line is written first. Each matching branch returns at once, so the null result is
	 * reached only when no supported permission plugin was hooked.
	 */
	public String getGroup(String playername) {
		if(debugMessage) plugin.getServer().getLogger().log(Level.INFO, "Get Group for Player " + playername);
		if(hookPermissionPlugin.equals("bPermissions")){
			Hook_bPermissions hook = new Hook_bPermissions();
			return hook.getGroup(playername);
		}
		if(hookPermissionPlugin.equals("GroupManager")){
			Hook_GroupManager hook = new Hook_GroupManager(plugin);
			return hook.getGroup(playername);
		}
		if(hookPermissionPlugin.equals("PermissionsEx")){
			Hook_PermissionsEx hook = new Hook_PermissionsEx();
			return hook.getGroup(playername);
		}
		if(hookPermissionPlugin.equals("zPermissions")){
			Hook_zPermissions hook = new Hook_zPermissions();
			return hook.getGroup(playername);
		}
		if(hookPermissionPlugin.equals("Vault")){
			Hook_Vault hook = new Hook_Vault(plugin);
			return hook.getGroup(playername);
		}
		return null;
	}

	/**
	 * Follows the same dispatch as setGroup and passes the player and group names to the hook
	 * unchanged. Logging comes last, so the debug line also appears when nothing was hooked.
	 */
	public void addGroup(String playername, String groupname) {
		if(hookPermissionPlugin.equals("bPermissions")){
			Hook_bPermissions hook = new Hook_bPermissions();
			hook.addGroup(playername, groupname);
		}
		if(hookPermissionPlugin.equals("GroupManager")){
			Hook_GroupManager hook = new Hook_GroupManager(plugin);
			hook.addGroup(playername, groupname);
		}
		if(hookPermissionPlugin.equals("PermissionsEx")){
			Hook_PermissionsEx hook = new Hook_PermissionsEx();
			hook.addGroup(playername, groupname);
		}
		if(hookPermissionPlugin.equals("zPermissions")){
			Hook_zPermissions hook = new Hook_zPermissions();
			hook.addGroup(playername, groupname);
		}
		if(hookPermissionPlugin.equals("Vault")){
			Hook_Vault hook = new Hook_Vault(plugin);
			hook.addGroup(playername, groupname);
		}
		if(debugMessage) plugin.getServer().getLogger().log(Level.INFO, "Add Group to Player " + playername + ": " + groupname);
	}

	/**
	 * Uses the same single-branch dispatch. No check is made here that the player is actually in
	 * the group, so any such handling rests with the chosen hook.
	 */
	public void removeGroup(String playername, String groupname) {
		if(hookPermissionPlugin.equals("bPermissions")){
			Hook_bPermissions hook = new Hook_bPermissions();
			hook.removeGroup(playername, groupname);
		}
		if(hookPermissionPlugin.equals("GroupManager")){
			Hook_GroupManager hook = new Hook_GroupManager(plugin);
			hook.removeGroup(playername, groupname);
		}
		if(hookPermissionPlugin.equals("PermissionsEx")){
			Hook_PermissionsEx hook = new Hook_PermissionsEx();
			hook.removeGroup(playername, groupname);
		}
		if(hookPermissionPlugin.equals("zPermissions")){
			Hook_zPermissions hook = new Hook_zPermissions();
			hook.removeGroup(playername, groupname);
		}
		if(hookPermissionPlugin.equals("Vault")){
			Hook_Vault hook = new Hook_Vault(plugin);
			hook.removeGroup(playername, groupname);
		}
		if(debugMessage) plugin.getServer().getLogger().log(Level.INFO, "Remove Group for Player " + playername + ": " + groupname);
	}

	/**
	 * Grants a node to one player through the hooked plugin. The debug line reuses the "Add
	 * Permission" wording, with "Player" telling it apart from the group variant.
	 */
	public void addPermissionPlayer(String playername, String permission) {
		if(hookPermissionPlugin.equals("bPermissions")){
			Hook_bPermissions hook = new Hook_bPermissions();
			hook.addPermissionPlayer(playername, permission);
		}
		if(hookPermissionPlugin.equals("GroupManager")){
			Hook_GroupManager hook = new Hook_GroupManager(plugin);
			hook.addPermissionPlayer(playername, permission);
		}
		if(hookPermissionPlugin.equals("PermissionsEx")){
			Hook_PermissionsEx hook = new Hook_PermissionsEx();
			hook.addPermissionPlayer(playername, permission);
		}
		if(hookPermissionPlugin.equals("zPermissions")){
			Hook_zPermissions hook = new Hook_zPermissions();
			hook.addPermissionPlayer(playername, permission);
		}
		if(hookPermissionPlugin.equals("Vault")){
			Hook_Vault hook = new Hook_Vault(plugin);
			hook.addPermissionPlayer(playername, permission);
		}
		if(debugMessage) plugin.getServer().getLogger().log(Level.INFO, "Add Permission for Player " + playername + ": " + permission);		
	}

	/**
	 * Mirrors addPermissionPlayer, removing the node through the same hook class the add would
	 * have used.
	 */
	public void removePermissionPlayer(String playername, String permission) {
		if(hookPermissionPlugin.equals("bPermissions")){
			Hook_bPermissions hook = new Hook_bPermissions();
			hook.removePermissionPlayer(playername, permission);
		}
		if(hookPermissionPlugin.equals("GroupManager")){
			Hook_GroupManager hook = new Hook_GroupManager(plugin);
			hook.removePermissionPlayer(playername, permission);
		}
		if(hookPermissionPlugin.equals("PermissionsEx")){
			Hook_PermissionsEx hook = new Hook_PermissionsEx();
			hook.removePermissionPlayer(playername, permission);
		}
		if(hookPermissionPlugin.equals("zPermissions")){
			Hook_zPermissions hook = new Hook_zPermissions();
			hook.removePermissionPlayer(playername, permission);
		}
		if(hookPermissionPlugin.equals("Vault")){
			Hook_Vault hook = new Hook_Vault(plugin);
			hook.removePermissionPlayer(playername, permission);
		}
		if(debugMessage) plugin.getServer().getLogger().log(Level.INFO, "Remove Permission for Player " + playername + ": " + permission);
	}

	/**
	 * Takes the group name first and the permission second, the same order as the player variants.
	 * They are forwarded in that order to each hook's addPermissionGroup.
	 */
	public void addPermissionGroup(String groupname, String permission) {
		if(hookPermissionPlugin.equals("bPermissions")){
			Hook_bPermissions hook = new Hook_bPermissions();
			hook.addPermissionGroup(groupname, permission);
		}
		if(hookPermissionPlugin.equals("GroupManager")){
			Hook_GroupManager hook = new Hook_GroupManager(plugin);
			hook.addPermissionGroup(groupname, permission);
		}
		if(hookPermissionPlugin.equals("PermissionsEx")){
			Hook_PermissionsEx hook = new Hook_PermissionsEx();
			hook.addPermissionGroup(groupname, permission);
		}
		if(hookPermissionPlugin.equals("zPermissions")){
			Hook_zPermissions hook = new Hook_zPermissions();
			hook.addPermissionGroup(groupname, permission);
		}
		if(hookPermissionPlugin.equals("Vault")){
			Hook_Vault hook = new Hook_Vault(plugin);
			hook.addPermissionGroup(groupname, permission);
		}
		if(debugMessage) plugin.getServer().getLogger().log(Level.INFO, "Add Permission for Group " + groupname + ": " + permission);
	}

	/**
	 * Mirrors addPermissionGroup. As with the other void methods, an unhooked manager does nothing
	 * apart from the optional log line.
	 */
	public void removePermissionGroup(String groupname, String permission) {
		if(hookPermissionPlugin.equals("bPermissions")){
			Hook_bPermissions hook = new Hook_bPermissions();
			hook.removePermissionGroup(groupname, permission);
		}
		if(hookPermissionPlugin.equals("GroupManager")){
			Hook_GroupManager hook = new Hook_GroupManager(plugin);
			hook.removePermissionGroup(groupname, permission);
		}
		if(hookPermissionPlugin.equals("PermissionsEx")){
			Hook_PermissionsEx hook = new Hook_PermissionsEx();
			hook.removePermissionGroup(groupname, permission);
		}
		if(hookPermissionPlugin.equals("zPermissions")){
			Hook_zPermissions hook = new Hook_zPermissions();
			hook.removePermissionGroup(groupname, permission);
		}
		if(hookPermissionPlugin.equals("Vault")){
			Hook_Vault hook = new Hook_Vault(plugin);
			hook.removePermissionGroup(groupname, permission);
		}
		if(debugMessage) plugin.getServer().getLogger().log(Level.INFO, "Remove Permission for Group " + groupname + ": " + permission);
	}

	/**
	 * As in getGroup, the debug line is written before dispatch, so it appears even when no list
	 * is returned.
	 */
	public List<String> getGroupList() {
		if(debugMessage) plugin.getServer().getLogger().log(Level.INFO, "Received Group List");
		if(hookPermissionPlugin.equals("bPermissions")){
			Hook_bPermissions hook = new Hook_bPermissions();
			return hook.getGroupList();
		} 
		if(hookPermissionPlugin.equals("GroupManager")){
			Hook_GroupManager hook = new Hook_GroupManager(plugin);
			return hook.getGroupList();
		}
		if(hookPermissionPlugin.equals("PermissionsEx")){
			Hook_PermissionsEx hook = new Hook_PermissionsEx();
			return hook.getGroupList();
		}
		if(hookPermissionPlugin.equals("zPermissions")){
			Hook_zPermissions hook = new Hook_zPermissions();
			return hook.getGroupList();
		}
		if(hookPermissionPlugin.equals("Vault")){
			Hook_Vault hook = new Hook_Vault(plugin);
			return hook.getGroupList();
		}
		// Reached only when no permission plugin was hooked. The result is null rather than an
		// empty list, so callers must check for null before iterating.
		return null;
	}

	/**
	 * Economy dispatch keyed on hookEconomyPlugin, which is set independently of the permission
	 * field, so one may name Vault while the other names a direct plugin.
	 */
	public void setMoney(String playername, double money) {
		if(hookEconomyPlugin.equals("BOSEconomy")){
			Hook_BOSEconomy hook = new Hook_BOSEconomy(plugin);
			hook.setMoney(playername, money);
		}
		if(hookEconomyPlugin.equals("Craftconomy3")){
			Hook_CraftConomy hook = new Hook_CraftConomy(plugin);
			hook.setMoney(playername, money);
		}
		if(hookEconomyPlugin.equals("Essentials")){
			// The Essentials hook is the only economy hook built without the plugin. The
			// BOSEconomy, Craftconomy3, iConomy and Vault hooks all receive it.
			Hook_EssentialsEco hook = new Hook_EssentialsEco();
			hook.setMoney(playername, money);
		}
		if(hookEconomyPlugin.equals("iConomy")){
			Hook_iConomy hook = new Hook_iConomy(plugin);
			hook.setMoney(playername, money);
		}
		if(hookEconomyPlugin.equals("Vault")){
			Hook_Vault hook = new Hook_Vault(plugin);
			hook.setMoney(playername, money);
		}
		if(debugMessage) plugin.getServer().getLogger().log(Level.INFO, "Set Money for Player " + playername + ": " + money);
	}

	/**
	 * The amount is passed through unchanged, with no sign or range check here. Any such limits
	 * come from the hooked plugin's own handling.
	 */
	public void addMoney(String playername, double money) {
		if(hookEconomyPlugin.equals("BOSEconomy")){
			Hook_BOSEconomy hook = new Hook_BOSEconomy(plugin);
			hook.addMoney(playername, money);
		}
		if(hookEconomyPlugin.equals("Craftconomy3")){
			Hook_CraftConomy hook = new Hook_CraftConomy(plugin);
			hook.addMoney(playername, money);
		}
		if(hookEconomyPlugin.equals("Essentials")){
			Hook_EssentialsEco hook = new Hook_EssentialsEco();
			hook.addMoney(playername, money);
		}
		if(hookEconomyPlugin.equals("iConomy")){
			Hook_iConomy hook = new Hook_iConomy(plugin);
			hook.addMoney(playername, money);
		}
		if(hookEconomyPlugin.equals("Vault")){
			Hook_Vault hook = new Hook_Vault(plugin);
			hook.addMoney(playername, money);
		}
		if(debugMessage) plugin.getServer().getLogger().log(Level.INFO, "Add Money for Player " + playername + ": " + money);
	}

	/**
	 * Passes the amount through unchanged. Whether the balance may go below zero is decided by the
	 * chosen hook, not here.
	 */
	public void removeMoney(String playername, double money) {
		if(hookEconomyPlugin.equals("BOSEconomy")){
			Hook_BOSEconomy hook = new Hook_BOSEconomy(plugin);
			hook.removeMoney(playername, money);
		}
		if(hookEconomyPlugin.equals("Craftconomy3")){
			Hook_CraftConomy hook = new Hook_CraftConomy(plugin);
			hook.removeMoney(playername, money);
		}
		if(hookEconomyPlugin.equals("Essentials")){
			Hook_EssentialsEco hook = new Hook_EssentialsEco();
			hook.removeMoney(playername, money);
		}
		if(hookEconomyPlugin.equals("iConomy")){
			Hook_iConomy hook = new Hook_iConomy(plugin);
			hook.removeMoney(playername, money);
		}
		if(hookEconomyPlugin.equals("Vault")){
			Hook_Vault hook = new Hook_Vault(plugin);
			hook.removeMoney(playername, money);
		}
		if(debugMessage) plugin.getServer().getLogger().log(Level.INFO, "Substract Money from Player " + playername + ": " + money);
	}

	/**
	 * Logs before dispatch, like the other read methods, so a lookup that ends in the fallback is
	 * still recorded.
	 */
	public double getMoney(String playername) {
		if(debugMessage) plugin.getServer().getLogger().log(Level.INFO, "Get Money from Player " + playername);
		if(hookEconomyPlugin.equals("BOSEconomy")){
			Hook_BOSEconomy hook = new Hook_BOSEconomy(plugin);
			return hook.getMoney(playername);
		}
		if(hookEconomyPlugin.equals("Craftconomy3")){
			Hook_CraftConomy hook = new Hook_CraftConomy(plugin);
			return hook.getMoney(playername);
		}
		if(hookEconomyPlugin.equals("Essentials")){
			Hook_EssentialsEco hook = new Hook_EssentialsEco();
			return hook.getMoney(playername);
		}
		if(hookEconomyPlugin.equals("iConomy")){
			Hook_iConomy hook = new Hook_iConomy(plugin);
			return hook.getMoney(playername);
		}
		if(hookEconomyPlugin.equals("Vault")){
			Hook_Vault hook = new Hook_Vault(plugin);
			return hook.getMoney(playername);
		}
		// With no economy hooked, the result is 0, which callers cannot tell apart from a real
		// empty balance.
		return 0;
	}

	/**
	 * The debug line records only the player name. The amount being tested is left out of the log.
	 */
	public boolean hasMoney(String playername, double money) {
		if(debugMessage) plugin.getServer().getLogger().log(Level.INFO, "Check Money for Player " + playername);
		if(hookEconomyPlugin.equals("BOSEconomy")){
			Hook_BOSEconomy hook = new Hook_BOSEconomy(plugin);
			return hook.hasMoney(playername, money);
		}
		if(hookEconomyPlugin.equals("Craftconomy3")){
			Hook_CraftConomy hook = new Hook_CraftConomy(plugin);
			return hook.hasMoney(playername, money);
		}
		if(hookEconomyPlugin.equals("Essentials")){
			Hook_EssentialsEco hook = new Hook_EssentialsEco();
			return hook.hasMoney(playername, money);
		}
		if(hookEconomyPlugin.equals("iConomy")){
			Hook_iConomy hook = new Hook_iConomy(plugin);
			return hook.hasMoney(playername, money);
		}
		if(hookEconomyPlugin.equals("Vault")){
			Hook_Vault hook = new Hook_Vault(plugin);
			return hook.hasMoney(playername, money);
		}
		// Returned only when no economy plugin was hooked, so every check fails instead of
		// throwing.
		return false;
	}
}

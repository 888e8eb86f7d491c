package lib.cysavik.util;

import de.cysavik.library.BukkitLoader;

import java.sql.ResultSet;
import java.sql.SQLException;

import lib.cysavik.sql.SQLite;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/**
 * Maps player UUIDs to names and to a numeric row id, kept in the SQLite table uuid_db inside the
 * plugin data folder.
 */
public class UUIDManager {
	
	private static SQLite db;
	private static boolean isInit = false;
	
	/**
	 * Opens the database and creates the table on first use. Every public method calls this first.
	 * isInit is set even when table creation throws, so creation is not tried again.
	 */
	private static void init() {
		if(!isInit) {
			db = new SQLite(BukkitLoader.getInstance().getDataFolder().getAbsolutePath(), "storage");
			db.open();
			try {
				String sql = "CREATE TABLE IF NOT EXISTS uuid_db(";
				sql += "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, ";
				sql += "playername VARCHAR(25) NOT NULL, ";
				sql += "uuid VARCHAR(35) NOT NULL);";
				db.query(sql).close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			isInit = true;
		}
	}
	
	/**
	 * Escapes single quotes so the value can be used inside an SQL string literal.
	 */
	private static String escape(String value){
		if(value == null) return null;
		// Doubles each single quote, e.g. O'Neil becomes O''Neil.
		return value.replace("'", "''");
	}
	
	/**
	 * Save the current player's UUID in the database.
	 * 
	 * @param player Player which is currently on the server.
	 */
	public static void updateDatabase(Player player){
		init();
		String uuid = player.getUniqueId().toString();
		try(ResultSet result = db.query("SELECT id FROM uuid_db WHERE uuid='" + escape(uuid) + "';")){
			// A known UUID only has its name refreshed, so each UUID keeps one row and its id.
			if(result.next()){
				db.query("UPDATE uuid_db SET playername='" + escape(player.getName()) + "' WHERE uuid='" + escape(uuid) + "';").close();
			}else{
				db.query("INSERT INTO uuid_db(playername, uuid) VALUES('" + escape(player.getName()) + "', '" + escape(uuid) + "');").close();
			}
		}catch(SQLException ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * Save the offline player's UUID into the database.
	 * 
	 * @param offlinePlayer Player which can be found on the server.
	 */
	public static void updateDatabase(OfflinePlayer offlinePlayer){
		init();
		String uuid = offlinePlayer.getUniqueId().toString();
		
		try(ResultSet result = db.query("SELECT id FROM uuid_db WHERE uuid='" + escape(uuid) + "';")){
			if(result.next()){
				db.query("UPDATE uuid_db SET playername='" + escape(offlinePlayer.getName()) + "' WHERE uuid='" + escape(uuid) + "';").close();
			}else{
				db.query("INSERT INTO uuid_db(playername, uuid) VALUES('" + escape(offlinePlayer.getName()) + "', '" + escape(uuid) + "');").close();	
			}
		}catch(SQLException ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * Getter to convert an UUID to a playername.
	 * 
	 * @param uuid Player UUID which should be converted.
	 * @return Player playername.
	 */
	public static String getPlayernameByUUID(String uuid){
		init();
		
		try(ResultSet result = db.query("SELECT playername FROM uuid_db WHERE uuid='" + escape(uuid) + "';")){
			// Returns null when no row holds this UUID.
			if(!result.next()) return null;
			
			return result.getString("playername");
		}catch(SQLException ex){
			ex.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Getter to convert an player playername to an UUID.
	 * 
	 * @param playername Player playername which should be converted.
	 * @return Player UUID.
	 */
	public static String getUUIDByPlayername(String playername){
		init();
		
		// Names are not unique in the table, so the row the query returns first decides the
		// result.
		try(ResultSet result = db.query("SELECT uuid FROM uuid_db WHERE playername='" + escape(playername) + "';")){
			if(!result.next()) return null;
			
			return result.getString("uuid");
		}catch(SQLException ex){
			ex.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Getter to convert an player-id to an UUID.
	 * 
	 * @param id Internal player id which should be converted.
	 * @return Player UUID.
	 */
	public static String getUUIDByPlayerID(int id){
		init();
		
		try(ResultSet result = db.query("SELECT uuid FROM uuid_db WHERE id=" + id + ";")){
			if(!result.next()) return null;
			
			return result.getString("uuid");
		}catch(SQLException ex){
			ex.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Getter to convert an UUID to a player-id.
	 * 
	 * @param uuid UUID which should be converted.
	 * @return Internal player id.
	 */
	public static int getPlayerIDByUUID(String uuid){
		init();
		
		try(ResultSet result = db.query("SELECT id FROM uuid_db WHERE uuid='" + escape(uuid) + "';")){
			// 0 means either not found or query failed. Ids assigned by AUTOINCREMENT start at 1,
			// so 0 never matches a stored row.
			if(!result.next()) return 0;
			
			return result.getInt("id");
		}catch(SQLException ex){
			ex.printStackTrace();
		}
		
		return 0;
	}
	
	/**
	 * Getter to convert an player playername to the internal player id.
	 * 
	 * @param playername Player playername which should be converted.
	 * @return Internal player id.
	 */
	public static int getPlayerIDByPlayername(String playername){
		init();
		
		try(ResultSet result = db.query("SELECT id FROM uuid_db WHERE playername='" + escape(playername) + "';")){
			if(!result.next()) return 0;
			
			return result.getInt("id");
		}catch(SQLException ex){
			ex.printStackTrace();
		}
		
		return 0;
	}
	
	/**
	 * Import all players which can be found on the server.
	 * 
	 * @return <code>true</code> if successful otherwise <code>false</code>.
	 */
	public static boolean importPlayers(){
		init();
		try{
			for(OfflinePlayer op : Bukkit.getOfflinePlayers()){
				String uuid = op.getUniqueId().toString();
				
				ResultSet result = db.query("SELECT id FROM uuid_db WHERE uuid='" + escape(uuid) + "';");
				// Existing rows are left as they are, so unlike updateDatabase this never
				// refreshes a stored name.
				if(!result.next()){
					db.query("INSERT INTO uuid_db(playername, uuid) VALUES('" + escape(op.getName()) + "', '" + escape(uuid) + "');").close();	
				}
				result.close();
			}
			
			// The first SQL failure ends the loop. Players inserted before it stay in the table.
			return true;
		}catch(SQLException ex){
			ex.printStackTrace();
		}
		
		return false;
	}
	
}

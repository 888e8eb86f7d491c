package lib.cysavik.sql;

import de.cysavik.library.LibLoader;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * This class is like an abstraction over the MySQL and the SQLite class
 * to queries and connection is easier to handle
 * 
 *
 */
public class Database {
	private final JavaPlugin plugin;
	private MySQL mysql;
	private SQLite sqlite;
	private String mysql_host;
	private int mysql_port;
	private String mysql_database;
	private String mysql_username;
	private String mysql_password;
	
	private String sqlite_path;
	private String sqlite_file;
	
	public boolean MYSQL = false;
	public boolean SQLITE = false;
	
	/**
	 * Set SQLite or MySQL as save type
	 * Caution: The library supports only these two type at the moment :)
	 * 
	 * @param plugin Plugin main class
	 * @param savetype MySQL or SQLite
	 */
	public Database(JavaPlugin plugin, String savetype) {
		this.plugin = plugin;
		
		if(savetype.toLowerCase().equals("mysql")) {
			this.MYSQL = true;
		} else {
			this.SQLITE = true;
		}
	}
	
	/**
	 * Just check, if a typ exists or not
	 * 
	 * @return true if MySQL or SQLite is set
	 */
	public boolean isValidSaveType() {
		// True after construction, because the constructor always sets one flag. It is false only
		// if both public flags are cleared later.
		return this.MYSQL || this.SQLITE;
	}
	
	/**
	 * Read data from MySQL or SQLite file to connect later on
	 */
	public void readData() {
		try {
			if(!plugin.getDataFolder().exists()) {plugin.getDataFolder().mkdir();}
			// Both default files are created whatever the save type, but only the selected type's
			// settings are read.
			LibLoader loader = new LibLoader(plugin);
			loader.createDefaultMySQLFile();
			loader.createDefaultSQLiteFile();
			if(MYSQL){
				loader.readMySQLData();
				this.mysql_host = loader.MySQL_Host;
				this.mysql_port = loader.MySQL_Port;
				this.mysql_database = loader.MySQL_Database;
				this.mysql_username = loader.MySQL_Username;
				this.mysql_password = loader.MySQL_Password;
			} else if(SQLITE) {
				loader.readSQLiteData();
				this.sqlite_path = loader.SQLite_Path;
				this.sqlite_file = loader.SQLite_Filename;
			}
		} catch(IOException e) {e.printStackTrace();}
	}
	
	/**
	 * Open connection between bukkit and MySQL or SQLite
	 */
	public void open() {
		if(MYSQL) {
			this.mysql = new MySQL(mysql_host, mysql_port, mysql_database, mysql_username, mysql_password);
			mysql.open();
		} else if(SQLITE) {
			this.sqlite = new SQLite(sqlite_path, sqlite_file);
			sqlite.open();
		}
	}
	
	/**
	 * Insert an SQL-Query
	 * @param Query Query String
	 * @return Result, if successful.
	 * @throws SQLException
	 */
	public ResultSet query(String Query) throws SQLException {
		if(MYSQL) {
			// A MySQL connection that is no longer valid is reopened before each query, and an
			// SQLException is thrown when that fails. SQLite gets no such check.
			if(!mysql.isOpen() && !mysql.open()) throw new SQLException("No MySQL connection");
			return mysql.query(Query);
		} else if(SQLITE){
			return sqlite.query(Query);
		}
		// Reached only when neither flag is set.
		return null;
	}
	
	/**
	 * Insert an SQL-Query
	 * @param Query Query String
	 * @return Result, if successful.
	 * @throws SQLException
	 */
	public Statement queryStatement(String Query) throws SQLException {
		if(MYSQL) {
			if(!mysql.isOpen() && !mysql.open()) throw new SQLException("No MySQL connection");
			return mysql.queryStatement(Query);
		} else if(SQLITE){
			return sqlite.queryStatement(Query);
		}
		return null;
	}
	
	/**
	 * Close connection
	 */
	public void close() {
		if(MYSQL) mysql.close();
		if(SQLITE) sqlite.close();
	}
}

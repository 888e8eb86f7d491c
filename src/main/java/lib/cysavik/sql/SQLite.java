package lib.cysavik.sql;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * This class connect Bukkit with SQLite
 * 
 *
 */
public class SQLite {
	private String Path;
	private String Filename;
	
	private Connection con = null;
	
	/**
	 * Bukkit SQLite class initializing
	 * 
	 * @param Path Folder of the database file
	 * @param Filename Name of the database file
	 */
	public SQLite(String Path, String Filename) {
		this.Path = Path;
		this.Filename = Filename;
	}
	
	/**
	 * Open connection to the SQLite file (it is created if missing)
	 * 
	 * @return true if the connection was opened
	 */
	public boolean open() {
		try{
			Class.forName("org.sqlite.JDBC");
			con = DriverManager.getConnection("jdbc:sqlite:" + Path + File.separator + Filename);
		} catch (Exception e){
	    	e.printStackTrace();
	    	return false;
		}
	    return true;
	}
	
	/**
	 * Close SQLite connection
	 * 
	 * @return true if the connection was closed
	 */
	public boolean close() {
		if(con == null) return false;
		try {
			con.close();
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * For sending querys to the SQLite file
	 * @param Query SQL Query
	 * @return Result (if exists), otherwise the update count as result
	 * @throws SQLException
	 */
	public ResultSet query(String Query) throws SQLException{
		Statement state = con.createStatement();
		if(state.execute(Query)) return state.getResultSet();
        // Like MySQL.query: the update count comes back as the one-row result "SELECT <count>".
        return state.executeQuery("SELECT " + state.getUpdateCount());
	}
	
	/**
	 * For sending querys to the SQLite file
	 * @param Query SQL Query
	 * @return Executed statement
	 * @throws SQLException
	 */
	public Statement queryStatement(String Query) throws SQLException{
		Statement state = con.createStatement();
		state.execute(Query);
		return state;
	}
}

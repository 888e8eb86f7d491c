package lib.cysavik.sql;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * This class connect Bukkit with MySQL
 * 
 *
 */
public class MySQL {
	private String Host;
	private int Port;
	private String Username;
	private String Password;
	private String Database;
	
	private Connection con = null;
	
	/**
	 * Bukkit MySQL class initializing
	 * 
	 * @param Host MySQL Host
	 * @param Port MySQL Port
	 * @param Database MySQL Database
	 * @param Username MySQL Username
	 * @param Password MySQL Password
	 */
	public MySQL(String Host, int Port, String Database, String Username, String Password) {
		this.Host = Host;
		this.Port = Port;
		this.Database = Database;
		this.Username = Username;
		this.Password = Password;
	}
	
	/**
	 * Check if MySQL lib exists on server (optional)
	 * @return true if the MySQL driver was found
	 */
	public boolean checklib() {
		try{
			Class.forName("com.mysql.jdbc.Driver");
		} catch (ClassNotFoundException e){
			return false;
		}
        return true;
	}
	
	/**
	 * Open connection to MySQL
	 * 
	 * @return true if the connection was opened
	 */
	public boolean open() {
		try{
			Class.forName("com.mysql.jdbc.Driver");

		    String url = "jdbc:mysql://" + Host + ":" + Port + "/" + Database;
			con = DriverManager.getConnection(url,Username,Password);
		} catch (Exception e){
	    	e.printStackTrace();
	    	return false;
		}
	    return true;
	}
	
	/**
	 * Close MySQL connection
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
	 * Check if connection to MySQL is open
	 */
	public boolean isOpen() {
		// isValid waits up to 10 seconds for the server to answer.
		if(con == null) return false;
		try { return con.isValid(10); } catch(SQLException e) {return false;}
	}
	
	/**
	 * For sending querys to the MySQL server
	 * @param Query SQL Query
	 * @return Result (if exists), otherwise the update count as result
	 * @throws SQLException
	 */
	public ResultSet query(String Query) throws SQLException{
		Statement state = con.createStatement();
		if(state.execute(Query)) return state.getResultSet();
        // A statement without a result set still yields a one-row result holding its update count.
        // For example, 3 changed rows becomes "SELECT 3" with the value 3.
        return state.executeQuery("SELECT " + state.getUpdateCount());
	}
	
	/**
	 * For sending querys to the MySQL server
	 * @param Query SQL Query
	 * @return Executed statement
	 * @throws SQLException
	 */
	public Statement queryStatement(String Query) throws SQLException{
		Statement state = con.createStatement();
		// The caller reads the result set or the update count from the returned statement.
		state.execute(Query);
		return state;
	}
	
	/**
	 * Execute querys from an SQL file
	 * @param sqlfile SQL File Object
	 * @return false if the file is missing or a query returned no row
	 */
	public boolean executeSQLFile(File sqlfile) throws IOException, SQLException {
		String sqlCommand = "";
		if(!sqlfile.isFile()) return false;
		try(BufferedReader br = new BufferedReader(new FileReader(sqlfile))) {
			String line;
			while((line = br.readLine()) != null) {
				sqlCommand += line;
				if(sqlCommand.contains(";")){
					ResultSet result = this.query(sqlCommand);
					if(!result.next()) return false;
					sqlCommand = "";
				} else sqlCommand += " ";
			}
		}
		
		return true;
	}
}

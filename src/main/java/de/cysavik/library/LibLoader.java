/*
 * Keeps database connection settings for whichever plugin is passed in. The create methods write
 * mysql.yml or sqlite.yml into that plugin's data folder, add any missing keys with default
 * values, and store the loaded configuration. The read methods then copy those values into the
 * public fields. Each read method returns false until its matching create method has run, so
 * create must be called first. When mysql.yml sets LordLib.useGlobalData to true, the MySQL fields
 * are taken from LordLib's own config.yml instead.
 */
package de.cysavik.library;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class LibLoader {
    /**
     * While this is null, both create methods return false and write nothing.
     */
    private JavaPlugin plugin = null;
    private FileConfiguration MySQLConfiguration = null;
    private FileConfiguration SQLiteConfiguration = null;
    public String MySQL_Host;
    public int MySQL_Port;
    public String MySQL_Database;
    public String MySQL_Username;
    public String MySQL_Password;
    public String SQLite_Path;
    public String SQLite_Filename;

    public LibLoader(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public boolean createDefaultMySQLFile() throws IOException {
        if (this.plugin == null) {
            return false;
        }
        // Loading a file that does not exist yet gives an empty configuration, so the first run
        // produces a file that holds only the defaults.
        File MySQLData = new File(this.plugin.getDataFolder() + File.separator + "mysql.yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(MySQLData);
        cfg.addDefault("LordLib.useGlobalData", false);
        cfg.addDefault("MySQL.Host", "localhost");
        cfg.addDefault("MySQL.Port", 3306);
        cfg.addDefault("MySQL.Database", "");
        cfg.addDefault("MySQL.Username", "root");
        cfg.addDefault("MySQL.Password", "");
        // copyDefaults fills in only keys the file does not already set, so values a user has
        // edited survive the save on the next line.
        cfg.options().copyDefaults(true);
        cfg.save(MySQLData);
        // Only set after a successful save; if save throws IOException, this field keeps its old
        // value and the read methods still see it.
        this.MySQLConfiguration = cfg;
        return true;
    }

    public FileConfiguration getDefaultMySQLFile() {
        return this.MySQLConfiguration;
    }

    public boolean readMySQLData() {
        if (this.MySQLConfiguration == null) {
            return false;
        }
        // The flag is always read from this plugin's mysql.yml, while the connection values come
        // from the shared file. The getString defaults apply only to keys missing from that file.
        if (this.MySQLConfiguration.getBoolean("LordLib.useGlobalData", false)) {
            FileConfiguration cfgd = BukkitLoader.getInstance().getConfig();
            this.MySQL_Host = cfgd.getString("MySQL.Host", "localhost");
            // getInt falls back to 3306 when the key is absent. For example, a port value of "abc"
            // also yields 3306.
            this.MySQL_Port = cfgd.getInt("MySQL.Port", 3306);
            this.MySQL_Database = cfgd.getString("MySQL.Database", "");
            this.MySQL_Username = cfgd.getString("MySQL.Username", "root");
            this.MySQL_Password = cfgd.getString("MySQL.Password", "");
        } else {
            this.MySQL_Host = this.MySQLConfiguration.getString("MySQL.Host", "localhost");
            this.MySQL_Port = this.MySQLConfiguration.getInt("MySQL.Port", 3306);
            this.MySQL_Database = this.MySQLConfiguration.getString("MySQL.Database", "");
            this.MySQL_Username = this.MySQLConfiguration.getString("MySQL.Username", "root");
            this.MySQL_Password = this.MySQLConfiguration.getString("MySQL.Password", "");
        }
        return true;
    }

    public boolean createDefaultSQLiteFile() throws IOException {
        if (this.plugin == null) {
            return false;
        }
        File SQLiteData = new File(this.plugin.getDataFolder() + File.separator + "sqlite.yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(SQLiteData);
        // The default path is the data folder's absolute path at the time of the first run; it is
        // written into the file once and not updated later.
        cfg.addDefault("SQLite.Path", this.plugin.getDataFolder().getAbsolutePath());
        cfg.addDefault("SQLite.Filename", "database.db");
        cfg.options().copyDefaults(true);
        cfg.save(SQLiteData);
        this.SQLiteConfiguration = cfg;
        return true;
    }

    public boolean readSQLiteData() {
        if (this.SQLiteConfiguration == null) {
            return false;
        }
        // plugin is non-null here, because SQLiteConfiguration is only ever set after the null
        // check in createDefaultSQLiteFile.
        this.SQLite_Path = this.SQLiteConfiguration.getString("SQLite.Path", this.plugin.getDataFolder().getAbsolutePath());
        this.SQLite_Filename = this.SQLiteConfiguration.getString("SQLite.Filename", "database.db");
        return true;
    }

    public FileConfiguration getDefaultSQLiteFile() {
        return this.SQLiteConfiguration;
    }
}

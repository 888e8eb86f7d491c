/*
 * Exercises Database as the calling plugin uses it: settings come from sqlite.yml, from mysql.yml
 * or, with LordLib.useGlobalData set, from the library's own config.yml, followed by open, query
 * and close. rowsAndCounts is the shared check on either backend, showing that query returns rows
 * for a SELECT and a one-row update count otherwise. The MySQL tests need a reachable server from
 * the MYSQL_* environment variables or their defaults. Every file changed in the library's folder
 * is restored in a finally block.
 */
package lib.cysavik.sql;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.cysavik.TestServer;
import de.cysavik.library.LibLoader;

import java.io.File;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

/**
 * Database and LibLoader as another plugin uses them, on SQLite and on the MariaDB that .ci/run
 * starts (MYSQL_HOST, MYSQL_PORT, MYSQL_DATABASE, MYSQL_USER, MYSQL_PASSWORD).
 */
public class DatabaseTest {
    /**
     * Environment variables override these defaults, so the same tests run against whatever server
     * is set up.
     */
    static final String HOST = env("MYSQL_HOST", "localhost");
    static final int PORT = Integer.parseInt(env("MYSQL_PORT", "3306"));
    static final String DB = env("MYSQL_DATABASE", "lordlib_test");
    static final String USER = env("MYSQL_USER", "lordlib");
    static final String PASS = env("MYSQL_PASSWORD", "lordlib");

    private static String env(String name, String def) {
        String value = System.getenv(name);
        return value == null ? def : value;
    }

    /**
     * The calling plugin's data folder is where Database reads and writes its yml files and the
     * SQLite database file.
     */
    private static File folder() throws Exception {
        return TestServer.caller().getDataFolder();
    }

    /** Writes the MariaDB settings into a settings file, keeping its other values. */
    private static void settings(File file, boolean global, String database) throws Exception {
        // Loading first keeps the file's other keys; only the keys set here change before it is
        // saved back to the same file.
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        cfg.set("LordLib.useGlobalData", global);
        cfg.set("MySQL.Host", HOST);
        cfg.set("MySQL.Port", PORT);
        cfg.set("MySQL.Database", database);
        cfg.set("MySQL.Username", USER);
        cfg.set("MySQL.Password", PASS);
        cfg.save(file);
    }

    /** query gives rows for a SELECT and the update-count row otherwise; queryStatement runs too. */
    private static void rowsAndCounts(Database db, String table) throws SQLException {
        try {
            // Plain SQL that both backends accept, so one check covers SQLite and MySQL.
            db.query("CREATE TABLE " + table + " (id INT, name VARCHAR(16))");
            // Two rows inserted give a count row holding 2; the UPDATE below matches only id 2, so
            // its row holds 1.
            ResultSet count = db.query("INSERT INTO " + table + " VALUES (1, 'a'), (2, 'b')");
            assertTrue(count.next());
            assertEquals(2, count.getInt(1));
            count = db.query("UPDATE " + table + " SET name = 'c' WHERE id = 2");
            assertTrue(count.next());
            assertEquals(1, count.getInt(1));
            // queryStatement returns the executed statement, and the rows come from its result
            // set; ORDER BY id fixes the order as a then c.
            ResultSet rows = db.queryStatement("SELECT name FROM " + table + " ORDER BY id").getResultSet();
            assertTrue(rows.next());
            assertEquals("a", rows.getString(1));
            assertTrue(rows.next());
            assertEquals("c", rows.getString(1));
            assertFalse(rows.next());
        } finally {
            // Dropping in finally keeps a failed assertion from leaving the table behind for the
            // next run.
            db.query("DROP TABLE IF EXISTS " + table);
        }
    }

    @Test
    public void sqliteOnTheFileSqliteYmlNames() throws Exception {
        folder().mkdirs();
        // mysql.yml is removed so readData has to write a default one, which the localhost 3306
        // root check below confirms.
        new File(folder(), "mysql.yml").delete();
        // sqlite.yml holds only Filename; after readData the Filename is kept and Path is filled
        // with the folder's absolute path.
        Files.write(new File(folder(), "sqlite.yml").toPath(), "SQLite:\n  Filename: job19.db\n".getBytes(UTF_8));
        Database db = new Database(TestServer.caller(), "sqlite");
        db.readData();
        FileConfiguration sqlite = YamlConfiguration.loadConfiguration(new File(folder(), "sqlite.yml"));
        assertEquals("job19.db", sqlite.getString("SQLite.Filename"));
        assertEquals(folder().getAbsolutePath(), sqlite.getString("SQLite.Path"));
        FileConfiguration mysql = YamlConfiguration.loadConfiguration(new File(folder(), "mysql.yml"));
        // The fallback is true, so reading false proves the key was written as false.
        assertFalse(mysql.getBoolean("LordLib.useGlobalData", true));
        assertEquals("localhost 3306 root", mysql.getString("MySQL.Host") + " " + mysql.getInt("MySQL.Port", 0)
                + " " + mysql.getString("MySQL.Username"));
        db.open();
        rowsAndCounts(db, "job19");
        db.close();
        // After close a query has to throw SQLException.
        try {
            db.query("SELECT 1");
            fail("closed");
        } catch (SQLException expected) {
        }
        assertTrue(new File(folder(), "job19.db").isFile());
        assertTrue(db.isValidSaveType());
        // With SQLITE cleared, this sqlite-type Database is no longer a valid save type and query
        // returns null without running.
        db.SQLITE = false;
        assertFalse(db.isValidSaveType());
        assertNull(db.query("SELECT 1"));
    }

    @Test
    public void mysqlFromMysqlYmlReopensAfterClose() throws Exception {
        settings(new File(folder(), "mysql.yml"), false, DB);
        Database db = new Database(TestServer.caller(), "MySQL");
        db.readData();
        // rowsAndCounts runs after close, so it passes only if query opens the connection again.
        db.open();
        db.close();
        rowsAndCounts(db, "job20");
        db.close();
    }

    @Test
    public void useGlobalDataReadsLordLibConfig() throws Exception {
        // mysql.yml names another database but sets useGlobalData, while config.yml names DB, so
        // SELECT DATABASE() returning DB proves the global settings win.
        settings(new File(folder(), "mysql.yml"), true, "elsewhere");
        File config = new File("plugins/LordLib/config.yml");
        byte[] kept = Files.readAllBytes(config.toPath());
        try {
            settings(config, false, DB);
            Database db = new Database(TestServer.caller(), "mysql");
            db.readData();
            db.open();
            ResultSet rows = db.query("SELECT DATABASE()");
            assertTrue(rows.next());
            assertEquals(DB, rows.getString(1));
            db.close();
        } finally {
            Files.write(config.toPath(), kept);
        }
    }

    @Test
    public void libLoaderWithoutPluginOrBeforeCreateGivesFalse() throws Exception {
        // With a null plugin every read and create call returns false instead of throwing.
        LibLoader loader = new LibLoader(null);
        assertFalse(loader.readMySQLData());
        assertFalse(loader.readSQLiteData());
        assertFalse(loader.createDefaultMySQLFile());
        assertFalse(loader.createDefaultSQLiteFile());
    }
}

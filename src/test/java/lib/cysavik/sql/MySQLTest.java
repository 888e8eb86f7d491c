/*
 * Uses MySQL directly with DatabaseTest's connection values to check the open and closed states
 * and executeSQLFile.
 */
package lib.cysavik.sql;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.ResultSet;

import org.junit.Test;

/** MySQL on its own against the MariaDB of DatabaseTest's settings. */
public class MySQLTest {
    @Test
    public void openRunSqlFileAndClose() throws Exception {
        MySQL mysql = new MySQL(DatabaseTest.HOST, DatabaseTest.PORT, DatabaseTest.DB, DatabaseTest.USER,
                DatabaseTest.PASS);
        assertTrue(mysql.checklib());
        assertFalse(mysql.isOpen());
        // Closing a connection that was never opened returns false.
        assertFalse(mysql.close());
        assertTrue(mysql.open());
        assertTrue(mysql.isOpen());
        File sql = new File("job4.sql");
        try {
            // The CREATE statement spans two lines, and the later COUNT and MAX show that both
            // INSERTs ran.
            Files.write(sql.toPath(), ("CREATE TABLE job4 (id INT,\n  name VARCHAR(16));\n"
                    + "INSERT INTO job4 VALUES (1, 'a');\nINSERT INTO job4 VALUES (2, 'b');\n").getBytes(UTF_8));
            assertTrue(mysql.executeSQLFile(sql));
            ResultSet rows = mysql.query("SELECT COUNT(*), MAX(name) FROM job4");
            assertTrue(rows.next());
            assertEquals("2 b", rows.getInt(1) + " " + rows.getString(2));
            Files.write(sql.toPath(), "SELECT id FROM job4 WHERE id = 3;\n".getBytes(UTF_8));
            // A file holding a SELECT gives false, and so does a file that does not exist.
            assertFalse(mysql.executeSQLFile(sql));
            assertFalse(mysql.executeSQLFile(new File("missing.sql")));
        } finally {
            mysql.query("DROP TABLE IF EXISTS job4");
            sql.delete();
        }
        assertTrue(mysql.close());
        assertFalse(mysql.isOpen());
    }
}

/*
 * Checks that SQLite.open creates the database file and that query returns a one-row result
 * holding the update count for a statement without a result set.
 */
package lib.cysavik.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.ResultSet;

import org.junit.Test;

public class SQLiteTest {
    @Test
    public void statementWithoutResultSetGivesItsUpdateCountAsOneRow() throws Exception {
        File folder = Files.createTempDirectory("sqlite").toFile();
        SQLite db = new SQLite(folder.getAbsolutePath(), "test.db");
        assertTrue(db.open());
        assertTrue(new File(folder, "test.db").isFile());
        db.query("CREATE TABLE t(n INTEGER);");
        // Two rows inserted give exactly one result row holding 2.
        ResultSet inserted = db.query("INSERT INTO t(n) VALUES(1), (2);");
        assertTrue(inserted.next());
        assertEquals(2, inserted.getInt(1));
        assertFalse(inserted.next());
        ResultSet rows = db.query("SELECT n FROM t ORDER BY n;");
        assertTrue(rows.next());
        assertEquals(1, rows.getInt("n"));
        assertTrue(db.close());
    }
}

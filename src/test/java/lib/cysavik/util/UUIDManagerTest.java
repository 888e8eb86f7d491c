package lib.cysavik.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import de.cysavik.TestServer;

import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.junit.Test;

/**
 * UUIDManager as another plugin calls it, on the table that LordLib keeps.
 */
public class UUIDManagerTest {
    @Test
    public void lookupsAnswerFromTableAndUnknownKeysGiveNullOrZero() throws Exception {
        TestServer.get();
        String uuid = UUID.randomUUID().toString();
        // A quote in a name is escaped, so the name is stored and found as it is.
        UUIDManager.updateDatabase(new OfflinePlayer("O'Neil", UUID.fromString(uuid)));
        int id = UUIDManager.getPlayerIDByUUID(uuid);
        assertEquals(id, UUIDManager.getPlayerIDByPlayername("O'Neil"));
        assertEquals(uuid, UUIDManager.getUUIDByPlayername("O'Neil"));
        assertEquals(uuid, UUIDManager.getUUIDByPlayerID(id));
        assertEquals("O'Neil", UUIDManager.getPlayernameByUUID(uuid));

        String unknown = UUID.randomUUID().toString();
        assertNull(UUIDManager.getPlayernameByUUID(unknown));
        assertNull(UUIDManager.getUUIDByPlayername("Nobody"));
        assertNull(UUIDManager.getUUIDByPlayerID(0));
        assertEquals(0, UUIDManager.getPlayerIDByUUID(unknown));
        assertEquals(0, UUIDManager.getPlayerIDByPlayername("Nobody"));
    }
}

/*
 * Drives the library plugin through console lines sent with TestServer.run and checks the printed
 * and logged text, together with plugin-manager state and UUIDManager lookups. All tests share one
 * server, so a test that disables a plugin enables it again, and the config test writes the
 * extracted config.yml back in a finally block. Player commands go through "join", "op" and "as
 * <name> ..." lines, and a player's messages come back prefixed by the name in brackets and the
 * section-sign colour code.
 */
package de.cysavik.library;

import static de.cysavik.TestServer.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.cysavik.TestServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import lib.cysavik.util.UUIDManager;

import org.bukkit.Bukkit;
import org.junit.Test;

/**
 * The plugin as a server admin runs it: its start, the lordlib command from the console and from
 * players, and the join listener.
 */
public class LordLibCommandTest {
    /**
     * One fixed UUID is used for both joins, so the rename check addresses the same database row
     * by the same key.
     */
    private static final String UUID_A = "0f9e1c54-8c7e-4d2a-9b1d-2a6a3c3d4e01";

    @Test
    public void startRegistersCommandAndExtractsConfigKeepingAnExistingOne() throws Exception {
        // startup() also forces the one-time server start, so this holds whichever test runs
        // first.
        assertTrue(TestServer.startup().contains("[LordLib] Library loaded successfully..."));
        File config = new File("plugins/LordLib/config.yml");
        assertTrue(Files.readAllLines(config.toPath()).contains("  EnableErrorLogger: true"));
        // The raw bytes are kept so the finally block restores the exact extracted file that later
        // tests read.
        byte[] extracted = Files.readAllBytes(config.toPath());
        try {
            // Replacing the whole file with one key shows that enabling again keeps an existing
            // config instead of extracting over it.
            Files.write(config.toPath(), "MySQL:\n  Host: kept\n".getBytes(StandardCharsets.UTF_8));
            run("lordlib disable LordLib");
            // While the library is disabled its command is gone, so the console reports it as
            // unknown.
            assertTrue(run("lordlib").contains("Unknown command"));
            // No console line can enable the library once it is disabled, so it is enabled through
            // the plugin manager directly.
            Bukkit.getPluginManager().enablePlugin(BukkitLoader.getInstance());
            assertEquals("kept", BukkitLoader.getInstance().getConfig().getString("MySQL.Host"));
            assertTrue(run("lordlib").contains("Version: 1.0"));
        } finally {
            Files.write(config.toPath(), extracted);
        }
    }

    @Test
    public void informationShowsBuildValuesForConsoleOpAndUnknownSubcommand() throws Exception {
        String console = run("lordlib");
        assertTrue(console.contains("Version: 1.0\n"));
        // Build must be a single word token and no value may print as null; (?s) lets .* cross the
        // newlines of the multi-line output.
        assertTrue(console.matches("(?s).*Build: \\w+\n.*") && !console.contains("null"));
        assertTrue(console.matches("(?s).*Build Time: \\d{4}-\\d\\d-\\d\\d .*"));
        // An unknown subcommand falls back to the same information text.
        assertTrue(run("lordlib what").contains("Version: 1.0\n"));
        // The player has to be op first; without that, nothing is sent back, as the last test
        // shows.
        assertTrue(run("join Opal", "op Opal", "as Opal lordlib").contains("[Opal] \u00A7cVersion: 1.0"));
    }

    @Test
    public void enableAndDisablePluginsFromConsoleAndPlayer() throws Exception {
        assertTrue(run("lordlib disable Vault").contains("Plugin disabled!"));
        assertFalse(Bukkit.getPluginManager().isPluginEnabled("Vault"));
        assertTrue(run("lordlib enable Vault").contains("Plugin enabled!"));
        assertTrue(Bukkit.getPluginManager().isPluginEnabled("Vault"));
        // A missing plugin name gives the usage line instead of an error.
        assertTrue(run("lordlib enable").contains("Please use: lordlib enable <Plugin>"));
        assertTrue(run("lordlib disable Nothing").contains("Plugin not found!"));

        run("join Olga", "op Olga");
        assertTrue(run("as Olga lordlib disable Vault").contains("[Olga] \u00A7cPlugin disabled!"));
        assertTrue(run("as Olga lordlib enable Vault").contains("[Olga] \u00A7cPlugin enabled!"));
        assertTrue(Bukkit.getPluginManager().isPluginEnabled("Vault"));
        // From a player an extra argument also counts as wrong usage, and the player's usage text
        // carries a leading slash.
        assertTrue(run("as Olga lordlib enable Vault x").contains("Please use /lordlib enable <Plugin>"));
        assertTrue(run("as Olga lordlib disable Nothing").contains("[Olga] \u00A7cPlugin not found"));
    }

    @Test
    public void importTakesEveryKnownPlayerIncludingOneWhoJoinedWhileDisabled() throws Exception {
        // This player joins while the library is disabled, so the join listener adds no row and
        // the lookup below is null.
        run("lordlib disable LordLib", "join Earl");
        Bukkit.getPluginManager().enablePlugin(BukkitLoader.getInstance());
        assertNull(UUIDManager.getUUIDByPlayername("Earl"));
        // The import then takes every known player, including the one who joined while the library
        // was off.
        assertTrue(run("lordlib import uuid").contains("Data UUID imported"));
        assertEquals(Bukkit.getPlayer("Earl").getUniqueId().toString(), UUIDManager.getUUIDByPlayername("Earl"));
        assertTrue(run("lordlib import other").contains("Unknown Data"));
        assertTrue(run("lordlib import").contains("Supported data: uuid"));
    }

    @Test
    public void joiningAddsRowAndRenamingKeepsItsId() throws Exception {
        // A nonzero id shows the join created a row.
        run("join Jan " + UUID_A);
        int id = UUIDManager.getPlayerIDByUUID(UUID_A);
        assertNotEquals(0, id);
        // Same UUID under a new name: the id stays the same and only the stored name changes.
        run("join Janina " + UUID_A);
        assertEquals(id, UUIDManager.getPlayerIDByUUID(UUID_A));
        assertEquals("Janina", UUIDManager.getPlayernameByUUID(UUID_A));
    }

    @Test
    public void playerWithoutPermissionGetsNothing() throws Exception {
        // Without permission neither command answers the player, and the disable command has no
        // effect.
        String out = run("join Nora", "as Nora lordlib", "as Nora lordlib disable Vault");
        assertFalse(out.contains("[Nora]"));
        assertTrue(Bukkit.getPluginManager().isPluginEnabled("Vault"));
    }
}

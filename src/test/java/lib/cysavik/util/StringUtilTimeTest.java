/*
 * Both file tests write into the data folder of the plugin from caller() and first delete the
 * files they check, so each run starts alike whatever an earlier run left there.
 */
package lib.cysavik.util;

import static de.cysavik.TestServer.caller;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.cysavik.library.BukkitLoader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import lib.cysavik.time.TimeMgr;
import lib.cysavik.util.UtilManager.MAVENSECTION;

import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

/** StringManager, UtilManager and TimeMgr as the calling plugin uses them. */
public class StringUtilTimeTest {

    @Test
    public void stringFileIsCopiedReadSetAndSwitched() throws Exception {
        File file = new File(caller().getDataFolder(), "string.yml");
        // Without string.yml the reads below give the MISSING_ markers.
        file.delete();
        StringManager s = new StringManager(caller());
        assertEquals("MISSING_STRING: hi", s.read("hi"));
        assertEquals("[MISSING_LIST: l]", s.readList("l").toString());
        // After createFile(false) the same keys resolve to values from the file, while an unknown
        // key still gives the marker.
        s.createFile(false);
        assertEquals("Hello", s.read("hi"));
        assertEquals("\u00A7aGo", s.readColor("col", '&'));
        assertEquals("[a, b]", s.readList("l").toString());
        assertEquals("MISSING_STRING: no", s.read("no"));
        // Since createFile(false) afterwards still reads Set, false keeps an existing file;
        // createFile(true) replaces it and brings Hello back.
        s.set("hi", "Set");
        s.save();
        s.createFile(false);
        assertEquals("Set", s.read("hi"));
        s.createFile(true);
        assertEquals("Hello", s.read("hi"));
        s.changeFile("lang", "en");
        // Files.write does not create parent folders, so lang is made first; the file appears only
        // after changeFile, yet the read finds En.
        new File(caller().getDataFolder(), "lang").mkdir();
        Files.write(new File(caller().getDataFolder(), "lang/en.yml").toPath(), "hi: En".getBytes());
        assertEquals("En", s.read("hi"));
        // A null folder with string leads back to the file that reads Hello.
        s.changeFile(null, "string");
        assertEquals("Hello", s.read("hi"));
    }

    @Test
    public void utilManager() throws Exception {
        // The well-known MD5 of abc, as 32 lowercase hex digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", UtilManager.getMD5("abc"));
        JavaPlugin c = caller();
        File top = new File(c.getDataFolder(), "a.txt"), sub = new File(c.getDataFolder(), "sub/a.txt");
        top.delete();
        sub.delete();
        // files and /files/ name the same resource folder; the overload with sub puts the copy in
        // that subfolder.
        UtilManager.extractFile(c, "files", "a.txt", false);
        UtilManager.extractFile(c, "/files/", "a.txt", "sub", false);
        assertEquals("x\ny", text(top));
        assertEquals("x\ny", text(sub));
        Files.write(top.toPath(), "kept".getBytes());
        Files.write(sub.toPath(), "kept".getBytes());
        // With false an existing file is left alone, so both still hold kept.
        UtilManager.extractFile(c, "files", "a.txt", false);
        UtilManager.extractFile(c, "files", "a.txt", "sub", false);
        assertEquals("keptkept", text(top) + text(sub));
        // With true both are overwritten from the resource.
        UtilManager.extractFile(c, "files", "a.txt", true);
        UtilManager.extractFile(c, "files", "a.txt", "sub", true);
        assertEquals("x\nyx\ny", text(top) + text(sub));

        assertEquals("1.0", UtilManager.getMavenProperty(BukkitLoader.getInstance(), MAVENSECTION.VERSION));
        assertEquals("\u00A7cA\u00A7cB", UtilManager.convertColornameToChatColor("<red>A&cB"));
        String trace = UtilManager.printStackTraceToString(new IllegalStateException("oops"));
        assertTrue(trace.startsWith("java.lang.IllegalStateException: oops") && trace.contains("at lib.cysavik.util.StringUtilTimeTest"));
    }

    @Test
    public void timeStringAndUnixTime() {
        // 90061 = 86400 + 3600 + 60 + 1 seconds, one of each unit.
        assertEquals("1 Days, 1 Hours, 1 Minutes, 1 Seconds", TimeMgr.getTimeString(90061));
        // Zero units above the largest nonzero one are dropped, while smaller ones stay as 0.
        assertEquals("1 Hours, 0 Minutes, 0 Seconds", TimeMgr.getTimeString(3600));
        assertEquals("0 Seconds", TimeMgr.getTimeString(0));
        // Both sides are whole seconds; one second of slack covers a tick between the two reads.
        assertTrue(Math.abs(TimeMgr.getunixtime() - System.currentTimeMillis() / 1000) <= 1);
    }

    private static String text(File file) throws Exception {
        // Decodes the whole file as UTF-8, so the asserts compare exact contents including the
        // newline.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}

/*
 * Drives ErrorLogger for the calling plugin: activities are kept in memory, written to error.log
 * in its data folder, and uploaded. What happens depends on ErrorLogging keys in the library's
 * config.yml, which config() overwrites with one key per step; the original bytes are restored in
 * finally. The upload is routed by the JVM's http.proxyHost and http.proxyPort properties to a
 * local server, either ReportServer or one that always answers "no".
 */
package lib.cysavik.util;

import static de.cysavik.TestServer.caller;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import standin.ReportServer;

/** The calling plugin's error log, and its upload to the report server stand-in. */
public class ErrorLoggerTest {
    private static final Path CONFIG = Paths.get("plugins/LordLib/config.yml");

    @Test
    public void keepsLastActivitiesAndWritesThemUnlessDisabled() throws Exception {
        ErrorLogger log = new ErrorLogger(caller());
        File errorLog = new File(caller().getDataFolder(), "error.log");
        byte[] config = Files.readAllBytes(CONFIG);
        try {
            config("EnableErrorLogger: true");
            // With a limit of 2 and three activities, only "two" and "three" are written, each as
            // a timestamp, " :: " and the message.
            log.setSavedLastActivityAmount(2);
            log.addActivity("one");
            log.addActivity("two");
            log.addActivity("three");
            log.writeToFile();
            List<String> lines = Files.readAllLines(errorLog.toPath());
            assertEquals(2, lines.size());
            assertTrue(lines.get(0).matches("\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d:\\d\\d :: two"));
            assertTrue(lines.get(1).endsWith(" :: three"));
            // Activity "four" is added while logging is disabled; once enabled again, the file
            // holds the same two lines, so "four" was not kept.
            config("EnableErrorLogger: false");
            log.addActivity("four");
            errorLog.delete();
            log.writeToFile();
            assertFalse(errorLog.exists());
            config("EnableErrorLogger: true");
            log.writeToFile();
            assertEquals(lines, Files.readAllLines(errorLog.toPath()));
        } finally {
            Files.write(CONFIG, config);
        }
    }

    @Test
    public void uploadIsTrueOnlyWhenServerAnswersSuccess() throws Exception {
        ErrorLogger log = new ErrorLogger(caller());
        File errorLog = new File(caller().getDataFolder(), "error.log");
        File stored = new File("reports/Caller/error.log");
        stored.delete();
        byte[] config = Files.readAllBytes(CONFIG);
        // Port 0 picks a free port; ReportServer stores uploads under reports/<plugin
        // name>/error.log.
        HttpServer reports = ReportServer.start(0, new File("reports"));
        // This server answers any path with status 200 and the two-byte body "no".
        HttpServer other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        other.createContext("/", x -> {
            x.sendResponseHeaders(200, 2);
            x.getResponseBody().write("no".getBytes());
            x.close();
        });
        other.start();
        try {
            proxy(reports);
            log.addActivity("boom");
            log.writeToFile();
            config("AutoErrorReportUpload: false");
            // Upload is refused while AutoErrorReportUpload is false.
            assertFalse(log.uploadErrorReport());
            config("AutoErrorReportUpload: true");
            assertTrue(log.uploadErrorReport());
            // The stored report has to match the local error.log byte for byte.
            assertTrue(Arrays.equals(Files.readAllBytes(errorLog.toPath()), Files.readAllBytes(stored.toPath())));
            proxy(other);
            // A 200 status alone is not enough; the answer "no" makes the upload false.
            assertFalse(log.uploadErrorReport());
            proxy(reports);
            errorLog.delete();
            // Without an error.log there is nothing to upload, so the result is false.
            assertFalse(log.uploadErrorReport());
        } finally {
            // Clearing the properties keeps later HTTP requests in this JVM from going through the
            // proxy.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            reports.stop(0);
            other.stop(0);
            Files.write(CONFIG, config);
        }
    }

    private static void config(String line) throws Exception {
        // The whole file is replaced, so only this one ErrorLogging key exists for the step.
        Files.write(CONFIG, ("ErrorLogging:\n  " + line + "\n").getBytes());
    }

    private static void proxy(HttpServer server) {
        // The JDK's HTTP client sends plain http URLs through these properties, so the upload
        // reaches the local server whatever host it names.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }
}

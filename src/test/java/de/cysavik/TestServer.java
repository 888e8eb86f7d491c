package de.cysavik;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.concurrent.Callable;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Starts the stand-in server once for all tests, through the same code as its main, in the
 * tests' working directory (target/server). Every stand-in plugin is loaded and enabled; LordLib
 * and the calling plugin come from the plugin.yml files on the class path.
 */
public final class TestServer {
    private static Server server;
    private static String startup;

    private TestServer() {
    }

    public static synchronized Server get() throws Exception {
        if (server == null) {
            delete(new File("plugins"));
            new File("players.yml").delete();
            startup = capture(() -> server = new Server("BOSEconomy", "Craftconomy3", "Essentials", "iConomy",
                    "Vault", "bPermissions", "GroupManager", "PermissionsEx", "zPermissions"));
        }
        return server;
    }

    /** What the server printed and logged while it started. */
    public static String startup() throws Exception {
        get();
        return startup;
    }

    /** The calling plugin: another plugin on the same server that uses the library. */
    public static JavaPlugin caller() throws Exception {
        return (JavaPlugin) get().getPluginManager().getPlugin("Caller");
    }

    /** Runs console lines as typed at the server and returns what they printed and logged. */
    public static String run(String... lines) throws Exception {
        get();
        return capture(() -> {
            for (String line : lines) {
                server.handle(line);
            }
            return null;
        });
    }

    private static String capture(Callable<?> action) throws Exception {
        final StringBuilder text = new StringBuilder();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                text.append(record.getMessage()).append('\n');
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        Logger.getLogger("").addHandler(handler);
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            action.call();
        } finally {
            System.setOut(out);
            Logger.getLogger("").removeHandler(handler);
        }
        return text + printed.toString("UTF-8");
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}

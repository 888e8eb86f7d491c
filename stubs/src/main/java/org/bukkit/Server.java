// Stand-in for the Bukkit server: a plain console server, not a game server. It loads the plugins,
// enables them, keeps the players who joined and reads console lines until "stop".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    /** Every player who ever joined, kept in the server folder (the working directory) across runs. */
    private static final File PLAYERS = new File("players.yml");

    private final Logger logger = Logger.getLogger("Minecraft");
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    /**
     * One fixed world named world, whereas a Bukkit server lists the worlds it has loaded.
     */
    private final List<World> worlds = Collections.singletonList(new World("world"));
    private final Map<UUID, OfflinePlayer> known = new LinkedHashMap<UUID, OfflinePlayer>();
    private final Map<String, Player> online = new LinkedHashMap<String, Player>();
    private final Set<String> ops = new HashSet<String>();
    private final List<PluginClassLoader> loaders = new ArrayList<PluginClassLoader>();
    private final CommandSender console = new CommandSender() {
        public String getName() {
            return "CONSOLE";
        }

        public void sendMessage(String message) {
            System.out.println(message);
        }

        public boolean hasPermission(String permission) {
            return true;
        }
    };

    /**
     * Starts the server in the working directory: the named stand-in plugins, every plugin.yml on
     * the class path and every jar in plugins/ are loaded, then enabled in that order.
     */
    public Server(String... standIns) throws IOException, ReflectiveOperationException {
        for (Handler handler : Logger.getLogger("").getHandlers()) {
            handler.setFormatter(new Formatter() {
                @Override
                public String format(LogRecord record) {
                    String trace = record.getThrown() == null ? "" : " " + record.getThrown();
                    return "[" + record.getLevel() + "] " + formatMessage(record) + trace + System.lineSeparator();
                }
            });
        }
        Bukkit.setServer(this);
        Object saved = YamlConfiguration.loadConfiguration(PLAYERS).get("players");
        if (saved instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) saved).entrySet()) {
                UUID uuid = UUID.fromString(entry.getKey().toString());
                known.put(uuid, new OfflinePlayer(entry.getValue().toString(), uuid));
            }
        }
        ClassLoader classPath = getClass().getClassLoader();
        for (String name : standIns) {
            InputStream description = classPath.getResourceAsStream("standins/" + name + ".yml");
            if (description == null) {
                throw new IllegalArgumentException("No stand-in plugin named " + name);
            }
            load(description, classPath);
        }
        Enumeration<URL> descriptions = classPath.getResources("plugin.yml");
        while (descriptions.hasMoreElements()) {
            load(descriptions.nextElement().openStream(), classPath);
        }
        File folder = new File("plugins");
        folder.mkdirs();
        File[] jars = folder.listFiles((dir, file) -> file.endsWith(".jar"));
        if (jars != null) {
            Arrays.sort(jars);
            for (File jar : jars) {
                PluginClassLoader loader = new PluginClassLoader(jar.toURI().toURL(), classPath);
                loaders.add(loader);
                load(loader.findResource("plugin.yml").openStream(), loader);
            }
        }
        // Plugins are enabled in load order without regard to depend or softdepend, which Bukkit
        // uses to order plugin loading.
        for (Plugin plugin : pluginManager.getPlugins()) {
            pluginManager.enablePlugin(plugin);
        }
    }

    /** A plugin jar's classes: its own first, then those of the other plugin jars, which a server shares. */
    private class PluginClassLoader extends URLClassLoader {
        PluginClassLoader(URL jar, ClassLoader parent) {
            super(new URL[] {jar}, parent);
        }

        private Class<?> own(String name) throws ClassNotFoundException {
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                return loaded != null ? loaded : super.findClass(name);
            }
        }

        @Override
        protected Class<?> findClass(String name) throws ClassNotFoundException {
            try {
                return own(name);
            } catch (ClassNotFoundException e) {
                for (PluginClassLoader other : loaders) {
                    try {
                        if (other != this) {
                            return other.own(name);
                        }
                    } catch (ClassNotFoundException notThere) {
                        continue;
                    }
                }
                throw e;
            }
        }
    }

    private void load(InputStream description, ClassLoader loader) throws IOException, ReflectiveOperationException {
        YamlConfiguration yml;
        try (InputStream in = description) {
            yml = YamlConfiguration.loadConfiguration(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getString("main"), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, yml);
        pluginManager.addPlugin(plugin);
        logger.info("Loaded " + plugin.getName() + " " + yml.getString("version", ""));
    }

    /**
     * One console line: "join NAME [UUID]", "op NAME", "as NAME COMMAND..." or a console command.
     * Returns false for "stop".
     */
    public boolean handle(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].isEmpty()) {
            return true;
        } else if (words[0].equals("stop")) {
            return false;
        } else if (words[0].equals("join") && words.length >= 2) {
            join(words[1], words.length > 2 ? UUID.fromString(words[2]) : null);
        } else if (words[0].equals("op") && words.length == 2) {
            ops.add(words[1].toLowerCase());
        } else if (words[0].equals("as") && words.length >= 3) {
            Player player = getPlayer(words[1]);
            if (player == null) {
                logger.warning(words[1] + " is not online");
            } else {
                dispatchCommand(player, line.trim().split("\\s+", 3)[2]);
            }
        } else {
            dispatchCommand(console, line);
        }
        return true;
    }

    /** A player joins, with the given UUID or else the offline-mode UUID of the name. */
    public Player join(String name, UUID uuid) {
        if (uuid == null) {
            uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        }
        Player player = new Player(name, uuid);
        known.put(uuid, player);
        online.put(name.toLowerCase(), player);
        YamlConfiguration players = new YamlConfiguration();
        for (OfflinePlayer p : known.values()) {
            players.set("players." + p.getUniqueId(), p.getName());
        }
        try {
            players.save(PLAYERS);
        } catch (IOException e) {
            logger.log(Level.SEVERE, "Cannot save " + PLAYERS, e);
        }
        logger.info(name + " joined the game");
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    /** Runs the command of an enabled plugin whose name is the first word of the line. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        for (Plugin plugin : pluginManager.getPlugins()) {
            Command command = plugin.isEnabled() ? ((JavaPlugin) plugin).getCommand(words[0]) : null;
            if (command != null) {
                return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
        sender.sendMessage("Unknown command: " + words[0]);
        return false;
    }

    public void stop() {
        Plugin[] plugins = pluginManager.getPlugins();
        for (int i = plugins.length - 1; i >= 0; i--) {
            pluginManager.disablePlugin(plugins[i]);
        }
    }

    public boolean isOp(String name) {
        return ops.contains(name.toLowerCase());
    }

    /**
     * Only the exact name, case ignored, is matched here; Bukkit's getPlayer(String) also returns
     * an online player whose name starts with the given text.
     */
    public Player getPlayer(String name) {
        return online.get(name.toLowerCase());
    }

    public OfflinePlayer[] getOfflinePlayers() {
        return known.values().toArray(new OfflinePlayer[0]);
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public List<World> getWorlds() {
        return worlds;
    }

    public Logger getLogger() {
        return logger;
    }

    /** java -jar standin-server.jar [stand-in plugins to enable], run in the server folder. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && server.handle(line)) {
            continue;
        }
        server.stop();
    }
}

// Stand-in for Bukkit's PluginManager: the loaded plugins, their enabling and disabling, and event delivery.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<String, JavaPlugin>();
    private final List<Handler> handlers = new ArrayList<Handler>();

    private static class Handler {
        final Plugin plugin;
        final Listener listener;
        final Method method;
        final EventHandler annotation;

        Handler(Plugin plugin, Listener listener, Method method) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
            this.annotation = method.getAnnotation(EventHandler.class);
        }
    }

    public void addPlugin(JavaPlugin plugin) {
        plugins.put(plugin.getName().toLowerCase(), plugin);
    }

    public Plugin getPlugin(String name) {
        // Lookup ignores case here, while Bukkit's manager matches plugin names exactly.
        return plugins.get(name.toLowerCase());
    }

    public Plugin[] getPlugins() {
        return plugins.values().toArray(new Plugin[0]);
    }

    public boolean isPluginEnabled(String name) {
        Plugin plugin = getPlugin(name);
        return plugin != null && plugin.isEnabled();
    }

    public void enablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) {
            Bukkit.getLogger().info("Enabling " + plugin.getName());
            try {
                ((JavaPlugin) plugin).setEnabled(true);
            } catch (RuntimeException e) {
                Bukkit.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getName(), e);
            }
        }
    }

    public void disablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) {
            Bukkit.getLogger().info("Disabling " + plugin.getName());
            ((JavaPlugin) plugin).setEnabled(false);
            // An exception from onDisable propagates before this line, leaving handlers and
            // services registered, while Bukkit logs it and goes on.
            handlers.removeIf(h -> h.plugin == plugin);
            plugin.getServer().getServicesManager().unregisterAll(plugin);
        }
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Registers even for a disabled plugin, where Bukkit throws, and scans only public
        // methods.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
                handlers.add(new Handler(plugin, listener, method));
            }
        }
    }

    /** Hands the event to every matching handler of an enabled plugin, from LOWEST to MONITOR. */
    public void callEvent(Event event) {
        List<Handler> sorted = new ArrayList<Handler>(handlers);
        sorted.sort(Comparator.comparing(h -> h.annotation.priority()));
        for (Handler h : sorted) {
            if (h.plugin.isEnabled() && h.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    h.method.invoke(h.listener, event);
                } catch (ReflectiveOperationException e) {
                    Bukkit.getLogger().log(Level.SEVERE, "Could not pass event to " + h.plugin.getName(), e);
                }
            }
        }
    }
}

// Stand-in for Bukkit's ServicesManager: one provider per service class, dropped when its plugin is disabled.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

public class ServicesManager {
    private final Map<Class<?>, RegisteredServiceProvider<?>> providers = new HashMap<Class<?>, RegisteredServiceProvider<?>>();

    public <T> void register(Class<T> service, T provider, Plugin plugin) {
        // A second register replaces the first, while Bukkit keeps all providers, ordered by
        // priority.
        providers.put(service, new RegisteredServiceProvider<T>(provider, plugin));
    }

    @SuppressWarnings("unchecked")
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return (RegisteredServiceProvider<T>) providers.get(service);
    }

    public <T> T load(Class<T> service) {
        RegisteredServiceProvider<T> registration = getRegistration(service);
        return registration == null ? null : registration.getProvider();
    }

    public void unregisterAll(Plugin plugin) {
        providers.values().removeIf(r -> r.getPlugin() == plugin);
    }
}

// Stand-in for bPermissions' World: the users and groups of one server world.
package de.bananaco.bpermissions.api;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class World {
    private final String name;
    private final Map<CalculableType, Map<String, Calculable>> entries = new EnumMap<CalculableType, Map<String, Calculable>>(CalculableType.class);

    World(String name) {
        this.name = name;
        for (CalculableType type : CalculableType.values()) {
            entries.put(type, new LinkedHashMap<String, Calculable>());
        }
    }

    public String getName() {
        return name;
    }

    /** The user or group of that name, made when first addressed. */
    public Calculable get(String name, CalculableType type) {
        return entries.get(type).computeIfAbsent(name.toLowerCase(), k -> new Calculable(name));
    }

    public Set<Calculable> getAll(CalculableType type) {
        return new LinkedHashSet<Calculable>(entries.get(type).values());
    }
}

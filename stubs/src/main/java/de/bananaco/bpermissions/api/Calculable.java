// Stand-in for bPermissions' Calculable: a user or group of one world, with its groups and permissions.
package de.bananaco.bpermissions.api;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Calculable {
    private final String name;
    final List<String> groups = new ArrayList<String>();
    final Set<String> permissions = new HashSet<String>();

    Calculable(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

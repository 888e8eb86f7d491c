// Stand-in for PermissionsEx's PermissionEntity: a named user or group with its own permissions.
package ru.tehkode.permissions;

import java.util.HashSet;
import java.util.Set;

public abstract class PermissionEntity {
    private final String name;
    private final Set<String> permissions = new HashSet<String>();

    protected PermissionEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    public void removePermission(String permission) {
        permissions.remove(permission);
    }

    public boolean has(String permission) {
        // Exact match only, while PermissionsEx also resolves wildcards and group inheritance.
        return permissions.contains(permission);
    }
}

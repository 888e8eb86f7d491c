// Stand-in for PermissionsEx's PermissionManager: users and groups by name, made when first addressed.
package ru.tehkode.permissions;

import java.util.LinkedHashMap;
import java.util.Map;

public class PermissionManager {
    private final Map<String, PermissionUser> users = new LinkedHashMap<String, PermissionUser>();
    private final Map<String, PermissionGroup> groups = new LinkedHashMap<String, PermissionGroup>();

    public PermissionUser getUser(String name) {
        return users.computeIfAbsent(name.toLowerCase(), k -> new PermissionUser(name, this));
    }

    public PermissionGroup getGroup(String name) {
        return groups.computeIfAbsent(name.toLowerCase(), k -> new PermissionGroup(name));
    }

    public PermissionGroup[] getGroups() {
        return groups.values().toArray(new PermissionGroup[0]);
    }
}

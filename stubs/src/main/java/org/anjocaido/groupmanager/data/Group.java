// Stand-in for GroupManager's Group: a named group with its permissions.
package org.anjocaido.groupmanager.data;

import java.util.HashSet;
import java.util.Set;

public class Group {
    private final String name;
    private final Set<String> permissions = new HashSet<String>();

    public Group(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    public boolean removePermission(String permission) {
        return permissions.remove(permission);
    }

    public boolean hasSamePermissionNode(String permission) {
        return permissions.contains(permission);
    }
}

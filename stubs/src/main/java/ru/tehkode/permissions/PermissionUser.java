// Stand-in for PermissionsEx's PermissionUser: a user with its groups, in the order they were given.
package ru.tehkode.permissions;

import java.util.ArrayList;
import java.util.List;

public class PermissionUser extends PermissionEntity {
    private final PermissionManager manager;
    private final List<PermissionGroup> groups = new ArrayList<PermissionGroup>();

    PermissionUser(String name, PermissionManager manager) {
        super(name);
        this.manager = manager;
    }

    public PermissionGroup[] getGroups() {
        return groups.toArray(new PermissionGroup[0]);
    }

    public void setGroups(String[] groupNames) {
        groups.clear();
        for (String group : groupNames) {
            addGroup(group);
        }
    }

    public void addGroup(String groupName) {
        PermissionGroup group = manager.getGroup(groupName);
        if (!groups.contains(group)) {
            groups.add(group);
        }
    }

    public void removeGroup(String groupName) {
        groups.remove(manager.getGroup(groupName));
    }
}

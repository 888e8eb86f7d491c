// Stand-in for GroupManager's User: a main group, subgroups and permissions.
package org.anjocaido.groupmanager.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends Group here; in GroupManager, User and Group share a base class instead.
 */
public class User extends Group {
    private Group group;
    private final List<Group> subGroups = new ArrayList<Group>();

    public User(String name) {
        super(name);
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public boolean addSubGroup(Group subGroup) {
        return !subGroups.contains(subGroup) && subGroups.add(subGroup);
    }

    public boolean removeSubGroup(Group subGroup) {
        return subGroups.remove(subGroup);
    }

    public boolean isSubGroupsMember(Group subGroup) {
        return subGroups.contains(subGroup);
    }
}

// Stand-in for GroupManager's OverloadedWorldHolder: the users and groups of one world.
package org.anjocaido.groupmanager.dataholder;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.anjocaido.groupmanager.data.Group;
import org.anjocaido.groupmanager.data.User;

public class OverloadedWorldHolder {
    private final String name;
    private final Map<String, User> users = new LinkedHashMap<String, User>();
    private final Map<String, Group> groups = new LinkedHashMap<String, Group>();

    OverloadedWorldHolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The user of that name, made when first addressed. */
    public User getUser(String userName) {
        return users.computeIfAbsent(userName.toLowerCase(), k -> new User(userName));
    }

    /** The group of that name, made when first addressed. */
    public Group getGroup(String groupName) {
        return groups.computeIfAbsent(groupName.toLowerCase(), k -> new Group(groupName));
    }

    public Collection<Group> getGroupList() {
        return groups.values();
    }
}

// Stand-in for GroupManager's AnjoPermissionsHandler: reads one world's data.
package org.anjocaido.groupmanager.permissions;

import org.anjocaido.groupmanager.data.Group;
import org.anjocaido.groupmanager.dataholder.OverloadedWorldHolder;

public class AnjoPermissionsHandler {
    private final OverloadedWorldHolder data;

    public AnjoPermissionsHandler(OverloadedWorldHolder data) {
        this.data = data;
    }

    /** The name of the user's main group, or null while it has none. */
    public String getGroup(String userName) {
        Group group = data.getUser(userName).getGroup();
        return group == null ? null : group.getName();
    }
}

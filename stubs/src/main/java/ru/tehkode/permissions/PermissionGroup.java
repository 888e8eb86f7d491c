// Stand-in for PermissionsEx's PermissionGroup.
package ru.tehkode.permissions;

public class PermissionGroup extends PermissionEntity {
    PermissionGroup(String name) {
        super(name);
    }
}

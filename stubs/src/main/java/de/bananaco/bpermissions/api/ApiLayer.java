// Stand-in for bPermissions' ApiLayer: static calls on the users and groups of a world, by name.
package de.bananaco.bpermissions.api;

public final class ApiLayer {
    private ApiLayer() {
    }

    private static Calculable get(String world, CalculableType type, String name) {
        return WorldManager.getInstance().getWorld(world).get(name, type);
    }

    public static void setGroup(String world, CalculableType type, String name, String group) {
        get(world, type, name).groups.clear();
        addGroup(world, type, name, group);
    }

    public static void addGroup(String world, CalculableType type, String name, String group) {
        get(world, CalculableType.GROUP, group);
        Calculable calculable = get(world, type, name);
        if (!calculable.groups.contains(group)) {
            calculable.groups.add(group);
        }
    }

    public static void removeGroup(String world, CalculableType type, String name, String group) {
        get(world, type, name).groups.remove(group);
    }

    public static String[] getGroups(String world, CalculableType type, String name) {
        return get(world, type, name).groups.toArray(new String[0]);
    }

    public static void addPermission(String world, CalculableType type, String name, String permission) {
        get(world, type, name).permissions.add(permission);
    }

    public static void removePermission(String world, CalculableType type, String name, String permission) {
        get(world, type, name).permissions.remove(permission);
    }

    public static boolean hasPermission(String world, CalculableType type, String name, String permission) {
        // Only permissions added to this exact user or group count here, with nothing inherited
        // from its groups, unlike bPermissions, which checks calculated effective permissions.
        return get(world, type, name).permissions.contains(permission);
    }
}

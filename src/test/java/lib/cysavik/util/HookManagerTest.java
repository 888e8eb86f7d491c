/*
 * Tests HookManager against each supported permission and economy plugin by disabling the plugins
 * ahead of the wanted one in the detection orders PERMS and ECOS, so that the next enabled entry
 * is hooked. Each backend test runs the same permissions and money sequences and reads the effects
 * back through that plugin's own API with Read lambdas. Every plugin disabled is recorded and
 * enabled again in restore, and a root-logger handler collects level and message for the log
 * checks. hook() disables plugins before constructing HookManager, because the choice is made at
 * construction.
 */
package lib.cysavik.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.earth2me.essentials.api.Economy;
import com.greatmancode.craftconomy3.account.Account;
import com.greatmancode.craftconomy3.currency.CurrencyManager;
import com.iCo6.system.Holdings;

import cosine.boseconomy.BOSEconomy;

import de.bananaco.bpermissions.api.ApiLayer;
import de.bananaco.bpermissions.api.CalculableType;
import de.cysavik.TestServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.milkbowl.vault.permission.Permission;

import org.anjocaido.groupmanager.GroupManager;
import org.anjocaido.groupmanager.dataholder.OverloadedWorldHolder;
import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.tyrannyofheaven.bukkit.zPermissions.ZPermissionsPlugin;

import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.bukkit.PermissionsEx;

/**
 * HookManager as another plugin calls it, with one permission and one economy stand-in picked at
 * a time by disabling those before it in the detection order.
 */
public class HookManagerTest {
    /**
     * Disabling the first n entries leaves index n as the first enabled one; Vault comes last in
     * both orders and is one plugin, so disabling it on one side removes it from both.
     */
    private static final String[] PERMS = {"bPermissions", "GroupManager", "PermissionsEx", "zPermissions", "Vault"};
    private static final String[] ECOS = {"BOSEconomy", "Craftconomy3", "Essentials", "iConomy", "Vault"};

    /**
     * Reads a value through a backend for a name and key; the money reads ignore the key.
     */
    private interface Read {
        Object get(String name, String key) throws Exception;
    }

    private PluginManager pm;
    /**
     * Every plugin disabled during a test, so restore can enable it again.
     */
    private final List<String> disabled = new ArrayList<String>();
    private final StringBuilder log = new StringBuilder();
    /**
     * Collects each log record as "LEVEL message" per line.
     */
    private final Handler handler = new Handler() {
        public void publish(LogRecord r) {
            log.append(r.getLevel()).append(' ').append(r.getMessage()).append('\n');
        }

        public void flush() {
        }

        public void close() {
        }
    };

    @Before
    public void listen() throws Exception {
        pm = TestServer.get().getPluginManager();
        // The handler is added per test and removed in restore, so the log holds only this test's
        // records.
        Logger.getLogger("").addHandler(handler);
    }

    @After
    public void restore() {
        Logger.getLogger("").removeHandler(handler);
        // Enabling again leaves the full set of plugins for later tests and other test classes.
        for (String name : disabled) {
            pm.enablePlugin(pm.getPlugin(name));
        }
    }

    /** A HookManager made after disabling the first n plugins of each detection order. */
    private HookManager hook(int perms, int ecos, String... players) throws Exception {
        // For example hook(2, 2) disables bPermissions, GroupManager, BOSEconomy and Craftconomy3,
        // leaving PermissionsEx and Essentials first.
        for (String name : Arrays.asList(PERMS).subList(0, perms)) {
            disable(name);
        }
        for (String name : Arrays.asList(ECOS).subList(0, ecos)) {
            disable(name);
        }
        // Players join through the console before construction; names that never join are used for
        // the offline cases.
        for (String player : players) {
            TestServer.run("join " + player);
        }
        return new HookManager(TestServer.caller(), false);
    }

    private void disable(String name) {
        disabled.add(name);
        pm.disablePlugin(pm.getPlugin(name));
    }

    /** Every permission call, its effect read through the backend: has(player|group, permission), in(player, group). */
    private void permissions(HookManager h, String p, Read player, Read group, Read in) throws Exception {
        // Each add is followed by a remove and checked both ways, so a remove that does nothing
        // fails.
        h.addGroup(p, "staffH3");
        assertEquals(true, in.get(p, "staffH3"));
        h.removeGroup(p, "staffH3");
        assertEquals(false, in.get(p, "staffH3"));
        h.setGroup(p, "vipH3");
        assertEquals("vipH3", h.getGroup(p));
        h.addPermissionPlayer(p, "h3.fly");
        assertEquals(true, player.get(p, "h3.fly"));
        h.removePermissionPlayer(p, "h3.fly");
        assertEquals(false, player.get(p, "h3.fly"));
        h.addPermissionGroup("vipH3", "h3.build");
        assertEquals(true, group.get("vipH3", "h3.build"));
        h.removePermissionGroup("vipH3", "h3.build");
        assertEquals(false, group.get("vipH3", "h3.build"));
        // Groups created along the way must appear in getGroupList.
        assertTrue(h.getGroupList().containsAll(Arrays.asList("vipH3", "staffH3")));
    }

    /** Every economy call, the balance read through the backend; an equal balance is enough. */
    private void money(HookManager h, String p, Read balance) throws Exception {
        // 100 + 15 - 30 = 85, so hasMoney holds at 85 and fails at 85.5.
        h.setMoney(p, 100);
        assertEquals(100, h.getMoney(p), 0);
        h.addMoney(p, 15);
        h.removeMoney(p, 30);
        assertEquals(85.0, balance.get(p, null));
        assertTrue(h.hasMoney(p, 85));
        assertFalse(h.hasMoney(p, 85.5));
    }

    @Test
    public void bPermissionsAndBOSEconomy() throws Exception {
        // Nothing is disabled, so the first entry of each order is hooked.
        HookManager h = hook(0, 0, "BpH3");
        permissions(h, "BpH3", (n, k) -> ApiLayer.hasPermission("world", CalculableType.USER, n, k),
                (n, k) -> ApiLayer.hasPermission("world", CalculableType.GROUP, n, k),
                (n, g) -> Arrays.asList(ApiLayer.getGroups("world", CalculableType.USER, n)).contains(g));
        money(h, "BpH3", (n, k) -> ((BOSEconomy) pm.getPlugin("BOSEconomy")).getPlayerMoneyDouble(n));
    }

    @Test
    public void groupManagerAndCraftconomyAndAPlayerWithoutWorldData() throws Exception {
        HookManager h = hook(1, 1, "GmH3");
        // GroupManager data is read from its first world holder.
        OverloadedWorldHolder w = ((GroupManager) pm.getPlugin("GroupManager")).getWorldsHolder().allWorldsDataList().get(0);
        permissions(h, "GmH3", (n, k) -> w.getUser(n).hasSamePermissionNode(k), (n, k) -> w.getGroup(n).hasSamePermissionNode(k),
                (n, g) -> w.getUser(n).isSubGroupsMember(w.getGroup(g)));
        // Craftconomy balances are read in its default currency.
        String currency = new CurrencyManager().getDefaultCurrency().getName();
        money(h, "GmH3", (n, k) -> new Account(n).getBalance("world", currency));

        // A name that never joined creates no group and gets none: getGroup is null and the group
        // stays out of the list.
        h.setGroup("NeverH3", "noneH3");
        h.addGroup("NeverH3", "noneH3");
        h.addPermissionPlayer("NeverH3", "h3.none");
        assertNull(h.getGroup("NeverH3"));
        assertFalse(h.getGroupList().contains("noneH3"));
    }

    @Test
    public void permissionsExAndEssentialsAndAnUnknownName() throws Exception {
        HookManager h = hook(2, 2, "PeH3");
        PermissionManager m = PermissionsEx.getPermissionManager();
        permissions(h, "PeH3", (n, k) -> m.getUser(n).has(k), (n, k) -> m.getGroup(n).has(k),
                (n, g) -> Arrays.asList(m.getUser(n).getGroups()).contains(m.getGroup(g)));
        money(h, "PeH3", (n, k) -> Economy.getMoney(n));

        // For a name never seen, setMoney and addMoney have no effect, getMoney is 0 and hasMoney
        // fails even for 0.
        h.setMoney("NeverH3", 5);
        h.addMoney("NeverH3", 5);
        assertEquals(0, h.getMoney("NeverH3"), 0);
        assertFalse(h.hasMoney("NeverH3", 0));
    }

    @Test
    public void zPermissionsAndIConomy() throws Exception {
        HookManager h = hook(3, 3, "ZpH3");
        ZPermissionsPlugin z = (ZPermissionsPlugin) pm.getPlugin("zPermissions");
        // zPermissions membership is checked against the player's primary group only.
        permissions(h, "ZpH3", (n, k) -> z.getPermission("player", n, k), (n, k) -> z.getPermission("group", n, k),
                (n, g) -> g.equals(z.getPlayerPrimaryGroup(n)));
        money(h, "ZpH3", (n, k) -> new Holdings(n).getBalance());
    }

    @Test
    public void vaultOnBothSidesSkippingAnOfflineName() throws Exception {
        HookManager h = hook(4, 4, "VaH3");
        Permission v = Bukkit.getServicesManager().load(Permission.class);
        // Vault's group permission check is made with a null world.
        permissions(h, "VaH3", (n, k) -> v.playerHas(Bukkit.getPlayer(n), k), (n, k) -> v.groupHas((String) null, n, k),
                (n, g) -> Arrays.asList(v.getPlayerGroups(Bukkit.getPlayer(n))).contains(g));
        money(h, "VaH3", (n, k) -> Bukkit.getServicesManager().load(net.milkbowl.vault.economy.Economy.class).getBalance(n));

        // Every call for an offline name is skipped without error, leaving no group.
        h.setGroup("NeverH3", "noneH3");
        h.addGroup("NeverH3", "noneH3");
        h.removeGroup("NeverH3", "vipH3");
        h.addPermissionPlayer("NeverH3", "h3.none");
        h.removePermissionPlayer("NeverH3", "h3.none");
        assertNull(h.getGroup("NeverH3"));
        assertFalse(h.getGroupList().contains("noneH3"));
    }

    @Test
    public void detectionTakesTheFirstEnabledAndTheConstructorsLogIt() throws Exception {
        // Two constructions but only one pair of Hooked lines is expected, so only one of these
        // two logs its choice.
        new HookManager(TestServer.caller(), false, true);
        new HookManager(TestServer.caller());
        assertEquals("INFO Hooked Permissions Plugin: bPermissions\nINFO Hooked Economy Plugin: BOSEconomy\n", log.toString());
        // With the first two of each order disabled, PermissionsEx and Essentials are hooked next.
        disable("bPermissions");
        disable("GroupManager");
        disable("BOSEconomy");
        disable("Craftconomy3");
        log.setLength(0);
        new HookManager(TestServer.caller(), true);
        assertEquals("INFO Hooked Permissions Plugin: PermissionsEx\nINFO Hooked Economy Plugin: Essentials\n", log.toString());
    }

    @Test
    public void withoutAnySupportedPluginSettersDoNothingAndGettersGiveNothing() throws Exception {
        // Five permission plugins include Vault, so together with the first four economies nothing
        // supported is left on either side.
        HookManager h = hook(5, 4, "NoH3");
        h.setGroup("NoH3", "vipH3");
        h.addPermissionGroup("vipH3", "h3.build");
        h.setMoney("NoH3", 10);
        assertNull(h.getGroup("NoH3"));
        assertNull(h.getGroupList());
        assertEquals(0, h.getMoney("NoH3"), 0);
        assertFalse(h.hasMoney("NoH3", 0));
        // With Vault disabled, forceVault only logs a warning and nothing becomes hooked.
        h.forceVault();
        assertTrue(log.toString().endsWith("WARNING Vault not found. Change to Vault failed!\n"));
        assertNull(h.getGroupList());
    }

    @Test
    public void forceVaultSwitchesBothSidesWhenVaultIsEnabled() throws Exception {
        // bPermissions and BOSEconomy are hooked first; after forceVault the writes must land in
        // Vault's registered services.
        HookManager h = hook(0, 0, "FvH3");
        h.forceVault();
        assertTrue(log.toString().endsWith("INFO Changed Hooked Permissions Plugin to Vault\nINFO Changed Hooked Economy Plugin to Vault\n"));
        h.setGroup("FvH3", "vipH3");
        h.setMoney("FvH3", 7);
        Permission v = Bukkit.getServicesManager().load(Permission.class);
        assertEquals("vipH3", v.getPrimaryGroup(Bukkit.getPlayer("FvH3")));
        assertEquals(7, Bukkit.getServicesManager().load(net.milkbowl.vault.economy.Economy.class).getBalance("FvH3"), 0);
    }

    @Test
    public void debugMessageLogsEveryCall() throws Exception {
        TestServer.run("join DbH3");
        HookManager h = new HookManager(TestServer.caller(), false, true);
        // The log is cleared after construction so only the per-call lines are compared.
        log.setLength(0);
        h.setGroup("DbH3", "vipH3");
        h.getGroup("DbH3");
        h.addGroup("DbH3", "vipH3");
        h.removeGroup("DbH3", "vipH3");
        h.addPermissionPlayer("DbH3", "p");
        h.removePermissionPlayer("DbH3", "p");
        h.addPermissionGroup("vipH3", "p");
        h.removePermissionGroup("vipH3", "p");
        h.getGroupList();
        h.setMoney("DbH3", 1);
        h.addMoney("DbH3", 1);
        h.removeMoney("DbH3", 1);
        h.getMoney("DbH3");
        h.hasMoney("DbH3", 1);
        // Joining with "\nINFO " prefixes every line after the first; each call logs one INFO
        // line, with amounts printed as doubles such as 1.0.
        assertEquals(String.join("\nINFO ", "INFO Set Group for Player DbH3: vipH3", "Get Group for Player DbH3",
                "Add Group to Player DbH3: vipH3", "Remove Group for Player DbH3: vipH3", "Add Permission for Player DbH3: p",
                "Remove Permission for Player DbH3: p", "Add Permission for Group vipH3: p", "Remove Permission for Group vipH3: p",
                "Received Group List", "Set Money for Player DbH3: 1.0", "Add Money for Player DbH3: 1.0",
                "Substract Money from Player DbH3: 1.0", "Get Money from Player DbH3", "Check Money for Player DbH3") + "\n",
                log.toString());
    }
}

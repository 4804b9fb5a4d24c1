// Stand-in for the Paper server API (no reachable registry serves it): only what JalraRo calls.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

import stub.server.StubServer;

public final class Bukkit {
    private static StubServer server;

    private Bukkit() {}

    public static void setServer(StubServer running) {
        server = running;
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static ScoreboardManager getScoreboardManager() {
        return server.getScoreboardManager();
    }

    public static Player getPlayer(String name) {
        return server.getOnlinePlayer(name);
    }

    public static Player getPlayer(UUID uuid) {
        return server.getOnlinePlayer(uuid);
    }

    public static OfflinePlayer getOfflinePlayer(String name) {
        return server.getOfflinePlayer(name);
    }

    public static OfflinePlayer getOfflinePlayer(UUID uuid) {
        return server.getOfflinePlayer(uuid);
    }

    /**
     * The holder argument is not passed to the inventory in this stub, unlike Bukkit, where the
     * created inventory's getHolder returns it.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(size, title);
    }
}

// Stand-in for the Paper server (no reachable registry serves it): a player who joined once, online or not.
package stub.server;

import java.io.PrintStream;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Player whose opened inventories are printed to the output rather than shown on a screen; unlike
 * Paper, where a player sees the main scoreboard until one is set, getScoreboard gives null until
 * setScoreboard.
 */
public class StubPlayer extends StubSender implements Player {
    private final UUID uuid;
    private final boolean known;
    boolean online;
    private Scoreboard scoreboard;
    private InventoryView view;

    StubPlayer(String name, UUID uuid, boolean known, PrintStream out) {
        super(name, out);
        this.uuid = uuid;
        this.known = known;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public boolean hasPlayedBefore() {
        return known;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public void setScoreboard(Scoreboard board) {
        scoreboard = board;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    /** Prints the title and each filled slot: item, name and lore. */
    @Override
    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        view = new InventoryView(this, inventory);
        out.println("[" + getName() + "] opens \"" + plain(inventory.getTitle()) + "\"");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                out.println("  slot " + slot + ": " + item.getType() + " \"" + plain(item.getItemMeta().getDisplayName())
                        + "\" " + plain(String.join(" | ", item.getItemMeta().getLore())));
            }
        }
        return view;
    }

    @Override
    public void closeInventory() {
        if (view != null) {
            out.println("[" + getName() + "] closes \"" + plain(view.getTopInventory().getTitle()) + "\"");
            view = null;
        }
    }

    public InventoryView getOpenInventory() {
        return view;
    }
}

// Stand-in for the Paper server API (no reachable registry serves it): only what JalraRo calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent {
    private final InventoryView view;
    private final int rawSlot;

    public InventoryClickEvent(InventoryView view, int rawSlot) {
        this.view = view;
        this.rawSlot = rawSlot;
    }

    public HumanEntity getWhoClicked() {
        return view.getPlayer();
    }

    public InventoryView getView() {
        return view;
    }

    /** Slots below the top inventory's size are its own; higher ones are the player's inventory. */
    public int getRawSlot() {
        return rawSlot;
    }

    /** The stand-in moves no items on a click, so there is nothing to cancel. */
    public void setCancelled(boolean cancel) {
    }
}

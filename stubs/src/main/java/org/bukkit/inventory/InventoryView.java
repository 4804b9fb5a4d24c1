// Stand-in for the Paper server API (no reachable registry serves it): only what JalraRo calls.
package org.bukkit.inventory;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.entity.HumanEntity;

/** An inventory open on a player's screen. */
public class InventoryView {
    private final HumanEntity player;
    private final Inventory top;

    public InventoryView(HumanEntity player, Inventory top) {
        this.player = player;
        this.top = top;
    }

    public HumanEntity getPlayer() {
        return player;
    }

    public Inventory getTopInventory() {
        return top;
    }

    /** The legacy title read as a Component, as Paper does. */
    public Component title() {
        return LegacyComponentSerializer.legacySection().deserialize(top.getTitle());
    }
}

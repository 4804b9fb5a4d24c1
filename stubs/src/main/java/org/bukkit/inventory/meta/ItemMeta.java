// Stand-in for the Paper server API (no reachable registry serves it): only what JalraRo calls.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class ItemMeta {
    private String displayName;
    private List<String> lore = new ArrayList<>();

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    public List<String> getLore() {
        return new ArrayList<>(lore);
    }

    public void setLore(List<String> lines) {
        lore = lines == null ? new ArrayList<>() : new ArrayList<>(lines);
    }
}

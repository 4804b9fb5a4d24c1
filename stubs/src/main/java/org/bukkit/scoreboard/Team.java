// Stand-in for the Paper server API (no reachable registry serves it): only what JalraRo calls.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

import net.kyori.adventure.text.Component;

import org.bukkit.OfflinePlayer;

public class Team {
    private final Set<String> entries = new HashSet<>();
    private Component suffix = Component.empty();

    public void suffix(Component text) {
        suffix = text;
    }

    public Component suffix() {
        return suffix;
    }

    public void addPlayer(OfflinePlayer player) {
        entries.add(player.getName());
    }

    public boolean hasEntry(String entry) {
        return entries.contains(entry);
    }
}

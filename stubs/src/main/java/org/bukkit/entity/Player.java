// Stand-in for the Paper server API (no reachable registry serves it): only what JalraRo calls.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, OfflinePlayer {
    void setScoreboard(Scoreboard scoreboard);
}

// Stand-in for the Paper server API (no reachable registry serves it): only what JalraRo calls.
package org.bukkit.scoreboard;

public class ScoreboardManager {
    public Scoreboard getNewScoreboard() {
        return new Scoreboard();
    }
}

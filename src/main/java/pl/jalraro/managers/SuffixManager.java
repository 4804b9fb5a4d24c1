/*
 * Gives each player a one-member team on a single scoreboard held by this manager and uses that
 * team's suffix to show the player's clan tag after their name.
 */
package pl.jalraro.managers;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

import pl.jalraro.models.Clan;

public class SuffixManager {

    private final Scoreboard scoreboard;

    public SuffixManager() {
        ScoreboardManager manager = Bukkit.getScoreboardManager();
        this.scoreboard = manager.getNewScoreboard();
    }

    public void updateSuffix(Player player, Clan clan) {
        // The scoreboard is this plug-in's own, so the player's name, unique and at most 16
        // characters, names the team alone.
        String teamName = player.getName();
        if (teamName.length() > 16)
            teamName = teamName.substring(0, 16);

        Team team = scoreboard.getTeam(teamName);
        if (team == null) {
            team = scoreboard.registerNewTeam(teamName);
        }

        // For example, tag "red" shows as " [RED]" in yellow, and with no clan the suffix is
        // cleared but the team stays registered.
        if (clan != null) {
            team.suffix(Component.text(" [" + clan.getTag().toUpperCase() + "]", NamedTextColor.YELLOW));
        } else {
            team.suffix(Component.empty());
        }

        // The player is also switched to this scoreboard, replacing whichever one they had.
        team.addPlayer(player);
        player.setScoreboard(scoreboard);
    }

    public void removeSuffix(Player player) {
        updateSuffix(player, null);
    }
}

package pl.jalraro.hooks;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.OfflinePlayer;

import pl.jalraro.JalraRo;
import pl.jalraro.models.Clan;

/**
 * PlaceholderAPI expansion: %jalraro_tag% gives the player's clan tag, upper-cased as everywhere
 * else, or an empty string for a player in no clan.
 */
public class ClanPlaceholder extends PlaceholderExpansion {

    private final JalraRo plugin;

    public ClanPlaceholder(JalraRo plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getIdentifier() {
        return "jalraro";
    }

    @Override
    public String getAuthor() {
        return "JalraRo";
    }

    @Override
    public String getVersion() {
        return "1.0.0";
    }

    @Override
    public String onRequest(OfflinePlayer player, String params) {
        // Any other params give null, so PlaceholderAPI leaves the placeholder as it is.
        if (!params.equals("tag"))
            return null;
        Clan clan = player == null ? null : plugin.getClanManager().getClanByPlayer(player.getUniqueId());
        return clan == null ? "" : clan.getTag().toUpperCase();
    }
}

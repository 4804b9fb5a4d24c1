/*
 * Shows each joining player's clan tag after their name by looking up their clan by UUID and
 * passing it to the suffix manager.
 */
package pl.jalraro.listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import pl.jalraro.JalraRo;
import pl.jalraro.models.Clan;

public class PlayerJoinListener implements Listener {

    private final JalraRo plugin;

    public PlayerJoinListener(JalraRo plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        // This is null when the player has no clan, which clears the suffix.
        Clan clan = plugin.getClanManager().getClanByPlayer(event.getPlayer().getUniqueId());
        plugin.getSuffixManager().updateSuffix(event.getPlayer(), clan);
    }
}

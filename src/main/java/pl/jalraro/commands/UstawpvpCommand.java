/*
 * Toggles a clan's PVP setting for its leader through ClanManager.togglePvp, then reports the
 * resulting state; no arguments are read.
 */
package pl.jalraro.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import pl.jalraro.JalraRo;
import pl.jalraro.models.Clan;

public class UstawpvpCommand implements CommandExecutor {

    private final JalraRo plugin;

    public UstawpvpCommand(JalraRo plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            MessageUtil.error(sender, "Tylko gracz może używać tej komendy.");
            return true;
        }

        Clan clan = plugin.getClanManager().getClanByPlayer(player.getUniqueId());

        if (clan == null) {
            MessageUtil.error(player, "Nie jesteś w żadnym klanie!");
            return true;
        }

        // Any player the Clan counts as a leader may toggle. Players in no clan were already
        // stopped by the null clan check.
        if (!clan.isLeader(player.getUniqueId())) {
            MessageUtil.error(player, "Tylko lider może zmieniać ustawienia PVP!");
            return true;
        }

        plugin.getClanManager().togglePvp(clan.getTag());

        // The flag is read after the toggle, so the message shows the value the Clan object holds
        // once togglePvp has run.
        boolean enabled = clan.isPvpEnabled();

        MessageUtil.success(player, "Knock PVP zostało " + (enabled ? "§aWłączone" : "§cWyłączone") + "§a.");

        return true;
    }
}

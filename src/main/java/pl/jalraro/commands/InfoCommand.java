/*
 * Prints a clan's card by tag: owner name, member names with the count out of 10, allies, and the
 * knock-PVP flag. The lookup is case-blind only as far as getClan makes it. The header always
 * shows the tag upper-cased.
 */
package pl.jalraro.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import pl.jalraro.JalraRo;
import pl.jalraro.models.Clan;

public class InfoCommand implements CommandExecutor {
    private final JalraRo plugin;

    public InfoCommand(JalraRo plugin) { this.plugin = plugin; }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            MessageUtil.error(sender, "Tylko gracz może używać tej komendy.");
            return true;
        }
        Player player = (Player) sender;
        if (args.length < 1) {
            MessageUtil.error(player, "Użycie: /info <tag>");
            return true;
        }

        Clan clan = plugin.getClanManager().getClan(args[0]);
        if (clan == null) {
            MessageUtil.error(player, "Klan §e[" + args[0].toUpperCase() + "] §cnie istnieje!");
            return true;
        }

        List<String> memberNames = new ArrayList<>();
        for (UUID uuid : clan.getMembers()) {
            // getName can be null for a UUID the server has no name for. Such members are left out
            // of the list but still counted. For 3 members with one unknown the line reads
            // "(3/10): a, b".
            String name = Bukkit.getOfflinePlayer(uuid).getName();
            if (name != null) memberNames.add(name);
        }

        player.sendMessage("§6═══════ §eKlan §e[" + clan.getTag().toUpperCase() + "] §6═══════");
        player.sendMessage("§7Założyciel: §f" + Bukkit.getOfflinePlayer(clan.getOwner()).getName());
        player.sendMessage("§7Członkowie §7(" + clan.getMemberCount() + "/10)§7: §f" + String.join(", ", memberNames));
        if (!clan.getAllies().isEmpty()) {
            // Allies are stored as tag strings and printed as stored, without the upper-casing
            // applied to the clan's own tag.
            player.sendMessage("§7Sojusznicy: §f" + String.join(", ", clan.getAllies()));
        } else {
            player.sendMessage("§7Sojusznicy: §cBrak");
        }
        player.sendMessage("§7Knock PVP: " + (clan.isPvpEnabled() ? "§aWłączone" : "§cWyłączone"));
        player.sendMessage("§6═══════════════════════════════");
        return true;
    }
}

/*
 * Shows who a player is: name, online status and, if they have a clan, its tag and their role
 * there. The role is taken in the order owner, then deputy, then plain member.
 */
package pl.jalraro.commands;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import pl.jalraro.JalraRo;
import pl.jalraro.models.Clan;

public class GraczCommand implements CommandExecutor {
    private final JalraRo plugin;

    public GraczCommand(JalraRo plugin) { this.plugin = plugin; }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            MessageUtil.error(sender, "Tylko gracz może używać tej komendy.");
            return true;
        }
        Player player = (Player) sender;
        if (args.length < 1) {
            MessageUtil.error(player, "Użycie: /gracz <gracz>");
            return true;
        }

        // getOfflinePlayer by name always returns an object. The hasPlayedBefore/isOnline test
        // rejects names the server has never seen.
        OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
        if (!target.hasPlayedBefore() && !target.isOnline()) {
            MessageUtil.error(player, "Gracz §f" + args[0] + " §cnie istnieje!");
            return true;
        }

        Clan clan = plugin.getClanManager().getClanByPlayer(target.getUniqueId());

        player.sendMessage("§6═══════ §eInformacje o graczu §6═══════");
        player.sendMessage("§7Gracz: §f" + target.getName());
        player.sendMessage("§7Status: " + (target.isOnline() ? "§aOnline" : "§cOffline"));

        if (clan != null) {
            // The owner test comes first, so a player who is both owner and deputy is shown as
            // Założyciel.
            String role = clan.isOwner(target.getUniqueId()) ? "§cZałożyciel" : clan.isDeputy(target.getUniqueId()) ? "§eZastępca" : "§7Członek";
            player.sendMessage("§7Klan: §e[" + clan.getTag().toUpperCase() + "]");
            player.sendMessage("§7Rola: " + role);
        } else {
            player.sendMessage("§7Klan: §cBrak");
        }
        player.sendMessage("§6═══════════════════════════════");
        return true;
    }
}

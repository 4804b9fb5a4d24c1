/*
 * Lets a clan leader invite an online player who belongs to no clan. After the checks,
 * ClanManager.setInvite stores the clan tag against the target's UUID, and the target is told
 * which /dolacz command accepts it. No clan membership changes here.
 */
package pl.jalraro.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import pl.jalraro.JalraRo;
import pl.jalraro.models.Clan;

public class ZaprosCommand implements CommandExecutor {

    private final JalraRo plugin;

    public ZaprosCommand(JalraRo plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            MessageUtil.error(sender, "Tylko gracz może używać tej komendy.");
            return true;
        }

        if (args.length < 1) {
            MessageUtil.error(player, "Użycie: /zapros <gracz>");
            return true;
        }

        Clan clan = plugin.getClanManager().getClanByPlayer(player.getUniqueId());

        if (clan == null) {
            MessageUtil.error(player, "Nie jesteś w żadnym klanie!");
            return true;
        }

        if (!clan.isLeader(player.getUniqueId())) {
            MessageUtil.error(player, "Tylko lider lub zastępca może zapraszać graczy!");
            return true;
        }

        // Only getMemberCount is checked. With 9 members an invite goes out; with 10 it is
        // refused.
        if (clan.getMemberCount() >= 10) {
            MessageUtil.error(player, "Klan jest pełny! (max 10 graczy)");
            return true;
        }

        // Only online players can be invited, since getPlayer does not resolve offline names.
        Player target = Bukkit.getPlayer(args[0]);

        if (target == null) {
            MessageUtil.error(player, "Gracz §f" + args[0] + " §cnie jest online!");
            return true;
        }

        // Membership is checked through ClanManager rather than this clan, so belonging to any
        // clan blocks the invite.
        if (plugin.getClanManager().isInClan(target.getUniqueId())) {
            MessageUtil.error(player, "Ten gracz już jest w klanie!");
            return true;
        }

        // Set invite
        plugin.getClanManager().setInvite(target.getUniqueId(), clan.getTag());

        MessageUtil.success(player, "Zaproszono §f" + target.getName() + " §ado klanu!");
        MessageUtil.info(target, "§f" + player.getName() + " §ezaprasza Cię do klanu §e[" + clan.getTag().toUpperCase() + "]§e! Użyj §f/dolacz " + clan.getTag() + " §eaby dołączyć.");

        return true;
    }
}

/*
 * Removes a member from the sender's clan by name, and works for offline targets too. The name is
 * resolved with getOfflinePlayer and checked against membership and rank, then
 * ClanManager.removeMember drops the UUID. If the kicked player is online, their suffix is cleared
 * and they are notified.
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

public class WyrzucCommand implements CommandExecutor {

    private final JalraRo plugin;

    public WyrzucCommand(JalraRo plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            MessageUtil.error(sender, "Tylko gracz może używać tej komendy.");
            return true;
        }

        if (args.length < 1) {
            MessageUtil.error(player, "Użycie: /wyrzuc <gracz>");
            return true;
        }

        Clan clan = plugin.getClanManager().getClanByPlayer(player.getUniqueId());

        if (clan == null) {
            MessageUtil.error(player, "Nie jesteś w żadnym klanie!");
            return true;
        }

        if (!clan.isLeader(player.getUniqueId())) {
            MessageUtil.error(player, "Tylko lider lub zastępca może wyrzucać graczy!");
            return true;
        }

        // getOfflinePlayer returns an object even for unknown names, so the next check decides
        // existence. A name that has never joined and is not online is rejected.
        OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);

        if (!target.hasPlayedBefore() && !target.isOnline()) {
            MessageUtil.error(player, "Gracz §f" + args[0] + " §cnie istnieje!");
            return true;
        }

        if (!clan.isMember(target.getUniqueId())) {
            MessageUtil.error(player, "Ten gracz nie jest w Twoim klanie!");
            return true;
        }

        // The owner can never be kicked, whoever asks.
        if (clan.isOwner(target.getUniqueId())) {
            MessageUtil.error(player, "Nie możesz wyrzucić założyciela!");
            return true;
        }

        // Deputies can be removed only by the owner. A plain member can be removed by any leader.
        if (clan.isDeputy(target.getUniqueId()) && !clan.isOwner(player.getUniqueId())) {
            MessageUtil.error(player, "Tylko założyciel może wyrzucić zastępcę!");
            return true;
        }

        // Remove member
        plugin.getClanManager().removeMember(clan.getTag(), target.getUniqueId());

        // Notify kicked player if online
        Player onlineTarget = Bukkit.getPlayer(target.getUniqueId());
        // The online Player is looked up by UUID because the suffix call and the messages take a
        // Player, not an OfflinePlayer.
        if (onlineTarget != null) {
            plugin.getSuffixManager().removeSuffix(onlineTarget);
            MessageUtil.info(onlineTarget, "Zostałeś wyrzucony z klanu §e[" + clan.getTag().toUpperCase() + "]§e.");
        }

        MessageUtil.success(player, "Wyrzucono §f" + target.getName() + " §az klanu.");

        return true;
    }
}

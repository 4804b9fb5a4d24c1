/*
 * Lets a player join a clan by tag using a pending invite. The player must not be in a clan and
 * must hold an invite whose tag matches the argument, ignoring case. The clan must still exist and
 * have fewer than 10 members. On success the invite is used up, the player is added and given the
 * clan suffix, and every other online member is told.
 */
package pl.jalraro.commands;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import pl.jalraro.JalraRo;
import pl.jalraro.models.Clan;

public class DolaczCommand implements CommandExecutor {
    private final JalraRo plugin;

    public DolaczCommand(JalraRo plugin) { this.plugin = plugin; }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            MessageUtil.error(sender, "Tylko gracz może używać tej komendy.");
            return true;
        }
        Player player = (Player) sender;
        if (args.length < 1) {
            MessageUtil.error(player, "Użycie: /dolacz <tag>");
            return true;
        }

        if (plugin.getClanManager().isInClan(player.getUniqueId())) {
            MessageUtil.error(player, "Jesteś już w klanie! Najpierw go opuść.");
            return true;
        }

        // The invite is kept as a tag string, so the check below uses equalsIgnoreCase: an invite
        // to "abc" accepts "/dolacz ABC".
        String invite = plugin.getClanManager().getInvite(player.getUniqueId());
        if (invite == null || !invite.equalsIgnoreCase(args[0])) {
            MessageUtil.error(player, "Nie masz zaproszenia do klanu §e[" + args[0].toUpperCase() + "]§c!");
            return true;
        }

        Clan clan = plugin.getClanManager().getClan(args[0]);
        if (clan == null) {
            MessageUtil.error(player, "Ten klan już nie istnieje.");
            // An invite to a clan that no longer exists is dropped so it cannot be matched again.
            plugin.getClanManager().removeInvite(player.getUniqueId());
            return true;
        }

        // A full clan is refused without removing the invite. With 10 members the join is
        // rejected, and the player can retry after someone leaves.
        if (clan.getMemberCount() >= 10) {
            MessageUtil.error(player, "Klan jest teraz pełny! (max 10 graczy)");
            return true;
        }

        plugin.getClanManager().removeInvite(player.getUniqueId());
        // Passes the clan's stored tag, not the typed argument, so the member is filed under the
        // clan's own spelling.
        plugin.getClanManager().addMember(clan.getTag(), player.getUniqueId());
        plugin.getSuffixManager().updateSuffix(player, clan);

        MessageUtil.success(player, "Dołączyłeś do klanu §e[" + clan.getTag().toUpperCase() + "]§a!");

        // Members who are offline (getPlayer returns null) get no notice, and the joiner is
        // skipped by the equals check.
        for (UUID uuid : clan.getMembers()) {
            Player member = Bukkit.getPlayer(uuid);
            if (member != null && !member.equals(player)) {
                MessageUtil.info(member, "§f" + player.getName() + " §edołączył do klanu!");
            }
        }
        return true;
    }
}

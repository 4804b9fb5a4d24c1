/*
 * Deletes the sender's clan when the sender is its owner. Online members lose their suffix and are
 * told of the disbanding, and then ClanManager.deleteClan removes the clan by tag.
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

public class UsunCommand implements CommandExecutor {

    private final JalraRo plugin;

    public UsunCommand(JalraRo plugin) {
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

        if (!clan.isOwner(player.getUniqueId())) {
            MessageUtil.error(player, "Tylko założyciel może usunąć klan!");
            return true;
        }

        // The tag is kept in a local so the final message can still use it after deleteClan.
        String tag = clan.getTag();

        // Remove suffix from all members and notify
        for (UUID uuid : clan.getMembers()) {
            // Offline members are skipped, so their suffix is not touched here. The loop runs
            // before deleteClan, while the clan's member list is still being read.
            Player member = Bukkit.getPlayer(uuid);
            if (member != null) {
                plugin.getSuffixManager().removeSuffix(member);
                MessageUtil.info(member, "Klan §e[" + tag.toUpperCase() + "]§e został rozwiązany.");
            }
        }

        // Delete clan
        plugin.getClanManager().deleteClan(tag);

        MessageUtil.success(player, "Usunięto klan §e[" + tag.toUpperCase() + "]§a.");

        return true;
    }
}

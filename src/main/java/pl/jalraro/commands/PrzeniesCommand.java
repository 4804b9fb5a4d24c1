/*
 * Handles the ownership-transfer command. A player who owns their clan names an online member, and
 * ClanManager.transferOwner hands ownership to that member. Each failed check sends an error and
 * returns true, so Bukkit never prints the command's usage text. After a successful transfer, both
 * players are told.
 */
package pl.jalraro.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import pl.jalraro.JalraRo;
import pl.jalraro.models.Clan;

public class PrzeniesCommand implements CommandExecutor {

    /**
     * Shared plugin instance, used only to reach the ClanManager.
     */
    private final JalraRo plugin;

    public PrzeniesCommand(JalraRo plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            MessageUtil.error(sender, "Tylko gracz może używać tej komendy.");
            return true;
        }

        // Only args[0] is read; any further arguments are ignored.
        if (args.length < 1) {
            MessageUtil.error(player, "Użycie: /przenies <gracz>");
            return true;
        }

        Clan clan = plugin.getClanManager().getClanByPlayer(player.getUniqueId());

        if (clan == null) {
            MessageUtil.error(player, "Nie jesteś w żadnym klanie!");
            return true;
        }

        if (!clan.isOwner(player.getUniqueId())) {
            MessageUtil.error(player, "Tylko założyciel może przenosić własność klanu!");
            return true;
        }

        // Bukkit.getPlayer resolves only online players, so an offline member cannot receive
        // ownership.
        Player target = Bukkit.getPlayer(args[0]);

        if (target == null) {
            MessageUtil.error(player, "Gracz §f" + args[0] + " §cnie jest online!");
            return true;
        }

        if (!clan.isMember(target.getUniqueId())) {
            MessageUtil.error(player, "Ten gracz nie jest w Twoim klanie!");
            return true;
        }

        // This runs after the membership test. An owner who names themselves passes that test and
        // is stopped here.
        if (target.equals(player)) {
            MessageUtil.error(player, "Nie możesz przenieść własności na siebie!");
            return true;
        }

        // Transfer ownership
        plugin.getClanManager().transferOwner(clan.getTag(), target.getUniqueId());

        MessageUtil.success(player, "Przeniesiono własność klanu na §f" + target.getName() + "§a.");
        MessageUtil.info(target, "§f" + player.getName() + " §eprzekazał Ci własność klanu §e[" + clan.getTag().toUpperCase() + "]§e!");

        return true;
    }
}

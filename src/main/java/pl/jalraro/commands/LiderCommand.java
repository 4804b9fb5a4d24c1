/*
 * Lets a clan owner grant or take away deputy rank for an online member of the same clan. Each
 * call toggles the rank. The checks run in order: sender is a player, an argument is given, the
 * sender is in a clan, the sender is the owner, the target is online, the target is in the clan,
 * and the target is not the owner. Each failed check stops the command with its own message.
 */
package pl.jalraro.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import pl.jalraro.JalraRo;
import pl.jalraro.models.Clan;

public class LiderCommand implements CommandExecutor {
    private final JalraRo plugin;

    public LiderCommand(JalraRo plugin) { this.plugin = plugin; }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            MessageUtil.error(sender, "Tylko gracz może używać tej komendy.");
            return true;
        }
        Player player = (Player) sender;
        if (args.length < 1) {
            MessageUtil.error(player, "Użycie: /lider <gracz>");
            return true;
        }

        Clan clan = plugin.getClanManager().getClanByPlayer(player.getUniqueId());
        if (clan == null) {
            MessageUtil.error(player, "Nie jesteś w żadnym klanie!");
            return true;
        }
        if (!clan.isOwner(player.getUniqueId())) {
            MessageUtil.error(player, "Tylko założyciel może zarządzać zastępcami!");
            return true;
        }

        // Bukkit.getPlayer by name only finds online players, so deputies who are offline cannot
        // be changed.
        Player target = Bukkit.getPlayer(args[0]);
        if (target == null) {
            MessageUtil.error(player, "Gracz §f" + args[0] + " §cnie jest online!");
            return true;
        }
        if (!clan.isMember(target.getUniqueId())) {
            MessageUtil.error(player, "Ten gracz nie jest w Twoim klanie!");
            return true;
        }
        // The owner is also a member, so naming oneself passes the membership check. This test
        // stops the owner from toggling their own role.
        if (target.equals(player)) {
            MessageUtil.error(player, "Nie możesz zmieniać własnej roli!");
            return true;
        }

        // Read before the toggle because toggleDeputy flips the state. A current deputy gets the
        // "taken away" messages and anyone else gets the "granted" ones.
        boolean wasDeputy = clan.isDeputy(target.getUniqueId());
        plugin.getClanManager().toggleDeputy(clan.getTag(), target.getUniqueId());

        if (wasDeputy) {
            MessageUtil.success(player, "Odebrano rangę zastępcy graczowi §f" + target.getName() + "§a.");
            MessageUtil.info(target, "Odebrano Ci rangę §eZastępcy §ew klanie §e[" + clan.getTag().toUpperCase() + "]§e.");
        } else {
            MessageUtil.success(player, "Nadano rangę zastępcy graczowi §f" + target.getName() + "§a.");
            MessageUtil.info(target, "Otrzymałeś rangę §eZastępcy §ew klanie §e[" + clan.getTag().toUpperCase() + "]§e!");
        }
        return true;
    }
}

/*
 * Lets a non-owner leave their clan. Owners are refused and sent to /przenies or /usun, so a clan
 * is never left without its owner. On leaving, the player is removed, their suffix is cleared, and
 * the owner is told if online.
 */
package pl.jalraro.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import pl.jalraro.JalraRo;
import pl.jalraro.models.Clan;

public class OpuscCommand implements CommandExecutor {
    private final JalraRo plugin;

    public OpuscCommand(JalraRo plugin) { this.plugin = plugin; }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            MessageUtil.error(sender, "Tylko gracz może używać tej komendy.");
            return true;
        }
        Player player = (Player) sender;
        Clan clan = plugin.getClanManager().getClanByPlayer(player.getUniqueId());
        if (clan == null) {
            MessageUtil.error(player, "Nie jesteś w żadnym klanie!");
            return true;
        }
        if (clan.isOwner(player.getUniqueId())) {
            MessageUtil.error(player, "Założyciel nie może opuścić klanu. Użyj /przenies lub /usun.");
            return true;
        }

        // The tag is saved before removal so the confirmation can still name the clan.
        String tag = clan.getTag();
        plugin.getClanManager().removeMember(tag, player.getUniqueId());
        plugin.getSuffixManager().removeSuffix(player);

        MessageUtil.success(player, "Opuściłeś klan §e[" + tag.toUpperCase() + "]§a.");

        // The owner is looked up after removal. The leaver can never be the owner, so the owner
        // field still points at someone in the clan.
        Player owner = Bukkit.getPlayer(clan.getOwner());
        if (owner != null) {
            MessageUtil.info(owner, "§f" + player.getName() + " §eOpuścił klan.");
        }
        return true;
    }
}

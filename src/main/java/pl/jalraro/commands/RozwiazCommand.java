/*
 * Handles ending an alliance. A clan leader names an allied clan's tag, ClanManager.removeAlly
 * drops the link, and the other clan's owner is told if online. The sender's clan, the sender's
 * leadership and the alliance are checked first; each failure ends with an error and a true
 * return.
 */
package pl.jalraro.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import pl.jalraro.JalraRo;
import pl.jalraro.models.Clan;

public class RozwiazCommand implements CommandExecutor {

    private final JalraRo plugin;

    public RozwiazCommand(JalraRo plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            MessageUtil.error(sender, "Tylko gracz może używać tej komendy.");
            return true;
        }

        if (args.length < 1) {
            MessageUtil.error(player, "Użycie: /rozwiaz <tag>");
            return true;
        }

        Clan myClan = plugin.getClanManager().getClanByPlayer(player.getUniqueId());

        if (myClan == null) {
            MessageUtil.error(player, "Nie jesteś w żadnym klanie!");
            return true;
        }

        // The gate is isLeader, not isOwner, so any player the Clan counts as a leader may break
        // alliances.
        if (!myClan.isLeader(player.getUniqueId())) {
            MessageUtil.error(player, "Tylko lider może zarządzać sojuszami!");
            return true;
        }

        Clan targetClan = plugin.getClanManager().getClan(args[0]);

        // An unknown tag and a clan that exists but is not allied get the same message. The
        // alliance test uses the tag exactly as typed, while removeAlly gets the stored tag.
        if (targetClan == null || !myClan.isAlly(args[0])) {
            MessageUtil.error(player, "Nie jesteście sojusznikami z klanem §e[" + args[0].toUpperCase() + "]§c!");
            return true;
        }

        // Remove ally
        plugin.getClanManager().removeAlly(myClan.getTag(), targetClan.getTag());

        MessageUtil.success(player, "Rozwiązano sojusz z klanem §e[" + targetClan.getTag().toUpperCase() + "]§a.");

        // Notify target clan leader
        Player targetLeader = Bukkit.getPlayer(targetClan.getOwner());
        if (targetLeader != null) {
            MessageUtil.info(targetLeader, "Klan §e[" + myClan.getTag().toUpperCase() + "] §erozwiązał sojusz z Wami.");
        }

        return true;
    }
}

/*
 * Handles both proposing and accepting an alliance with one command. A clan leader names another
 * clan's tag, and the call either accepts a request ClanManager already holds for the pair or
 * records a new one. Validation comes first: the sender's own clan, leadership, an existing
 * target, not the same clan, and not already allied. After that, hasAllyRequest picks the branch.
 * New requests are announced to the target's online owner and deputies, with a hint to run this
 * same command with the sender's tag.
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

public class SojuszCommand implements CommandExecutor {

    private final JalraRo plugin;

    public SojuszCommand(JalraRo plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            MessageUtil.error(sender, "Tylko gracz może używać tej komendy.");
            return true;
        }

        if (args.length < 1) {
            MessageUtil.error(player, "Użycie: /sojusz <tag>");
            return true;
        }

        Clan myClan = plugin.getClanManager().getClanByPlayer(player.getUniqueId());

        if (myClan == null) {
            MessageUtil.error(player, "Nie jesteś w żadnym klanie!");
            return true;
        }

        if (!myClan.isLeader(player.getUniqueId())) {
            MessageUtil.error(player, "Tylko lider może zarządzać sojuszami!");
            return true;
        }

        Clan targetClan = plugin.getClanManager().getClan(args[0]);

        if (targetClan == null) {
            MessageUtil.error(player, "Klan §e[" + args[0].toUpperCase() + "] §cnie istnieje!");
            return true;
        }

        // Tags are compared case-insensitively, so the sender's own tag typed in another letter
        // case is still rejected.
        if (targetClan.getTag().equalsIgnoreCase(myClan.getTag())) {
            MessageUtil.error(player, "Nie możesz zawrzeć sojuszu z własnym klanem!");
            return true;
        }

        if (myClan.isAlly(targetClan.getTag())) {
            MessageUtil.error(player, "Jesteście już sojusznikami!");
            return true;
        }

        // Check for a pending ally request
        if (plugin.getClanManager().hasAllyRequest(myClan.getTag(), targetClan.getTag())) {
            // Accept ally request
            plugin.getClanManager().acceptAlly(myClan.getTag(), targetClan.getTag());

            // This branch is reached only when hasAllyRequest reports a request for the pair in
            // the order (own tag, target tag). acceptAlly gets the same order, and the success
            // message is sent only after it runs.
            MessageUtil.success(player, "Sojusz z klanem §e[" + targetClan.getTag().toUpperCase() + "] §azostał zawarty!");

            // Notify target clan leader
            Player targetLeader = Bukkit.getPlayer(targetClan.getOwner());
            if (targetLeader != null) {
                MessageUtil.success(targetLeader, "Klan §e[" + myClan.getTag().toUpperCase() + "] §aakceptował sojusz!");
            }
        } else {
            // Send ally request
            plugin.getClanManager().sendAllyRequest(myClan.getTag(), targetClan.getTag());

            // This branch is reached when no request is pending. sendAllyRequest takes the
            // sender's tag first, the reverse of the order the target leader's own call would use
            // to query it.
            MessageUtil.success(player, "Wysłano prośbę o sojusz do klanu §e[" + targetClan.getTag().toUpperCase() + "]§a.");

            // Notify target clan leader and deputies
            Player targetLeader = Bukkit.getPlayer(targetClan.getOwner());
            if (targetLeader != null) {
                MessageUtil.info(targetLeader, "Klan §e[" + myClan.getTag().toUpperCase() + "] §eproponuje sojusz! Użyj §f/sojusz " + myClan.getTag() + " §eaby zaakceptować.");
            }

            // Deputies get the same hint as the owner. Offline deputies are skipped because
            // getPlayer returns null for them.
            for (UUID uuid : targetClan.getDeputies()) {
                Player deputy = Bukkit.getPlayer(uuid);
                if (deputy != null) {
                    MessageUtil.info(deputy, "Klan §e[" + myClan.getTag().toUpperCase() + "] §eproponuje sojusz! Użyj §f/sojusz " + myClan.getTag() + " §eaby zaakceptować.");
                }
            }
        }

        return true;
    }
}

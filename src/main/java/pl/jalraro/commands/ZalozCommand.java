/*
 * Creates a clan with the given tag and makes the sender its founder. It first checks the tag's
 * length and characters, that the sender is in no clan, and that the tag is free. The new clan is
 * then fetched back so the founder's suffix can be set.
 */
package pl.jalraro.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import pl.jalraro.JalraRo;

public class ZalozCommand implements CommandExecutor {

    private final JalraRo plugin;

    public ZalozCommand(JalraRo plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            MessageUtil.error(sender, "Tylko gracz może używać tej komendy.");
            return true;
        }

        if (args.length < 1) {
            MessageUtil.error(player, "Użycie: /zaloz <tag>");
            return true;
        }

        // Length is checked before characters. "a" fails on length, "abc_1" passes length but
        // fails the letters-and-digits pattern, and "Ab12" passes both.
        String tag = args[0];

        // Check tag length
        if (tag.length() < 2 || tag.length() > 6) {
            MessageUtil.error(player, "Tag musi mieć od 2 do 6 znaków!");
            return true;
        }

        // Check if tag contains only letters and numbers
        if (!tag.matches("[a-zA-Z0-9]+")) {
            MessageUtil.error(player, "Tag może zawierać tylko litery i cyfry!");
            return true;
        }

        // Check if already in clan
        if (plugin.getClanManager().isInClan(player.getUniqueId())) {
            MessageUtil.error(player, "Jesteś już w klanie!");
            return true;
        }

        // Check if tag already taken
        if (plugin.getClanManager().clanExists(tag)) {
            // clanExists gets the raw tag, so case handling is left to ClanManager.
            MessageUtil.error(player, "Klan o tym tagu już istnieje!");
            return true;
        }

        // Create clan
        plugin.getClanManager().createClan(tag, player.getUniqueId());

        // Set suffix for the creator
        plugin.getSuffixManager().updateSuffix(player, plugin.getClanManager().getClanByPlayer(player.getUniqueId()));

        // The tag is shown uppercased but is passed to createClan exactly as typed.
        MessageUtil.success(player, "Utworzono klan §e[" + tag.toUpperCase() + "]§a!");

        return true;
    }
}

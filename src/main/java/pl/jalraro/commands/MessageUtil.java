/*
 * Adds the shared PREFIX to every plugin message, with §r resetting its colours, then a colour per
 * kind: red for error, green for success, yellow for info, and none for send.
 */
package pl.jalraro.commands;

import org.bukkit.command.CommandSender;

/** Utility do wysyłania czytelnych wiadomości prefixowanych */
public class MessageUtil {
    public static final String PREFIX = "§6[§eKlany§6] §r";

    public static void send(CommandSender sender, String msg) {
        sender.sendMessage(PREFIX + msg);
    }

    public static void error(CommandSender sender, String msg) {
        sender.sendMessage(PREFIX + "§c" + msg);
    }

    public static void success(CommandSender sender, String msg) {
        sender.sendMessage(PREFIX + "§a" + msg);
    }

    public static void info(CommandSender sender, String msg) {
        sender.sendMessage(PREFIX + "§e" + msg);
    }
}

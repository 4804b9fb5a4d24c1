// Stand-in for the Paper server (no reachable registry serves it): the console, or anyone a message can be sent to.
package stub.server;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;

public class StubSender implements CommandSender {
    private final String name;
    protected final PrintStream out;
    private final List<String> messages = new ArrayList<>();

    public StubSender(String name, PrintStream out) {
        this.name = name;
        this.out = out;
    }

    /** Prints the message as [NAME] text, without its § colour codes, and keeps it. */
    @Override
    public void sendMessage(String message) {
        String text = plain(message);
        messages.add(text);
        out.println("[" + name + "] " + text);
    }

    @Override
    public String getName() {
        return name;
    }

    /** Every message sent so far, without colour codes. */
    public List<String> messages() {
        return messages;
    }

    static String plain(String text) {
        return text == null ? null : text.replaceAll("§.", "");
    }
}

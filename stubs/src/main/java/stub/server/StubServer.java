// Stand-in for the Paper server (no reachable registry serves it): a small console server that
// loads one plug-in as a real server does (plugin.yml, main class, onEnable/onDisable) and lets a
// person act as players by typing lines. Tests drive the same server through its Java API.
package stub.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import me.clip.placeholderapi.PlaceholderAPIPlugin;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;
import org.yaml.snakeyaml.Yaml;

public class StubServer {
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final Map<String, StubPlayer> players = new LinkedHashMap<>(); // lower-case name -> player who joined
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final StubSender console;
    private JavaPlugin plugin;

    private StubServer(PrintStream out) {
        this.out = out;
        this.console = new StubSender("CONSOLE", out);
    }

    /**
     * Loads PlaceholderAPI, then the plug-in whose plugin.yml and classes the loader holds, with
     * plugins/NAME/ under the folder as its data folder, and enables it.
     */
    public static StubServer start(File folder, ClassLoader loader, PrintStream out) throws Exception {
        StubServer server = new StubServer(out);
        Bukkit.setServer(server);
        server.pluginManager.addPlugin(new PlaceholderAPIPlugin());
        Map<?, ?> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IllegalArgumentException("No plugin.yml found");
            }
            description = new Yaml().load(in);
        }
        String name = String.valueOf(description.get("name"));
        if (description.get("commands") instanceof Map<?, ?> declared) {
            for (Object command : declared.keySet()) {
                server.commands.put(command.toString().toLowerCase(), new PluginCommand());
            }
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main")), true, loader)
                .getDeclaredConstructor().newInstance();
        plugin.init(name, new File(folder, "plugins/" + name), server.commands, out);
        server.pluginManager.addPlugin(plugin);
        out.println("Enabling " + name + " v" + description.get("version"));
        try {
            plugin.onEnable();
            server.plugin = plugin;
        } catch (RuntimeException e) {
            // A real server disables a plug-in whose onEnable fails.
            out.println("Error occurred while enabling " + name);
            e.printStackTrace(out);
            plugin.onDisable();
        }
        return server;
    }

    public void stop() {
        if (plugin != null) {
            plugin.onDisable();
            plugin = null;
        }
    }

    /** The player comes online with the UUID that an offline-mode server derives from the name. */
    public StubPlayer join(String name) {
        StubPlayer player = players.computeIfAbsent(name.toLowerCase(), key -> new StubPlayer(name, offlineUuid(name), true, out));
        player.online = true;
        out.println(player.getName() + " joined the game");
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(String name) {
        StubPlayer player = getOnlinePlayer(name);
        if (player != null) {
            player.closeInventory();
            player.online = false;
            out.println(player.getName() + " left the game");
        }
    }

    /** Runs "/command args..." as the online player, or as the console when the name is null. */
    public void run(String name, String line) {
        CommandSender sender = name == null ? console : getOnlinePlayer(name);
        if (sender == null) {
            out.println(name + " is not online");
            return;
        }
        String[] words = line.trim().substring(1).split("\\s+");
        PluginCommand command = plugin == null ? null : commands.get(words[0].toLowerCase());
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command: /" + words[0]);
            return;
        }
        command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** The player clicks a raw slot of the inventory open on their screen. */
    public void click(String name, int slot) {
        StubPlayer player = getOnlinePlayer(name);
        if (player == null || player.getOpenInventory() == null) {
            out.println(name + " has no inventory open");
            return;
        }
        pluginManager.callEvent(new InventoryClickEvent(player.getOpenInventory(), slot));
    }

    public String papi(String name, String text) {
        return ((PlaceholderAPIPlugin) pluginManager.getPlugin("PlaceholderAPI")).setPlaceholders(getOfflinePlayer(name), text);
    }

    /** The name-tag suffix that the scoreboard the player sees gives them, without colours. */
    public String suffix(String name) {
        StubPlayer player = players.get(name.toLowerCase());
        Team team = player == null || player.getScoreboard() == null ? null : player.getScoreboard().getEntryTeam(player.getName());
        return team == null ? "" : StubSender.plain(LegacyComponentSerializer.legacySection().serialize(team.suffix()));
    }

    public StubSender console() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public StubPlayer getOnlinePlayer(String name) {
        StubPlayer player = players.get(name.toLowerCase());
        return player != null && player.online ? player : null;
    }

    public StubPlayer getOnlinePlayer(UUID uuid) {
        for (StubPlayer player : players.values()) {
            if (player.online && player.getUniqueId().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    /** A player who never joined is still given, by name with the offline-mode UUID, by UUID with no name. */
    public OfflinePlayer getOfflinePlayer(String name) {
        StubPlayer player = players.get(name.toLowerCase());
        return player != null ? player : new StubPlayer(name, offlineUuid(name), false, out);
    }

    private static UUID offlineUuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public OfflinePlayer getOfflinePlayer(UUID uuid) {
        for (StubPlayer player : players.values()) {
            if (player.getUniqueId().equals(uuid)) {
                return player;
            }
        }
        return new StubPlayer(null, uuid, false, out);
    }

    /** One console line: join, quit, click, papi, list, "NAME /command ..." or "/command ...". */
    public void handle(String line) {
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "join" -> join(words[1]);
            case "quit" -> quit(words[1]);
            case "click" -> click(words[1], Integer.parseInt(words[2]));
            case "papi" -> out.println(papi(words[1], words.length > 2 ? words[2] : ""));
            case "list" -> players.values().stream().filter(OfflinePlayer::isOnline)
                    .forEach(player -> out.println(player.getName() + suffix(player.getName())));
            default -> {
                if (line.startsWith("/")) {
                    run(null, line);
                } else if (words.length > 1 && words[1].startsWith("/")) {
                    run(words[0], line.substring(words[0].length()));
                } else {
                    out.println("Unknown line. Use: join NAME, quit NAME, NAME /command, /command, click NAME SLOT, papi NAME TEXT, list, stop");
                }
            }
        }
    }

    /** Starts the server with the plug-in jar given, reads lines until "stop" or the end of input. */
    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("Usage: StubServer <plugin.jar>");
            System.exit(2);
        }
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StubServer.class.getClassLoader());
        StubServer server = start(new File("."), loader, out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                if (!line.isBlank()) {
                    server.handle(line.trim());
                }
            } catch (RuntimeException e) {
                e.printStackTrace(out);
            }
        }
        server.stop();
    }
}

package pl.jalraro;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import stub.server.StubPlayer;
import stub.server.StubServer;

/**
 * Starts the stand-in server on the plug-in's plugin.yml and classes, as a real server loads it.
 */
abstract class ServerTest {

    @TempDir
    File folder;
    final ByteArrayOutputStream log = new ByteArrayOutputStream();
    StubServer server;

    @BeforeEach
    void start() throws Exception {
        server = StubServer.start(folder, getClass().getClassLoader(), new PrintStream(log, true, StandardCharsets.UTF_8));
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    void restart() throws Exception {
        stop();
        start();
    }

    /** Runs the command as the player (the console for null) and returns what it was sent. */
    String run(String name, String line) {
        List<String> got = name == null ? server.console().messages() : messages(name);
        int before = got.size();
        server.run(name, line);
        return String.join("\n", got.subList(before, got.size()));
    }

    List<String> messages(String name) {
        return ((StubPlayer) server.getOfflinePlayer(name)).messages();
    }

    String lastMessage(String name) {
        List<String> got = messages(name);
        return got.isEmpty() ? "" : got.get(got.size() - 1);
    }

    /** The owner founds the clan; each member joins the server, is invited and joins the clan. */
    void clan(String owner, String tag, String... members) {
        server.join(owner);
        run(owner, "/zaloz " + tag);
        for (String member : members) {
            server.join(member);
            run(owner, "/zapros " + member);
            run(member, "/dolacz " + tag);
        }
    }

    String clansFile() throws IOException {
        return Files.readString(new File(folder, "plugins/JalraRo/clans.yml").toPath());
    }
}

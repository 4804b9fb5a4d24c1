/*
 * Drives the plug-in end to end on the stub server, with one test for each job a player can do.
 * Each test builds clans with the inherited clan helper, runs slash commands or panel clicks as
 * named players, and checks the text those players were sent, their name suffixes, PlaceholderAPI
 * output or the saved clans.yml. restart() stops the server and starts a new one on the same
 * temporary folder, so anything that survives it was saved on stop and loaded on start.
 */
package pl.jalraro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

/** One test a job, each through the commands and clicks that a player uses. */
class JobsTest extends ServerTest {

    @Test
    void startRegistersEveryCommandAndStopSavesWhatTheNextStartLoads() throws Exception {
        // The plug-in is looked up by the name it is registered under, which is the name the log
        // line below also carries.
        JavaPlugin plugin = (JavaPlugin) server.getPluginManager().getPlugin("JalraRo");
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            // The "commands" map of plugin.yml is keyed by command name, so its size is the number
            // of declared commands and each key is a name getCommand accepts.
            Map<?, ?> commands = (Map<?, ?>) new Yaml().<Map<?, ?>>load(in).get("commands");
            assertEquals(14, commands.size());
            for (Object command : commands.keySet()) {
                // The command name is the failure message, so a command declared in plugin.yml but
                // never given an executor is named in the report.
                assertNotNull(plugin.getCommand(command.toString()).getExecutor(), command.toString());
            }
        }
        assertTrue(log.toString().contains("JalraRo v1.0.0 uruchomiony!"));

        clan("Ala", "ABC", "Ola");
        clan("Ela", "DEF");
        run("Ala", "/lider Ola");
        run("Ala", "/ustawpvp");
        run("Ala", "/sojusz DEF");
        run("Ela", "/sojusz ABC");
        // The new server has nobody online, so Ala and Ola must join again before any command can
        // be run as them or list them.
        restart();
        server.join("Ala");
        server.join("Ola");
        String info = run("Ala", "/info ABC");
        assertTrue(info.contains("Członkowie (2/10): Ala, Ola"), info);
        // Ally tags are stored lowercase by Clan, so the DEF alliance is listed as "def".
        assertTrue(info.contains("Sojusznicy: def"), info);
        assertTrue(info.contains("Knock PVP: Włączone"), info);
        // The deputy role that /lider gave before the restart must come back from the saved file
        // too.
        assertTrue(run("Ala", "/gracz Ola").contains("Rola: Zastępca"));
    }

    @Test
    void zalozFoundsClanAndSetsSuffix() throws Exception {
        server.join("Ala");
        // The tag is typed as "AbC" but shown upper-cased, while the saved file keys the clan by
        // the lowercase "abc".
        assertTrue(run("Ala", "/zaloz AbC").contains("Utworzono klan [ABC]!"));
        assertEquals(" [ABC]", server.suffix("Ala"));
        assertTrue(clansFile().contains("abc:"));
        // Names sharing their first eleven characters keep their own suffixes.
        clan("Aleksandrowicz1", "DEF");
        clan("Aleksandrowicz2", "GHI");
        assertEquals(" [DEF]", server.suffix("Aleksandrowicz1"));
    }

    @Test
    void usunDeletesClanClearsSuffixesAndAllies() {
        // Ola joins so that the test can check that a member other than the owner is told of the
        // deletion and loses the suffix.
        clan("Ala", "ABC", "Ola");
        clan("Ela", "DEF");
        run("Ala", "/sojusz DEF");
        run("Ela", "/sojusz ABC");
        assertTrue(run("Ala", "/usun").contains("Usunięto klan [ABC]."));
        assertTrue(lastMessage("Ola").contains("Klan [ABC] został rozwiązany."));
        assertEquals("", server.suffix("Ola"));
        // Deleting ABC must also remove it from DEF's ally list, not only drop ABC itself.
        assertTrue(run("Ela", "/info DEF").contains("Sojusznicy: Brak"));
        assertTrue(run("Ola", "/info ABC").contains("nie istnieje"));
    }

    @Test
    void zaprosThenDolaczAddsInvitedPlayer() {
        clan("Ala", "ABC");
        server.join("Ola");
        assertTrue(run("Ala", "/zapros Ola").contains("Zaproszono Ola"));
        // The invite names the tag in lowercase, and /dolacz still accepts "ABC" in upper case.
        assertTrue(lastMessage("Ola").contains("Użyj /dolacz abc"));
        assertTrue(run("Ola", "/dolacz ABC").contains("Dołączyłeś do klanu [ABC]!"));
        assertTrue(lastMessage("Ala").contains("Ola dołączył do klanu!"));
        assertEquals(" [ABC]", server.suffix("Ola"));
    }

    @Test
    void opuscRemovesMember() {
        clan("Ala", "ABC", "Ola");
        assertTrue(run("Ola", "/opusc").contains("Opuściłeś klan [ABC]."));
        assertTrue(lastMessage("Ala").contains("Ola Opuścił klan."));
        assertEquals("", server.suffix("Ola"));
        assertTrue(run("Ala", "/info ABC").contains("Członkowie (1/10): Ala"));
    }

    @Test
    void wyrzucRemovesOnlineAndOfflineMembers() {
        clan("Ala", "ABC", "Ola", "Ela");
        assertTrue(run("Ala", "/wyrzuc Ola").contains("Wyrzucono Ola z klanu."));
        assertTrue(lastMessage("Ola").contains("Zostałeś wyrzucony z klanu [ABC]."));
        assertEquals("", server.suffix("Ola"));
        // Ela is offline when kicked, so /wyrzuc must accept a member who is not online; no suffix
        // is checked for her because she has left the server.
        server.quit("Ela");
        assertTrue(run("Ala", "/wyrzuc Ela").contains("Wyrzucono Ela z klanu."));
        assertTrue(run("Ala", "/info ABC").contains("Członkowie (1/10): Ala"));
    }

    @Test
    void liderGrantsAndTakesBackDeputy() {
        clan("Ala", "ABC", "Ola");
        assertTrue(run("Ala", "/lider Ola").contains("Nadano rangę zastępcy graczowi Ola."));
        assertTrue(run("Ala", "/gracz Ola").contains("Rola: Zastępca"));
        assertTrue(run("Ala", "/lider Ola").contains("Odebrano rangę zastępcy graczowi Ola."));
        assertTrue(run("Ala", "/gracz Ola").contains("Rola: Członek"));
    }

    @Test
    void przeniesHandsOverOwnership() {
        clan("Ala", "ABC", "Ola");
        assertTrue(run("Ala", "/przenies Ola").contains("Przeniesiono własność klanu na Ola."));
        assertTrue(lastMessage("Ola").contains("Ala przekazał Ci własność klanu [ABC]!"));
        assertTrue(run("Ala", "/info ABC").contains("Założyciel: Ola"));
        // Ala is no longer the owner after the transfer, so /opusc now succeeds, whereas RulesTest
        // shows an owner being refused.
        assertTrue(run("Ala", "/opusc").contains("Opuściłeś klan [ABC]."));
    }

    @Test
    void ustawpvpFlipsSetting() {
        clan("Ala", "ABC");
        // PVP starts off, so the first /ustawpvp turns it on and the second turns it off again.
        assertTrue(run("Ala", "/ustawpvp").contains("Knock PVP zostało Włączone."));
        assertTrue(run("Ala", "/ustawpvp").contains("Knock PVP zostało Wyłączone."));
    }

    @Test
    void sojuszFromBothClansMakesAlliance() {
        clan("Ala", "ABC");
        clan("Ela", "DEF");
        // A single /sojusz only sends a request; the alliance is made once the other clan's leader
        // answers with /sojusz naming the first clan.
        assertTrue(run("Ala", "/sojusz DEF").contains("Wysłano prośbę o sojusz do klanu [DEF]."));
        assertTrue(lastMessage("Ela").contains("Klan [ABC] proponuje sojusz! Użyj /sojusz abc"));
        // The answer uses the lowercase "abc" to show that tag matching ignores case.
        assertTrue(run("Ela", "/sojusz abc").contains("Sojusz z klanem [ABC] został zawarty!"));
        assertTrue(lastMessage("Ala").contains("Klan [DEF] akceptował sojusz!"));
        assertTrue(run("Ala", "/info ABC").contains("Sojusznicy: def"));
    }

    @Test
    void rozwiazEndsAlliance() {
        clan("Ala", "ABC");
        clan("Ela", "DEF");
        run("Ala", "/sojusz DEF");
        run("Ela", "/sojusz ABC");
        assertTrue(run("Ala", "/rozwiaz DEF").contains("Rozwiązano sojusz z klanem [DEF]."));
        assertTrue(lastMessage("Ela").contains("Klan [ABC] rozwiązał sojusz z Wami."));
        assertTrue(run("Ela", "/info DEF").contains("Sojusznicy: Brak"));
    }

    @Test
    void infoShowsClan() {
        clan("Ala", "ABC", "Ola");
        // A plain member may view the clan, and the tag may be typed in lowercase; 10 is the
        // member cap shown as "2/10".
        String info = run("Ola", "/info abc");
        assertTrue(info.contains("Klan [ABC]"), info);
        assertTrue(info.contains("Założyciel: Ala"), info);
        assertTrue(info.contains("Członkowie (2/10): Ala, Ola"), info);
        assertTrue(info.contains("Sojusznicy: Brak"), info);
        assertTrue(info.contains("Knock PVP: Wyłączone"), info);
    }

    @Test
    void graczShowsClanAndRole() {
        clan("Ala", "ABC");
        // Ela joins and quits so that the server knows her as an offline player; she founded no
        // clan, so she shows as "Klan: Brak".
        server.join("Ela");
        server.quit("Ela");
        String ala = run("Ala", "/gracz Ala");
        assertTrue(ala.contains("Status: Online") && ala.contains("Klan: [ABC]") && ala.contains("Rola: Założyciel"), ala);
        String ela = run("Ala", "/gracz Ela");
        assertTrue(ela.contains("Status: Offline") && ela.contains("Klan: Brak"), ela);
    }

    @Test
    void panelClicksListMembersFlipPvpListAlliesAndLeave() {
        clan("Ala", "ABC", "Ola");
        run("Ala", "/panel");
        assertEquals("§6Panel Klanu", server.getOnlinePlayer("Ala").getOpenInventory().getTopInventory().getTitle());
        server.click("Ala", 10);
        assertTrue(lastMessage("Ala").contains("[Założyciel] Ala\n[Członek] Ola"));
        // Clicking slot 10 closes the panel, so /panel is run again before each further click.
        assertNull(server.getOnlinePlayer("Ala").getOpenInventory());
        run("Ala", "/panel");
        server.click("Ala", 13);
        assertTrue(lastMessage("Ala").contains("Knock PVP zostało Włączone."));
        run("Ala", "/panel");
        server.click("Ala", 16);
        assertTrue(lastMessage("Ala").contains("Klan nie ma żadnych sojuszników."));
        run("Ola", "/panel");
        // Ola, a plain member, uses slot 22 to leave, and her suffix is cleared just as it is
        // after /opusc.
        server.click("Ola", 22);
        assertTrue(lastMessage("Ola").contains("Opuściłeś klan [ABC]."));
        assertEquals("", server.suffix("Ola"));
    }

    @Test
    void joiningSetsSuffixOfSavedMember() throws Exception {
        clan("Ala", "ABC");
        restart();
        server.join("Ala");
        // The suffix comes back on join from the saved clan alone, because no /zaloz has run since
        // the restart.
        assertEquals(" [ABC]", server.suffix("Ala"));
    }

    @Test
    void placeholderGivesClanTag() {
        clan("Ala", "ABC");
        assertTrue(log.toString().contains("PlaceholderAPI hook zarejestrowany!"));
        // Ala's tag is upper-cased, while Ola belongs to no clan and gets an empty string.
        assertEquals("Klan: ABC", server.papi("Ala", "Klan: %jalraro_tag%"));
        assertEquals("Klan: ", server.papi("Ola", "Klan: %jalraro_tag%"));
        // The expansion returns null for any parameter other than "tag", so the placeholder is
        // left as typed.
        assertEquals("%jalraro_other%", server.papi("Ala", "%jalraro_other%"));
    }
}

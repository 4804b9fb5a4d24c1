/*
 * Checks the refusals and limits behind the jobs in JobsTest, grouped by command: tag length and
 * characters, duplicate tags, console senders, invites and the ten-member cap, owner and deputy
 * protection, the leader-only settings and alliances with one's own clan.
 */
package pl.jalraro;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The rules and error paths that the jobs rest on, grouped by command. */
class RulesTest extends ServerTest {

    @Test
    void zalozRejectsBadTags() {
        server.join("Ala");
        assertTrue(run("Ala", "/zaloz").contains("Użycie: /zaloz <tag>"));
        // Tags must be 2 to 6 characters long, so "A" (1) and "ABCDEFG" (7) both fail on length.
        assertTrue(run("Ala", "/zaloz A").contains("Tag musi mieć od 2 do 6 znaków!"));
        assertTrue(run("Ala", "/zaloz ABCDEFG").contains("Tag musi mieć od 2 do 6 znaków!"));
        assertTrue(run("Ala", "/zaloz AB-1").contains("Tag może zawierać tylko litery i cyfry!"));
        run("Ala", "/zaloz ABC");
        server.join("Ola");
        // The duplicate check ignores case, so "abc" collides with the existing "ABC".
        assertTrue(run("Ola", "/zaloz abc").contains("Klan o tym tagu już istnieje!"));
    }

    @Test
    void consoleCannotRunPlayerCommands() {
        // A null name makes the helper run the line as the console.
        assertTrue(run(null, "/zaloz ABC").contains("Tylko gracz może używać tej komendy."));
    }

    @Test
    void dolaczNeedsInviteAndRoom() {
        clan("Ala", "ABC");
        server.join("Ola");
        assertTrue(run("Ola", "/dolacz ABC").contains("Nie masz zaproszenia do klanu [ABC]!"));
        run("Ala", "/zapros Ola");
        // The helper adds nine more members, making ten with Ala, so Ola's earlier invite meets a
        // full clan.
        clan("Ala", "ABC", "P2", "P3", "P4", "P5", "P6", "P7", "P8", "P9", "P10");
        assertTrue(run("Ola", "/dolacz ABC").contains("Klan jest teraz pełny! (max 10 graczy)"));
    }

    @Test
    void ownerCannotLeave() {
        clan("Ala", "ABC");
        assertTrue(run("Ala", "/opusc").contains("Założyciel nie może opuścić klanu."));
        assertTrue(run("Ala", "/info ABC").contains("Członkowie (1/10): Ala"));
    }

    @Test
    void wyrzucSparesOwnerAndDeputiesFromDeputies() {
        clan("Ala", "ABC", "Ola", "Ela");
        run("Ala", "/lider Ola");
        run("Ala", "/lider Ela");
        // A deputy may not kick another deputy, and nobody but the owner may kick the owner.
        assertTrue(run("Ola", "/wyrzuc Ela").contains("Tylko założyciel może wyrzucić zastępcę!"));
        assertTrue(run("Ola", "/wyrzuc Ala").contains("Nie możesz wyrzucić założyciela!"));
    }

    @Test
    void kickedDeputyLosesRole() {
        clan("Ala", "ABC", "Ola");
        run("Ala", "/lider Ola");
        // The kicked deputy is invited back and rejoins, so the role shows whether kicking dropped
        // it.
        run("Ala", "/wyrzuc Ola");
        run("Ala", "/zapros Ola");
        run("Ola", "/dolacz ABC");
        assertTrue(run("Ala", "/gracz Ola").contains("Rola: Członek"));
    }

    @Test
    void onlyLeadersChangePvpAndAlliances() {
        clan("Ala", "ABC", "Ola");
        clan("Ela", "DEF");
        assertTrue(run("Ola", "/ustawpvp").contains("Tylko lider może zmieniać ustawienia PVP!"));
        assertTrue(run("Ola", "/sojusz DEF").contains("Tylko lider może zarządzać sojuszami!"));
        assertTrue(run("Ola", "/rozwiaz DEF").contains("Tylko lider może zarządzać sojuszami!"));
        run("Ala", "/panel");
        server.click("Ala", 13);
        run("Ola", "/panel");
        // Ola's click on the PVP slot is refused, so the state stays as Ala's earlier click left
        // it.
        server.click("Ola", 13);
        assertTrue(lastMessage("Ola").contains("Tylko lider może zmieniać ustawienia PVP!"));
        assertTrue(run("Ala", "/info ABC").contains("Knock PVP: Włączone"));
    }

    @Test
    void sojuszRejectsOwnClanInAnyCase() {
        clan("Ala", "ABC");
        assertTrue(run("Ala", "/sojusz abc").contains("Nie możesz zawrzeć sojuszu z własnym klanem!"));
    }
}

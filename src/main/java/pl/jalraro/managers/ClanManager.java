/*
 * Keeps all clan state in memory and mirrors the persistent part to clans.yml in the plugin's data
 * folder. Tags are lowercased before use as map keys, so lookups ignore case. Every method that
 * changes membership must keep the player-to-clan map in step with each clan's member set. Each
 * method that changes clans, members, roles, alliances or PvP ends by calling saveData, which
 * rewrites the whole file. Invites and alliance requests live only in memory and are gone after a
 * restart, because loadData rebuilds only the clan and player maps.
 */
package pl.jalraro.managers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import pl.jalraro.JalraRo;
import pl.jalraro.models.Clan;

public class ClanManager {

    private final JalraRo plugin;
    private final Map<String, Clan> clans = new HashMap<>(); // Tag (lowercase) -> Clan
    private final Map<UUID, String> playerClan = new HashMap<>(); // Player UUID -> Clan Tag (lowercase)
    private final Map<String, Set<String>> allyRequests = new HashMap<>(); // Clan Tag -> Set of Tags requested alliance
    private final Map<UUID, String> invites = new HashMap<>(); // Player -> Clan Tag (invited to)

    /**
     * Both are set by loadData, and saveData writes nothing while dataConfig is still null.
     */
    private File dataFile;
    private FileConfiguration dataConfig;

    public ClanManager(JalraRo plugin) {
        this.plugin = plugin;
        // The data is read from disk here, so lookups work as soon as the manager exists.
        loadData();
    }

    /**
     * The tag is lowercased first, so getClan("Red") and getClan("red") return the same clan, and
     * a null tag throws NullPointerException.
     */
    public Clan getClan(String tag) {
        return clans.get(tag.toLowerCase());
    }

    /**
     * This takes two lookups, UUID to lowercase tag and then tag to clan, and returns null when
     * the player has no clan.
     */
    public Clan getClanByPlayer(UUID uuid) {
        String tag = playerClan.get(uuid);
        if (tag == null)
            return null;
        return clans.get(tag);
    }

    public boolean clanExists(String tag) {
        return clans.containsKey(tag.toLowerCase());
    }

    public boolean isInClan(UUID uuid) {
        return playerClan.containsKey(uuid);
    }

    public void setInvite(UUID uuid, String tag) {
        invites.put(uuid, tag);
    }

    public String getInvite(UUID uuid) {
        return invites.get(uuid);
    }

    public void removeInvite(UUID uuid) {
        invites.remove(uuid);
    }

    /**
     * A tag already taken in any case is refused, and so is an owner who already belongs to a
     * clan. On success the clan is registered under the lowercase tag, the owner is mapped to it,
     * and the data is saved. For example, createClan("Red", u) stores key "red", and a later
     * createClan("RED", v) returns false.
     */
    public boolean createClan(String tag, UUID owner) {
        if (clanExists(tag))
            return false;
        if (isInClan(owner))
            return false;

        Clan clan = new Clan(tag.toLowerCase(), owner);
        clans.put(tag.toLowerCase(), clan);
        playerClan.put(owner, tag.toLowerCase());
        saveData();
        return true;
    }

    /**
     * Everything that points at the clan is undone before the clan is dropped: each member's
     * player-to-clan entry, the back reference in each ally, and alliance requests addressed to
     * it.
     */
    public void deleteClan(String tag) {
        Clan clan = getClan(tag);
        if (clan == null)
            return;

        // Remove all members
        for (UUID uuid : clan.getMembers()) {
            playerClan.remove(uuid);
        }
        // Remove all allies references
        for (String allyTag : clan.getAllies()) {
            Clan ally = getClan(allyTag);
            if (ally != null) {
                ally.removeAlly(tag);
            }
        }

        // Remove requests
        allyRequests.remove(tag.toLowerCase());
        clans.remove(tag.toLowerCase());
        saveData();
    }

    /**
     * The player map is updated only when the clan itself accepts the member, so a rejected add
     * changes nothing and skips saving.
     */
    public boolean addMember(String tag, UUID uuid) {
        Clan clan = getClan(tag);
        if (clan == null)
            return false;
        if (!clan.addMember(uuid))
            return false;

        playerClan.put(uuid, tag.toLowerCase());
        saveData();
        return true;
    }

    public void removeMember(String tag, UUID uuid) {
        Clan clan = getClan(tag);
        if (clan == null)
            return;
        clan.removeMember(uuid);
        playerClan.remove(uuid);
        saveData();
    }

    public void transferOwner(String tag, UUID newOwner) {
        Clan clan = getClan(tag);
        if (clan == null)
            return;

        // Demote new owner from deputy if they were one
        clan.removeDeputy(newOwner);
        clan.setOwner(newOwner);
        saveData();
    }

    /**
     * Deputy status is flipped, removed if held and granted otherwise, and then saved.
     */
    public void toggleDeputy(String tag, UUID uuid) {
        Clan clan = getClan(tag);
        if (clan == null)
            return;

        if (clan.isDeputy(uuid)) {
            clan.removeDeputy(uuid);
        } else {
            clan.addDeputy(uuid);
        }
        saveData();
    }

    /**
     * Requests are keyed by the receiving clan and are not saved to disk. For example,
     * sendAllyRequest("Red", "Blue") puts "red" into the set under "blue", which
     * hasAllyRequest("blue", "red") then finds.
     */
    public void sendAllyRequest(String fromTag, String toTag) {
        allyRequests.computeIfAbsent(toTag.toLowerCase(), k -> new HashSet<>()).add(fromTag.toLowerCase());
    }

    public boolean hasAllyRequest(String toTag, String fromTag) {
        Set<String> reqs = allyRequests.get(toTag.toLowerCase());
        return reqs != null && reqs.contains(fromTag.toLowerCase());
    }

    /**
     * Both clans are linked to each other, then any pending request in either direction is
     * cleared, so a pair that had asked each other leaves no leftover entry. Nothing happens if
     * either clan is missing.
     */
    public void acceptAlly(String tag1, String tag2) {
        Clan c1 = getClan(tag1);
        Clan c2 = getClan(tag2);
        if (c1 == null || c2 == null)
            return;

        c1.addAlly(tag2);
        c2.addAlly(tag1);

        // Remove request
        if (allyRequests.containsKey(tag1.toLowerCase())) {
            allyRequests.get(tag1.toLowerCase()).remove(tag2.toLowerCase());
        }
        if (allyRequests.containsKey(tag2.toLowerCase())) {
            allyRequests.get(tag2.toLowerCase()).remove(tag1.toLowerCase());
        }

        saveData();
    }

    /**
     * Each side is unlinked on its own, so a reference is still removed when the other clan no
     * longer exists.
     */
    public void removeAlly(String tag1, String tag2) {
        Clan c1 = getClan(tag1);
        Clan c2 = getClan(tag2);
        if (c1 != null)
            c1.removeAlly(tag2);
        if (c2 != null)
            c2.removeAlly(tag1);
        saveData();
    }

    /**
     * The data is saved only when the clan exists, and a missing tag is ignored.
     */
    public void togglePvp(String tag) {
        Clan clan = getClan(tag);
        if (clan != null) {
            clan.setPvpEnabled(!clan.isPvpEnabled());
            saveData();
        }
    }

    // Data Persistence
    private void loadData() {
        // On first run the folder and an empty file are created so the YAML load below has
        // something to read, and a creation failure is only printed.
        dataFile = new File(plugin.getDataFolder(), "clans.yml");
        if (!dataFile.exists()) {
            plugin.getDataFolder().mkdirs();
            try {
                dataFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        dataConfig = YamlConfiguration.loadConfiguration(dataFile);

        // A new or empty file has no clans section, which leaves both maps empty.
        if (!dataConfig.contains("clans"))
            return;

        // Keys are used as stored, and saveData writes them from the lowercase map keys, so a file
        // it produced reloads with matching keys.
        for (String tag : dataConfig.getConfigurationSection("clans").getKeys(false)) {
            String path = "clans." + tag;
            // Owner, member and deputy entries must be valid UUID strings, since UUID.fromString
            // throws on anything else.
            UUID owner = UUID.fromString(dataConfig.getString(path + ".owner"));
            Clan clan = new Clan(tag, owner);
            clan.setPvpEnabled(dataConfig.getBoolean(path + ".pvp", false));

            List<String> membersList = dataConfig.getStringList(path + ".members");
            for (String s : membersList) {
                UUID uuid = UUID.fromString(s);
                // Members go straight into the set returned by getMembers rather than through
                // addMember, and each one is mapped back to this tag.
                clan.getMembers().add(uuid);
                playerClan.put(uuid, tag);
            }

            List<String> deputyList = dataConfig.getStringList(path + ".deputies");
            for (String s : deputyList) {
                clan.getDeputies().add(UUID.fromString(s));
            }

            List<String> allyList = dataConfig.getStringList(path + ".allies");
            for (String s : allyList) {
                clan.getAllies().add(s);
            }

            clans.put(tag, clan);
        }
    }

    /**
     * The whole clans section is rebuilt from memory each time, and clearing it first drops clans
     * deleted since the last save. UUIDs are written as strings, matching what loadData parses.
     */
    public void saveData() {
        if (dataConfig == null)
            return;

        dataConfig.set("clans", null); // Reset

        for (Map.Entry<String, Clan> entry : clans.entrySet()) {
            String tag = entry.getKey();
            Clan clan = entry.getValue();
            String path = "clans." + tag;

            dataConfig.set(path + ".owner", clan.getOwner().toString());
            dataConfig.set(path + ".pvp", clan.isPvpEnabled());

            List<String> members = new ArrayList<>();
            for (UUID u : clan.getMembers())
                members.add(u.toString());
            dataConfig.set(path + ".members", members);

            List<String> deputies = new ArrayList<>();
            for (UUID u : clan.getDeputies())
                deputies.add(u.toString());
            dataConfig.set(path + ".deputies", deputies);

            dataConfig.set(path + ".allies", new ArrayList<>(clan.getAllies()));
        }

        try {
            dataConfig.save(dataFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * This returns the map's live values view, so it reflects later changes rather than being a
     * snapshot.
     */
    public Collection<Clan> getAllClans() {
        return clans.values();
    }
}

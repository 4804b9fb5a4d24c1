package pl.jalraro.models;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * One clan: its tag, owner, members, deputies, allies and PVP setting. The owner is always a
 * member. Ally tags are kept lowercase, so ally checks ignore case.
 */
public class Clan {

    private final String tag;
    private UUID owner;
    private final Set<UUID> members = new LinkedHashSet<>();
    private final Set<UUID> deputies = new LinkedHashSet<>();
    private final Set<String> allies = new LinkedHashSet<>();
    private boolean pvpEnabled;

    public Clan(String tag, UUID owner) {
        this.tag = tag;
        this.owner = owner;
        members.add(owner);
    }

    public String getTag() {
        return tag;
    }

    public UUID getOwner() {
        return owner;
    }

    public void setOwner(UUID owner) {
        this.owner = owner;
    }

    public boolean isOwner(UUID uuid) {
        return owner.equals(uuid);
    }

    public Set<UUID> getMembers() {
        return members;
    }

    /**
     * Returns false when the player is already a member.
     */
    public boolean addMember(UUID uuid) {
        return members.add(uuid);
    }

    // A member who leaves or is kicked loses the deputy role too.
    public void removeMember(UUID uuid) {
        members.remove(uuid);
        deputies.remove(uuid);
    }

    public boolean isMember(UUID uuid) {
        return members.contains(uuid);
    }

    public int getMemberCount() {
        return members.size();
    }

    public Set<UUID> getDeputies() {
        return deputies;
    }

    public void addDeputy(UUID uuid) {
        deputies.add(uuid);
    }

    public void removeDeputy(UUID uuid) {
        deputies.remove(uuid);
    }

    public boolean isDeputy(UUID uuid) {
        return deputies.contains(uuid);
    }

    /**
     * The owner or a deputy.
     */
    public boolean isLeader(UUID uuid) {
        return isOwner(uuid) || isDeputy(uuid);
    }

    public Set<String> getAllies() {
        return allies;
    }

    public void addAlly(String allyTag) {
        allies.add(allyTag.toLowerCase());
    }

    public void removeAlly(String allyTag) {
        allies.remove(allyTag.toLowerCase());
    }

    public boolean isAlly(String allyTag) {
        return allies.contains(allyTag.toLowerCase());
    }

    public boolean isPvpEnabled() {
        return pvpEnabled;
    }

    public void setPvpEnabled(boolean pvpEnabled) {
        this.pvpEnabled = pvpEnabled;
    }
}

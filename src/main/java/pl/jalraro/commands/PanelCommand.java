/*
 * Shows a 27-slot chest panel for the sender's clan and handles clicks on it. The same instance
 * opens the panel as the /panel executor and reacts to clicks as a listener. onClick recognises
 * the panel only by its title. It then maps raw slots 10, 13, 16 and 22 to members, PVP toggle,
 * allies and leaving. These slot numbers must match the ones openPanel fills, or clicks will
 * trigger the wrong action. The clan is looked up again on every click, so changes made while the
 * panel is open are seen.
 */
package pl.jalraro.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import pl.jalraro.JalraRo;
import pl.jalraro.models.Clan;

public class PanelCommand implements CommandExecutor, Listener {
    private final JalraRo plugin;
    /**
     * Serves both as the chest title and as the key onClick uses to tell this panel from other
     * inventories.
     */
    private static final String PANEL_TITLE = "§6Panel Klanu";

    public PanelCommand(JalraRo plugin) { this.plugin = plugin; }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            MessageUtil.error(sender, "Tylko gracz może używać tej komendy.");
            return true;
        }
        Player player = (Player) sender;
        Clan clan = plugin.getClanManager().getClanByPlayer(player.getUniqueId());
        if (clan == null) {
            MessageUtil.error(player, "Nie jesteś w żadnym klanie!");
            return true;
        }
        openPanel(player, clan);
        return true;
    }

    private void openPanel(Player player, Clan clan) {
        // 27 slots are three rows of nine, numbered 0 to 26. Slot 4 is the top middle, 10, 13 and
        // 16 sit in the middle row, and 22 is the bottom middle.
        Inventory inv = Bukkit.createInventory(null, 27, PANEL_TITLE);

        // Summary item only. A click on slot 4 matches no branch in onClick and does nothing apart
        // from being cancelled.
        inv.setItem(4, makeItem(Material.SHIELD,
                "§e[" + clan.getTag().toUpperCase() + "]",
                "§7Założyciel: §f" + Bukkit.getOfflinePlayer(clan.getOwner()).getName(),
                "§7Członkowie: §f" + clan.getMemberCount() + "/10",
                "§7Sojusznicy: §f" + clan.getAllies().size()
        ));

        inv.setItem(10, makeItem(Material.PLAYER_HEAD, "§bCzłonkowie",
                "§7Kliknij aby zobaczyć listę członków"));

        inv.setItem(13, makeItem(
                clan.isPvpEnabled() ? Material.DIAMOND_SWORD : Material.WOODEN_SWORD,
                "§cKnock PVP",
                "§7Status: " + (clan.isPvpEnabled() ? "§aWłączony" : "§cWyłączony"),
                "§7Kliknij aby przełączyć"));

        inv.setItem(16, makeItem(Material.GOLDEN_APPLE, "§aSojusznicy",
                "§7Kliknij aby zobaczyć listę sojuszników"));

        inv.setItem(22, makeItem(Material.BARRIER, "§cOpuść klan",
                "§7Kliknij aby opuścić klan"));

        player.openInventory(inv);
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player)) return;
        // The view title is an Adventure Component, so the legacy §-coded constant is deserialized
        // before comparing. Comparing against the raw string would never match.
        if (!event.getView().title().equals(
                LegacyComponentSerializer.legacySection().deserialize(PANEL_TITLE)))
            return;

        // Cancelled before any branch, so items can't be taken from the panel. This also covers
        // empty slots and clicks in the player's own inventory below it.
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();
        Clan clan = plugin.getClanManager().getClanByPlayer(player.getUniqueId());
        // The player may have left or lost their clan while the panel was open. The panel is then
        // closed with no action.
        if (clan == null) { player.closeInventory(); return; }

        // Raw slot so clicks in the player's own inventory don't trigger panel actions
        int slot = event.getRawSlot();
        if (slot == 10) {
            player.closeInventory();
            StringBuilder sb = new StringBuilder("§6Członkowie klanu §e[" + clan.getTag().toUpperCase() + "]§6:\n");
            for (UUID uuid : clan.getMembers()) {
                String name = Bukkit.getOfflinePlayer(uuid).getName();
                String role = clan.isOwner(uuid) ? "§c[Założyciel]" : clan.isDeputy(uuid) ? "§e[Zastępca]" : "§7[Członek]";
                sb.append(role).append(" §f").append(name).append("\n");
            }
            player.sendMessage(sb.toString());
        } else if (slot == 13) {
            // On refusal the method returns before closeInventory, so the panel stays open.
            if (!clan.isLeader(player.getUniqueId())) {
                MessageUtil.error(player, "Tylko lider może zmieniać ustawienia PVP!");
                return;
            }
            plugin.getClanManager().togglePvp(clan.getTag());
            player.closeInventory();
            // The status is read after togglePvp, so the message reports the state the clan gives
            // at that point.
            MessageUtil.success(player, "Knock PVP zostało " + (clan.isPvpEnabled() ? "§aWłączone" : "§cWyłączone") + "§a.");
        } else if (slot == 16) {
            player.closeInventory();
            if (clan.getAllies().isEmpty()) {
                MessageUtil.info(player, "Klan nie ma żadnych sojuszników.");
            } else {
                player.sendMessage("§6Sojusznicy klanu §e[" + clan.getTag().toUpperCase() + "]§6: §f" + String.join(", ", clan.getAllies()));
            }
        } else if (slot == 22) {
            player.closeInventory();
            // The owner check matches /opusc, so the panel cannot remove a clan's owner either.
            if (clan.isOwner(player.getUniqueId())) {
                MessageUtil.error(player, "Założyciel nie może opuścić klanu. Użyj /przenies lub /usun.");
                return;
            }
            // Same removal steps as /opusc: the member is removed from the clan, then the player's
            // suffix is cleared.
            plugin.getClanManager().removeMember(clan.getTag(), player.getUniqueId());
            plugin.getSuffixManager().removeSuffix(player);
            // The clan object is still held locally, so its tag is still available after removal.
            MessageUtil.success(player, "Opuściłeś klan §e[" + clan.getTag().toUpperCase() + "]§a.");
        }
    }

    /**
     * Builds a panel item with a legacy §-coded name and lore lines. List.of throws on a null
     * element, so every lore argument must be non-null. The copy into an ArrayList gives setLore a
     * list that can be changed.
     */
    private ItemStack makeItem(Material mat, String name, String... lore) {
        ItemStack item = new ItemStack(mat);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        List<String> loreList = new ArrayList<>(List.of(lore));
        meta.setLore(loreList);
        item.setItemMeta(meta);
        return item;
    }
}

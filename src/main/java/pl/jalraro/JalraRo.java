/*
 * Sets up the clan plugin. On enable it creates the clan manager and the suffix manager, binds
 * each chat command to its executor, registers the join listener and the panel's click listener,
 * and adds a PlaceholderAPI expansion only when that plugin is loaded. Executors and listeners
 * receive this plugin object and reach shared state through getClanManager and getSuffixManager.
 * The managers are created before any executor is built, so every handler finds them ready. On
 * disable the clan manager is asked to save its data.
 */
package pl.jalraro;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import pl.jalraro.commands.DolaczCommand;
import pl.jalraro.commands.GraczCommand;
import pl.jalraro.commands.InfoCommand;
import pl.jalraro.commands.LiderCommand;
import pl.jalraro.commands.OpuscCommand;
import pl.jalraro.commands.PanelCommand;
import pl.jalraro.commands.PrzeniesCommand;
import pl.jalraro.commands.RozwiazCommand;
import pl.jalraro.commands.SojuszCommand;
import pl.jalraro.commands.UstawpvpCommand;
import pl.jalraro.commands.UsunCommand;
import pl.jalraro.commands.WyrzucCommand;
import pl.jalraro.commands.ZalozCommand;
import pl.jalraro.commands.ZaprosCommand;
import pl.jalraro.hooks.ClanPlaceholder;
import pl.jalraro.listeners.PlayerJoinListener;
import pl.jalraro.managers.ClanManager;
import pl.jalraro.managers.SuffixManager;

public class JalraRo extends JavaPlugin {

    /**
     * Assigned at the start of onEnable and null until then, which is why onDisable checks it
     * before saving.
     */
    private ClanManager clanManager;
    private SuffixManager suffixManager;

    @Override
    public void onEnable() {
        // Initialize managers
        clanManager = new ClanManager(this);
        suffixManager = new SuffixManager();

        // Register all commands
        PanelCommand panelCmd = new PanelCommand(this);

        // getCommand returns null for a name the plugin descriptor does not declare, so each name
        // bound here must be declared there or setExecutor throws a NullPointerException.
        getCommand("zaloz").setExecutor(new ZalozCommand(this));
        getCommand("usun").setExecutor(new UsunCommand(this));
        getCommand("panel").setExecutor(panelCmd);
        getCommand("opusc").setExecutor(new OpuscCommand(this));
        getCommand("zapros").setExecutor(new ZaprosCommand(this));
        getCommand("dolacz").setExecutor(new DolaczCommand(this));
        getCommand("gracz").setExecutor(new GraczCommand(this));
        getCommand("info").setExecutor(new InfoCommand(this));
        getCommand("przenies").setExecutor(new PrzeniesCommand(this));
        getCommand("lider").setExecutor(new LiderCommand(this));
        getCommand("wyrzuc").setExecutor(new WyrzucCommand(this));
        getCommand("ustawpvp").setExecutor(new UstawpvpCommand(this));
        getCommand("sojusz").setExecutor(new SojuszCommand(this));
        getCommand("rozwiaz").setExecutor(new RozwiazCommand(this));

        // Register listeners
        Bukkit.getPluginManager().registerEvents(new PlayerJoinListener(this), this);
        Bukkit.getPluginManager().registerEvents(panelCmd, this);

        // Register PAPI expansion if available
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            new ClanPlaceholder(this).register();
            getLogger().info("PlaceholderAPI hook zarejestrowany!");
        }

        getLogger().info("JalraRo v1.0.0 uruchomiony!");
    }

    @Override
    public void onDisable() {
        // Skips the save when onEnable never assigned the manager, so a failed start does not add
        // a NullPointerException on shutdown.
        if (clanManager != null) {
            clanManager.saveData();
        }
        getLogger().info("JalraRo wyłączony, dane zapisane.");
    }

    public ClanManager getClanManager() {
        return clanManager;
    }

    public SuffixManager getSuffixManager() {
        return suffixManager;
    }
}

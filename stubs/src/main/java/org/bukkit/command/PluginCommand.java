// Stand-in for the Paper server API (no reachable registry serves it): only what JalraRo calls.
package org.bukkit.command;

/** A command declared in plugin.yml; the server hands it to the executor the plug-in sets. */
public class PluginCommand extends Command {
    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }
}

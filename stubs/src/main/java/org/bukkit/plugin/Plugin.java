// Stand-in for the Paper server API (no reachable registry serves it): only what JalraRo calls.
package org.bukkit.plugin;

public interface Plugin {
    String getName();
}

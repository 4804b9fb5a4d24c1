// Stand-in for the Paper server API (no reachable registry serves it): only what JalraRo calls.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
    /** Null for a UUID this server has never seen. */
    String getName();

    UUID getUniqueId();

    boolean hasPlayedBefore();

    boolean isOnline();
}

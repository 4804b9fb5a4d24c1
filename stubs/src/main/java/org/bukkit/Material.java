// Stand-in for the Paper server API (no reachable registry serves it): only what JalraRo calls.
package org.bukkit;

public enum Material {
    SHIELD, PLAYER_HEAD, DIAMOND_SWORD, WOODEN_SWORD, GOLDEN_APPLE, BARRIER
}

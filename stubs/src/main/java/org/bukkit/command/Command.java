// Stand-in for the Paper server API (no reachable registry serves it): only what JalraRo calls.
package org.bukkit.command;

public abstract class Command {
}

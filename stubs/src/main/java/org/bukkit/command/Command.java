// Stand-in for the Paper server API (no reachable registry serves it): only what JalraRo calls.
package org.bukkit.command;

public abstract class Command {
    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

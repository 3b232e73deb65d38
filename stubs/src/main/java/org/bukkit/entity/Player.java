// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.List;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    private final String name;

    public Player(String name, List<String> permissions) {
        super(permissions);
        this.name = name;
    }

    public String getName() { return name; }

    /**
     * Adds a name prefix, which Bukkit's Player does not.
     */
    @Override
    public void sendMessage(String message) { super.sendMessage("[" + name + "] " + message); }
}

// Stand-in for the Bukkit API.
package org.bukkit.command;

import java.util.List;

public class CommandSender {
    private final List<String> permissions;

    public CommandSender(List<String> permissions) { this.permissions = permissions; }

    /**
     * Prints to standard output rather than to the sender.
     */
    public void sendMessage(String message) { System.out.println(message); }

    public boolean hasPermission(String permission) { return permissions.contains(permission); }
}

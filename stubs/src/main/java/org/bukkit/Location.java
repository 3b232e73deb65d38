// Stand-in for the Bukkit API.
package org.bukkit;

public record Location(int x, int y, int z) {
    @Override
    public String toString() { return x + "," + y + "," + z; }
}

// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
    private final Map<Location, Block> blocks = new HashMap<>();

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(new Location(x, y, z), at -> new Block(this, at));
    }

    /**
     * Prints a line, whereas Bukkit spawns an item in the world.
     */
    public void dropItemNaturally(Location location, ItemStack item) {
        System.out.println("dropped " + item.amount() + " " + item.type() + " at " + location);
    }
}

// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final World world;
    private final Location location;
    private Material type = Material.AIR;

    public Block(World world, Location location) {
        this.world = world;
        this.location = location;
    }

    public Material getType() { return type; }
    public World getWorld() { return world; }
    public Location getLocation() { return location; }

    /**
     * Also prints the change, which Bukkit does not.
     */
    public void setType(Material type) {
        this.type = type;
        System.out.println(location + " is now " + type);
    }
}

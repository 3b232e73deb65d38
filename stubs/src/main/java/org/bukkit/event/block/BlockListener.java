// Stand-in for the Bukkit API.
package org.bukkit.event.block;

public class BlockListener {
    public void onBlockBreak(BlockBreakEvent event) {}
    public void onBlockDamage(BlockDamageEvent event) {}
}

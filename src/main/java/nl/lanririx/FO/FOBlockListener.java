/*
 * Keeps each player's obsidian tracking, held in the plugin's shared maps, in step with block
 * events. For a player who has fast mining enabled, damaging obsidian starts tracking that block
 * with a swing count of zero. Breaking any block clears the tracking.
 */
package nl.lanririx.FO;

import org.bukkit.Material;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.block.BlockListener;

class FOBlockListener extends BlockListener {
    public FastObsidian plugin;

    public FOBlockListener(final FastObsidian instance) {
        plugin = instance;
    }

    @Override
    public void onBlockBreak(BlockBreakEvent event) {
        // Any break, of any block type, ends tracking, so the swing count starts over on the next
        // obsidian hit.
        if (plugin.FBlock.containsKey(event.getPlayer().getName())) {
            plugin.FBlock.remove(event.getPlayer().getName());
        }
        if (plugin.FCount.containsKey(event.getPlayer().getName())) {
            plugin.FCount.remove(event.getPlayer().getName());
        }
        if (plugin.timed.containsKey(event.getPlayer().getName())) {
            event.getPlayer().sendMessage("Block broke earlier then expected!");
        }
    }

    @Override
    public void onBlockDamage(BlockDamageEvent event) {
        if (!event.getBlock().getType().equals(Material.OBSIDIAN)) { return; }
        // Hitting a different obsidian block replaces the old target and resets its count, so
        // swings never carry over from one block to the next.
        if (plugin.FBlock.containsKey(event.getPlayer().getName())) {
            plugin.FBlock.remove(event.getPlayer().getName());
        }
        if (plugin.FCount.containsKey(event.getPlayer().getName())) {
            plugin.FCount.remove(event.getPlayer().getName());
        }
        if (plugin.timed.containsKey(event.getPlayer().getName())) {
            plugin.FBlock.put(event.getPlayer().getName(), event.getBlock());
            plugin.FCount.put(event.getPlayer().getName(), 0);
            if (plugin.debug.contains(event.getPlayer().getName())) {
                event.getPlayer().sendMessage("Block damaged, added to Count and Block");
            }
        }
    }
    
}

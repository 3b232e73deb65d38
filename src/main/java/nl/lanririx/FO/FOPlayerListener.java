/*
 * Turns arm swings into progress on each player's tracked obsidian block and breaks the block once
 * enough swings are counted. The threshold comes from timed and the target from FBlock; this code
 * advances or clears FCount.
 */
package nl.lanririx.FO;

import org.bukkit.Material;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerAnimationEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.inventory.ItemStack;

class FOPlayerListener extends PlayerListener {
    public FastObsidian plugin;

    public FOPlayerListener(FastObsidian instance) {
        plugin = instance;
    }
    
    /**
     * Counts arm swings on the tracked block. Once the count reaches the player's timed value, the
     * plugin breaks the block itself if it is still obsidian.
     */
    @Override
    public void onPlayerAnimation(PlayerAnimationEvent event) {
        // Only a player with a tracked block has a count, so all other swings are ignored.
        if (!plugin.FCount.containsKey(event.getPlayer().getName())) { return; }
        int totalTime = plugin.timed.get(event.getPlayer().getName());
        int done = plugin.FCount.get(event.getPlayer().getName());
        if (plugin.debug.contains(event.getPlayer().getName())) {
            event.getPlayer().sendMessage("debug: " + totalTime + ":" + done);
        }
        // A threshold of zero or below, from /fo 0 or a negative number, is raised to 1, so the
        // block still takes two swings.
        if (totalTime < 1) {
            totalTime = 1;
        }
        // With a threshold of 40 (from /fo 2), the count starts at 0 and rises by one per swing up
        // to 40, and the next swing breaks the block.
        if (totalTime != 0 && totalTime > done) {
            plugin.FCount.remove(event.getPlayer().getName());
            plugin.FCount.put(event.getPlayer().getName(), done + 1);
        } else {
            BlockBreakEvent ev = new BlockBreakEvent(plugin.FBlock.get(event.getPlayer().getName()), event.getPlayer());
            if (!ev.getBlock().getType().equals(Material.OBSIDIAN)) { return; }
            // Firing the event lets other listeners cancel the break; if they do, no item drops
            // and the block stays.
            plugin.getServer().getPluginManager().callEvent(ev);
            if (ev.isCancelled()) {
                return;
            }
            ev.getBlock().getWorld().dropItemNaturally(ev.getBlock().getLocation(), new ItemStack(Material.OBSIDIAN, 1));
            ev.getBlock().setType(Material.AIR);
            plugin.FBlock.remove(event.getPlayer().getName());
            plugin.FCount.remove(event.getPlayer().getName());
        }
        if (plugin.debug.contains(event.getPlayer().getName())) {
            event.getPlayer().sendMessage("Debug:" + totalTime + ":" + plugin.FCount.get(event.getPlayer().getName()));
        }
    }
    
}

// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockBreakEvent extends Event {
    private final Block block;
    private boolean cancelled;

    public BlockBreakEvent(Block block, Player player) {
        super(Type.BLOCK_BREAK, player);
        this.block = block;
    }

    public Block getBlock() { return block; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }

    @Override
    public void callOn(Object listener) { ((BlockListener) listener).onBlockBreak(this); }
}

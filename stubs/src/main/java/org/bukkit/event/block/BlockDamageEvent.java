// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Unlike Bukkit's version, this stub cannot be cancelled.
 */
public class BlockDamageEvent extends Event {
    private final Block block;

    public BlockDamageEvent(Block block, Player player) {
        super(Type.BLOCK_DAMAGE, player);
        this.block = block;
    }

    public Block getBlock() { return block; }

    @Override
    public void callOn(Object listener) { ((BlockListener) listener).onBlockDamage(this); }
}

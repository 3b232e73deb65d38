// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * No cancel flag, unlike Bukkit's.
 */
public class PlayerAnimationEvent extends Event {
    public PlayerAnimationEvent(Player player) { super(Type.PLAYER_ANIMATION, player); }

    @Override
    public void callOn(Object listener) { ((PlayerListener) listener).onPlayerAnimation(this); }
}

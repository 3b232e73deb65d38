// Stand-in for the Bukkit API.
package org.bukkit.event;

import org.bukkit.entity.Player;

public abstract class Event {
    public enum Type { BLOCK_DAMAGE, BLOCK_BREAK, PLAYER_ANIMATION }
    /**
     * Bukkit has more priorities than Normal.
     */
    public enum Priority { Normal }

    private final Type type;
    private final Player player;

    protected Event(Type type, Player player) {
        this.type = type;
        this.player = player;
    }

    public Type getType() { return type; }
    public Player getPlayer() { return player; }

    public abstract void callOn(Object listener);
}

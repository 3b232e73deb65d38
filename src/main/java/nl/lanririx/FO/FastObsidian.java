/*
 * Registers the block and player listeners and handles the /fo command, which turns fast obsidian
 * mining and per-player debug messages on and off. The listeners share the public maps below,
 * which are keyed by player name. A player is enabled exactly while their name is a key of timed.
 * FCount and FBlock hold entries only for a block that an enabled player is currently hitting.
 */
package nl.lanririx.FO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class FastObsidian extends JavaPlugin {
    public Logger log = Logger.getLogger("Minecraft");
    /**
     * Swing threshold for each enabled player, set by /fo.
     */
    public HashMap<String, Integer> timed = new HashMap<String, Integer>();
    /**
     * Swings counted so far on the tracked block; the count starts at 0 when obsidian is damaged.
     */
    public HashMap<String, Integer> FCount = new HashMap<String, Integer>();
    public HashMap<String, Block> FBlock = new HashMap<String, Block>();
    /**
     * Names of players who get debug messages from the listeners.
     */
    public List<String> debug = new ArrayList<String>();
    int time;

    @Override
    public void onEnable() {
        PluginManager pm = this.getServer().getPluginManager();
        // Block damage and block break each get their own listener object, but both work on this
        // plugin's shared maps.
        pm.registerEvent(Event.Type.BLOCK_DAMAGE, new FOBlockListener(this), Event.Priority.Normal, this);
        pm.registerEvent(Event.Type.BLOCK_BREAK, new FOBlockListener(this), Event.Priority.Normal, this);
        pm.registerEvent(Event.Type.PLAYER_ANIMATION, new FOPlayerListener(this), Event.Priority.Normal, this);
        log.info("[FastObby] v2.0 enabled!");
    }

    @Override
    public void onDisable() {
        log.info("[FastObby] Disabled!");
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (label.equalsIgnoreCase("fo")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage("Nope! Must be player!");
                return true;
            }
            Player p = (Player) sender;
            if (sender.hasPermission("fastobby.mine")) {
                // Running /fo while enabled always disables fast mining, whatever the arguments,
                // so /fo debug can only toggle debugging while fast mining is off.
                if (timed.containsKey(p.getName())) {
                    timed.remove(p.getName());
                    // Clearing the tracked block and its count stops the swing listener from
                    // breaking that block later.
                    if (this.FCount.containsKey(p.getName())) { this.FCount.remove(p.getName()); }
                    if (this.FBlock.containsKey(p.getName())) { this.FBlock.remove(p.getName()); }
                    p.sendMessage("No longer breaking obby faster.");
                    return true;
                } else {
                    if (args.length == 0) {
                        p.sendMessage("Error: Syntax. Correct usage: /fo <time>");
                        return true;
                    }
                    if (args[0].equalsIgnoreCase("debug")) {
                        if (!p.hasPermission("fastobby.debug")) {
                            p.sendMessage("No can't do! (aka, no permissions!)");
                            return true;
                        }
                        if (debug.contains(p.getName())) {
                            p.sendMessage("No longer debugging.");
                            debug.remove(p.getName());
                            return true;
                        } else {
                            debug.add(p.getName());
                            p.sendMessage("Debugging.");
                            return true;
                        }
                    }
                    try {
                        // The seconds argument is multiplied by 20 to give the swing threshold, so
                        // /fo 3 stores 60; text that is not an integer goes to the catch below.
                        int time = Integer.parseInt(args[0]) * 20;
                        timed.put(p.getName(), time);
                        p.sendMessage("You are now breaking obby faster! (" + args[0] + " seconds to break 1)");
                        return true;
                    } catch (NumberFormatException e){
                        p.sendMessage("Error: Parse. Can't convert " + args[0] + " to integer.");
                        return true;
                    }

                }
            } else {
                p.sendMessage("No can't do! (aka, no permissions!)");
                return true;
            }
        }
        // Only other command labels return false; every /fo path sends its own message and returns
        // true.
        return false;
    }
}

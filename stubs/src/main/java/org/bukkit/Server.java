// Stand-in for a Minecraft server: loads a plug-in by its plugin.yml and turns console lines into its commands and events.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.player.PlayerAnimationEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    public final JavaPlugin plugin;
    private final PluginManager pluginManager = new PluginManager();
    private final World world = new World();
    private final List<String> commands = new ArrayList<>();
    private final Map<String, CommandSender> senders = new HashMap<>(Map.of("console", new CommandSender(List.of())));

    public Server(String path) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {new File(path).toURI().toURL()}, Server.class.getClassLoader());
        String main = null;
        boolean inCommands = false;
        for (String line : new BufferedReader(new InputStreamReader(loader.getResourceAsStream("plugin.yml"))).lines().toList()) {
            if (line.startsWith("main:")) { main = line.substring(5).trim(); }
            if (!line.startsWith(" ")) { inCommands = line.startsWith("commands:"); }
            // Only command names are read; aliases are ignored, unlike Bukkit, which registers
            // them too.
            if (inCommands && line.matches("  \\w+:.*")) { commands.add(line.split(":")[0].trim()); }
        }
        plugin = (JavaPlugin) loader.loadClass(main).getDeclaredConstructor().newInstance();
        plugin.initialize(this);
        plugin.onEnable();
    }

    public PluginManager getPluginManager() { return pluginManager; }

    public void handle(String line) {
        if (line.isBlank()) { return; }
        String[] words = line.trim().split(" +");
        CommandSender sender = senders.get(words[0]);
        String label = words[1].substring(1);
        if (words[0].equals("join")) {
            senders.put(words[1], new Player(words[1], List.of(words).subList(2, words.length)));
        } else if (words[0].equals("set")) {
            block(words, 1).setType(Material.valueOf(words[4]));
        } else if (!words[1].startsWith("/")) {
            Player player = (Player) sender;
            switch (words[1]) {
                case "hit" -> pluginManager.callEvent(new BlockDamageEvent(block(words, 2), player));
                case "swing" -> pluginManager.callEvent(new PlayerAnimationEvent(player));
                case "break" -> {
                    BlockBreakEvent event = new BlockBreakEvent(block(words, 2), player);
                    pluginManager.callEvent(event);
                    if (!event.isCancelled()) { event.getBlock().setType(Material.AIR); }
                }
            }
        } else if (commands.contains(label)) {
            // The boolean from onCommand is dropped, while Bukkit sends the command's usage text
            // when it is false.
            plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(words, 2, words.length));
        }
    }

    private Block block(String[] words, int at) {
        return world.getBlockAt(Integer.parseInt(words[at]), Integer.parseInt(words[at + 1]), Integer.parseInt(words[at + 2]));
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(args[0]);
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(server::handle);
        server.plugin.onDisable();
    }
}

// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import org.bukkit.event.Event;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<Event.Type, List<Object>> listeners = new EnumMap<>(Event.Type.class);

    public void registerEvent(Event.Type type, Object listener, Event.Priority priority, JavaPlugin plugin) {
        // Priority and plugin are ignored and listeners run in the order added, whereas Bukkit
        // orders them by priority.
        listeners.computeIfAbsent(type, t -> new ArrayList<>()).add(listener);
    }

    public void callEvent(Event event) {
        for (Object listener : listeners.getOrDefault(event.getType(), List.of())) { event.callOn(listener); }
    }
}

/* stand-in for Bukkit's PluginManager: listeners registered by event type */
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.world.WorldListener;
import org.bukkit.event.world.WorldLoadEvent;

public class PluginManager {

    private final Map<Event.Type, List<Listener>> listeners = new HashMap<>();

    /**
     * Priority and plugin are ignored, and listeners run in registration order, whereas Bukkit
     * orders them by priority.
     */
    public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, Plugin plugin) {
	listeners.computeIfAbsent(type, key -> new ArrayList<>()).add(listener);
    }

    public void callEvent(Event event) {
	for (Listener listener : listeners.getOrDefault(event.getType(), new ArrayList<>())) {
	    if (event instanceof WorldLoadEvent) ((WorldListener) listener).onWorldLoad((WorldLoadEvent) event);
	    if (event instanceof PlayerBedLeaveEvent) ((PlayerListener) listener).onPlayerBedLeave((PlayerBedLeaveEvent) event);
	}
    }

}

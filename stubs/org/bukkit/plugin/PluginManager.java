// Stand-in for the Spigot 1.8.8 server: registers listeners and calls their event handlers.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map.Entry;

import org.bukkit.Bukkit;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final List<Entry<Listener, Method>> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new SimpleEntry<>(listener, method));
			}
		}
	}

	/**
	 * Calls every handler that takes the event, in the order the listeners were registered; an
	 * exception in one is printed and the others still run.
	 */
	public <T extends Event> T callEvent(T event) {
		// Runs handlers in registration order, ignoring priority and ignoreCancelled, unlike
		// Bukkit.
		for (Entry<Listener, Method> handler : handlers) {
			if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.getValue().invoke(handler.getKey(), event);
				} catch (ReflectiveOperationException e) {
					System.err.println("Could not pass " + event.getClass().getSimpleName() + " to " + handler.getValue());
					(e.getCause() == null ? e : e.getCause()).printStackTrace();
				}
			}
		}
		if (event instanceof Cancellable && event.isCancelled()) {
			Bukkit.out.accept("cancelled: " + event.getClass().getSimpleName());
		}
		return event;
	}
}

// Stand-in for the Spigot 1.8.8 server: runs tasks after a number of ticks (20 a second).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private long currentTick;
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();

	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		// Rescheduling one Runnable replaces it, unlike Bukkit.
		tasks.put(task, currentTick + delay);
	}

	/** Lets the ticks pass, running the tasks that fall due in the order they were scheduled. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			for (Runnable task : new ArrayList<>(tasks.keySet())) {
				if (tasks.get(task) <= currentTick) {
					tasks.remove(task);
					task.run();
				}
			}
		}
	}
}

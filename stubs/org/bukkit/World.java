// Stand-in for the Spigot 1.8.8 server: a loaded world, known by its name.
package org.bukkit;

public class World {

	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		// Fixed here; Bukkit gives each world's own spawn.
		return new Location(this, 0, 64, 0);
	}
}

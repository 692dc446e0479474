// Stand-in for the Spigot 1.8.8 server: a place in a world.
package org.bukkit;

public class Location {

	private final World world;
	private final double x, y, z;
	private final float yaw, pitch;

	public Location(World world, double x, double y, double z) {
		this(world, x, y, z, 0, 0);
	}

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld() {
		return world;
	}

	public double distance(Location o) {
		if (world == null || world != o.world) {
			throw new IllegalArgumentException("Cannot measure distance between " + this + " and " + o);
		}
		return Math.sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z));
	}

	/**
	 * Here name, coordinates, yaw, pitch joined by spaces; Bukkit prints a braced field list.
	 */
	@Override
	public String toString() {
		return (world == null ? "null" : world.getName()) + " " + x + " " + y + " " + z + " " + yaw + " " + pitch;
	}
}

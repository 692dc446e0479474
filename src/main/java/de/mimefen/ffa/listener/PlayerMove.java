/*
 * While a player is in Kill.killed, every move event teleports them back to the spawn stored in
 * the plugin config, holding them there until they leave that collection; the config is read
 * afresh on each such event.
 */
package de.mimefen.ffa.listener;

import de.mimefen.ffa.commands.Kill;
import de.mimefen.ffa.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerMove implements Listener {
	
	
	@EventHandler
	public void onkilled(PlayerMoveEvent e) {
		// Players outside the collection pass through with no work done.
		if (Kill.killed.contains(e.getPlayer())) {
			double x,y,z;
			float yaw, pitch;
			World world;
			FileConfiguration config = Main.getPlugin(Main.class).getConfig();
			x = config.getDouble("Spawn.X");
			y = config.getDouble("Spawn.Y");
			z = config.getDouble("Spawn.Z");
			yaw = (float) config.getDouble("Spawn.Yaw");
			pitch = (float) config.getDouble("Spawn.Pitch");
			world = Bukkit.getWorld(config.getString("Spawn.World"));
			Location loc = new Location(world, x, y, z, yaw, pitch);
			e.getPlayer().teleport(loc);
		}
	}
}

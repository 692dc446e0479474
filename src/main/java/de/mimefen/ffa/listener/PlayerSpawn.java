/*
 * Sends every respawning player to the spawn stored in the plugin config by setting the respawn
 * location, and plays an ender effect and teleport sound at the player's location.
 */
package de.mimefen.ffa.listener;

import de.mimefen.ffa.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class PlayerSpawn implements Listener{
	
	@EventHandler
	  public void onSpawn(PlayerRespawnEvent e) {
		
		   Player p = e.getPlayer();
		   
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
		   	   
		   // Setting the event's respawn location lets the server place the player there directly
		   // with no separate teleport; yaw and pitch are kept so the player faces the stored
		   // direction.
		   e.setRespawnLocation(loc);
		   p.playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 3);
		   p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 3.0F, 2.0F);			   

	}

}

/*
 * Guards the arena. While SpawnOnJoin is on, players within Settings.SpawnRange blocks of the
 * configured spawn take no damage. Block fading, placing, igniting and burning, physical
 * interactions and any non-player inventory are cancelled everywhere.
 */
package de.mimefen.ffa.listener;

import de.mimefen.ffa.main.Main;
import de.mimefen.ffa.utils.FileUtils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockFadeEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;

public class SpawnProtection implements Listener {
	
	@EventHandler
	  public void onDamage(EntityDamageEvent e) {
		try {
			// Casting a non-player entity throws and the catch ignores it, so only players reach
			// the range check, and the instanceof test after the cast always holds.
			Player p = (Player) e.getEntity();
			
	           FileConfiguration config = Main.getPlugin(Main.class).getConfig();
				double x = config.getDouble("Spawn.X");
				double y = config.getDouble("Spawn.Y");
				double z = config.getDouble("Spawn.Z");
				World world = Bukkit.getWorld(config.getString("Spawn.World"));
				// Yaw and pitch are left out because only the distance to this point is used.
				Location loc = new Location(world, x, y, z);
	
				
				
		    // Location.distance throws when the worlds differ, so players in another world are not
		    // protected. Example: with SpawnRange 10, a player 6 blocks away has the damage
		    // cancelled, one 12 blocks away does not.
		    if ((e.getEntity() instanceof Player)
		    		&& p.getLocation().distance(loc) <= FileUtils.cfg.getInt("Settings.SpawnRange")) {
		    	if (FileUtils.cfg.getBoolean("Settings.SpawnOnJoin")){
		         e.setCancelled(true);
		    	}
		    }
		}catch(Exception ex) {
			
		}
	}
	
	@EventHandler
	public void onBlockFade(BlockFadeEvent e) {
	 e.setCancelled(true);
	}
	
	
	@EventHandler
	public void BlockPlace(BlockPlaceEvent e) {
	 e.setCancelled(true);
	}
	
	@EventHandler
	  public void onPlayerInteract(PlayerInteractEvent e) {
	    // PHYSICAL covers stepping on pressure plates and trampling farmland.
	    if (e.getAction().equals(Action.PHYSICAL)) {
	      e.setCancelled(true);
	    }
	}
	
	@EventHandler
	  public void onChestOpen(InventoryOpenEvent e) {
	    if (e.getInventory().getType() != InventoryType.PLAYER) {
	      e.setCancelled(true); 
	    }
	}

	
	@EventHandler
	public void onBlockIgnit(BlockIgniteEvent e) {
	 e.setCancelled(true);
	}
	
	
	@EventHandler
	public void onBlockBurn(BlockBurnEvent e) {
	 e.setCancelled(true);
	}
	
}

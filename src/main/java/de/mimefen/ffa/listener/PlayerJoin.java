/*
 * Greets a joining player with a chat line and an on-screen title and subtitle. These say whether
 * Settings.Teams allows teams and go as raw title packets to that player only. With SpawnOnJoin
 * on, the player is then sent to the spawn stored in the plugin config, shown an effect and sound,
 * and switched to adventure mode. Level and health are reset on every join.
 */
package de.mimefen.ffa.listener;

import de.mimefen.ffa.main.Main;
import de.mimefen.ffa.utils.FileUtils;
import de.mimefen.ffa.utils.Utils;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener{
	
	
	
	@EventHandler
	  public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		
		String pl;
		
		
		if(FileUtils.cfg.getBoolean("Settings.Teams")) {
			pl = "§aTeams erlaubt";
		}else {
			pl = "§4Teams verboten";
		}
		
		
		p.sendMessage(Utils.prefix + pl);
		
		
		
		String title_text = "§b§lHerzlich Willkommen";
		String subtitle_text = pl;
		
		
			CraftPlayer cp = (CraftPlayer)e.getPlayer();
			PlayerConnection con = cp.getHandle().playerConnection;
			
			// Each component is a one-field JSON object whose text is the §-coded string placed
			// between quotes.
			String title_json = "{text:\""+title_text+"\"}";
			String subtitle_json = "{text:\""+subtitle_text+"\"}";
 
			IChatBaseComponent comp_title = IChatBaseComponent.ChatSerializer.a(title_json);
			IChatBaseComponent comp_subtitle = IChatBaseComponent.ChatSerializer.a(subtitle_json);
 
			PacketPlayOutTitle packet_title = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, comp_title);
			PacketPlayOutTitle packet_subtitle = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, comp_subtitle);
 
			con.sendPacket(packet_title);
			con.sendPacket(packet_subtitle);
			
			
			
		    // Any exception during the level reset or spawn teleport is caught and ignored, so the
		    // health reset below still runs.
		    try {
		    	p.setLevel(0);
		
				  if (FileUtils.cfg.getBoolean("Settings.SpawnOnJoin")) {
					  double x,y,z;
					  float yaw, pitch;
					  World world;
					  // Spawn coordinates come from the plugin's own config, while the on/off
					  // switches come from FileUtils.cfg.
					  FileConfiguration config = Main.getPlugin(Main.class).getConfig();
					  x = config.getDouble("Spawn.X");
					  y = config.getDouble("Spawn.Y");
					  z = config.getDouble("Spawn.Z");
					  yaw = (float) config.getDouble("Spawn.Yaw");
					  pitch = (float) config.getDouble("Spawn.Pitch");
					  world = Bukkit.getWorld(config.getString("Spawn.World"));
					  Location loc = new Location(world, x, y, z, yaw, pitch);
					  p.teleport(loc);
					  
					  p.playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 3);
					  p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 3.0F, 2.0F);
					  
					  p.setGameMode(GameMode.ADVENTURE);
				  }
	  			
		    }catch(Exception exception) {
		    	
		    }
		    
		    
		    
		     // Maximum health is set before health because Bukkit rejects a health value above the
		     // current maximum.
		     p.setMaxHealth(20D);
		     p.setHealth(20D);
	  }
	
	
}

/*
 * Replaces the join and quit broadcasts with prefixed, colored messages when Settings.JoinMessage
 * or Settings.LeaveMessage is on, and blanks them otherwise; on quit it also drops the player's
 * entry from ScoreboardUtils.scoreboards.
 */
package de.mimefen.ffa.listener;

import de.mimefen.ffa.utils.FileUtils;
import de.mimefen.ffa.utils.ScoreboardUtils;
import de.mimefen.ffa.utils.Utils;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerJoinLeave implements Listener {
	
		
	
	@EventHandler
	  public void onJoin(PlayerJoinEvent e) {
	    if (FileUtils.cfg.getBoolean("Settings.JoinMessage")) {
	    	
	    	 // The translated prefix is written back to the shared static Utils.prefix, so later
	    	 // readers get § codes instead of & codes.
	    	 Utils.prefix = ChatColor.translateAlternateColorCodes('&', Utils.prefix);
	      
	      e.setJoinMessage(Utils.prefix + "§7Der Spieler §" + FileUtils.cfg.getString("Settings.Color") + e.getPlayer().getDisplayName() + " §7hat den Server betreten");
	    } else {
	      e.setJoinMessage("");
	    } 
	  }
	
	@EventHandler
	  public void onQuit(PlayerQuitEvent e) {
		
		// The map is keyed by player name; removing the entry on quit keeps it from holding the
		// player after they leave.
		if (ScoreboardUtils.scoreboards.containsKey(e.getPlayer().getName())) {
			ScoreboardUtils.scoreboards.remove(e.getPlayer().getName());
		}
		 Utils.prefix = ChatColor.translateAlternateColorCodes('&', Utils.prefix);
	    if (FileUtils.cfg.getBoolean("Settings.LeaveMessage")) {
	      e.setQuitMessage(Utils.prefix + "§7Der Spieler §" + FileUtils.cfg.getString("Settings.Color") + e.getPlayer().getDisplayName() + " §7hat den Server verlassen");
	    } else {
	      e.setQuitMessage("");
	    } 
	  }
	
}

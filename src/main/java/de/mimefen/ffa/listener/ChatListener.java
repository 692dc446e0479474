/*
 * When Settings.Chat is on, each chat message is reformatted as a coloured player name, a grey
 * colon and white text; players with FFA.ChatColor may also use &-colour codes.
 */
package de.mimefen.ffa.listener;

import de.mimefen.ffa.utils.FileUtils;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		if(FileUtils.cfg.getBoolean("Settings.Chat")) {
			String m = e.getMessage();
			if(e.getPlayer().hasPermission("FFA.ChatColor")) {
				m = ChatColor.translateAlternateColorCodes('&', m);
			}
			
			
			// '&' is prefixed to the config value, so Settings.ChatColor holds only the code
			// character; for example, "a" becomes §a.
			String s = ChatColor.translateAlternateColorCodes('&', "&" + FileUtils.cfg.getString("Settings.ChatColor"));
			// the message becomes part of a format string, so '%' has to be escaped
			e.setFormat(s + e.getPlayer().getName() + "§7: §f" + m.replace("%", "%%"));
		}
	}
	
}

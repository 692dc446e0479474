/*
 * Replies to whoever runs the command with one prefixed credit line, coloured by the
 * Settings.Color config value, and returns true so Bukkit never shows usage text.
 */
package de.mimefen.ffa.commands;

import de.mimefen.ffa.utils.FileUtils;
import de.mimefen.ffa.utils.Utils;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class FFA implements CommandExecutor{

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		String prefix = ChatColor.translateAlternateColorCodes('&', Utils.prefix);
		// The config value is appended right after '§', so it should be a single colour-code
		// character; for example, "e" yields §e.
		sender.sendMessage(prefix + "Diese Plugin wurde von §" + FileUtils.cfg.getString("Settings.Color") + "plugindev §7Programmiert");
		
		return true;
	}
}

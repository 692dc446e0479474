package de.mimefen.ffa.utils;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Utils {

	/**
	 * Written with section signs, so it looks the same whether or not a caller translates
	 * '&' codes first.
	 */
	public static String prefix = "§8[§6FFA§8] §7";

	public static void sendPlayer(Player p, String message) {
		// Only the prefix is translated; '&' codes in message reach the player unchanged.
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + message);
	}
}

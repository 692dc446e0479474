// Stand-in for the Spigot 1.8.8 server: chat colour codes.
package org.bukkit;

public final class ChatColor {

	private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";

	/** Turns altColorChar before a colour or format code into the section sign. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] text = textToTranslate.toCharArray();
		for (int i = 0; i < text.length - 1; i++) {
			if (text[i] == altColorChar && CODES.indexOf(text[i + 1]) > -1) {
				// Bukkit also lowercases the code letter; this stub keeps its case.
				text[i] = '§';
			}
		}
		return new String(text);
	}
}

package de.mimefen.ffa.utils;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * cfg stays null until Main's onEnable assigns it.
 */
public class FileUtils {

	/**
	 * The settings, config.yml in the plugin's data folder. Main sets it on enable.
	 */
	public static FileConfiguration cfg;
}

/*
 * Static scoreboard map shared plugin-wide; a player's entry goes when they quit.
 */
package de.mimefen.ffa.utils;

import java.util.HashMap;

import org.bukkit.scoreboard.Scoreboard;

public class ScoreboardUtils {

	/**
	 * Keyed by player name.
	 */
	public static HashMap<String, Scoreboard> scoreboards = new HashMap<>();
}

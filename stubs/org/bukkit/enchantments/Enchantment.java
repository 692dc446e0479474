// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.enchantments;

/**
 * Bukkit's Enchantment is a class of constants, not an enum.
 */
public enum Enchantment {
	PROTECTION_ENVIRONMENTAL, DAMAGE_ALL
}

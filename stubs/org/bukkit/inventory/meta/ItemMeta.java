// Stand-in for the Spigot 1.8.8 server: what an item shows besides its material.
package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {

	private String displayName;
	private final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
	private boolean unbreakable;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	/**
	 * getEnchants returns the live, changeable map here, while Bukkit's returns an unmodifiable
	 * copy.
	 */
	public Map<Enchantment, Integer> getEnchants() {
		return enchants;
	}

	public boolean isUnbreakable() {
		return unbreakable;
	}

	public void setUnbreakable(boolean unbreakable) {
		this.unbreakable = unbreakable;
	}

	@Override
	public String toString() {
		return displayName + " " + enchants + (unbreakable ? " unbreakable" : "");
	}
}

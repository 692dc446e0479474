/*
 * Builds the named item stacks: stackWithEnchant starts from the plain named stack of
 * stackWithoutEncant and adds one enchantment on top.
 */
package de.mimefen.ffa.utils;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {

	public static ItemStack stackWithoutEncant(Material material, int amount, String name) {
		ItemStack item = new ItemStack(material, amount);
		// getItemMeta hands back a copy, so the name takes hold only once setItemMeta writes it
		// back.
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
	}

	/**
	 * The enchantment is added unsafe, so the level may pass the vanilla maximum.
	 */
	public static ItemStack stackWithEnchant(Material material, int amount, String name, Enchantment enchantment, int level) {
		ItemStack item = stackWithoutEncant(material, amount, name);
		item.addUnsafeEnchantment(enchantment, level);
		return item;
	}
}

// Stand-in for the Spigot 1.8.8 server: a stack of items with its name and enchantments.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private int amount;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public ItemMeta getItemMeta() {
		return meta;
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta;
		return true;
	}

	/** Adds the enchantment at any level, past the vanilla maximum too. */
	public void addUnsafeEnchantment(Enchantment ench, int level) {
		meta.getEnchants().put(ench, level);
	}

	/** The same item but for the amount, so the two stack. */
	public boolean isSimilar(ItemStack other) {
		// Same enchantments in another order count as different here, unlike Bukkit.
		return other != null && type == other.type && meta.toString().equals(other.meta.toString());
	}

	@Override
	public String toString() {
		return type + " " + amount + " " + meta;
	}
}

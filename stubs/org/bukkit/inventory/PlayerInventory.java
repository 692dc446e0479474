// Stand-in for the Spigot 1.8.8 server: a player's 36 slots (0-8 the hotbar) and armour slots 36-39.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {

	private static final int MAX_STACK = 64;

	private final ItemStack[] items = new ItemStack[40];
	private int heldItemSlot;

	public PlayerInventory() {
		super(InventoryType.PLAYER);
	}

	public void clear() {
		java.util.Arrays.fill(items, null);
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	/** A stack of no items leaves the slot empty. */
	public void setItem(int index, ItemStack item) {
		items[index] = item == null || item.getAmount() <= 0 ? null : item;
	}

	/** Fills stacks of the same item first, then puts what is left into the first empty slot. */
	public void addItem(ItemStack item) {
		for (int i = 0; i < 36 && item.getAmount() > 0; i++) {
			if (item.isSimilar(items[i]) && items[i].getAmount() < MAX_STACK) {
				int moved = Math.min(item.getAmount(), MAX_STACK - items[i].getAmount());
				items[i].setAmount(items[i].getAmount() + moved);
				item.setAmount(item.getAmount() - moved);
			}
		}
		// Items left when all 36 slots are full are lost; Bukkit returns them.
		for (int i = 0; i < 36 && item.getAmount() > 0; i++) {
			if (items[i] == null) {
				items[i] = item;
				return;
			}
		}
	}

	public ItemStack getItemInHand() {
		return items[heldItemSlot] == null ? new ItemStack(Material.AIR, 0) : items[heldItemSlot];
	}

	public int getHeldItemSlot() {
		return heldItemSlot;
	}

	public void setHeldItemSlot(int slot) {
		if (slot < 0 || slot > 8) {
			throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive: " + slot);
		}
		heldItemSlot = slot;
	}
}

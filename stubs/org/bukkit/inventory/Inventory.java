// Stand-in for the Spigot 1.8.8 server: an inventory of some type, such as a chest.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class Inventory {

	private final InventoryType type;

	public Inventory(InventoryType type) {
		this.type = type;
	}

	public InventoryType getType() {
		return type;
	}
}

// Stand-in for the Spigot 1.8.8 server: a player opens an inventory.
package org.bukkit.event.inventory;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryOpenEvent extends Event implements Cancellable {

	private final Inventory inventory;

	public InventoryOpenEvent(Inventory inventory) {
		this.inventory = inventory;
	}

	public Inventory getInventory() {
		return inventory;
	}
}

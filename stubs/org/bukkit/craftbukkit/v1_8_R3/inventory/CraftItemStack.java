// Stand-in for the Spigot 1.8.8 server: turns the plugin's item stacks into the server's own.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.inventory.ItemStack;

public final class CraftItemStack {

	/** A copy in the server's form; changing it leaves the original as it is. */
	public static net.minecraft.server.v1_8_R3.ItemStack asNMSCopy(ItemStack original) {
		return new net.minecraft.server.v1_8_R3.ItemStack();
	}
}

// Stand-in for the Spigot 1.8.8 server: turns the plugin's item stacks into the server's own and back.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class CraftItemStack {

	/** A copy in the server's form, its tag holding the item's meta; changing it leaves the original as it is. */
	public static net.minecraft.server.v1_8_R3.ItemStack asNMSCopy(ItemStack original) {
		ItemMeta meta = original.getItemMeta();
		NBTTagCompound tag = new NBTTagCompound();
		tag.set("Name", meta.getDisplayName());
		tag.set("ench", new LinkedHashMap<>(meta.getEnchants()));
		tag.setBoolean("Unbreakable", meta.isUnbreakable());
		// Unlike the server, this copy carries neither material nor amount, only the tag.
		net.minecraft.server.v1_8_R3.ItemStack copy = new net.minecraft.server.v1_8_R3.ItemStack();
		copy.setTag(tag);
		return copy;
	}

	/** The meta that the tag of a server item stack holds; what the tag lacks stays unset. */
	@SuppressWarnings("unchecked")
	public static ItemMeta getItemMeta(net.minecraft.server.v1_8_R3.ItemStack item) {
		ItemMeta meta = new ItemMeta();
		if (item.hasTag()) {
			NBTTagCompound tag = item.getTag();
			meta.setDisplayName((String) tag.get("Name"));
			if (tag.get("ench") != null) {
				meta.getEnchants().putAll((Map<Enchantment, Integer>) tag.get("ench"));
			}
			meta.setUnbreakable(tag.getBoolean("Unbreakable"));
		}
		return meta;
	}
}

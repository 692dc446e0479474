/*
 * Gives each joining player a fixed kit and locks the inventory down by cancelling durability
 * loss, item drops, pickups and block breaking. The kit is diamond when Settings.Hardcore is true
 * and iron otherwise. Protection level, sharpness level and golden-apple count come from config.
 * Every piece is marked unbreakable through server NBT data before it is placed in its slot.
 */
package de.mimefen.ffa.listener;

import de.mimefen.ffa.utils.FileUtils;
import de.mimefen.ffa.utils.ItemBuilder;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;

public class InventoryListener implements Listener {

	/**
	 * Copies the Bukkit stack to a server stack and sets the Unbreakable flag on its existing tag,
	 * or on a new one if it has none. It then writes the resulting meta back onto the passed
	 * stack, so the caller's item object itself is changed.
	 */
	@SuppressWarnings("deprecation")
	private void setUnbreakable(ItemStack item) {
		net.minecraft.server.v1_8_R3.ItemStack stack = CraftItemStack.asNMSCopy(item);
		NBTTagCompound tag = stack.hasTag() ? stack.getTag() : new NBTTagCompound();

		tag.setBoolean("Unbreakable", true);
		stack.setTag(tag);
		item.setItemMeta(CraftItemStack.getItemMeta(stack));
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		// Any exception during kit setup is caught and ignored, so the join goes on and items
		// already placed before the failure stay in the inventory.
		try {
			Player p = e.getPlayer();

			// Clearing first means a returning player starts from the kit alone rather than
			// keeping earlier items.
			p.getInventory().clear();

			ItemStack helmet = null;
			ItemStack chestplate = null;
			ItemStack leggings = null;
			ItemStack boots = null;
			ItemStack sword = null;
			ItemStack apple = null;

			// Only the material differs between the branches; the names, enchantments and levels
			// are the same config values in both.
			if (FileUtils.cfg.getBoolean("Settings.Hardcore")) {
				helmet = ItemBuilder.stackWithEnchant(Material.DIAMOND_HELMET, 1, "§eRüstung", Enchantment.PROTECTION_ENVIRONMENTAL, FileUtils.cfg.getInt("Settings.ProtectionLevel"));
				chestplate = ItemBuilder.stackWithEnchant(Material.DIAMOND_CHESTPLATE, 1, "§eRüstung", Enchantment.PROTECTION_ENVIRONMENTAL, FileUtils.cfg.getInt("Settings.ProtectionLevel"));
				leggings = ItemBuilder.stackWithEnchant(Material.DIAMOND_LEGGINGS, 1, "§eRüstung", Enchantment.PROTECTION_ENVIRONMENTAL, FileUtils.cfg.getInt("Settings.ProtectionLevel"));
				boots = ItemBuilder.stackWithEnchant(Material.DIAMOND_BOOTS, 1, "§eRüstung", Enchantment.PROTECTION_ENVIRONMENTAL, FileUtils.cfg.getInt("Settings.ProtectionLevel"));
				sword = ItemBuilder.stackWithEnchant(Material.DIAMOND_SWORD, 1, "§eSchwert", Enchantment.DAMAGE_ALL, FileUtils.cfg.getInt("Settings.SharpnessLevel"));
				// The apple stack size comes from config; a value of 0 still builds a stack here
				// but it is not placed below.
				apple = ItemBuilder.stackWithoutEncant(Material.GOLDEN_APPLE, FileUtils.cfg.getInt("Settings.Golden_Apple_Amount"), "§eGold-Apfel");
			} else {
				helmet = ItemBuilder.stackWithEnchant(Material.IRON_HELMET, 1, "§eRüstung", Enchantment.PROTECTION_ENVIRONMENTAL, FileUtils.cfg.getInt("Settings.ProtectionLevel"));
				chestplate = ItemBuilder.stackWithEnchant(Material.IRON_CHESTPLATE, 1, "§eRüstung", Enchantment.PROTECTION_ENVIRONMENTAL, FileUtils.cfg.getInt("Settings.ProtectionLevel"));
				leggings = ItemBuilder.stackWithEnchant(Material.IRON_LEGGINGS, 1, "§eRüstung", Enchantment.PROTECTION_ENVIRONMENTAL, FileUtils.cfg.getInt("Settings.ProtectionLevel"));
				boots = ItemBuilder.stackWithEnchant(Material.IRON_BOOTS, 1, "§eRüstung", Enchantment.PROTECTION_ENVIRONMENTAL, FileUtils.cfg.getInt("Settings.ProtectionLevel"));
				sword = ItemBuilder.stackWithEnchant(Material.IRON_SWORD, 1, "§eSchwert", Enchantment.DAMAGE_ALL, FileUtils.cfg.getInt("Settings.SharpnessLevel"));
				apple = ItemBuilder.stackWithoutEncant(Material.GOLDEN_APPLE, FileUtils.cfg.getInt("Settings.Golden_Apple_Amount"), "§eGold-Apfel");
			}

			setUnbreakable(helmet);
			setUnbreakable(chestplate);
			setUnbreakable(leggings);
			setUnbreakable(boots);
			setUnbreakable(sword);
			setUnbreakable(apple);

			// In the Bukkit player inventory, indexes 36 to 39 are the boots, leggings, chestplate
			// and helmet slots; 0 and 8 are the first and last hotbar slots.
			p.getInventory().setItem(39, helmet);
			p.getInventory().setItem(38, chestplate);
			p.getInventory().setItem(37, leggings);
			p.getInventory().setItem(36, boots);
			p.getInventory().setItem(0, sword);
			// The config is read again here, so an amount of 0 leaves hotbar slot 8 empty.
			if (FileUtils.cfg.getInt("Settings.Golden_Apple_Amount") != 0) {
				p.getInventory().setItem(8, apple);
			}
		} catch (Exception e2) {

		}
	}

	@EventHandler
	public void onItemDamage(PlayerItemDamageEvent e) {
		try {
			e.setCancelled(true);
		} catch (Exception e2) {

		}
	}

	@EventHandler
	public void onItemDrop(PlayerDropItemEvent e) {
		try {
			e.setCancelled(true);
		} catch (Exception e2) {

		}
	}

	@EventHandler
	public void onPickup(PlayerPickupItemEvent e) {
		try {
			e.setCancelled(true);
		} catch (Exception e2) {

		}
	}

	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		try {
			e.setCancelled(true);
		} catch (Exception e2) {

		}
	}
}

/*
 * Replaces the sword a player is holding with a freshly built one on several events:
 * non-right-click interactions, hitting an entity, entity interactions by a player and item
 * breaks. The sword type follows Settings.Hardcore, diamond or iron, and sharpness comes from
 * config. A held item is replaced only when it is a diamond or iron sword, so other held items
 * stay as they are.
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
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityInteractEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemBreakEvent;
import org.bukkit.inventory.ItemStack;

public class ItemRepear implements Listener {

	/**
	 * Uses the same NBT unbreakable marking as the join kit; here only onInteract applies it, so
	 * swords placed by the other handlers carry no Unbreakable tag.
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
	public void onInteract(PlayerInteractEvent e) {
		// Right clicks on a block or in the air do nothing; every other action, such as a left
		// click or a physical trigger like stepping on a pressure plate, replaces the sword.
		if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK) || e.getAction().equals(Action.RIGHT_CLICK_AIR)) {

		} else {
			ItemStack helmet = null;
			ItemStack chestplate = null;
			ItemStack leggings = null;
			ItemStack boots = null;
			ItemStack sword = null;

			if (FileUtils.cfg.getBoolean("Settings.Hardcore")) {
				helmet = ItemBuilder.stackWithEnchant(Material.DIAMOND_HELMET, 1, "§eRüstung", Enchantment.PROTECTION_ENVIRONMENTAL, FileUtils.cfg.getInt("Settings.ProtectionLevel"));
				chestplate = ItemBuilder.stackWithEnchant(Material.DIAMOND_CHESTPLATE, 1, "§eRüstung", Enchantment.PROTECTION_ENVIRONMENTAL, FileUtils.cfg.getInt("Settings.ProtectionLevel"));
				leggings = ItemBuilder.stackWithEnchant(Material.DIAMOND_LEGGINGS, 1, "§eRüstung", Enchantment.PROTECTION_ENVIRONMENTAL, FileUtils.cfg.getInt("Settings.ProtectionLevel"));
				boots = ItemBuilder.stackWithEnchant(Material.DIAMOND_BOOTS, 1, "§eRüstung", Enchantment.PROTECTION_ENVIRONMENTAL, FileUtils.cfg.getInt("Settings.ProtectionLevel"));
				sword = ItemBuilder.stackWithEnchant(Material.DIAMOND_SWORD, 1, "§eSchwert", Enchantment.DAMAGE_ALL, FileUtils.cfg.getInt("Settings.SharpnessLevel"));
			} else {
				helmet = ItemBuilder.stackWithEnchant(Material.IRON_HELMET, 1, "§eRüstung", Enchantment.PROTECTION_ENVIRONMENTAL, FileUtils.cfg.getInt("Settings.ProtectionLevel"));
				chestplate = ItemBuilder.stackWithEnchant(Material.IRON_CHESTPLATE, 1, "§eRüstung", Enchantment.PROTECTION_ENVIRONMENTAL, FileUtils.cfg.getInt("Settings.ProtectionLevel"));
				leggings = ItemBuilder.stackWithEnchant(Material.IRON_LEGGINGS, 1, "§eRüstung", Enchantment.PROTECTION_ENVIRONMENTAL, FileUtils.cfg.getInt("Settings.ProtectionLevel"));
				boots = ItemBuilder.stackWithEnchant(Material.IRON_BOOTS, 1, "§eRüstung", Enchantment.PROTECTION_ENVIRONMENTAL, FileUtils.cfg.getInt("Settings.ProtectionLevel"));
				sword = ItemBuilder.stackWithEnchant(Material.IRON_SWORD, 1, "§eSchwert", Enchantment.DAMAGE_ALL, FileUtils.cfg.getInt("Settings.SharpnessLevel"));
			}

			ItemStack apple = ItemBuilder.stackWithoutEncant(Material.GOLDEN_APPLE, 10, "§eGold-Apfel");

			setUnbreakable(helmet);
			setUnbreakable(chestplate);
			setUnbreakable(leggings);
			setUnbreakable(boots);
			setUnbreakable(sword);
			setUnbreakable(apple);

			// Both branches store the same config-built sword, so a held diamond sword becomes
			// iron when Hardcore is off, and the reverse; the held slot index keeps it in the same
			// slot.
			if (e.getPlayer().getInventory().getItemInHand().getType() == Material.DIAMOND_SWORD) {
				e.getPlayer().getInventory().setItem(e.getPlayer().getInventory().getHeldItemSlot(), sword);
			} else {
				if (e.getPlayer().getInventory().getItemInHand().getType() == Material.IRON_SWORD) {
					e.getPlayer().getInventory().setItem(e.getPlayer().getInventory().getHeldItemSlot(), sword);
				}
			}
		}
	}

	/**
	 * Each hit swaps a fresh sword into the attacker's hand; a projectile or mob damager is not a
	 * Player and is skipped.
	 */
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		try {
			// Only a hit by a player refreshes the sword, the attacker's.
			if (e.getDamager() instanceof Player) {
				Player p = (Player) e.getDamager();
				ItemStack sword = null;
				if (FileUtils.cfg.getBoolean("Settings.Hardcore")) {
					sword = ItemBuilder.stackWithEnchant(Material.DIAMOND_SWORD, 1, "§eSchwert", Enchantment.DAMAGE_ALL, FileUtils.cfg.getInt("Settings.SharpnessLevel"));
				} else {
					sword = ItemBuilder.stackWithEnchant(Material.IRON_SWORD, 1, "§eSchwert", Enchantment.DAMAGE_ALL, FileUtils.cfg.getInt("Settings.SharpnessLevel"));
				}
				// The check uses the item in hand at the moment of the hit, so a player hitting
				// with anything other than a diamond or iron sword keeps that item.
				if (p.getInventory().getItemInHand().getType() == Material.DIAMOND_SWORD) {
					p.getInventory().setItem(p.getInventory().getHeldItemSlot(), sword);
				} else {
					if (p.getInventory().getItemInHand().getType() == Material.IRON_SWORD) {
						p.getInventory().setItem(p.getInventory().getHeldItemSlot(), sword);
					}
				}
			}
		} catch (Exception e2) {

		}

	}

	/**
	 * The sword is built before the Player check, so it is created for every event, even when
	 * nothing is placed.
	 */
	@EventHandler
	public void onEntity(EntityInteractEvent e) {
		ItemStack sword = null;
		if (FileUtils.cfg.getBoolean("Settings.Hardcore")) {
			sword = ItemBuilder.stackWithEnchant(Material.DIAMOND_SWORD, 1, "§eSchwert", Enchantment.DAMAGE_ALL, FileUtils.cfg.getInt("Settings.SharpnessLevel"));
		} else {
			sword = ItemBuilder.stackWithEnchant(Material.IRON_SWORD, 1, "§eSchwert", Enchantment.DAMAGE_ALL, FileUtils.cfg.getInt("Settings.SharpnessLevel"));
		}
		if (e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();
			if (p.getInventory().getItemInHand().getType() == Material.DIAMOND_SWORD) {
				p.getInventory().setItem(p.getInventory().getHeldItemSlot(), sword);
			} else {
				if (p.getInventory().getItemInHand().getType() == Material.IRON_SWORD) {
					p.getInventory().setItem(p.getInventory().getHeldItemSlot(), sword);
				}
			}
		}
	}

	/**
	 * When the event fires and the player's hand still holds a diamond or iron sword, the
	 * config-built sword is written into the held slot.
	 */
	@EventHandler
	public void onItemBreak(PlayerItemBreakEvent e) {
		ItemStack sword = null;
		if (FileUtils.cfg.getBoolean("Settings.Hardcore")) {
			sword = ItemBuilder.stackWithEnchant(Material.DIAMOND_SWORD, 1, "§eSchwert", Enchantment.DAMAGE_ALL, FileUtils.cfg.getInt("Settings.SharpnessLevel"));
		} else {
			sword = ItemBuilder.stackWithEnchant(Material.IRON_SWORD, 1, "§eSchwert", Enchantment.DAMAGE_ALL, FileUtils.cfg.getInt("Settings.SharpnessLevel"));
		}
		if (e.getPlayer() instanceof Player) {
			Player p = e.getPlayer();
			if (p.getInventory().getItemInHand().getType() == Material.DIAMOND_SWORD) {
				p.getInventory().setItem(p.getInventory().getHeldItemSlot(), sword);
			} else {
				if (p.getInventory().getItemInHand().getType() == Material.IRON_SWORD) {
					p.getInventory().setItem(p.getInventory().getHeldItemSlot(), sword);
				}
			}
		}
	}
}

/*
 * Runs the cycle around a death. The death handler schedules a forced respawn, resets the victim's
 * level and writes a death message. When there is a killer, it also raises the killer's level,
 * plays a sound, re-equips the victim and may give the killer golden apples. The respawn handler
 * clears the player and hands out the same kit. Both handlers build the kit from FileUtils.cfg and
 * flag each item unbreakable through setUnbreakable before placing it. The experience level counts
 * kills since the last death.
 */
package de.mimefen.ffa.listener;

import de.mimefen.ffa.main.Main;
import de.mimefen.ffa.utils.FileUtils;
import de.mimefen.ffa.utils.ItemBuilder;
import de.mimefen.ffa.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.v1_8_R3.NBTTagCompound;
import net.minecraft.server.v1_8_R3.PacketPlayInClientCommand;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerDeath implements Listener{
	
	
	
	
	
	/**
	 * After time ticks, the task hands a client-command packet with PERFORM_RESPAWN to the
	 * player's server-side connection, so the player comes back without clicking respawn;
	 * playerDeath passes 20, one second at the standard 20 ticks per second.
	 */
	public void Respawn(Player p, int time) {
	Bukkit.getScheduler().runTaskLater(Main.getPlugin(Main.class), new Runnable() {
		@Override
		public void run() {			
			((CraftPlayer) p).getHandle().playerConnection.a(new PacketPlayInClientCommand(PacketPlayInClientCommand.EnumClientCommand.PERFORM_RESPAWN));
		}
	}, time);
}
	
	/**
	 * Adds the Unbreakable tag to a native copy returned by asNMSCopy, keeping its other tags, and
	 * writes the copy's meta back onto item.
	 */
	private void setUnbreakable(ItemStack item) {
	    net.minecraft.server.v1_8_R3.ItemStack stack = CraftItemStack.asNMSCopy(item);
	    // A stack without a tag has no compound, so a new one is made; reusing an existing one
	    // keeps the enchantments and display name already on the item.
	    NBTTagCompound tag = stack.hasTag() ? stack.getTag() : new NBTTagCompound();
	    tag.setBoolean("Unbreakable", true);
	    stack.setTag(tag);
	    item.setItemMeta(CraftItemStack.getItemMeta(stack));
	}
	
	
	/**
	 * Static and public, so one pair of maps is shared by every instance of this listener and is
	 * reachable from other classes.
	 */
	public static Map<String, Integer> playerKills = new HashMap<>();
	public static Map<String, Integer> playerDeaths = new HashMap<>();

	@EventHandler
	public void playerDeath(PlayerDeathEvent e) {
		
		Player p = e.getEntity();
				
		// The respawn is queued first, so it is still scheduled if a later step throws; it runs
		// only after this handler has returned.
		Respawn(p, 20);				
		
		// Setting the level to 0 resets the victim's running kill count, which the killer branch
		// below raises by one per kill.
		p.setLevel(0);
		
		// Deaths without a killer land in the catch: getKiller() returns null, the call on it
		// throws, and the fallback message without a killer is used. With DeathMSG off, getKiller
		// is never reached and the message is just blank.
		try {
	        if (FileUtils.cfg.getBoolean("Settings.DeathMSG")){
			  String prefix = ChatColor.translateAlternateColorCodes('&',Utils.prefix);
	
	            // Settings.Color is appended right after the section sign, so a value such as a
	            // yields §a before each name; §7 switches back to gray.
	            e.setDeathMessage(prefix + "Der Spieler §" + FileUtils.cfg.getString("Settings.Color") + e.getEntity().getDisplayName() + "§7 wurde von §" + FileUtils.cfg.getString("Settings.Color")+ e.getEntity().getKiller().getDisplayName() + " §7getötet");
	
	        }else {
	                   e.setDeathMessage("");
	                }
	        }catch(Exception exception) {
	        	String prefix = ChatColor.translateAlternateColorCodes('&',Utils.prefix);
	        	
	        	e.setDeathMessage(prefix + "Der Spieler §" + FileUtils.cfg.getString("Settings.Color") + e.getEntity().getDisplayName() + "§7 ist gestorben");
	        }
				
		// PlayerDeathEvent always carries a Player, so the instanceof test passes. With no killer,
		// the first call on killer throws and the empty catch swallows it, so the victim is not
		// re-equipped here; onRespawn still hands out the kit.
		try {
			
		    final Player victim;
		    final Player killer;
		     if(e.getEntity() instanceof Player) {
		    	 		 
		       victim = e.getEntity();
		       killer = e.getEntity().getKiller();
		    
		       // Example: a killer at level 3 moves to 4, while the victim was just set to 0.
		       killer.setLevel(killer.getLevel() + 1);
		       
		       killer.playSound(killer.getLocation(), Sound.LEVEL_UP, 2.0F, 2.0F);
		    
		       victim.getInventory().clear();
		    
			    ItemStack helmet;
				ItemStack chestplate;
				ItemStack leggings;
				ItemStack boots;
				ItemStack sword;
				ItemStack goldenApple;
			    
			    // Hardcore only swaps iron for diamond; names and enchantments match in both
			    // branches, with ProtectionLevel and SharpnessLevel passed straight through as
			    // enchantment levels.
			    if (FileUtils.cfg.getBoolean("Settings.Hardcore")) {
		        helmet = ItemBuilder.stackWithEnchant(Material.DIAMOND_HELMET, 1, "§eRüstung", Enchantment.PROTECTION_ENVIRONMENTAL, FileUtils.cfg.getInt("Settings.ProtectionLevel"));
		        chestplate = ItemBuilder.stackWithEnchant(Material.DIAMOND_CHESTPLATE, 1, "§eRüstung", Enchantment.PROTECTION_ENVIRONMENTAL, FileUtils.cfg.getInt("Settings.ProtectionLevel"));
		        leggings = ItemBuilder.stackWithEnchant(Material.DIAMOND_LEGGINGS, 1, "§eRüstung", Enchantment.PROTECTION_ENVIRONMENTAL, FileUtils.cfg.getInt("Settings.ProtectionLevel"));
		        boots = ItemBuilder.stackWithEnchant(Material.DIAMOND_BOOTS, 1, "§eRüstung", Enchantment.PROTECTION_ENVIRONMENTAL, FileUtils.cfg.getInt("Settings.ProtectionLevel"));
		        sword = ItemBuilder.stackWithEnchant(Material.DIAMOND_SWORD, 1, "§eSchwert", Enchantment.DAMAGE_ALL, FileUtils.cfg.getInt("Settings.SharpnessLevel"));
		        goldenApple = ItemBuilder.stackWithoutEncant(Material.GOLDEN_APPLE, FileUtils.cfg.getInt("Settings.Golden_Apple_Amount"), "§eGold-Apfel");
			    }else {
				        helmet = ItemBuilder.stackWithEnchant(Material.IRON_HELMET, 1, "§eRüstung", Enchantment.PROTECTION_ENVIRONMENTAL, FileUtils.cfg.getInt("Settings.ProtectionLevel"));
				        chestplate = ItemBuilder.stackWithEnchant(Material.IRON_CHESTPLATE, 1, "§eRüstung", Enchantment.PROTECTION_ENVIRONMENTAL, FileUtils.cfg.getInt("Settings.ProtectionLevel"));
				        leggings = ItemBuilder.stackWithEnchant(Material.IRON_LEGGINGS, 1, "§eRüstung", Enchantment.PROTECTION_ENVIRONMENTAL, FileUtils.cfg.getInt("Settings.ProtectionLevel"));
				        boots = ItemBuilder.stackWithEnchant(Material.IRON_BOOTS, 1, "§eRüstung", Enchantment.PROTECTION_ENVIRONMENTAL, FileUtils.cfg.getInt("Settings.ProtectionLevel"));
				        sword = ItemBuilder.stackWithEnchant(Material.IRON_SWORD, 1, "§eSchwert", Enchantment.DAMAGE_ALL, FileUtils.cfg.getInt("Settings.SharpnessLevel"));
				        goldenApple = ItemBuilder.stackWithoutEncant(Material.GOLDEN_APPLE, FileUtils.cfg.getInt("Settings.Golden_Apple_Amount"), "§eGold-Apfel");
			        }
			    
			    // The kill reward uses its own amount setting, separate from the kit's
			    // Golden_Apple_Amount.
			    ItemStack afterKillApple = ItemBuilder.stackWithoutEncant(Material.GOLDEN_APPLE, FileUtils.cfg.getInt("Settings.Golden_Apple_Amount_After_Kill"), "§eGold-Apfel");
			    
			    
			    setUnbreakable(helmet);
				setUnbreakable(chestplate);
				setUnbreakable(leggings);
				setUnbreakable(boots);
				setUnbreakable(sword);
				setUnbreakable(goldenApple);
				setUnbreakable(afterKillApple);
			        
			       // In PlayerInventory numbering, 36 to 39 are the armor slots from boots up to
			       // helmet, 0 is the first hotbar slot and 8 the last.
			       victim.getInventory().setItem(39, helmet);
			       victim.getInventory().setItem(38, chestplate);
			       victim.getInventory().setItem(37, leggings);
			       victim.getInventory().setItem(36, boots);
			       victim.getInventory().setItem(0, sword);
			       victim.getInventory().setItem(8, goldenApple);
			       
			       // A configured amount of 0 skips the reward; any other value adds the stack to
			       // free or matching slots.
			       if (FileUtils.cfg.getInt("Settings.Golden_Apple_Amount_After_Kill") != 0) {
			    	   killer.getInventory().addItem(afterKillApple);
			       }
			       
		    }
		}catch(Exception exeption) {}
		        
	}
	
	/**
	 * Runs on every respawn, including the one forced from playerDeath, so a player whose death
	 * handler stopped for lack of a killer is still equipped; any exception is swallowed.
	 */
	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		try {
			
		
		
		    final Player player;
		     if(e.getPlayer() instanceof Player) {
		    	 		 
		       player = e.getPlayer();
		    
		       player.getInventory().clear();
		    
			    ItemStack helmet;
				ItemStack chestplate;
				ItemStack leggings;
				ItemStack boots;
				ItemStack sword;
				ItemStack goldenApple;
			    
			    if (FileUtils.cfg.getBoolean("Settings.Hardcore")) {
		        helmet = ItemBuilder.stackWithEnchant(Material.DIAMOND_HELMET, 1, "§eRüstung", Enchantment.PROTECTION_ENVIRONMENTAL, FileUtils.cfg.getInt("Settings.ProtectionLevel"));
		        chestplate = ItemBuilder.stackWithEnchant(Material.DIAMOND_CHESTPLATE, 1, "§eRüstung", Enchantment.PROTECTION_ENVIRONMENTAL, FileUtils.cfg.getInt("Settings.ProtectionLevel"));
		        leggings = ItemBuilder.stackWithEnchant(Material.DIAMOND_LEGGINGS, 1, "§eRüstung", Enchantment.PROTECTION_ENVIRONMENTAL, FileUtils.cfg.getInt("Settings.ProtectionLevel"));
		        boots = ItemBuilder.stackWithEnchant(Material.DIAMOND_BOOTS, 1, "§eRüstung", Enchantment.PROTECTION_ENVIRONMENTAL, FileUtils.cfg.getInt("Settings.ProtectionLevel"));
		        sword = ItemBuilder.stackWithEnchant(Material.DIAMOND_SWORD, 1, "§eSchwert", Enchantment.DAMAGE_ALL, FileUtils.cfg.getInt("Settings.SharpnessLevel"));
		        goldenApple = ItemBuilder.stackWithoutEncant(Material.GOLDEN_APPLE, FileUtils.cfg.getInt("Settings.Golden_Apple_Amount"), "§eGold-Apfel");
			    }else {
				        helmet = ItemBuilder.stackWithEnchant(Material.IRON_HELMET, 1, "§eRüstung", Enchantment.PROTECTION_ENVIRONMENTAL, FileUtils.cfg.getInt("Settings.ProtectionLevel"));
				        chestplate = ItemBuilder.stackWithEnchant(Material.IRON_CHESTPLATE, 1, "§eRüstung", Enchantment.PROTECTION_ENVIRONMENTAL, FileUtils.cfg.getInt("Settings.ProtectionLevel"));
				        leggings = ItemBuilder.stackWithEnchant(Material.IRON_LEGGINGS, 1, "§eRüstung", Enchantment.PROTECTION_ENVIRONMENTAL, FileUtils.cfg.getInt("Settings.ProtectionLevel"));
				        boots = ItemBuilder.stackWithEnchant(Material.IRON_BOOTS, 1, "§eRüstung", Enchantment.PROTECTION_ENVIRONMENTAL, FileUtils.cfg.getInt("Settings.ProtectionLevel"));
				        sword = ItemBuilder.stackWithEnchant(Material.IRON_SWORD, 1, "§eSchwert", Enchantment.DAMAGE_ALL, FileUtils.cfg.getInt("Settings.SharpnessLevel"));
				        goldenApple = ItemBuilder.stackWithoutEncant(Material.GOLDEN_APPLE, FileUtils.cfg.getInt("Settings.Golden_Apple_Amount"), "§eGold-Apfel");
			        }
			    
			    ItemStack afterKillApple = ItemBuilder.stackWithoutEncant(Material.GOLDEN_APPLE, FileUtils.cfg.getInt("Settings.Golden_Apple_Amount_After_Kill"), "§eGold-Apfel");
			    
			    
			    setUnbreakable(helmet);
				setUnbreakable(chestplate);
				setUnbreakable(leggings);
				setUnbreakable(boots);
				setUnbreakable(sword);
				setUnbreakable(goldenApple);
				setUnbreakable(afterKillApple);
				
				player.getInventory().setItem(39, helmet);
				player.getInventory().setItem(38, chestplate);
				player.getInventory().setItem(37, leggings);
				player.getInventory().setItem(36, boots);
				player.getInventory().setItem(0, sword);
				player.getInventory().setItem(8, goldenApple);
			               			       
		    }
		}catch(Exception exeption) {}
	}
	
}

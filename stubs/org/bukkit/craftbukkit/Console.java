// Stand-in for the Spigot 1.8.8 server: its console, which enables the plugin and turns typed player actions into the server's events.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockFadeEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.Inventory;

public class Console {

	public static void main(String[] args) throws Exception {
		Bukkit.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			if (!line.trim().isEmpty()) {
				try {
					run(line.trim().split(" +"));
				} catch (ArrayIndexOutOfBoundsException e) {
					Bukkit.out.accept("missing a value: " + line);
				} catch (NumberFormatException e) {
					Bukkit.out.accept("not a number: " + line);
				} catch (IllegalArgumentException e) {
					Bukkit.out.accept(e.getMessage());
				}
			}
		}
	}

	private static CraftPlayer player(String name) {
		CraftPlayer player = Bukkit.getPlayerExact(name);
		if (player == null) {
			throw new IllegalArgumentException("no player " + name + " online");
		}
		return player;
	}

	private static void call(Event event) {
		Bukkit.getPluginManager().callEvent(event);
	}

	private static String rest(String[] words) {
		return String.join(" ", Arrays.copyOfRange(words, 2, words.length));
	}

	private static void run(String[] w) {
		switch (w[0]) {
		case "join":
			if (Bukkit.getPlayerExact(w[1]) != null) {
				throw new IllegalArgumentException(w[1] + " is online already");
			}
			Bukkit.join(w[1]);
			break;
		case "quit": Bukkit.quit(player(w[1])); break;
		case "chat": player(w[1]).chat(rest(w)); break;
		case "cmd": Bukkit.dispatchCommand(w[1].equals("console") ? Bukkit.console : player(w[1]), rest(w)); break;
		case "perm": player(w[1]).addPermission(w[2]); break;
		case "hit": player(w[1]).damage(Double.parseDouble(w[3]), DamageCause.ENTITY_ATTACK, player(w[2])); break;
		case "fall": player(w[1]).damage(Double.parseDouble(w[2]), DamageCause.FALL, null); break;
		case "move":
			CraftPlayer mover = player(w[1]);
			mover.move(new Location(mover.getLocation().getWorld(), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
			break;
		case "click": call(new PlayerInteractEvent(player(w[1]), Action.valueOf(w[2]))); break;
		case "open": player(w[1]); call(new InventoryOpenEvent(new Inventory(InventoryType.valueOf(w[2])))); break;
		case "place": player(w[1]); call(new BlockPlaceEvent()); break;
		case "break": player(w[1]); call(new BlockBreakEvent()); break;
		case "drop": call(new PlayerDropItemEvent(player(w[1]))); break;
		case "pickup": call(new PlayerPickupItemEvent(player(w[1]))); break;
		case "wear": call(new PlayerItemDamageEvent(player(w[1]))); break;
		case "itembreak": player(w[1]).breakItemInHand(); break;
		case "fade": call(new BlockFadeEvent()); break;
		case "ignite": call(new BlockIgniteEvent()); break;
		case "burn": call(new BlockBurnEvent()); break;
		case "hold": player(w[1]).getInventory().setHeldItemSlot(Integer.parseInt(w[2])); break;
		case "inv":
			CraftPlayer owner = player(w[1]);
			for (int slot = 0; slot < 40; slot++) {
				if (owner.getInventory().getItem(slot) != null) {
					owner.show("slot " + slot + " " + owner.getInventory().getItem(slot));
				}
			}
			break;
		case "tick": Bukkit.getScheduler().tick(Integer.parseInt(w[1])); break;
		default: throw new IllegalArgumentException("unknown word " + w[0]);
		}
	}
}

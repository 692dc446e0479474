// Stand-in for the Spigot 1.8.8 server: the server's player, which shows what the player sees.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerItemBreakEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftPlayer implements Player {

	private final String name;
	private final EntityPlayer handle = new EntityPlayer(this);
	private final PlayerInventory inventory = new PlayerInventory();
	private final Set<String> permissions = new HashSet<>();
	private Location location;
	private double health = 20, maxHealth = 20;
	private int level;
	private boolean dead;
	private Player killer;

	public CraftPlayer(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	/** Shows the player one line of what they see or hear. */
	public void show(String line) {
		Bukkit.out.accept("[" + name + "] " + line);
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public void sendMessage(String message) {
		show(message);
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public boolean hasPermission(String permission) {
		// Only permissions added here count; Bukkit also grants by op status and defaults.
		return permissions.contains(permission);
	}

	public Location getLocation() {
		return location;
	}

	public boolean teleport(Location to) {
		// No PlayerTeleportEvent is fired here, unlike Bukkit.
		location = to;
		show("teleport " + to);
		return true;
	}

	public void playSound(Location at, Sound sound, float volume, float pitch) {
		show("sound " + sound);
	}

	public void playEffect(Location at, Effect effect, int data) {
		show("effect " + effect);
	}

	public double getHealth() {
		return health;
	}

	/** At 0 the player dies. */
	public void setHealth(double health) {
		// Takes negative values too; Bukkit throws outside 0 to max health.
		this.health = health;
		if (health <= 0 && !dead) {
			dead = true;
			Bukkit.broadcastMessage(Bukkit.getPluginManager().callEvent(new PlayerDeathEvent(this, name + " died")).getDeathMessage());
		}
	}

	public void setMaxHealth(double health) {
		maxHealth = health;
	}

	public void setGameMode(GameMode mode) {
		// Only shown, not stored, and no event is fired, unlike Bukkit.
		show("gamemode " + mode);
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
		show("level " + level);
	}

	public Player getKiller() {
		return killer;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/** Damage from the cause, unless a listener cancels it; after the event the attacker, if any, becomes the killer. */
	public void damage(double amount, DamageCause cause, Player attacker) {
		EntityDamageEvent event = attacker == null ? new EntityDamageEvent(this, cause) : new EntityDamageByEntityEvent(attacker, this, cause);
		if (!dead && !Bukkit.getPluginManager().callEvent(event).isCancelled()) {
			if (attacker != null) {
				killer = attacker;
			}
			show("health " + Math.max(0, health - amount));
			setHealth(health - amount);
		}
	}

	/** Sent by the client: the dead player respawns at the location the event holds, at full health. */
	public void respawn() {
		if (dead) {
			location = Bukkit.getPluginManager().callEvent(new PlayerRespawnEvent(this, location.getWorld().getSpawnLocation())).getRespawnLocation();
			dead = false;
			killer = null;
			health = maxHealth;
			show("respawn " + location);
		}
	}

	/** The player walks there: a teleport during the event wins, a cancelled move stays where it was. */
	public void move(Location to) {
		Location from = location;
		PlayerMoveEvent event = Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(this, from, to));
		if (location == from && !event.isCancelled()) {
			location = to;
		}
	}

	public void chat(String message) {
		AsyncPlayerChatEvent event = Bukkit.getPluginManager().callEvent(new AsyncPlayerChatEvent(this, message));
		if (!event.isCancelled()) {
			Bukkit.out.accept("[chat] " + String.format(event.getFormat(), getDisplayName(), event.getMessage()));
		}
	}

	/** The held item breaks and leaves the hand, unless a listener has put another there. */
	public void breakItemInHand() {
		ItemStack broken = inventory.getItemInHand();
		Bukkit.getPluginManager().callEvent(new PlayerItemBreakEvent(this));
		if (inventory.getItemInHand() == broken) {
			inventory.setItem(inventory.getHeldItemSlot(), null);
		}
	}
}

// Stand-in for the Spigot 1.8.8 server: an online player, as the plugin sees them.
package org.bukkit.entity;

import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends Entity, CommandSender {

	String getName();

	String getDisplayName();

	boolean hasPermission(String name);

	Location getLocation();

	boolean teleport(Location location);

	void playSound(Location location, Sound sound, float volume, float pitch);

	void playEffect(Location location, Effect effect, int data);

	void setHealth(double health);

	void setMaxHealth(double health);

	void setGameMode(GameMode mode);

	int getLevel();

	void setLevel(int level);

	/** The player who last hit this one since they last respawned, or null. */
	Player getKiller();

	PlayerInventory getInventory();
}

// Stand-in for the Spigot 1.8.8 server: the player picks up an item.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerPickupItemEvent extends PlayerEvent implements Cancellable {

	public PlayerPickupItemEvent(Player who) {
		super(who);
	}
}

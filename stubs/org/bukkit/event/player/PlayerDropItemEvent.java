// Stand-in for the Spigot 1.8.8 server: the player drops the held item.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerDropItemEvent extends PlayerEvent implements Cancellable {

	public PlayerDropItemEvent(Player who) {
		super(who);
	}
}

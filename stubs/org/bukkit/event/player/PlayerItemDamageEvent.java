// Stand-in for the Spigot 1.8.8 server: the held item wears down.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerItemDamageEvent extends PlayerEvent implements Cancellable {

	public PlayerItemDamageEvent(Player who) {
		super(who);
	}
}

// Stand-in for the Spigot 1.8.8 server: the held item breaks; the server then takes it out of the hand.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerItemBreakEvent extends PlayerEvent {

	public PlayerItemBreakEvent(Player who) {
		super(who);
	}
}

// Stand-in for the Spigot 1.8.8 server: a block event, cancelled or let happen.
package org.bukkit.event.block;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class BlockPlaceEvent extends Event implements Cancellable {
}

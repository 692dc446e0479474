// Stand-in for the Spigot 1.8.8 server: an entity other than a player steps on a block.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityInteractEvent extends Event implements Cancellable {

	private final Entity entity;

	public EntityInteractEvent(Entity entity) {
		this.entity = entity;
	}

	public Entity getEntity() {
		return entity;
	}
}

// Stand-in for the Spigot 1.8.8 server: an entity takes damage unless the event is cancelled.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event implements Cancellable {

	public enum DamageCause {
		ENTITY_ATTACK, FALL
	}

	private final Entity entity;
	private final DamageCause cause;

	public EntityDamageEvent(Entity damagee, DamageCause cause) {
		entity = damagee;
		this.cause = cause;
	}

	public Entity getEntity() {
		return entity;
	}

	public DamageCause getCause() {
		return cause;
	}
}

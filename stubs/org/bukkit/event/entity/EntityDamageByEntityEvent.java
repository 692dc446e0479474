// Stand-in for the Spigot 1.8.8 server: an entity takes damage from another, such as a player's hit.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {

	private final Entity damager;

	public EntityDamageByEntityEvent(Entity damager, Entity damagee, DamageCause cause) {
		super(damagee, cause);
		this.damager = damager;
	}

	public Entity getDamager() {
		return damager;
	}
}

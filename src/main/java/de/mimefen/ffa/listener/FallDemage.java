/*
 * Cancels every fall-damage event while Settings.FallDamage is false; other damage causes pass
 * untouched, and so does fall damage when the option is true.
 */
package de.mimefen.ffa.listener;

import de.mimefen.ffa.utils.FileUtils;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class FallDemage implements Listener {

	@EventHandler
	public void onFlallDamage(EntityDamageEvent e) {
		
		if(e.getCause().equals(EntityDamageEvent.DamageCause.FALL)) {
			if(!FileUtils.cfg.getBoolean("Settings.FallDamage")) {
				e.setCancelled(true);
			}
		}
		
	}
	
}

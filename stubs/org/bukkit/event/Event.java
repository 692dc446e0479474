// Stand-in for the Spigot 1.8.8 server: the base of every event; only Cancellable ones are cancelled.
package org.bukkit.event;

public abstract class Event {

	/**
	 * Unlike Bukkit, every event here has a cancelled flag.
	 */
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}

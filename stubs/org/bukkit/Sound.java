// Stand-in for the Spigot 1.8.8 server.
package org.bukkit;

public enum Sound {
	CHICKEN_EGG_POP, ANVIL_BREAK, LEVEL_UP, ENDERMAN_TELEPORT
}

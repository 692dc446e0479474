// Stand-in for the Spigot 1.8.8 server: the server's side of a player, with their connection.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class EntityPlayer {

	public final PlayerConnection playerConnection;

	public EntityPlayer(CraftPlayer player) {
		playerConnection = new PlayerConnection(player);
	}
}

// Stand-in for the Spigot 1.8.8 server: the packets between the server and one player's client.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class PlayerConnection {

	private final CraftPlayer player;

	public PlayerConnection(CraftPlayer player) {
		this.player = player;
	}

	/** To the client, which shows it. */
	public void sendPacket(Packet packet) {
		// Printed, not sent to a client.
		player.show(packet.toString());
	}

	/** From the client: its command, such as the respawn of a dead player. */
	public void a(PacketPlayInClientCommand packet) {
		if (packet.command == PacketPlayInClientCommand.EnumClientCommand.PERFORM_RESPAWN) {
			player.respawn();
		}
	}
}

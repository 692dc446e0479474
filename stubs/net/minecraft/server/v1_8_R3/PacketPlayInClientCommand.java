// Stand-in for the Spigot 1.8.8 server: a command from the client.
package net.minecraft.server.v1_8_R3;

public class PacketPlayInClientCommand implements Packet {

	public enum EnumClientCommand {
		PERFORM_RESPAWN
	}

	final EnumClientCommand command;

	public PacketPlayInClientCommand(EnumClientCommand command) {
		this.command = command;
	}
}

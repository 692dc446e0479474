// Stand-in for the Spigot 1.8.8 server: a title or subtitle for the client to show.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle implements Packet {

	public enum EnumTitleAction {
		TITLE, SUBTITLE
	}

	private final EnumTitleAction action;
	private final IChatBaseComponent text;

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
		this.action = action;
		this.text = text;
	}

	@Override
	public String toString() {
		return action.name().toLowerCase() + " " + text.getText();
	}
}

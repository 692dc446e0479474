// Stand-in for the Spigot 1.8.8 server: a chat text, read from its JSON form.
package net.minecraft.server.v1_8_R3;

import com.google.gson.JsonParser;

public interface IChatBaseComponent {

	String getText();

	class ChatSerializer {

		/** Parses the JSON text, leniently as the client does, so keys may go unquoted. */
		public static IChatBaseComponent a(String json) {
			String text = JsonParser.parseString(json).getAsJsonObject().get("text").getAsString();
			return () -> text;
		}
	}
}

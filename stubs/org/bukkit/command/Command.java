// Stand-in for the Spigot 1.8.8 server: a command with its usage line from plugin.yml.
package org.bukkit.command;

public class Command {

	protected final String name, usage;

	public Command(String name, String usage) {
		this.name = name;
		this.usage = usage;
	}
}

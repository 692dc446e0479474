// Stand-in for the Spigot 1.8.8 server: the server itself, one world "world", the players online and the plugin.
package org.bukkit;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	/** Where the server shows what the players and the console see; a test may collect it. */
	public static Consumer<String> out = System.out::println;
	/** The folder that holds each plugin's data folder. */
	public static File pluginsFolder = new File("plugins");
	public static final CommandSender console = message -> out.accept("[console] " + message);

	private static final World world = new World("world");
	private static final Map<String, CraftPlayer> players = new HashMap<>();
	private static BukkitScheduler scheduler;
	private static PluginManager pluginManager;

	/** Starts the server afresh, with nobody online, and enables the plugin. */
	public static void start() throws ReflectiveOperationException {
		players.clear();
		scheduler = new BukkitScheduler();
		pluginManager = new PluginManager();
		JavaPlugin.enable(pluginsFolder);
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public static CraftPlayer getPlayerExact(String name) {
		return players.get(name);
	}

	public static void broadcastMessage(String message) {
		if (message != null && !message.isEmpty()) {
			out.accept("[broadcast] " + message);
		}
	}

	public static CraftPlayer join(String name) {
		CraftPlayer player = new CraftPlayer(name, world.getSpawnLocation());
		players.put(name, player);
		broadcastMessage(pluginManager.callEvent(new PlayerJoinEvent(player, "§e" + name + " joined the game")).getJoinMessage());
		return player;
	}

	public static void quit(CraftPlayer player) {
		players.remove(player.getName());
		broadcastMessage(pluginManager.callEvent(new PlayerQuitEvent(player, "§e" + player.getName() + " left the game")).getQuitMessage());
	}

	/** Runs a command line, without the slash, as the sender. */
	public static void dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = JavaPlugin.getPlugin(JavaPlugin.class).getCommand(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else {
			command.execute(sender, words[0], java.util.Arrays.copyOfRange(words, 1, words.length));
		}
	}
}

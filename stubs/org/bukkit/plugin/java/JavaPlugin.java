// Stand-in for the Spigot 1.8.8 server: a plugin, loaded from plugin.yml on the classpath.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

	private static JavaPlugin plugin;

	private File dataFolder;
	private FileConfiguration config;
	private final Map<String, PluginCommand> commands = new HashMap<>();

	/** The server's part: creates the main class that plugin.yml names, with its commands, and enables it. */
	@SuppressWarnings("unchecked")
	public static void enable(File pluginsFolder) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
		((Map<String, Map<String, String>>) description.get("commands"))
				.forEach((name, command) -> plugin.commands.put(name, new PluginCommand(name, command.get("usage"))));
		plugin.onEnable();
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
		return clazz.cast(plugin);
	}

	public void onEnable() {
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	/** Copies config.yml from the plugin's jar into its data folder, unless it is there already. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (!file.exists()) {
			// A jar without config.yml fails with NullPointerException here; Bukkit throws
			// IllegalArgumentException.
			try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
				dataFolder.mkdirs();
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}
}

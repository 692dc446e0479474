/*
 * Enables the plugin. It publishes the loaded settings through the static FileUtils.cfg, binds the
 * ffa and kill commands to their executors, and registers one fresh instance of each of ten
 * listener classes with the server's plugin manager.
 */
package de.mimefen.ffa.main;

import de.mimefen.ffa.commands.FFA;
import de.mimefen.ffa.commands.Kill;
import de.mimefen.ffa.listener.ChatListener;
import de.mimefen.ffa.listener.FallDemage;
import de.mimefen.ffa.listener.InventoryListener;
import de.mimefen.ffa.listener.ItemRepear;
import de.mimefen.ffa.listener.PlayerDeath;
import de.mimefen.ffa.listener.PlayerJoin;
import de.mimefen.ffa.listener.PlayerJoinLeave;
import de.mimefen.ffa.listener.PlayerMove;
import de.mimefen.ffa.listener.PlayerSpawn;
import de.mimefen.ffa.listener.SpawnProtection;
import de.mimefen.ffa.utils.FileUtils;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's start: writes the default config.yml into the data folder on first start, reads
 * it, and sets up the commands and listeners.
 */
public class Main extends JavaPlugin {

	@Override
	public void onEnable() {
		// saveDefaultConfig writes config.yml only when none exists, so edits in the data folder
		// survive later starts; it runs before getConfig so that a first start reads the copy just
		// written.
		saveDefaultConfig();
		// Set before any listener is registered, so the static field is filled before events
		// arrive; each enable replaces it with the freshly read file.
		FileUtils.cfg = getConfig();

		getCommand("ffa").setExecutor(new FFA());
		getCommand("kill").setExecutor(new Kill());

		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new ChatListener(), this);
		pm.registerEvents(new FallDemage(), this);
		pm.registerEvents(new InventoryListener(), this);
		pm.registerEvents(new ItemRepear(), this);
		pm.registerEvents(new PlayerDeath(), this);
		pm.registerEvents(new PlayerJoin(), this);
		pm.registerEvents(new PlayerJoinLeave(), this);
		pm.registerEvents(new PlayerMove(), this);
		pm.registerEvents(new PlayerSpawn(), this);
		pm.registerEvents(new SpawnProtection(), this);
	}
}

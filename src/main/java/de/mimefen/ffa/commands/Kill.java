/*
 * Runs a self-kill command for players. It sets health to zero, switches the player to spectator
 * and sends a death title and subtitle as raw server packets. It then schedules a respawn at the
 * configured spawn ten seconds later. Two shared static lists hold the state. The killed list
 * covers the gap between death and the teleport. The timeout list blocks reuse for two minutes.
 * Each entry is added here and removed by its own scheduled task.
 */
package de.mimefen.ffa.commands;

import de.mimefen.ffa.main.Main;
import de.mimefen.ffa.utils.FileUtils;
import de.mimefen.ffa.utils.Utils;

import java.util.ArrayList;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Kill implements CommandExecutor{

	/**
	 * Holds players between the forced death and the delayed teleport; each is added before the
	 * title packets go out and removed as the last step of the 10-second task.
	 */
	public static ArrayList<Player> killed = new ArrayList<>();
	/**
	 * Holds players barred from rerunning the command; each entry is removed by a task 2400 ticks
	 * after it is added.
	 */
	public static ArrayList<Player> timeout = new ArrayList<>();
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if(sender instanceof Player) {
			Player p = (Player)sender;
			
			// The cooldown is checked before the KillCommand switch, so a player still on timeout
			// gets the cooldown notice even while the command is disabled.
			if(timeout.contains(p)) {
				Utils.sendPlayer(p, "Du kannst nur alle §" + FileUtils.cfg.getString("Settings.Color") + "2 §7minuten §" + FileUtils.cfg.getString("Settings.Color") + "/kill §7ausführen");
				return true;
			}
			
			if(FileUtils.cfg.getBoolean("Settings.KillCommand")) {
				p.playSound(p.getLocation(), Sound.CHICKEN_EGG_POP, 2, 2);
				p.setHealth(0.0D);
				// Spectator mode is set right after health reaches zero and lasts until the
				// delayed task switches the player back to adventure mode.
				p.setGameMode(GameMode.SPECTATOR);
				
				String title_text = "§4§lDu bist gestorben";
				String subtitle_text = "§7Bitte warte kurtz";
				CraftPlayer cp = (CraftPlayer) p;
				PlayerConnection con = cp.getHandle().playerConnection;
				
				killed.add(p);
				
				// The § colour codes sit inside the JSON text value itself, so the title keeps its
				// colours without separate JSON style fields.
				String title_json = "{text:\"" +title_text +"\"}";

				String subtitle_json = "{text:\"" +subtitle_text +"\"}";

				IChatBaseComponent comp_title = IChatBaseComponent.ChatSerializer.a(title_json);
				IChatBaseComponent comp_subtitle = IChatBaseComponent.ChatSerializer.a(subtitle_json);

				PacketPlayOutTitle packet_title = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, comp_title);
				PacketPlayOutTitle packet_subtitle = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, comp_subtitle);

				con.sendPacket(packet_title);
				con.sendPacket(packet_subtitle);
				
				timeout.add(p);
				
				// 20 * 60 * 2 = 2400 ticks; at 20 ticks per second that is 120 seconds, matching
				// the two minutes stated in the cooldown message.
				Bukkit.getScheduler().runTaskLater(Main.getPlugin(Main.class), new Runnable() {

					public void run() {
						timeout.remove(p);
					}
				}, 20 * 60 * 2);
				
				// 10 * 20 = 200 ticks, i.e. 10 seconds, so the respawn always happens well inside
				// the two-minute cooldown.
				Bukkit.getScheduler().runTaskLater(Main.getPlugin(Main.class), new Runnable() {

					public void run() {
						p.playSound(p.getLocation(), Sound.ANVIL_BREAK, 2, 2);
						p.setGameMode(GameMode.ADVENTURE);
						
						// The spawn is read from the plugin's own getConfig(), not from
						// FileUtils.cfg; Spawn.World must name a world known to the server for the
						// teleport target to have a world.
						FileConfiguration config = Main.getPlugin(Main.class).getConfig();
						double x = config.getDouble("Spawn.X");
						double y = config.getDouble("Spawn.Y");
						double z = config.getDouble("Spawn.Z");
						float yaw = (float) config.getDouble("Spawn.Yaw");
						float pitch = (float) config.getDouble("Spawn.Pitch");
						World world = Bukkit.getWorld(config.getString("Spawn.World"));
						Location loc = new Location(world, x, y, z, yaw, pitch);
						p.teleport(loc);
						
						// Removal comes last, so the player is still listed in killed while the
						// teleport runs.
						killed.remove(p);
					}
				}, 10 * 20);
				
			}else {
				// A disabled command still returns true, so the sender sees only this notice and
				// no usage text.
				Utils.sendPlayer(p, "Der Befehl ist §4Gespert");
			}		
			return true;
		}
		
		// Non-player senders get no message, and false triggers the usage text.
		return false;
	}

}

/*
 * Drives the plugin end to end through the test server. start() enables it in a temporary plugins
 * folder, rewrites chosen config.yml lines and enables it again; each test then acts through
 * Bukkit's join, quit, command, damage, move, chat and scheduler calls. Everything a player, the
 * console or the chat would show lands in seen through Bukkit.out, tagged with its receiver such
 * as [Alice], [broadcast] or [chat], so the assertions compare exact lines in order. Time moves
 * only by explicit scheduler ticks, 20 to the second.
 */
package de.mimefen.ffa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.mimefen.ffa.utils.ScoreboardUtils;
import de.mimefen.ffa.utils.Utils;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockFadeEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each job of the plugin, run through Main as the stand-in server enables it.
 */
public class FFATest {

	/**
	 * Already written with section signs, which the '&' translation leaves as they are, so
	 * expected lines can include it literally.
	 */
	private static final String P = Utils.prefix;
	/**
	 * The form Location.toString prints: world, x, y, z, yaw, pitch. It is half a block off the
	 * world's own spawn at 0 64 0, so a match shows the location came from the plugin and not from
	 * World.getSpawnLocation.
	 */
	private static final String SPAWN = "world 0.5 64.0 0.5 0.0 0.0";

	/**
	 * A new folder for each test, so every first start finds no config.yml and writes the default.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Every line Bukkit.out receives, in order; join() and the tests clear it before the part they
	 * check.
	 */
	private final List<String> seen = new ArrayList<>();

	/** Enables the plugin, changes the given lines of the config.yml it wrote, and enables it again. */
	private void start(String... settings) throws Exception {
		Bukkit.pluginsFolder = folder.getRoot();
		Bukkit.out = seen::add;
		// Bukkit.start clears the online players and builds a new scheduler and plugin manager, so
		// a restart in the middle of a test drops earlier players and pending tasks.
		Bukkit.start();
		Path config = config();
		String text = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
		for (String setting : settings) {
			// With (?m), ^ and $ match each line, so only the line whose key is indented by
			// exactly two spaces is replaced whole by the given 'Key: value'; 'Teams: true'
			// overwrites whatever value Teams held. A key missing from the file leaves the text
			// unchanged.
			text = text.replaceAll("(?m)^  " + setting.split(":")[0] + ":.*$", "  " + setting);
		}
		Files.write(config, text.getBytes(StandardCharsets.UTF_8));
		// The second enable reads the edited file, since saveDefaultConfig leaves an existing one
		// in place.
		Bukkit.start();
	}

	private Path config() {
		return folder.getRoot().toPath().resolve("FFA/config.yml");
	}

	private CraftPlayer join(String name) {
		// Bukkit.join fires the join event, so the greeting, kit and teleport happen here;
		// clearing seen afterwards keeps them out of the caller's checks.
		CraftPlayer player = Bukkit.join(name);
		seen.clear();
		return player;
	}

	private static Location at(double x) {
		// Only x varies along the spawn's row (y 64, z 0.5), so the distance from SPAWN is x minus
		// 0.5; at(10.5) is exactly 10 away.
		return new Location(Bukkit.getWorld("world"), x, 64, 0.5);
	}

	private static <T extends Event> T call(T event) {
		// Hands back the event after the listeners ran, so callers can read isCancelled on it.
		return Bukkit.getPluginManager().callEvent(event);
	}

	@Test
	public void settingsAreWrittenOnFirstStartAndReadFromTheDataFolderAfterwards() throws Exception {
		start();
		// The written file must equal the bundled config.yml resource byte for byte.
		assertEquals(new String(Files.readAllBytes(Paths.get(getClass().getResource("/config.yml").toURI())), StandardCharsets.UTF_8),
				new String(Files.readAllBytes(config()), StandardCharsets.UTF_8));
		// Switching Teams on changes the join greeting, which shows that later starts read the
		// data-folder copy.
		start("Teams: true");
		Bukkit.join("Alice");
		assertEquals("[Alice] " + P + "§aTeams erlaubt", seen.get(0));
	}

	@Test
	public void ffaCreditsTheAuthorInTheSettingsColour() throws Exception {
		// Color 'a' shows as §a before the author's name; the console gets the same line, so the
		// command needs no player.
		start("Color: 'a'");
		Bukkit.dispatchCommand(join("Alice"), "ffa");
		Bukkit.dispatchCommand(Bukkit.console, "ffa");
		String credit = P + "Diese Plugin wurde von §aplugindev §7Programmiert";
		assertEquals(Arrays.asList("[Alice] " + credit, "[console] " + credit), seen);
	}

	@Test
	public void killDiesPinsToTheSpawnAndFreesAfterTenSeconds() throws Exception {
		start();
		CraftPlayer alice = join("Alice");
		// Moving away first makes the later pull back to the spawn visible.
		alice.move(at(30));
		Bukkit.dispatchCommand(alice, "kill");
		assertEquals(Arrays.asList("[Alice] sound CHICKEN_EGG_POP", "[Alice] level 0", "[broadcast] " + P + "Der Spieler §CAlice§7 ist gestorben",
				"[Alice] gamemode SPECTATOR", "[Alice] title §4§lDu bist gestorben", "[Alice] subtitle §7Bitte warte kurtz"), seen);
		// The forced respawn comes after 20 ticks.
		Bukkit.getScheduler().tick(20);
		assertEquals("[Alice] respawn " + SPAWN, seen.get(seen.size() - 1));
		// While pinned to the spawn a move is undone, so the location stays SPAWN.
		alice.move(at(30));
		assertEquals(SPAWN, alice.getLocation().toString());
		seen.clear();
		// 180 more ticks make 200, ten seconds since the kill; then the pin lifts with the anvil
		// sound, adventure mode and a teleport.
		Bukkit.getScheduler().tick(180);
		assertEquals(Arrays.asList("[Alice] sound ANVIL_BREAK", "[Alice] gamemode ADVENTURE", "[Alice] teleport " + SPAWN), seen);
		Location free = at(30);
		alice.move(free);
		// assertSame: the very Location passed in is kept, so no listener undid or replaced the
		// move.
		assertSame(free, alice.getLocation());
	}

	@Test
	public void killIsRefusedOnCooldownWhenDisabledAndFromTheConsole() throws Exception {
		start();
		CraftPlayer alice = join("Alice");
		Bukkit.dispatchCommand(alice, "kill");
		// 2399 ticks is one short of two minutes (2 × 60 × 20 = 2400), so the cooldown still
		// refuses.
		Bukkit.getScheduler().tick(2399);
		seen.clear();
		Bukkit.dispatchCommand(alice, "kill");
		assertEquals(Arrays.asList("[Alice] " + P + "Du kannst nur alle §C2 §7minuten §C/kill §7ausführen"), seen);
		// The 2400th tick frees the command again.
		Bukkit.getScheduler().tick(1);
		seen.clear();
		Bukkit.dispatchCommand(alice, "kill");
		assertEquals("[Alice] sound CHICKEN_EGG_POP", seen.get(0));
		seen.clear();
		// For the console the executor returns false, so the sender gets the usage line, here
		// '/kill'.
		Bukkit.dispatchCommand(Bukkit.console, "kill");
		assertEquals(Arrays.asList("[console] /kill"), seen);

		start("KillCommand: false");
		Bukkit.dispatchCommand(join("Bob"), "kill");
		assertEquals(Arrays.asList("[Bob] " + P + "Der Befehl ist §4Gespert"), seen);
	}

	@Test
	public void joinGreetsAndSendsToTheSpawn() throws Exception {
		start();
		// Called directly rather than through join(), so the greeting stays in seen.
		CraftPlayer alice = Bukkit.join("Alice");
		// Only the first eight lines, in order: message, title, subtitle, level reset, teleport,
		// effect, sound, mode; the join broadcast that follows is not checked here.
		assertEquals(Arrays.asList("[Alice] " + P + "§4Teams verboten", "[Alice] title §b§lHerzlich Willkommen", "[Alice] subtitle §4Teams verboten",
				"[Alice] level 0", "[Alice] teleport " + SPAWN, "[Alice] effect ENDER_SIGNAL", "[Alice] sound ENDERMAN_TELEPORT", "[Alice] gamemode ADVENTURE"),
				seen.subList(0, 8));
		assertEquals(20, alice.getHealth(), 0);
	}

	@Test
	public void joinGivesTheKit() throws Exception {
		start();
		CraftPlayer alice = join("Alice");
		List<String> kit = new ArrayList<>();
		// Slots 0 and 8 are the ends of the hotbar; 36 to 39 are the armour slots from boots to
		// helmet, matching the expected order.
		for (int slot : new int[] {0, 8, 36, 37, 38, 39}) {
			kit.add(alice.getInventory().getItem(slot).toString());
		}
		assertEquals(Arrays.asList("IRON_SWORD 1 §eSchwert {DAMAGE_ALL=2} unbreakable", "GOLDEN_APPLE 10 §eGold-Apfel {} unbreakable",
				"IRON_BOOTS 1 §eRüstung {PROTECTION_ENVIRONMENTAL=2} unbreakable", "IRON_LEGGINGS 1 §eRüstung {PROTECTION_ENVIRONMENTAL=2} unbreakable",
				"IRON_CHESTPLATE 1 §eRüstung {PROTECTION_ENVIRONMENTAL=2} unbreakable", "IRON_HELMET 1 §eRüstung {PROTECTION_ENVIRONMENTAL=2} unbreakable"), kit);
	}

	@Test
	public void hardcoreKitIsDiamondAndZeroApplesGiveNone() throws Exception {
		// Both apple amounts at 0: slot 8 stays empty at join, and after a kill slots 1 to 35 of
		// both players stay empty.
		start("Hardcore: true", "ProtectionLevel: 7", "Golden_Apple_Amount: 0", "Golden_Apple_Amount_After_Kill: 0");
		CraftPlayer alice = join("Alice");
		CraftPlayer bob = join("Bob");
		assertEquals("DIAMOND_HELMET 1 §eRüstung {PROTECTION_ENVIRONMENTAL=7} unbreakable", alice.getInventory().getItem(39).toString());
		assertNull(alice.getInventory().getItem(8));
		// Bob leaves the protected spawn area first, or the hit would be cancelled.
		bob.move(at(50));
		bob.damage(20, DamageCause.ENTITY_ATTACK, alice);
		// Waits out the 20-tick respawn so Bob's fresh kit is in place.
		Bukkit.getScheduler().tick(20);
		for (int slot = 1; slot < 36; slot++) {
			assertNull(alice.getInventory().getItem(slot));
			assertNull(bob.getInventory().getItem(slot));
		}
		assertEquals("DIAMOND_SWORD", bob.getInventory().getItem(0).getType().name());
	}

	@Test
	public void joinAndQuitAreBroadcastUnlessSwitchedOff() throws Exception {
		start();
		CraftPlayer alice = Bukkit.join("Alice");
		assertEquals("[broadcast] " + P + "§7Der Spieler §CAlice §7hat den Server betreten", seen.get(seen.size() - 1));
		// A placeholder entry, so that removal on quit can be seen.
		ScoreboardUtils.scoreboards.put("Alice", null);
		Bukkit.quit(alice);
		assertEquals("[broadcast] " + P + "§7Der Spieler §CAlice §7hat den Server verlassen", seen.get(seen.size() - 1));
		assertFalse(ScoreboardUtils.scoreboards.containsKey("Alice"));

		start("JoinMessage: false", "LeaveMessage: false");
		seen.clear();
		Bukkit.quit(Bukkit.join("Bob"));
		assertFalse(seen.toString().contains("[broadcast]"));
	}

	@Test
	public void chatIsFormattedAndOnlyPermittedPlayersUseColours() throws Exception {
		start();
		CraftPlayer alice = join("Alice");
		CraftPlayer bob = join("Bob");
		// Only Alice holds FFA.ChatColor: her &a becomes §a while Bob's stays literal, and the %
		// in Bob's text checks that the message goes in as an argument, not as part of the format.
		alice.addPermission("FFA.ChatColor");
		alice.chat("&ahallo");
		bob.chat("&ahallo 100%");
		assertEquals(Arrays.asList("[chat] §7Alice§7: §f§ahallo", "[chat] §7Bob§7: §f&ahallo 100%"), seen);

		// With Chat off the plugin leaves the event's default '<%1$s> %2$s' format alone.
		start("Chat: false");
		join("Carl").chat("hallo");
		assertEquals(Arrays.asList("[chat] <Carl> hallo"), seen);
	}

	@Test
	public void aKillRewardsTheKillerAndTheVictimRespawnsAtTheSpawnWithAFreshKit() throws Exception {
		start();
		CraftPlayer alice = join("Alice");
		CraftPlayer bob = join("Bob");
		// Level 4 shows that the victim's level drops to 0 while the killer's rises by one.
		bob.move(at(50));
		bob.setLevel(4);
		bob.damage(20, DamageCause.ENTITY_ATTACK, alice);
		assertTrue(seen.contains("[broadcast] " + P + "Der Spieler §CBob§7 wurde von §CAlice §7getötet"));
		assertTrue(seen.contains("[Alice] sound LEVEL_UP"));
		assertEquals(1, alice.getLevel());
		assertEquals(0, bob.getLevel());
		// 12 is the kit's 10 apples plus the 2 given for the kill.
		assertEquals(12, alice.getInventory().getItem(8).getAmount());

		// Cleared, so whatever kit appears later must come from the respawn.
		bob.getInventory().clear();
		seen.clear();
		// Nothing happens for 19 ticks; the respawn, its effect and sound come on the 20th.
		Bukkit.getScheduler().tick(19);
		assertTrue(seen.isEmpty());
		Bukkit.getScheduler().tick(1);
		assertEquals(Arrays.asList("[Bob] effect ENDER_SIGNAL", "[Bob] sound ENDERMAN_TELEPORT", "[Bob] respawn " + SPAWN), seen);
		assertEquals("IRON_SWORD 1 §eSchwert {DAMAGE_ALL=2} unbreakable", bob.getInventory().getItem(0).toString());
		assertEquals(10, bob.getInventory().getItem(8).getAmount());
	}

	@Test
	public void aDeathWithoutKillerIsAnnouncedAndNoneWithDeathMessagesOff() throws Exception {
		// FallDamage on, since otherwise the fall is cancelled, as the next test shows.
		start("FallDamage: true");
		CraftPlayer alice = join("Alice");
		alice.move(at(50));
		alice.damage(20, DamageCause.FALL, null);
		assertTrue(seen.contains("[broadcast] " + P + "Der Spieler §CAlice§7 ist gestorben"));

		start("DeathMSG: false");
		CraftPlayer bob = join("Bob");
		bob.move(at(50));
		// join("Carl") runs as an argument and clears seen before the damage, so only the kill's
		// own lines are checked.
		bob.damage(20, DamageCause.ENTITY_ATTACK, join("Carl"));
		assertFalse(seen.toString().contains("[broadcast]"));
	}

	@Test
	public void fallDamageIsCancelledWhileSwitchedOff() throws Exception {
		start();
		CraftPlayer alice = join("Alice");
		alice.move(at(50));
		alice.damage(5, DamageCause.FALL, null);
		assertEquals(20, alice.getHealth(), 0);
	}

	@Test
	public void theSpawnIsSafeWithinRangeInItsWorldWithSpawnOnJoin() throws Exception {
		start();
		CraftPlayer alice = join("Alice");
		CraftPlayer bob = join("Bob");
		// at(10.5) lies exactly 10 blocks from the spawn and is still protected, while at(10.6)
		// the hit lands, so the protected radius includes its edge.
		alice.move(at(10.5));
		alice.damage(5, DamageCause.ENTITY_ATTACK, bob);
		assertEquals(20, alice.getHealth(), 0);
		alice.move(at(10.6));
		alice.damage(5, DamageCause.ENTITY_ATTACK, bob);
		assertEquals(15, alice.getHealth(), 0);
		// In another world the hit lands even at spawn coordinates; Location.distance throws
		// across worlds, so protection must compare the worlds before measuring.
		alice.teleport(new Location(new World("world_nether"), 0.5, 64, 0.5));
		alice.damage(5, DamageCause.ENTITY_ATTACK, bob);
		assertEquals(10, alice.getHealth(), 0);

		// With SpawnOnJoin off, Carl stays at the world's own spawn half a block from SPAWN and
		// still takes the 5 damage.
		start("SpawnOnJoin: false");
		CraftPlayer carl = join("Carl");
		carl.damage(5, DamageCause.ENTITY_ATTACK, null);
		assertEquals(15, carl.getHealth(), 0);
	}

	@Test
	public void theMapIsLocked() throws Exception {
		start();
		CraftPlayer alice = join("Alice");
		for (Event event : Arrays.asList(new BlockPlaceEvent(), new BlockBreakEvent(), new BlockFadeEvent(), new BlockIgniteEvent(),
				new BlockBurnEvent(), new PlayerInteractEvent(alice, Action.PHYSICAL), new InventoryOpenEvent(new Inventory(InventoryType.CHEST)),
				new PlayerDropItemEvent(alice), new PlayerPickupItemEvent(alice), new PlayerItemDamageEvent(alice))) {
			// The simple class name labels any failure.
			assertTrue(event.getClass().getSimpleName(), call(event).isCancelled());
		}
		// Only other inventories are locked; opening the player's own is not cancelled.
		assertFalse(call(new InventoryOpenEvent(alice.getInventory())).isCancelled());
	}

	@Test
	public void aHeldSwordIsRepairedButNotOnARightClick() throws Exception {
		start();
		CraftPlayer alice = join("Alice");
		CraftPlayer bob = join("Bob");
		bob.move(at(50));
		ItemStack sword = alice.getInventory().getItem(0);
		// A right click keeps the very same sword; a left click puts in a new, equal one, which is
		// the repair.
		call(new PlayerInteractEvent(alice, Action.RIGHT_CLICK_BLOCK));
		assertSame(sword, alice.getInventory().getItem(0));
		call(new PlayerInteractEvent(alice, Action.LEFT_CLICK_AIR));
		assertNotSame(sword, alice.getInventory().getItem(0));
		assertEquals(sword.toString(), alice.getInventory().getItem(0).toString());

		sword = alice.getInventory().getItem(0);
		// The listener puts a new sword in hand, so the break leaves the slot filled; the new one
		// prints without 'unbreakable'.
		alice.breakItemInHand();
		assertNotSame(sword, alice.getInventory().getItem(0));
		assertEquals("IRON_SWORD 1 §eSchwert {DAMAGE_ALL=2}", alice.getInventory().getItem(0).toString());

		sword = alice.getInventory().getItem(0);
		// Hitting Bob outside the spawn area also swaps in a new sword.
		bob.damage(1, DamageCause.ENTITY_ATTACK, alice);
		assertNotSame(sword, alice.getInventory().getItem(0));
	}
}

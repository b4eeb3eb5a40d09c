/*
 * Checks the event listeners and the files created at start-up against the server that PluginTest
 * starts before each test. Each test joins players, runs commands, advances ticks or fires player
 * actions. It then reads the results back from dataConfig, mapsConfig and the players' messages,
 * titles, inventories and locations. Player state sits under miccelaneous.playerdata.<name> and
 * arena state under maps.<name>. Exceptions logged by the plugin manager collect in thrown.
 */
package CalreZa.Classes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import CalreZa.Classes.Miccelaneous.MapRenderLogo;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.map.MapRenderer;
import org.junit.jupiter.api.Test;

/** The listeners, and the files the plugin starts with. */
class EventsTest extends PluginTest {

	/**
	 * The plugin is enabled before each test, so all six files must already exist in its SkyWars
	 * folder. Dispatching without a slash checks that a console sender gets the about line.
	 */
	@Test
	void enableMakesTheFilesAndAnswersTheConsole() {
		for (String name : new String[] {"config.yml", "data.yml", "lang.yml", "maps.yml", "chests.yml", "mgl.yml"}) {
			assertTrue(new File(plugins, "SkyWars/" + name).exists(), name);
		}
		server.dispatchCommand(server.getConsoleSender(), "sw about");
		assertEquals(PrimaryTest.ABOUT, server.getConsoleSender().messages.get(0));
	}

	/**
	 * Joining the server alone writes the defaults: current_arena is "none", the money and stat
	 * keys exist, and both flags are false. The stats branch belongs beside general, not under it.
	 */
	@Test
	void joinWritesThePlayerDefaults() {
		player("alice");
		assertEquals("none", main.dataConfig.getString("miccelaneous.playerdata.alice.general.current_arena"));
		assertTrue(main.dataConfig.contains("miccelaneous.playerdata.alice.economy.money"));
		assertTrue(main.dataConfig.contains("miccelaneous.playerdata.alice.stats.wins"));
		assertTrue(main.dataConfig.contains("miccelaneous.playerdata.alice.stats.loses"));
		assertTrue(main.dataConfig.contains("miccelaneous.playerdata.alice.stats.plays"));
		assertFalse(main.dataConfig.contains("miccelaneous.playerdata.alice.general.stats"));
		assertFalse(main.dataConfig.getBoolean("miccelaneous.playerdata.alice.general.emergency_quit"));
		assertFalse(main.dataConfig.getBoolean("miccelaneous.playerdata.alice.general.spectator"));
	}

	/**
	 * After 220 ticks the countdown has run out, so the game is running when the second player
	 * disconnects. The freed slot leaves one player, who wins; that ends the game, so online falls
	 * to 0.
	 */
	@Test
	void quitInAGameFreesTheSlotAndTheReturnRestoresThePlayer() {
		createMap("a1", 0);
		Player alice = player("alice");
		Player bob = player("bob");
		// These items, set before joining, prove on return that the pre-game inventory comes back,
		// including slot 35 at the end of the main inventory.
		bob.getInventory().setItem(3, new ItemStack(Material.BOW, 1));
		bob.getInventory().setItem(35, new ItemStack(Material.ARROW, 1));
		run(alice, "/sw join a1");
		run(bob, "/sw join a1");
		server.tick(220);
		server.quit(bob);
		assertEquals("none", main.mapsConfig.getString("maps.a1.players.player2"));
		assertEquals(1, data(alice, "stats.wins"));
		assertEquals(0, main.mapsConfig.getInt("maps.a1.players.online"));
		assertTrue(main.dataConfig.getBoolean("miccelaneous.playerdata.bob.general.emergency_quit"));

		// The emergency_quit flag makes the next server join restore the player: lobby x 0,
		// survival mode, saved items, no kits chest in slot 0, and the flag cleared.
		server.join("bob", "skywars.player");
		assertEquals(0.0, bob.getLocation().getX());
		assertEquals(GameMode.SURVIVAL, bob.getGameMode());
		assertEquals(Material.BOW, bob.getInventory().getItem(3).getType());
		assertEquals(Material.ARROW, bob.getInventory().getItem(35).getType());
		assertNull(bob.getInventory().getItem(0));
		assertFalse(main.dataConfig.getBoolean("miccelaneous.playerdata.bob.general.emergency_quit"));
	}

	@Test
	void deathInAGameIsASuicide() {
		Player[] game = startGame();
		server.die(game[1]);
		assertEquals(1, data(game[1], "stats.loses"));
		assertEquals(1, data(game[0], "stats.wins"));
		server.die(admin);
		assertEquals(0, data(admin, "stats.loses"));
	}

	@Test
	void commandsInAGameAreBlockedAndSpectatorsGoToTheLobby() {
		createMap("a1", 0);
		Player alice = player("alice");
		// Both players are in the game, but the second one holds skywars.cmds and gets past the
		// block to the server's own unknown-command reply.
		Player bob = server.join("bob", "skywars.player", "skywars.cmds");
		run(alice, "/sw join a1");
		run(bob, "/sw join a1");
		run(alice, "/spawn");
		assertEquals("§cВы не можете ипользовать команды во время игры! Напишите §7/sw leave§c, чтобы выйти!", last(alice));
		run(bob, "/spawn");
		assertEquals("Unknown command: spawn", last(bob));
		run(alice, "/sw");
		assertEquals(PrimaryTest.ABOUT, last(alice));

		// Any command from a spectator is swallowed and sends the spectator back to the lobby: no
		// new message arrives, and the game mode and spectator flag are reset.
		run(admin, "/sw spectate a1");
		int seen = admin.messages.size();
		run(admin, "/sw help");
		assertEquals(seen, admin.messages.size());
		assertEquals(GameMode.SURVIVAL, admin.getGameMode());
		assertEquals(0.0, admin.getLocation().getX());
		assertFalse(main.dataConfig.getBoolean("miccelaneous.playerdata.admin.general.spectator"));
	}

	@Test
	void chatInAGameStaysInItsArena() {
		createMap("a1", 0);
		Player alice = player("alice");
		Player bob = player("bob");
		Player carol = player("carol");
		run(alice, "/sw join a1");
		run(admin, "/sw join a1");
		server.chat(alice, "привет");
		server.chat(admin, "старт");
		assertEquals("§7[§eИгра§7] §falice§7: §fпривет", admin.messages.get(admin.messages.size() - 2));
		assertEquals("§7[§eИгра§7] §cadmin§7: §fстарт", last(alice));
		assertTrue(carol.messages.isEmpty());
		server.chat(carol, "эй");
		assertEquals("<carol> эй", last(bob));

		// The third player joins and drops out with suicide, becoming a spectator. A spectator's
		// chat is refused, and the elimination notice is the last line the others received.
		run(bob, "/sw join a1");
		run(bob, "/sw suicide");
		server.chat(bob, "я тут");
		assertEquals("§cВы не можете комментировать происходящее т.к. вы - наблюдатель! Напишите §7/sw leave§c, чтобы выйти!", last(bob));
		assertEquals("bob §cвыбыл из игры", last(alice));
	}

	@Test
	void theKitsChestOpensTheKitMenu() {
		createMap("a1", 0);
		Player alice = player("alice");
		server.use(alice);
		assertTrue(thrown.isEmpty(), "an empty hand opens nothing");
		main.dataConfig.set("miccelaneous.playerdata.alice.economy.money", 100);
		run(alice, "/sw join a1");
		server.use(alice);
		assertEquals("§eНаборы", alice.getOpenInventory().getTitle());
		assertEquals("§cЧародей§r", alice.getOpenInventory().getItem(8).getItemMeta().getDisplayName());
		List<String> lore = alice.getOpenInventory().getItem(0).getItemMeta().getLore();
		assertEquals("§7Цена:§f 100", lore.get(0));
		assertEquals("§7Ваши деньги:§f 100", lore.get(lore.size() - 1));
	}

	@Test
	void aKitIsBoughtWithEnoughMoney() {
		createMap("a1", 0);
		Player alice = player("alice");
		run(alice, "/sw join a1");
		server.use(alice);
		assertTrue(server.click(alice, 1));
		assertEquals(0, data(alice, "economy.money"));
		assertEquals("§eНаборы", alice.getInventory().getItem(0).getItemMeta().getDisplayName());
		assertEquals("§eНаборы", alice.getOpenInventory().getTitle());

		main.dataConfig.set("miccelaneous.playerdata.alice.economy.money", 95);
		assertTrue(server.click(alice, 1));
		assertEquals(5, data(alice, "economy.money"));
		assertEquals(Material.BOW, alice.getInventory().getItem(0).getType());
		assertEquals(Material.ARROW, alice.getInventory().getItem(1).getType());
		assertEquals(64, alice.getInventory().getItem(1).getAmount());
		assertEquals(Material.GLASS, alice.getInventory().getItem(2).getType());
		assertEquals("Inventory", alice.getOpenInventory().getTitle());
		assertFalse(server.click(alice, 0));
		assertFalse(server.click(alice, 20));
		assertTrue(thrown.isEmpty(), "an item with no name and an empty slot buy nothing");
	}

	@Test
	void theKitsChestCannotBeDropped() {
		createMap("a1", 0);
		Player alice = player("alice");
		run(alice, "/sw join a1");
		alice.getInventory().setItem(1, new ItemStack(Material.STONE, 4));
		assertFalse(server.drop(alice, 0));
		assertTrue(server.drop(alice, 1));
		assertEquals(Material.CHEST, alice.getInventory().getItem(0).getType());
	}

	@Test
	void anEndPortalJoinsTheFirstFreeMap() {
		createMap("a1", 0);
		createMap("a2", 20);
		run(admin, "/sw start a1");
		Player carol = player("carol");
		server.portal(carol);
		assertEquals("§cИщем карту! Пожалуйста подождите...", carol.messages.get(0));
		assertEquals("a2", main.dataConfig.getString("miccelaneous.playerdata.carol.general.current_arena"));
		assertEquals(5028, carol.getLocation().getBlockX());
	}

	@Test
	void aChunkAboutToUnloadStaysLoaded() {
		assertTrue(server.unload(world, 0, 0).isLoaded());
	}

	@Test
	void aNewMapDrawsOnlyTheLogo() {
		List<MapRenderer> renderers = server.map(admin).getRenderers();
		assertEquals(1, renderers.size());
		assertTrue(renderers.get(0) instanceof MapRenderLogo);
	}

	@Test
	void messagesComeFromLangYmlWhereItHasThem() throws Exception {
		Player alice = player("alice");
		run(alice, "/sw leave");
		assertEquals("§cВы не в игре!", last(alice));
		String lang = new String(Files.readAllBytes(new File(main.getDataFolder(), "lang.yml").toPath()), StandardCharsets.UTF_8);
		assertTrue(lang.contains("notingame: §cВы не в игре!"));
		main.langConfig.set("language.notingame", "§eВы сейчас не играете");
		run(alice, "/sw leave");
		assertEquals("§eВы сейчас не играете", last(alice));
	}
}

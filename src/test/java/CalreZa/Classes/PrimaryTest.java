/*
 * Runs the /sw subcommands as players, the op admin and the console, and checks replies, titles,
 * stats, inventories and the arena copy. In a map built by createMap the source island lies at x
 * 0..8, and the playable copy lies 5000 blocks further along x, where the players spawn. A
 * countdown begins once two of the three seats are filled. It shows 10 after 20 ticks and 1 after
 * 200, and starts the game at 220; from then on maps.<name>.general.started reads 255, and 0
 * otherwise.
 */
package CalreZa.Classes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** /sw: Primary. */
class PrimaryTest extends PluginTest {
	/**
	 * The exact about line. EventsTest reuses it for bare /sw and for console dispatch.
	 */
	static final String ABOUT = "§7[§eSkyWars§7]: §fSkyWars версия ниже среднего. Мэйд ин Раша by ExampleDev!§o Для справки введите /sw help.";

	@Test
	void aboutAnswersBareSwAndSwAbout() {
		run(admin, "/sw about");
		server.dispatchCommand(server.getConsoleSender(), "sw");
		assertEquals(ABOUT, admin.messages.get(0));
		assertTrue(server.getConsoleSender().messages.get(0).contains("wSkyWars"), "the second time from lang.yml");
	}

	@Test
	void helpListsAdminCommandsOnlyToAdmins() {
		Player alice = player("alice");
		run(admin, "/sw help");
		run(alice, "/sw help");
		assertTrue(admin.messages.contains("§f/sws pos1 §7//Первая позиция выделения"));
		assertTrue(alice.messages.get(0).endsWith("player_commands"));
		assertEquals("§f/sw help §7//Справка", last(alice));
		assertFalse(alice.messages.contains("§f/sws pos1 §7//Первая позиция выделения"));
	}

	@Test
	void statsShowsPlaysWinsLosesAndMoney() {
		Player alice = player("alice");
		main.dataConfig.set("miccelaneous.playerdata.alice.stats.plays", 5);
		main.dataConfig.set("miccelaneous.playerdata.alice.stats.wins", 3);
		main.dataConfig.set("miccelaneous.playerdata.alice.stats.loses", 2);
		main.dataConfig.set("miccelaneous.playerdata.alice.economy.money", 40);
		run(alice, "/sw stats");
		assertEquals("§7Статистика §fSkyWars§7:", alice.messages.get(0));
		assertEquals("§f§oИгр сыграно: §e§o5", alice.messages.get(1));
		assertEquals("§f§oЗатащили: §e§o3", alice.messages.get(2));
		assertEquals("§f§oПроиграли: §e§o2", alice.messages.get(3));
		assertEquals("§f§oДеньги: §e§o40", alice.messages.get(4));
	}

	@Test
	void swecAddsAHundredForAdminsOnly() {
		Player alice = player("alice");
		run(admin, "/sw swec");
		run(admin, "/sw swec");
		assertEquals(200, data(admin, "economy.money"));
		run(alice, "/sw swec");
		assertEquals("§cУ вас недостаточно прав!", last(alice));
		assertEquals(0, data(alice, "economy.money"));
	}

	@Test
	void joinSeatsThePlayerAndTheCountdownStartsTheGame() {
		createMap("a1", 0);
		Player alice = player("alice");
		Player bob = player("bob");
		alice.getInventory().setItem(3, new ItemStack(Material.BOW, 1));
		alice.getInventory().setItem(30, new ItemStack(Material.ARROW, 5));
		alice.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET, 1));
		run(alice, "/sw join a1");
		assertEquals("alice", main.mapsConfig.getString("maps.a1.players.player1"));
		assertEquals(5008.5, alice.getLocation().getX());
		assertEquals(64, alice.getLocation().getBlockY());
		assertEquals(GameMode.ADVENTURE, alice.getGameMode());
		assertEquals("§eНаборы", alice.getInventory().getItem(0).getItemMeta().getDisplayName());
		assertNull(alice.getInventory().getItem(3));
		assertNull(alice.getInventory().getHelmet());
		assertEquals(Material.BOW, main.dataConfig.getItemStack("inventories.alice.slot3").getType());
		assertEquals(Material.IRON_HELMET, main.dataConfig.getItemStack("inventories.alice.armor.helmet").getType());
		assertEquals("§f●•∙ §ca1 §f∙•●", alice.titles.get(0));
		// The count is out of 3 because the source island has three beacons, each giving one seat.
		assertEquals("alice §aприсоединился к игре §7(1/3)", last(alice));

		// The second join fills two seats and starts the countdown. The start at tick 220 switches
		// players to survival, removes the kits chest and clears the glass cage around 5008,63,1.
		run(bob, "/sw join a1");
		assertEquals("bob §aприсоединился к игре §7(2/3)", last(alice));
		server.tick(20);
		assertTrue(bob.titles.contains("§f●•∙ §e10 §f∙•●"));
		server.tick(180);
		assertTrue(bob.titles.contains("§f●•∙ §c1 §f∙•●"));
		assertEquals(0, main.mapsConfig.getInt("maps.a1.general.started"));
		server.tick(20);
		assertTrue(alice.titles.contains("§f●•∙ §6Игра началась! §f∙•●"));
		assertEquals(255, main.mapsConfig.getInt("maps.a1.general.started"));
		assertEquals(GameMode.SURVIVAL, alice.getGameMode());
		assertNull(alice.getInventory().getItem(0));
		assertEquals(Material.AIR, world.getBlockAt(5008, 63, 1).getType());
		assertEquals(Material.AIR, world.getBlockAt(5009, 63, 2).getType());
		// Leaving gives back the items saved at join, including slot 30.
		run(alice, "/sw leave");
		assertEquals(Material.ARROW, alice.getInventory().getItem(30).getType(), "slots past 25 come back too");
	}

	@Test
	void joinRefusals() {
		Player alice = player("alice");
		Player stranger = server.join("stranger");
		run(stranger, "/sw join a1");
		assertEquals("§cРежим находится на стадии разработки... доступ с §7skywars.player", last(stranger));
		run(alice, "/sw join");
		assertEquals("§7[§cИспользование§7]:§f /sw join §o<Название>", last(alice));
		run(alice, "/sw join nosuch");
		assertEquals("§cТакой карты не существует!", last(alice));

		createMap("a1", 0);
		for (String name : new String[] {"alice", "bob", "carol"}) {
			run(player(name), "/sw join a1");
		}
		run(alice, "/sw join a1");
		assertEquals("§cВы в игре!", last(alice));
		Player dave = player("dave");
		run(dave, "/sw join a1");
		assertEquals("§сКарта переполнена!", last(dave));
		// Once the three-seat game has started, a further join gets the running message, not the
		// full one.
		server.tick(220);
		run(admin, "/sw join a1");
		assertEquals("§сИгра идёт... дождитесь конца игры, чтобы зайти или выберите другую карту.", last(admin));
	}

	@Test
	void countdownNeedsMorePlayersWhenOneLeaves() {
		createMap("a1", 0);
		Player alice = player("alice");
		Player bob = player("bob");
		run(alice, "/sw join a1");
		run(bob, "/sw join a1");
		server.tick(100);
		run(bob, "/sw leave");
		server.tick(120);
		assertEquals("Недостаточно игроков для начала игры", alice.titles.get(alice.titles.size() - 1));
		assertEquals(0, main.mapsConfig.getInt("maps.a1.general.started"));
		assertFalse(main.mapsConfig.getBoolean("maps.a1.players.counting"));
	}

	@Test
	void leaveDuringTheGameLosesAndTheLastOneWins() {
		Player[] game = startGame();
		Player alice = game[0];
		Player bob = game[1];
		bob.getInventory().setItem(5, new ItemStack(Material.ARROW, 3));
		run(bob, "/sw leave");
		assertEquals("bob §cпокинул игру §7(1/3)", bob.messages.get(bob.messages.size() - 1));
		assertEquals(0.0, bob.getLocation().getX());
		assertEquals(64.0, bob.getLocation().getY());
		assertNull(bob.getInventory().getItem(5), "the inventory saved at join comes back");
		assertEquals(1, data(bob, "stats.loses"));
		assertEquals(1, data(bob, "stats.plays"));
		assertEquals("none", main.mapsConfig.getString("maps.a1.players.player2"));

		assertTrue(alice.titles.contains("§f●•∙ §cПобеда! §f∙•●"));
		assertEquals(100, data(alice, "economy.money"));
		assertEquals(1, data(alice, "stats.wins"));
		assertEquals(1, data(alice, "stats.plays"));
		assertEquals(0, data(alice, "stats.loses"));
		assertEquals("none", main.dataConfig.getString("miccelaneous.playerdata.alice.general.current_arena"));
		assertEquals(0, main.mapsConfig.getInt("maps.a1.general.started"));
		assertEquals(Material.GLASS, world.getBlockAt(5008, 63, 1).getType(), "the arena is rebuilt");
	}

	@Test
	void leaveAndSuicideOutsideAGame() {
		Player alice = player("alice");
		run(alice, "/sw leave");
		assertEquals("§cВы не в игре!", last(alice));
		run(alice, "/sw suicide");
		assertEquals(2, alice.messages.size());
		assertEquals(0, data(alice, "stats.loses"));
	}

	@Test
	void suicideMakesASpectatorAndTheLastOneWins() {
		createMap("a1", 0);
		Player alice = player("alice");
		Player bob = player("bob");
		Player carol = player("carol");
		for (Player player : new Player[] {alice, bob, carol}) {
			run(player, "/sw join a1");
		}
		server.tick(220);
		run(bob, "/sw suicide");
		assertEquals(GameMode.SPECTATOR, bob.getGameMode());
		assertTrue(bob.isFlying());
		assertTrue(main.dataConfig.getBoolean("miccelaneous.playerdata.bob.general.spectator"));
		assertEquals("bob §cвыбыл из игры", last(carol));
		assertEquals(1, data(bob, "stats.loses"));
		assertEquals(0, data(alice, "stats.wins"));

		run(carol, "/sw suicide");
		assertEquals(1, data(alice, "stats.wins"));
		assertEquals(100, data(alice, "economy.money"));
		assertEquals(GameMode.SURVIVAL, carol.getGameMode());
		assertEquals(0.0, alice.getLocation().getX());
	}

	@Test
	void spectateTakesAnAdminOverTheFirstSpawn() {
		createMap("a1", 0);
		Player alice = player("alice");
		run(alice, "/sw spectate a1");
		assertEquals("§cУ вас недостаточно прав!", last(alice));
		run(admin, "/sw spectate");
		assertEquals("§7[§cИспользование§7]:§f /sw spectate §o<Название>", last(admin));
		run(admin, "/sw spectate a1");
		assertEquals(GameMode.SPECTATOR, admin.getGameMode());
		assertEquals(5008, admin.getLocation().getBlockX());
		assertEquals(68, admin.getLocation().getBlockY());
		assertTrue(admin.isFlying());
	}

	@Test
	void startForcesTheGame() {
		createMap("a1", 0);
		Player alice = player("alice");
		run(alice, "/sw join a1");
		server.dispatchCommand(server.getConsoleSender(), "sw start a1");
		assertEquals("§a§oАрена была принудительно запущена!", server.getConsoleSender().messages.get(0));
		assertEquals(255, main.mapsConfig.getInt("maps.a1.general.started"));
		server.tick(1);
		assertEquals(GameMode.SURVIVAL, alice.getGameMode());
		assertTrue(alice.titles.contains("§f●•∙ §6Игра началась! §f∙•●"));
		assertEquals(Material.AIR, world.getBlockAt(5008, 63, 1).getType());
		run(admin, "/sw start a1");
		assertEquals("§сИгра уже запущена и не требует запуска!", last(admin));
	}

	@Test
	void startRefusesACountingMapAndStrangers() {
		createMap("a1", 0);
		run(player("alice"), "/sw join a1");
		run(player("bob"), "/sw join a1");
		run(admin, "/sw start a1");
		assertEquals("§eОтчёт до начала игры уже начался!", last(admin));
		Player carol = player("carol");
		run(carol, "/sw start a1");
		assertEquals("§cУ вас недостаточно прав!", last(carol));
	}

	@Test
	void stopSendsThePlayersBackAndFreesTheMap() {
		Player[] game = startGame();
		createMap("a10", 20);
		Player carol = player("carol");
		run(carol, "/sw join a10");
		run(admin, "/sw stop a1");
		assertEquals("§aКарта успешно остановлена!", last(admin));
		assertEquals("none", main.mapsConfig.getString("maps.a1.players.player1"));
		assertEquals(0, main.mapsConfig.getInt("maps.a1.players.online"));
		assertEquals(0, main.mapsConfig.getInt("maps.a1.general.started"));
		assertEquals(Material.GLASS, world.getBlockAt(5008, 63, 1).getType());
		server.tick(1);
		for (Player player : game) {
			assertEquals("§cПросим извинения за доставленые неудобства!", last(player));
			assertEquals(0.0, player.getLocation().getX());
			assertEquals(GameMode.SURVIVAL, player.getGameMode());
		}
		assertEquals(5028.5, carol.getLocation().getX(), "a player of map a10 stays there");
		// The console's list is still empty here, so the first message is the refusal for a map
		// that is not running.
		server.dispatchCommand(server.getConsoleSender(), "sw stop a1");
		assertEquals("§сИгра ещё не началась!", server.getConsoleSender().messages.get(0));
	}

	@Test
	void reloadReadsConfigYmlAgain() throws Exception {
		Player alice = player("alice");
		run(alice, "/sw reload");
		assertEquals("§cУ вас недостаточно прав!", last(alice));
		File config = new File(main.getDataFolder(), "config.yml");
		String text = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
		Files.write(config.toPath(), text.replace("reward: 100", "reward: 7").getBytes(StandardCharsets.UTF_8));
		run(admin, "/sw reload");
		assertEquals("§a§oКонфигурация перезагружена!", last(admin));
		assertEquals(7, main.getConfig().getInt("general.reward"));
	}

	@Test
	void swcrRefillsTheChestsOfTheCopy() {
		createMap("a1", 0);
		main.chestsConfig.set("items.size", 1);
		main.chestsConfig.set("items.item1.id", 262);
		main.chestsConfig.set("items.item1.amount", 7);
		main.chestsConfig.set("items.item1.percentage", 100);
		run(admin, "/sw swcr a1");
		Inventory chest = ((Chest) world.getBlockAt(5002, 64, 1).getState()).getInventory();
		assertEquals("ARROW x7", chest.toString().replaceAll("^\\d+=", ""));
	}

	@Test
	void swrsRebuildsTheCopyWithCagesAndSpawns() {
		createMap("a1", 0);
		world.getBlockAt(5006, 63, 0).setType(Material.AIR);
		world.getBlockAt(8, 63, 1).setType(Material.STONE);
		run(admin, "/sw swrs a1");
		assertEquals(Material.STONE, world.getBlockAt(5006, 63, 0).getType());
		assertEquals(2, main.mapsConfig.getInt("maps.a1.players.count"));
		assertEquals(5004, main.mapsConfig.getInt("maps.a1.players.spawn1.x"));
		assertEquals(Material.GLASS, world.getBlockAt(5004, 63, 1).getType());
		assertEquals(Material.THIN_GLASS, world.getBlockAt(5005, 64, 0).getType());
		assertEquals(Material.GLASS, world.getBlockAt(5004, 66, 1).getType());
	}
}

/*
 * Runs the /sws setup commands as the op admin and checks what they write. Lobby spawn and minimum
 * players go to config.yml, the selection corners to dataConfig, and the maps to mapsConfig. It
 * also checks creating, scanning, resetting, visiting and removing maps, and the refusals for
 * players, missing arguments and unknown maps. createMap from PluginTest runs pos1, pos2 and
 * createhere over an island at x 0..8 with beacons at x 0, 4 and 8.
 */
package CalreZa.Classes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.WorldCreator;
import org.bukkit.block.Chest;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** /sws: Setup. */
class SetupTest extends PluginTest {

	@Test
	void bareSwsShowsTheHelp() {
		run(admin, "/sws");
		assertTrue(admin.messages.contains("§f/sws createhere §o<Название> §7//Создать карту"));
	}

	@Test
	void setspawnMovesTheLobby() {
		admin.teleport(new Location(server.createWorld(new WorldCreator("lobby")), 10.7, 70, -3.2));
		run(admin, "/sws setspawn");
		assertEquals("§a§oТочка спавна установлена!", last(admin));
		assertEquals("lobby", main.getConfig().getString("general.lobbyspawn.world"));
		assertEquals(10, main.getConfig().getInt("general.lobbyspawn.x"));
		assertEquals(-4, main.getConfig().getInt("general.lobbyspawn.z"));
	}

	@Test
	void setminplayersSetsTheCountdownThreshold() {
		run(admin, "/sws setminplayers");
		assertEquals("§7[§cИспользование§7]:§f /sws setminplayers §o<Кол-во>", last(admin));
		run(admin, "/sws setminplayers 3");
		assertEquals("§a§oУстановлено минимальное кол-во игроков", last(admin));
		createMap("a1", 0);
		run(player("alice"), "/sw join a1");
		run(player("bob"), "/sw join a1");
		assertFalse(main.mapsConfig.getBoolean("maps.a1.players.counting"));
		run(player("carol"), "/sw join a1");
		assertTrue(main.mapsConfig.getBoolean("maps.a1.players.counting"));
		run(admin, "/sws setminplayers 4");
		File config = new File(main.getDataFolder(), "config.yml");
		assertEquals(4, YamlConfiguration.loadConfiguration(config).getInt("general.min_players"), "saved at once");
	}

	@Test
	void pos1AndPos2MarkTheSelection() {
		admin.teleport(new Location(world, 3.5, 70, -2.5));
		run(admin, "/sws pos1");
		assertEquals("§a§oТочка 1 установлена", last(admin));
		admin.teleport(new Location(world, 9, 75, 4));
		run(admin, "/sws pos2");
		assertEquals("§a§oТочка 2 установлена", last(admin));
		assertEquals(-3, main.dataConfig.getInt("miccelaneous.playerdata.admin.pos1.z"));
		assertEquals(75, main.dataConfig.getInt("miccelaneous.playerdata.admin.pos2.y"));
	}

	@Test
	void createhereMakesTheMapAndItsCopy() {
		main.chestsConfig.set("items.item8.percentage", 100);
		createMap("a1", 0);
		assertTrue(admin.messages.contains("Ширина: 8 блоков"));
		assertTrue(admin.messages.contains("Площадь: 48 блоков"));
		assertEquals("§a§oНовая карта успешно создана! §fНапишите /sw regspawn, чтобы установить спавн на маяках.", last(admin));
		assertEquals("world", main.mapsConfig.getString("maps.a1.general.world"));
		assertEquals(8, main.mapsConfig.getInt("maps.a1.general.source.pos2.x"));
		assertEquals(3, main.mapsConfig.getInt("maps.a1.players.count"));
		assertEquals("none", main.mapsConfig.getString("maps.a1.players.player3"));
		assertEquals(5000, main.mapsConfig.getInt("maps.a1.players.spawn3.x"));
		assertEquals(1, main.getConfig().getInt("general.autojoin.maps.count"));
		assertEquals("a1", main.getConfig().getString("general.autojoin.maps.map1"));
		assertEquals(Material.STONE, world.getBlockAt(5006, 63, 0).getType());
		assertEquals(Material.GLASS, world.getBlockAt(5000, 63, 1).getType());
		assertEquals(Material.BEACON, world.getBlockAt(0, 63, 1).getType(), "the source stays");
		assertTrue(((Chest) world.getBlockAt(5002, 64, 1).getState()).getInventory().toString().contains("ENDER_PEARL x1"),
				"the last item of chests.yml is given too");

		// A repeated name and a missing name are both refused, and the existing map is left as it
		// is.
		run(admin, "/sws createhere a1");
		assertEquals("§cТакая карта уже существует", last(admin));
		run(admin, "/sws createhere");
		assertEquals("§7[§cИспользование§7]:§f /sws createhere §o<Название>", last(admin));
	}

	@Test
	void regspawnRecordsTheBeaconsAround() {
		createMap("a1", 0);
		admin.teleport(new Location(world, 4, 64, 1));
		run(admin, "/sws regspawn a1 5");
		assertEquals("§fЗапись окончена! Найдено 3 маяка.", last(admin));
		assertEquals(8, main.mapsConfig.getInt("maps.a1.players.spawn1.x"));
		assertEquals(64, main.mapsConfig.getInt("maps.a1.players.spawn1.y"));
		run(admin, "/sws regspawn a1 1");
		assertEquals("§fЗапись окончена! Найдено 1 маяка.", last(admin));
	}

	@Test
	void resetRebuildsTheCopyAndFreesTheSlots() {
		createMap("a1", 0);
		run(player("alice"), "/sw join a1");
		world.getBlockAt(5006, 63, 0).setType(Material.AIR);
		run(admin, "/sws reset a1");
		assertEquals("§a§oКарта успешно восстановлена!", last(admin));
		assertEquals("none", main.mapsConfig.getString("maps.a1.players.player1"));
		assertEquals(Material.STONE, world.getBlockAt(5006, 63, 0).getType());
		assertEquals(8, admin.getLocation().getBlockX());
	}

	@Test
	void editTakesTheAdminToTheSource() {
		createMap("a1", 0);
		admin.teleport(new Location(world, 100, 100, 100));
		run(admin, "/sws edit a1");
		assertEquals("§fТелепортация...", last(admin));
		assertEquals(8, admin.getLocation().getBlockX());
		assertEquals(GameMode.CREATIVE, admin.getGameMode());
		assertTrue(admin.isFlying());
	}

	@Test
	void removeDeletesTheMap() {
		createMap("a1", 0);
		run(admin, "/sws remove a1");
		assertEquals("§aКарта успешно удалена!", last(admin));
		assertFalse(main.mapsConfig.contains("maps.a1"));
		Player alice = player("alice");
		run(alice, "/sw join a1");
		assertEquals("§cТакой карты не существует!", last(alice));
	}

	@Test
	void setupRefusesUsageUnknownMapsAndPlayers() {
		Player alice = player("alice");
		for (String command : new String[] {"setspawn", "setminplayers 2", "pos1", "pos2", "createhere a1", "regspawn a1 3", "reset a1", "edit a1", "remove a1"}) {
			run(alice, "/sws " + command);
			assertEquals("§cУ вас недостаточно прав!", last(alice), command);
		}
		assertFalse(main.mapsConfig.contains("maps.a1"));
		for (String command : new String[] {"regspawn nosuch 3", "reset nosuch", "edit nosuch", "remove nosuch"}) {
			run(admin, "/sws " + command);
			assertEquals("§cТакой карты не существует", last(admin), command);
		}
		run(admin, "/sws regspawn");
		assertEquals("§7[§cИспользование§7]:§f /sws regspawn §o<Название> <Радиус>", last(admin));
		run(admin, "/sws reset");
		assertEquals("§7[§cИспользование§7]:§f /sws reset §o<Название>", last(admin));
		run(admin, "/sws edit");
		assertEquals("§7[§cИспользование§7]:§f /sws edit §o<Название>", last(admin));
		run(admin, "/sws remove");
		assertEquals("§7[§cИспользование§7]:§f /sws remove §o<Название>", last(admin));
	}
}

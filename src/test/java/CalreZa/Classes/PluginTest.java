package CalreZa.Classes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** The stand-in server started with the plugin loaded by its plugin.yml, and an op online. */
abstract class PluginTest {
	@TempDir
	File plugins;
	Server server;
	MainClass main;
	World world;
	Player admin;
	/** What the listeners threw, as the server logs it. */
	final List<Throwable> thrown = new ArrayList<Throwable>();
	private final Handler log = new Handler() {
		public void publish(LogRecord record) {
			thrown.add(record.getThrown());
		}

		public void flush() {
		}

		public void close() {
		}
	};

	@BeforeEach
	void startServer() throws Exception {
		Logger.getLogger("PluginManager").addHandler(log);
		server = new Server(null);
		main = (MainClass) JavaPluginLoader.load(server, getClass().getClassLoader(), plugins);
		world = server.getWorld("world");
		admin = server.join("admin", "op");
	}

	@AfterEach
	void stopLogging() {
		Logger.getLogger("PluginManager").removeHandler(log);
	}

	/** An island at x..x+8 (three beacons, a chest at x+2 64 1) that the admin marks and makes a map. */
	void createMap(String name, int x) {
		for (int i = 0; i <= 8; i++) {
			world.getBlockAt(x + i, 63, 0).setType(Material.STONE);
		}
		world.getBlockAt(x, 63, 1).setType(Material.BEACON);
		world.getBlockAt(x + 4, 63, 1).setType(Material.BEACON);
		world.getBlockAt(x + 8, 63, 1).setType(Material.BEACON);
		world.getBlockAt(x + 2, 64, 1).setType(Material.CHEST);
		admin.teleport(new Location(world, x, 63, 0));
		run(admin, "/sws pos1");
		admin.teleport(new Location(world, x + 8, 66, 2));
		run(admin, "/sws pos2");
		run(admin, "/sws createhere " + name);
	}

	Player player(String name) {
		return server.join(name, "skywars.player");
	}

	/** Alice and Bob join map a1 and the countdown runs out: the game is on. */
	Player[] startGame() {
		createMap("a1", 0);
		Player alice = player("alice");
		Player bob = player("bob");
		run(alice, "/sw join a1");
		run(bob, "/sw join a1");
		server.tick(220);
		return new Player[] {alice, bob};
	}

	void run(Player player, String line) {
		server.command(player, line);
	}

	String last(Player player) {
		return player.messages.get(player.messages.size() - 1);
	}

	int data(Player player, String path) {
		return main.dataConfig.getInt("miccelaneous.playerdata." + player.getName() + "." + path);
	}
}

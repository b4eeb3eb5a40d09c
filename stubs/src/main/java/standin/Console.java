// Part of the stand-in for the Bukkit server (not the real one): its console. It loads the plugin jar
// named on the command line, ticks 20 times a second and runs each line of standard input on the
// server's thread between ticks. No game rule lives here.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPluginLoader;

/**
 * Each input line is awaited before the next is read, and ticks share its single thread, so no
 * tick runs in the middle of a command. A first word ending in a colon speaks as that online
 * player: text starting with a slash is run as a command, and anything else is chat. Known first
 * words drive the matching server action, and any other line goes to the console as a command. A
 * RuntimeException prints as an error line.
 */
public final class Console {
	private final Server server;
	private final PrintStream out;

	private Console(Server server, PrintStream out) {
		this.server = server;
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("Usage: java -jar bukkit-standin.jar <plugin.jar>");
			System.exit(2);
		}
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		Server server = new Server(out);
		ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Console.class.getClassLoader());
		JavaPluginLoader.load(server, loader, new File("plugins"));
		Console console = new Console(server, out);
		ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor();
		thread.scheduleAtFixedRate(() -> console.guard(() -> server.tick(1)), 50, 50, TimeUnit.MILLISECONDS);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			String command = line.trim();
			if (!command.isEmpty()) {
				thread.submit(() -> console.guard(() -> console.run(command))).get();
			}
		}
		thread.shutdownNow();
	}

	private void guard(Runnable action) {
		try {
			action.run();
		} catch (RuntimeException e) {
			out.println("error: " + e);
		}
	}

	private void run(String line) {
		String[] w = line.split(" +");
		if (w[0].endsWith(":")) {
			Player player = player(w[0].substring(0, w[0].length() - 1));
			String text = line.substring(w[0].length()).trim();
			if (text.startsWith("/")) {
				server.command(player, text);
			} else {
				server.chat(player, text);
			}
			return;
		}
		switch (w[0]) {
		case "join":
			server.join(w[1], Arrays.copyOfRange(w, 2, w.length));
			break;
		case "quit":
			server.quit(player(w[1]));
			break;
		case "tp":
			player(w[1]).teleport(new Location(server.createWorld(new WorldCreator(w[2])),
					Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5])));
			break;
		case "set":
			block(w).setType(Material.valueOf(w[5].toUpperCase()));
			break;
		case "get":
			Block block = block(w);
			out.println(block.getType() + (block.getType() == Material.CHEST ? ": " + ((Chest) block.getState()).getInventory() : ""));
			break;
		case "die":
			server.die(player(w[1]));
			break;
		case "portal":
			server.portal(player(w[1]));
			break;
		case "use":
			server.use(player(w[1]));
			break;
		case "click":
			out.println(server.click(player(w[1]), Integer.parseInt(w[2])) ? "click cancelled" : "click allowed");
			break;
		case "drop":
			out.println(server.drop(player(w[1]), Integer.parseInt(w[2])) ? "dropped" : "not dropped");
			break;
		case "unload":
			boolean loaded = server.unload(world(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])).isLoaded();
			out.println("chunk " + w[2] + " " + w[3] + (loaded ? " loaded" : " unloaded"));
			break;
		case "map":
			server.map(player(w[1]));
			break;
		case "look":
			look(player(w[1]));
			break;
		case "tick":
			server.tick(Integer.parseInt(w[1]));
			break;
		default:
			server.dispatchCommand(server.getConsoleSender(), line);
		}
	}

	private void look(Player player) {
		Location at = player.getLocation();
		out.println(player.getName() + ": " + at + ", " + player.getGameMode() + ", flying " + player.isFlying()
				+ ", health " + player.getHealth() + ", food " + player.getFoodLevel());
		out.println("  inventory: " + player.getInventory());
		out.println("  armour: " + Arrays.toString(player.getInventory().getArmorContents()));
		out.println("  open: " + player.getOpenInventory().getTitle() + ": " + player.getOpenInventory());
	}

	private Player player(String name) {
		Player player = server.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException("no player " + name + " online");
		}
		return player;
	}

	private World world(String name) {
		World world = server.getWorld(name);
		if (world == null) {
			throw new IllegalArgumentException("no world " + name);
		}
		return world;
	}

	private Block block(String[] w) {
		return world(w[1]).getBlockAt(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
	}
}

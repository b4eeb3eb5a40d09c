// Stand-in for the Bukkit server API (not the real Bukkit): only the members this plugin calls, doing the work in memory.
// The server: worlds, players, commands, events and ticks. Below the API the plugin calls stand the
// host's actions (a player joins, types, dies, clicks...), which the console and the tests use.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.server.MapInitializeEvent;
import org.bukkit.event.world.ChunkUnloadEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.map.MapCanvas;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private static final Logger LOG = Logger.getLogger("Server");
	private final PrintStream out;
	private final Map<String, World> worlds = new HashMap<String, World>();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final Map<String, Player> online = new LinkedHashMap<String, Player>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender(this);
	private int nextMapId;

	/** Starts the server, with the world "world"; what players and the console get is printed to out (null: nowhere). */
	public Server(PrintStream out) {
		this.out = out;
		Bukkit.setServer(this);
		createWorld(new WorldCreator("world"));
	}

	public void print(String line) {
		if (out != null) {
			out.println(line);
		}
	}

	public World createWorld(WorldCreator creator) {
		if (!worlds.containsKey(creator.name())) {
			worlds.put(creator.name(), new World(creator.name()));
		}
		return worlds.get(creator.name());
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<Player>(online.values());
	}

	public Player getPlayer(String name) {
		return online.get(name);
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void registerCommand(PluginCommand command) {
		commands.put(command.getName(), command);
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	/** Runs a command line (no leading slash): a plugin's command, or the vanilla title command. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		String label = words[0].toLowerCase();
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		try {
			if (commands.containsKey(label)) {
				commands.get(label).execute(sender, label, args);
				return true;
			}
			if ("title".equals(label)) {
				return title(sender, args);
			}
		} catch (RuntimeException e) {
			LOG.log(Level.SEVERE, "Unhandled exception executing '" + commandLine + "'", e);
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			return false;
		}
		sender.sendMessage("Unknown command: " + label);
		return false;
	}

	/** title NAME title|subtitle JSON: the JSON's text goes to that player's screen. */
	private boolean title(CommandSender sender, String[] args) {
		if (args.length < 3 || !Arrays.asList("title", "subtitle").contains(args[1])) {
			sender.sendMessage("Usage: title <player> title|subtitle <json>");
			return false;
		}
		Player target = getPlayer(args[0]);
		if (target == null) {
			sender.sendMessage("No player was found");
			return false;
		}
		Object json = new Yaml().load(String.join(" ", Arrays.copyOfRange(args, 2, args.length)));
		target.showTitle(args[1], String.valueOf(json instanceof Map ? ((Map<?, ?>) json).get("text") : json));
		return true;
	}

	/** A player comes online, with "op" or the permissions named; one who played before keeps what it had. */
	public Player join(String name, String... permissions) {
		if (!players.containsKey(name)) {
			players.put(name, new Player(this, name, new Location(getWorld("world"), 0.5, 64, 0.5)));
		}
		Player player = players.get(name);
		List<String> granted = Arrays.asList(permissions);
		player.setOp(granted.contains("op"));
		player.permissions.clear();
		player.permissions.addAll(granted);
		online.put(name, player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public void quit(Player player) {
		pluginManager.callEvent(new PlayerQuitEvent(player));
		player.closeInventory();
		online.remove(player.getName());
	}

	/** A player types a command line that starts with a slash. */
	public void command(Player player, String message) {
		if (!pluginManager.callEvent(new PlayerCommandPreprocessEvent(player, message)).isCancelled()) {
			dispatchCommand(player, message.substring(1));
		}
	}

	/** A player chats: unless cancelled, everyone online reads it. */
	public void chat(Player player, String text) {
		if (!pluginManager.callEvent(new AsyncPlayerChatEvent(player, text)).isCancelled()) {
			for (Player reader : getOnlinePlayers()) {
				reader.sendMessage("<" + player.getName() + "> " + text);
			}
		}
	}

	public void die(Player player) {
		pluginManager.callEvent(new PlayerDeathEvent(player));
	}

	/** A player steps into an end portal; the server has no end world to send it to. */
	public void portal(Player player) {
		pluginManager.callEvent(new PlayerTeleportEvent(player, PlayerTeleportEvent.TeleportCause.END_PORTAL));
	}

	/** A player right-clicks with the item in hand. */
	public void use(Player player) {
		pluginManager.callEvent(new PlayerInteractEvent(player));
	}

	/** A player clicks a slot of the inventory on its screen; true when the click was cancelled. */
	public boolean click(Player player, int slot) {
		return pluginManager.callEvent(new InventoryClickEvent(player, player.getOpenInventory().getItem(slot))).isCancelled();
	}

	/** A player drops the item of an inventory slot; true when it left the inventory. */
	public boolean drop(Player player, int slot) {
		ItemStack item = player.getInventory().getItem(slot);
		if (item == null || pluginManager.callEvent(new PlayerDropItemEvent(player, new Item(item))).isCancelled()) {
			return false;
		}
		player.getInventory().setItem(slot, null);
		return true;
	}

	/** A chunk is about to unload: its listeners hear of it first, and it stays loaded if they cancel. */
	public Chunk unload(World world, int x, int z) {
		Chunk chunk = world.getChunkAt(x, z);
		if (!pluginManager.callEvent(new ChunkUnloadEvent(chunk)).isCancelled()) {
			chunk.unload();
		}
		return chunk;
	}

	/** A player makes a new map: it is initialised, then its renderers draw once for that player. */
	public MapView map(Player player) {
		MapView map = new MapView(nextMapId++);
		pluginManager.callEvent(new MapInitializeEvent(map));
		MapCanvas canvas = new MapCanvas();
		List<String> names = new ArrayList<String>();
		for (MapRenderer renderer : map.getRenderers()) {
			renderer.render(map, canvas, player);
			names.add(renderer.getClass().getName());
		}
		print("[" + player.getName() + "] map #" + map.getId() + " " + names + ": " + canvas.countDrawn() + " pixels drawn");
		return map;
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			scheduler.tick();
		}
	}
}

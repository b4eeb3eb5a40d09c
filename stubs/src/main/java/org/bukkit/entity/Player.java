// Stand-in for the Bukkit server API (not the real Bukkit): only the members this plugin calls, doing the work in memory.
// What a player gets (messages, titles, sounds) is kept and printed as "[NAME] ...".
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player extends HumanEntity implements CommandSender {
	private final Server server;
	private Location location;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight, flying, op;
	private double health = 20;
	private final double healthScale = 20;
	private int foodLevel = 20;
	public final Set<String> permissions = new HashSet<String>();
	public final List<String> messages = new ArrayList<String>();
	public final List<String> titles = new ArrayList<String>();
	public final List<Sound> sounds = new ArrayList<Sound>();

	public Player(Server server, String name, Location location) {
		super(name);
		this.server = server;
		this.location = location;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		server.print("[" + getName() + "] " + message);
	}

	/** A title or subtitle (kind) shown on the screen. */
	public void showTitle(String kind, String text) {
		titles.add(text);
		server.print("[" + getName() + "] " + kind + ": " + text);
	}

	public void playSound(Location at, Sound sound, float volume, float pitch) {
		sounds.add(sound);
		server.print("[" + getName() + "] sound: " + sound);
	}

	@Override
	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	public void setOp(boolean value) {
		op = value;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location to) {
		location = to;
		return true;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean value) {
		if (value && !allowFlight) {
			throw new IllegalArgumentException("Cannot make player fly if flight is not allowed");
		}
		flying = value;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double value) {
		health = value;
	}

	public double getHealthScale() {
		return healthScale;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int value) {
		foodLevel = value;
	}

	/** The item in the held slot, slot 0; AIR when it is empty. */
	public ItemStack getItemInHand() {
		ItemStack item = getInventory().getItem(0);
		return item == null ? new ItemStack(Material.AIR, 0) : item;
	}
}

// Stand-in for the Bukkit server API (not the real Bukkit): only the members this plugin calls, doing the work in memory.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.Inventory;

public class World {
	private final String name;
	private final Map<String, int[]> blocks = new HashMap<String, int[]>();
	private final Map<String, Inventory> chests = new HashMap<String, Inventory>();
	private final Map<String, Chunk> chunks = new HashMap<String, Chunk>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Chunk getChunkAt(int x, int z) {
		String key = x + "," + z;
		if (!chunks.containsKey(key)) {
			chunks.put(key, new Chunk());
		}
		return chunks.get(key);
	}

	/** The type id and data of a block: AIR where nothing was set. */
	public int[] getBlockData(int x, int y, int z) {
		int[] data = blocks.get(x + "," + y + "," + z);
		return data == null ? new int[] {0, 0} : data;
	}

	/** Sets a block; a chest keeps its inventory only while it stays a chest. */
	public void setBlockData(int x, int y, int z, int typeId, int data) {
		String key = x + "," + y + "," + z;
		if (typeId != Material.CHEST.getId()) {
			chests.remove(key);
		}
		if (typeId == 0) {
			blocks.remove(key);
		} else {
			blocks.put(key, new int[] {typeId, data});
		}
	}

	public Inventory getChestInventory(int x, int y, int z) {
		String key = x + "," + y + "," + z;
		if (!chests.containsKey(key)) {
			chests.put(key, new Inventory(27, "Chest"));
		}
		return chests.get(key);
	}
}

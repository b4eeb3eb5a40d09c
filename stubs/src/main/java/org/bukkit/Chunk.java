// Stand-in for the Bukkit server API (not the real Bukkit): only the members this plugin calls, doing the work in memory.
package org.bukkit;

public class Chunk {
	private boolean loaded = true;

	public boolean isLoaded() {
		return loaded;
	}

	public boolean unload() {
		loaded = false;
		return true;
	}
}

// Stand-in for the Bukkit server API (not the real Bukkit): only the members this plugin calls, doing the work in memory.
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}

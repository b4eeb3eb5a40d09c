// Stand-in for the Bukkit server API (not the real Bukkit): only the members this plugin calls, doing the work in memory.
package org.bukkit.map;

import org.bukkit.entity.Player;

public abstract class MapRenderer {
	public abstract void render(MapView map, MapCanvas canvas, Player player);
}

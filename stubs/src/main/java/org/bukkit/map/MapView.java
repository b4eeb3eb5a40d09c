// Stand-in for the Bukkit server API (not the real Bukkit): only the members this plugin calls, doing the work in memory.
// A new map starts with the server's own renderer, which draws the world (nothing, here).
package org.bukkit.map;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class MapView {
	private final int id;
	private final List<MapRenderer> renderers = new ArrayList<MapRenderer>();

	public MapView(int id) {
		this.id = id;
		renderers.add(new MapRenderer() {
			@Override
			public void render(MapView map, MapCanvas canvas, Player player) {
			}
		});
	}

	public int getId() {
		return id;
	}

	public List<MapRenderer> getRenderers() {
		return new ArrayList<MapRenderer>(renderers);
	}

	public void addRenderer(MapRenderer renderer) {
		renderers.add(renderer);
	}

	public boolean removeRenderer(MapRenderer renderer) {
		return renderers.remove(renderer);
	}
}

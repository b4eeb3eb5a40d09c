/*
 * Removes every renderer from each newly initialised map view and attaches one MapRenderLogo, so
 * such maps draw only what that renderer produces.
 */
package CalreZa.Classes.Events;

import CalreZa.Classes.MainClass;
import CalreZa.Classes.Miccelaneous.MapRenderLogo;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.MapInitializeEvent;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;

public class MapInitialise implements Listener{
	private MainClass main;
	public MapInitialise(MainClass instance) {
		main =  instance;
	}

	@EventHandler 
	public void onMapInitialise(MapInitializeEvent event){
		MapView map = event.getMap();
		for(MapRenderer renders : map.getRenderers()){
			map.removeRenderer(renders);
		}
		// This is added after the loop, so it is the map's only renderer.
		map.addRenderer(new MapRenderLogo());
		
	}
}

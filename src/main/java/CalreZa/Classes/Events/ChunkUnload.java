/*
 * Keeps chunks loaded by cancelling every chunk unload event the server raises; the stored plugin
 * reference is not read.
 */
package CalreZa.Classes.Events;

import CalreZa.Classes.MainClass;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.ChunkUnloadEvent;

public class ChunkUnload implements Listener {
	
	private MainClass main;
	
	public ChunkUnload(MainClass main) {
		this.main = main;
	}
	@EventHandler
	public void onChunkUnloaded(ChunkUnloadEvent event) {
		event.setCancelled(true);
	}	

}

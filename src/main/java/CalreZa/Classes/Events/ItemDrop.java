/*
 * Stops players from dropping the kit selector, an item named exactly §eНаборы, by cancelling the
 * drop event.
 */
package CalreZa.Classes.Events;

import CalreZa.Classes.MainClass;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class ItemDrop implements Listener {
	
	private MainClass main;
	
	public ItemDrop(MainClass main) {
		this.main = main;
	}
	@EventHandler
	public void onItemDrop(PlayerDropItemEvent e) {
	if ("§eНаборы".equals(e.getItemDrop().getItemStack().getItemMeta().
			getDisplayName())) {
		e.setCancelled(true);
		}
	}

}

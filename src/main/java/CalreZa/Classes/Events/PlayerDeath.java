package CalreZa.Classes.Events;

import CalreZa.Classes.MainClass;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDeath implements Listener{
	private MainClass main;
	public PlayerDeath(MainClass instance){
		main = instance;
	}
	
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e){
		// Проверяем, находится ли игрок в арене
		if(!"none".equals(main.dataConfig.get("miccelaneous.playerdata." + e.getEntity().getName() + ".general.current_arena"))){
			// Так как игрок в арене - значит - да.
			Bukkit.dispatchCommand(e.getEntity(), "sw suicide");
		}
	}
}

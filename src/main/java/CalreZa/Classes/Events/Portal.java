/*
 * Turns end-portal teleports into arena autojoin. The teleport is cancelled and a waiting message
 * is sent, taken from langConfig or, when missing, a built-in text that is then stored there. The
 * player is then made to run sw join for the first listed autojoin map that is free.
 */
package CalreZa.Classes.Events;

import CalreZa.Classes.MainClass;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;

public class Portal implements Listener{
	private MainClass main;
	public Portal(MainClass instance){
		main = instance;
	}
	
	@EventHandler
	public void onPortalEnter(PlayerTeleportEvent e){
		if(e.getCause() == PlayerTeleportEvent.TeleportCause.END_PORTAL){
			e.setCancelled(true);
			if(main.langConfig.contains("language.map_search") == true){
				e.getPlayer().sendMessage(main.langConfig.getString("language.map_search"));
			} else {
        			main.getConfig().options().copyDefaults(true);
        			e.getPlayer().sendMessage("§cИщем карту! Пожалуйста подождите...");
        			main.langConfig.set("language.map_search", "§cИщем карту! Пожалуйста подождите...");
        			main.saveAll();        		
      		}
			// Ищем первую свободную и не начатую карту
			boolean av = true;
			// Maps map1 to mapN are tried, with N taken from general.autojoin.maps.count; a map
			// qualifies when its online count differs from its player count and started is not
			// 255. Example: if map1 is full, map2 has started and map3 is free, the player joins
			// map3, and av then stops any further joins.
			for(int current_map = 1; current_map <= main.getConfig().getInt("general.autojoin.maps.count"); current_map++){
				if(av == true){
					// Проверяем все и вся
					String map_name = main.getConfig().getString("general.autojoin.maps." + "map" + current_map);
					if(main.mapsConfig.getInt("maps." + map_name + ".players.online") != main.mapsConfig.getInt("maps." + map_name + ".players.count")){
						if(main.mapsConfig.getInt("maps." + map_name + ".general.started") != 255){
							// Такой мир нормаильный - можно телепортировать
							main.getServer().dispatchCommand(e.getPlayer(), "sw join " + map_name);
							av = false;
						}
					}
				}
			}
		}
	}
}

/*
 * Routes chat using the per-player arena data in dataConfig. Spectators cannot chat and are told
 * why, using langConfig text or, when that is missing, a built-in message that is then written
 * into langConfig. A player whose current_arena does not end in none has the message cancelled
 * server-wide and re-sent only to online players recorded in the same arena, in the admin or
 * regular chat format. For anyone else the event is left untouched, so chat works as normal.
 */
package CalreZa.Classes.Events;

import CalreZa.Classes.MainClass;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class LocalChat implements Listener{
	private MainClass main;
	public LocalChat(MainClass instance) {
		main = instance;
	}

	@EventHandler
	public void onAsyncPlayerChat(AsyncPlayerChatEvent e){
		// Наблюдателям писать в чат нельзя
		if(main.dataConfig.getBoolean("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.spectator") == true){
			e.setCancelled(true);
			if(main.langConfig.contains("language.spec_chat") == true){
				e.getPlayer().sendMessage(main.langConfig.getString("language.spec_chat"));
			} else {
				main.getConfig().options().copyDefaults(true);
				e.getPlayer().sendMessage("§cВы не можете комментировать происходящее т.к. вы - наблюдатель! Напишите §7/sw leave§c, чтобы выйти!");
				// Once the fallback text is stored, later spectator messages come from langConfig
				// and can be edited there.
				main.langConfig.set("language.spec_chat", "§cВы не можете комментировать происходящее т.к. вы - наблюдатель! Напишите §7/sw leave§c, чтобы выйти!");
				main.saveAll();
			}
		}
		if(main.dataConfig.getBoolean("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.spectator") != true){
			if(main.dataConfig.getString("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.current_arena").endsWith("none") == false){
				e.setCancelled(true);
				for(Player pl : Bukkit.getOnlinePlayers()){
					if(
					main.dataConfig.getString("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.current_arena").equals(
							main.dataConfig.getString("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.current_arena"))){
						if(e.getPlayer().hasPermission("skywars.admin")){
							// Example: with format <player>: <message>, Steve typing hi gives
							// Steve: hi; the sender gets it too, since his arena matches his own.
							Bukkit.getPlayer(pl.getName()).sendMessage(main.getConfig().getString("chat.admin_message_format")
									.replace("<player>", e.getPlayer().getName())
									.replace("<message>", e.getMessage()));
						} else {
							Bukkit.getPlayer(pl.getName()).sendMessage(main.getConfig().getString("chat.message_format")
									.replace("<player>", e.getPlayer().getName())
									.replace("<message>", e.getMessage()));
						}
					}
				}
			}
		}
	}
}

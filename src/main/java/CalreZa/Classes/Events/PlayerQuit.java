/*
 * Cleans up after a player who disconnects while dataConfig still lists an arena for him, meaning
 * any value other than none. It frees his slot among the arena's player1 to player8 entries in
 * mapsConfig and lowers the arena's online count by one. If exactly one player is then counted,
 * the other online player recorded in that arena is treated as the winner: he is shown a title,
 * runs the arena commands, has started reset, and gains the reward, a win and a play. Last, it
 * clears the quitter's arena and sets emergency_quit, which PlayerJoin acts on at his next login.
 */
package CalreZa.Classes.Events;

import CalreZa.Classes.MainClass;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuit implements Listener{
	private MainClass main;
	public PlayerQuit(MainClass instance) {
		main = instance;
	}
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e){
		// Проверяем, находится ли игрок в арене
		if(!"none".equals(main.dataConfig.get("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.current_arena"))){
			// Так как игрок хоть в каком-то слоте - значит - да. И теперь нужно освободить его
                          
			boolean av = false;
			
			// Удаляем пользователя из его слота
			
				int autoselect = 1;
				// Slots are checked in order from 1 to 8, and av turns true at the first slot that
				// holds the player's name, so later checks are skipped. Example: for a player
				// stored in player3, slots 1 and 2 fail, slot 3 matches and is set to none, and
				// slots 4 to 8 are skipped.
				if (!av){
					if (main.mapsConfig.getString("maps." + main.dataConfig.getString("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.current_arena") + ".players.player" + autoselect).equals(e.getPlayer().getName())){
						av = true;
					
						// Writing none marks the slot as free again in mapsConfig.
						main.mapsConfig.set("maps." + main.dataConfig.get("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.current_arena") + ".players.player" + autoselect, "none");
						main.saveAll();
					}
				}
			
				
				autoselect = 2;
				if (!av){
					if (main.mapsConfig.getString("maps." + main.dataConfig.getString("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.current_arena") + ".players.player" + autoselect).equals(e.getPlayer().getName())){
						av = true;
						
						main.mapsConfig.set("maps." + main.dataConfig.get("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.current_arena") + ".players.player" + autoselect, "none");
						main.saveAll();
					}
				}
			
				
				autoselect = 3;
				if (!av){
					if (main.mapsConfig.getString("maps." + main.dataConfig.getString("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.current_arena") + ".players.player" + autoselect).equals(e.getPlayer().getName())){
						av = true;
						
						main.mapsConfig.set("maps." + main.dataConfig.get("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.current_arena") + ".players.player" + autoselect, "none");
						main.saveAll();
					}
				}
			
				
				autoselect = 4;
				if (!av){
					if (main.mapsConfig.getString("maps." + main.dataConfig.getString("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.current_arena") + ".players.player" + autoselect).equals(e.getPlayer().getName())){
						av = true;
						
						main.mapsConfig.set("maps." + main.dataConfig.get("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.current_arena") + ".players.player" + autoselect, "none");
						main.saveAll();
					}
				}
			autoselect = 5;
				if (!av){
					if (main.mapsConfig.getString("maps." + main.dataConfig.getString("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.current_arena") + ".players.player" + autoselect).equals(e.getPlayer().getName())){
						av = true;
						
						main.mapsConfig.set("maps." + main.dataConfig.get("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.current_arena") + ".players.player" + autoselect, "none");
						main.saveAll();
					}
				}
				autoselect = 6;
				if (!av){
					if (main.mapsConfig.getString("maps." + main.dataConfig.getString("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.current_arena") + ".players.player" + autoselect).equals(e.getPlayer().getName())){
						av = true;
						
						main.mapsConfig.set("maps." + main.dataConfig.get("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.current_arena") + ".players.player" + autoselect, "none");
						main.saveAll();
					}
				}
				
				autoselect = 7;
				if (!av){
					if (main.mapsConfig.getString("maps." + main.dataConfig.getString("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.current_arena") + ".players.player" + autoselect).equals(e.getPlayer().getName())){
						av = true;
						
						main.mapsConfig.set("maps." + main.dataConfig.get("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.current_arena") + ".players.player" + autoselect, "none");
						main.saveAll();
					}
				}
			
				
				// If no slot matched, av stays false and nothing is freed, but the online count
				// below is still lowered.
				autoselect = 8;
				if (!av){
					if (main.mapsConfig.getString("maps." + main.dataConfig.getString("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.current_arena") + ".players.player" + autoselect).equals(e.getPlayer().getName())){
						av = true;
						
						main.mapsConfig.set("maps." + main.dataConfig.get("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.current_arena") + ".players.player" + autoselect, "none");
						main.saveAll();
					}
				}
			
				
			
			
			
			// Надо удалить игрока из онлайна игроков
			Player player = e.getPlayer();
			// LastArena must be read here, before current_arena is set to none further down, or
			// the arena name would be lost.
			String LastArena = main.dataConfig.getString("miccelaneous.playerdata." + player.getName() + ".general.current_arena");
			
			// Example: with 2 counted online the value becomes 1 and the winner search below runs;
			// with 3 it becomes 2 and the match goes on.
			main.mapsConfig.set("maps." + LastArena + ".players.online", (main.mapsConfig.getInt("maps." + LastArena + ".players.online") - 1));
			main.saveAll();
			// Начинаем поиск - если остался всего 1 игрок - то он победил
			if(main.mapsConfig.getInt("maps." + LastArena + ".players.online") == 1){
				for(Player pl : Bukkit.getOnlinePlayers()){
					// The quitter is skipped by name because his own entry still names LastArena
					// until the end of this method.
					if(!pl.getName().equals(player.getName()) && main.dataConfig.getString("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.current_arena").equals(LastArena)){
					main.getConfig().options().copyDefaults(true);
					// This clears the quitting player's arena, not the winner's; the same write is
					// repeated after the loop.
					main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".general.current_arena", "none");
					main.saveAll();
					// Выводим сообщение игроку
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "title " + Bukkit.getPlayer(pl.getName()).getName() + " title {\"text\":\"§f●•∙ §c" + main.mglConfig.getString("language.title.win") + " §f∙•●\",\"color\":\"gold\"}");
					// The winner runs the plugin's sw commands himself through dispatchCommand:
					// swrs with LastArena first, then leave.
					Bukkit.dispatchCommand(Bukkit.getPlayer(pl.getName()), "sw swrs " + LastArena);
					// Setting started to 0 removes the 255 marker that Portal uses to skip running
					// maps, so autojoin can pick this arena again.
					main.mapsConfig.set("maps." + LastArena + ".general.started", 0);
					Bukkit.dispatchCommand(Bukkit.getPlayer(pl.getName()), "sw leave");
					
					// Example: money 40 with general.reward 10 becomes 50; wins and plays below
					// each rise by one in the same way.
					main.dataConfig.set("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".economy.money", 
							main.dataConfig.getInt("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".economy.money") + main.getConfig().getInt("general.reward"));
					// Начисляем ему победу
					main.dataConfig.set("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".stats.wins", 
							main.dataConfig.getInt("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".stats.wins") + 1);
					// Начисляем он плей
					main.dataConfig.set("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".stats.plays",
							main.dataConfig.getInt("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".stats.plays") + 1);
					// Сохраняем
					main.saveAll();
					}
					}
				}
			main.getConfig().options().copyDefaults(true);
			// This runs whether or not a winner was found, so the quitter's data never keeps the
			// arena after he leaves.
			main.dataConfig.set("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.current_arena", "none");
			// Прописываем игроку то, что он вышел с арены экстренно.
			main.dataConfig.set("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.emergency_quit", true);
			// Сохраняем все нужные плагину данные
			main.saveAll();
		}
	}

}

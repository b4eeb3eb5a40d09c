/*
 * Filters commands that players type before the server runs them. A player flagged as spectator in
 * the data config has the flag cleared, is set to survival, is teleported to the lobby point from
 * the main config, and that command is dropped. A player recorded in an arena may only use
 * commands starting with /sw unless they hold skywars.cmds; anyone else gets the language-file
 * message, which is written into that file and saved if it is absent. A bare /sw is turned into
 * /sw about.
 */
package CalreZa.Classes.Events;

import CalreZa.Classes.MainClass;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandBlacklist implements Listener {
private MainClass main;
	
	public CommandBlacklist(MainClass main) {
		this.main=main;
	}
	
	@EventHandler
	public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent e) {
		// This runs before the arena check below and does not return, so a spectator's command
		// still goes through that check afterwards.
		if (main.dataConfig.getBoolean
		("miccelaneous.playerdata." + e.getPlayer().getName()
		+".general.spectator")) {
		e.setCancelled(true);
		main.dataConfig.set
		("miccelaneous.playerdata." + e.getPlayer().getName()
		+".general.spectator", false);
		e.getPlayer().setGameMode(GameMode.SURVIVAL);
		// Loads, or creates, the world named by general.lobbyspawn.world, so the getWorld lookup
		// on the next line finds it.
		Bukkit.createWorld(new WorldCreator
		(main.getConfig().getString("general.lobbyspawn.world")));
		World lobbyw = main.getServer().getWorld
		(main.getConfig().getString("general.lobbyspawn.world"));
		e.getPlayer().teleport(new Location
		(lobbyw,main.getConfig().getDouble
				("general.lobbyspawn.x"), 
				main.getConfig().getDouble
				("general.lobbyspawn.y"), 
				main.getConfig().getDouble
				("general.lobbyspawn.z")));
		};
	   // Any command not starting with /sw, such as /spawn, is checked while the stored current
	   // arena does not end in none.
	   if ((!e.getMessage().startsWith("/sw") && !main.dataConfig.getString
	   ("miccelaneous.playerdata." + e.getPlayer().getName()
		+".general.current_arena").endsWith("none"))) {
		   if (!e.getPlayer().hasPermission("skywars.cmds")) {
			   if(main.langConfig.contains("language.command_block")) {
			   e.getPlayer().sendMessage(main.langConfig.getString
			   	("language.command_block"));					   
			   } else {
			   main.getConfig().options().copyDefaults(true);
			   e.getPlayer().sendMessage
			   ("§cВы не можете ипользовать"
			   		+" команды во время игры!"+
					" Напишите §7/sw leave§c, чтобы выйти!");
			   main.langConfig.set("language.command_block",
					   "§cВы не можете ипользовать "
					   +"команды во время игры!"+
					   " Напишите §7/sw leave§c, чтобы выйти!");
			   main.saveAll();
			   }
			   e.setCancelled(true);
			   }
			}      
		// This is an exact match only: /sw with arguments, such as /sw leave, is left unchanged.
		if ("/sw".equals(e.getMessage())) {
		e.setCancelled(true);
		main.getServer().dispatchCommand(e.getPlayer(), "sw about");
		}
	}

}

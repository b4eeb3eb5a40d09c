/*
 * Runs the "sw" command for an arena minigame, picking a branch by testing which word the first
 * argument contains: spectate, swcr, swrs, reload, help, about, stats, swec, join, start, stop,
 * leave and suicide. All game state lives in configuration objects held by main: mapsConfig holds
 * each arena's region, spawn points, seats, online count and started flag; dataConfig holds each
 * player's current arena, stats, money and saved inventory; langConfig supplies messages and
 * chestsConfig the loot table. Join seats a player and may schedule a countdown; start, stop,
 * leave and suicide read and reset the same keys. Leave, suicide and stop re-dispatch "sw swrs" or
 * "sw leave" as a player to reuse those branches, and anything left unanswered goes to
 * main.onCommand.
 */
package CalreZa.Classes.Cmds;

import CalreZa.Classes.MainClass;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.block.Chest;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Handles the command for the plugin; every branch works through the configuration objects and
 * saveAll of the main instance passed in at construction.
 */
public class Primary implements CommandExecutor {
	
	/**
	 * The only field, and the shared state for the whole class: the scheduled countdown, start and
	 * stop tasks also read and write configuration through it, and the last line hands unhandled
	 * commands to its onCommand.
	 */
	private MainClass main;
	
	/**
	 * Stores the main instance; nothing else is set up, so every configuration read happens at
	 * command time rather than here.
	 */
	public Primary(MainClass main) {
		this.main = main;
	}
	
	/**
	 * Covers the deprecated calls below, such as the numeric block and item id methods (getTypeId,
	 * setTypeIdAndData, the ItemStack id constructor) and the block getData call used when cloning
	 * an arena.
	 */
	@SuppressWarnings("deprecation")
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		// Only the "sw" name has a case; any other command name skips the switch and goes straight
		// to main.onCommand at the end.
		switch(command.getName()) {
		
		// The subcommand tests use contains, not equals, and run in the order written, so the
		// first word found anywhere in args[0] decides; "restart" contains "start" and reaches the
		// force-start branch, and "swrs" is tested only after "spectate" and "swcr" have failed.
		// About, stats and swec do not return, so control goes on through the later tests.
		case "sw":
			// With no arguments the sender is made to run "sw about", which re-enters this method
			// with one argument and reaches the about branch.
			if(args.length == 0) {
				Bukkit.getServer().dispatchCommand(sender, "sw about");
				// Every branch returns false; Bukkit takes false as a failed command and may then
				// also print the command's usage text.
				return false;
			}
			
			// Spectate needs a Player with skywars.admin; with exactly two arguments it loads the
			// arena's world and places the player above spawn 1 in spectator mode.
			if(args[0].contains("spectate")) {
				
				if (sender instanceof Player && sender.hasPermission("skywars.admin")){
					
				Player player = (Player) sender;
				
				if(args.length == 2) {
					
					// The arena must exist as a section under maps.<name>; every branch that takes
					// an arena name makes this same check before reading its keys.
					if(!main.mapsConfig.contains("maps." + args[1])) {
						// Message pattern used throughout: if langConfig already has the key its
						// text is sent, otherwise a built-in fallback is sent, stored under that
						// key and written out with saveAll, so the next call takes the first path.
						if(main.langConfig.contains("language.unknown_map")){
							sender.sendMessage(main.langConfig.getString("language.unknown_map"));
						} else {
							// Turns on default copying for main's own config before saveAll; each
							// fallback branch in this file repeats this step.
							main.getConfig().options().copyDefaults(true);
							sender.sendMessage("§cТакой карты не существует");
							main.langConfig.set("language.unknown_map", "§cТакой карты не существует");
							main.saveAll();
						}
						return false;
					}
					
					// createWorld loads the world named in general.world if it is not loaded yet,
					// creating it if needed, so the getWorld lookup on the next line finds it by
					// the same name.
					Bukkit.createWorld(new WorldCreator(main.mapsConfig.getString("maps." + args[1] + ".general.world")));
					World mapw = main.getServer().getWorld(main.mapsConfig.getString("maps." + args[1] + ".general.world"));

					// Uses spawn 1 with 4 added to y; since swrs stores a spawn's y as the
					// beacon's y + 1 and builds the cage roof at beacon y + 3, a beacon at y = 60
					// gives spawn y = 61 and the spectator lands at 65, two blocks above the roof.
					player.teleport(new Location(mapw, main.mapsConfig.getDouble("maps." + args[1] + ".players.spawn" + 1 + ".x"), main.mapsConfig.getDouble("maps." + args[1] + ".players.spawn" + 1 + ".y") + 4, main.mapsConfig.getDouble("maps." + args[1] + ".players.spawn" + 1 + ".z")));
					// Spectator mode plus allowed and active flight keep the player hovering at
					// that point instead of falling into the arena.
					player.setGameMode(GameMode.SPECTATOR);
					player.setAllowFlight(true);
					player.setFlying(true);
					
					// Marks the player as a spectator in dataConfig; no saveAll follows here
					// unless the teleport message fallback has to be stored.
					main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".general.spectator", true);
					
					if(main.langConfig.contains("language.teleporting")){
						sender.sendMessage(main.langConfig.getString("language.teleporting"));
					} else {
						main.getConfig().options().copyDefaults(true);
						sender.sendMessage("§fТелепортация...");
						main.langConfig.set("language.teleporting", "§fТелепортация...");
						main.saveAll();
					}
				}
				
				// Exactly one argument shows the usage text; three or more arguments match neither
				// length test and get no reply at all.
				if(args.length == 1) {
					if(main.langConfig.contains("language.map_spectate_usage")){
						sender.sendMessage(main.langConfig.getString("language.map_spectate_usage"));
					} else {
						main.getConfig().options().copyDefaults(true);
						sender.sendMessage("§7[§cИспользование§7]:§f /sw spectate §o<Название>");
						main.langConfig.set("language.map_spectate_usage", "§7[§cИспользование§7]:§f /sw spectate §o<Название>");
						main.saveAll();
					}
				}
				} else {
					// Reached by the console and by players without skywars.admin alike, since
					// both fail the combined test above.
					if(main.langConfig.contains("language.permission_need")){
						sender.sendMessage(main.langConfig.getString("language.permission_need"));
					} else {
						main.getConfig().options().copyDefaults(true);
						sender.sendMessage("§cУ вас недостаточно прав!");
						main.langConfig.set("language.permission_need", "§cУ вас недостаточно прав!");
						main.saveAll();
					}
				}
				// Spectate always ends here, so no later test sees a first argument that contains
				// "spectate".
				return false;
			}
			
			/*			 
			 * sw swcr <arena>
			 */
			
			if(args[0].contains("swcr")) {
				
				// Swcr restocks the chests of the arena copy without rebuilding it; it needs a
				// Player with skywars.player because the sender's current world is the one
				// scanned.
				if (sender instanceof Player && sender.hasPermission("skywars.player")){
					
				Player player = (Player) sender;
				
				if(args.length == 2) {
					
					// Unknown arena names stop here before any block is scanned.
					if(!main.mapsConfig.contains("maps." + args[1])) {
						if(main.langConfig.contains("language.unknown_map")){
							sender.sendMessage(main.langConfig.getString("language.unknown_map"));
						} else {
							main.getConfig().options().copyDefaults(true);
							sender.sendMessage("§cТакой карты не существует");
							main.langConfig.set("language.unknown_map", "§cТакой карты не существует");
							main.saveAll();
						}
						return false;
					}
					
					// The two region corners are read as integers; a missing coordinate reads as
					// 0, which would stretch the region to the origin on that axis.
					int Pos1x = main.mapsConfig.getInt("maps." + args[1] + ".general.source.pos1.x");
					int Pos1y = main.mapsConfig.getInt("maps." + args[1] + ".general.source.pos1.y");
					int Pos1z = main.mapsConfig.getInt("maps." + args[1] + ".general.source.pos1.z");
					
					int Pos2x = main.mapsConfig.getInt("maps." + args[1] + ".general.source.pos2.x");
					int Pos2y = main.mapsConfig.getInt("maps." + args[1] + ".general.source.pos2.y");
					int Pos2z = main.mapsConfig.getInt("maps." + args[1] + ".general.source.pos2.z");
					
					// The three comparisons below sort each axis so the loops can always count
					// down from Max to Min whichever corner was set first; pos1.x = 40 and pos2.x
					// = 10 give MinX 10 and MaxX 40.
					int MinX, MinY, MinZ,
					
					MaxX, MaxY, MaxZ;
					
					/*
					 * Area bounds
					 */
					
					if(Pos1x > Pos2x)  {
						MinX = Pos2x;
						MaxX = Pos1x;
					} else {
						MinX = Pos1x;
						MaxX = Pos2x;
					}
					
					if(Pos1y > Pos2y)  {
						MinY = Pos2y;
						MaxY = Pos1y;
					} else {
						MinY = Pos1y;
						MaxY = Pos2y;
					}
					
					if(Pos1z > Pos2z)  {
						MinZ = Pos2z;
						MaxZ = Pos1z;
					} else {
						MinZ = Pos1z;
						MaxZ = Pos2z;
					}
					
					// The scan covers the copy, shifted by 5000 along x but with the source's y
					// and z ranges, and always in the sender's own world; a source x range of
					// 10..40 is scanned at 5010..5040.
					int //x = Block Position X
					x,
					//y = Block Position Y
					y,
					//z = Block Position Z
					z;
										
					//Refill the chests of the arena copy at x + 5000
					for (x = MaxX + 5000; x >= MinX + 5000; x--) {
	                     // All three loops run from the high bound down to the low bound, so
	                     // blocks are visited from the largest x, then largest y, then largest z.
	                     for (y = MaxY; y >= MinY; y--) {
	                         for (z = MaxZ; z >= MinZ; z--) {
	                        	 //if the block is a chest
	                        	 if (player.getWorld().getBlockAt(x, y, z).getType() == Material.CHEST) {
	                        		 
		        					 // The block state is cast to Chest only after the type test
		        					 // above has matched CHEST, then its inventory is taken for
		        					 // restocking.
		        					 Chest ChestState = (Chest) player.getWorld().getBlockAt(x, y, z).getState();

		        					 Inventory ChestInventory = ChestState.getInventory();
		        					 
		        					 // Clearing first means no loot from an earlier round
		        					 // survives; items are only added back below.
		        					 ChestInventory.clear();
		        					 // Loot entries are numbered items.item1 to items.item<size>;
		        					 // size is re-read on every pass, and a missing size reads as
		        					 // 0, which leaves the chest empty.
		        					 for(int chestx = 1; chestx <= main.chestsConfig.getInt("items.size"); chestx++) {
		        					 Random generator = new Random();

		        					 // nextInt(100) gives 0..99 and the test is inclusive, so a
		        					 // configured percentage p passes p + 1 of the 100 outcomes; p
		        					 // = 30 passes for rolls 0..30, a 31 percent chance, and p =
		        					 // 99 or more always passes.
		        					 int percentage = generator.nextInt(100);
		        					 // The slot is drawn from 0..24 for each entry, and setItem
		        					 // replaces whatever is already there, so when two entries
		        					 // draw the same slot the later entry overwrites the earlier
		        					 // one.
		        					 int slot = generator.nextInt(25);
		        					 if(percentage <= main.chestsConfig.getInt("items.item" + chestx + ".percentage")) {
		        						 // Builds the stack from the configured numeric item id
		        						 // and amount; a missing id or amount reads as 0.
		        						 ChestInventory.setItem(slot, new ItemStack(main.chestsConfig.getInt("items.item" + chestx + ".id"), main.chestsConfig.getInt("items.item" + chestx + ".amount")));
		        					 }
		        					 }
	                        	 }
	                         }
	                     }
					}
										
				}
				
				// Swcr shows its usage from the reset_usage key, the same key and fallback text as
				// swrs.
				if(args.length == 1) {
					if(main.langConfig.contains("language.reset_usage")){
						sender.sendMessage(main.langConfig.getString("language.reset_usage"));
					} else {
						main.getConfig().options().copyDefaults(true);
						sender.sendMessage("§7[§cИспользование§7]:§f /sw swrs §o<Название>");
						main.langConfig.set("language.reset_usage", "§7[§cИспользование§7]:§f /sw swrs §o<Название>");
						main.saveAll();
					}
				}
				} else {
					if(main.langConfig.contains("language.permission_need")){
						sender.sendMessage(main.langConfig.getString("language.permission_need"));
					} else {
						main.getConfig().options().copyDefaults(true);
						sender.sendMessage("§cУ вас недостаточно прав!");
						main.langConfig.set("language.permission_need", "§cУ вас недостаточно прав!");
						main.saveAll();
					}
				}
				return false;
			}
			
			/*			 
			 * sw swrs <arena>
			 */
			
			if(args[0].contains("swrs")) {
				
				// Swrs rebuilds the arena copy from the source region, then restocks its chests
				// and turns its beacons into numbered spawn points with glass cages around them.
				if (sender instanceof Player && sender.hasPermission("skywars.player")){
					
				Player player = (Player) sender;
				
				if(args.length == 2) {
					
					if(!main.mapsConfig.contains("maps." + args[1])) {
						if(main.langConfig.contains("language.unknown_map")){
							sender.sendMessage(main.langConfig.getString("language.unknown_map"));
						} else {
							main.getConfig().options().copyDefaults(true);
							sender.sendMessage("§cТакой карты не существует");
							main.langConfig.set("language.unknown_map", "§cТакой карты не существует");
							main.saveAll();
						}
						return false;
					}
					
					// Same corner reading and axis sorting as swcr; the region coordinates are
					// those of the source, not of the copy.
					int Pos1x = main.mapsConfig.getInt("maps." + args[1] + ".general.source.pos1.x");
					int Pos1y = main.mapsConfig.getInt("maps." + args[1] + ".general.source.pos1.y");
					int Pos1z = main.mapsConfig.getInt("maps." + args[1] + ".general.source.pos1.z");
					
					int Pos2x = main.mapsConfig.getInt("maps." + args[1] + ".general.source.pos2.x");
					int Pos2y = main.mapsConfig.getInt("maps." + args[1] + ".general.source.pos2.y");
					int Pos2z = main.mapsConfig.getInt("maps." + args[1] + ".general.source.pos2.z");
					
					int MinX, MinY, MinZ,
					
					MaxX, MaxY, MaxZ;
					
					/*
					 * Area bounds
					 */
					
					if(Pos1x > Pos2x)  {
						MinX = Pos2x;
						MaxX = Pos1x;
					} else {
						MinX = Pos1x;
						MaxX = Pos2x;
					}
					
					if(Pos1y > Pos2y)  {
						MinY = Pos2y;
						MaxY = Pos1y;
					} else {
						MinY = Pos1y;
						MaxY = Pos2y;
					}
					
					if(Pos1z > Pos2z)  {
						MinZ = Pos2z;
						MaxZ = Pos1z;
					} else {
						MinZ = Pos1z;
						MaxZ = Pos2z;
					}
					
					// Counts beacons found in the copy; the running total doubles as the number of
					// the next spawn.
					int //x = Block Position X
					x,
					//y = Block Position Y
					y,
					//z = Block Position Z
					z,
					//number of spawns found
					beacons = 0;
					
					//Clone area
					for (x = MaxX; x >= MinX; x--) {
		                // The clone copies each source block at (x, y, z) to (x + 5000, y, z) in
		                // the sender's world by type id and data value.
		                for (y = MaxY; y >= MinY; y--) {
		                    for (z = MaxZ; z >= MinZ; z--) {
		                    	// Only type and data are copied, not block contents, which is one
		                    	// reason the second pass restocks chests; the final true lets
		                    	// physics updates run on each placed block.
		                    	player.getWorld().getBlockAt(x + 5000, y, z).setTypeIdAndData(player.getWorld().getBlockAt(x, y, z).getTypeId(), player.getWorld().getBlockAt(x, y, z).getData(), true);
		                    }
		                }
					}
										
					//Refill the chests and build the spawn cages in the arena copy
					for (x = MaxX + 5000; x >= MinX + 5000; x--) {
	                     // The second pass runs only after the clone is done, so it sees the fresh
	                     // copy: chests are freshly placed and beacons from the source are back in
	                     // place, which lets the spawns be re-registered on every run.
	                     for (y = MaxY; y >= MinY; y--) {
	                         for (z = MaxZ; z >= MinZ; z--) {
	                        	 //if the block is a chest
	                        	 if (player.getWorld().getBlockAt(x, y, z).getType() == Material.CHEST) {
	                        		 
		        					 // Same restock as in swcr: clear the chest, then roll each
		        					 // loot entry for a chance and a random slot from 0 to 24.
		        					 Chest ChestState = (Chest) player.getWorld().getBlockAt(x, y, z).getState();
	
		        					 Inventory ChestInventory = ChestState.getInventory();
		        					 
		        					 ChestInventory.clear();
		        					 for(int chestx = 1; chestx <= main.chestsConfig.getInt("items.size"); chestx++) {
		        					 Random generator = new Random();

		        					 int percentage = generator.nextInt(100);
		        					 int slot = generator.nextInt(25);
		        					 if(percentage <= main.chestsConfig.getInt("items.item" + chestx + ".percentage")) {
		        						 ChestInventory.setItem(slot, new ItemStack(main.chestsConfig.getInt("items.item" + chestx + ".id"), main.chestsConfig.getInt("items.item" + chestx + ".amount")));
		        					 }
		        					 }
	                        	 }
	                        	
	                        	 //spawns
	                        	 
								if (player.getWorld().getBlockAt(x, y, z).getType() == Material.BEACON) {

									// Spawns are numbered in scan order, largest x first; beacons
									// at copy x = 5040 and x = 5030 become spawn1 and spawn2
									// respectively.
									beacons = beacons + 1;
									
									// players.count is overwritten with each new total, so it ends
									// equal to the number of beacons found; with no beacons it
									// keeps whatever value it had before.
									main.mapsConfig.set("maps." + args[1] + ".players.count", beacons);
									main.mapsConfig.set("maps." + args[1] + ".players.spawn" + beacons + ".x", x);
									// The stored x is the copy's x (source x + 5000), and y is one
									// above the beacon, so join places a player standing on the
									// cage floor that replaces the beacon.
									main.mapsConfig.set("maps." + args[1] + ".players.spawn" + beacons + ".y", y + 1);
									main.mapsConfig.set("maps." + args[1] + ".players.spawn" + beacons + ".z", z);
									
									// Saves once per beacon found, not once per scan.
									main.saveAll();
	                        		 
					        		 // Cage floor: the beacon and its eight horizontal neighbours
					        		 // become glass, a 3 by 3 slab at the beacon's y.
					        		 player.getWorld().getBlockAt(x, y, z).setType(Material.GLASS);
					        		 player.getWorld().getBlockAt(x+1, y, z).setType(Material.GLASS);
					        		 player.getWorld().getBlockAt(x-1, y, z).setType(Material.GLASS);
					        			 
					        		 player.getWorld().getBlockAt(x, y, z+1).setType(Material.GLASS);
					        		 player.getWorld().getBlockAt(x, y, z-1).setType(Material.GLASS);
					        			 
					        		 player.getWorld().getBlockAt(x+1, y, z-1).setType(Material.GLASS);
					        		 player.getWorld().getBlockAt(x+1, y, z+1).setType(Material.GLASS);
					        		 player.getWorld().getBlockAt(x-1, y, z-1).setType(Material.GLASS);
					        		 player.getWorld().getBlockAt(x-1, y, z+1).setType(Material.GLASS);
					        		 
					        		 // The four corners at y + 1 and y + 2 become thin glass,
					        		 // forming corner posts.
					        		 player.getWorld().getBlockAt(x+1, y+1, z-1).setType(Material.THIN_GLASS);
					        		 player.getWorld().getBlockAt(x+1, y+1, z+1).setType(Material.THIN_GLASS);
					        		 player.getWorld().getBlockAt(x-1, y+1, z-1).setType(Material.THIN_GLASS);
					        		 player.getWorld().getBlockAt(x-1, y+1, z+1).setType(Material.THIN_GLASS);
					        		 
					        		 player.getWorld().getBlockAt(x+1, y+2, z-1).setType(Material.THIN_GLASS);
					        		 player.getWorld().getBlockAt(x+1, y+2, z+1).setType(Material.THIN_GLASS);
					        		 player.getWorld().getBlockAt(x-1, y+2, z-1).setType(Material.THIN_GLASS);
					        		 player.getWorld().getBlockAt(x-1, y+2, z+1).setType(Material.THIN_GLASS);
					        		 
					        		 // The four side middles at y + 1 and y + 2 become glass; the
					        		 // centre column at y + 1 and y + 2 is left as the clone made
					        		 // it, which is where the player stands.
					        		 player.getWorld().getBlockAt(x+1, y+1, z).setType(Material.GLASS);
					        		 player.getWorld().getBlockAt(x-1, y+1, z).setType(Material.GLASS);
					        			 
					        		 player.getWorld().getBlockAt(x, y+1, z+1).setType(Material.GLASS);
					        		 player.getWorld().getBlockAt(x, y+1, z-1).setType(Material.GLASS);
					        		 
					        			 
					        		 player.getWorld().getBlockAt(x+1, y+2, z).setType(Material.GLASS);
					        		 player.getWorld().getBlockAt(x-1, y+2, z).setType(Material.GLASS);
					        			 
					        		 player.getWorld().getBlockAt(x, y+2, z+1).setType(Material.GLASS);
					        		 player.getWorld().getBlockAt(x, y+2, z-1).setType(Material.GLASS);
					        		 
					        		 // Cage roof: a full 3 by 3 glass slab at y + 3 closes the
					        		 // cage from above.
					        		 player.getWorld().getBlockAt(x, y+3, z).setType(Material.GLASS);
					        		 player.getWorld().getBlockAt(x+1, y+3, z).setType(Material.GLASS);
					        		 player.getWorld().getBlockAt(x-1, y+3, z).setType(Material.GLASS);
					        			 
					        		 player.getWorld().getBlockAt(x, y+3, z+1).setType(Material.GLASS);
					        		 player.getWorld().getBlockAt(x, y+3, z-1).setType(Material.GLASS);
					        			 
					        		 player.getWorld().getBlockAt(x+1, y+3, z-1).setType(Material.GLASS);
					        		 player.getWorld().getBlockAt(x+1, y+3, z+1).setType(Material.GLASS);
					        		 player.getWorld().getBlockAt(x-1, y+3, z-1).setType(Material.GLASS);
					        		 player.getWorld().getBlockAt(x-1, y+3, z+1).setType(Material.GLASS);
	                        	 }
	                         }
	                     }
					}
				}
				
				// Same usage message as swcr; three or more arguments again get no reply.
				if(args.length == 1) {
					if(main.langConfig.contains("language.reset_usage")){
						sender.sendMessage(main.langConfig.getString("language.reset_usage"));
					} else {
						main.getConfig().options().copyDefaults(true);
						sender.sendMessage("§7[§cИспользование§7]:§f /sw swrs §o<Название>");
						main.langConfig.set("language.reset_usage", "§7[§cИспользование§7]:§f /sw swrs §o<Название>");
						main.saveAll();
					}
				}
				} else {
					if(main.langConfig.contains("language.permission_need")){
						sender.sendMessage(main.langConfig.getString("language.permission_need"));
					} else {
						main.getConfig().options().copyDefaults(true);
						sender.sendMessage("§cУ вас недостаточно прав!");
						main.langConfig.set("language.permission_need", "§cУ вас недостаточно прав!");
						main.saveAll();
					}
				}
				return false;
			}
			
			// Reload needs skywars.admin but no Player, so the console can use it; only the exact
			// one-argument form does anything.
			if(args[0].contains("reload")) {
				if (sender.hasPermission("skywars.admin")){

					if(args.length == 1) {
						// Only main's reloadConfig is called here; the reply afterwards still goes
						// through the langConfig message pattern.
						main.reloadConfig();
						if(main.langConfig.contains("language.reload")){
							sender.sendMessage(main.langConfig.getString("language.reload"));
						} else {
							main.getConfig().options().copyDefaults(true);
							sender.sendMessage("§a§oКонфигурация перезагружена!");
							main.langConfig.set("language.reload", "§a§oКонфигрурация перезагружена!");
							main.saveAll();
						}
					}
					
				} else {
					if(main.langConfig.contains("language.permission_need")){
						sender.sendMessage(main.langConfig.getString("language.permission_need"));
					} else {
						main.getConfig().options().copyDefaults(true);
						sender.sendMessage("§cУ вас недостаточно прав!");
						main.langConfig.set("language.permission_need", "§cУ вас недостаточно прав!");
						main.saveAll();
					}
				}
				return false;
			}
			
			// Admins get the full list only with exactly one argument; others get the player list
			// whatever follows the word.
			if(args[0].contains("help")) {
				
				if (sender.hasPermission("skywars.admin")){
					
					if(args.length == 1) {
						// The lead line comes from help_admin, while the command list sent after
						// it is fixed text that langConfig does not change.
						if(main.langConfig.contains("language.help_admin")){
							sender.sendMessage(main.langConfig.getString("language.help_admin"));
						} else {
							main.getConfig().options().copyDefaults(true);
							sender.sendMessage("§fДля подробной информации по командам перейдите по §9§ohttp://docs.example/all_commands");
							main.langConfig.set("language.help_admin", "§fДля подробной информации по командам перейдите по §9§ohttp://docs.example/all_commands");
							main.saveAll();
						}
						sender.sendMessage("§7== Команды для игроков ==");
						sender.sendMessage("§f/sw join §o<Название> §7//Присоединиться к арене");
						sender.sendMessage("§f/sw leave §7//Выйти из игры");
						sender.sendMessage("§f/sw stats §7//Статистика");
						sender.sendMessage("§f/sw about §7//Информация о плагине");
						sender.sendMessage("§f/sw help §7//Справка");
						sender.sendMessage("§7== Команды для администраторов ==");
						sender.sendMessage("§f/sws pos1 §7//Первая позиция выделения");
						sender.sendMessage("§f/sws pos2 §7//Вторая позиция выделения");
						sender.sendMessage("§f/sws createhere §o<Название> §7//Создать карту");
						sender.sendMessage("§f/sws regspawn §o<Название> <Радиус> §7//Записать спавнеры");
						sender.sendMessage("§f/sws setspawn §7//Установить лобби спавн");
						sender.sendMessage("§f/sws setminplayers §o<Кол-во> §7//Установить мин. кол-во игроков");
						sender.sendMessage("§f/sws reset §o<Название> §7//Сбросить карту");
						sender.sendMessage("§f/sws remove §o<Название> §7//Удалить карту");
						sender.sendMessage("§f/sws edit §o<Название> §7//Редактировать карту");
						sender.sendMessage("§7-------------------------------------------");
						sender.sendMessage("§f/sw spectate §o<Название> §7//Наблюдать за игрой");
						sender.sendMessage("§f/sw start §o<Название> §7//Принудительно запустить карту");
						sender.sendMessage("§f/sw stop §o<Название> §7//Принудительно остановить карту");
						sender.sendMessage("§f/sw reload §7//Перезагрузить конфигурацию");
					}
				} else {
					
					// Non-admins, the console included if it lacks the permission, see the
					// help_player line and the five player commands.
					if(main.langConfig.contains("language.help_player")){
						sender.sendMessage(main.langConfig.getString("language.help_player"));
					} else {
						main.getConfig().options().copyDefaults(true);
						sender.sendMessage("§fДля подробной информации по командам перейдите по §9§ohttp://docs.example/player_commands");
						main.langConfig.set("language.help_player", "§fДля подробной информации по командам перейдите по §9§ohttp://docs.example/player_commands");
						main.saveAll();
					}
					sender.sendMessage("§7== Команды для игроков ==");
					sender.sendMessage("§f/sw join §o<Название> §7//Присоединиться к арене");
					sender.sendMessage("§f/sw leave §7//Выйти из игры");
					sender.sendMessage("§f/sw stats §7//Статистика");
					sender.sendMessage("§f/sw about §7//Информация о плагине");
					sender.sendMessage("§f/sw help §7//Справка");
				}
				// Help returns here, so the about, stats and later tests never see it.
				return false;
			}
			
			// About replies with a single message and does not return, so control continues
			// through the remaining tests and finally reaches main.onCommand.
			if(args[0].contains("about")) {
				
				
				if(main.langConfig.contains("language.about")) {
					sender.sendMessage(main.langConfig.getString("language.about"));
				} else {
					main.getConfig().options().copyDefaults(true);
					sender.sendMessage("§7[§eSkyWars§7]: §fSkyWars версия ниже среднего. Мэйд ин Раша by ExampleDev!§o Для справки введите /sw help.");
					main.langConfig.set("language.about", "§7[§ewSkyWars§7]: §fwSkyWars версия ниже среднего. Мэйд ин Раша by ExampleDev! §o Для справки введите /sw help.");
					main.saveAll();
				}
			}
			
			// Stats works only for a Player; the console matches neither this test nor any later
			// one for this word and falls through to main.onCommand.
			if(args[0].contains("stats") && sender instanceof Player) {
				
				Player player = (Player) sender;
				
				if(main.langConfig.contains("language.stats")){
					sender.sendMessage(main.langConfig.getString("language.stats"));
				} else {
					main.getConfig().options().copyDefaults(true);
					sender.sendMessage("§7Статистика §fSkyWars§7:");
					main.langConfig.set("language.stats", "§7Статистика §fSkyWars§7:");
					main.saveAll();
				}
				// The four values are read with getInt, so a player without a record sees 0 for
				// plays, wins, losses and money.
				sender.sendMessage("§f§oИгр сыграно: §e§o" + main.dataConfig.getInt("miccelaneous.playerdata." + player.getName() + ".stats.plays"));
				sender.sendMessage("§f§oЗатащили: §e§o" + main.dataConfig.getInt("miccelaneous.playerdata." + player.getName() + ".stats.wins"));
				sender.sendMessage("§f§oПроиграли: §e§o" + main.dataConfig.getInt("miccelaneous.playerdata." + player.getName() + ".stats.loses"));
				sender.sendMessage("§f§oДеньги: §e§o" + main.dataConfig.getInt("miccelaneous.playerdata." + player.getName() + ".economy.money"));
			}
			
			// Swec adds 100 to the sender's stored money, so 250 becomes 350; it needs a Player
			// with skywars.admin, does not call saveAll itself, and does not return.
			if(args[0].contains("swec")) {
				
				if (sender instanceof Player && sender.hasPermission("skywars.admin")){
				
				Player player = (Player) sender;
				
				main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".economy.money", main.dataConfig.getInt("miccelaneous.playerdata." + player.getName() + ".economy.money") + 100);
				} else {
					if(main.langConfig.contains("language.permission_need")){
						sender.sendMessage(main.langConfig.getString("language.permission_need"));
					} else {
						main.getConfig().options().copyDefaults(true);
						sender.sendMessage("§cУ вас недостаточно прав!");
						main.langConfig.set("language.permission_need", "§cУ вас недостаточно прав!");
						main.saveAll();
					}
				}
			}			
			/*			 
			 * sw join <arena>
			 */
			if(args[0].contains("join")) {
				
				// Join needs a Player with skywars.player; it checks the player is free, the arena
				// exists, is not running and has a free seat, then seats, teleports and resets the
				// player and may start the countdown.
				if (sender instanceof Player && sender.hasPermission("skywars.player")){
					
				Player player = (Player) sender;
				
				// Gives the player a current_arena value of "none" on first use, so the endsWith
				// test below has a string to work on.
				if(!main.dataConfig.contains("miccelaneous.playerdata." + player.getName() + ".general.current_arena")) {
					main.getConfig().options().copyDefaults(true);
					main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".general.current_arena", "none");
					main.saveAll();
				}
				
				// Exactly one argument shows usage; the method then continues and returns false at
				// the end of the branch.
				if(args.length == 1) {
					if(main.langConfig.contains("language.join_usage")){
						sender.sendMessage(main.langConfig.getString("language.join_usage"));
					} else {
						main.getConfig().options().copyDefaults(true);
						sender.sendMessage("§7[§cИспользование§7]:§f /sw join §o<Название>");
						main.langConfig.set("language.join_usage", "§7[§cИспользование§7]:§f /sw join §o<Название>");
						main.saveAll();
					}
				}
				
				if(args.length == 2) {
					// A player counts as free only when the stored arena name ends with "none",
					// the value that leave, suicide and stop write back.
					if(main.dataConfig.getString("miccelaneous.playerdata." + player.getName() + ".general.current_arena").endsWith("none") == false) {
						if(main.langConfig.contains("language.ingame")){
							sender.sendMessage(main.langConfig.getString("language.ingame"));
						} else {
							main.getConfig().options().copyDefaults(true);
							sender.sendMessage("§cВы в игре!");
							main.langConfig.set("language.ingame", "§cВы в игре!");
							main.saveAll();
						}
						return false;
					}
					
					if(!main.mapsConfig.contains("maps." + args[1])) {
						if(main.langConfig.contains("language.unknown_map")){
							sender.sendMessage(main.langConfig.getString("language.unknown_map"));
						} else {
							main.getConfig().options().copyDefaults(true);
							sender.sendMessage("§cТакой карты не существует!");
							main.langConfig.set("language.unknown_map", "§cТакой карты не существует!!");
							main.saveAll();
						}
						return false;
					}
					
					// started equals 255 while a round is running; the countdown end and force
					// start set it, and stop and a win reset it to 0.
					if(main.mapsConfig.getInt("maps." + args[1] + ".general.started") == 255) { 
						
						if(main.langConfig.contains("language.started")){
							sender.sendMessage(main.langConfig.getString("language.started"));
						} else {
							main.getConfig().options().copyDefaults(true);
							sender.sendMessage("§сИгра идёт... дождитесь конца игры, чтобы зайти или выберите другую карту.");
							main.langConfig.set("language.started", "§сИгра идёт... дождитесь конца игры, чтобы зайти или выберите другую карту.");
							main.saveAll();
						}
						return false;
					}
					
					// The arena is full when online equals count; with 4 spawns and 4 players
					// online the fifth player is turned away, and since the test is an exact
					// equality a larger online value does not trigger it.
					if(main.mapsConfig.getInt("maps." + args[1] + ".players.online") == main.mapsConfig.getInt("maps." + args[1] + ".players.count")) { 
						
						if(main.langConfig.contains("language.filled")){
							sender.sendMessage(main.langConfig.getString("language.filled"));
						} else {
							main.getConfig().options().copyDefaults(true);
							sender.sendMessage("§сКарта переполнена!");
							main.langConfig.set("language.filled", "§сКарта переполнена!");
							main.saveAll();
						}
						return false;
					}
					
					
					if(main.langConfig.contains("language.teleporting")){
						sender.sendMessage(main.langConfig.getString("language.teleporting"));
					} else {
						main.getConfig().options().copyDefaults(true);
						sender.sendMessage("§fТелепортация...");
						main.langConfig.set("language.teleporting", "§fТелепортация...");
						main.saveAll();
					}
					

					// The arena is recorded before the teleport, which is why the broadcast loop
					// below reaches the joining player too.
					main.getConfig().options().copyDefaults(true);
					main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".general.current_arena", args[1]);
					main.saveAll();

					Bukkit.createWorld(new WorldCreator(main.mapsConfig.getString("maps." + args[1] + ".general.world")));
					World mapw = main.getServer().getWorld(main.mapsConfig.getString("maps." + args[1] + ".general.world"));

					// av flips on the first free seat, so only one seat is taken; the loop still
					// runs to players.count but does nothing after that.
					boolean av = false;
					
					for (int autoselect = 1; autoselect <= main.mapsConfig.getInt("maps." + args[1] + ".players.count"); autoselect++) {
						// Seats are players.player1 to players.player<count>; a seat holding
						// "none" is free, and any other value is the name of the player sitting
						// there.
						if (!av && main.mapsConfig.getString("maps." + args[1] + ".players.player" + autoselect).equals("none")) {
							av = true;

									main.mapsConfig.set("maps." + args[1] + ".players.player" + autoselect, player.getName());
									
									main.saveAll();

									// Adding 0.5 to x and z puts the player at the centre of the
									// spawn block, inside the 3 by 3 cage, standing on the floor
									// one block below the stored y.
									player.teleport(new Location(mapw, main.mapsConfig.getDouble("maps." + args[1] + ".players.spawn" + autoselect + ".x") + 0.5, main.mapsConfig.getDouble("maps." + args[1] + ".players.spawn" + autoselect + ".y"), main.mapsConfig.getDouble("maps." + args[1] + ".players.spawn" + autoselect + ".z") + 0.5));
						}
					}
					
					// online goes up by one after the seat loop and is saved straight away; leave
					// and suicide lower it and stop sets it to 0.
					main.mapsConfig.set("maps." + args[1] + ".players.online", main.mapsConfig.getInt("maps." + args[1] + ".players.online") + 1);
					
					main.saveAll();
					
	            // Saves all 36 main and hotbar slots and the four armour pieces under
	            // inventories.<name>, so that leave, suicide and stop can give them back later.
	            for (int x = 0; x < 36; ++x) {
	                 main.dataConfig.set("inventories." + player.getName() + ".slot" + x, player.getInventory().getItem(x));
	            }
	            
	            main.dataConfig.set("inventories." + player.getName() + ".armor.helmet", player.getInventory().getHelmet());
	            main.dataConfig.set("inventories." + player.getName() + ".armor.chestplate", player.getInventory().getChestplate());
	            main.dataConfig.set("inventories." + player.getName() + ".armor.leggings", player.getInventory().getLeggings());
	            main.dataConfig.set("inventories." + player.getName() + ".armor.boots", player.getInventory().getBoots());
					
					// Players wait in adventure mode; the countdown end and force start switch
					// them to survival.
					player.setGameMode(GameMode.ADVENTURE);
					
					player.getInventory().clear();

	                player.getInventory().setArmorContents(null);
					
					player.setAllowFlight(false);
					
					player.setFlying(false);
					// Health is set to the health scale, 20 by default, so each player starts the
					// round at full health and with a full food bar.
					player.setHealth(player.getHealthScale());
					player.setFoodLevel(20);
					
					// The kit menu item is a chest named for kits; after the clear above, addItem
					// puts it in slot 0, which is where the countdown end and force start look to
					// remove it.
					ItemStack KitsMenu = new ItemStack(Material.CHEST, 1);
					ItemMeta KitsMenu_meta = KitsMenu.getItemMeta();
					KitsMenu_meta.setDisplayName("§eНаборы");
					KitsMenu.setItemMeta(KitsMenu_meta);
					
					player.getInventory().addItem(KitsMenu);
					
					
					// counting is created as false if it was never set, so the test that guards
					// the countdown has a value to read.
					if(!main.mapsConfig.contains("maps." + args[1] + ".players.counting")){
						main.mapsConfig.set("maps." + args[1] + ".players.counting", false);
					}
					
					// Titles are sent by running the server's title command as the console, with
					// JSON text naming the arena and a welcome line from mglConfig.
					main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + player.getName() + " title {\"text\":\"§f●•∙ §c" + args[1] + " §f∙•●\",\"color\":\"red\"}");
					main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + player.getName() + " subtitle {\"text\":\"§6•∙ §7" + main.mglConfig.getString("language.title.sw.welcome") + " " + main.mglConfig.getString("language.servername") + "§6 S§fk§6yW§6a§fr§6s §7! §6∙•\"}");						
					
					// Map keeps the arena name for the scheduled tasks below, which test each
					// player's current_arena against it when they run.
					String Map = args[1];
					
					// Every player whose current_arena equals this arena, the newcomer included,
					// is told who joined, with the new online/count pair, such as (3/4).
					for(Player pl : Bukkit.getOnlinePlayers()) {
						if (main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equals(args[1]) == true) {
					Bukkit.getPlayer(pl.getName()).sendMessage(player.getName() + " " + main.langConfig.getString("language.player_joined") + " §7(" + main.mapsConfig.getString("maps." + args[1] + ".players.online") + "/" + main.mapsConfig.getString("maps." + args[1] + ".players.count") + ")");
					
					/*
					 * init of game counting!
					 */

					if(main.mapsConfig.get("maps." + args[1] + ".players.online") == main.getConfig().get("general.min_players")) {
						
						// An empty first branch: while counting is true nothing is scheduled, so
						// several matching players or repeated joins cannot start a second
						// countdown.
						if(main.mapsConfig.getBoolean("maps." + args[1] + ".players.counting") == true) {
						} else {
							
						// counting is set before the tasks are scheduled; the last task and start
						// set it back to false, and the start command refuses while it is true.
						main.mapsConfig.set("maps." + args[1] + ".players.counting", true);
						
				    	// Eleven tasks follow, with delays of 20, 40 and so on up to 220 ticks; at
				    	// 20 ticks a second that shows 10 down to 1 once per second, then the
				    	// start check 11 seconds after this join.
				    	Bukkit.getServer().getScheduler().runTaskTimer(main, new Runnable(){
				    	    public void run(){
								// Each task looks up arena members when it runs, not when it is
								// scheduled, so a player who left during the countdown no longer
								// sees the titles.
								for(Player pl : Bukkit.getOnlinePlayers()) {
									if (main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equals(Map) == true) {
								    	    main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " title {\"text\":\"§f●•∙ §e10 §f∙•●\",\"color\":\"green\"}");
											main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " subtitle {\"text\":\"\",\"color\":\"white\"}");
									}
								}
				    	    }
				    	}, 20, -1);
				    	
				    	Bukkit.getServer().getScheduler().runTaskTimer(main, new Runnable(){
				    	    public void run(){
								for(Player pl : Bukkit.getOnlinePlayers()) {
									if (main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equals(Map) == true) {
								    	    main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " title {\"text\":\"§f●•∙ §e9 §f∙•●\",\"color\":\"yellow\"}");
											main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " subtitle {\"text\":\"\",\"color\":\"white\"}");
									}
								}
				    	    }
				    	}, 40, -1);
				    	
				    	Bukkit.getServer().getScheduler().runTaskTimer(main, new Runnable(){
				    	    public void run(){
								for(Player pl : Bukkit.getOnlinePlayers()) {
									if (main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equals(Map) == true) {
								    	    main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " title {\"text\":\"§f●•∙ §e8 §f∙•●\",\"color\":\"red\"}");
											main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " subtitle {\"text\":\"\",\"color\":\"white\"}");
									}
								}
				    	    }
				    	}, 60, -1);
				    	
				    	Bukkit.getServer().getScheduler().runTaskTimer(main, new Runnable(){
				    	    public void run(){
								for(Player pl : Bukkit.getOnlinePlayers()) {
									if (main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equals(Map) == true) {
								    	    main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " title {\"text\":\"§f●•∙ §e7 §f∙•●\",\"color\":\"red\"}");
											main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " subtitle {\"text\":\"\",\"color\":\"white\"}");
									}
								}
				    	    }
				    	}, 80, -1);
				    	
				    	Bukkit.getServer().getScheduler().runTaskTimer(main, new Runnable(){
				    	    public void run(){
								for(Player pl : Bukkit.getOnlinePlayers()) {
									if (main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equals(Map) == true) {
								    	    main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " title {\"text\":\"§f●•∙ §e6 §f∙•●\",\"color\":\"red\"}");
											main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " subtitle {\"text\":\"\",\"color\":\"white\"}");
									}
								}
				    	    }
				    	}, 100, -1);
				    	
				    	Bukkit.getServer().getScheduler().runTaskTimer(main, new Runnable(){
				    	    public void run(){
								for(Player pl : Bukkit.getOnlinePlayers()) {
									if (main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equals(Map) == true) {
								    	    main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " title {\"text\":\"§f●•∙ §a5 §f∙•●\",\"color\":\"red\"}");
											main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " subtitle {\"text\":\"\",\"color\":\"white\"}");
									}
								}
				    	    }
				    	}, 120, -1);
				    	
				    	Bukkit.getServer().getScheduler().runTaskTimer(main, new Runnable(){
				    	    public void run(){
								for(Player pl : Bukkit.getOnlinePlayers()) {
									if (main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equals(Map) == true) {
								    	    main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " title {\"text\":\"§f●•∙ §a4 §f∙•●\",\"color\":\"red\"}");
											main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " subtitle {\"text\":\"\",\"color\":\"white\"}");
									}
								}
				    	    }
				    	}, 140, -1);
				    	
				    	Bukkit.getServer().getScheduler().runTaskTimer(main, new Runnable(){
				    	    public void run(){
								for(Player pl : Bukkit.getOnlinePlayers()) {
									if (main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equals(Map) == true) {
								    	    main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " title {\"text\":\"§f●•∙ §c3 §f∙•●\",\"color\":\"red\"}");
											main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " subtitle {\"text\":\"\",\"color\":\"white\"}");
											// From 3 down to 1 each member also hears a pickup
											// sound at their own location, marking the last
											// seconds.
											Bukkit.getPlayer(pl.getName()).playSound(Bukkit.getPlayer(pl.getName()).getLocation(), Sound.ENTITY_ITEM_PICKUP, 1F, 1F);
									}
								}
				    	    }
				    	}, 160, -1);
				    	
				    	Bukkit.getServer().getScheduler().runTaskTimer(main, new Runnable(){
				    	    public void run(){
								for(Player pl : Bukkit.getOnlinePlayers()) {
									if (main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equals(Map) == true) {
								    	    main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " title {\"text\":\"§f●•∙ §c2 §f∙•●\",\"color\":\"red\"}");
											main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " subtitle {\"text\":\"\",\"color\":\"white\"}");
											Bukkit.getPlayer(pl.getName()).playSound(Bukkit.getPlayer(pl.getName()).getLocation(), Sound.ENTITY_ITEM_PICKUP, 1F, 1F);
									}
								}
				    	    }
				    	}, 180, -1);
				    	
				    	Bukkit.getServer().getScheduler().runTaskTimer(main, new Runnable(){
				    	    public void run(){
								for(Player pl : Bukkit.getOnlinePlayers()) {
									if (main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equals(Map) == true) {
								    	    main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " title {\"text\":\"§f●•∙ §c1 §f∙•●\",\"color\":\"red\"}");
											main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " subtitle {\"text\":\"\",\"color\":\"white\"}");
											Bukkit.getPlayer(pl.getName()).playSound(Bukkit.getPlayer(pl.getName()).getLocation(), Sound.ENTITY_ITEM_PICKUP, 1F, 1F);
									}
								}
				    	    }
				    	}, 200, -1);
				    	
				    	Bukkit.getServer().getScheduler().runTaskTimer(main, new Runnable(){
				    	    public void run(){
								for(Player pl : Bukkit.getOnlinePlayers()) {
									if (main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equals(Map) == true) {
								    	    // The final task checks online against min_players
								    	    // again when it runs, so players who left during the
								    	    // countdown can cancel the start.
								    	    if(main.mapsConfig.getInt("maps." + Map + ".players.online") >= main.getConfig().getInt("general.min_players")) {
								    	    main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " title {\"text\":\"§f●•∙ §6" + main.mglConfig.getString("language.title.started") + " §f∙•●\",\"color\":\"gold\"}");
											main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " subtitle {\"text\":\"\",\"color\":\"white\"}");
											
											// The per-player time counters are reset to 0 as the
											// round begins.
											main.dataConfig.set("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.time", 0);
											main.dataConfig.set("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.time_mins", 0);
											
											// Slot 0 is emptied only if it still holds a chest,
											// that is the kit menu item given on join.
											if(Bukkit.getPlayer(pl.getName()).getInventory().getItem(0) != null && Bukkit.getPlayer(pl.getName()).getInventory().getItem(0).getType() == Material.CHEST) {
												Bukkit.getPlayer(pl.getName()).getInventory().setItem(0, null);
											}
											Bukkit.getPlayer(pl.getName()).setGameMode(GameMode.SURVIVAL);
											// Removes the nine blocks one below the player's feet,
											// the cage floor built by swrs, so the player drops
											// out of the cage and the round begins.
											Bukkit.getPlayer(pl.getName()).getWorld().getBlockAt(pl.getLocation().getBlockX(),pl.getLocation().getBlockY()-1,pl.getLocation().getBlockZ()).setType(Material.AIR);
											Bukkit.getPlayer(pl.getName()).getWorld().getBlockAt(pl.getLocation().getBlockX()+1,pl.getLocation().getBlockY()-1,pl.getLocation().getBlockZ()).setType(Material.AIR);
											Bukkit.getPlayer(pl.getName()).getWorld().getBlockAt(pl.getLocation().getBlockX()-1,pl.getLocation().getBlockY()-1,pl.getLocation().getBlockZ()).setType(Material.AIR);
											
											Bukkit.getPlayer(pl.getName()).getWorld().getBlockAt(pl.getLocation().getBlockX(),pl.getLocation().getBlockY()-1,pl.getLocation().getBlockZ()+1).setType(Material.AIR);
											Bukkit.getPlayer(pl.getName()).getWorld().getBlockAt(pl.getLocation().getBlockX(),pl.getLocation().getBlockY()-1,pl.getLocation().getBlockZ()-1).setType(Material.AIR);
											
											Bukkit.getPlayer(pl.getName()).getWorld().getBlockAt(pl.getLocation().getBlockX()+1,pl.getLocation().getBlockY()-1,pl.getLocation().getBlockZ()+1).setType(Material.AIR);
											Bukkit.getPlayer(pl.getName()).getWorld().getBlockAt(pl.getLocation().getBlockX()+1,pl.getLocation().getBlockY()-1,pl.getLocation().getBlockZ()-1).setType(Material.AIR);
											
											Bukkit.getPlayer(pl.getName()).getWorld().getBlockAt(pl.getLocation().getBlockX()-1,pl.getLocation().getBlockY()-1,pl.getLocation().getBlockZ()-1).setType(Material.AIR);
											Bukkit.getPlayer(pl.getName()).getWorld().getBlockAt(pl.getLocation().getBlockX()-1,pl.getLocation().getBlockY()-1,pl.getLocation().getBlockZ()+1).setType(Material.AIR);
											
											// These flags are written inside the per-player loop,
											// so they are set once for each member with the same
											// values; started = 255 then makes join refuse new
											// players.
											main.mapsConfig.set("maps." + Map + ".players.counting", false);
											main.mapsConfig.set("maps." + Map + ".events.chest_refill", true);
											main.mapsConfig.set("maps." + Map + ".general.started", 255);
											main.saveAll();
											Bukkit.getPlayer(pl.getName()).playSound(Bukkit.getPlayer(pl.getName()).getLocation(), Sound.ENTITY_FIREWORK_LAUNCH, 1F, 1F);
								    	    	
								    	    } else {
								    	        // Too few players: counting goes back to false so a
								    	        // later join that reaches min_players can start a
								    	        // new countdown; players stay in their cages with
								    	        // the need_more_players subtitle.
								    	        main.mapsConfig.set("maps." + Map + ".players.counting", false);
								    	        main.saveAll();
								    	    	main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " title {\"text\":\"\",\"color\":\"white\"}");
								    	    	main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " subtitle {\"text\":\"" + main.mglConfig.getString("language.title.need_more_players") + "\",\"color\":\"red\"}");
								    	    	
								    	    }
									}
								}
				    	    }
				    	}, 220, -1);
						
						}
						
					}
						}
					}
				}
				
				} else {
					// The join refusal uses player_permission_need, a key separate from the admin
					// permission message.
					if(main.langConfig.contains("language.player_permission_need")){
						sender.sendMessage(main.langConfig.getString("language.player_permission_need"));
					} else {
						main.getConfig().options().copyDefaults(true);
						sender.sendMessage("§cРежим находится на стадии разработки... доступ с §7skywars.player");
						main.langConfig.set("language.player_permission_need", "§cРежим находится на стадии разработки... доступ с §7skywars.player");
						main.saveAll();
					}
				}
				return false;
			}
			
			/*			 
			 * sw start <arena>
			 */
			if(args[0].contains("start")) {
				
				// Start needs skywars.admin only, so the console can force an arena to start.
				if (sender.hasPermission("skywars.admin")){
					
				if(args.length == 1) {
					if(main.langConfig.contains("language.start_usage")){
						sender.sendMessage(main.langConfig.getString("language.start_usage"));
					} else {
						main.getConfig().options().copyDefaults(true);
						sender.sendMessage("§7[§cИспользование§7]:§f /sw start §o<Название>");
						main.langConfig.set("language.start_usage", "§7[§cИспользование§7]:§f /sw start §o<Название>");
						main.saveAll();
					}
				}
				
				if(args.length == 2) {
					
					if(!main.mapsConfig.contains("maps." + args[1])) {
						if(main.langConfig.contains("language.unknown_map")){
							sender.sendMessage(main.langConfig.getString("language.unknown_map"));
						} else {
							main.getConfig().options().copyDefaults(true);
							sender.sendMessage("§cТакой карты не существует!");
							main.langConfig.set("language.unknown_map", "§cТакой карты не существует!!");
							main.saveAll();
						}
						return false;
					}
					
					// Refuses an arena that is already running, meaning started equals 255.
					if(main.mapsConfig.getInt("maps." + args[1] + ".general.started") == 255) { 
						
						if(main.langConfig.contains("language.already_started")){
							sender.sendMessage(main.langConfig.getString("language.already_started"));
						} else {
							main.getConfig().options().copyDefaults(true);
							sender.sendMessage("§сИгра уже запущена и не требует запуска!");
							main.langConfig.set("language.already_started", "§сИгра уже запущена и не требует запуска!");
							main.saveAll();
						}
						return false;
					}
					
					// Refuses while a countdown is running, so the forced start never overlaps the
					// scheduled countdown tasks.
					if(main.mapsConfig.getBoolean("maps." + args[1] + ".players.counting") == true) {
						if(main.langConfig.contains("language.already_counting")){
							sender.sendMessage(main.langConfig.getString("language.already_counting"));
						} else {
							main.getConfig().options().copyDefaults(true);
							sender.sendMessage("§eОтчёт до начала игры уже начался!");
							main.langConfig.set("language.already_counting", "§eОтчёт до начала игры уже начался!");
							main.saveAll();
						}
						
						return false;
					}

					if(main.langConfig.contains("language.force_start_success")){
						sender.sendMessage(main.langConfig.getString("language.force_start_success"));
					} else {
						main.getConfig().options().copyDefaults(true);
						sender.sendMessage("§a§oАрена была принудительно запущена!");
						main.langConfig.set("language.force_start_success", "§a§oАрена была принудительно запущена!");
						main.saveAll();
					}
					
					String Map = args[1];
					
					// One task one tick later does what the countdown's last task does for every
					// member, but without checking the player count, so even a single player is
					// started.
					Bukkit.getServer().getScheduler().runTaskTimer(main, new Runnable(){
			    	    public void run(){
							for(Player pl : Bukkit.getOnlinePlayers()) {
								if (main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equals(Map) == true) {
							    	   main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " title {\"text\":\"§f●•∙ §6" + main.mglConfig.getString("language.title.started") + " §f∙•●\",\"color\":\"gold\"}");
										main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " subtitle {\"text\":\"\",\"color\":\"white\"}");
										
										main.dataConfig.set("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.time", 0);
										main.dataConfig.set("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.time_mins", 0);
										
										if(Bukkit.getPlayer(pl.getName()).getInventory().getItem(0) != null && Bukkit.getPlayer(pl.getName()).getInventory().getItem(0).getType() == Material.CHEST) {
											Bukkit.getPlayer(pl.getName()).getInventory().setItem(0, null);
										}
										
										Bukkit.getPlayer(pl.getName()).setGameMode(GameMode.SURVIVAL);
										// The launch sound plays before the floor is removed, the
										// reverse of the order in the countdown's final task.
										Bukkit.getPlayer(pl.getName()).playSound(Bukkit.getPlayer(pl.getName()).getLocation(), Sound.ENTITY_FIREWORK_LAUNCH, 1F, 1F);

										Bukkit.getPlayer(pl.getName()).getWorld().getBlockAt(pl.getLocation().getBlockX(),pl.getLocation().getBlockY()-1,pl.getLocation().getBlockZ()).setType(Material.AIR);
										Bukkit.getPlayer(pl.getName()).getWorld().getBlockAt(pl.getLocation().getBlockX()+1,pl.getLocation().getBlockY()-1,pl.getLocation().getBlockZ()).setType(Material.AIR);
										Bukkit.getPlayer(pl.getName()).getWorld().getBlockAt(pl.getLocation().getBlockX()-1,pl.getLocation().getBlockY()-1,pl.getLocation().getBlockZ()).setType(Material.AIR);
										
										Bukkit.getPlayer(pl.getName()).getWorld().getBlockAt(pl.getLocation().getBlockX(),pl.getLocation().getBlockY()-1,pl.getLocation().getBlockZ()+1).setType(Material.AIR);
										Bukkit.getPlayer(pl.getName()).getWorld().getBlockAt(pl.getLocation().getBlockX(),pl.getLocation().getBlockY()-1,pl.getLocation().getBlockZ()-1).setType(Material.AIR);
										
										Bukkit.getPlayer(pl.getName()).getWorld().getBlockAt(pl.getLocation().getBlockX()+1,pl.getLocation().getBlockY()-1,pl.getLocation().getBlockZ()+1).setType(Material.AIR);
										Bukkit.getPlayer(pl.getName()).getWorld().getBlockAt(pl.getLocation().getBlockX()+1,pl.getLocation().getBlockY()-1,pl.getLocation().getBlockZ()-1).setType(Material.AIR);
										
										Bukkit.getPlayer(pl.getName()).getWorld().getBlockAt(pl.getLocation().getBlockX()-1,pl.getLocation().getBlockY()-1,pl.getLocation().getBlockZ()-1).setType(Material.AIR);
										Bukkit.getPlayer(pl.getName()).getWorld().getBlockAt(pl.getLocation().getBlockX()-1,pl.getLocation().getBlockY()-1,pl.getLocation().getBlockZ()+1).setType(Material.AIR);
					        	
										// Saves once for each member handled, which also writes
										// the flags set after this task is scheduled.
										main.saveAll();
										
								}
							}
			    	    }
			    	}, 1, -1);

					// These flags are set at once, before the task runs, so a second start one
					// tick later is already refused as started.
					main.mapsConfig.set("maps." + Map + ".players.counting", false);							
					main.mapsConfig.set("maps." + Map + ".events.chest_refill", true);
					main.mapsConfig.set("maps." + Map + ".general.started", 255);
										
				}

				} else {
					if(main.langConfig.contains("language.permission_need")){
						sender.sendMessage(main.langConfig.getString("language.permission_need"));
					} else {
						main.getConfig().options().copyDefaults(true);
						sender.sendMessage("§cУ вас недостаточно прав!");
						main.langConfig.set("language.permission_need", "§cУ вас недостаточно прав!");
						main.saveAll();
					}
				}
				return false;
			}
			
			/*			 
			 * sw stop <arena>
			 */
			if(args[0].contains("stop")) {
				
				// Stop needs skywars.admin only and resets a running arena: seats, counters, the
				// arena copy and every member's state.
				if (sender.hasPermission("skywars.admin")){
					
				if(args.length == 1) {
					if(main.langConfig.contains("language.stop_usage")){
						sender.sendMessage(main.langConfig.getString("language.stop_usage"));
					} else {
						main.getConfig().options().copyDefaults(true);
						sender.sendMessage("§7[§cИспользование§7]:§f /sw stop §o<Название>");
						main.langConfig.set("language.stop_usage", "§7[§cИспользование§7]:§f /sw stop §o<Название>");
						main.saveAll();
					}
				}
				
				if(args.length == 2) {
					
					if(!main.mapsConfig.contains("maps." + args[1])) {
						if(main.langConfig.contains("language.unknown_map")){
							sender.sendMessage(main.langConfig.getString("language.unknown_map"));
						} else {
							main.getConfig().options().copyDefaults(true);
							sender.sendMessage("§cТакой карты не существует!");
							main.langConfig.set("language.unknown_map", "§cТакой карты не существует!!");
							main.saveAll();
						}
						return false;
					}
					
					// Any started value other than 255 counts as not running and is refused.
					if(main.mapsConfig.getInt("maps." + args[1] + ".general.started") != 255) { 
						
						if(main.langConfig.contains("language.not_started")){
							sender.sendMessage(main.langConfig.getString("language.not_started"));
						} else {
							main.getConfig().options().copyDefaults(true);
							sender.sendMessage("§сИгра ещё не началась!");
							main.langConfig.set("language.not_started", "§сИгра ещё не началась!");
							main.saveAll();
						}
						return false;
					}
					
					if(main.langConfig.contains("language.stoping")){
						sender.sendMessage(main.langConfig.getString("language.stoping"));
					} else {
						main.getConfig().options().copyDefaults(true);
						sender.sendMessage("§aКарта успешно остановлена!");
						main.langConfig.set("language.stoping", "§aКарта успешно остановлена!");
						main.saveAll();
					}
					
					String Map = args[1];
					
					// online and chest_refill are reset and saved before the seats are cleared.
					main.mapsConfig.set("maps." + Map + ".players.online", 0);
					main.mapsConfig.set("maps." + args[1] + ".events.chest_refill", false);
					main.saveAll();
					
					// av1 makes sure only the first occupied seat's player is made to run "sw
					// swrs", so the arena is rebuilt once; the rebuild then runs in that player's
					// world and under that player's permissions.
					boolean av1 = true;
					for (int autoselect = 1; autoselect <= main.mapsConfig.getInt("maps." + Map + ".players.count"); ++autoselect) {
						if (!"none".equals(main.mapsConfig.getString("maps." + Map + ".players.player" + autoselect))) {
							
							if(av1 == true) {
								// The sender is looked up by the name stored in the seat; swrs
								// requires a Player with skywars.player to rebuild anything.
								main.getServer().dispatchCommand(Bukkit.getPlayer(main.mapsConfig.getString("maps." + Map + ".players.player" + autoselect)), "sw swrs " + args[1]);
								av1 = false;
							}
							
							// Each occupied seat is set back to "none"; online was already set to
							// 0 above.
							main.mapsConfig.set("maps." + Map + ".players.player" + autoselect, "none");
						}
					}
					
					main.mapsConfig.set("maps." + Map + ".players.online", 0);
					main.mapsConfig.set("maps." + Map + ".players.counting", false);
					// started 0 takes the arena out of the running state, so join accepts players
					// again and a later stop is refused.
					main.mapsConfig.set("maps." + Map + ".general.started", 0);
					
					// One tick later every member of the arena is released: current_arena is set
					// to "none", the player goes back to survival, is reset, gets the saved
					// inventory back, is told the map was stopped and is sent to the lobby.
					Bukkit.getServer().getScheduler().runTaskTimer(main, new Runnable(){
			    	    public void run(){
							for(Player pl : Bukkit.getOnlinePlayers()) {
								if (main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equals(Map) == true) {
									
									main.dataConfig.set("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.current_arena", "none");
									
									Bukkit.getPlayer(pl.getName()).setGameMode(GameMode.SURVIVAL);
									
									// The inventory and armour are wiped first so arena loot does
									// not stay; the saved slots are then written back, and a slot
									// saved as empty reads back as null and stays empty.
									Bukkit.getPlayer(pl.getName()).getInventory().clear();
								
	                            	Bukkit.getPlayer(pl.getName()).getInventory().setArmorContents(null);
								
	                            	Bukkit.getPlayer(pl.getName()).setAllowFlight(false);
	                            	
	                            	Bukkit.getPlayer(pl.getName()).setFlying(false);
	                            	Bukkit.getPlayer(pl.getName()).setHealth(Bukkit.getPlayer(pl.getName()).getHealthScale());
	                            	Bukkit.getPlayer(pl.getName()).setFoodLevel(20);
	                            	
	                            	main.saveAll();
	                            	
						            for (int x = 0; x < 36; ++x) {
						                ItemStack itemstack = main.dataConfig.getItemStack("inventories." + Bukkit.getPlayer(pl.getName()).getName() + ".slot" + x);
						                Bukkit.getPlayer(pl.getName()).getInventory().setItem(x, itemstack);
						            }
						            ItemStack helmet = main.dataConfig.getItemStack("inventories." + Bukkit.getPlayer(pl.getName()).getName() + ".armor.helmet");
						            ItemStack chestplate = main.dataConfig.getItemStack("inventories." + Bukkit.getPlayer(pl.getName()).getName() + ".armor.chestplate");
						            ItemStack leggings = main.dataConfig.getItemStack("inventories." + Bukkit.getPlayer(pl.getName()).getName() + ".armor.leggings");
						            ItemStack boots = main.dataConfig.getItemStack("inventories." + Bukkit.getPlayer(pl.getName()).getName() + ".armor.boots");
						            
	                            	Bukkit.getPlayer(pl.getName()).getInventory().setHelmet(helmet);
						            Bukkit.getPlayer(pl.getName()).getInventory().setChestplate(chestplate);
						            Bukkit.getPlayer(pl.getName()).getInventory().setLeggings(leggings);
						            Bukkit.getPlayer(pl.getName()).getInventory().setBoots(boots);
						            
	                            	Bukkit.getPlayer(pl.getName()).sendMessage("§cКарта была остановлена администратором!");
	                            	Bukkit.getPlayer(pl.getName()).sendMessage("§cПросим извинения за доставленые неудобства!");
									
					            	// The lobby world from general.lobbyspawn.world is loaded if
					            	// needed, then looked up by name for the teleport.
					            	Bukkit.createWorld(new WorldCreator(main.getConfig().getString("general.lobbyspawn.world")));
							
					            	World lobbyw = main.getServer().getWorld(main.getConfig().getString("general.lobbyspawn.world"));
							
					            	Bukkit.getPlayer(pl.getName()).teleport(new Location(lobbyw, main.getConfig().getDouble("general.lobbyspawn.x"), main.getConfig().getDouble("general.lobbyspawn.y"), main.getConfig().getDouble("general.lobbyspawn.z")));
						            	
									}
								}
			    	    }
			    	}, 1, -1);
					
				}
				

				} else {
					if(main.langConfig.contains("language.permission_need")){
						sender.sendMessage(main.langConfig.getString("language.permission_need"));
					} else {
						main.getConfig().options().copyDefaults(true);
						sender.sendMessage("§cУ вас недостаточно прав!");
						main.langConfig.set("language.permission_need", "§cУ вас недостаточно прав!");
						main.saveAll();
					}
				}
				return false;
			}
			
			/*			 
			 * sw leave
			 */
			if(args[0].contains("leave")) {

				// Leave needs a Player with skywars.player; it frees the seat, restores the
				// player, records a loss if the round was running, and declares a winner when one
				// player remains.
				if (sender instanceof Player && sender.hasPermission("skywars.player")){
				
				Player player = (Player) sender;
				
				if(!main.dataConfig.contains("miccelaneous.playerdata." + player.getName() + ".general.current_arena")) {
					main.getConfig().options().copyDefaults(true);
					main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".general.current_arena", "none");
					main.saveAll();
				}
				
				// Only the exact one-argument form acts; a player whose current_arena ends with
				// "none" is told they are not in a game.
				if(args.length == 1) {
					if(main.dataConfig.getString("miccelaneous.playerdata." + player.getName() + ".general.current_arena").endsWith("none") == true) {
						if(main.langConfig.contains("language.notingame")){
							sender.sendMessage(main.langConfig.getString("language.notingame"));
						} else {
							main.getConfig().options().copyDefaults(true);
							sender.sendMessage("§cВы не в игре!");
							main.langConfig.set("language.notingame", "§cВы не в игре!");
							main.saveAll();
						}
						return false;
					}
					
					if(main.langConfig.contains("language.teleporting")){
						sender.sendMessage(main.langConfig.getString("language.teleporting"));
					} else {
						main.getConfig().options().copyDefaults(true);
						sender.sendMessage("§fТелепортация...");
						main.langConfig.set("language.teleporting", "§fТелепортация...");
						main.saveAll();
					}
					
					// Lowers online for the arena named in the player's current_arena, reading
					// that name once for the key and once for the current value.
					main.mapsConfig.set("maps." + main.dataConfig.getString("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".players.online", main.mapsConfig.getInt("maps." + main.dataConfig.getString("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".players.online") - 1);
					
					main.saveAll();
					
					boolean av = false;
					
					Bukkit.createWorld(new WorldCreator(main.getConfig().getString("general.lobbyspawn.world")));
					
					World lobbyw = main.getServer().getWorld(main.getConfig().getString("general.lobbyspawn.world"));
					
					// Seats 1 to 100 are searched for the player's name, whatever players.count
					// is; the first match is freed and only then is the player sent to the lobby.
					for (int autoselect = 1; autoselect <= 100; autoselect++) {
						if (!av && main.mapsConfig.getString("maps." + main.dataConfig.getString("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".players.player" + autoselect).equals(player.getName())) {
							av = true;

									main.mapsConfig.set("maps." + main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".players.player" + autoselect, "none");
									
									main.saveAll();
									
									player.teleport(new Location(lobbyw, main.getConfig().getDouble("general.lobbyspawn.x"), main.getConfig().getDouble("general.lobbyspawn.y"), main.getConfig().getDouble("general.lobbyspawn.z")));
						
						}
					
					}
					
					// The player is reset and given the inventory saved on join, the same steps
					// stop uses.
					player.setGameMode(GameMode.SURVIVAL);
					
					player.getInventory().clear();

                    player.getInventory().setArmorContents(null);
					
					player.setAllowFlight(false);
					
					player.setFlying(false);
					
					player.setHealth(player.getHealthScale());
					
					player.setFoodLevel(20);
					
		            for (int x = 0; x < 36; ++x) {
		                ItemStack itemstack = main.dataConfig.getItemStack("inventories." + player.getName() + ".slot" + x);
		                player.getInventory().setItem(x, itemstack);
		            }
					
		            ItemStack helmet = main.dataConfig.getItemStack("inventories." + player.getName() + ".armor.helmet");
		            ItemStack chestplate = main.dataConfig.getItemStack("inventories." + player.getName() + ".armor.chestplate");
		            ItemStack leggings = main.dataConfig.getItemStack("inventories." + player.getName() + ".armor.leggings");
		            ItemStack boots = main.dataConfig.getItemStack("inventories." + player.getName() + ".armor.boots");
		            
                    player.getInventory().setHelmet(helmet);
		            player.getInventory().setChestplate(chestplate);
		            player.getInventory().setLeggings(leggings);
		            player.getInventory().setBoots(boots);
					
	                // current_arena has not been cleared yet, so the leaving player also gets the
	                // "left" message, with online already lowered, such as (1/4).
	                for(Player pl : Bukkit.getOnlinePlayers()) {
	                	if(main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equals(main.dataConfig.getString("miccelaneous.playerdata." + player.getName() + ".general.current_arena")) == true) {
	                    	Bukkit.getPlayer(pl.getName()).sendMessage(player.getName() + " " + main.langConfig.getString("language.player_leaved") + " §7(" + main.mapsConfig.getString("maps." + main.dataConfig.getString("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".players.online")  + "/" + main.mapsConfig.getString("maps." + main.dataConfig.getString("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".players.count") + ")");
	                	}
	                	
	                }
	                
	                // The arena name is kept before current_arena is set to "none", since the win
	                // check below still needs it.
	                String LastArena = main.dataConfig.getString("miccelaneous.playerdata." + player.getName() + ".general.current_arena");
	                
					// A loss and a play are recorded only while the round is running; leaving
					// during the wait costs nothing.
					if(main.mapsConfig.getInt("maps." + LastArena + ".general.started") == 255) { 
	                main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".stats.loses", main.dataConfig.getInt("miccelaneous.playerdata." + player.getName() + ".stats.loses") + 1);	                
	                main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".stats.plays", main.dataConfig.getInt("miccelaneous.playerdata." + player.getName() + ".stats.plays") + 1);
					}
				    
	                main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".general.current_arena", "none");
				    
	                //If online 1 then another player won here
				    
				    if(main.mapsConfig.getInt("maps." + LastArena + ".general.started") > 100) {

						// One player left means a winner. With A and B in a running round, A
						// leaves and online drops to 1; B matches, gets the win title and runs "sw
						// swrs" to rebuild the arena, started is set to 0, and B runs "sw leave".
						// That nested leave lowers online to 0 and frees B's seat; since started
						// is now 0 it records no loss and skips this check, so it does not
						// recurse. B then gets the reward, a win and a play.
						if(main.mapsConfig.getInt("maps." + LastArena + ".players.online") == 1) {
    		                for(Player pl : Bukkit.getOnlinePlayers()) {
	    	                	if(main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equals(LastArena) == true) {
	    		                	Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "title " + pl.getName() + " title {\"text\":\"§f●•∙ §c" + main.mglConfig.getString("language.title.win") + " §f∙•●\",\"color\":\"gold\"}");
				                	// The rebuild uses the winner's own current_arena, so it must
				                	// come before the nested leave, which sets that value to
				                	// "none".
				                	Bukkit.dispatchCommand(Bukkit.getPlayer(pl.getName()), "sw swrs " + main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena"));
				                	// started is reset before the nested leave so that call
				                	// neither counts a loss for the winner nor runs this win check
				                	// again.
				                	main.mapsConfig.set("maps." + LastArena + ".general.started", 0);
				                	Bukkit.dispatchCommand(Bukkit.getPlayer(pl.getName()), "sw leave");	                	

				    		        
				               		// The reward is general.reward added to the winner's money; a
				               		// missing value adds 0.
				               		main.dataConfig.set("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".economy.money", main.dataConfig.getInt("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".economy.money") + main.getConfig().getInt("general.reward"));
	                             	main.dataConfig.set("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".stats.wins", main.dataConfig.getInt("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".stats.wins") + 1);	                
	                             	main.dataConfig.set("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".stats.plays", main.dataConfig.getInt("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".stats.plays") + 1);
				    		        
				    		        main.saveAll();
	    	                	}
    		                }
						}
				    } 
                    // current_arena is written as "none" once more and everything is saved, so the
                    // leave ends saved even when no win check ran.
                    main.getConfig().options().copyDefaults(true);
                    main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".general.current_arena", "none");
	
					main.saveAll();
				}
				} else {
					// Console senders and players without skywars.player get the player permission
					// message.
					if(main.langConfig.contains("language.player_permission_need")){
						sender.sendMessage(main.langConfig.getString("language.player_permission_need"));
					} else {
						main.getConfig().options().copyDefaults(true);
						sender.sendMessage("§cРежим находится на стадии разработки... доступ с §7skywars.player");
						main.langConfig.set("language.player_permission_need", "§cРежим находится на стадии разработки... доступ с §7skywars.player");
						main.saveAll();
					}
				}
				return false;
			}
			
			/*			 
			 * sw suicide
			 */
			if(args[0].contains("suicide")) {

				// Suicide needs a Player with skywars.player; it acts like leave but leaves the
				// player as a spectator, always counts a loss, and checks for a winner whether or
				// not the round is running.
				if (sender instanceof Player && sender.hasPermission("skywars.player")){
				
				Player player = (Player) sender;
				
				if(!main.dataConfig.contains("miccelaneous.playerdata." + player.getName() + ".general.current_arena")) {
					main.getConfig().options().copyDefaults(true);
					main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".general.current_arena", "none");
					main.saveAll();
				}
				
				if(args.length == 1) {
					// A player whose current_arena ends with "none" is not in a game and is
					// refused, as in leave.
					if(main.dataConfig.getString("miccelaneous.playerdata." + player.getName() + ".general.current_arena").endsWith("none") == true) {
						if(main.langConfig.contains("language.notingame")){
							sender.sendMessage(main.langConfig.getString("language.notingame"));
						} else {
							main.getConfig().options().copyDefaults(true);
							sender.sendMessage("§cВы не в игре!");
							main.langConfig.set("language.notingame", "§cВы не в игре!");
							main.saveAll();
						}
						return false;
					}
					
					if(main.langConfig.contains("language.teleporting")){
						sender.sendMessage(main.langConfig.getString("language.teleporting"));
					} else {
						main.getConfig().options().copyDefaults(true);
						sender.sendMessage("§fТелепортация...");
						main.langConfig.set("language.teleporting", "§fТелепортация...");
						main.saveAll();
					}
					
					// Lowers the arena's online count as leave does, before the seat is freed.
					main.mapsConfig.set("maps." + main.dataConfig.getString("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".players.online", main.mapsConfig.getInt("maps." + main.dataConfig.getString("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".players.online") - 1);
					
					main.saveAll();
					
					boolean av = false;
					
					Bukkit.createWorld(new WorldCreator(main.getConfig().getString("general.lobbyspawn.world")));
					
					World lobbyw = main.getServer().getWorld(main.getConfig().getString("general.lobbyspawn.world"));
					
					// Seats 1 to 100 are searched for the player's name; only a found seat is
					// freed and triggers the lobby teleport.
					for (int autoselect = 1; autoselect <= 100; autoselect++) {
						if (!av && main.mapsConfig.getString("maps." + main.dataConfig.getString("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".players.player" + autoselect).equals(player.getName())) {
							av = true;

							main.mapsConfig.set("maps." + main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".players.player" + autoselect, "none");
									
							main.saveAll();
									
							player.teleport(new Location(lobbyw, main.getConfig().getDouble("general.lobbyspawn.x"), main.getConfig().getDouble("general.lobbyspawn.y"), main.getConfig().getDouble("general.lobbyspawn.z")));
						
						}
					
					}
					
					// The player is flagged and set as a spectator with flight on, but still gets
					// the inventory saved on join, as the next lines show.
					main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".general.spectator", true);
					
					player.setGameMode(GameMode.SPECTATOR);
					
					player.getInventory().clear();

                    player.getInventory().setArmorContents(null);
					
					player.setAllowFlight(true);
					
					player.setFlying(true);
					
					player.setHealth(player.getHealthScale());
					
					player.setFoodLevel(20);
					
		            for (int x = 0; x < 36; ++x) {
		                ItemStack itemstack = main.dataConfig.getItemStack("inventories." + player.getName() + ".slot" + x);
		                player.getInventory().setItem(x, itemstack);
		            }
					
		            ItemStack helmet = main.dataConfig.getItemStack("inventories." + player.getName() + ".armor.helmet");
		            ItemStack chestplate = main.dataConfig.getItemStack("inventories." + player.getName() + ".armor.chestplate");
		            ItemStack leggings = main.dataConfig.getItemStack("inventories." + player.getName() + ".armor.leggings");
		            ItemStack boots = main.dataConfig.getItemStack("inventories." + player.getName() + ".armor.boots");
		            
                    player.getInventory().setHelmet(helmet);
		            player.getInventory().setChestplate(chestplate);
		            player.getInventory().setLeggings(leggings);
		            player.getInventory().setBoots(boots);
					
	                // Members of the arena, the player included since current_arena is still set,
	                // are told the player was killed.
	                for(Player pl : Bukkit.getOnlinePlayers()) {
	                	if(main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equals(main.dataConfig.getString("miccelaneous.playerdata." + player.getName() + ".general.current_arena")) == true) {
	                    	Bukkit.getPlayer(pl.getName()).sendMessage(player.getName() + " " + main.langConfig.getString("language.player_killed"));
	                	}
	                }
	                
	                String LastArena = main.dataConfig.getString("miccelaneous.playerdata." + player.getName() + ".general.current_arena");
	                
	                // Unlike leave, a loss and a play are counted whatever the started flag holds.
	                main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".stats.loses", main.dataConfig.getInt("miccelaneous.playerdata." + player.getName() + ".stats.loses") + 1);	                
	                main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".stats.plays", main.dataConfig.getInt("miccelaneous.playerdata." + player.getName() + ".stats.plays") + 1);
				    
	                main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".general.current_arena", "none");
				    
	                //If online 1 then another player won here
				    
					if(main.mapsConfig.getInt("maps." + LastArena + ".players.online") == 1) {
    		                for(Player pl : Bukkit.getOnlinePlayers()) {
	    	                	if(main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equals(LastArena) == true) {
	    	                        // Runs once for each matching winner: the dead player is taken
	    	                        // out of spectator mode, the spectator flag is cleared, and
	    	                        // the player is sent to the lobby again.
	    	                        player.setGameMode(GameMode.SURVIVAL);
	    	                        main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".general.spectator", false);
	    	                        
	    	    		            player.teleport(new Location(lobbyw, main.getConfig().getDouble("general.lobbyspawn.x"), main.getConfig().getDouble("general.lobbyspawn.y"), main.getConfig().getDouble("general.lobbyspawn.z")));
	    	                        
	    		                	Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "title " + pl.getName() + " title {\"text\":\"§f●•∙ §c" + main.mglConfig.getString("language.title.win") + " §f∙•●\",\"color\":\"gold\"}");
				                	// The winner runs "sw swrs" for their own arena before the
				                	// nested "sw leave" clears it, and started is reset in between
				                	// so that leave records no loss and does not run the win check
				                	// again.
				                	Bukkit.dispatchCommand(Bukkit.getPlayer(pl.getName()), "sw swrs " + main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena"));
				                	main.mapsConfig.set("maps." + LastArena + ".general.started", 0);
				                	Bukkit.dispatchCommand(Bukkit.getPlayer(pl.getName()), "sw leave");	                	

				    		        
				               		// The winner gets general.reward added to their money, plus a
				               		// win and a play, then everything is saved.
				               		main.dataConfig.set("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".economy.money", main.dataConfig.getInt("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".economy.money") + main.getConfig().getInt("general.reward"));
	                             	main.dataConfig.set("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".stats.wins", main.dataConfig.getInt("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".stats.wins") + 1);	                
	                             	main.dataConfig.set("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".stats.plays", main.dataConfig.getInt("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".stats.plays") + 1);
				    		        
				    		        main.saveAll();
	    	                	}
    		                }
						}
				    	
				}
				} else {
					if(main.langConfig.contains("language.player_permission_need")){
						sender.sendMessage(main.langConfig.getString("language.player_permission_need"));
					} else {
						main.getConfig().options().copyDefaults(true);
						sender.sendMessage("§cРежим находится на стадии разработки... доступ с §7skywars.player");
						main.langConfig.set("language.player_permission_need", "§cРежим находится на стадии разработки... доступ с §7skywars.player");
						main.saveAll();
					}
				}
				// Suicide returns here; only about, stats, swec and first arguments matching no
				// test go on to the break.
				return false;
			}
			

			// Reached only when no branch returned: about, stats, swec, or a first argument that
			// matched none of the words.
			break;
		}
		// Those cases and every command other than "sw" are handed to main.onCommand, whose result
		// becomes this method's result.
		return main.onCommand(sender, command, label, args);
	}
}

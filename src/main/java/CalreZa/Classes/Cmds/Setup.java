/*
 * Handles the sws admin command, which sets the lobby spawn and the minimum player count and
 * builds SkyWars maps in the world. createhere registers a map from the two corners that pos1 and
 * pos2 store per player, copies that region 5000 blocks along X, fills the copy's chests from
 * chestsConfig and turns its beacons into glass spawn cages whose positions go into mapsConfig.
 * reset repeats that build from the saved corners, edit returns to the source region, regspawn
 * rescans for beacons, and remove deletes a map. Every reply comes from langConfig, and a missing
 * key gets a built-in text that is sent and written back. State lives in the plugin's configs
 * reached through main, with saveAll after each change or group of changes.
 */
package CalreZa.Classes.Cmds;

import CalreZa.Classes.MainClass;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.block.Chest;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Executor for sws that keeps no state of its own apart from the plugin reference, so every
 * setting it writes lives in the plugin's configuration objects and is persisted through saveAll.
 */
public class Setup implements CommandExecutor
{
  /**
   * Plugin instance used for all configuration reads and writes (getConfig, langConfig,
   * mapsConfig, dataConfig, chestsConfig) and for saveAll; it also receives every command this
   * class does not handle.
   */
  private MainClass main;

  /**
   * Keeps the plugin so that each subcommand works on the same configuration objects the rest of
   * the plugin reads.
   */
  public Setup(MainClass main)
  {
    this.main = main;
  }

  /**
   * Dispatches on the command name and then on args[0], testing subcommands in a fixed order with
   * contains, so the first substring match wins ("xpos1y" runs pos1). Every sws branch that is
   * entered ends with return false, which in Bukkit also makes the server print the usage text
   * from plugin.yml. A sender without skywars.admin, or a non-player in the branches that need a
   * player, gets the permission message. Argument counts a branch does not handle get no reply
   * from that branch.
   */
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
  {
    // Only "sws" has a case; a sws call whose first argument matches none of the tests leaves the
    // switch and reaches the plugin's handler at the end.
    switch (command.getName()) {
    case "sws":
      // An empty sws runs "sw help" as the same sender, so the help shown is whatever that command
      // prints; the false return adds the plugin.yml usage line as well.
      if (args.length == 0) {
        Bukkit.getServer().dispatchCommand(sender, "sw help");
        return false;
      }

      // setspawn takes the spawn from the sender's own position, so a console sender gets a null
      // player here and falls through to the permission message.
      if (args[0].contains("setspawn")) {
        Player player = sender instanceof Player ? (Player)sender : null;
        if (player != null && sender.hasPermission("skywars.admin")) {
          // Stores the lobby spawn as a world name, floored block coordinates (x 12.7 stores 12, x
          // -0.3 stores -1) and the exact pitch and yaw; all six keys are set before the single
          // saveAll.
          this.main.getConfig().set("general.lobbyspawn.world", player.getLocation().getWorld().getName());
          this.main.getConfig().set("general.lobbyspawn.x", player.getLocation().getBlockX());
          this.main.getConfig().set("general.lobbyspawn.y", player.getLocation().getBlockY());
          this.main.getConfig().set("general.lobbyspawn.z", player.getLocation().getBlockZ());
          this.main.getConfig().set("general.lobbyspawn.pitch", player.getLocation().getPitch());
          this.main.getConfig().set("general.lobbyspawn.yaw", player.getLocation().getYaw());
          this.main.saveAll();
          // The spawn is saved whatever the argument count, but the confirmation is sent only when
          // setspawn is the sole argument.
          if (args.length == 1)
            if (this.main.langConfig.contains("language.setspawn")) {
              sender.sendMessage(this.main.langConfig.getString("language.setspawn"));
            } else {
              this.main.getConfig().options().copyDefaults(true);
              sender.sendMessage("§a§oТочка спавна установлена!");
              this.main.langConfig.set("language.setspawn", "§a§oТочка спавна установлена!");
              this.main.saveAll();
            }
        }
        else if (this.main.langConfig.contains("language.permission_need")) {
          sender.sendMessage(this.main.langConfig.getString("language.permission_need")); } else {
          this.main.getConfig().options().copyDefaults(true);
          sender.sendMessage("§cУ вас недостаточно прав!");
          this.main.langConfig.set("language.permission_need", "§cУ вас недостаточно прав!");
          this.main.saveAll();
        }
        return false;
      }

      // setminplayers checks only the permission, so the console can use it as well.
      if (args[0].contains("setminplayers")) {
        if (sender.hasPermission("skywars.admin")) {
          // With no count the usage text is shown and nothing is written.
          if (args.length == 1) {
            if (this.main.langConfig.contains("language.setminplayers_usage")) {
              sender.sendMessage(this.main.langConfig.getString("language.setminplayers_usage"));
            } else {
              this.main.getConfig().options().copyDefaults(true);
              sender.sendMessage("§7[§cИспользование§7]:§f /sws setminplayers §o<Кол-во>");
              this.main.langConfig.set("language.setminplayers_usage", "§7[§cИспользование§7]:§f /sws setminplayers §o<Кол-во>");
              this.main.saveAll();
            }
          }
          if (args.length == 2) {
            // The count is parsed as a plain int: non-numeric input throws NumberFormatException
            // out of onCommand before anything is saved, and any int, zero or negative included,
            // is stored as given.
            this.main.getConfig().set("general.min_players", Integer.parseInt(args[1]));
            this.main.saveAll();
            if (this.main.langConfig.contains("language.min_players_sets")) {
              sender.sendMessage(this.main.langConfig.getString("language.min_players_sets"));
            } else {
              this.main.getConfig().options().copyDefaults(true);
              sender.sendMessage("§a§oУстановлено минимальное кол-во игроков");
              this.main.langConfig.set("language.min_players_sets", "§a§oУстановлено минимальное кол-во игроков");
              this.main.saveAll();
            }
          }
        }
        else if (this.main.langConfig.contains("language.permission_need")) {
          sender.sendMessage(this.main.langConfig.getString("language.permission_need")); } else {
          this.main.getConfig().options().copyDefaults(true);
          sender.sendMessage("§cУ вас недостаточно прав!");
          this.main.langConfig.set("language.permission_need", "§cУ вас недостаточно прав!");
          this.main.saveAll();
        }
        return false;
      }

      // reset rebuilds the playable copy of an existing map from its saved source corners. It
      // needs a player because the player is moved to the map first and the copy is made in the
      // world returned by player.getWorld().
      if (args[0].contains("reset")) {
        if (sender instanceof Player && sender.hasPermission("skywars.admin")) {
          Player player = (Player)sender;
          // Only the keyword plus a map name runs the rebuild; the bare keyword shows usage, and
          // any other count just returns.
          if (args.length == 2) {
            // An unknown name is rejected before any world is loaded or any block is touched.
            if (!this.main.mapsConfig.contains("maps." + args[1])) {
              if (this.main.langConfig.contains("language.unknown_map")) {
                sender.sendMessage(this.main.langConfig.getString("language.unknown_map"));
              } else {
                this.main.getConfig().options().copyDefaults(true);
                sender.sendMessage("§cТакой карты не существует");
                this.main.langConfig.set("language.unknown_map", "§cТакой карты не существует");
                this.main.saveAll();
              }
              return false;
            }
            // createWorld loads the map's world by name, creating it if it does not exist, so that
            // getWorld on the next line can find it; getWorld returns null for a world that is not
            // loaded.
            Bukkit.createWorld(new WorldCreator(this.main.mapsConfig.getString("maps." + args[1] + ".general.world")));

            World mapw = this.main.getServer().getWorld(this.main.mapsConfig.getString("maps." + args[1] + ".general.world"));
            // Moves the admin to the map's location, which is the block position recorded when
            // createhere ran; flight is then switched on so the player hovers there.
            player.teleport(new Location(mapw, this.main.mapsConfig.getDouble("maps." + args[1] + ".location.x"), this.main.mapsConfig.getDouble("maps." + args[1] + ".location.y"), this.main.mapsConfig.getDouble("maps." + args[1] + ".location.z")));

            player.setAllowFlight(true);
            player.setFlying(true);

            int RGWidth = 0;
            int RGHeight = 0;
            int RGLength = 0;
            // The source corners come from mapsConfig, where createhere copied them; a missing key
            // reads as 0.
            int Pos1x = this.main.mapsConfig.getInt("maps." + args[1] + ".general.source.pos1.x");
            int Pos1y = this.main.mapsConfig.getInt("maps." + args[1] + ".general.source.pos1.y");
            int Pos1z = this.main.mapsConfig.getInt("maps." + args[1] + ".general.source.pos1.z");
            int Pos2x = this.main.mapsConfig.getInt("maps." + args[1] + ".general.source.pos2.x");
            int Pos2y = this.main.mapsConfig.getInt("maps." + args[1] + ".general.source.pos2.y");
            int Pos2z = this.main.mapsConfig.getInt("maps." + args[1] + ".general.source.pos2.z");

            // Sorting each axis lets the loops run from max down to min whichever order the
            // corners were marked in: pos1 x 40 and pos2 x 10 give MinX 10 and MaxX 40.
            int MinX = Pos1x > Pos2x ? Pos2x : Pos1x;
            int MaxX = Pos1x > Pos2x ? Pos1x : Pos2x;
            int MinY = Pos1y > Pos2y ? Pos2y : Pos1y;
            int MaxY = Pos1y > Pos2y ? Pos1y : Pos2y;
            int MinZ = Pos1z > Pos2z ? Pos2z : Pos1z;
            int MaxZ = Pos1z > Pos2z ? Pos1z : Pos2z;

            // Each span is the plain coordinate difference, so corners at x 10 and x 12 report 2
            // while the loops below cover three columns; the fourth message is the product of the
            // three spans.
            if (Pos1x > Pos2x) RGWidth = Pos1x - Pos2x; else {
              RGWidth = Pos2x - Pos1x;
            }
            if (Pos1y > Pos2y) RGHeight = Pos1y - Pos2y; else {
              RGHeight = Pos2y - Pos1y;
            }
            if (Pos1z > Pos2z) RGLength = Pos1z - Pos2z; else {
              RGLength = Pos2z - Pos1z;
            }

            player.sendMessage("Ширина: " + RGWidth + " блоков");
            player.sendMessage("Высота: " + RGHeight + " блоков");
            player.sendMessage("Длина: " + RGLength + " блоков");
            player.sendMessage("Площадь: " + RGWidth * RGHeight * RGLength + " блоков");

            // Counts spawn points found in the copy. Numbering restarts at 1 on every reset, so
            // the spawnN and playerN entries overwrite those from earlier runs.
            int beacons = 0;

            // Copy the source region 5000 blocks along X
            for (int x = MaxX; x >= MinX; x--)
              for (int y = MaxY; y >= MinY; y--)
                for (int z = MaxZ; z >= MinZ; z--)
                {
                  // Copies the type id and data of each source block to the same y and z at x +
                  // 5000, with physics applied. The source region is only read, so the map can be
                  // rebuilt from it again; for MinX 10 and MaxX 40 the copy fills x 5010 to 5040.
                  player.getWorld().getBlockAt(x + 5000, y, z).setTypeIdAndData(player.getWorld().getBlockAt(x, y, z).getTypeId(), player.getWorld().getBlockAt(x, y, z).getData(), true);
                }
            // In the copy: fill chests and turn beacons into spawn cages
            for (int x = MaxX + 5000; x >= MinX + 5000; x--) {
              for (int y = MaxY; y >= MinY; y--) {
                for (int z = MaxZ; z >= MinZ; z--) {
                  // Each chest in the copy is emptied and refilled; its state is fetched per
                  // block, so every chest gets its own random draws.
                  if (player.getWorld().getBlockAt(x, y, z).getType() == Material.CHEST) {
                    Chest ChestState = (Chest)player.getWorld().getBlockAt(x, y, z).getState();
                    Inventory ChestInventory = ChestState.getInventory();
                    ChestInventory.clear();
                    // For item entries 1 to items.size, a draw from 0 to 99 places the item when
                    // it is at or below that item's percentage, in a random slot from 0 to 24.
                    // With percentage 30, draws 0 to 30 pass, which is 31 of 100 outcomes. A later
                    // item drawing the same slot replaces the earlier one, and an items.size of 0
                    // or a missing one leaves the chest empty.
                    for (int chestx = 1; chestx <= this.main.chestsConfig.getInt("items.size"); chestx++) {
                      Random generator = new Random();
                      int percentage = generator.nextInt(100);
                      int slot = generator.nextInt(25);
                      if (percentage <= this.main.chestsConfig.getInt("items.item" + chestx + ".percentage")) {
                        // The item is built from a numeric id and an amount read from
                        // chestsConfig, using the id-based ItemStack constructor.
                        ChestInventory.setItem(slot, new ItemStack(this.main.chestsConfig.getInt("items.item" + chestx + ".id"), this.main.chestsConfig.getInt("items.item" + chestx + ".amount")));
                      }
                    }
                  }
                  // Each beacon becomes spawn number beacons, stored with its x and z, with y + 1
                  // so the point is one block above the cage floor, and with a player slot set to
                  // none. If at least one beacon is found, players.count ends as the total; if
                  // none is found, it keeps its previous value.
                  if (player.getWorld().getBlockAt(x, y, z).getType() == Material.BEACON) {
                    beacons++;
                    this.main.mapsConfig.set("maps." + args[1] + ".players.count", beacons);
                    this.main.mapsConfig.set("maps." + args[1] + ".players.spawn" + beacons + ".x", x);
                    this.main.mapsConfig.set("maps." + args[1] + ".players.spawn" + beacons + ".y", y + 1);
                    this.main.mapsConfig.set("maps." + args[1] + ".players.spawn" + beacons + ".z", z);
                    this.main.mapsConfig.set("maps." + args[1] + ".players.player" + beacons, "none");
                    this.main.saveAll();

                    // The beacon and its eight neighbours become a 3 by 3 glass floor at height y.
                    // These writes happen while the scan is still running, so a beacon inside the
                    // cage that comes later in scan order (lower x, or the same x and y with a
                    // lower z) becomes glass before it is reached and is not counted.
                    player.getWorld().getBlockAt(x, y, z).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x + 1, y, z).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x - 1, y, z).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x, y, z + 1).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x, y, z - 1).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x + 1, y, z - 1).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x + 1, y, z + 1).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x - 1, y, z - 1).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x - 1, y, z + 1).setType(Material.GLASS);

                    // Walls at y + 1 and y + 2 have thin glass at the four corners and full glass
                    // at the four edge middles, leaving the centre column at x, z untouched as the
                    // space the stored spawn lies in.
                    player.getWorld().getBlockAt(x + 1, y + 1, z - 1).setType(Material.THIN_GLASS);
                    player.getWorld().getBlockAt(x + 1, y + 1, z + 1).setType(Material.THIN_GLASS);
                    player.getWorld().getBlockAt(x - 1, y + 1, z - 1).setType(Material.THIN_GLASS);
                    player.getWorld().getBlockAt(x - 1, y + 1, z + 1).setType(Material.THIN_GLASS);
                    player.getWorld().getBlockAt(x + 1, y + 2, z - 1).setType(Material.THIN_GLASS);
                    player.getWorld().getBlockAt(x + 1, y + 2, z + 1).setType(Material.THIN_GLASS);
                    player.getWorld().getBlockAt(x - 1, y + 2, z - 1).setType(Material.THIN_GLASS);
                    player.getWorld().getBlockAt(x - 1, y + 2, z + 1).setType(Material.THIN_GLASS);

                    player.getWorld().getBlockAt(x + 1, y + 1, z).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x - 1, y + 1, z).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x, y + 1, z + 1).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x, y + 1, z - 1).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x + 1, y + 2, z).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x - 1, y + 2, z).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x, y + 2, z + 1).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x, y + 2, z - 1).setType(Material.GLASS);

                    // A 3 by 3 glass roof at y + 3 closes the cage, which is 3 wide and 4 high
                    // counting floor and roof.
                    player.getWorld().getBlockAt(x, y + 3, z).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x + 1, y + 3, z).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x - 1, y + 3, z).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x, y + 3, z + 1).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x, y + 3, z - 1).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x + 1, y + 3, z - 1).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x + 1, y + 3, z + 1).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x - 1, y + 3, z - 1).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x - 1, y + 3, z + 1).setType(Material.GLASS);
                  }
                }
              }
            }
            // All the block work above runs within this one call, and the success reply is sent
            // only after both passes are done.
            if (this.main.langConfig.contains("language.map_reset_success")) {
              sender.sendMessage(this.main.langConfig.getString("language.map_reset_success")); } else {
              this.main.getConfig().options().copyDefaults(true);
              sender.sendMessage("§a§oКарта успешно восстановлена!");
              this.main.langConfig.set("language.map_reset_success", "§a§oКарта успешно восстановлена!");
              this.main.saveAll();
            }
          }
          // The bare keyword shows usage; this check and the two-argument branch exclude each
          // other, so at most one of them replies.
          if (args.length == 1) {
            if (this.main.langConfig.contains("language.reset_usage")) {
              sender.sendMessage(this.main.langConfig.getString("language.reset_usage"));
            } else {
              this.main.getConfig().options().copyDefaults(true);
              sender.sendMessage("§7[§cИспользование§7]:§f /sws reset §o<Название>");
              this.main.langConfig.set("language.reset_usage", "§7[§cИспользование§7]:§f /sws reset §o<Название>");
              this.main.saveAll();
            }
          }
        }
        else if (this.main.langConfig.contains("language.permission_need")) {
          sender.sendMessage(this.main.langConfig.getString("language.permission_need")); } else {
          this.main.getConfig().options().copyDefaults(true);
          sender.sendMessage("§cУ вас недостаточно прав!");
          this.main.langConfig.set("language.permission_need", "§cУ вас недостаточно прав!");
          this.main.saveAll();
        }
        return false;
      }

      // edit moves the admin into the map's source region, the template that reset and createhere
      // copy from.
      if (args[0].contains("edit")) {
        if (sender instanceof Player && sender.hasPermission("skywars.admin")) {
          Player player = (Player)sender;
          if (args.length == 2) {
            if (!this.main.mapsConfig.contains("maps." + args[1])) {
              if (this.main.langConfig.contains("language.unknown_map")) {
                sender.sendMessage(this.main.langConfig.getString("language.unknown_map"));
              } else {
                this.main.getConfig().options().copyDefaults(true);
                sender.sendMessage("§cТакой карты не существует");
                this.main.langConfig.set("language.unknown_map", "§cТакой карты не существует");
                this.main.saveAll();
              }
              return false;
            }
            Bukkit.createWorld(new WorldCreator(this.main.mapsConfig.getString("maps." + args[1] + ".general.world")));

            World mapw = this.main.getServer().getWorld(this.main.mapsConfig.getString("maps." + args[1] + ".general.world"));
            // The destination is the stored pos2 corner, given as whole-number coordinates, so the
            // player lands at that block's corner inside the source region rather than in the x +
            // 5000 copy.
            player.teleport(new Location(mapw, this.main.mapsConfig.getDouble("maps." + args[1] + ".general.source.pos2.x"), this.main.mapsConfig.getDouble("maps." + args[1] + ".general.source.pos2.y"), this.main.mapsConfig.getDouble("maps." + args[1] + ".general.source.pos2.z")));

            // Creative mode and flight are set for building; nothing in this branch restores the
            // previous game mode.
            player.setGameMode(GameMode.CREATIVE);
            player.setAllowFlight(true);
            player.setFlying(true);

            if (this.main.langConfig.contains("language.teleporting")) {
              sender.sendMessage(this.main.langConfig.getString("language.teleporting")); } else {
              this.main.getConfig().options().copyDefaults(true);
              sender.sendMessage("§fТелепортация...");
              this.main.langConfig.set("language.teleporting", "§fТелепортация...");
              this.main.saveAll();
            }
          }
          if (args.length == 1) {
            if (this.main.langConfig.contains("language.map_edit_usage")) {
              sender.sendMessage(this.main.langConfig.getString("language.map_edit_usage"));
            } else {
              this.main.getConfig().options().copyDefaults(true);
              sender.sendMessage("§7[§cИспользование§7]:§f /sws edit §o<Название>");
              this.main.langConfig.set("language.map_edit_usage", "§7[§cИспользование§7]:§f /sws edit §o<Название>");
              this.main.saveAll();
            }
          }
        }
        else if (this.main.langConfig.contains("language.permission_need")) {
          sender.sendMessage(this.main.langConfig.getString("language.permission_need")); } else {
          this.main.getConfig().options().copyDefaults(true);
          sender.sendMessage("§cУ вас недостаточно прав!");
          this.main.langConfig.set("language.permission_need", "§cУ вас недостаточно прав!");
          this.main.saveAll();
        }
        return false;
      }

      // pos1 and pos2 record the sender's floored block position in dataConfig, keyed by player
      // name, as the corners that createhere later reads. No world is stored, so createhere treats
      // them as coordinates in whatever world the player is in when it runs.
      if (args[0].contains("pos1")) {
        if (sender instanceof Player && sender.hasPermission("skywars.admin")) {
          Player player = (Player)sender;
          // Only the bare keyword records the corner; with more arguments nothing is written or
          // sent.
          if (args.length == 1) {
            this.main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".pos1.x", player.getLocation().getBlockX());
            this.main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".pos1.y", player.getLocation().getBlockY());
            this.main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".pos1.z", player.getLocation().getBlockZ());
            this.main.saveAll();
            if (this.main.langConfig.contains("language.pos1")) {
              sender.sendMessage(this.main.langConfig.getString("language.pos1")); } else {
              this.main.getConfig().options().copyDefaults(true);
              sender.sendMessage("§a§oТочка 1 установлена");
              this.main.langConfig.set("language.pos1", "§a§oТочка 1 установлена");
              this.main.saveAll();
            }
          }
        }
        else if (this.main.langConfig.contains("language.permission_need")) {
          sender.sendMessage(this.main.langConfig.getString("language.permission_need")); } else {
          this.main.getConfig().options().copyDefaults(true);
          sender.sendMessage("§cУ вас недостаточно прав!");
          this.main.langConfig.set("language.permission_need", "§cУ вас недостаточно прав!");
          this.main.saveAll();
        }
        return false;
      }

      // Works the same as pos1 for the second corner; the corners may be marked in any order
      // because reset and createhere sort each axis.
      if (args[0].contains("pos2")) {
        if (sender instanceof Player && sender.hasPermission("skywars.admin")) {
          Player player = (Player)sender;
          if (args.length == 1) {
            this.main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".pos2.x", player.getLocation().getBlockX());
            this.main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".pos2.y", player.getLocation().getBlockY());
            this.main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".pos2.z", player.getLocation().getBlockZ());
            this.main.saveAll();
            if (this.main.langConfig.contains("language.pos2")) {
              sender.sendMessage(this.main.langConfig.getString("language.pos2")); } else {
              this.main.getConfig().options().copyDefaults(true);
              sender.sendMessage("§a§oТочка 2 установлена");
              this.main.langConfig.set("language.pos2", "§a§oТочка 2 установлена");
              this.main.saveAll();
            }
          }
        }
        else if (this.main.langConfig.contains("language.permission_need")) {
          sender.sendMessage(this.main.langConfig.getString("language.permission_need")); } else {
          this.main.getConfig().options().copyDefaults(true);
          sender.sendMessage("§cУ вас недостаточно прав!");
          this.main.langConfig.set("language.permission_need", "§cУ вас недостаточно прав!");
          this.main.saveAll();
        }
        return false;
      }

      // regspawn rescans for beacons around the player without copying or changing any block,
      // storing each one as a spawn of the named map; it takes a name and a whole-number radius.
      if (args[0].contains("regspawn")) {
        if (sender instanceof Player && sender.hasPermission("skywars.admin")) {
          Player player = (Player)sender;
          // The radius must be all digits, so a sign or a minus sends the call to the usage
          // branch; a digit string beyond int range passes the regex but throws in parseInt.
          if (args.length == 3 && args[2].matches("[0-9]+")) {
            if (!this.main.mapsConfig.contains("maps." + args[1])) {
              if (this.main.langConfig.contains("language.unknown_map")) {
                sender.sendMessage(this.main.langConfig.getString("language.unknown_map"));
              } else {
                this.main.getConfig().options().copyDefaults(true);
                sender.sendMessage("§cТакой карты не существует");
                this.main.langConfig.set("language.unknown_map", "§cТакой карты не существует");
                this.main.saveAll();
              }
              return false;
            }
            if (this.main.langConfig.contains("language.regsp")) {
              sender.sendMessage(this.main.langConfig.getString("language.regsp")); } else {
              this.main.getConfig().options().copyDefaults(true);
              sender.sendMessage("§fЗапись в конфигурацию: Обрнаружение маяков... пожалуйста подождите...");
              this.main.langConfig.set("language.regsp", "§fЗапись в конфигурацию: Обрнаружение маяков... пожалуйста подождите...");
              this.main.saveAll();
            }
            // Scans a cube of side 2r + 1 centred on the player's block in the player's current
            // world, x then z then y, each from high to low: radius 2 checks 5 × 5 × 5 = 125
            // blocks. The radius and the player's position are read again in every loop test.
            int beacons = 0;
            for (int x = player.getLocation().getBlockX() + Integer.parseInt(args[2]); x >= player.getLocation().getBlockX() - Integer.parseInt(args[2]); x--)
              for (int z = player.getLocation().getBlockZ() + Integer.parseInt(args[2]); z >= player.getLocation().getBlockZ() - Integer.parseInt(args[2]); z--)
                for (int y = player.getLocation().getBlockY() + Integer.parseInt(args[2]); y >= player.getLocation().getBlockY() - Integer.parseInt(args[2]); y--)
                  if (player.getWorld().getBlockAt(x, y, z).getType() == Material.BEACON) {
                    // Beacons are numbered from 1 in scan order and saved one at a time, as in the
                    // reset pass but without cages. Spawn entries numbered above the new total
                    // from an earlier run remain in mapsConfig.
                    beacons++;
                    this.main.mapsConfig.set("maps." + args[1] + ".players.count", beacons);
                    this.main.mapsConfig.set("maps." + args[1] + ".players.spawn" + beacons + ".x", x);
                    this.main.mapsConfig.set("maps." + args[1] + ".players.spawn" + beacons + ".y", y + 1);
                    this.main.mapsConfig.set("maps." + args[1] + ".players.spawn" + beacons + ".z", z);
                    this.main.mapsConfig.set("maps." + args[1] + ".players.player" + beacons, "none");
                    this.main.saveAll();
                  }
            if (this.main.langConfig.contains("language.regsp_success")) {
              // The stored text may contain <count>, which is replaced with the number found; the
              // fallback is stored with the placeholder, so later replies show the real number.
              sender.sendMessage(this.main.langConfig.getString("language.regsp_success").replace("<count>", String.valueOf(beacons))); } else {
              this.main.getConfig().options().copyDefaults(true);
              sender.sendMessage("§fЗапись окончена! Найдено " + beacons + " маяка.");
              this.main.langConfig.set("language.regsp_success", "§fЗапись окончена! Найдено <count> маяка.");
              this.main.saveAll();
            }
          }
          // Usage is shown for the bare keyword or for a non-numeric radius; two arguments, or
          // more than three, get no reply from this branch.
          if (args.length == 1 || args.length == 3 && !args[2].matches("[0-9]+")) {
            if (this.main.langConfig.contains("language.regsp_usage")) {
              sender.sendMessage(this.main.langConfig.getString("language.regsp_usage"));
            } else {
              this.main.getConfig().options().copyDefaults(true);
              sender.sendMessage("§7[§cИспользование§7]:§f /sws regspawn §o<Название> <Радиус>");
              this.main.langConfig.set("language.regsp_usage", "§7[§cИспользование§7]:§f /sws regspawn §o<Название> <Радиус>");
              this.main.saveAll();
            }
          }
        }
        else if (this.main.langConfig.contains("language.permission_need")) {
          sender.sendMessage(this.main.langConfig.getString("language.permission_need")); } else {
          this.main.getConfig().options().copyDefaults(true);
          sender.sendMessage("§cУ вас недостаточно прав!");
          this.main.langConfig.set("language.permission_need", "§cУ вас недостаточно прав!");
          this.main.saveAll();
        }
        return false;
      }

      // remove checks only the permission, so the console can delete maps too.
      if (args[0].contains("remove")) {
        if (sender.hasPermission("skywars.admin")) {
          if (args.length == 1) {
            if (this.main.langConfig.contains("language.remove_usage")) {
              sender.sendMessage(this.main.langConfig.getString("language.remove_usage"));
            } else {
              this.main.getConfig().options().copyDefaults(true);
              sender.sendMessage("§7[§cИспользование§7]:§f /sws remove §o<Название>");
              this.main.langConfig.set("language.remove_usage", "§7[§cИспользование§7]:§f /sws remove §o<Название>");
              this.main.saveAll();
            }
          }
          if (args.length == 2) {
            if (!this.main.mapsConfig.contains("maps." + args[1])) {
              if (this.main.langConfig.contains("language.unknown_map")) {
                sender.sendMessage(this.main.langConfig.getString("language.unknown_map"));
              } else {
                this.main.getConfig().options().copyDefaults(true);
                sender.sendMessage("§cТакой карты не существует!");
                this.main.langConfig.set("language.unknown_map", "§cТакой карты не существует!!");
                this.main.saveAll();
              }
              return false;
            }
            if (this.main.langConfig.contains("language.map_remove_success")) {
              sender.sendMessage(this.main.langConfig.getString("language.map_remove_success")); } else {
              this.main.getConfig().options().copyDefaults(true);
              sender.sendMessage("§aКарта успешно удалена!");
              this.main.langConfig.set("language.map_remove_success", "§aКарта успешно удалена!");
              this.main.saveAll();
            }
            // The success reply goes out before this delete. Setting the path to null removes the
            // whole maps.<name> subtree, which is then saved; the general.autojoin entries that
            // createhere wrote are left as they are.
            this.main.mapsConfig.set("maps." + args[1], null);
            this.main.saveAll();
          }
        }
        else if (this.main.langConfig.contains("language.permission_need")) {
          sender.sendMessage(this.main.langConfig.getString("language.permission_need")); } else {
          this.main.getConfig().options().copyDefaults(true);
          sender.sendMessage("§cУ вас недостаточно прав!");
          this.main.langConfig.set("language.permission_need", "§cУ вас недостаточно прав!");
          this.main.saveAll();
        }
        return false;
      }

      // createhere registers a new map named by args[1] from the player's current spot, the
      // player's world and the saved pos1 and pos2 corners, then builds the playable copy the same
      // way reset does.
      if (args[0].contains("createhere")) {
        if (sender instanceof Player && sender.hasPermission("skywars.admin")) {
          Player player = (Player)sender;
          if (args.length == 2) {
            // An existing name is refused, so the settings of an existing map are never
            // overwritten here.
            if (this.main.mapsConfig.contains("maps." + args[1])) {
              if (this.main.langConfig.contains("language.map_exist")) {
                sender.sendMessage(this.main.langConfig.getString("language.map_exist"));
              } else {
                this.main.getConfig().options().copyDefaults(true);
                sender.sendMessage("§cТакая карта уже существует");
                this.main.langConfig.set("language.map_exist", "§cТакая карта уже существует");
                this.main.saveAll();
              }
              return false;
            }
            // The player's floored block position becomes the map's location, where reset later
            // teleports the admin.
            this.main.mapsConfig.set("maps." + args[1] + ".location.x", player.getLocation().getBlockX());
            this.main.mapsConfig.set("maps." + args[1] + ".location.y", player.getLocation().getBlockY());
            this.main.mapsConfig.set("maps." + args[1] + ".location.z", player.getLocation().getBlockZ());
            // The corners are copied from dataConfig as raw objects. If the player never set one,
            // get returns null and setting null leaves that key absent, so it reads as 0 wherever
            // getInt is used.
            this.main.mapsConfig.set("maps." + args[1] + ".general.source.pos1.x", this.main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".pos1.x"));
            this.main.mapsConfig.set("maps." + args[1] + ".general.source.pos1.y", this.main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".pos1.y"));
            this.main.mapsConfig.set("maps." + args[1] + ".general.source.pos1.z", this.main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".pos1.z"));
            this.main.mapsConfig.set("maps." + args[1] + ".general.source.pos2.x", this.main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".pos2.x"));
            this.main.mapsConfig.set("maps." + args[1] + ".general.source.pos2.y", this.main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".pos2.y"));
            this.main.mapsConfig.set("maps." + args[1] + ".general.source.pos2.z", this.main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".pos2.z"));
            // The map's world is the player's current world, which reset and edit later load by
            // this name; players.online, general.started and events.chest_refill start at 0, 0 and
            // false.
            this.main.mapsConfig.set("maps." + args[1] + ".general.world", player.getLocation().getWorld().getName());
            this.main.mapsConfig.set("maps." + args[1] + ".players.online", 0);
            this.main.mapsConfig.set("maps." + args[1] + ".general.started", 0);
            this.main.mapsConfig.set("maps." + args[1] + ".events.chest_refill", false);
            // The autojoin count is raised and saved first, and the new count then names the list
            // slot: a count of 2 becomes 3, and the map name is stored as
            // general.autojoin.maps.map3.
            this.main.getConfig().set("general.autojoin.maps.count", this.main.getConfig().getInt("general.autojoin.maps.count") + 1);
            this.main.saveAll();

            this.main.getConfig().set("general.autojoin.maps.map" + this.main.getConfig().getInt("general.autojoin.maps.count"), args[1]);
            this.main.saveAll();

            int RGWidth = 0;
            int RGHeight = 0;
            int RGLength = 0;
            // The build reads the corners from dataConfig again rather than from the mapsConfig
            // copy just written; missing values read as 0 in both places.
            int Pos1x = this.main.dataConfig.getInt("miccelaneous.playerdata." + player.getName() + ".pos1.x");
            int Pos1y = this.main.dataConfig.getInt("miccelaneous.playerdata." + player.getName() + ".pos1.y");
            int Pos1z = this.main.dataConfig.getInt("miccelaneous.playerdata." + player.getName() + ".pos1.z");
            int Pos2x = this.main.dataConfig.getInt("miccelaneous.playerdata." + player.getName() + ".pos2.x");
            int Pos2y = this.main.dataConfig.getInt("miccelaneous.playerdata." + player.getName() + ".pos2.y");
            int Pos2z = this.main.dataConfig.getInt("miccelaneous.playerdata." + player.getName() + ".pos2.z");

            int MinX = Pos1x > Pos2x ? Pos2x : Pos1x;
            int MaxX = Pos1x > Pos2x ? Pos1x : Pos2x;
            int MinY = Pos1y > Pos2y ? Pos2y : Pos1y;
            int MaxY = Pos1y > Pos2y ? Pos1y : Pos2y;
            int MinZ = Pos1z > Pos2z ? Pos2z : Pos1z;
            int MaxZ = Pos1z > Pos2z ? Pos1z : Pos2z;

            if (Pos1x > Pos2x) RGWidth = Pos1x - Pos2x; else {
              RGWidth = Pos2x - Pos1x;
            }
            if (Pos1y > Pos2y) RGHeight = Pos1y - Pos2y; else {
              RGHeight = Pos2y - Pos1y;
            }
            if (Pos1z > Pos2z) RGLength = Pos1z - Pos2z; else {
              RGLength = Pos2z - Pos1z;
            }

            player.sendMessage("Ширина: " + RGWidth + " блоков");
            player.sendMessage("Высота: " + RGHeight + " блоков");
            player.sendMessage("Длина: " + RGLength + " блоков");
            player.sendMessage("Площадь: " + RGWidth * RGHeight * RGLength + " блоков");

            int beacons = 0;

            // Copy the source region 5000 blocks along X
            for (int x = MaxX; x >= MinX; x--)
              for (int y = MaxY; y >= MinY; y--)
                for (int z = MaxZ; z >= MinZ; z--)
                {
                  // From here the steps match reset: report the spans, copy the region to x +
                  // 5000, then fill the chests and cage the beacons in the copy.
                  player.getWorld().getBlockAt(x + 5000, y, z).setTypeIdAndData(player.getWorld().getBlockAt(x, y, z).getTypeId(), player.getWorld().getBlockAt(x, y, z).getData(), true);
                }
            // In the copy: fill chests and turn beacons into spawn cages
            for (int x = MaxX + 5000; x >= MinX + 5000; x--) {
              for (int y = MaxY; y >= MinY; y--) {
                for (int z = MaxZ; z >= MinZ; z--) {
                  if (player.getWorld().getBlockAt(x, y, z).getType() == Material.CHEST) {
                    Chest ChestState = (Chest)player.getWorld().getBlockAt(x, y, z).getState();
                    Inventory ChestInventory = ChestState.getInventory();
                    ChestInventory.clear();
                    for (int chestx = 1; chestx <= this.main.chestsConfig.getInt("items.size"); chestx++) {
                      Random generator = new Random();
                      int percentage = generator.nextInt(100);
                      int slot = generator.nextInt(25);
                      if (percentage <= this.main.chestsConfig.getInt("items.item" + chestx + ".percentage")) {
                        ChestInventory.setItem(slot, new ItemStack(this.main.chestsConfig.getInt("items.item" + chestx + ".id"), this.main.chestsConfig.getInt("items.item" + chestx + ".amount")));
                      }
                    }
                  }
                  // Spawns found here start the new map's players list; if the region holds no
                  // beacon, players.count is never written for this map.
                  if (player.getWorld().getBlockAt(x, y, z).getType() == Material.BEACON) {
                    beacons++;
                    this.main.mapsConfig.set("maps." + args[1] + ".players.count", beacons);
                    this.main.mapsConfig.set("maps." + args[1] + ".players.spawn" + beacons + ".x", x);
                    this.main.mapsConfig.set("maps." + args[1] + ".players.spawn" + beacons + ".y", y + 1);
                    this.main.mapsConfig.set("maps." + args[1] + ".players.spawn" + beacons + ".z", z);
                    this.main.mapsConfig.set("maps." + args[1] + ".players.player" + beacons, "none");
                    this.main.saveAll();

                    player.getWorld().getBlockAt(x, y, z).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x + 1, y, z).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x - 1, y, z).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x, y, z + 1).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x, y, z - 1).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x + 1, y, z - 1).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x + 1, y, z + 1).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x - 1, y, z - 1).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x - 1, y, z + 1).setType(Material.GLASS);

                    player.getWorld().getBlockAt(x + 1, y + 1, z - 1).setType(Material.THIN_GLASS);
                    player.getWorld().getBlockAt(x + 1, y + 1, z + 1).setType(Material.THIN_GLASS);
                    player.getWorld().getBlockAt(x - 1, y + 1, z - 1).setType(Material.THIN_GLASS);
                    player.getWorld().getBlockAt(x - 1, y + 1, z + 1).setType(Material.THIN_GLASS);
                    player.getWorld().getBlockAt(x + 1, y + 2, z - 1).setType(Material.THIN_GLASS);
                    player.getWorld().getBlockAt(x + 1, y + 2, z + 1).setType(Material.THIN_GLASS);
                    player.getWorld().getBlockAt(x - 1, y + 2, z - 1).setType(Material.THIN_GLASS);
                    player.getWorld().getBlockAt(x - 1, y + 2, z + 1).setType(Material.THIN_GLASS);

                    player.getWorld().getBlockAt(x + 1, y + 1, z).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x - 1, y + 1, z).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x, y + 1, z + 1).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x, y + 1, z - 1).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x + 1, y + 2, z).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x - 1, y + 2, z).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x, y + 2, z + 1).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x, y + 2, z - 1).setType(Material.GLASS);

                    player.getWorld().getBlockAt(x, y + 3, z).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x + 1, y + 3, z).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x - 1, y + 3, z).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x, y + 3, z + 1).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x, y + 3, z - 1).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x + 1, y + 3, z - 1).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x + 1, y + 3, z + 1).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x - 1, y + 3, z - 1).setType(Material.GLASS);
                    player.getWorld().getBlockAt(x - 1, y + 3, z + 1).setType(Material.GLASS);
                  }
                }
              }
            }
            // The fallback stored under map_create_success is only the first sentence of the text
            // sent now, so later calls that read the stored text leave out the regspawn hint.
            if (this.main.langConfig.contains("language.map_create_success")) {
              sender.sendMessage(this.main.langConfig.getString("language.map_create_success")); } else {
              this.main.getConfig().options().copyDefaults(true);
              sender.sendMessage("§a§oНовая карта успешно создана! §fНапишите /sw regspawn, чтобы установить спавн на маяках.");
              this.main.langConfig.set("language.map_create_success", "§a§oНовая карта успешно создана!");
              this.main.saveAll();
            }
          }
          // The bare keyword shows usage, and nothing is registered.
          if (args.length == 1) {
            if (this.main.langConfig.contains("language.createhere_usage")) {
              sender.sendMessage(this.main.langConfig.getString("language.createhere_usage"));
            } else {
              this.main.getConfig().options().copyDefaults(true);
              sender.sendMessage("§7[§cИспользование§7]:§f /sws createhere §o<Название>");
              this.main.langConfig.set("language.createhere_usage", "§7[§cИспользование§7]:§f /sws createhere §o<Название>");
              this.main.saveAll();
            }
          }
        }
        else if (this.main.langConfig.contains("language.permission_need")) {
          sender.sendMessage(this.main.langConfig.getString("language.permission_need")); } else {
          this.main.getConfig().options().copyDefaults(true);
          sender.sendMessage("§cУ вас недостаточно прав!");
          this.main.langConfig.set("language.permission_need", "§cУ вас недостаточно прав!");
          this.main.saveAll();
        }
        return false;
      }
    }

    // Reached by any command other than sws and by a sws subcommand that matched none of the
    // tests; the plugin handler's result becomes this executor's result.
    return this.main.onCommand(sender, command, label, args);
  }
}

/*
 * Runs when a player joins. It first fills in any missing per-player entries under
 * miccelaneous.playerdata.<name> in dataConfig with starting values, calling saveAll after each
 * one it writes, so the other listeners can read them. Then, if emergency_quit is set, as
 * PlayerQuit does when someone leaves mid-arena, it loads the configured lobby world and teleports
 * the player to the lobby coordinates. It resets game mode, flight, health and food, empties the
 * inventory, refills it from the copy kept under inventories.<name>, and finally clears the flag.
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
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerJoin implements Listener{
	/**
	 * Shared plugin instance; every config read or write here goes through it.
	 */
	private MainClass main;
	public PlayerJoin(MainClass instance) {
		main = instance;
	}
	
	/**
	 * Defaults are written before the flag is read, so a first-time player has every entry by the
	 * time the restore check runs.
	 */
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e){
		// Проверяем, существует ли запись current_arena
		if(main.dataConfig.contains("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.current_arena") == false){
			main.getConfig().options().copyDefaults(true);
			// Only missing keys are written, so existing values survive a rejoin; none is the
			// value that PlayerDeath, PlayerQuit and LocalChat read as not in an arena.
			main.dataConfig.set("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.current_arena", "none");
			main.saveAll();
		}
		// Проверяем, существует ли запись economy.money
		if(main.dataConfig.contains("miccelaneous.playerdata." + e.getPlayer().getName() + ".economy.money") == false){
			main.getConfig().options().copyDefaults(true);
			// Starting at zero gives PlayerQuit a known base when it adds the reward and one more
			// win or play.
			main.dataConfig.set("miccelaneous.playerdata." + e.getPlayer().getName() + ".economy.money", 0);
			main.saveAll();
		}
		// Проверяем, существует ли запись stats.wins
		if(main.dataConfig.contains("miccelaneous.playerdata." + e.getPlayer().getName() + ".stats.wins") == false){
			main.getConfig().options().copyDefaults(true);
			main.dataConfig.set("miccelaneous.playerdata." + e.getPlayer().getName() + ".stats.wins", 0);
			main.saveAll();
		}
		// Проверяем, существует ли запись stats.loses
		if(main.dataConfig.contains("miccelaneous.playerdata." + e.getPlayer().getName() + ".stats.loses") == false){
			main.getConfig().options().copyDefaults(true);
			main.dataConfig.set("miccelaneous.playerdata." + e.getPlayer().getName() + ".stats.loses", 0);
			main.saveAll();
		}
		// Проверяем, существует ли запись stats.plays
		if(main.dataConfig.contains("miccelaneous.playerdata." + e.getPlayer().getName() + ".stats.plays") == false){
			main.getConfig().options().copyDefaults(true);
			main.dataConfig.set("miccelaneous.playerdata." + e.getPlayer().getName() + ".stats.plays", 0);
			main.saveAll();
		}
		// Проверяем, существует ли запись emergency_quit
		if(main.dataConfig.contains("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.emergency_quit") == false){
			main.getConfig().options().copyDefaults(true);
			// A new player starts with the flag off, so the restore block below is skipped for
			// them.
			main.dataConfig.set("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.emergency_quit", false);
			main.saveAll();
		}
                // Проверяем, существует ли запись spectator
		if(main.dataConfig.contains("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.spectator") == false){
			main.getConfig().options().copyDefaults(true);
			// LocalChat reads this flag to decide whether the player may chat.
			main.dataConfig.set("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.spectator", false);
			main.saveAll();
		}
		// Проверяем, вышел ли игрок экстренно
		if(main.dataConfig.getBoolean("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.emergency_quit") == true){
			// Так как вышел экстренно - телепортируем на лобби
			// Загружаем мир
			Bukkit.createWorld(new WorldCreator(main.getConfig().getString("general.lobbyspawn.world")));

			// Задаем мир лобби
			World lobbyw = main.getServer().getWorld(main.getConfig().getString("general.lobbyspawn.world"));

			// Телепортируем
			e.getPlayer().teleport(new Location(lobbyw, 
					main.getConfig().getDouble("general.lobbyspawn.x"), 
					main.getConfig().getDouble("general.lobbyspawn.y"), 
					main.getConfig().getDouble("general.lobbyspawn.z")));
			
			// Выставляем игроку режим выживания.
			e.getPlayer().setGameMode(GameMode.SURVIVAL);
			// Очищаем игроку инвентарь
			e.getPlayer().getInventory().clear();
			// Armor is emptied too; the saved armor set further down then replaces it.
			e.getPlayer().getInventory().setArmorContents(null);
			// Ставим игроку запрет на полеты
			e.getPlayer().setAllowFlight(false);
			// Запрещаем полеты
			e.getPlayer().setFlying(false);
			// Восстанавливаем игроку здоровье
			e.getPlayer().setHealth(e.getPlayer().getHealthScale());
			// Восполняем игроку сытость
			e.getPlayer().setFoodLevel(20);
			
			// Выдаем игроку обратно его инвентарь и другие статы
            
            for(int x = 0; x < 36; x++){
                // Slots 0 to 35 are restored one at a time from keys such as
                // inventories.Steve.slot5 for x = 5; a missing key gives null, which leaves that
                // slot empty.
                ItemStack itemstack = main.dataConfig.getItemStack("inventories." + e.getPlayer().getName() + ".slot" + x);
                e.getPlayer().getInventory().setItem(x, itemstack);
            }
            // Armor comes from four fixed keys under inventories.<name>.armor; as with the slots,
            // a missing piece comes back null and that slot stays empty.
            ItemStack helmet = main.dataConfig.getItemStack("inventories." + e.getPlayer().getName() + ".armor.helmet");
            ItemStack chestplate = main.dataConfig.getItemStack("inventories." + e.getPlayer().getName() + ".armor.chestplate");
            ItemStack leggings = main.dataConfig.getItemStack("inventories." + e.getPlayer().getName() + ".armor.leggings");
            ItemStack boots = main.dataConfig.getItemStack("inventories." + e.getPlayer().getName() + ".armor.boots");
            e.getPlayer().getInventory().setHelmet(helmet);
            e.getPlayer().getInventory().setChestplate(chestplate);
            e.getPlayer().getInventory().setLeggings(leggings);
            e.getPlayer().getInventory().setBoots(boots);
			
			// Возвращаем переключатель в исходное положение

			main.dataConfig.set("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.emergency_quit", false);
		}
	}
}

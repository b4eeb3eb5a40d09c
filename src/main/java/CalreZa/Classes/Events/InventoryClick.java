/*
 * Handles clicks in any inventory and turns clicks on kit items into purchases. The clicked item's
 * display name is checked against each kit name built in Interact. On a match the click is
 * cancelled, so the item stays where it is. If the player's stored money covers the price, Pay
 * deducts it, the inventory is emptied, the menu closes and Give adds the kit's items. Without
 * enough money nothing changes and the menu stays open.
 */
package CalreZa.Classes.Events;

import CalreZa.Classes.MainClass;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class InventoryClick implements Listener {
	
	private MainClass main;
	
	public InventoryClick(MainClass main) {
		this.main = main;
	}
	/**
	 * Reads and rewrites the balance under economy.money, so 250 minus 90 stores 160; only the
	 * in-memory data config changes here and nothing is saved.
	 */
	public void Pay(HumanEntity player, int sum) {
		main.dataConfig.set("miccelaneous.playerdata."+player.getName()
		+".economy.money", main.dataConfig.getInt
		("miccelaneous.playerdata."+player.getName()
		+".economy.money")-sum);
	}
	/**
	 * Adds one stack of the given size; because the callers clear the inventory first, every kit
	 * below fits.
	 */
	public void Give(HumanEntity player, Material mat, int amount) {
		player.getInventory().addItem(new ItemStack(mat, amount));
	}
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		// This is a HumanEntity, not a Player, which is all that Pay and Give need.
		HumanEntity player = event.getWhoClicked();
		// Clicks on empty slots, or on items with no meta or no name, stop here, so the contains
		// checks below never see null.
		if (event.getCurrentItem() == null || event.getCurrentItem().getItemMeta() == null
				|| event.getCurrentItem().getItemMeta().getDisplayName() == null) {
			return;
		}
		// Stops the kit selector item itself from being moved in any inventory.
		if (event.getCurrentItem().getItemMeta().
				getDisplayName().contains("§eНаборы")) {
			event.setCancelled(true);
		}
		// The match uses contains, so any item whose name includes this text counts; the checks
		// are separate ifs, but no two kit names contain one another.
		if (event.getCurrentItem().getItemMeta().
				getDisplayName().contains("§cМечник§r")) {
			event.setCancelled(true);
			// The check uses >=, so a balance of exactly 100 buys this kit and leaves 0.
			if (main.dataConfig.getInt("miccelaneous.playerdata."
			+player.getName()+".economy.money")>=100) {
				Pay(player, 100);
				// Clearing comes before Give, so the kit replaces the whole inventory, including
				// the selector item.
				player.getInventory().clear();
				player.closeInventory();
				Give(player, Material.IRON_SWORD, 1);
				Give(player, Material.LEATHER_HELMET, 1);
			}
		}
		if (event.getCurrentItem().getItemMeta().
				getDisplayName().contains("§cЛучник§r")) {
			event.setCancelled(true);
			if (main.dataConfig.getInt("miccelaneous.playerdata."
			+player.getName()+".economy.money")>=90) {
				Pay(player, 90);
				player.getInventory().clear();
				player.closeInventory();
				Give(player, Material.BOW, 1);
				Give(player, Material.ARROW, 64);
				Give(player, Material.GLASS, 2);
			}	
		}
		if (event.getCurrentItem().getItemMeta().
				getDisplayName().contains("§cПекарь§r")) {
			event.setCancelled(true);
			if (main.dataConfig.getInt("miccelaneous.playerdata."
			+player.getName()+".economy.money")>=50) {
				Pay(player, 50);
				player.getInventory().clear();
				player.closeInventory();
				Give(player, Material.FURNACE, 1);
				Give(player, Material.COAL, 16);
				Give(player, Material.RAW_FISH, 8);
				Give(player, Material.RAW_CHICKEN, 8);
			}
		}
		if (event.getCurrentItem().getItemMeta().
				getDisplayName().contains("§cШахтёр§r")) {
			event.setCancelled(true);
			if (main.dataConfig.getInt("miccelaneous.playerdata."
			+player.getName()+".economy.money")>=100) {
				Pay(player, 100);
				player.getInventory().clear();
				player.closeInventory();
				Give(player, Material.IRON_PICKAXE, 1);
				Give(player, Material.STONE, 16);
			}
		}
		if (event.getCurrentItem().getItemMeta().
				getDisplayName().contains("§cСтроитель§r")) {
			event.setCancelled(true);
			if (main.dataConfig.getInt("miccelaneous.playerdata."
			+player.getName()+".economy.money")>=150) {
				Pay(player, 150);
				player.getInventory().clear();
				player.closeInventory();
				Give(player, Material.WOOD, 64);
			}
		}
		if (event.getCurrentItem().getItemMeta().
				getDisplayName().contains("§cОружейник§r")) {
			event.setCancelled(true);
			// The price charged here is set by this check, separately from the price shown in the
			// menu lore.
			if (main.dataConfig.getInt("miccelaneous.playerdata."
			+player.getName()+".economy.money")>=150) {
				Pay(player, 150);
				player.getInventory().clear();
				player.closeInventory();
				Give(player, Material.GOLD_HELMET, 1);
				Give(player, Material.GOLD_CHESTPLATE, 1);
				Give(player, Material.GOLD_LEGGINGS, 1);
				Give(player, Material.GOLD_BOOTS, 1);
			}
		}
		if (event.getCurrentItem().getItemMeta().
				getDisplayName().contains("§cТелепорт§r")) {
			event.setCancelled(true);
			if (main.dataConfig.getInt("miccelaneous.playerdata."
			+player.getName()+".economy.money")>=150) {
				Pay(player, 150);
				player.getInventory().clear();
				player.closeInventory();
				Give(player, Material.ENDER_PEARL, 1);
			}
		}
		if (event.getCurrentItem().getItemMeta().
				getDisplayName().contains("§cВикинг§r")) {
			event.setCancelled(true);
			if (main.dataConfig.getInt("miccelaneous.playerdata."
			+player.getName()+".economy.money")>=120) {
				Pay(player, 120);
				player.getInventory().clear();
				player.closeInventory();
				Give(player, Material.IRON_AXE, 1);
				Give(player, Material.IRON_HELMET, 1);
			}
		}
		// This is the last kit; a named item that matches none of the checks passes through
		// without any effect.
		if (event.getCurrentItem().getItemMeta().
				getDisplayName().contains("§cЧародей§r")) {
			event.setCancelled(true);
			if (main.dataConfig.getInt("miccelaneous.playerdata."
			+player.getName()+".economy.money")>=90) {
				Pay(player, 90);
				player.getInventory().clear();
				player.closeInventory();
				Give(player, Material.BOOKSHELF, 8);
				Give(player, Material.ENCHANTMENT_TABLE, 1);
				Give(player, Material.LAPIS_BLOCK, 1);
				Give(player, Material.EXP_BOTTLE, 32);
			}
		}
	}

}

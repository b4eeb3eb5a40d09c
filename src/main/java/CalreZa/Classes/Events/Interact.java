/*
 * Opens a kit shop when a player interacts while holding an item named §eНаборы. It builds a
 * one-row chest inventory with that same title and fills it with nine display items, one per kit.
 * Each item has a coloured name, a price line, a contents list and the player's current money,
 * read from the data config. InventoryClick matches these display names to sell the kits, so a
 * name changed here must also be changed there. The prices in the lore are only text, because
 * InventoryClick sets the amounts it charges on its own.
 */
package CalreZa.Classes.Events;

import CalreZa.Classes.MainClass;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Interact implements Listener {
	
	private MainClass main;
	
	public Interact(MainClass main) {
		this.main = main;
	} 
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		// An item without meta returns null here, so that check must come before the display name
		// is read; the event fires for any interaction, left or right click, on air or on a block.
		if (event.getPlayer().getItemInHand().getItemMeta() != null && "§eНаборы".equals(event.getPlayer().getItemInHand().getItemMeta().
				getDisplayName())) {
			// A size of 9 is one row, so the nine kits fill it exactly; addItem places them from
			// left to right in the order they are built below.
			Inventory Kits = Bukkit.createInventory(null, 9, "§eНаборы");
			//KIT NR1
			ItemStack Kit1 = new ItemStack(Material.IRON_SWORD, 1);
			// Every kit follows the same steps: take the item's meta, set a colour-coded name
			// ending in §r, build the lore, write the meta back and add the item.
			ItemMeta Kit1_meta = Kit1.getItemMeta();
			// InventoryClick looks for this exact text, including the trailing §r, inside the
			// clicked item's name.
			Kit1_meta.setDisplayName("§cМечник§r");
			ArrayList<String> Kit1lore = new ArrayList<String>();
			Kit1lore.add("§7Цена:§f 100");
			// The §r and §r§r lines act as blank spacers between the price, the contents and the
			// money.
			Kit1lore.add("§r");
			Kit1lore.add("§eВнутри:");
			Kit1lore.add("§ciron sword x1");
			Kit1lore.add("§cleather helmet x1");
			Kit1lore.add("§r§r");
			// Money is read when the menu is built, so the figure does not change while the menu
			// stays open; getInt returns 0 when the player has no entry.
			Kit1lore.add("§7Ваши деньги:§f " + main.dataConfig.getInt
					("miccelaneous.playerdata." + event.getPlayer().getName()
					+ ".economy.money"));
			Kit1_meta.setLore(Kit1lore);
			// Changes to the meta reach the item only once the meta is written back here, so this
			// must follow setLore.
			Kit1.setItemMeta(Kit1_meta);
			// This goes into the first empty slot, which is slot 0 for the first kit.
			Kits.addItem(Kit1);
			//KIT NR2
			ItemStack Kit2 = new ItemStack(Material.BOW, 1);
			ItemMeta Kit2_meta = Kit2.getItemMeta();
			Kit2_meta.setDisplayName("§cЛучник§r");
			ArrayList<String> Kit2lore = new ArrayList<String>();
			Kit2lore.add("§7Цена:§f 90");
			Kit2lore.add("§r");
			Kit2lore.add("§eВнутри:");
			Kit2lore.add("§cbow x1");
			Kit2lore.add("§carrow x64");
			Kit2lore.add("§cglass x2");
			Kit2lore.add("§r§r");
			Kit2lore.add("§7Ваши деньги:§f " + main.dataConfig.getInt
					("miccelaneous.playerdata." + event.getPlayer().getName()
					+ ".economy.money"));
			Kit2_meta.setLore(Kit2lore);
			Kit2.setItemMeta(Kit2_meta);
			Kits.addItem(Kit2);
			//KIT NR3
			ItemStack Kit3 = new ItemStack(Material.FURNACE, 1);
			ItemMeta Kit3_meta = Kit3.getItemMeta();
			Kit3_meta.setDisplayName("§cПекарь§r");
			ArrayList<String> Kit3lore = new ArrayList<String>();
			Kit3lore.add("§7Цена:§f 50");
			Kit3lore.add("§r");
			Kit3lore.add("§eВнутри:");
			Kit3lore.add("§cfurnace x1");
			Kit3lore.add("§ccoal x16");
			Kit3lore.add("§craw fish x8");
			Kit3lore.add("§craw chicken x8");
			Kit3lore.add("§r§r");
			Kit3lore.add("§7Ваши деньги:§f " + main.dataConfig.getInt
					("miccelaneous.playerdata." + event.getPlayer().getName()
					+ ".economy.money"));
			Kit3_meta.setLore(Kit3lore);
			Kit3.setItemMeta(Kit3_meta);
			Kits.addItem(Kit3);
			//KIT NR4
			ItemStack Kit4 = new ItemStack(Material.IRON_PICKAXE, 1);
			ItemMeta Kit4_meta = Kit4.getItemMeta();
			Kit4_meta.setDisplayName("§cШахтёр§r");
			ArrayList<String> Kit4lore = new ArrayList<String>();
			Kit4lore.add("§7Цена:§f 100");
			Kit4lore.add("§r");
			Kit4lore.add("§eВнутри:");
			Kit4lore.add("§ciron pickaxe x1");
			Kit4lore.add("§cstone x16");
			Kit4lore.add("§r§r");
			Kit4lore.add("§7Ваши деньги:§f " + main.dataConfig.getInt
					("miccelaneous.playerdata." + event.getPlayer().getName()
					+ ".economy.money"));
			Kit4_meta.setLore(Kit4lore);
			Kit4.setItemMeta(Kit4_meta);
			Kits.addItem(Kit4);
			//KIT NR5
			ItemStack Kit5 = new ItemStack(Material.WOOD, 1);
			ItemMeta Kit5_meta = Kit5.getItemMeta();
			Kit5_meta.setDisplayName("§cСтроитель§r");
			ArrayList<String> Kit5lore = new ArrayList<String>();
			// At 150, this ties with the ender pearl kit as the highest price shown in the menu.
			Kit5lore.add("§7Цена:§f 150");
			Kit5lore.add("§r");
			Kit5lore.add("§eВнутри:");
			Kit5lore.add("§cwood x64");
			Kit5lore.add("§r§r");
			Kit5lore.add("§7Ваши деньги:§f " + main.dataConfig.getInt
					("miccelaneous.playerdata." + event.getPlayer().getName()
					+ ".economy.money"));
			Kit5_meta.setLore(Kit5lore);
			Kit5.setItemMeta(Kit5_meta);
			Kits.addItem(Kit5);
			//KIT NR6
			ItemStack Kit6 = new ItemStack(Material.GOLD_HELMET, 1);
			ItemMeta Kit6_meta = Kit6.getItemMeta();
			Kit6_meta.setDisplayName("§cОружейник§r");
			ArrayList<String> Kit6lore = new ArrayList<String>();
			Kit6lore.add("§7Цена:§f 100");
			Kit6lore.add("§r");
			Kit6lore.add("§eВнутри:");
			Kit6lore.add("§cgolden helmet x1");
			Kit6lore.add("§cgolden chestplate x1");
			Kit6lore.add("§cgolden leggings x1");
			Kit6lore.add("§cgolden boots x1");
			Kit6lore.add("§r§r");
			Kit6lore.add("§7Ваши деньги:§f " + main.dataConfig.getInt
					("miccelaneous.playerdata." + event.getPlayer().getName()
					+ ".economy.money"));
			Kit6_meta.setLore(Kit6lore);
			Kit6.setItemMeta(Kit6_meta);
			Kits.addItem(Kit6);
			//KIT NR7
			ItemStack Kit7 = new ItemStack(Material.ENDER_PEARL, 1);
			ItemMeta Kit7_meta = Kit7.getItemMeta();
			Kit7_meta.setDisplayName("§cТелепорт§r");
			ArrayList<String> Kit7lore = new ArrayList<String>();
			Kit7lore.add("§7Цена:§f 150");
			Kit7lore.add("§r");
			Kit7lore.add("§eВнутри:");
			Kit7lore.add("§cender pearl x1");
			Kit7lore.add("§r§r");
			Kit7lore.add("§7Ваши деньги:§f " + main.dataConfig.getInt
					("miccelaneous.playerdata." + event.getPlayer().getName()
					+ ".economy.money"));
			Kit7_meta.setLore(Kit7lore);
			Kit7.setItemMeta(Kit7_meta);
			Kits.addItem(Kit7);
			//KIT NR8
			ItemStack Kit8 = new ItemStack(Material.IRON_AXE, 1);
			ItemMeta Kit8_meta = Kit8.getItemMeta();
			Kit8_meta.setDisplayName("§cВикинг§r");
			ArrayList<String> Kit8lore = new ArrayList<String>();
			Kit8lore.add("§7Цена:§f 120");
			Kit8lore.add("§r");
			Kit8lore.add("§eВнутри:");
			Kit8lore.add("§ciron helmet x1");
			Kit8lore.add("§ciron axe x1");
			Kit8lore.add("§r§r");
			Kit8lore.add("§7Ваши деньги:§f " + main.dataConfig.getInt
					("miccelaneous.playerdata." + event.getPlayer().getName()
					+ ".economy.money"));
			Kit8_meta.setLore(Kit8lore);
			Kit8.setItemMeta(Kit8_meta);
			Kits.addItem(Kit8);
			//KIT NR9
			ItemStack Kit9 = new ItemStack(Material.ENCHANTMENT_TABLE, 1);
			ItemMeta Kit9_meta = Kit8.getItemMeta();
			Kit9_meta.setDisplayName("§cЧародей§r");
			ArrayList<String> Kit9lore = new ArrayList<String>();
			Kit9lore.add("§7Цена:§f 90");
			Kit9lore.add("§r");
			Kit9lore.add("§eВнутри:");
			Kit9lore.add("§cbook shelf x8");
			Kit9lore.add("§cenchantment table x1");
			Kit9lore.add("§clapis block x1");
			Kit9lore.add("§cexp bottle x32");
			Kit9lore.add("§r§r");
			Kit9lore.add("§7Ваши деньги:§f " + main.dataConfig.getInt
					("miccelaneous.playerdata." + event.getPlayer().getName()
					+ ".economy.money"));
			Kit9_meta.setLore(Kit9lore);
			Kit9.setItemMeta(Kit9_meta);
			Kits.addItem(Kit9);
			// The menu opens only after all nine items are in place; clicks inside it are handled
			// by InventoryClick.
			event.getPlayer().openInventory(Kits);
		}		
	}

}

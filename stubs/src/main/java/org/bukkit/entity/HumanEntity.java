// Stand-in for the Bukkit server API (not the real Bukkit): only the members this plugin calls, doing the work in memory.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory openInventory;

	public HumanEntity(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
	}

	public void closeInventory() {
		openInventory = null;
	}

	/** The inventory on screen: one that was opened, or the entity's own. */
	public Inventory getOpenInventory() {
		return openInventory == null ? inventory : openInventory;
	}
}

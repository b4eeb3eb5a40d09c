// Stand-in for the Bukkit server API (not the real Bukkit): only the members this plugin calls, doing the work in memory.
// Legacy (1.12) numeric block and item ids.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), WOOD(5), GLASS(20), LAPIS_BLOCK(22), BOOKSHELF(47), CHEST(54),
	FURNACE(61), THIN_GLASS(102), ENCHANTMENT_TABLE(116), BEACON(138), IRON_PICKAXE(257), IRON_AXE(258),
	BOW(261), ARROW(262), COAL(263), IRON_SWORD(267), LEATHER_HELMET(298), IRON_HELMET(306), GOLD_HELMET(314),
	GOLD_CHESTPLATE(315), GOLD_LEGGINGS(316), GOLD_BOOTS(317), RAW_FISH(349), RAW_CHICKEN(365),
	ENDER_PEARL(368), EXP_BOTTLE(384);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}

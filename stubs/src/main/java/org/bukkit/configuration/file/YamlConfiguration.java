// Stand-in for the Bukkit server API (not the real Bukkit): only the members this plugin calls, doing the work in memory.
// YAML through SnakeYAML; an ItemStack is written as a map that names its material under "itemstack".
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	public static YamlConfiguration loadConfiguration(File file) {
		if (!file.exists()) {
			return new YamlConfiguration();
		}
		try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
			return loadConfiguration(reader);
		} catch (IOException e) {
			// Bukkit logs a read failure and returns the empty configuration; this stub throws
			// instead.
			throw new IllegalStateException("Cannot load " + file, e);
		}
	}

	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		Object loaded = new Yaml().load(reader);
		if (loaded instanceof Map) {
			config.root = (Map<String, Object>) fromYaml(loaded);
		}
		return config;
	}

	@Override
	public String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		options.setSplitLines(false);
		return new Yaml(options).dump(toYaml(values()));
	}

	private static Object toYaml(Object value) {
		if (value instanceof Map) {
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				map.put(String.valueOf(entry.getKey()), toYaml(entry.getValue()));
			}
			return map;
		}
		if (value instanceof ItemStack) {
			ItemStack item = (ItemStack) value;
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			// Bukkit writes an item stack through its own serialization, tagged with a "==" key,
			// not as this "itemstack" map.
			map.put("itemstack", item.getType().name());
			map.put("amount", item.getAmount());
			ItemMeta meta = item.getItemMeta();
			if (meta != null && meta.getDisplayName() != null) {
				map.put("name", meta.getDisplayName());
			}
			if (meta != null && meta.getLore() != null) {
				map.put("lore", meta.getLore());
			}
			return map;
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	private static Object fromYaml(Object value) {
		if (!(value instanceof Map)) {
			return value;
		}
		Map<?, ?> map = (Map<?, ?>) value;
		if (map.containsKey("itemstack")) {
			ItemStack item = new ItemStack(Material.valueOf((String) map.get("itemstack")), (Integer) map.get("amount"));
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName((String) map.get("name"));
			meta.setLore((List<String>) map.get("lore"));
			item.setItemMeta(meta);
			return item;
		}
		Map<String, Object> section = new LinkedHashMap<String, Object>();
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			section.put(String.valueOf(entry.getKey()), fromYaml(entry.getValue()));
		}
		return section;
	}
}

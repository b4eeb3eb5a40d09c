// Stand-in for the Bukkit server API (not the real Bukkit): only the members this plugin calls, doing the work in memory.
// Loads a plugin by its plugin.yml (name, main, commands) and enables it, as the server does at its start.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

public final class JavaPluginLoader {
	private JavaPluginLoader() {
	}

	/** The plugin whose plugin.yml the class loader holds, with its data folder in pluginsFolder. */
	public static JavaPlugin load(Server server, ClassLoader loader, File pluginsFolder) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			if (in == null) {
				throw new IllegalArgumentException("No plugin.yml");
			}
			description = new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8));
		}
		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		if (commands != null) {
			for (Object name : commands.keySet()) {
				server.registerCommand(new PluginCommand(String.valueOf(name)));
			}
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(server, loader, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
		return plugin;
	}
}

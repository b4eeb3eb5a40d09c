/*
 * Starts the plugin. On enable it extracts the default YAML files from the jar where they are
 * missing and loads five of them into public fields that the command executors and listeners read
 * and change through this instance. It then writes every file back, binds the two command
 * executors and registers the listeners. The fields are filled before any executor or listener
 * receives this instance.
 */
package CalreZa.Classes;

import CalreZa.Classes.Cmds.Primary;
import CalreZa.Classes.Cmds.Setup;
import CalreZa.Classes.Events.ChunkUnload;
import CalreZa.Classes.Events.CommandBlacklist;
import CalreZa.Classes.Events.Interact;
import CalreZa.Classes.Events.InventoryClick;
import CalreZa.Classes.Events.ItemDrop;
import CalreZa.Classes.Events.LocalChat;
import CalreZa.Classes.Events.MapInitialise;
import CalreZa.Classes.Events.PlayerDeath;
import CalreZa.Classes.Events.PlayerJoin;
import CalreZa.Classes.Events.PlayerQuit;
import CalreZa.Classes.Events.Portal;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class MainClass extends JavaPlugin {
	
	/**
	 * Shared by reference with every class given this plugin, and edited in memory; saveAll writes
	 * them to disk.
	 */
	public FileConfiguration dataConfig;
	public FileConfiguration langConfig;
	public FileConfiguration mapsConfig;
	public FileConfiguration chestsConfig;
	public FileConfiguration mglConfig;
	
	@Override
	public void onEnable() {
		// Загружаем файлы плагина (по умолчанию - из jar)
		saveDefaultConfig();
		dataConfig = load("data.yml");
		langConfig = load("lang.yml");
		mapsConfig = load("maps.yml");
		chestsConfig = load("chests.yml");
		mglConfig = load("mgl.yml");
		// Saving straight after loading creates any file that neither the disk nor the jar held,
		// as an empty YAML file.
		saveAll();
		
		// Both names must be declared in plugin.yml, because getCommand returns null for an
		// unknown name and this line would then throw.
		getCommand("sw").setExecutor(new Primary(this));
		getCommand("sws").setExecutor(new Setup(this));
		
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new PlayerJoin(this), this);
		pm.registerEvents(new PlayerQuit(this), this);
		pm.registerEvents(new PlayerDeath(this), this);
		pm.registerEvents(new CommandBlacklist(this), this);
		pm.registerEvents(new LocalChat(this), this);
		pm.registerEvents(new Interact(this), this);
		pm.registerEvents(new InventoryClick(this), this);
		pm.registerEvents(new ItemDrop(this), this);
		pm.registerEvents(new Portal(this), this);
		pm.registerEvents(new ChunkUnload(this), this);
		pm.registerEvents(new MapInitialise(this), this);
	}
	
	/**
	 * Extracts the jar copy only when the file is absent, so edits on disk are never overwritten.
	 * loadConfiguration returns an empty configuration for a missing or unreadable file rather
	 * than throwing.
	 */
	private FileConfiguration load(String name) {
		File file = new File(getDataFolder(), name);
		if (!file.exists() && getResource(name) != null) {
			saveResource(name, false);
		}
		return YamlConfiguration.loadConfiguration(file);
	}
	
	/**
	 * Writes config.yml first, then the other five files in a fixed order. One IOException ends
	 * the writes that follow it, so a failure on lang.yml leaves maps, chests and mgl unsaved, and
	 * the failure is only logged.
	 */
	public void saveAll() {
		saveConfig();
		try {
			dataConfig.save(new File(getDataFolder(), "data.yml"));
			langConfig.save(new File(getDataFolder(), "lang.yml"));
			mapsConfig.save(new File(getDataFolder(), "maps.yml"));
			chestsConfig.save(new File(getDataFolder(), "chests.yml"));
			mglConfig.save(new File(getDataFolder(), "mgl.yml"));
		} catch (IOException e) {
			getLogger().severe("Не удалось сохранить файлы: " + e.getMessage());
		}
	}
}

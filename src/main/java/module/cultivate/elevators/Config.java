/*
 * Caches YAML configurations by directory plus file name, so every lookup of the same pair shares
 * one Config and its loaded FileConfiguration. The private constructor makes the folder and file
 * under the plugin's data folder before loading. The public constructors load from a given file or
 * from a stream, and they bypass the cache. saveConfigs writes each cached config whose autoSave
 * flag is set. ConfigSection objects are cached per key and forward every call to their owning
 * Config with the section key prefixed.
 */
package module.cultivate.elevators;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Config {
	private static Map<String, Config> configs = new HashMap<>();

	public static Config getConfig(JavaPlugin plugin, String directory, String fileName, boolean autoSave) {
		// The cache key joins directory and fileName with the platform separator; "/data" and
		// "warps" give "/data/warps" on Unix. A cached entry is returned as is, so only the first
		// call's autoSave counts.
		if (configs.containsKey(directory + File.separator + fileName)) {
			return configs.get(directory + File.separator + fileName);
		}
		configs.put(directory + File.separator + fileName, new Config(plugin, directory, fileName, autoSave));
		// The entry now exists, so this call returns the instance just stored.
		return getConfig(plugin, directory, fileName);
	}

	public static Config getConfig(JavaPlugin plugin, String directory, String fileName) {
		return getConfig(plugin, directory, fileName, true);
	}

	public static void saveConfigs() {
		for (Config config : configs.values()) {
			if (config.isAutoSave()) {
				config.save();
			}
		}
	}

	private Map<String, ConfigSection> configSections;

	private FileConfiguration config;

	private File file;

	private boolean autoSave = true;

	private Config(JavaPlugin plugin, String directory, String fileName, boolean autoSave) {
		// The directory is joined to the data folder path by plain string concatenation with no
		// separator added, so "/sub" gives "<dataFolder>/sub" but "sub" is glued onto the folder
		// name.
		new File(plugin.getDataFolder() + directory).mkdirs();
		file = new File(plugin.getDataFolder() + directory, fileName + ".yml");
		this.autoSave = autoSave;
		try {
			// createNewFile does nothing when the file already exists. On an I/O failure the trace
			// is printed and loading still goes ahead.
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		config = YamlConfiguration.loadConfiguration(file);
		this.configSections = new HashMap<>();
	}

	public Config(File file) {
		this.file = file;
		try {
			this.file.createNewFile();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		config = YamlConfiguration.loadConfiguration(this.file);
		this.configSections = new HashMap<>();
	}

	/**
	 * No file is set, so save and delete return at once, and the instance is not cached, so
	 * saveConfigs never sees it.
	 */
	public Config(InputStream res) {
		config = YamlConfiguration.loadConfiguration(new InputStreamReader(res));
		this.configSections = new HashMap<>();
	}

	public void delete() {
		if (file == null) {
			return;
		}
		if (file.exists()) {
			file.delete();
		}
	}

	public void save() {
		if (file == null) {
			return;
		}
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void setAutoSave(boolean autoSave) {
		this.autoSave = autoSave;
	}

	public <T> void set(String key, T value) {
		config.set(key, value);
	}

	@SuppressWarnings("unchecked")
	public <T> T setDefault(String key, T value) {
		// The value is written only when the key is absent. The stored value is then read back, so
		// an existing value wins over the default.
		if (!this.contains(key)) {
			this.set(key, value);
		}
		return this.get(key);
	}

	public Set<String> getKeys(String key) {
		// Passing false lists only direct children, not nested paths.
		return config.getConfigurationSection(key).getKeys(false);
	}

	public boolean contains(String key) {
		return config.contains(key);
	}

	@SuppressWarnings("unchecked")
	public <T> T get(String key) {
		return (T) config.get(key);
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public boolean isAutoSave() {
		return autoSave;
	}

	public ConfigSection getConfigSection(String key) {
		if (this.configSections.containsKey(key)) {
			return this.configSections.get(key);
		}
		// Each ConfigSection captures the Bukkit section as it exists at creation and keeps
		// reusing it on later lookups.
		this.configSections.put(key, new ConfigSection(this, key));
		return this.getConfigSection(key);
	}

	public class ConfigSection {
		private final Config config;

		private String key;
		private ConfigurationSection configSect;

		public ConfigSection(Config config, String key) {
			this.config = config;
			this.setKey(key);
		}

		public void setKey(String key) {
			this.key = key;
			// Bukkit returns null when no section exists at this path. Calling setKey again is the
			// only way to refresh it.
			this.configSect = config.getConfig().getConfigurationSection(key);
		}

		public ConfigurationSection getConfigSection() {
			return this.configSect;
		}

		public <T> void set(String key, T value) {
			// Keys are joined with "."; section "warps" and key "spawn" address "warps.spawn".
			this.config.set(this.key + "." + key, value);
		}

		public <T> T setDefault(String key, T value) {
			return this.config.setDefault(this.key + "." + key, value);
		}

		public Set<String> getKeys(String key) {
			return this.config.getKeys(this.key + "." + key);
		}

		public boolean contains(String key) {
			return this.config.contains(this.key + "." + key);
		}

		public <T> T get(String key) {
			return this.config.get(this.key + "." + key);
		}
	}
}

// Stand-in for the server's YAML configuration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	private YamlConfiguration(Map<String, Object> map) {
		super(map == null ? new LinkedHashMap<String, Object>() : map);
	}

	/** SnakeYAML reads the text; an empty text gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(Reader reader) {
		// YAML that can't be parsed throws here; Bukkit logs it and gives an empty configuration.
		return new YamlConfiguration(new Yaml().<Map<String, Object>>load(reader));
	}

	/** A file that can't be read is logged and gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			return loadConfiguration(reader);
		} catch (IOException ex) {
			Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, ex);
			return new YamlConfiguration(null);
		}
	}
}

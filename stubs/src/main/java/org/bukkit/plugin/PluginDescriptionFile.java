// Stand-in for the server's plugin.yml reader.
package org.bukkit.plugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Set;

import org.bukkit.configuration.file.YamlConfiguration;

public class PluginDescriptionFile {

	private final String name;
	private final String main;
	private final Set<String> commands;

	public PluginDescriptionFile(InputStream stream) {
		YamlConfiguration yaml = YamlConfiguration.loadConfiguration(new InputStreamReader(stream, StandardCharsets.UTF_8));
		// A missing name or main gives null in this stub, whereas Bukkit throws
		// InvalidDescriptionException.
		this.name = (String) yaml.get("name");
		this.main = (String) yaml.get("main");
		this.commands = yaml.contains("commands") ? yaml.getConfigurationSection("commands").getKeys(false) : Collections.<String>emptySet();
	}

	public String getName() {
		return this.name;
	}

	public String getMain() {
		return this.main;
	}

	public Set<String> getCommands() {
		return this.commands;
	}
}

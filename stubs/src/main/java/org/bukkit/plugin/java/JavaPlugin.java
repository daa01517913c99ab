// Stand-in for the server's Java plug-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;

	public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return this.server;
	}

	public PluginDescriptionFile getDescription() {
		return this.description;
	}

	public File getDataFolder() {
		return this.dataFolder;
	}

	public Command getCommand(String name) {
		return this.server.getPluginCommand(name);
	}

	/** Copies a resource from the root of the plug-in's jar into its data folder. */
	public void saveResource(String path, boolean replace) {
		File file = new File(this.dataFolder, path);
		if (file.exists() && !replace) {
			return;
		}
		file.getParentFile().mkdirs();
		try (InputStream stream = this.getClass().getClassLoader().getResourceAsStream(path)) {
			Files.copy(stream, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException ex) {
			// Bukkit logs this failure instead of throwing, and it rejects a resource missing from
			// the jar, which this stub never checks.
			throw new IllegalArgumentException("Could not save " + path, ex);
		}
	}
}

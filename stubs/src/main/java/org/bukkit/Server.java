// Stand-in for the server (Bukkit API): loads plug-ins, runs their commands, keeps players and recipes.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final File pluginsFolder;
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final Map<NamespacedKey, Recipe> recipes = new LinkedHashMap<NamespacedKey, Recipe>();
	private final Map<String, Player> players = new HashMap<String, Player>();

	private final CommandSender console = new CommandSender("CONSOLE") {
		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	};

	/** Plug-ins keep their data in plugins/<name> under the given folder. */
	public Server(File folder) {
		this.pluginsFolder = new File(folder, "plugins");
		// Each new server replaces the last, while Bukkit refuses to set its server twice.
		Bukkit.server = this;
	}

	/** Loads a plug-in from its jar or classes folder through its plugin.yml, and enables it. */
	public JavaPlugin loadPlugin(File file) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, this.getClass().getClassLoader());
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).newInstance();
		plugin.init(this, description, new File(this.pluginsFolder, description.getName()));
		for (String name : description.getCommands()) {
			this.commands.put(name, new Command());
		}
		this.plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	public void disablePlugins() {
		for (JavaPlugin plugin : this.plugins) {
			plugin.onDisable();
		}
		this.plugins.clear();
	}

	public PluginManager getPluginManager() {
		return this.pluginManager;
	}

	public CommandSender getConsoleSender() {
		return this.console;
	}

	public Command getPluginCommand(String name) {
		return this.commands.get(name);
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		// Only names from plugin.yml match, while Bukkit also accepts aliases and the
		// plug-in-prefixed label.
		Command command = this.commands.get(words[0].toLowerCase());
		return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** The completions for a line typed so far; a line ending in a space completes an empty argument. */
	public List<String> tabComplete(CommandSender sender, String line) {
		String[] words = line.split(" ", -1);
		Command command = this.commands.get(words[0].toLowerCase());
		return command == null ? null : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void addPlayer(Player player) {
		this.players.put(player.getName().toLowerCase(), player);
	}

	public Player getPlayer(String name) {
		return this.players.get(name.toLowerCase());
	}

	/** A key that is already registered is refused. */
	public boolean addRecipe(ShapedRecipe recipe) {
		if (this.recipes.containsKey(recipe.getKey())) {
			throw new IllegalStateException("Duplicate recipe ignored with ID " + recipe.getKey());
		}
		this.recipes.put(recipe.getKey(), recipe);
		return true;
	}

	/** Hands out a new recipe object for each, as the server does; its remove takes the recipe off the server. */
	public Iterator<Recipe> recipeIterator() {
		final Iterator<Recipe> it = this.recipes.values().iterator();
		return new Iterator<Recipe>() {
			@Override
			public boolean hasNext() {
				return it.hasNext();
			}

			@Override
			public Recipe next() {
				ShapedRecipe recipe = (ShapedRecipe) it.next();
				ShapedRecipe copy = new ShapedRecipe(recipe.getKey(), recipe.getResult()).shape(recipe.getShape());
				for (Map.Entry<Character, ItemStack> ingredient : recipe.getIngredientMap().entrySet()) {
					copy.setIngredient(ingredient.getKey(), ingredient.getValue().getType());
				}
				return copy;
			}

			@Override
			public void remove() {
				it.remove();
			}
		};
	}
}

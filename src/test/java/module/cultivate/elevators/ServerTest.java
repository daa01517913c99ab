/*
 * Each test gets a new server rooted in a JUnit temporary folder, so the plug-in's data folder
 * starts empty, and stop disables the plug-in afterwards. Subclasses build on the helpers: config
 * rewrites config.yml and reloads so a setting applies to the next event, and call fires an event
 * through the plugin manager and returns it for inspection.
 */
package module.cultivate.elevators;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_13_R1.CraftWorld;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * The plug-in as the server loads it, from the build's classes through plugin.yml, with Steve online
 * at 0.5 65 0.5.
 */
public abstract class ServerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	protected Server server;
	protected ElevatorManager plugin;
	protected CraftWorld world = new CraftWorld();
	protected Player player;

	@Before
	public void start() throws Exception {
		this.server = new Server(this.folder.getRoot());
		this.plugin = (ElevatorManager) this.server.loadPlugin(new File("target/classes"));
		this.player = new Player("Steve", new Location(this.world, 0.5, 65, 0.5));
		this.server.addPlayer(this.player);
	}

	@After
	public void stop() {
		this.server.disablePlugins();
	}

	protected List<String> lines(File file) throws IOException {
		return Files.readAllLines(file.toPath());
	}

	protected File configFile() {
		return new File(this.plugin.getDataFolder(), "config.yml");
	}

	/** Edits config.yml on disk, then reloads the plug-in. */
	protected void config(String key, Object value) throws IOException {
		YamlConfiguration config = YamlConfiguration.loadConfiguration(this.configFile());
		config.set(key, value);
		config.save(this.configFile());
		this.plugin.reload();
	}

	protected <T extends Event> T call(T event) {
		this.server.getPluginManager().callEvent(event);
		return event;
	}

	/** Places the item at 0 y 0, as a player does. */
	protected Block place(ItemStack item, int y) {
		// Always x 0 and z 0, the column under the player at 0.5, 0.5, so an item placed at 64 is
		// the block the player stands on at 65.
		Block block = this.world.getBlockAt(0, y, 0);
		block.place(item);
		return block;
	}

	protected ItemStack box(String colour, int amount) {
		ItemStack box = this.plugin.getBox(colour);
		box.setAmount(amount);
		return box;
	}

	protected List<Recipe> recipes() {
		List<Recipe> recipes = new ArrayList<Recipe>();
		// The server's iterator gives a fresh copy of each recipe, so changes to these leave the
		// registered recipes alone.
		for (Iterator<Recipe> it = this.server.recipeIterator(); it.hasNext();) {
			recipes.add(it.next());
		}
		return recipes;
	}
}

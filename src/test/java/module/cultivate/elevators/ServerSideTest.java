/*
 * Covers the plug-in as the test server enables, disables and reloads it, and its elevators
 * command. run dispatches a line and returns the sender's last message; console does the same as
 * the console sender, which holds every permission. Tests check the shipped config, the 16
 * recipes, logging of bad settings, permissions, give, suggestions and tab completion.
 */
package module.cultivate.elevators;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.junit.Test;

public class ServerSideTest extends ServerTest {

	private String run(CommandSender sender, String line) {
		this.server.dispatchCommand(sender, line);
		// Only the last message counts, so earlier ones from the same sender are ignored; none at
		// all gives null.
		return sender.messages.isEmpty() ? null : sender.messages.get(sender.messages.size() - 1);
	}

	private String console(String line) {
		return this.run(this.server.getConsoleSender(), line);
	}

	@Test
	public void enable() throws Exception {
		assertEquals(this.lines(new File("src/main/resources/config.yml")), this.lines(this.configFile()));
		// One recipe per dye colour; index 14 is red, RED's position in DyeColor, since the server
		// keeps recipes in the order added.
		assertEquals(16, this.recipes().size());
		ShapedRecipe red = (ShapedRecipe) this.recipes().get(14);
		assertEquals("elevators:red_elevator", red.getKey().toString());
		assertArrayEquals(new String[] {"www", "wew", "www"}, red.getShape());
		assertEquals(Material.RED_WOOL, red.getIngredientMap().get('w').getType());
		assertEquals(Material.ENDER_PEARL, red.getIngredientMap().get('e').getType());
		assertEquals(this.plugin.getBox("red"), red.getResult());
	}

	@Test
	public void enableLogsBadInputAndKeepsTheFile() throws Exception {
		List<String> severe = new ArrayList<String>();
		// Collects each SEVERE message; add returns true, so the filter lets every record through.
		Bukkit.getLogger().setFilter(record -> record.getLevel() != Level.SEVERE || severe.add(record.getMessage()));
		List<String> lines = Arrays.asList("pitch: high", "volume: soft", "sound: NOPE");
		Files.write(this.configFile().toPath(), lines);
		this.plugin.reload();
		assertEquals(lines, this.lines(this.configFile()));
		// Non-numeric pitch and volume, an unknown sound and no materials give four SEVERE logs,
		// the last about materials, and the file stays as written.
		assertEquals(4, severe.size());
		assertTrue(severe.get(3).contains("Missing 'materials'"));
		assertEquals(Material.WHITE_WOOL, ((ShapedRecipe) this.recipes().get(0)).getIngredientMap().get('w').getType());

		// An unknown material under e is logged and leaves e out of the recipe.
		this.config("materials.e", "moon_pearl");
		assertTrue(severe.get(severe.size() - 1).contains("Material not recognized"));
		assertNull(((ShapedRecipe) this.recipes().get(0)).getIngredientMap().get('e'));
		severe.clear();
		this.config("volume", 0.5);
		assertFalse(severe.toString().contains("Volume"));
	}

	@Test
	public void disable() throws Exception {
		this.server.disablePlugins();
		assertTrue(this.recipes().isEmpty());
		this.plugin.loadConfig();
		// All 16 come back after disabling removed them; a key still registered would make
		// addRecipe throw.
		assertEquals(16, this.recipes().size());
	}

	@Test
	public void reload() throws Exception {
		assertEquals("You do not have permission to reload Elevators!", this.run(this.player, "elevators reload"));
		this.player.addPermission("Elevators.reload");
		// After reload the appended settings give one recipe keyed elevators:elevators that makes
		// 2 white shulker boxes.
		Files.write(this.configFile().toPath(), Arrays.asList("recipeAmount: 2", "colouredWoolCrafting: false"), StandardOpenOption.APPEND);
		assertTrue(this.run(this.player, "elevators reload").endsWith("Reloaded the Elevators config!"));
		ShapedRecipe recipe = (ShapedRecipe) this.recipes().get(0);
		assertEquals(1, this.recipes().size());
		assertEquals("elevators:elevators", recipe.getKey().toString());
		assertEquals(Material.WHITE_SHULKER_BOX, recipe.getResult().getType());
		assertEquals(2, recipe.getResult().getAmount());
	}

	@Test
	public void give() {
		// Lookup ignores case, so steve and Steve are the same player; a second red box stacks to
		// 2, and no colour gives white in the next slot.
		this.console("elevators give steve red");
		assertEquals(this.plugin.getBox("red"), this.player.getInventory().getContents()[0]);
		assertEquals(Arrays.asList("You have been given an Elevator!"), this.player.messages);
		this.console("elevators give Steve red");
		assertEquals(2, this.player.getInventory().getContents()[0].getAmount());
		this.console("elevators give Steve");
		assertEquals(Material.WHITE_SHULKER_BOX, this.player.getInventory().getContents()[1].getType());
	}

	@Test
	public void giveRefusals() {
		assertEquals("You do not have permission to give Elevators!", this.run(this.player, "elevators give Steve"));
		assertTrue(this.console("elevators give").endsWith("Please provide a player to give the Elevator to!"));
		assertTrue(this.console("elevators give Alex").endsWith("That player is offline or does not exist!"));
		assertTrue(this.console("elevators give Steve teal").endsWith("Invalid colour given!"));

		// With all 36 slots full the white box drops at the player's height, 65; the no-space
		// message is index 1 because the give refusal above came first.
		for (int i = 0; i < 36; i++) {
			this.player.getInventory().setItem(i, new ItemStack(Material.STONE));
		}
		this.console("elevators give Steve");
		assertTrue(this.player.messages.get(1).startsWith("You do not have enough space in your inventory!"));
		assertEquals(65, this.world.items.get(0).getLocation().getY(), 0);
		assertEquals(this.plugin.getBox("white"), this.world.items.get(0).getItemStack());
	}

	@Test
	public void didYouMean() {
		this.console("elevators");
		this.console("elevators fly");
		// The two lines together leave 6 console messages; the fourth, index 3, ends with the
		// suggestion prompt.
		assertEquals(6, this.server.getConsoleSender().messages.size());
		assertTrue(this.server.getConsoleSender().messages.get(3).endsWith("Did you mean: "));
	}

	@Test
	public void tabCompletion() {
		// A trailing space completes an empty argument, listing both subcommands; the G prefix
		// matches give regardless of case.
		assertEquals(Arrays.asList("reload", "give"), this.server.tabComplete(this.player, "elevators "));
		assertEquals(Arrays.asList("give"), this.server.tabComplete(this.player, "elevators G"));
		// Colours match by prefix in DyeColor order; a player-name argument or anything after
		// reload gives null.
		assertEquals(Arrays.asList("light_blue", "lime", "light_gray"), this.server.tabComplete(this.player, "elevators give Steve l"));
		assertNull(this.server.tabComplete(this.player, "elevators give St"));
		assertNull(this.server.tabComplete(this.player, "elevators reload Steve x"));
	}
}

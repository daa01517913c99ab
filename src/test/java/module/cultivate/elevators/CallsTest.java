/*
 * Checks the plug-in's helpers on the ServerTest server: Config objects cached by name, with
 * defaults, saving, deleting and stream loading; exporting a bundled resource with or without
 * overwrite, and restoring a deleted config.yml; material lookup by key; and telling elevator
 * items from plain or merely renamed shulker boxes.
 */
package module.cultivate.elevators;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Test;

public class CallsTest extends ServerTest {

	@Test
	public void config() throws Exception {
		Config config = Config.getConfig(this.plugin, "", "calls");
		// Asking again for the same name, here with false, returns the cached object rather than a
		// new one.
		assertSame(config, Config.getConfig(this.plugin, "", "calls", false));
		// setDefault stores only when the key is absent and returns the stored value: 1 is stored,
		// then 2 is ignored and 1 comes back.
		assertEquals(1, (int) config.setDefault("a", 1));
		assertEquals(1, (int) config.setDefault("a", 2));
		config.getConfigSection("s").set("door", "open");
		assertEquals(Collections.singleton("door"), config.getKeys("s"));
		// A config obtained with false is expected to stay off disk, as the unsaved.yml check
		// below shows.
		Config.getConfig(this.plugin, "", "unsaved", false).set("a", 1);
		Config.saveConfigs();
		File file = new File(this.plugin.getDataFolder(), "calls.yml");
		assertEquals("open", new Config(file).get("s.door"));
		assertFalse(new Config(new File(this.plugin.getDataFolder(), "unsaved.yml")).contains("a"));
		config.delete();
		assertFalse(file.exists());
		assertEquals(3, (int) new Config(new ByteArrayInputStream("a: 3".getBytes())).get("a"));
	}

	@Test
	public void resources() throws Exception {
		String folder = this.folder.newFolder("out").getPath();
		// With overwrite false the first export creates the file and a later one leaves an edited
		// copy alone; with true it is rewritten.
		File out = UtilShulkerBox.exportResource(this.plugin, "config.yml", folder, false);
		List<String> shipped = this.lines(out);
		assertEquals(shipped, this.lines(this.configFile()));
		Files.write(out.toPath(), Arrays.asList("edited: true"));
		UtilShulkerBox.exportResource(this.plugin, "config.yml", folder, false);
		assertEquals(Arrays.asList("edited: true"), this.lines(out));
		UtilShulkerBox.exportResource(this.plugin, "config.yml", folder, true);
		assertEquals(shipped, this.lines(out));
		assertEquals(shipped, this.lines(UtilShulkerBox.exportResource(this.plugin, "/module/cultivate/elevators/config.yml", folder, false)));

		Files.delete(this.configFile().toPath());
		// Once config.yml is gone, configExists is false, and resaveConfig writes the shipped copy
		// back.
		assertFalse(this.plugin.configExists());
		this.plugin.resaveConfig();
		assertEquals(shipped, this.lines(this.configFile()));
	}

	@Test
	public void materialByKey() {
		assertEquals(Material.WHITE_WOOL, ElevatorManager.getMaterial("white_wool"));
		assertEquals(Material.ENDER_PEARL, ElevatorManager.getMaterial("minecraft:ender_pearl"));
	}

	@Test
	public void elevatorItems() {
		ItemStack elevator = this.plugin.getBox("light_blue");
		assertEquals(Material.LIGHT_BLUE_SHULKER_BOX, elevator.getType());
		assertEquals("Elevator", elevator.getItemMeta().getDisplayName());
		assertTrue(UtilShulkerBox.isElevator(elevator));
		// teal is not a dye colour here, and getBox returns null for it.
		assertNull(this.plugin.getBox("teal"));

		ItemStack named = new ItemStack(Material.RED_SHULKER_BOX);
		assertFalse(UtilShulkerBox.isElevator(named));
		ItemMeta meta = named.getItemMeta();
		meta.setDisplayName("Elevator");
		named.setItemMeta(meta);
		// Renaming a red shulker box to Elevator is not enough for isElevator.
		assertFalse(UtilShulkerBox.isElevator(named));

		assertTrue(UtilShulkerBox.isShulkerBox(Material.RED_SHULKER_BOX));
		assertFalse(UtilShulkerBox.isShulkerBox(Material.RED_WOOL));
	}
}

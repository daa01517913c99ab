// Stand-in for the server's world.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {

	private final Map<List<Integer>, Block> blocks = new HashMap<List<Integer>, Block>();

	/** The sounds played in the world, and the items lying in it. */
	public final List<Sound> sounds = new ArrayList<Sound>();
	public final List<Item> items = new ArrayList<Item>();

	/** The same block for the same coordinates; air until its type is set. */
	public Block getBlockAt(int x, int y, int z) {
		List<Integer> key = Arrays.asList(x, y, z);
		if (!this.blocks.containsKey(key)) {
			this.blocks.put(key, new Block(this, x, y, z));
		}
		return this.blocks.get(key);
	}

	/**
	 * Only records the sound; Bukkit plays it to nearby players.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		this.sounds.add(sound);
	}

	public Item dropItem(Location location, ItemStack stack) {
		Item item = new Item(location.clone(), stack.clone());
		this.items.add(item);
		return item;
	}
}

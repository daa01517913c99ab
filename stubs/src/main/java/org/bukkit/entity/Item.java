// Stand-in for the server's dropped item (Bukkit API), not the server's own code.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item implements Entity {

	private final Location location;
	private final ItemStack stack;

	public Item(Location location, ItemStack stack) {
		this.location = location;
		this.stack = stack;
	}

	@Override
	public Location getLocation() {
		return this.location.clone();
	}

	public ItemStack getItemStack() {
		return this.stack;
	}

	/** Takes the item out of its world. */
	public void remove() {
		this.location.getWorld().items.remove(this);
	}
}

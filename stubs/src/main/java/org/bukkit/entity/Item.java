// Stand-in for the server's dropped item.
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

	public void remove() {
		this.location.getWorld().items.remove(this);
	}
}

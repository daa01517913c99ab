// Stand-in for the server's hopper move event.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryMoveItemEvent extends Event {

	private final Inventory source;
	private final ItemStack item;
	private final Inventory destination;

	public InventoryMoveItemEvent(Inventory source, ItemStack item, Inventory destination) {
		this.source = source;
		this.item = item;
		this.destination = destination;
	}

	public Inventory getSource() {
		return this.source;
	}

	/**
	 * Bukkit returns a copy; this stub gives the stored stack.
	 */
	public ItemStack getItem() {
		return this.item;
	}

	public Inventory getDestination() {
		return this.destination;
	}
}

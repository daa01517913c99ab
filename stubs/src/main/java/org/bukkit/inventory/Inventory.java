// Stand-in for the server's inventory.
package org.bukkit.inventory;

public class Inventory {

	private final InventoryHolder holder;
	private final ItemStack[] contents;

	public Inventory(InventoryHolder holder, int size) {
		this.holder = holder;
		this.contents = new ItemStack[size];
	}

	public InventoryHolder getHolder() {
		return this.holder;
	}

	/** The slots' own stacks, as the server hands them out: changing one changes the inventory. */
	public ItemStack[] getContents() {
		return this.contents.clone();
	}

	/** The storage slots: a player's off-hand is not among them. */
	public ItemStack[] getStorageContents() {
		return this.getContents();
	}

	public int first(ItemStack item) {
		for (int i = 0; i < this.contents.length; i++) {
			if (item.equals(this.contents[i])) {
				return i;
			}
		}
		return -1;
	}

	public void setItem(int slot, ItemStack item) {
		this.contents[slot] = item;
	}

	/** Each item goes into the first empty slot; one that finds none is not added. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			for (int i = 0; i < this.contents.length; i++) {
				// No topping up of similar stacks and no leftovers returned, unlike Bukkit.
				if (this.contents[i] == null) {
					this.contents[i] = item.clone();
					break;
				}
			}
		}
	}
}

// Stand-in for the server's player inventory: storage slots and an off-hand.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {

	private ItemStack offHand;

	public PlayerInventory(InventoryHolder holder) {
		super(holder, 36);
	}

	public ItemStack getItemInOffHand() {
		return this.offHand;
	}

	public void setItemInOffHand(ItemStack item) {
		this.offHand = item;
	}
}

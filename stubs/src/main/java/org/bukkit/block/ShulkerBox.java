// Stand-in for the server's shulker box.
package org.bukkit.block;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class ShulkerBox extends BlockState implements InventoryHolder {

	private final Inventory inventory = new Inventory(this, 27);

	public ShulkerBox(Block block, Material type) {
		super(block, type);
	}

	@Override
	public Inventory getInventory() {
		return this.inventory;
	}

	public DyeColor getColor() {
		return DyeColor.valueOf(this.getType().name().replace("_SHULKER_BOX", ""));
	}
}

// Stand-in for the server's inventory holder.
package org.bukkit.inventory;

public interface InventoryHolder {

	Inventory getInventory();
}

// Stand-in for the server's inventory holder (Bukkit API), not the server's own code.
package org.bukkit.inventory;

public interface InventoryHolder {

	Inventory getInventory();
}

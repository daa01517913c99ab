// Stand-in for the server's equipment slots.
package org.bukkit.inventory;

public enum EquipmentSlot {
	HAND, OFF_HAND
}

// Stand-in for the server's sounds (Bukkit API), not the server's own code.
package org.bukkit;

public enum Sound {
	ENTITY_BLAZE_SHOOT,
	ENTITY_ITEM_PICKUP;
}

// Stand-in for the server's sounds.
package org.bukkit;

public enum Sound {
	ENTITY_BLAZE_SHOOT,
	ENTITY_ITEM_PICKUP;
}

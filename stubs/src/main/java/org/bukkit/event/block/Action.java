// Stand-in for the server's block actions (Bukkit API), not the server's own code.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK;
}

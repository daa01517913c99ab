// Stand-in for the server's block actions.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK;
}

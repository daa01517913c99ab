// Stand-in for the server's event priorities (Bukkit API), not the server's own code.
package org.bukkit.event;

/** Handlers run in this order. */
public enum EventPriority {
	LOWEST,
	NORMAL;
}

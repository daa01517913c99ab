// Stand-in for the server's event priorities.
package org.bukkit.event;

/** Handlers run in this order. */
public enum EventPriority {
	LOWEST,
	NORMAL;
}

// Stand-in for the server's listener (Bukkit API), not the server's own code.
package org.bukkit.event;

public interface Listener {
}

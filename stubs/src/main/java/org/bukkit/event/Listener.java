// Stand-in for the server's listener.
package org.bukkit.event;

public interface Listener {
}

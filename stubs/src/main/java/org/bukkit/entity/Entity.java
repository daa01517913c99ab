// Stand-in for the server's entity (Bukkit API), not the server's own code.
package org.bukkit.entity;

import org.bukkit.Location;

public interface Entity {

	Location getLocation();
}

// Stand-in for the server's static access.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.entity.Player;

public final class Bukkit {

	static Server server;

	/**
	 * Only an exact name, in any case, finds a player here; the server also matches a name's
	 * start.
	 */
	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}

	public static Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}
}

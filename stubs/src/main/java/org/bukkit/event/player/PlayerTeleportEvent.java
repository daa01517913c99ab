// Stand-in for the server's teleport causes (Bukkit API), not the server's own code.
package org.bukkit.event.player;

public class PlayerTeleportEvent {

	public enum TeleportCause {
		SPECTATE;
	}
}

// Stand-in for the server's teleport causes.
package org.bukkit.event.player;

public class PlayerTeleportEvent {

	public enum TeleportCause {
		SPECTATE;
	}
}

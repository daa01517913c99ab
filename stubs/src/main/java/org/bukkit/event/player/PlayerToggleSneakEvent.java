// Stand-in for the server's sneak event (Bukkit API), not the server's own code.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerToggleSneakEvent extends Event {

	private final Player player;
	private final boolean sneaking;

	public PlayerToggleSneakEvent(Player player, boolean sneaking) {
		this.player = player;
		this.sneaking = sneaking;
	}

	public Player getPlayer() {
		return this.player;
	}

	/** True when the player starts to sneak. */
	public boolean isSneaking() {
		return this.sneaking;
	}
}

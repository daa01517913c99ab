// Stand-in for the server's explosion event.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class EntityExplodeEvent extends Event {

	private final List<Block> blocks;

	public EntityExplodeEvent(List<Block> blocks) {
		this.blocks = blocks;
	}

	/** The blocks that the explosion breaks; handlers may take some off. */
	public List<Block> blockList() {
		return this.blocks;
	}
}

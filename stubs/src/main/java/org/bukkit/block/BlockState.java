// Stand-in for the server's block state.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class BlockState {

	private final Block block;
	/**
	 * Final here: Bukkit's block states also have setType, this one has none.
	 */
	private final Material type;

	public BlockState(Block block, Material type) {
		this.block = block;
		this.type = type;
	}

	public Block getBlock() {
		return this.block;
	}

	public Material getType() {
		return this.type;
	}

	public Location getLocation() {
		return this.block.getLocation();
	}

	public int getX() {
		return this.block.getX();
	}

	public int getY() {
		return this.block.getY();
	}

	public int getZ() {
		return this.block.getZ();
	}
}

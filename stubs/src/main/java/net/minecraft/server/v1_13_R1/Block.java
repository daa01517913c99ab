// Stand-in for the server's block type.
package net.minecraft.server.v1_13_R1;

import org.bukkit.Material;

public class Block {

	private final Material material;

	public Block(Material material) {
		this.material = material;
	}

	@Override
	public String toString() {
		// Gives the bare material name, unlike the server's Block, which wraps its registry key.
		return this.material.name();
	}
}

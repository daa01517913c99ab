// Stand-in for the server's material mapping.
package org.bukkit.craftbukkit.v1_13_R1.util;

import net.minecraft.server.v1_13_R1.Block;
import net.minecraft.server.v1_13_R1.Item;
import net.minecraft.server.v1_13_R1.MinecraftKey;

import org.bukkit.Material;

public class CraftMagicNumbers {

	public static Block getBlock(Material material) {
		// New each call, unlike CraftBukkit's registered block.
		return new Block(material);
	}

	public static Item getItem(Material material) {
		return Item.REGISTRY.get(new MinecraftKey(material.name().toLowerCase()));
	}
}

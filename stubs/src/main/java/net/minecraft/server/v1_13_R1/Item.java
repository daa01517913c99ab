// Stand-in for the server's item type and its registry.
package net.minecraft.server.v1_13_R1;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class Item {

	/** One item for each material, keyed as "minecraft:<material in lower case>". */
	public static final Map<MinecraftKey, Item> REGISTRY = new HashMap<MinecraftKey, Item>();

	static {
		for (Material material : Material.values()) {
			REGISTRY.put(new MinecraftKey(material.name().toLowerCase()), new Item(material));
		}
	}

	private final Material material;

	private Item(Material material) {
		this.material = material;
	}

	public Material getMaterial() {
		return this.material;
	}
}

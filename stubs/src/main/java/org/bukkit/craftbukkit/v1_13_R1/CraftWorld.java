// Stand-in for the server's world.
package org.bukkit.craftbukkit.v1_13_R1;

import net.minecraft.server.v1_13_R1.WorldServer;

import org.bukkit.World;

public class CraftWorld extends World {

	private final WorldServer handle = new WorldServer();

	public WorldServer getHandle() {
		return this.handle;
	}
}

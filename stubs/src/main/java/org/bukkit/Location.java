// Stand-in for the server's location.
package org.bukkit;

import org.bukkit.block.Block;

/**
 * Without equals here, locations compare by identity; Bukkit's Location compares world,
 * coordinates, pitch and yaw.
 */
public class Location implements Cloneable {

	private final World world;
	private double x;
	private double y;
	private double z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return this.world;
	}

	public double getX() {
		return this.x;
	}

	public double getY() {
		return this.y;
	}

	public double getZ() {
		return this.z;
	}

	public void setY(double y) {
		this.y = y;
	}

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public Location subtract(double x, double y, double z) {
		return this.add(-x, -y, -z);
	}

	public Block getBlock() {
		return this.world.getBlockAt((int) Math.floor(this.x), (int) Math.floor(this.y), (int) Math.floor(this.z));
	}

	@Override
	public Location clone() {
		return new Location(this.world, this.x, this.y, this.z);
	}
}

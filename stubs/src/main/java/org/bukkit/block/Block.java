// Stand-in for the server's block.
package org.bukkit.block;

import net.minecraft.server.v1_13_R1.NBTTagCompound;
import net.minecraft.server.v1_13_R1.NBTTagList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_13_R1.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

public class Block {

	private final World world;
	private final int x;
	private final int y;
	private final int z;
	private BlockState state;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.state = new BlockState(this, Material.AIR);
	}

	public Material getType() {
		return this.state.getType();
	}

	public void setType(Material type) {
		this.state = type.name().endsWith("SHULKER_BOX") ? new ShulkerBox(this, type) : new BlockState(this, type);
	}

	/** The block's own state: a shulker box's inventory is the one in the world. */
	public BlockState getState() {
		// The same object on every call, unlike Bukkit, which gives a new snapshot.
		return this.state;
	}

	/** Places an item as a player does: a shulker box holds the items of the item's BlockEntityTag. */
	public void place(ItemStack item) {
		this.setType(item.getType());
		net.minecraft.server.v1_13_R1.ItemStack stack = CraftItemStack.asNMSCopy(item);
		if (!(this.state instanceof ShulkerBox) || !stack.hasTag()) {
			return;
		}
		NBTTagList items = stack.getTag().getCompound("BlockEntityTag").getList("Items", 10);
		for (int i = 0; i < items.size(); i++) {
			NBTTagCompound slot = (NBTTagCompound) items.get(i);
			ItemStack content = CraftItemStack.asBukkitCopy(new net.minecraft.server.v1_13_R1.ItemStack(slot));
			((ShulkerBox) this.state).getInventory().setItem(slot.getByte("Slot"), content);
		}
	}

	public Location getLocation() {
		return new Location(this.world, this.x, this.y, this.z);
	}

	public int getX() {
		return this.x;
	}

	public int getY() {
		return this.y;
	}

	public int getZ() {
		return this.z;
	}
}

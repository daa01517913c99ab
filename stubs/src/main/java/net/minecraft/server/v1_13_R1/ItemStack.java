// Stand-in for the server's item stack.
package net.minecraft.server.v1_13_R1;

public class ItemStack {

	private final Item item;
	private final int count;
	private NBTTagCompound tag;

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	/** Reads an item as a container stores it: its id, Count and tag. */
	public ItemStack(NBTTagCompound compound) {
		this(Item.REGISTRY.get(new MinecraftKey(compound.getString("id"))), compound.getByte("Count"));
		if (compound.hasKey("tag")) {
			this.tag = compound.getCompound("tag").clone();
		}
	}

	public Item getItem() {
		return this.item;
	}

	public int getCount() {
		return this.count;
	}

	public boolean hasTag() {
		return this.tag != null;
	}

	public NBTTagCompound getTag() {
		return this.tag;
	}

	public void setTag(NBTTagCompound tag) {
		this.tag = tag;
	}
}

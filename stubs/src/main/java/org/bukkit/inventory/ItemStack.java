// Stand-in for the server's item stack.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

import net.minecraft.server.v1_13_R1.NBTTagCompound;

public class ItemStack implements Cloneable {

	private final Material type;
	private int amount;
	private ItemMeta meta = new ItemMeta(new NBTTagCompound());

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return this.type;
	}

	public int getAmount() {
		return this.amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public int getMaxStackSize() {
		// Bukkit uses each material's own limit, such as 16 or 1; here all others get 64.
		return this.type.name().endsWith("SHULKER_BOX") ? 1 : 64;
	}

	/** True when the item has a tag, such as a name or a BlockEntityTag. */
	public boolean hasItemMeta() {
		return !this.meta.tag.isEmpty();
	}

	/** A copy: it changes the item only through setItemMeta. */
	public ItemMeta getItemMeta() {
		return this.meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
		return true;
	}

	public boolean isSimilar(ItemStack other) {
		return other != null && other.type == this.type && other.meta.tag.equals(this.meta.tag);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ItemStack && this.isSimilar((ItemStack) other) && ((ItemStack) other).amount == this.amount;
	}

	@Override
	public int hashCode() {
		// Meta is left out, unlike Bukkit's hash.
		return this.type.hashCode() * 31 + this.amount;
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(this.type, this.amount);
		copy.meta = this.meta.clone();
		return copy;
	}
}

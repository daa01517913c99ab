// Stand-in for the server's item conversion.
package org.bukkit.craftbukkit.v1_13_R1.inventory;

import net.minecraft.server.v1_13_R1.Item;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_13_R1.util.CraftMagicNumbers;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CraftItemStack extends ItemStack {

	private CraftItemStack(Material type) {
		super(type);
	}

	/** The copy carries the type, the amount and the item's NBT tag. */
	public static net.minecraft.server.v1_13_R1.ItemStack asNMSCopy(ItemStack original) {
		// A null stack throws here; CraftBukkit returns an empty stack for null or air.
		net.minecraft.server.v1_13_R1.ItemStack stack = new net.minecraft.server.v1_13_R1.ItemStack(
				CraftMagicNumbers.getItem(original.getType()), original.getAmount());
		if (original.hasItemMeta()) {
			stack.setTag(original.getItemMeta().tag);
		}
		return stack;
	}

	public static ItemStack asBukkitCopy(net.minecraft.server.v1_13_R1.ItemStack original) {
		ItemStack stack = new ItemStack(original.getItem().getMaterial(), original.getCount());
		if (original.hasTag()) {
			stack.setItemMeta(new ItemMeta(original.getTag()));
		}
		return stack;
	}

	public static CraftItemStack asNewCraftStack(Item item) {
		return new CraftItemStack(item.getMaterial());
	}
}

// Stand-in for the server's block place event.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

/** Called once the block is placed, with the stack and the hand it was placed from. */
public class BlockPlaceEvent extends Event {

	private final Block block;
	private final ItemStack itemInHand;
	private final Player player;
	private final EquipmentSlot hand;

	public BlockPlaceEvent(Block block, ItemStack itemInHand, Player player, EquipmentSlot hand) {
		this.block = block;
		this.itemInHand = itemInHand;
		this.player = player;
		this.hand = hand;
	}

	public Block getBlock() {
		return this.block;
	}

	public ItemStack getItemInHand() {
		return this.itemInHand;
	}

	public Player getPlayer() {
		return this.player;
	}

	public EquipmentSlot getHand() {
		return this.hand;
	}
}

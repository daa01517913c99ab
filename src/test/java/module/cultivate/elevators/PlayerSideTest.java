/*
 * Fires the plug-in's listeners through the test server, with elevators placed in the column under
 * the player. A jump is a PlayerMoveEvent with a rise of 0.42, and a ride down is the start of
 * sneaking; other tests cover crafting permission, placing, breaking, pickup, explosions, opening,
 * right-clicks and hopper moves. Settings change through config(), which saves config.yml and
 * reloads before the next event.
 */
package module.cultivate.elevators;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.ShulkerBox;
import org.bukkit.entity.Item;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.junit.Test;

public class PlayerSideTest extends ServerTest {

	/** Jumps from where the player stands and gives the height the player ends at. */
	private double jump(double rise) {
		// The event does not move the player; a ride teleports them, so the height read afterwards
		// is the landing height, or the start height when refused.
		Location from = this.player.getLocation();
		// clone keeps from unchanged, since add changes the location it is called on.
		this.call(new PlayerMoveEvent(this.player, from, from.clone().add(0, rise, 0)));
		return this.player.getLocation().getY();
	}

	private void standAt(double y) {
		this.player.teleport(new Location(this.world, 0.5, y, 0.5), TeleportCause.SPECTATE);
	}

	private ShulkerBox elevator(String colour, int y) {
		return (ShulkerBox) this.place(this.plugin.getBox(colour), y).getState();
	}

	private boolean crafts(Recipe recipe) {
		return !this.call(new CraftItemEvent(recipe, this.player)).isCancelled();
	}

	@Test
	public void craftingPermission() throws Exception {
		assertTrue(this.crafts(this.recipes().get(0)));
		// With usePerms on, crafting an elevator needs Elevators.create and a refusal sends one
		// message; a recipe for plain stone still goes through.
		this.config("usePerms", true);
		assertFalse(this.crafts(this.recipes().get(0)));
		assertEquals(Arrays.asList("You do not have permission to create an Elevator!"), this.player.messages);
		assertTrue(this.crafts(new ShapedRecipe(new NamespacedKey(this.plugin, "stone"), new ItemStack(Material.STONE))));
		this.player.addPermission("Elevators.create");
		assertTrue(this.crafts(this.recipes().get(0)));
	}

	@Test
	public void rideUp() throws Exception {
		this.elevator("red", 64);
		this.elevator("red", 70);
		// With elevators at 64 and 70, a jump from 65 lands at 71, one block above the upper box,
		// with x still 0.5.
		assertEquals(71, this.jump(0.42), 0);
		assertEquals(0.5, this.player.getLocation().getX(), 0);
		assertEquals(Arrays.asList(Sound.ENTITY_BLAZE_SHOOT), this.world.sounds);

		// With worldSounds off the sound goes only to the player; with playSound off the ride
		// still happens but no sound is added.
		this.config("worldSounds", false);
		this.standAt(65);
		this.jump(0.42);
		assertEquals(Arrays.asList(Sound.ENTITY_BLAZE_SHOOT), this.player.sounds);
		this.config("playSound", false);
		this.standAt(65);
		assertEquals(71, this.jump(0.42), 0);
		assertEquals(1, this.player.sounds.size());
	}

	@Test
	public void rideUpRefusals() throws Exception {
		this.elevator("red", 64);
		assertEquals("none above", 65, this.jump(0.42), 0);
		// The box at 85 is 21 blocks above the one at 64 and is refused as too far; it is cleared
		// before the next case.
		Block far = this.elevator("red", 85).getBlock();
		assertEquals("too far", 65, this.jump(0.42), 0);
		far.setType(Material.AIR);

		Block target = this.elevator("red", 70).getBlock();
		// Stone at 72, just above the landing height 71, blocks the ride to the box at 70.
		this.world.getBlockAt(0, 72, 0).setType(Material.STONE);
		assertEquals("obstructed", 65, this.jump(0.42), 0);
		this.world.getBlockAt(0, 72, 0).setType(Material.AIR);

		// Stone at 65 to 68 puts four solid blocks between the boxes at 64 and 70: a limit of 3
		// refuses, 4 allows.
		for (int y = 65; y < 69; y++) {
			this.world.getBlockAt(0, y, 0).setType(Material.STONE);
		}
		this.config("maxSolidBlocks", 3);
		assertEquals("4 solid blocks", 65, this.jump(0.42), 0);
		this.config("maxSolidBlocks", 4);
		assertEquals(71, this.jump(0.42), 0);
		this.standAt(65);

		// Flying players are not carried, and a rise of 0.5 rather than 0.42 is not taken as a
		// jump.
		this.player.setFlying(true);
		assertEquals("flying", 65, this.jump(0.42), 0);
		this.player.setFlying(false);
		assertEquals("ignored rise", 65, this.jump(0.5), 0);

		this.config("usePerms", true);
		assertEquals("no permission", 65, this.jump(0.42), 0);
		// Two refused jumps leave only one message in the player's list; Elevators.use.red then
		// allows riding the red elevators.
		this.jump(0.42);
		assertEquals(Arrays.asList("You do not have permission to use an Elevator!"), this.player.messages);
		this.player.addPermission("Elevators.use.red");
		assertEquals(71, this.jump(0.42), 0);
		this.standAt(65);

		// A blue box at 70 fails the colour check against the red one at 64 until colorCheck is
		// turned off.
		target.place(this.plugin.getBox("blue"));
		assertEquals("other colour", 65, this.jump(0.42), 0);
		this.config("colorCheck", false);
		assertEquals(71, this.jump(0.42), 0);
	}

	@Test
	public void rideDown() {
		this.elevator("red", 64);
		this.elevator("red", 70);
		this.standAt(71);
		// Only starting to sneak (true) rides; releasing (false) leaves the player at 71, then
		// sneaking lands at 65.
		this.call(new PlayerToggleSneakEvent(this.player, false));
		assertEquals(71, this.player.getLocation().getY(), 0);
		this.call(new PlayerToggleSneakEvent(this.player, true));
		assertEquals(65, this.player.getLocation().getY(), 0);
	}

	@Test
	public void place() {
		ItemStack stack = this.box("red", 3);
		ItemStack plain = new ItemStack(Material.RED_SHULKER_BOX, 3);
		this.player.getInventory().setItem(4, stack);
		this.player.getInventory().setItem(5, plain);
		Block block = this.place(stack, 64);
		// Placing an elevator takes one from the stack used, 3 to 2 in slot 4 and 2 to 1 in the
		// off hand; the plain boxes in slot 5 stay at 3.
		this.call(new BlockPlaceEvent(block, stack, this.player, EquipmentSlot.HAND));
		this.call(new BlockPlaceEvent(this.place(plain, 60), plain, this.player, EquipmentSlot.HAND));
		assertEquals(2, this.player.getInventory().getContents()[4].getAmount());
		ItemStack offHand = this.box("red", 2);
		this.player.getInventory().setItemInOffHand(offHand);
		this.call(new BlockPlaceEvent(this.place(offHand, 62), offHand, this.player, EquipmentSlot.OFF_HAND));
		assertEquals(1, this.player.getInventory().getItemInOffHand().getAmount());
		assertEquals(2, this.player.getInventory().getContents()[4].getAmount());
		assertEquals(1, ((ShulkerBox) block.getState()).getInventory().getContents()[0].getAmount());
		assertEquals(3, this.player.getInventory().getContents()[5].getAmount());
	}

	@Test
	public void breakResetsMarker() {
		ShulkerBox box = this.elevator("red", 64);
		box.getInventory().getContents()[0].setAmount(5);
		// Breaking the block sets the first-slot stack, raised to 5 here, back to 1.
		this.call(new BlockBreakEvent(box.getBlock()));
		assertEquals(1, box.getInventory().getContents()[0].getAmount());
	}

	@Test
	public void pickup() {
		ItemStack held = this.box("red", 1);
		this.player.getInventory().setItem(0, held);
		Item item = this.world.dropItem(this.player.getLocation(), this.box("red", 1));
		// Picking up a red elevator while holding one is cancelled: the held stack grows to 2, the
		// dropped item is removed and the pickup sound plays.
		assertTrue(this.call(new EntityPickupItemEvent(this.player, item)).isCancelled());
		assertEquals(2, held.getAmount());
		assertTrue(this.world.items.isEmpty());
		assertEquals(Arrays.asList(Sound.ENTITY_ITEM_PICKUP), this.player.sounds);

		Item other = this.world.dropItem(this.player.getLocation(), this.box("blue", 1));
		// A blue box does not merge into the held red one, so the pickup goes ahead and the item
		// stays in the world.
		assertFalse(this.call(new EntityPickupItemEvent(this.player, other)).isCancelled());
		assertEquals(Arrays.asList(other), this.world.items);
	}

	@Test
	public void explosion() throws Exception {
		Block elevator = this.elevator("red", 64).getBlock();
		Block plain = this.place(new ItemStack(Material.RED_SHULKER_BOX), 60);
		EntityExplodeEvent event = new EntityExplodeEvent(new ArrayList<Block>(Arrays.asList(elevator, elevator, plain)));
		// Both entries of the elevator are dropped, leaving the plain box; with canExplode on, an
		// added elevator stays, giving 2.
		assertEquals(Arrays.asList(plain), this.call(event).blockList());
		this.config("canExplode", true);
		event.blockList().add(elevator);
		assertEquals(2, this.call(event).blockList().size());
	}

	@Test
	public void opening() {
		ShulkerBox elevator = this.elevator("red", 64);
		this.player.openInventory(elevator.getInventory());
		// Opening an elevator's inventory is cancelled, closes the player's view and records one
		// block action at 0 64 0 for the red box.
		assertTrue(this.call(new InventoryOpenEvent(this.player, elevator.getInventory())).isCancelled());
		assertNull(this.player.getOpenInventory());
		assertEquals(Arrays.asList("0 64 0 RED_SHULKER_BOX 1 0"), this.world.getHandle().blockActions);

		Block plain = this.place(new ItemStack(Material.RED_SHULKER_BOX), 60);
		assertFalse(this.call(new InventoryOpenEvent(this.player, ((ShulkerBox) plain.getState()).getInventory())).isCancelled());
	}

	@Test
	public void rightClick() {
		Block elevator = this.elevator("red", 64).getBlock();
		Block plain = this.place(new ItemStack(Material.RED_SHULKER_BOX), 60);
		ItemStack stone = new ItemStack(Material.STONE);
		// Right-clicking an elevator is cancelled unless the player sneaks; clicking the plain box
		// goes through.
		assertTrue(this.call(new PlayerInteractEvent(this.player, Action.RIGHT_CLICK_BLOCK, stone, elevator)).isCancelled());
		assertFalse(this.call(new PlayerInteractEvent(this.player, Action.RIGHT_CLICK_BLOCK, stone, plain)).isCancelled());
		this.player.setSneaking(true);
		assertFalse(this.call(new PlayerInteractEvent(this.player, Action.RIGHT_CLICK_BLOCK, stone, elevator)).isCancelled());
	}

	@Test
	public void hoppers() {
		Inventory elevator = this.elevator("red", 64).getInventory();
		Inventory hopper = new Inventory(null, 5);
		Inventory chest = new Inventory(null, 27);
		ItemStack stone = new ItemStack(Material.STONE);
		// Moves are cancelled when the item is the elevator's first-slot stack or an elevator is
		// source or destination; hopper to chest is left alone.
		assertTrue(this.call(new InventoryMoveItemEvent(chest, elevator.getContents()[0], hopper)).isCancelled());
		assertTrue(this.call(new InventoryMoveItemEvent(elevator, stone, hopper)).isCancelled());
		assertTrue(this.call(new InventoryMoveItemEvent(hopper, stone, elevator)).isCancelled());
		assertFalse(this.call(new InventoryMoveItemEvent(hopper, stone, chest)).isCancelled());
	}
}

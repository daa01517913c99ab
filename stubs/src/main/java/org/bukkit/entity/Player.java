// Stand-in for the server's player.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender implements Entity, InventoryHolder {

	private final UUID uuid = UUID.randomUUID();
	private final PlayerInventory inventory = new PlayerInventory(this);
	private Inventory openInventory;
	private Location location;
	private boolean flying;
	private boolean sneaking;

	/** The sounds this player alone has heard. */
	public final List<Sound> sounds = new ArrayList<Sound>();

	public Player(String name, Location location) {
		super(name);
		this.location = location.clone();
	}

	public UUID getUniqueId() {
		return this.uuid;
	}

	public boolean isOnline() {
		return Bukkit.getPlayer(this.getName()) == this;
	}

	@Override
	public PlayerInventory getInventory() {
		return this.inventory;
	}

	/** A copy: moving it does not move the player. */
	@Override
	public Location getLocation() {
		return this.location.clone();
	}

	public World getWorld() {
		return this.location.getWorld();
	}

	/**
	 * Always true and calls no teleport event, unlike Bukkit.
	 */
	public boolean teleport(Location location, TeleportCause cause) {
		this.location = location.clone();
		return true;
	}

	public boolean isFlying() {
		return this.flying;
	}

	/**
	 * Bukkit throws if flight isn't allowed; here it always sets.
	 */
	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	public boolean isSneaking() {
		return this.sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		this.sounds.add(sound);
	}

	/** The stand-in's inventories are live, so there is nothing to send. */
	public void updateInventory() {
	}

	public void openInventory(Inventory inventory) {
		this.openInventory = inventory;
	}

	/**
	 * Null when nothing is open; Bukkit always returns a view.
	 */
	public Inventory getOpenInventory() {
		return this.openInventory;
	}

	public void closeInventory() {
		this.openInventory = null;
	}
}

/*
 * Turns shulker boxes that hold a command block named "elevator" into elevators: a player standing
 * on one rises to the nearest matching box above by jumping, or drops to the one below by starting
 * to sneak, and is teleported to stand on it. loadConfig reads config.yml into the fields and
 * registers shaped recipes whose results come from getBox, which writes that named command block
 * into the item's block-entity data. onDisable removes those recipes by key, and reload runs the
 * two in that order. The event handlers keep elevator boxes shut and out of hopper transfers, can
 * spare them from explosions, pass placed and broken ones to fixElevator, and merge elevator
 * stacks up to maxStackSize on pickup and in the give command. The times map, shared by the jump
 * and sneak handlers, limits the no-permission message to once per second per player.
 */
package module.cultivate.elevators;

import java.io.File;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;

import net.minecraft.server.v1_13_R1.BlockPosition;
import net.minecraft.server.v1_13_R1.Item;
import net.minecraft.server.v1_13_R1.MinecraftKey;
import net.minecraft.server.v1_13_R1.NBTTagByte;
import net.minecraft.server.v1_13_R1.NBTTagCompound;
import net.minecraft.server.v1_13_R1.NBTTagList;
import net.minecraft.server.v1_13_R1.NBTTagString;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.ShulkerBox;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_13_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_13_R1.inventory.CraftItemStack;
import org.bukkit.craftbukkit.v1_13_R1.util.CraftMagicNumbers;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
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
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class ElevatorManager extends JavaPlugin implements Listener, CommandExecutor, TabCompleter {

	/**
	 * Which way getClosestElevator steps from the starting box: UP adds one to y on each pass,
	 * DOWN subtracts one.
	 */
	private enum Direction {
		UP,
		DOWN;
	}

	/**
	 * Recipes registered by loadConfig. onDisable uses their keys to find them on the server
	 * again, and onCraft compares crafted results against theirs.
	 */
	private List<ShapedRecipe> recipes = new ArrayList<ShapedRecipe>();

	YamlConfiguration config;

	/**
	 * Number of blocks getClosestElevator scans; with 20 it tests the 1st through the 20th block
	 * above or below the box.
	 */
	private int maxBlockDistance = 20;
	/**
	 * Limit on solid blocks passed on the way to a target; it only takes effect when set above 2,
	 * so the default of 0 imposes none.
	 */
	private int maxSolidBlocks = 0;
	/**
	 * Stack size of each crafted elevator item, applied in getBox.
	 */
	private int amount = 1;
	/**
	 * A pickup or a give merges into an elevator stack only while that stack holds fewer than this
	 * many. The whole picked-up amount is then added, so with 16 a stack of 15 that picks up 5
	 * ends at 20.
	 */
	private int maxStackSize = 16;

	private boolean colorCheck = true;
	private boolean canExplode = false;
	private boolean stopObstruction = true;
	private boolean colouredWoolCrafting = true;
	private boolean playSound = true;
	private boolean usePerms = false;
	private boolean worldSound = true;

	private Sound sound = Sound.ENTITY_BLAZE_SHOOT;

	private float pitch = 10;
	private float volume = 1;

	/**
	 * Defaults for the player messages; loadConfig replaces them from the config, and '&' colour
	 * codes are translated when they are sent.
	 */
	String noPermCreate = "You do not have permission to create an Elevator!";
	String noPermUse = "You do not have permission to use an Elevator!";
	String noPermGive = "You do not have permission to give Elevators!";
	String noPermReload = "You do not have permission to reload Elevators!";
	String givenElevator = "You have been given an Elevator!";
	String noInvRoom = "You do not have enough space in your inventory! The Elevator is on the ground in front of you!";

	/**
	 * Player UUID to the time, in milliseconds, when that player was last sent the no-permission
	 * message.
	 */
	private Map<UUID, Long> times = new HashMap<UUID, Long>();

	/**
	 * Sixteen wool types. Removing "_WOOL" gives the colour name used for recipe keys, getBox and
	 * tab completion, e.g. LIGHT_BLUE_WOOL becomes LIGHT_BLUE.
	 */
	private Material[] wools = new Material[] {
			Material.WHITE_WOOL,
			Material.ORANGE_WOOL,
			Material.MAGENTA_WOOL,
			Material.LIGHT_BLUE_WOOL,
			Material.YELLOW_WOOL,
			Material.LIME_WOOL,
			Material.PINK_WOOL,
			Material.GRAY_WOOL,
			Material.LIGHT_GRAY_WOOL,
			Material.CYAN_WOOL,
			Material.PURPLE_WOOL,
			Material.BLUE_WOOL,
			Material.BROWN_WOOL,
			Material.GREEN_WOOL,
			Material.RED_WOOL,
			Material.BLACK_WOOL
	};

	@Override
	public void onEnable() {

		// Loads settings and recipes before the listeners and the command are registered.
		loadConfig();

		getServer().getPluginManager().registerEvents(this, this);

		getCommand("elevators").setExecutor(this);
		getCommand("elevators").setTabCompleter(this);
	}

	@Override
	public void onDisable() {

		// Recipes added by loadConfig are removed from the server first, so a reload can register
		// the same keys again. The server hands out new recipe objects, so they are matched by key.
		Iterator<Recipe> it = getServer().recipeIterator();
		Recipe recipe;
		while (it.hasNext()) {
			recipe = it.next();
			for (ShapedRecipe added : recipes) {
				if (recipe instanceof ShapedRecipe && added.getKey().equals(((ShapedRecipe) recipe).getKey())) {
					it.remove();
				}
			}
		}

		// Emptied so the next loadConfig starts a fresh list and onCraft no longer matches results
		// of removed recipes.
		recipes.clear();
	}

	/**
	 * Each call adds recipes to the server and to recipes, so a repeated call must come after
	 * onDisable, as reload does, or the same keys are registered twice.
	 */
	@SuppressWarnings("deprecation")
	public void loadConfig() {

		UtilShulkerBox.exportResource(this, "config.yml", "" + this.getDataFolder(), false);
		// Read from disk each time, so a reload sees the file as it now is.
		Config config = new Config(new File(this.getDataFolder(), "config.yml"));

		// Each string is one grid row. Bukkit's setIngredient rejects a character that does not
		// appear in the shape, so each key under materials must occur in these rows.
		List<String> recipe = config.setDefault("recipe", Arrays.asList("www", "wew", "www"));
		Map<Character, Material> materials = new HashMap<Character, Material>();

		this.amount = config.setDefault("recipeAmount", 1);
		this.colouredWoolCrafting = config.setDefault("colouredWoolCrafting", true);
		this.maxBlockDistance = config.setDefault("maxBlockDistance", 20);
		this.colorCheck = config.setDefault("colorCheck", true);
		this.worldSound = config.setDefault("worldSounds", true);
		this.canExplode = config.setDefault("canExplode", false);
		this.stopObstruction = config.setDefault("stopObstruction", true);
		this.maxSolidBlocks = config.setDefault("maxSolidBlocks", 0);

		this.playSound = config.setDefault("playSound", true);

		this.noPermUse = config.setDefault("cantUseMessage", noPermUse);
		this.noPermCreate = config.setDefault("cantCreatMessage", noPermCreate);
		this.noPermGive = config.setDefault("cantGiveMessage", noPermGive);
		this.noPermReload = config.setDefault("cantReloadMessage", noPermReload);
		this.noInvRoom = config.setDefault("notEnoughRoomGive", noInvRoom);
		this.givenElevator = config.setDefault("givenElevatorMessage", givenElevator);
		this.maxStackSize = config.setDefault("maxStackSize", maxStackSize);

		this.usePerms = config.setDefault("usePerms", usePerms);

		try {
			// A number in YAML loads as an Integer or a Double and is converted here. Any other
			// value fails the cast and falls back to the default.
			this.pitch = config.get("pitch") instanceof Number ? ((Number)config.get("pitch")).floatValue() : config.setDefault("pitch", 10F);
		} catch (Exception ex) {
			this.pitch = 10F;
			Bukkit.getLogger().log(Level.SEVERE, "Elevators: Pitch must be a number! Using default value!");
		}

		try {
			this.volume = config.get("volume") instanceof Number ? ((Number)config.get("volume")).floatValue() : config.setDefault("volume", 1F);
		} catch (Exception ex) {
			this.volume = 1;
			Bukkit.getLogger().log(Level.SEVERE, "Elevators: Volume must be a number! Using default value!");
		}

		// Sound.valueOf throws IllegalArgumentException for a name that is not a Sound constant,
		// which lands in the catch and restores the default.
		try {
			this.sound = Sound.valueOf(config.setDefault("sound", Sound.ENTITY_BLAZE_SHOOT.toString()));
		} catch (Exception ex) {
			this.sound = Sound.ENTITY_BLAZE_SHOOT;
			Bukkit.getLogger().log(Level.SEVERE, "Elevators: Unkown sound placed in Config! Using default value!");
		}

		// Only the first character of each key is used, so keys "wool" and "w" both map to 'w'.
		// Values are upper-cased and looked up with Material.getMaterial, which gives null for an
		// unknown name.
		if (config.contains("materials")) {
			for (String mat : config.getKeys("materials")) {
				materials.put(mat.charAt(0), Material.getMaterial(config.get("materials." + mat).toString().toUpperCase()));
			}
		} else {
			Bukkit.getLogger().log(Level.SEVERE, "Elevators: Missing 'materials' in Config! Using default value!");
			materials.put('w', Material.WHITE_WOOL);
			materials.put('e', Material.ENDER_PEARL);
		}

		// Coloured mode registers one recipe per wool, keyed like RED_ELEVATOR. Any ingredient
		// configured as some wool is swapped for that colour's wool, so red wool in the grid
		// yields a red elevator box.
		if (this.colouredWoolCrafting) {

			for (int i = 0; i < this.wools.length; i++) {
				String colour = this.wools[i].toString().replace("_WOOL", "");

				ShapedRecipe woolRecipe = new ShapedRecipe(new NamespacedKey(this, colour + "_ELEVATOR"), this.getBox(colour));

				woolRecipe.shape(recipe.toArray(new String[0]));

				for (Character ing : materials.keySet()) {
					// A material that failed to resolve is logged and left unset in this recipe.
					if (materials.get(ing) == null) {
						Bukkit.getLogger().log(Level.SEVERE, "Elevators: Material not recognized - " + config.get("materials." + ing));
					} else if (materials.get(ing).toString().toUpperCase().endsWith("_WOOL")) {
						woolRecipe.setIngredient(ing, this.wools[i]);
					} else {
						woolRecipe.setIngredient(ing, materials.get(ing));
					}
				}

				getServer().addRecipe(woolRecipe);

				this.recipes.add(woolRecipe);
			}

		} else {

			// Single mode makes one white recipe keyed by the plugin's name and uses the
			// configured materials with no wool swap.
			ShapedRecipe woolRecipe = new ShapedRecipe(new NamespacedKey(this, this.getDescription().getName()), this.getBox("white"));

			woolRecipe.shape(recipe.toArray(new String[0]));

			for (Character ing : materials.keySet()) {
				woolRecipe.setIngredient(ing, materials.get(ing));
			}

			getServer().addRecipe(woolRecipe);

			this.recipes.add(woolRecipe);
		}
	}

	/**
	 * Returns the value at path, first storing set there when the path is absent; nothing here
	 * writes the file. The cast is unchecked, so a value of the wrong type fails with
	 * ClassCastException where the caller assigns the result, not inside this method.
	 */
	public <T> T setDefault(YamlConfiguration config, String path, T set) {
		if (!config.contains(path)) {
			config.set(path, set);
		}

		return (T) config.get(path);
	}

	public void reload() {
		// Recipes must be removed and the list cleared before loadConfig registers the same keys
		// again.
		onDisable();
		loadConfig();
	}

	public boolean configExists() {
		return new File(getDataFolder(), "config.yml").exists();
	}

	/**
	 * Copies the bundled config.yml into the data folder only when no file is there yet.
	 */
	public void resaveConfig() {
		if (!configExists()) {
			saveResource("config.yml", false);
		}
	}

	public void playSound(Player player) {
		if (!this.playSound) {
			return;
		}

		// With worldSound the sound is played at the player's location for everyone in range;
		// otherwise only that player hears it.
		if (this.worldSound) {
			player.getWorld().playSound(player.getLocation(), this.sound, this.volume, this.pitch);
		} else {
			player.playSound(player.getLocation(), this.sound, this.volume, this.pitch);
		}
	}

	/**
	 * True as soon as any slot holds a command block whose display name equals "elevator",
	 * ignoring case. Empty slots and other items are skipped, and an empty box gives false.
	 */
	public boolean isElevator(ShulkerBox box) {
		for (ItemStack item : box.getInventory().getContents()) {
			if (item == null || item.getType().equals(Material.AIR)) {
				continue;
			}
			if (!item.getType().equals(Material.COMMAND_BLOCK)) {
				continue;
			}
			if (item.hasItemMeta() && item.getItemMeta().getDisplayName().equalsIgnoreCase("elevator")) {
				return true;
			}
		}
		return false;
	}

	public ShulkerBox getClosestElevator(ShulkerBox box, Direction direction) {

		Location location = box.getLocation();

		int solidBlocks = 0;
		boolean up = direction.equals(Direction.UP);

		// y only counts passes; location is what moves, one block per pass, because add and
		// subtract change it in place.
		for (int y = box.getY(); y < box.getY() + maxBlockDistance; y++) {
			if (up) {
				location.add(0, 1, 0);
			} else {
				location.subtract(0, 1, 0);
			}
			// solidBlocks is raised before the elevator test, so a target block that nonSolid
			// rejects is counted too, which is why one is taken off below.
			if (!UtilBlock.nonSolid(location.getBlock())) {
				solidBlocks++;
			}
			if (location.getBlock().getState() instanceof ShulkerBox && isElevator((ShulkerBox) location.getBlock().getState())) {

				// With maxSolidBlocks 3, passing 5 solid blocks gives 3 < 4 and no target is
				// returned.
				if (maxSolidBlocks < solidBlocks - 1 && maxSolidBlocks > 2) {
					return null;
				}

				ShulkerBox target = (ShulkerBox) location.getBlock().getState();

				// A box of another colour is passed over and the scan goes on, unless colorCheck
				// is off.
				if (target.getColor().equals(box.getColor()) || !colorCheck) {

					boolean obstructed = false;

					Location testObstruction = target.getLocation();

					// Check the two blocks above the target for room to stand
					for (int i = 0; i < 2; i++) {
						// add changes testObstruction in place, so the two passes test the first
						// and then the second block above the target.
						if (!UtilBlock.nonSolid(testObstruction.add(0, 1, 0).getBlock())) {
							obstructed = true;
						}
					}

					// An obstructed target ends the search with null instead of looking further;
					// with stopObstruction off it is returned even when obstructed.
					if (obstructed && this.stopObstruction) {
						break;
					}

					return target;
				}
			}
		}
		return null;
	}

	/**
	 * Does nothing unless the block is a shulker box that isElevator accepts; then each named
	 * command block in its contents is given an amount of one.
	 */
	public void fixElevator(Block block) {

		if (!(block.getState() instanceof ShulkerBox)) {
			return;
		}

		ShulkerBox box = (ShulkerBox) block.getState();

		if (!isElevator(box)) {
			return;
		}

		for (ItemStack item : box.getInventory().getContents()) {
			if (item == null || item.getType().equals(Material.AIR)) {
				continue;
			}
			if (!item.getType().equals(Material.COMMAND_BLOCK)) {
				continue;
			}
			if (item.hasItemMeta() && item.getItemMeta().getDisplayName().equalsIgnoreCase("elevator")) {
				item.setAmount(1);
			}
		}
	}

	@EventHandler
	public void onOpen(InventoryOpenEvent e) {

		InventoryHolder holder = e.getInventory().getHolder();

		if (!(holder instanceof ShulkerBox && isElevator((ShulkerBox) holder))) {
			return;
		}

		ShulkerBox box = (ShulkerBox) holder;

		// Cancelling the open and closing the view keep the player out of the box's contents. A
		// block action is then sent for the box's position.
		e.setCancelled(true);
		e.getPlayer().closeInventory();

		((CraftWorld) box.getLocation().getWorld()).getHandle().playBlockAction(new BlockPosition(box.getX(), box.getY(), box.getZ()), CraftMagicNumbers.getBlock(box.getBlock().getType()), 1, 0);
	}

	@EventHandler
	public void onRightClick(PlayerInteractEvent e) {

		if (!e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			return;
		}
		// Sneaking with a block in hand is let through, so placing against an elevator still
		// works; every other right-click on one is cancelled.
		if (e.isBlockInHand() && e.getPlayer().isSneaking()) {
			return;
		}

		if (!(e.getClickedBlock().getState() instanceof ShulkerBox)) {
			return;
		}

		ShulkerBox box = (ShulkerBox) e.getClickedBlock().getState();

		if (isElevator(box)) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onHopperTake(InventoryMoveItemEvent e) {

		// A move is cancelled if the item is itself a named elevator command block, or if either
		// side of the transfer belongs to an elevator box.
		if (e.getItem().getType().equals(Material.COMMAND_BLOCK)) {
			if (e.getItem().hasItemMeta() && e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("elevator")) {
				e.setCancelled(true);
			}
		}

		InventoryHolder from = e.getSource().getHolder();
		InventoryHolder to = e.getDestination().getHolder();

		if (from instanceof ShulkerBox && isElevator((ShulkerBox) from) || to instanceof ShulkerBox && isElevator((ShulkerBox) to)) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onJump(PlayerMoveEvent e) {

		// Compares the sums of the coordinates; an unchanged sum, as when the player only turns
		// the head, ends the handler early.
		if (e.getFrom().getX() + e.getFrom().getY() + e.getFrom().getZ() == e.getTo().getX() + e.getTo().getY() + e.getTo().getZ()) {
			return;
		}

		// The height change is formatted to at most four decimals, rounding up, and any character
		// other than a digit, '.' or '-' becomes '.', so a locale decimal comma still parses.
		// Example: a rise of 0.41999998 gives "0.42".
		DecimalFormat df = new DecimalFormat("#.####");
		df.setRoundingMode(RoundingMode.CEILING);

		double inc = Double.parseDouble(df.format(e.getTo().getY() - e.getFrom().getY()).replaceAll("[^\\d.-]", "."));

		// Only rises above 0.05 count, apart from the exact values 0.0625, 0.1875, 0.3125, 0.375
		// and 0.5.
		if (inc > 0.05 && inc != 0.0625 && inc != 0.1875 && inc != 0.3125 & inc != 0.375 & inc != 0.5) {

			if (e.getPlayer().isFlying()) {
				return;
			}

			// The block one below the player's position, i.e. the one stood on.
			Block block = e.getPlayer().getLocation().subtract(0, 1, 0).getBlock();

			if (!(block.getState() instanceof ShulkerBox)) {
				return;
			}

			ShulkerBox box = (ShulkerBox) block.getState();

			if (isElevator(box)) {

				ShulkerBox closest = getClosestElevator(box, Direction.UP);

				if (closest == null) {
					return;
				}

				// Denied only when usePerms is on and the player has neither Elevators.use nor the
				// colour node, e.g. Elevators.use.red for a red box. The message goes out when no
				// time is stored or the stored one is over 1000 ms old, and only a sent message
				// updates the time.
				if (!e.getPlayer().hasPermission("Elevators.use") && usePerms && !e.getPlayer().hasPermission("Elevators.use." + box.getColor().toString().toLowerCase())) {
					if (!times.containsKey(e.getPlayer().getUniqueId()) || times.containsKey(e.getPlayer().getUniqueId()) && System.currentTimeMillis() - times.get(e.getPlayer().getUniqueId()) > 1000) {
						e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', noPermUse));
						times.put(e.getPlayer().getUniqueId(), System.currentTimeMillis());
					}
					return;
				}

				Location location = e.getPlayer().getLocation();
				// X, z and facing are kept; y is set to one above the target box so the player
				// stands on it.
				location.setY(closest.getLocation().getY() + 1);
				e.getPlayer().teleport(location, PlayerTeleportEvent.TeleportCause.SPECTATE);

				playSound(e.getPlayer());
			}
		}
	}

	@EventHandler
	public void onSneak(PlayerToggleSneakEvent e) {

		// Only the press of sneak triggers a descent; releasing it does nothing.
		if (!e.isSneaking()) {
			return;
		}

		Block block = e.getPlayer().getLocation().subtract(0, 1, 0).getBlock();

		if (!(block.getState() instanceof ShulkerBox)) {
			return;
		}

		ShulkerBox box = (ShulkerBox) block.getState();

		if (isElevator(box)) {

			ShulkerBox closest = getClosestElevator(box, Direction.DOWN);

			if (closest == null) {
				return;
			}

			// Here the general node checked is Elevators.use.*; the colour node and the
			// once-per-second message follow the same rules as in onJump.
			if (!e.getPlayer().hasPermission("Elevators.use.*") && usePerms && !e.getPlayer().hasPermission("Elevators.use." + box.getColor().toString().toLowerCase())) {
				if (!times.containsKey(e.getPlayer().getUniqueId()) || times.containsKey(e.getPlayer().getUniqueId()) && System.currentTimeMillis() - times.get(e.getPlayer().getUniqueId()) > 1000) {
					e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', noPermUse));
					times.put(e.getPlayer().getUniqueId(), System.currentTimeMillis());
				}
				return;
			}

			Location location = e.getPlayer().getLocation();
			location.setY(closest.getLocation().getY() + 1);
			e.getPlayer().teleport(location, PlayerTeleportEvent.TeleportCause.SPECTATE);

			playSound(e.getPlayer());
		}
	}

	@EventHandler
	public void onExplode(EntityExplodeEvent e) {

		if (this.canExplode) {
			return;
		}

		// Elevator boxes are removed from the explosion's block list. i is stepped back because
		// removal shifts later entries down one, e.g. the entry at 3 moves to 2 and would
		// otherwise be skipped.
		for (int i = 0; i < e.blockList().size(); i++) {
			Block block = e.blockList().get(i);
			if (block.getState() instanceof ShulkerBox && isElevator((ShulkerBox) block.getState())) {
				e.blockList().remove(block);
				i--;
			}
		}
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onCraft(CraftItemEvent e) {

		boolean elevator = false;

		for (Recipe recipe : this.recipes) {
			// ItemStack equality compares type, amount and meta, so the crafted result must match
			// a registered one in all three.
			if (e.getRecipe().getResult().equals(recipe.getResult())) {
				elevator = true;
			}
		}

		// Crafting is blocked only when usePerms is on and the crafter lacks Elevators.create.
		if (elevator && !e.getWhoClicked().hasPermission("Elevators.create") && usePerms) {
			e.setCancelled(true);
			e.getWhoClicked().sendMessage(ChatColor.translateAlternateColorCodes('&', noPermCreate));
		}
	}

	/**
	 * Runs at LOWEST priority and ignores pickups already cancelled. Shulker box items do not
	 * stack in vanilla, so an elevator pickup is merged by hand into the first same-type elevator
	 * stack below maxStackSize; when none exists, normal pickup goes ahead.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onPickup(EntityPickupItemEvent e) {

		if (e.isCancelled()) {
			return;
		}

		ItemStack item = e.getItem().getItemStack();

		if (!UtilShulkerBox.isShulkerBox(item.getType())) {
			return;
		}
		if (!UtilShulkerBox.isElevator(item)) {
			return;
		}

		if (!(e.getEntity() instanceof Player)) {
			return;
		}

		Player player = (Player) e.getEntity();
		Inventory inv = player.getInventory();

		ItemStack elevator = null;

		for (ItemStack content : inv.getContents()) {
			if (content == null || content.getType().equals(Material.AIR)) {
				continue;
			}
			if (UtilShulkerBox.isElevator(content) && content.getType().equals(item.getType()) && content.getAmount() < maxStackSize) {
				elevator = content;
				break;
			}
		}

		if (elevator == null) {
			return;
		}

		e.setCancelled(true);
		// The dropped entity is removed and the event cancelled so the item is not also added a
		// second time by the normal pickup.
		e.getItem().remove();

		player.playSound(player.getLocation(), Sound.ENTITY_ITEM_PICKUP, 1.0f, 1.0f);

		elevator.setAmount(elevator.getAmount() + item.getAmount());
		player.updateInventory();
	}

	@EventHandler(priority = EventPriority.LOWEST)
	public void onPlace(BlockPlaceEvent e) {

		if (e.isCancelled()) {
			return;
		}

		if (e.getItemInHand() == null) {
			return;
		}

		ItemStack item = e.getItemInHand();

		if (!UtilShulkerBox.isShulkerBox(item.getType())) {
			return;
		}
		if (!UtilShulkerBox.isElevator(item)) {
			return;
		}

		// The placed block is handed to fixElevator once it is an elevator box in the world.
		fixElevator(e.getBlock());

		Inventory inv = e.getPlayer().getInventory();

		int count = item.getAmount();
		// Inventory.first matches amount as well as type and meta, so the slot has to be looked up
		// before setAmount changes the stack. With a count of 1, nothing is written back here.
		int slot = inv.first(item);

		// A stack of more than one is written back with one fewer, to the off-hand or else to the
		// first slot holding an equal stack.
		if (count > 1) {
			item.setAmount(count - 1);
			if (e.getHand() == EquipmentSlot.OFF_HAND) {
				e.getPlayer().getInventory().setItemInOffHand(item);
			} else {
				inv.setItem(slot, item);
			}
			e.getPlayer().updateInventory();
		}
	}

	/**
	 * At LOWEST priority, skipping cancelled breaks; an elevator box is passed to fixElevator
	 * before the break goes on.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onBreak(BlockBreakEvent e) {

		if (e.isCancelled()) {
			return;
		}

		if (!(e.getBlock().getState() instanceof ShulkerBox)) {
			return;
		}

		if (!isElevator((ShulkerBox) e.getBlock().getState())) {
			return;
		}

		fixElevator(e.getBlock());
	}

	public ItemStack getBox(String colour) {

		// The colour is upper-cased, so "light_blue" becomes LIGHT_BLUE_SHULKER_BOX; a name with
		// no such material gives null, which the give command reports as an invalid colour.
		Material type = Material.getMaterial(colour.toUpperCase() + "_SHULKER_BOX");

		if (type == null || type.equals(Material.AIR)) {
			return null;
		}

		ItemStack elevator = new ItemStack(type, this.amount);
		ItemMeta meta = elevator.getItemMeta();
		meta.setDisplayName("Elevator");
		elevator.setItemMeta(meta);

		// Store a named command block inside the box so it is recognised as an elevator
		net.minecraft.server.v1_13_R1.ItemStack nmsStack = CraftItemStack.asNMSCopy(elevator);
		NBTTagCompound compound = (nmsStack.hasTag()) ? nmsStack.getTag() : new NBTTagCompound();
		NBTTagCompound blockEntityTag = compound.getCompound("BlockEntityTag");
		NBTTagList items = new NBTTagList();
		NBTTagCompound item = new NBTTagCompound();
		item.set("Count", new NBTTagByte((byte)1));
		item.set("Slot", new NBTTagByte((byte)0));
		item.set("id", new NBTTagString("minecraft:command_block"));
		NBTTagCompound tag = new NBTTagCompound();
		NBTTagCompound display = new NBTTagCompound();
		display.set("Name", new NBTTagString("{\"text\":\"elevator\"}"));
		tag.set("display", display);
		item.set("tag", tag);
		items.add(item);
		// Items is replaced as a whole, so getBox always yields exactly one stored item.
		blockEntityTag.set("Items", items);
		compound.set("BlockEntityTag", blockEntityTag);
		nmsStack.setTag(compound);
		return CraftItemStack.asBukkitCopy(nmsStack);
	}

	/**
	 * Looks up a registry item by its namespaced id, e.g. "minecraft:red_wool", and returns its
	 * Bukkit material.
	 */
	@SuppressWarnings("deprecation")
	public static Material getMaterial(String name) {
		return CraftItemStack.asNewCraftStack(Item.REGISTRY.get(new MinecraftKey(name))).getType();
	}

	/**
	 * Offers reload and give for the first argument and lower-case colour names for the third
	 * after give, filtered by the typed prefix ignoring case; "li" gives light_blue, light_gray
	 * and lime. For other positions it returns null, leaving Bukkit to complete player names.
	 */
	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {

		if (!label.toLowerCase().endsWith("elevators")) {
			return null;
		}

		List<String> completions = new ArrayList<String>();
		List<String> finalReturn = new ArrayList<String>();

		if (args.length == 1) {
			completions.addAll(Arrays.asList("reload", "give"));
		} else if (args.length == 3) {
			if (args[0].equalsIgnoreCase("give")) {
				for (Material type : this.wools) {
					completions.add(type.toString().replace("_WOOL", "").toLowerCase());
				}
			}

		}

		if (completions.isEmpty()) {
			return null;
		}

		for (String line : completions) {
			if (line.toLowerCase().startsWith(args[args.length - 1].toLowerCase())) {
				finalReturn.add(line);
			}
		}

		return finalReturn;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (label.toLowerCase().endsWith("elevators")) {
			if (args.length >= 1) {
				if (args[0].equalsIgnoreCase("reload")) {
					if (sender.hasPermission("Elevators.reload")) {
						reload();
						sender.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + "ELEVATORS " + ChatColor.WHITE + "Reloaded the Elevators config!");
						return true;
					}
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', noPermReload));
					return true;

				} else if (args[0].equalsIgnoreCase("give")) {

					if (!sender.hasPermission("Elevators.give")) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', noPermGive));
						return true;
					}

					if (args.length < 2) {
						sender.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + "ELEVATORS " + ChatColor.WHITE + "Please provide a player to give the Elevator to!");
						return true;
					}

					// Colour is optional and defaults to white; it is the third argument, after
					// the player name.
					String colour = "white";

					if (args.length > 2) {
						colour = args[2];
					}

					Player player = Bukkit.getPlayer(args[1]);
					if (player != null && player.isOnline()) {
						ItemStack elevator = this.getBox(colour);
						if (elevator == null) {
							sender.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + "ELEVATORS " + ChatColor.WHITE + "Invalid colour given!");
							return true;
						}
						ItemStack mainStack = null;

						// An existing elevator stack of the same colour below maxStackSize is
						// preferred; it gains one, whatever the configured recipe amount.
						for (ItemStack content : player.getInventory().getContents()) {
							if (content == null || content.getType().equals(Material.AIR)) {
								continue;
							}
							if (UtilShulkerBox.isElevator(content) && content.getType().equals(elevator.getType()) && content.getAmount() < this.maxStackSize) {
								mainStack = content;
								break;
							}
						}

						if (mainStack == null) {

							boolean invRoom = false;
							// Without such a stack, room means an empty storage slot or a similar
							// stack that can take the whole new amount within its stack limit;
							// with none, the item is dropped at the player's feet.
							for (ItemStack item : player.getInventory().getStorageContents()) {
								if (item == null) {
									invRoom = true;
									continue;
								}
								if (item.isSimilar(elevator) && item.getAmount() + elevator.getAmount() <= item.getMaxStackSize()) {
									invRoom = true;
								}
							}

							if (!invRoom) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', noInvRoom));
								player.getWorld().dropItem(player.getLocation(), elevator);
							} else {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', givenElevator));
								player.getInventory().addItem(elevator);
							}
							return true;

						} else {
							player.playSound(player.getLocation(), Sound.ENTITY_ITEM_PICKUP, 1.0f, 1.0f);
							mainStack.setAmount(mainStack.getAmount() + 1);
							player.updateInventory();
							return true;
						}

					} else {
						sender.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + "ELEVATORS " + ChatColor.WHITE + "That player is offline or does not exist!");
						return true;
					}
				}
			}

			// Reached for no arguments or an unknown subcommand.
			sender.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + "ELEVATORS " + ChatColor.WHITE + "Did you mean: ");
			sender.sendMessage(ChatColor.GOLD + "/elevators reload" + ChatColor.WHITE + "?");
			sender.sendMessage(ChatColor.GOLD + "/elevators give <player> [durability]" + ChatColor.WHITE + "?");
		}

		return true;
	}
}

/*
 * Static item and resource helpers that share no state. isElevator inspects the NBT of a shulker
 * box item for an elevator marker. isShulkerBox accepts any material whose name ends in
 * SHULKER_BOX. exportResource copies a classpath resource next to the plugin into a file on disk.
 */
package module.cultivate.elevators;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.minecraft.server.v1_13_R1.NBTTagCompound;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_13_R1.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

public class UtilShulkerBox {

	/**
	 * An item counts as an elevator only if its first stored slot holds a command block named
	 * "elevator", stored as the JSON text that getBox writes and compared without case; any missing
	 * tag along the path means false.
	 */
	public static boolean isElevator(ItemStack stack) {
		if (!isShulkerBox(stack.getType())) {
			return false;
		}
		// asNMSCopy works on a copy, so reading tags never changes the given stack.
		net.minecraft.server.v1_13_R1.ItemStack nmsItem = CraftItemStack.asNMSCopy(stack);
		if (!nmsItem.hasTag()) {
			return false;
		}
		if (!nmsItem.getTag().hasKey("BlockEntityTag")) {
			return false;
		}
		if (!nmsItem.getTag().getCompound("BlockEntityTag").hasKey("Items")) {
			return false;
		}
		// Type 10 is the NBT compound tag, so the list holds one compound per stored slot.
		if (nmsItem.getTag().getCompound("BlockEntityTag").getList("Items", 10).isEmpty()) {
			return false;
		}
		// Count must be present, but its value is never checked.
		if (!((NBTTagCompound) nmsItem.getTag().getCompound("BlockEntityTag").getList("Items", 10).get(0))
				.hasKey("Count")) {
			return false;
		}
		NBTTagCompound firstItem = (NBTTagCompound) nmsItem.getTag().getCompound("BlockEntityTag").getList("Items", 10)
				.get(0);
		if (!firstItem.hasKey("id")) {
			return false;
		}
		if (!firstItem.getString("id").equalsIgnoreCase("minecraft:command_block")) {
			return false;
		}
		if (!firstItem.hasKey("tag")) {
			return false;
		}
		if (!firstItem.getCompound("tag").hasKey("display")) {
			return false;
		}
		if (!firstItem.getCompound("tag").getCompound("display").hasKey("Name")) {
			return false;
		}
		String displayName = firstItem.getCompound("tag").getCompound("display").getString("Name");
		if (!displayName.equalsIgnoreCase("{\"text\":\"elevator\"}")) {
			return false;
		}
		return true;
	}

	public static boolean isShulkerBox(Material type) {
		// Both plain SHULKER_BOX and coloured ones such as RED_SHULKER_BOX match.
		return type.toString().endsWith("SHULKER_BOX");
	}

	public static File exportResource(Object owner, String resourceName, String outputDir, boolean overwrite) {
		InputStream stream = null;
		OutputStream resStreamOut = null;
		File returnFile = null;
		try {
			// Resolved against the runtime class of owner, so a name without a leading "/" is
			// relative to that class's package.
			stream = owner.getClass().getResourceAsStream(resourceName);
			if (stream == null) {
				// For a missing resource, returnFile is still null, so null is returned.
				throw new Exception("Cannot get resource \"" + resourceName + "\"!");
			}
			int readBytes;
			byte[] buffer = new byte[63];
			// The resource name becomes a child path of outputDir; "config.yml" under "plugins/x"
			// gives "plugins/x/config.yml".
			returnFile = new File(outputDir.replace('\\', '/'), resourceName);
			if (returnFile.exists() && !overwrite) {
				// This exception has no message, so the catch skips printing and the existing file
				// is returned untouched.
				throw new Exception();
			}
			try {
				returnFile.getParentFile().mkdirs();
				returnFile.createNewFile();
			} catch (IOException ex) {
				throw new Exception("Error creating clone of resource!");
			}
			resStreamOut = new FileOutputStream(returnFile);
			// The copy runs in 63-byte chunks until read returns -1.
			while ((readBytes = stream.read(buffer)) != -1) {
				resStreamOut.write(buffer, 0, readBytes);
			}
		} catch (Exception ex) {
			// Only exceptions that carry a message are printed.
			if (ex.getMessage() != null) {
				ex.printStackTrace();
			}
		} finally {
			try {
				if (stream != null) {
					stream.close();
				}
				if (resStreamOut != null) {
					resStreamOut.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		// The result is null only when the resource is missing. Otherwise it is the target path,
		// even if copying failed.
		return returnFile;
	}

}

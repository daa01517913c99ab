// Stand-in for the server's item meta.
package org.bukkit.inventory.meta;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.server.v1_13_R1.NBTTagCompound;
import net.minecraft.server.v1_13_R1.NBTTagString;

public class ItemMeta implements Cloneable {

	private static final Pattern TEXT = Pattern.compile("\"text\"\\s*:\\s*\"([^\"]*)\"");

	/** The item's NBT tag, as the server keeps it. */
	public final NBTTagCompound tag;

	public ItemMeta(NBTTagCompound tag) {
		this.tag = tag;
	}

	/** The text of the JSON name in display.Name, or "" for none. */
	public String getDisplayName() {
		Matcher matcher = TEXT.matcher(this.tag.getCompound("display").getString("Name"));
		return matcher.find() ? matcher.group(1) : "";
	}

	/** Stored as a JSON text, as the server stores item names. */
	public void setDisplayName(String name) {
		NBTTagCompound display = this.tag.getCompound("display");
		// Unlike Bukkit, quotes or backslashes in the name are not escaped.
		display.set("Name", new NBTTagString("{\"text\":\"" + name + "\"}"));
		this.tag.set("display", display);
	}

	@Override
	public ItemMeta clone() {
		return new ItemMeta(this.tag.clone());
	}
}

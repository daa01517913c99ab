// Stand-in for the server's NBT compound.
package net.minecraft.server.v1_13_R1;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {

	private final Map<String, NBTBase> map;

	public NBTTagCompound() {
		this(new HashMap<String, NBTBase>());
	}

	private NBTTagCompound(Map<String, NBTBase> map) {
		super(map);
		this.map = map;
	}

	@Override
	public NBTTagCompound clone() {
		NBTTagCompound copy = new NBTTagCompound();
		for (Map.Entry<String, NBTBase> entry : this.map.entrySet()) {
			copy.set(entry.getKey(), entry.getValue().clone());
		}
		return copy;
	}

	public void set(String key, NBTBase tag) {
		this.map.put(key, tag);
	}

	public boolean hasKey(String key) {
		return this.map.containsKey(key);
	}

	public boolean isEmpty() {
		return this.map.isEmpty();
	}

	/** An absent key gives a new empty compound, not attached to this one. */
	public NBTTagCompound getCompound(String key) {
		NBTBase tag = this.map.get(key);
		return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
	}

	/** The type of the elements is not checked: a list holds whatever was added to it. */
	public NBTTagList getList(String key, int type) {
		NBTBase tag = this.map.get(key);
		// The server instead gives an empty list when the stored elements are of another type.
		return tag instanceof NBTTagList ? (NBTTagList) tag : new NBTTagList();
	}

	public String getString(String key) {
		NBTBase tag = this.map.get(key);
		return tag instanceof NBTTagString ? (String) tag.data : "";
	}

	public byte getByte(String key) {
		NBTBase tag = this.map.get(key);
		return tag instanceof NBTTagByte ? (Byte) tag.data : 0;
	}
}

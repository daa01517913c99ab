// Stand-in for the server's NBT list.
package net.minecraft.server.v1_13_R1;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {

	private final List<NBTBase> list;

	public NBTTagList() {
		this(new ArrayList<NBTBase>());
	}

	private NBTTagList(List<NBTBase> list) {
		super(list);
		this.list = list;
	}

	@Override
	public NBTTagList clone() {
		NBTTagList copy = new NBTTagList();
		for (NBTBase tag : this.list) {
			copy.add(tag.clone());
		}
		return copy;
	}

	/**
	 * Accepts any tag here; the server's list refuses a tag of another type.
	 */
	public boolean add(NBTBase tag) {
		return this.list.add(tag);
	}

	public NBTBase get(int index) {
		return this.list.get(index);
	}

	public int size() {
		return this.list.size();
	}

	public boolean isEmpty() {
		return this.list.isEmpty();
	}
}

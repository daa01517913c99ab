// Stand-in for the server's NBT tag.
package net.minecraft.server.v1_13_R1;

public abstract class NBTBase {

	final Object data;

	NBTBase(Object data) {
		this.data = data;
	}

	/** A string or a byte can't change, so it is its own copy. */
	public NBTBase clone() {
		return this;
	}

	@Override
	public boolean equals(Object other) {
		return other != null && other.getClass() == this.getClass() && this.data.equals(((NBTBase) other).data);
	}

	@Override
	public int hashCode() {
		return this.data.hashCode();
	}
}

// Stand-in for the server's NBT string.
package net.minecraft.server.v1_13_R1;

public class NBTTagString extends NBTBase {

	public NBTTagString(String data) {
		super(data);
	}
}

// Stand-in for the server's NBT byte.
package net.minecraft.server.v1_13_R1;

public class NBTTagByte extends NBTBase {

	public NBTTagByte(byte data) {
		super(data);
	}
}

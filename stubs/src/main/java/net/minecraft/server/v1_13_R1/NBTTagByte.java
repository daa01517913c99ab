// Stand-in for the server's NBT byte (server internals v1_13_R1), not the server's own code.
package net.minecraft.server.v1_13_R1;

public class NBTTagByte extends NBTBase {

	public NBTTagByte(byte data) {
		super(data);
	}
}

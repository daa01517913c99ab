// Stand-in for the server's NBT string (server internals v1_13_R1), not the server's own code.
package net.minecraft.server.v1_13_R1;

public class NBTTagString extends NBTBase {

	public NBTTagString(String data) {
		super(data);
	}
}

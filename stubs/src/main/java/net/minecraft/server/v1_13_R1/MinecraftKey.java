// Stand-in for the server's resource key.
package net.minecraft.server.v1_13_R1;

public class MinecraftKey {

	private final String name;

	/** A name without a namespace, such as "white_wool", is in the "minecraft" namespace. */
	public MinecraftKey(String name) {
		// No characters are checked here, unlike the server's key, which throws for capitals and
		// other invalid characters.
		this.name = name.contains(":") ? name : "minecraft:" + name;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof MinecraftKey && this.name.equals(((MinecraftKey) other).name);
	}

	@Override
	public int hashCode() {
		return this.name.hashCode();
	}

	@Override
	public String toString() {
		return this.name;
	}
}

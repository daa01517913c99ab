// Stand-in for the server's block position.
package net.minecraft.server.v1_13_R1;

public class BlockPosition {

	private final int x;
	private final int y;
	private final int z;

	public BlockPosition(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Gives "x y z" here, unlike the server's class, whose text names each field.
	 */
	@Override
	public String toString() {
		return this.x + " " + this.y + " " + this.z;
	}
}

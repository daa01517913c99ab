// Stand-in for the server's world.
package net.minecraft.server.v1_13_R1;

import java.util.ArrayList;
import java.util.List;

public class WorldServer {

	/** Each block action sent to the players, as "x y z BLOCK action param". */
	public final List<String> blockActions = new ArrayList<String>();

	public void playBlockAction(BlockPosition position, Block block, int action, int param) {
		// Only records the action, while the server queues it and sends it to nearby players.
		this.blockActions.add(position + " " + block + " " + action + " " + param);
	}
}

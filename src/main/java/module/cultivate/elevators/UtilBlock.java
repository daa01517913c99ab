package module.cultivate.elevators;

import org.bukkit.block.Block;

public class UtilBlock {

	/**
	 * A block a player can stand in is one that is not solid.
	 */
	public static boolean nonSolid(Block block) {
		// Only the material's type is checked, so any non-solid type passes, not just air.
		return !block.getType().isSolid();
	}
}

// Stand-in for the server's crafting event.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Recipe;

public class CraftItemEvent extends Event {

	private final Recipe recipe;
	private final Player whoClicked;

	public CraftItemEvent(Recipe recipe, Player whoClicked) {
		this.recipe = recipe;
		this.whoClicked = whoClicked;
	}

	public Recipe getRecipe() {
		return this.recipe;
	}

	public Player getWhoClicked() {
		return this.whoClicked;
	}
}

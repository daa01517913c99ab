// Stand-in for the server's recipe.
package org.bukkit.inventory;

public interface Recipe {

	ItemStack getResult();
}

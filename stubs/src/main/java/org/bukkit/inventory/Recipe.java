// Stand-in for the server's recipe (Bukkit API), not the server's own code.
package org.bukkit.inventory;

public interface Recipe {

	ItemStack getResult();
}

// Stand-in for the server's shaped recipe.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe implements Recipe {

	private final NamespacedKey key;
	private final ItemStack result;
	private final Map<Character, ItemStack> ingredients = new HashMap<Character, ItemStack>();
	private String[] shape;

	public ShapedRecipe(NamespacedKey key, ItemStack result) {
		this.key = key;
		this.result = result.clone();
	}

	public NamespacedKey getKey() {
		return this.key;
	}

	@Override
	public ItemStack getResult() {
		return this.result.clone();
	}

	public ShapedRecipe shape(String... shape) {
		// Row counts and lengths go unchecked, unlike Bukkit.
		this.shape = shape.clone();
		return this;
	}

	public String[] getShape() {
		return this.shape.clone();
	}

	public ShapedRecipe setIngredient(char key, Material ingredient) {
		// Symbols absent from the shape are accepted, unlike Bukkit.
		this.ingredients.put(key, new ItemStack(ingredient));
		return this;
	}

	public Map<Character, ItemStack> getIngredientMap() {
		return new HashMap<Character, ItemStack>(this.ingredients);
	}
}

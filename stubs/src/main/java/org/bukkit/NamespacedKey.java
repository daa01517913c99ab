// Stand-in for the server's namespaced key.
package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public final class NamespacedKey {

	private final String name;

	/** The plug-in's name is the namespace; both parts are kept in lower case. */
	public NamespacedKey(JavaPlugin plugin, String key) {
		// Bukkit lowers only the namespace and throws for a key with capitals or other invalid
		// characters.
		this.name = (plugin.getDescription().getName() + ":" + key).toLowerCase();
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof NamespacedKey && this.name.equals(((NamespacedKey) other).name);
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

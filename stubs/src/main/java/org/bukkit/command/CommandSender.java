// Stand-in for the server's command sender.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CommandSender {

	private final String name;
	private final Set<String> permissions = new HashSet<String>();

	/** Every message sent, in order; each is also printed. */
	public final List<String> messages = new ArrayList<String>();

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void sendMessage(String message) {
		this.messages.add(message);
		System.out.println("[" + this.name + "] " + message);
	}

	/**
	 * Only names added here count; Bukkit also grants by defaults and operator status.
	 */
	public boolean hasPermission(String name) {
		return this.permissions.contains(name);
	}

	public void addPermission(String name) {
		this.permissions.add(name);
	}
}

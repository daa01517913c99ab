// Stand-in for the server's plug-in command.
package org.bukkit.command;

import java.util.List;

public class Command {

	private CommandExecutor executor;
	private TabCompleter completer;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}

	/**
	 * Unlike Bukkit, no permission test before the executor runs.
	 */
	public boolean execute(CommandSender sender, String label, String[] args) {
		return this.executor != null && this.executor.onCommand(sender, this, label, args);
	}

	public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
		return this.completer == null ? null : this.completer.onTabComplete(sender, this, alias, args);
	}
}

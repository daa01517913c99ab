// Stand-in for the server's command executor (Bukkit API), not the server's own code.
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}

// Stand-in for the server's start (CraftBukkit): loads one plug-in, puts one player online and runs each
// line of standard input as a console command.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_13_R1.CraftWorld;
import org.bukkit.entity.Player;

public class Main {

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		server.loadPlugin(new File(args[0]));
		server.addPlayer(new Player(args[1], new Location(new CraftWorld(), 0.5, 65, 0.5)));
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line = input.readLine(); line != null; line = input.readLine()) {
			if (!line.trim().isEmpty()) {
				server.dispatchCommand(server.getConsoleSender(), line.trim());
			}
		}
		server.disablePlugins();
	}
}

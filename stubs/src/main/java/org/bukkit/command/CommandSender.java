package org.bukkit.command;

import org.bukkit.Server;

/**
 * Stands in for the Bukkit API: whoever runs a command, the console or a player.
 */
public interface CommandSender {
	void sendMessage(String message);
	boolean hasPermission(String name);
	Server getServer();
}

package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

/**
 * Stands in for the Bukkit API: a player on the server.
 */
public interface Player extends CommandSender, OfflinePlayer {
	void setSneaking(boolean sneak);
	void setWalkSpeed(float value);
	void setDisplayName(String name);
}

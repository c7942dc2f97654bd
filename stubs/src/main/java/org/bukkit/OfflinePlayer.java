package org.bukkit;

/**
 * Stands in for the Bukkit API: a player known to the server, online or not, which the plug-ins only print.
 */
public interface OfflinePlayer {
}

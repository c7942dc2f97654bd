package org.bukkit;

/**
 * Stands in for the Bukkit API: a world, which the plug-ins only print.
 */
public interface World {
}

package org.bukkit;

/**
 * Stands in for the Bukkit API: a world, of which the plug-ins only read the name.
 */
public interface World {
	String getName();
}

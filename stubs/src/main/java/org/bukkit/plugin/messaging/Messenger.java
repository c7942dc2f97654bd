package org.bukkit.plugin.messaging;

/**
 * Stands in for the Bukkit API: the plug-in channel messenger, which the plug-ins only print.
 */
public interface Messenger {
}

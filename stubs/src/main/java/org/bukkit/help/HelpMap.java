package org.bukkit.help;

/**
 * Stands in for the Bukkit API: the server's help topics, which the plug-ins only print.
 */
public interface HelpMap {
}

package org.bukkit;

/**
 * Stands in for the Bukkit API: the static handle on the running server, set by the host.
 */
public final class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}
}

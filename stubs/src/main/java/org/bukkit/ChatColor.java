package org.bukkit;

/**
 * Stands in for the Bukkit API: the chat colours, each written as the section sign and its code.
 */
public enum ChatColor {
	BLUE('9'), DARK_RED('4'), GREEN('a'), RED('c'), LIGHT_PURPLE('d'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}

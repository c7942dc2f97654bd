package org.bukkit.command;

/**
 * Stands in for the Bukkit API: a command, known by the name it was declared under.
 */
public abstract class Command {
	private final String name;

	protected Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}

package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stands in for the Bukkit API: a command that a plug-in declares in its plugin.yml. The plug-in
 * answers it until another executor is set.
 */
public class PluginCommand extends Command {
	private final JavaPlugin plugin;
	private CommandExecutor executor;

	public PluginCommand(String name, JavaPlugin plugin) {
		super(name);
		this.plugin = plugin;
		executor = plugin;
	}

	public JavaPlugin getPlugin() {
		return plugin;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}

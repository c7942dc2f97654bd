/*
 * Plugin entry point: on enable it logs its name and version, gives each of its three commands its
 * own new cmds executor and saves the config; on disable it logs its name and authors.
 */
package me.Lannovik.InfoMe;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class InfoMe extends JavaPlugin {
	 
	final String Info = ChatColor.DARK_RED+ "[" + ChatColor.BLUE + "InfoMe" + ChatColor.DARK_RED + "]";
    Logger logger = Logger.getLogger("Minecraft");
	public void onEnable() {
    //Get plugin description for enable message....
	PluginDescriptionFile pdffile = this.getDescription();
	logger.info(pdffile.getName() + ChatColor.RED +" Has Been Enabled." + "Version: " + pdffile.getVersion());
	//Command Executors.....
	getCommand("raminfo").setExecutor(new cmds());
	getCommand("serverinfo").setExecutor(new cmds());
	getCommand("infohelp").setExecutor(new cmds());
	// Defaults are copied into the live config before saving, so the written file gains any
	// missing keys.
	getConfig().options().copyDefaults(true);
	saveConfig();
	}
	 
	public void onDisable() {
	PluginDescriptionFile pdffile = this.getDescription();
	logger.info(pdffile.getName() + ChatColor.RED +" Has Been Disabled!." + "Server Mod by: " + pdffile.getAuthors());
	}

}

/*
 * Registers the raminfo and serverinfo commands with the cmds executor when the plugin enables,
 * then writes the default config to disk; both enable and disable log the plugin's name, with the
 * version or authors.
 */
package me.Lannovik.InfoMe;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class InfoMe extends JavaPlugin {
	
	final String Info = ChatColor.DARK_RED + "[" + ChatColor.BLUE + "InfoMe" + ChatColor.DARK_RED + "]";
	
	
	Logger logger = Logger.getLogger("Minecraft");
 public void onEnable(){
  PluginDescriptionFile pdffile = this.getDescription();
  logger.info( pdffile.getName() + ChatColor.RED +" Has Been Enabled." + "Version: " + pdffile.getVersion());
  // The command must be declared in plugin.yml, because getCommand returns null for commands the
  // plugin does not declare.
  this.getCommand("raminfo").setExecutor(new cmds());
 
  this.getCommand("serverinfo").setExecutor(new cmds());
  logger.severe("Make Sure to have the updated VERSION~~~");
  // With copyDefaults set, saveConfig writes any default values missing from config.yml into the
  // file.
  this.getConfig().options().copyDefaults(true);
  this.saveConfig();
  
  
 }
 public void onDisable(){
  PluginDescriptionFile pdffile = this.getDescription();
  logger.info(pdffile.getName() + ChatColor.RED + " Has Been Disabled!." + "Server Mod by: " + pdffile.getAuthors());
 }

 

}

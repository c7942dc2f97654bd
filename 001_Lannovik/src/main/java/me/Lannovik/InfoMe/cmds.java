package me.Lannovik.InfoMe;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cmds implements CommandExecutor{
	

	final String info = ChatColor.DARK_RED + "[" + ChatColor.BLUE + "InfoMe" + ChatColor.DARK_RED + "]";
	final String perm = ChatColor.DARK_RED + "You do not have permission to do that command >:3";

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String Commandlabel, String[] args) {
	// One executor serves both commands; it dispatches on the registered command name, so aliases
	// reach the same branch.
	if(cmd.getName().equalsIgnoreCase("raminfo")){


		//checks if the sender is an Instance of player
		if(sender instanceof Player) {
			
			//cast the commandsender to a Player
			Player player = (Player)sender;
			
			//checks if they have permission
			if(player.hasPermission("infome.ram")){
				
				//RAM stuff
				double freeram = Math.floor(Runtime.getRuntime().freeMemory()/1024/1024);
				
				// The byte counts are divided as longs before Math.floor, so the value is already
				// truncated: 1,610,612,736 bytes gives 1536, printed as "1536.0".
				double maxram = Math.floor(Runtime.getRuntime().maxMemory()/1024/1024); 
				
				//used memory is the allocated heap minus its free part
				int usedram = (int) Math.floor((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())/1024/1024);
				
				
				
				//prints messages
				sender.sendMessage(info + ChatColor.GREEN + "Max RAM - " + maxram + ChatColor.RED + " MB");
				// usedram is an int, so it prints without the ".0" the double values carry.
				sender.sendMessage(info + ChatColor.GREEN + "Used RAM - " + usedram + ChatColor.RED + " MB");
				sender.sendMessage(info + ChatColor.GREEN + "Free RAM - " + freeram + ChatColor.RED + " MB");
				
				//if they do not have permission then print this
			} else {
				sender.sendMessage(perm);
			}
			
			//Check to see if sender is an console 
		} else {
			//RAM stuff
			double freeram = Math.floor(Runtime.getRuntime().freeMemory()/1024/1024);
			
			// The console is not a Player, so this branch skips the permission check.
			double maxram = Math.floor(Runtime.getRuntime().maxMemory()/1024/1024); 
			
			//used memory is the allocated heap minus its free part
			int usedram = (int) Math.floor((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())/1024/1024);
			
			
			
			//prints messages 
			sender.sendMessage(info + ChatColor.GREEN + "Max RAM - " + maxram + ChatColor.RED + " MB");
			sender.sendMessage(info + ChatColor.GREEN + "Used RAM - " + usedram + ChatColor.RED + " MB");
			sender.sendMessage(info + ChatColor.GREEN + "Free RAM - " + freeram + ChatColor.RED + " MB");
			
			
		}
		//end of //raminfo command 
	} else if (cmd.getName().equalsIgnoreCase("serverinfo")){
		
		//checks if the sender is not the console
		if(sender instanceof Player) {
			
			//turns the commandsender into a player
			Player player = (Player)sender;
			
			//checks to see if they have permissions 
			if(player.hasPermission("infome.server")){
				
				//Text in chat for if they have permission
				sender.sendMessage(info + ChatColor.GREEN + " [BukkitVersion] " + ChatColor.RED + player.getServer().getBukkitVersion() );
				sender.sendMessage(info + ChatColor.GREEN + " [ServerIP]" + ChatColor.RED + player.getServer().getIp() );

			} else {
				
				//if they don't have permission then this message will show
				sender.sendMessage(perm);
			}
			
			
			
			//If the sender is the console then this will show
			
		} else {
			// Console output shows only the Bukkit version, not the server IP.
			sender.sendMessage(info + ChatColor.GREEN + " [BukkitVersion] " + ChatColor.RED + Bukkit.getServer().getBukkitVersion());
		}
		
	}
	// Always returning true means Bukkit never prints the plugin.yml usage message, even for
	// unmatched names.
	return true;
	
	}
}

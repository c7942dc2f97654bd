/*
 * Answers three commands in one onCommand, picked by the command's registered name compared
 * case-insensitively: raminfo reports JVM heap figures in megabytes, serverinfo lists server
 * settings, and infohelp lists the other two commands. For each, a player sender must hold the
 * matching infome permission node or gets only the perm message, while any other sender, such as
 * the console, skips the check. The executor keeps no state besides three fixed fields, so the
 * separate instances made per command behave alike.
 */
package me.Lannovik.InfoMe;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cmds implements CommandExecutor {
	
	/**
	 * Coloured prefix put before each raminfo line, each serverinfo setting line and inside the
	 * help header.
	 */
	final String info = ChatColor.DARK_RED+ "[" + ChatColor.BLUE + "InfoMe" + ChatColor.DARK_RED + "]";
	/**
	 * Sent alone, instead of the command's output, to a player lacking the permission node.
	 */
	final String perm = ChatColor.DARK_RED + "You do not have permission to do that command >:3";
	/**
	 * The logger named "Minecraft", used here only to print infohelp for non-player senders.
	 */
	Logger logger = Logger.getLogger("Minecraft");
	
	public boolean onCommand(CommandSender sender, Command cmd, String Commandlabel,
			String[] args) {
			// Matching on cmd.getName() rather than Commandlabel means an alias typed by the user
			// still lands in the right branch.
			if(cmd.getName().equalsIgnoreCase("raminfo")){
			if (sender instanceof Player) {
				Player player = (Player) sender;
	            if (player.hasPermission("infome.ram")) {
				// The long byte count is divided as an integer, so it is already truncated before
				// Math.floor; 536870912 bytes gives 512, shown as 512.0 since the variable is a
				// double.
				double freeram = Math.floor(Runtime.getRuntime().freeMemory() / 1024 / 1024);
				// maxMemory is the most the heap may grow to, while totalMemory is what is
				// allocated now, so used plus free matches total, not max: with max 2048, total
				// 1024 and free 300 MB, used prints 724.
				double maxram = Math.floor(Runtime.getRuntime().maxMemory() / 1024 / 1024);
				// Used is the allocated heap minus its free part. The int cast makes it print
				// without the ".0" that max and free print with.
				int usedram = (int) Math.floor((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024 / 1024);
				sender.sendMessage(info + ChatColor.GREEN + "Max RAM - " + maxram + ChatColor.RED+" MB");
				sender.sendMessage(info + ChatColor.GREEN + "Used RAM - " + usedram + ChatColor.RED +" MB");
				sender.sendMessage(info + ChatColor.GREEN + "Free RAM - " + freeram + ChatColor.RED+" MB");
			}else{
				sender.sendMessage(perm);
			}
			}else{
				// The console gets the same three figures with no permission check; freeMemory is
				// read anew for free and for used, so the figures can shift slightly between
				// reads.
				double freeram = Math.floor(Runtime.getRuntime().freeMemory() / 1024 / 1024);
				double maxram = Math.floor(Runtime.getRuntime().maxMemory() / 1024 / 1024);
				int usedram = (int) Math.floor((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024 / 1024);
				sender.sendMessage(info + ChatColor.GREEN + "Max RAM - " + maxram + ChatColor.RED+" MB");
				sender.sendMessage(info + ChatColor.GREEN + "Used RAM - " + usedram + ChatColor.RED +" MB");
				sender.sendMessage(info + ChatColor.GREEN + "Free RAM - " + freeram + ChatColor.RED+" MB");
			}
			}else if(cmd.getName().equalsIgnoreCase("serverinfo")){
				if (sender instanceof Player) {
					Player player = (Player) sender;
					 // Each value is read live from the server at send time, so the list reflects
					 // current settings.
					 if (player.hasPermission("infome.server")) {
					sender.sendMessage(ChatColor.RED +"----------"+ChatColor.BLUE+"ServerInfo"+ChatColor.RED+"----------");
					sender.sendMessage(info + ChatColor.GREEN+" [BukkitVersion] "+ChatColor.RED+player.getServer().getBukkitVersion() );
					sender.sendMessage(info + ChatColor.GREEN+" [ServerIP] "+ChatColor.RED+player.getServer().getIp());
					sender.sendMessage(info + ChatColor.GREEN+" [ServerPort] "+ChatColor.RED+player.getServer().getPort());
					// Banned players and operators are collections printed with their own
					// toString, so they appear as one bracketed list on a single line.
					sender.sendMessage(info + ChatColor.GREEN+" [Banned Players] "+ChatColor.RED+player.getServer().getBannedPlayers());
					sender.sendMessage(info + ChatColor.GREEN+" [Max Players] "+ChatColor.RED+player.getServer().getMaxPlayers());
					sender.sendMessage(info + ChatColor.GREEN+" [Spawn Radius] "+ChatColor.RED+player.getServer().getSpawnRadius()+ChatColor.RED+" Blocks");
					sender.sendMessage(info + ChatColor.GREEN+" [OP's] "+ChatColor.RED+player.getServer().getOperators().toString());
					sender.sendMessage(info + ChatColor.GREEN+" [Shutdown Message] "+ChatColor.RED+player.getServer().getShutdownMessage());
					sender.sendMessage(info + ChatColor.GREEN+" [Connection Throttle] "+ChatColor.RED+player.getServer().getConnectionThrottle());
					sender.sendMessage(info + ChatColor.GREEN+" [Server Messagener] "+ChatColor.RED+player.getServer().getMessenger());
					sender.sendMessage(info + ChatColor.GREEN+" [Server MOTD] "+ChatColor.RED+player.getServer().getMotd());
					sender.sendMessage(info + ChatColor.GREEN+" [View Distance] "+ChatColor.RED+player.getServer().getViewDistance());
					sender.sendMessage(info + ChatColor.GREEN+" [World Type] "+ChatColor.RED+player.getServer().getWorldType());
					sender.sendMessage(info + ChatColor.GREEN+" [Allow End] "+ChatColor.RED+player.getServer().getAllowEnd());
					sender.sendMessage(info + ChatColor.GREEN+" [Allow Nether] "+ChatColor.RED+player.getServer().getAllowNether());
					sender.sendMessage(info + ChatColor.GREEN+" [Allow Flight] "+ChatColor.RED+player.getServer().getAllowFlight());
					sender.sendMessage(info + ChatColor.GREEN+" [Generate Structures] "+ChatColor.RED+player.getServer().getGenerateStructures());
					sender.sendMessage(info + ChatColor.GREEN+" [Help Map] "+ChatColor.RED+player.getServer().getHelpMap());
					 }else{
						 sender.sendMessage(perm);
					 }
			}else{
				// Non-player senders get the same list through Bukkit.getServer(), with the
				// Messenger and Connection Throttle lines in swapped order.
				sender.sendMessage(ChatColor.RED +"----------"+ChatColor.BLUE+"ServerInfo"+ChatColor.RED+"----------");
				sender.sendMessage(info + ChatColor.GREEN+" [BukkitVersion] "+ChatColor.RED+Bukkit.getServer().getBukkitVersion() );
				sender.sendMessage(info + ChatColor.GREEN+" [ServerIP] "+ChatColor.RED+Bukkit.getServer().getIp());
				sender.sendMessage(info + ChatColor.GREEN+" [ServerPort] "+ChatColor.RED+Bukkit.getServer().getPort());
				sender.sendMessage(info + ChatColor.GREEN+" [Banned Players] "+ChatColor.RED+Bukkit.getServer().getBannedPlayers());
				sender.sendMessage(info + ChatColor.GREEN+" [Max Players] "+ChatColor.RED+Bukkit.getServer().getMaxPlayers());
				sender.sendMessage(info + ChatColor.GREEN+" [Spawn Radius] "+ChatColor.RED+Bukkit.getServer().getSpawnRadius()+ChatColor.RED+" Blocks");
				sender.sendMessage(info + ChatColor.GREEN+" [OP's] "+ChatColor.RED+Bukkit.getServer().getOperators().toString());
				sender.sendMessage(info + ChatColor.GREEN+" [Shutdown Message] "+ChatColor.RED+Bukkit.getServer().getShutdownMessage());
				sender.sendMessage(info + ChatColor.GREEN+" [Server Messagener] "+ChatColor.RED+Bukkit.getServer().getMessenger());
				sender.sendMessage(info + ChatColor.GREEN+" [Connection Throttle] "+ChatColor.RED+Bukkit.getServer().getConnectionThrottle());
				sender.sendMessage(info + ChatColor.GREEN+" [Server MOTD] "+ChatColor.RED+Bukkit.getServer().getMotd());
				sender.sendMessage(info + ChatColor.GREEN+" [View Distance] "+ChatColor.RED+Bukkit.getServer().getViewDistance());
				sender.sendMessage(info + ChatColor.GREEN+" [World Type] "+ChatColor.RED+Bukkit.getServer().getWorldType());
				sender.sendMessage(info + ChatColor.GREEN+" [Allow End] "+ChatColor.RED+Bukkit.getServer().getAllowEnd());
				sender.sendMessage(info + ChatColor.GREEN+" [Allow Nether] "+ChatColor.RED+Bukkit.getServer().getAllowNether());
				sender.sendMessage(info + ChatColor.GREEN+" [Allow Flight] "+ChatColor.RED+Bukkit.getServer().getAllowFlight());
				sender.sendMessage(info + ChatColor.GREEN+" [Generate Structures] "+ChatColor.RED+Bukkit.getServer().getGenerateStructures());
				sender.sendMessage(info + ChatColor.GREEN+" [Help Map] "+ChatColor.RED+Bukkit.getServer().getHelpMap());
			}
			}else if(cmd.getName().equalsIgnoreCase("infohelp")){
				 
				// Help lines come from fixed strings here, not from the plugin's registered
				// commands.
				if (sender instanceof Player) {
					Player player = (Player) sender;
				if (player.hasPermission("infome.help")) {
						player.sendMessage(ChatColor.RED+"========="+info+ChatColor.RED+"=========");
						player.sendMessage(ChatColor.WHITE+"/"+ChatColor.RED+"serverinfo");
						player.sendMessage(ChatColor.WHITE+"/"+ChatColor.RED+"raminfo");
				}else{
					player.sendMessage(perm);
				}
				}else{
					// Without a player, help is written to the server log rather than sent back to
					// the sender.
					logger.info(ChatColor.RED+"========="+info+ChatColor.RED+"=========");
					logger.info(ChatColor.WHITE+"/"+ChatColor.RED+"serverinfo");
					logger.info(ChatColor.WHITE+"/"+ChatColor.RED+"raminfo");
				}
				}
			
		// Returning true in every branch, including a denied permission, keeps Bukkit from showing
		// the command's usage message.
		return true;
	}

}

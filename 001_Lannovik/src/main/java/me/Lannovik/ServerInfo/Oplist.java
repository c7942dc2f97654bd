/*
 * A Bukkit plugin that logs a line when it is enabled or disabled and answers six chat commands in
 * onCommand, picking a branch by a case-insensitive match on the typed label. Four commands print
 * server facts such as operators, worlds, versions, address, bans, whitelist and spawn settings.
 * Two commands change the calling player's sneaking state, walk speed and display name. Each
 * command checks its own permission node and sends the same refusal text when the check fails, and
 * the logger is the only field.
 */
package me.Lannovik.ServerInfo;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Oplist extends JavaPlugin {
	
	/**
	 * Fetched by the name "Minecraft" instead of through the plugin's own getLogger(), so these
	 * lines go to that shared named logger.
	 */
	public final Logger logger = Logger.getLogger("Minecraft");
	
	@Override
	public void onEnable() {
		
		PluginDescriptionFile pdffile = this.getDescription();
		// The color code is joined into the console text, and no space follows the period, e.g.
		// name "X" and version "1.0" log as "X" + color code + " Has Been Enabled.Version: 1.0".
		this.logger.info(pdffile.getName() + ChatColor.RED + " Has Been Enabled." + "Version: " + pdffile.getVersion());
		
	}

	
	@Override
	public void onDisable() {
		
		PluginDescriptionFile pdffile = this.getDescription();
		// getAuthors() returns a List, so the authors are shown in its bracketed toString form,
		// e.g. "[a, b]".
		this.logger.info(pdffile.getName() + ChatColor.RED + " Has Been Disabled!." + "Server Mod by: " + pdffile.getAuthors());

	}
	
	/**
	 * Matching uses commandLabel, the name as typed, so only these six names in any letter case
	 * reach a branch; any other label skips every branch and gets no reply.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// The console or a command block is no Player: it gets null here, which FuckUp and UnFuck refuse.
		Player player = sender instanceof Player ? (Player) sender : null;
		
		if(commandLabel.equalsIgnoreCase("InfoMe")) {
			
			if(sender.hasPermission("InfoMe.list")){
				// The whole operator set goes into a single message through the collection's
				// toString.
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "[InfoMe]" + ChatColor.RED + " OPs: " + ChatColor.BLUE + this.getServer().getOperators());
			} else {
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "[InfoMe]" + ChatColor.RED + "You don't have permisson to do this!");
			}
			
		} else if(commandLabel.equalsIgnoreCase("AllServerInfo")){
			// This branch requires the node "infome.*", passed to hasPermission as written.
			if(sender.hasPermission("infome.*")){
				sender.sendMessage(ChatColor.RED + "--------------" + ChatColor.LIGHT_PURPLE + "[InfoMe]" + ChatColor.RED + "--------------");
				// Shows the name of entry 0 of getWorlds(), the first world in the server's list.
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "[InfoMe] "+ChatColor.RED+"[World Name] "+ChatColor.BLUE + Bukkit.getServer().getWorlds().get(0).getName());
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "[InfoMe] "+ChatColor.RED+"[World Type] "+ChatColor.BLUE + Bukkit.getServer().getWorldType());
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "[InfoMe] "+ChatColor.RED+"[Bukkit Version] "+ChatColor.BLUE + Bukkit.getServer().getBukkitVersion());
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "[InfoMe] "+ChatColor.RED+"[Max Players] "+ChatColor.BLUE + Bukkit.getServer().getMaxPlayers());
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "[InfoMe] "+ChatColor.RED+"[Server IP] "+ChatColor.BLUE + Bukkit.getServer().getIp());
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "[InfoMe] "+ChatColor.RED+"[Server Port] "+ChatColor.BLUE + Bukkit.getServer().getPort());
				// The collections on this line and the next two are each printed as one bracketed
				// message.
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "[InfoMe] "+ChatColor.RED+"[Banned Player List] "+ChatColor.BLUE + Bukkit.getServer().getBannedPlayers());
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "[InfoMe] " +ChatColor.RED+"[Banned IPs] "+ChatColor.BLUE + Bukkit.getServer().getIPBans());
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "[InfoMe] "+ChatColor.RED+"[White-Listed Players] "+ChatColor.BLUE + Bukkit.getServer().getWhitelistedPlayers());
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "[InfoMe] "+ChatColor.RED+"[Update Folder] "+ChatColor.BLUE + Bukkit.getServer().getUpdateFolderFile());
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "[InfoMe] "+ChatColor.RED+"[Mob Spawn Limit] "+ChatColor.BLUE + Bukkit.getServer().getAnimalSpawnLimit());
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "[InfoMe] "+ChatColor.RED+"[LagMeter] "+ChatColor.BLUE + Bukkit.getServer().getTicksPerAnimalSpawns());
			} else {
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "[InfoMe]" + ChatColor.RED + "You don't have permisson to do this!");
			}
		} else if(commandLabel.equalsIgnoreCase("BanInfo")) {
			// BanInfo shows the same two ban lines as AllServerInfo, read through
			// this.getServer(), which refers to the same server as Bukkit.getServer() for a loaded
			// plugin.
			if(sender.hasPermission("infome.baninfo")) {
				sender.sendMessage(ChatColor.RED + "-------------" + ChatColor.LIGHT_PURPLE + "[Ban Info]" + ChatColor.RED + "-------------");
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "[InfoMe] "+ChatColor.RED+"[Banned Player List] "+ChatColor.BLUE + this.getServer().getBannedPlayers());
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "[InfoMe] " +ChatColor.RED+"[Banned IPs] "+ChatColor.BLUE + this.getServer().getIPBans());
			} else {
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "[InfoMe]" + ChatColor.RED + "You don't have permisson to do this!");
			}
		} else if(commandLabel.equalsIgnoreCase("ServerInfo")) {
			if(sender.hasPermission("infome.serverinfo")) {
				sender.sendMessage(ChatColor.RED + "-------------" + ChatColor.LIGHT_PURPLE + "[Server Info]" + ChatColor.RED + "-------------");
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "[InfoMe] "+ChatColor.RED+"[Bukkit Version] "+ChatColor.BLUE + this.getServer().getBukkitVersion());
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "[InfoMe] "+ChatColor.RED+"[Max Players] "+ChatColor.BLUE + this.getServer().getMaxPlayers());
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "[InfoMe] "+ChatColor.RED+"[Server IP] "+ChatColor.BLUE + this.getServer().getIp());
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "[InfoMe] "+ChatColor.RED+"[Server Port] "+ChatColor.BLUE + this.getServer().getPort());
			 
			} else {
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "[InfoMe]" + ChatColor.RED + "You don't have permisson to do this!");
			}
		} else if(commandLabel.equalsIgnoreCase("FuckUp")) {
			// The null test has to come first: && stops there, so hasPermission is never called on
			// a null player.
			if(player != null && player.hasPermission("infome.fuckup")) {
				player.setSneaking(true);
				// Bukkit accepts walk speeds from -1 to 1, so 1F is the highest allowed, five
				// times the 0.2 that UnFuck restores.
				player.setWalkSpeed(1F);
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "[InfoMe] " + ChatColor.RED + "Fuck you up");
			} else {
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "[InfoMe]" + ChatColor.RED + "You don't have permisson to do this!");
			}
		} else if(commandLabel.equalsIgnoreCase("UnFuck")){
			if(player != null && player.hasPermission("infome.unfuck")) {
				// Every player who runs this gets the same fixed name, and no command here sets it
				// back.
				player.setDisplayName("FATKITTY");
				// Sneaking and the walk speed go back to Bukkit's defaults; the display name changes.
				player.setSneaking(false);
				player.setWalkSpeed(0.2F);
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "[InfoMe] " + ChatColor.RED + "Un-Fucked You Up");
			} else {
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "[InfoMe]" + ChatColor.RED + "You don't have permisson to do this!");
			}
		}
		
		
		// True on every path, including refusals and unmatched labels, so Bukkit never shows a
		// usage message for these commands.
		return true;
	}

}

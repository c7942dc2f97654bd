/*
 * Declares only the getters the plug-ins call, a small part of Bukkit's Server interface.
 */
package org.bukkit;

import java.io.File;
import java.util.List;
import java.util.Set;

import org.bukkit.help.HelpMap;
import org.bukkit.plugin.messaging.Messenger;

/**
 * Stands in for the Bukkit API: what the plug-ins ask of the server.
 */
public interface Server {
	String getBukkitVersion();
	String getIp();
	int getPort();
	int getMaxPlayers();
	String getMotd();
	int getViewDistance();
	String getWorldType();
	List<World> getWorlds();
	boolean getAllowEnd();
	boolean getAllowNether();
	boolean getAllowFlight();
	boolean getGenerateStructures();
	int getSpawnRadius();
	String getShutdownMessage();
	long getConnectionThrottle();
	int getAnimalSpawnLimit();
	int getTicksPerAnimalSpawns();
	Set<OfflinePlayer> getOperators();
	Set<OfflinePlayer> getBannedPlayers();
	Set<String> getIPBans();
	Set<OfflinePlayer> getWhitelistedPlayers();
	File getUpdateFolderFile();
	Messenger getMessenger();
	HelpMap getHelpMap();
}

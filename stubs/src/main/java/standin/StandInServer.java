/*
 * Plays a Bukkit host for the plug-ins and none of the game. Unlike a Bukkit server, it reads
 * every setting from one Properties object, including the operator, ban, IP-ban and whitelist
 * lists, which Bukkit keeps in their own JSON files and which here are comma-separated names.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.help.HelpMap;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;

/**
 * Stands in for a Minecraft server running Bukkit. It does the host's part and nothing of the
 * game: it loads the plug-ins, answers from the settings of server.properties, and runs typed
 * lines as the console or, as "NAME: /command", as a player, who holds every permission node
 * when the ops setting lists it.
 */
public class StandInServer implements Server {
	private final File folder;
	private final Properties settings;
	private final PrintStream out;
	private final Logger logger = Logger.getLogger("Minecraft");
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, StandInPlayer> players = new HashMap<>();
	private final Messenger messenger = new Messenger() {
	};
	private final HelpMap helpMap = new HelpMap() {
	};
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			out.println(message);
		}

		public boolean hasPermission(String name) {
			return true;
		}

		public Server getServer() {
			return StandInServer.this;
		}
	};

	public StandInServer(File folder, Properties settings, OutputStream output) {
		this.folder = folder;
		this.settings = settings;
		out = new PrintStream(output, true, StandardCharsets.UTF_8);
		logger.setUseParentHandlers(false);
		for (Handler handler : logger.getHandlers()) {
			logger.removeHandler(handler);
		}
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				out.println("[" + record.getLevel() + "] " + record.getMessage());
				if (record.getThrown() != null) {
					record.getThrown().printStackTrace(out);
				}
			}

			public void flush() {
			}

			public void close() {
			}
		});
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		Properties settings = new Properties();
		if (new File("server.properties").exists()) {
			try (Reader reader = new FileReader("server.properties", StandardCharsets.UTF_8)) {
				settings.load(reader);
			}
		}
		StandInServer server = new StandInServer(new File("."), settings, System.out);
		new File("plugins").mkdirs();
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		Arrays.sort(jars);
		for (File jar : jars) {
			server.load(jar);
		}
		server.enable();
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = input.readLine(); line != null && !line.equals("stop"); line = input.readLine()) {
			if (!line.isBlank()) {
				server.run(line);
			}
		}
		server.stop();
	}

	/** Loads the plug-in in a jar or folder and registers the commands that its plugin.yml declares. */
	public JavaPlugin load(File location) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { location.toURI().toURL() }, getClass().getClassLoader());
		PluginDescriptionFile description;
		try (InputStream stream = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(stream);
		}
		JavaPlugin plugin = loader.loadClass(description.getMain()).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
		for (String name : description.getCommands().keySet()) {
			commands.putIfAbsent(name.toLowerCase(), plugin.getCommand(name));
			commands.put(description.getName().toLowerCase() + ":" + name.toLowerCase(), plugin.getCommand(name));
		}
		plugins.add(plugin);
		return plugin;
	}

	public void enable() {
		for (JavaPlugin plugin : plugins) {
			plugin.onEnable();
		}
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	/** Runs a typed line: "NAME: /command args" as that player, anything else as the console. */
	public void run(String line) {
		CommandSender sender = console;
		int colon = line.indexOf(": /");
		if (colon > 0) {
			sender = getPlayer(line.substring(0, colon));
			line = line.substring(colon + 2);
		}
		String[] words = line.trim().replaceFirst("^/", "").split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return;
		}
		try {
			// The executor's boolean result is dropped, whereas Bukkit prints the command's usage
			// from plugin.yml when an executor returns false.
			command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			logger.log(Level.SEVERE, "Unhandled exception executing command '" + words[0] + "' in plugin " + command.getPlugin().getName(), e);
		}
	}

	public StandInPlayer getPlayer(String name) {
		// Any name yields a player, made on first use; Bukkit's getPlayer gives null when no
		// online player matches.
		return players.computeIfAbsent(name, StandInPlayer::new);
	}

	private String setting(String key, Object fallback) {
		return settings.getProperty(key, String.valueOf(fallback));
	}

	private int number(String key, int fallback) {
		return Integer.parseInt(setting(key, fallback));
	}

	private boolean flag(String key, boolean fallback) {
		return Boolean.parseBoolean(setting(key, fallback));
	}

	private List<String> names(String key) {
		return Arrays.stream(setting(key, "").split(",")).map(String::trim).filter(name -> !name.isEmpty()).toList();
	}

	private Set<OfflinePlayer> players(String key) {
		Set<OfflinePlayer> found = new LinkedHashSet<>();
		for (String name : names(key)) {
			found.add(getPlayer(name));
		}
		return found;
	}

	public String getBukkitVersion() {
		return "1.0-STANDIN";
	}

	public String getIp() {
		return setting("server-ip", "");
	}

	public int getPort() {
		return number("server-port", 25565);
	}

	public int getMaxPlayers() {
		return number("max-players", 20);
	}

	public String getMotd() {
		return setting("motd", "A Minecraft Server");
	}

	public int getViewDistance() {
		return number("view-distance", 10);
	}

	public String getWorldType() {
		return setting("level-type", "DEFAULT");
	}

	public List<World> getWorlds() {
		String level = setting("level-name", "world");
		return List.of(() -> level);
	}

	public boolean getAllowEnd() {
		return flag("allow-end", true);
	}

	public boolean getAllowNether() {
		return flag("allow-nether", true);
	}

	public boolean getAllowFlight() {
		return flag("allow-flight", false);
	}

	public boolean getGenerateStructures() {
		return flag("generate-structures", true);
	}

	public int getSpawnRadius() {
		return number("spawn-protection", 16);
	}

	public String getShutdownMessage() {
		return setting("shutdown-message", "Server closed");
	}

	/**
	 * Bukkit takes the connection throttle, the animal spawn limit and the ticks between animal
	 * spawns from bukkit.yml; here they come from the same properties as the rest.
	 */
	public long getConnectionThrottle() {
		return number("connection-throttle", 4000);
	}

	public int getAnimalSpawnLimit() {
		return number("animal-spawn-limit", 15);
	}

	public int getTicksPerAnimalSpawns() {
		return number("ticks-per-animal-spawns", 400);
	}

	public Set<OfflinePlayer> getOperators() {
		return players("ops");
	}

	public Set<OfflinePlayer> getBannedPlayers() {
		return players("banned-players");
	}

	public Set<String> getIPBans() {
		return new LinkedHashSet<>(names("banned-ips"));
	}

	public Set<OfflinePlayer> getWhitelistedPlayers() {
		return players("whitelisted-players");
	}

	public File getUpdateFolderFile() {
		return new File(folder, "plugins/update");
	}

	public Messenger getMessenger() {
		return messenger;
	}

	public HelpMap getHelpMap() {
		return helpMap;
	}

	/** A player made on first use: it keeps what the plug-ins set, and its messages print behind its name. */
	public class StandInPlayer implements Player {
		private final String name;
		private String displayName;
		private boolean sneaking;
		private float walkSpeed = 0.2F;

		StandInPlayer(String name) {
			this.name = name;
			displayName = name;
		}

		public void sendMessage(String message) {
			out.println("[" + name + "] " + message);
		}

		/**
		 * Operators hold every node and everyone else holds none, whereas in Bukkit a node's
		 * declared default decides, so non-operators can hold nodes that default to true.
		 */
		public boolean hasPermission(String node) {
			return names("ops").contains(name);
		}

		public Server getServer() {
			return StandInServer.this;
		}

		public void setSneaking(boolean sneak) {
			sneaking = sneak;
		}

		public boolean isSneaking() {
			return sneaking;
		}

		public void setWalkSpeed(float value) {
			walkSpeed = value;
		}

		public float getWalkSpeed() {
			return walkSpeed;
		}

		public void setDisplayName(String name) {
			displayName = name;
		}

		public String getDisplayName() {
			return displayName;
		}

		@Override
		public String toString() {
			return name;
		}
	}
}

/*
 * Drives the ServerInfo plug-in through StandInServer. Each test gets a fresh server built from
 * fixed properties in a temporary folder, loads the compiled plug-in from target/classes and
 * enables it. It then types command lines and compares what the senders print. All output goes to
 * one byte buffer that run() clears before each line, so each assertion sees only that command's
 * replies. Steve and Alex are operators and pass permission checks, while Bob is not and gets
 * DENIED.
 */
package me.Lannovik.ServerInfo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;
import standin.StandInServer.StandInPlayer;

class OplistTest {
	/**
	 * Reply a non-operator gets; the "[Bob] " prefix is how StandInPlayer.sendMessage prints, so
	 * this text only fits Bob.
	 */
	static final String DENIED = "[Bob] [InfoMe]You don't have permisson to do this!\n";

	/**
	 * JUnit makes a new empty folder for each test; the server's plug-in data and update folder
	 * sit under it, so the expected update path is built from it at runtime.
	 */
	@TempDir
	File folder;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	StandInServer server;

	@BeforeEach
	void start() throws Exception {
		Properties settings = new Properties();
		settings.setProperty("server-ip", "127.0.0.1");
		settings.setProperty("server-port", "25570");
		settings.setProperty("max-players", "7");
		settings.setProperty("level-name", "Lannoria");
		// StandInServer splits this on commas and trims the names, so Steve and Alex hold every
		// permission node and Bob holds none.
		settings.setProperty("ops", "Steve,Alex");
		settings.setProperty("banned-players", "Griefer,Spammer");
		settings.setProperty("banned-ips", "203.0.113.5");
		settings.setProperty("whitelisted-players", "Alex");
		server = new StandInServer(folder, settings, out);
		// Loads the plug-in from the build's class output rather than a jar, so the main classes
		// and plugin.yml must be compiled before the tests run.
		server.load(new File("target/classes"));
		// onEnable logs here, and that line stays in the buffer for the first test to read.
		server.enable();
	}

	String output() {
		// Decodes the buffer as UTF-8 and drops each section sign with the character after it,
		// which is how ChatColor writes a colour, so the expectations read as plain text.
		return out.toString(StandardCharsets.UTF_8).replaceAll("\u00a7.", "");
	}

	String run(String line) {
		// Clearing first keeps the enable log and earlier replies out of the result.
		out.reset();
		server.run(line);
		return output();
	}

	@Test
	void startAndStopLogNameVersionAndAuthors() {
		// Nothing has cleared the buffer since start(), so it holds just the enable message.
		assertEquals("[INFO] ServerInfo Has Been Enabled.Version: 1.0\n", output());
		out.reset();
		server.stop();
		assertEquals("[INFO] ServerInfo Has Been Disabled!.Server Mod by: [Lannovik]\n", output());
	}

	@Test
	void infoMeListsTheOperators() {
		// Command names are looked up in lower case, so /InfoMe and /infome reach the same
		// executor; the operators print in the order of the ops setting because StandInServer
		// collects them in a LinkedHashSet.
		assertEquals("[Steve] [InfoMe] OPs: [Steve, Alex]\n", run("Steve: /InfoMe"));
		assertEquals(DENIED, run("Bob: /infome"));
	}

	@Test
	void allServerInfoListsTheServer() {
		// The version matches the fixed text StandInServer reports, and the update folder path
		// depends on this test's temporary folder.
		assertEquals("[Steve] --------------[InfoMe]--------------\n"
				+ "[Steve] [InfoMe] [World Name] Lannoria\n"
				+ "[Steve] [InfoMe] [World Type] DEFAULT\n"
				+ "[Steve] [InfoMe] [Bukkit Version] 1.0-STANDIN\n"
				+ "[Steve] [InfoMe] [Max Players] 7\n"
				+ "[Steve] [InfoMe] [Server IP] 127.0.0.1\n"
				+ "[Steve] [InfoMe] [Server Port] 25570\n"
				+ "[Steve] [InfoMe] [Banned Player List] [Griefer, Spammer]\n"
				+ "[Steve] [InfoMe] [Banned IPs] [203.0.113.5]\n"
				+ "[Steve] [InfoMe] [White-Listed Players] [Alex]\n"
				+ "[Steve] [InfoMe] [Update Folder] " + new File(folder, "plugins/update") + "\n"
				+ "[Steve] [InfoMe] [Mob Spawn Limit] 15\n"
				+ "[Steve] [InfoMe] [LagMeter] 400\n", run("Steve: /AllServerInfo"));
		assertEquals(DENIED, run("Bob: /AllServerInfo"));
	}

	@Test
	void banInfoListsTheBans() {
		assertEquals("[Steve] -------------[Ban Info]-------------\n"
				+ "[Steve] [InfoMe] [Banned Player List] [Griefer, Spammer]\n"
				+ "[Steve] [InfoMe] [Banned IPs] [203.0.113.5]\n", run("Steve: /BanInfo"));
		assertEquals(DENIED, run("Bob: /BanInfo"));
	}

	@Test
	void serverInfoShowsVersionPlayersAndAddress() {
		assertEquals("[Steve] -------------[Server Info]-------------\n"
				+ "[Steve] [InfoMe] [Bukkit Version] 1.0-STANDIN\n"
				+ "[Steve] [InfoMe] [Max Players] 7\n"
				+ "[Steve] [InfoMe] [Server IP] 127.0.0.1\n"
				+ "[Steve] [InfoMe] [Server Port] 25570\n", run("Steve: /ServerInfo"));
		assertEquals(DENIED, run("Bob: /ServerInfo"));
	}

	@Test
	void fuckUpAndUnFuckChangeTheSendersOwnState() {
		// getPlayer makes Steve on first use and returns that same object afterwards, so state
		// changed by his commands can be read from it.
		StandInPlayer steve = server.getPlayer("Steve");
		assertEquals("[Steve] [InfoMe] Fuck you up\n", run("Steve: /FuckUp"));
		assertTrue(steve.isSneaking());
		// After /FuckUp Steve sneaks at walk speed 1; /UnFuck brings back the 0.2 that a new
		// StandInPlayer starts with.
		assertEquals(1F, steve.getWalkSpeed());
		assertEquals("[Steve] [InfoMe] Un-Fucked You Up\n", run("Steve: /UnFuck"));
		assertFalse(steve.isSneaking());
		assertEquals(0.2F, steve.getWalkSpeed());
		// The changed display name is still there after /UnFuck.
		assertEquals("FATKITTY", steve.getDisplayName());

		StandInPlayer bob = server.getPlayer("Bob");
		// Denied commands must leave Bob's sneaking, speed and name as they were, so the
		// permission check has to come before any change.
		assertEquals(DENIED, run("Bob: /FuckUp"));
		assertEquals(DENIED, run("Bob: /UnFuck"));
		assertFalse(bob.isSneaking());
		assertEquals(0.2F, bob.getWalkSpeed());
		assertEquals("Bob", bob.getDisplayName());
	}

	@Test
	void theConsoleGetsTheListingsButIsNoPlayerToFuckUp() {
		// A line without "NAME: /" runs as the console, whose replies print with no name prefix.
		assertEquals("-------------[Ban Info]-------------\n"
				+ "[InfoMe] [Banned Player List] [Griefer, Spammer]\n"
				+ "[InfoMe] [Banned IPs] [203.0.113.5]\n", run("BanInfo"));
		// StandInServer grants the console every permission node, yet this command still answers
		// with the denial text, here without a name prefix.
		assertEquals("[InfoMe]You don't have permisson to do this!\n", run("FuckUp"));
	}
}

/*
 * Checks the InfoMe plug-in inside a StandInServer. Each test builds a server from properties in a
 * temporary folder, loads the compiled plug-in, enables it and reads the console and player
 * replies from one buffer. run() clears that buffer and strips colour codes before returning a
 * command's output. Steve and Alex are operators and get full answers, as does the console; Bob is
 * not and gets PERM behind his name.
 */
package me.Lannovik.InfoMe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

class InfoMeTest {
	/**
	 * Denial text without the sender prefix; the tests add "[Bob] " because a player's messages
	 * print behind its name.
	 */
	static final String PERM = "You do not have permission to do that command >:3\n";

	@TempDir
	File folder;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	StandInServer server;
	JavaPlugin plugin;

	@BeforeEach
	void start() throws Exception {
		Properties settings = new Properties();
		settings.setProperty("motd", "Lannovik's test server");
		settings.setProperty("max-players", "7");
		// The space after the comma is trimmed by StandInServer, so both names still count as
		// operators.
		settings.setProperty("ops", "Steve, Alex");
		settings.setProperty("banned-players", "Griefer");
		server = new StandInServer(folder, settings, out);
		// load returns the plug-in instance, kept so the tests can look up its commands'
		// executors.
		plugin = server.load(new File("target/classes"));
		server.enable();
	}

	String output() {
		return out.toString(StandardCharsets.UTF_8).replaceAll("\u00a7.", "");
	}

	String run(String line) {
		out.reset();
		server.run(line);
		return output();
	}

	@Test
	void startLogsSetsTheExecutorsAndSavesTheConfig() {
		assertEquals("[INFO] InfoMe Has Been Enabled.Version: 1.0\n", output());
		for (String name : List.of("raminfo", "serverinfo", "infohelp")) {
			// A command's executor starts as the plug-in itself, so finding cmds shows that
			// onEnable replaced it for all three commands.
			assertInstanceOf(cmds.class, plugin.getCommand(name).getExecutor());
		}
		// The file sits under plugins/InfoMe because load names the data folder after the
		// plug-in's name.
		assertTrue(new File(folder, "plugins/InfoMe/config.yml").isFile());
	}

	@Test
	void raminfoAnswersTheConsoleAndOperatorsOnly() {
		String console = run("raminfo");
		// Captures the three megabyte figures as whole numbers; the max and free figures carry a
		// trailing ".0", the used figure does not.
		Matcher ram = Pattern.compile("\\[InfoMe\\]Max RAM - (\\d+)\\.0 MB\n\\[InfoMe\\]Used RAM - (\\d+) MB\n\\[InfoMe\\]Free RAM - (\\d+)\\.0 MB\n").matcher(console);
		assertTrue(ram.matches(), console);
		// used and free part the allocated heap, which stays below the maximum in a test's JVM
		assertTrue(Long.parseLong(ram.group(2)) + Long.parseLong(ram.group(3)) < Long.parseLong(ram.group(1)), console);
		// An operator gets the same three lines behind its name; only their shape is checked
		// because memory figures change between calls.
		assertTrue(run("Steve: /raminfo").matches("(\\[Steve\\] \\[InfoMe\\](Max|Used|Free) RAM - [\\d.]+ MB\n){3}"));
		assertEquals("[Bob] " + PERM, run("Bob: /raminfo"));
	}

	@Test
	void serverinfoShowsTheSettingsToTheConsoleAndOperatorsOnly() {
		String console = run("/serverinfo");
		// Nineteen lines in all, of which the sixteen checked below are fixed by the settings or
		// by StandInServer's fallbacks.
		assertEquals(19, console.lines().count());
		// server-ip is unset, so the IP prints empty, and unset keys such as server-port fall back
		// to StandInServer's defaults, 25565 here.
		for (String field : List.of("[BukkitVersion] 1.0-STANDIN", "[ServerIP] ", "[ServerPort] 25565", "[Banned Players] [Griefer]", "[Max Players] 7", "[Spawn Radius] 16 Blocks", "[OP's] [Steve, Alex]", "[Shutdown Message] Server closed", "[Connection Throttle] 4000", "[Server MOTD] Lannovik's test server", "[View Distance] 10", "[World Type] DEFAULT", "[Allow End] true", "[Allow Nether] true", "[Allow Flight] false", "[Generate Structures] true")) {
			assertTrue(console.contains("[InfoMe] " + field + "\n"), field);
		}
		String operator = run("Alex: /serverinfo").replace("[Alex] ", "");
		// Compared sorted, so the operator must see the same lines as the console, in any order.
		assertEquals(console.lines().sorted().toList(), operator.lines().sorted().toList());
		assertEquals("[Bob] " + PERM, run("Bob: /serverinfo"));
	}

	@Test
	void infohelpListsTheCommandsToOperatorsAndLogsThemForTheConsole() {
		// Operators get the help as chat lines behind their name.
		assertEquals("[Steve] =========[InfoMe]=========\n[Steve] /serverinfo\n[Steve] /raminfo\n", run("Steve: /infohelp"));
		assertEquals("[Bob] " + PERM, run("Bob: /infohelp"));
		// For the console the lines carry "[INFO] ", the format of StandInServer's log handler, so
		// the plug-in logs them rather than sending them to the console.
		assertEquals("[INFO] =========[InfoMe]=========\n[INFO] /serverinfo\n[INFO] /raminfo\n", run("infohelp"));
	}

	@Test
	void stopLogsTheAuthors() {
		// Drops the enable log so only the disable line remains.
		out.reset();
		server.stop();
		assertEquals("[INFO] InfoMe Has Been Disabled!.Server Mod by: [Lannovik]\n", output());
	}
}

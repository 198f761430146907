/*
 * Drives the plug-in end to end through the console Server. start wipes RealTime.yml, writes a
 * known config (none when null), then builds the Server, whose constructor enables the plug-in, so
 * the file must be ready first. Clocks are checked by reloading the saved file with stored, or by
 * reading world time.
 */
package me.allevik.realtime;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.util.config.Configuration;
import org.junit.jupiter.api.Test;

class RealTimeTest {

    static final File CONFIG = new File("plugins/RealTime/RealTime.yml");

    /* starts the console server on a known config (none when null) and runs the lines */
    static Server start(String config, String... lines) throws Exception {
	// Deleting the file first keeps one test's saved clock out of the next test, and mkdirs lets
	// the write work when the folder is missing.
	CONFIG.getParentFile().mkdirs();
	CONFIG.delete();
	if (config != null) Files.write(CONFIG.toPath(), config.getBytes());
	Server server = new Server();
	for (String line : lines) server.command(line);
	return server;
    }

    static Object stored(String path) {
	Configuration conf = new Configuration(CONFIG);
	conf.load();
	return conf.getProperty(path);
    }

    /* a world's stored clock as days hours:minutes:seconds */
    static String clock(String world) {
	String w = "worlds." + world + ".";
	return stored(w + "days") + " " + stored(w + "hours") + ":" + stored(w + "minutes") + ":" + stored(w + "seconds");
    }

    static boolean command(CommandSender sender, String args) {
	// Goes straight to onCommand, so a refusal shows as false instead of the usage message that
	// Server would send.
	return RealTime.plugin.onCommand(sender, new Command("realtime"), "realtime", args.split(" "));
    }

    @Test
    void enableCreatesOrRecoversTheConfigAndDisableSavesIt() throws Exception {
	start(null);
	assertEquals(5, stored("config.interval"));
	assertEquals(false, stored("worlds.world.enabled"));
	// The plug-in must recover from an empty file. Deleting the file before onDisable then shows
	// that disabling rewrites the whole config, including defaults and the zeroed clock.
	start("");
	CONFIG.delete();
	RealTime.plugin.onDisable();
	assertEquals(5, stored("config.interval"));
	assertEquals("0 0:0:0", clock("world"));
    }

    @Test
    void timeSyncRunsEveryIntervalAndHoldsItsWindow() throws Exception {
	// The scheduler runs ticks 0 to 39 for the first two tick lines, and the later tick 1 runs
	// tick 40 alone.
	Server server = start("config: {interval: 2}\nworlds: {world: {enabled: true, hours: 14, minutes: 30, seconds: 36}}", "tick 1", "/realtime set hours 7", "tick 39");
	World world = server.getWorlds().get(0);
	assertEquals(6480, world.getTime());
	server.command("tick 1");
	assertEquals(22400, world.getTime());
	assertEquals(7510, RealTime.getWorldTime(world));
    }

    @Test
    void commandsListedOrRefused() throws Exception {
	World world = start("").getWorlds().get(0);
	StringBuilder sent = new StringBuilder();
	command(new Player(world, true) {
	    public void sendMessage(String message) { sent.append(message); }
	}, "help");
	assertTrue(sent.toString().endsWith("/realtime set seconds <#>"));
	// The console sender holds every permission, so this refusal comes from the sender not being a
	// player.
	assertFalse(command(new CommandSender(), "help"));
	assertFalse(command(new Player(world, false), "help"));
	assertFalse(command(new Player(world, true), "set hours abc"));
	assertFalse(command(new Player(world, true), "set hours"));
    }

    @Test
    void loadedWorldGetsItsEntriesAndCommandsStoreThePlayersWorld() throws Exception {
	Server server = start("", "world nether");
	assertEquals(false, stored("worlds.nether.enabled"));
	assertEquals("0 0:0:0", clock("nether"));
	for (String args : "enable,set days 3,set hours 14,set minutes 30,set seconds 15".split(",")) server.command("/realtime " + args);
	assertEquals(true, stored("worlds.nether.enabled"));
	assertEquals("3 14:30:15", clock("nether"));
	assertEquals("0 0:0:0", clock("world"));
	server.command("/realtime disable");
	server.command("/realtime sync");
	assertEquals(false, stored("worlds.nether.enabled"));
	assertEquals("6 11:12:13", clock("nether"));
    }

    @Test
    void clockCarriesWhileEnabled() throws Exception {
	// Forty ticks must add exactly two seconds here: 23:59:58 carries through 23:59:59 into day 3
	// at 0:0:0.
	Server server = start("worlds: {world: {enabled: true, days: 2, hours: 23, minutes: 59, seconds: 58}}", "tick 40");
	assertEquals("3 0:0:0", clock("world"));
	server.command("/realtime disable");
	server.command("tick 40");
	assertEquals("3 0:0:0", clock("world"));
    }

    @Test
    void leavingBedSyncsAtOnce() throws Exception {
	// bed sets world time to 0 before firing the event, so reading 11000 with no tick shows the
	// listener resynced at once.
	Server server = start("worlds: {world: {enabled: true, hours: 19}}", "bed");
	assertEquals(11000, server.getWorlds().get(0).getTime());
    }

}

/*
 * Keeps a shared static YAML Configuration of per-world settings under worlds.<name> and handles
 * the realtime command. On enable it loads or creates that file, registers the world-load and
 * bed-leave listeners, and schedules RTTimeThread every repeatTime seconds and RTUpdateThread
 * every second. Each setter writes one key, saves, then reloads the file. The static methods rely
 * on onEnable having set plugin, pdfFile and worlds first.
 */
package me.allevik.realtime;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.util.config.Configuration;

/** RealTime for Bukkit */

public class RealTime extends JavaPlugin {

    public RealTime() {
	// Default interval of 5 seconds; loadConfig may replace it from config.interval, and a new
	// file stores this value.
	repeatTime = 5;
    }
    
    public void onEnable() {
	
	// These statics must be set before loadConfig, which reads pdfFile and worlds, and
	// configAddNewWorlds uses plugin.
	plugin = this;
	pdfFile = this.getDescription();
	worlds = this.getServer().getWorlds();
	
	loadConfig();

	PluginManager pm = getServer().getPluginManager();
	pm.registerEvent(Event.Type.WORLD_LOAD, worldlistener, Event.Priority.Normal, this);
	pm.registerEvent(Event.Type.PLAYER_BED_LEAVE, playerListener, Event.Priority.Normal, this);

	/* timer */
	timeThread = new RTTimeThread(this);
	updateThread = new RTUpdateThread(this);
	BukkitScheduler scheduler = getServer().getScheduler();
	// Scheduled after loadConfig so a configured interval takes effect; 5 seconds becomes a
	// 100-tick period starting at tick 0.
	scheduler.scheduleSyncRepeatingTask(this, timeThread, 0L, repeatTime * 20); // multiply the interval by 20 to change seconds to ticks
	scheduler.scheduleSyncRepeatingTask(this, updateThread, 0L, 20L);

	log.info("[RealTime] Version " + pdfFile.getVersion() + " is enabled!");

    }

    public void onDisable() {

	log.info("[" + pdfFile.getName() + "] " + "Plugin is disabled!");
	// Writes the in-memory settings back to disk on shutdown.
	conf.save();

    }

    /* configuration setup */
    private static void loadConfig() {

	// A new file gets the interval plus enabled=false and offset=0 for every world known at enable
	// time.
	if (!configFile.exists()) {
	    try {
		maindir.mkdirs();
		configFile.createNewFile();
		conf.setProperty("config.interval", repeatTime);

		/* adds all worlds to the config and sets them to default values */
		Iterator iterator = worlds.iterator();
		while (iterator.hasNext()) {
		    World w = (World) iterator.next();
		    conf.setProperty("worlds." + w.getName() + ".enabled", false);
		    conf.setProperty("worlds." + w.getName() + ".offset", 0);
		}

		log.info("[" + pdfFile.getName() + "] " + "Created the config file");
	    } catch (IOException e) {
		// The failure is only logged; the save at the end of the method still runs.
		log.warning("[" + pdfFile.getName() + "] " + "Could not create the config file");
	    }
	} else {
	    conf.load();
	    try {
		conf.getProperty("config.interval"); // checks for NullPointerException
		repeatTime = conf.getInt("config.interval", repeatTime);
	    } catch (NullPointerException e) {
		// The replacement Configuration on the same file gets only the interval here;
		// configAddNewWorlds then adds the world keys to it.
		conf = new Configuration(configFile);
		conf.setProperty("config.interval", repeatTime); // sets up config if an Exception is thrown
	    }
	    log.info("[" + pdfFile.getName() + "] " + "Update interval: " + repeatTime);

	    configAddNewWorlds();

	}
	// Reached from both branches, including after a failed file creation.
	conf.save();
    }

    private static void reloadConfiguration() {
	// Reads back the file just saved and writes it out again.
	conf.load();
	conf.save();
    }

    /* adds missing entries for all loaded worlds */
    protected static void configAddNewWorlds() {

	// Refetches the world list so worlds loaded after enable also get entries.
	worlds = plugin.getServer().getWorlds();

	Iterator iterator = worlds.iterator();
	while (iterator.hasNext()) {
	    World w = (World) iterator.next();
	    // Each key is rewritten with its current value, or the default if missing. Existing
	    // settings survive, and a world with only enabled: true gains days, hours, minutes and
	    // seconds set to 0.
	    conf.setProperty("worlds." + w.getName() + ".enabled", conf.getBoolean("worlds." + w.getName() + ".enabled", false));
	    conf.setProperty("worlds." + w.getName() + ".days", conf.getInt("worlds." + w.getName() + ".days", 0));
	    conf.setProperty("worlds." + w.getName() + ".hours", conf.getInt("worlds." + w.getName() + ".hours", 0));
	    conf.setProperty("worlds." + w.getName() + ".minutes", conf.getInt("worlds." + w.getName() + ".minutes", 0));
	    conf.setProperty("worlds." + w.getName() + ".seconds", conf.getInt("worlds." + w.getName() + ".seconds", 0));
	}
	conf.save();

    }

    /* sets each variable for each world */
    public static void setWorldTime(World world, int hours, int minutes, int seconds) {
	// All setters follow this pattern: set the key, save, then reload from disk.
	conf.setProperty("worlds." + world.getName() + ".hours", hours);
	conf.setProperty("worlds." + world.getName() + ".minutes", minutes);
	conf.setProperty("worlds." + world.getName() + ".seconds", seconds);
	conf.save();
	reloadConfiguration();
    }

    public static void setWorldEnable(World world, boolean enabled) {
	conf.setProperty("worlds." + world.getName() + ".enabled", enabled);
	conf.save();
	reloadConfiguration();
    }

    public static void setWorldDays(World world, int days) {
	conf.setProperty("worlds." + world.getName() + ".days", days);
	conf.save();
	reloadConfiguration();
    }

    public static void setWorldHours(World world, int hours) {
	conf.setProperty("worlds." + world.getName() + ".hours", hours);
	conf.save();
	reloadConfiguration();
    }

    public static void setWorldMinutes(World world, int minutes) {
	conf.setProperty("worlds." + world.getName() + ".minutes", minutes);
	conf.save();
	reloadConfiguration();
    }

    public static void setWorldSeconds(World world, int seconds) {
	conf.setProperty("worlds." + world.getName() + ".seconds", seconds);
	conf.save();
	reloadConfiguration();
    }
    
    /* converts the stored hours, minutes and seconds of a world to a time value */
    public static long getWorldTime(World world) {

	int h = conf.getInt("worlds." + world.getName() + ".hours", 0);
	int m = conf.getInt("worlds." + world.getName() + ".minutes", 0);
	int s = conf.getInt("worlds." + world.getName() + ".seconds", 0);
	// Weights hours by 1000, minutes by 1000/60 and seconds by 1000/3600, then truncates. For
	// example, 6:30:45 gives 6000 + 500 + 12.5, which truncates to 6512.
	return (long) ((h*1000)+(m*1000/60.0)+(s*(1000/3600.0)));
	
    }

    /* gets each variable for each world */
    public static boolean getWorldEnabled(World world) {
	// A world with no entry counts as disabled, and the numeric getters below fall back to 0.
	return conf.getBoolean("worlds." + world.getName() + ".enabled", false);
    }

    public static int getWorldDays(World world) {
	return conf.getInt("worlds." + world.getName() + ".days", 0);
    }

    public static int getWorldHours(World world) {
	return conf.getInt("worlds." + world.getName() + ".hours", 0);
    }

    public static int getWorldMinutes(World world) {
	return conf.getInt("worlds." + world.getName() + ".minutes", 0);
    }

    public static int getWorldSeconds(World world) {
	return conf.getInt("worlds." + world.getName() + ".seconds", 0);
    }

    /* sets fixed time values for the desired world and reloads the config */
    public static void syncTime(World world) {
	// Writes these fixed values, saves, then runs the full loadConfig. That reloads the file,
	// re-reads the interval and fills in entries for any new worlds.
	conf.setProperty("worlds." + world.getName() + ".days", 6);
	conf.setProperty("worlds." + world.getName() + ".hours", 11);
	conf.setProperty("worlds." + world.getName() + ".minutes", 12);
	conf.setProperty("worlds." + world.getName() + ".seconds", 13);
	conf.save();
	loadConfig();
    }

    /* commands */
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

	// Non-player senders, such as the console, get false.
	if (!(sender instanceof Player)) return false;
	Player player = (Player) sender;
	World senderworld = player.getWorld();
	// Without the realtime.admin permission, every subcommand falls through to the final false.
	if (cmd.getName().equalsIgnoreCase("realtime") && sender.hasPermission("realtime.admin")) {
	    if (args.length == 0 || args[0].equalsIgnoreCase("help")) {
		sendMessage(player, "Realtime commands:");
		sendMessage(player, "/realtime enable");
		sendMessage(player, "/realtime disable");
		sendMessage(player, "/realtime sync");
		sendMessage(player, "/realtime set days <#>");
		sendMessage(player, "/realtime set hours <#>");
		sendMessage(player, "/realtime set minutes <#>");
		sendMessage(player, "/realtime set seconds <#>");
		return true;
	    } else {
		if (args[0].equalsIgnoreCase("enable")) {
		    // Enable and disable act on the sender's current world through RealTimeAPI.
		    RealTimeAPI.setEnable(senderworld, true);
		    return true;
		}
		if (args[0].equalsIgnoreCase("disable")) {
		    RealTimeAPI.setEnable(senderworld, false);
		    return true;
		}
		if (args[0].equalsIgnoreCase("sync")) {
		    RealTime.syncTime(player.getWorld());
		    return true;
		}
		if (args[0].equalsIgnoreCase("set")) {
		    // "set" needs a field name and a number; fewer than three arguments or a non-integer
		    // value returns false.
		    if (args.length < 3) return false;
		    int arg;
		    try {
			arg = Integer.valueOf(args[2]);
		    } catch (NumberFormatException e) {
			return false;
		    }
		    // An unrecognised field name matches none of these and ends at the final return false.
		    if (args[1].equalsIgnoreCase("days")) {
			RealTimeAPI.setDays(senderworld, arg);
			return true;
		    }
		    if (args[1].equalsIgnoreCase("hours")) {
			RealTimeAPI.setHours(senderworld, arg);
			return true;
		    }
		    if (args[1].equalsIgnoreCase("minutes")) {
			RealTimeAPI.setMinutes(senderworld, arg);
			return true;
		    }
		    if (args[1].equalsIgnoreCase("seconds")) {
			RealTimeAPI.setSeconds(senderworld, arg);
			return true;
		    }
		}
	    }
	}
	return false;
    }

    private void sendMessage(Player player, String string) {
	// Null players are skipped and any exception from sending is ignored, so help output never
	// aborts the command.
	if (player != null) {
	    try {
		player.sendMessage(string);
	    } catch (Exception e) {}
	}
    }

    /**
     * Built at construction with this instance, before onEnable runs.
     */
    private final RTPlayerListener playerListener = new RTPlayerListener(this);
    private static final Logger log = Logger.getLogger("Minecraft");
    protected static PluginDescriptionFile pdfFile = null;
    protected static RealTime plugin = null;
    protected RTTimeThread timeThread = null;
    protected RTUpdateThread updateThread = null;
    /**
     * Shared static list, refreshed by configAddNewWorlds.
     */
    private static List worlds = null;
    private RTWorldListener worldlistener = new RTWorldListener();
    /**
     * Resolved against the server's working directory.
     */
    private static File maindir = new File("plugins" + File.separatorChar + "RealTime");
    private static File configFile = new File(maindir, "RealTime.yml");
    /**
     * Created when the class loads but read from disk only by loadConfig and reloadConfiguration.
     */
    private static Configuration conf = new Configuration(configFile);
    private static int repeatTime;

}

/* stand-in for the Bukkit server: a console that loads the plug-in plugin.yml names */
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.world.WorldLoadEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

    private final List<World> worlds = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
    private final JavaPlugin plugin;
    private Player player;

    public Server() throws Exception {
	worlds.add(new World("world"));
	// Unlike a Bukkit server, this one loads and enables only the plug-in that plugin.yml names,
	// inside the constructor.
	plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
	plugin.initialize(this, description);
	plugin.onEnable();
	player = new Player(worlds.get(0), true);
    }

    public List<World> getWorlds() {
	return worlds;
    }

    public PluginManager getPluginManager() {
	return pluginManager;
    }

    public BukkitScheduler getScheduler() {
	return scheduler;
    }

    /* runs one console line, then prints each world's time */
    public void command(String line) {
	String[] args = line.split(" ");
	if (args[0].equals("/realtime") && !plugin.onCommand(player, new Command("realtime"), "realtime", Arrays.copyOfRange(args, 1, args.length))) {
	    player.sendMessage((String) ((Map) description.getCommands().get("realtime")).get("usage"));
	} else if (args[0].equals("tick")) {
	    scheduler.tick(Integer.parseInt(args[1]));
	} else if (args[0].equals("world")) {
	    // Loading a world here also moves the only player into it, which Bukkit's world load does
	    // not do.
	    player = new Player(new World(args[1]), true);
	    worlds.add(player.getWorld());
	    pluginManager.callEvent(new WorldLoadEvent());
	} else if (args[0].equals("bed")) {
	    player.getWorld().setTime(0);
	    pluginManager.callEvent(new PlayerBedLeaveEvent());
	}
	for (World world : worlds) System.out.println(world.getName() + " time " + world.getTime());
    }

    public static void main(String[] args) throws Exception {
	Server server = new Server();
	BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
	for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
	    server.command(line);
	}
	server.plugin.onDisable();
    }

}

/* stand-in for Bukkit's JavaPlugin */
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

    private Server server;
    private PluginDescriptionFile description;

    /**
     * Bukkit's initialize also takes the loader, data folder, jar file and class loader.
     */
    public final void initialize(Server server, PluginDescriptionFile description) {
	this.server = server;
	this.description = description;
    }

    public Server getServer() {
	return server;
    }

    public PluginDescriptionFile getDescription() {
	return description;
    }

    public abstract void onEnable();

    public abstract void onDisable();

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
	return false;
    }

}

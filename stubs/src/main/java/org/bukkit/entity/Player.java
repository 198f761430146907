/* stand-in for Bukkit's Player: a sender in a world; an op holds every permission */
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    private final World world;
    private final boolean op;

    public Player(World world, boolean op) {
	this.world = world;
	this.op = op;
    }

    public World getWorld() {
	return world;
    }

    public void sendMessage(String message) {
	System.out.println("[to player] " + message);
    }

    public boolean hasPermission(String permission) {
	return op;
    }

}

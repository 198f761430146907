/*
 * Whenever a player leaves a bed, this runs the plug-in's timeThread task at once, directly on the
 * event's thread.
 */
package me.allevik.realtime;

import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerListener;

public class RTPlayerListener extends PlayerListener {

    private RealTime plugin = null;

    public RTPlayerListener(RealTime plugin) {
	this.plugin = plugin;
    }

    @Override
    public void onPlayerBedLeave(PlayerBedLeaveEvent event) {
	plugin.timeThread.run();
    }

}

/*
 * Advances the day-and-time clock that RealTime keeps for each enabled world by one second per
 * run. Disabled worlds are skipped, so their clock stays frozen. The world list is fetched from
 * the server on every run, so worlds loaded later are included.
 */
package me.allevik.realtime;

import java.util.Iterator;

import org.bukkit.World;
import org.bukkit.plugin.Plugin;

public class RTUpdateThread implements Runnable {

    private Plugin plugin = null;

    public RTUpdateThread(Plugin plugin) {
	this.plugin = plugin;
    }

    @Override
    public void run() {

	Iterator iterator = plugin.getServer().getWorlds().iterator();
	while (iterator.hasNext()) {
	    World w = (World) iterator.next();

	    /* advance the clock by one second */
	    if (RealTime.getWorldEnabled(w)) {
		int hours = RealTime.getWorldHours(w);
		int minutes = RealTime.getWorldMinutes(w);
		int seconds = RealTime.getWorldSeconds(w) + 1;
		// Carries ripple upward, so 23:59:59 becomes 0:0:0 and the day count goes up by one.
		if (seconds > 59) {
		    seconds = 0;
		    minutes++;
		}
		if (minutes > 59) {
		    minutes = 0;
		    hours++;
		}
		if (hours > 23) {
		    hours = 0;
		    RealTime.setWorldDays(w, RealTime.getWorldDays(w) + 1);
		}
		RealTime.setWorldTime(w, hours, minutes, seconds);
	    }

	}
    }

}

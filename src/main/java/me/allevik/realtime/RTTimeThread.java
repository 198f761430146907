/*
 * Moves each enabled world's clock toward a time derived from RealTimeAPI hours and minutes, and
 * is run repeatedly by RealTime's scheduler.
 */
package me.allevik.realtime;

import java.util.Iterator;

import org.bukkit.World;
import org.bukkit.plugin.Plugin;

public class RTTimeThread implements Runnable {

    private Plugin plugin = null;

    public RTTimeThread(Plugin plugin) {
	this.plugin = plugin;
    }

    @Override
    public void run() {

	Iterator iterator = plugin.getServer().getWorlds().iterator();
	while (iterator.hasNext()) {
	    World w = (World) iterator.next();
	    
	    /* set the times */
	    if (RealTime.getWorldEnabled(w)) {
		// Shifts hours*1000 + minutes*16 back 8000 and wraps into 0..23999, so hours 14, minutes
		// 30 gives 6480, and hours 6, minutes 0 gives 22000.
		long time = ((((RealTimeAPI.getHours(w) * 1000) + (RealTimeAPI.getMinutes(w) * 16)) - 8000) + 24000) % 24000;
		
		// Values in the two gaps are held at 22400 or 12000, while values outside every range,
		// such as 0, 12000 or 13550, leave the world untouched.
		if (time > 22400 && time < 23944) {
		    time = 22400;
		    w.setTime(time);
		} else if (time > 0 && time < 12000) {
		    w.setTime(time);
		} else if (time > 12000 && time < 13544) {
		    time = 12000;
		    w.setTime(time);
		} else if (time > 13560 && time < 22400) {
		    w.setTime(time);
		}
	    }

	}
    }

}

/*
 * Static entry points for other plug-ins, each forwarding one-to-one to the matching RealTime
 * static method for the given world. No range check is done here. Setters cover the enabled flag
 * and each clock field, while only hours and minutes can be read back.
 */
package me.allevik.realtime;

import org.bukkit.World;

/** RealTime's calls for other plug-ins */

public class RealTimeAPI {

    public static void setEnable(World world, boolean enabled) {
	RealTime.setWorldEnable(world, enabled);
    }

    public static void setDays(World world, int days) {
	RealTime.setWorldDays(world, days);
    }

    public static void setHours(World world, int hours) {
	RealTime.setWorldHours(world, hours);
    }

    public static void setMinutes(World world, int minutes) {
	RealTime.setWorldMinutes(world, minutes);
    }

    public static void setSeconds(World world, int seconds) {
	RealTime.setWorldSeconds(world, seconds);
    }

    public static int getHours(World world) {
	return RealTime.getWorldHours(world);
    }

    public static int getMinutes(World world) {
	return RealTime.getWorldMinutes(world);
    }

}

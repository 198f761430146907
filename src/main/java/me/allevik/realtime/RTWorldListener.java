/*
 * Calls RealTime.configAddNewWorlds on each world load, so newly loaded worlds get their config
 * entries.
 */
package me.allevik.realtime;

import org.bukkit.event.world.WorldListener;
import org.bukkit.event.world.WorldLoadEvent;

public class RTWorldListener extends WorldListener {

    @Override
    public void onWorldLoad(WorldLoadEvent event) {
	RealTime.configAddNewWorlds();
    }

}

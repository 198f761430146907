/* stand-in for Bukkit's WorldLoadEvent */
package org.bukkit.event.world;

import org.bukkit.event.Event;

public class WorldLoadEvent extends Event {

    public Type getType() {
	return Type.WORLD_LOAD;
    }

}

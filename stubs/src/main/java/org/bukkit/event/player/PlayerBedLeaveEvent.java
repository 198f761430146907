/* stand-in for Bukkit's PlayerBedLeaveEvent */
package org.bukkit.event.player;

import org.bukkit.event.Event;

public class PlayerBedLeaveEvent extends Event {

    public Type getType() {
	return Type.PLAYER_BED_LEAVE;
    }

}

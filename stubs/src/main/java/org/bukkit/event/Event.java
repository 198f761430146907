/* stand-in for Bukkit's Event */
package org.bukkit.event;

public abstract class Event {

    public enum Type { WORLD_LOAD, PLAYER_BED_LEAVE }

    public enum Priority { Normal }

    public abstract Type getType();

}

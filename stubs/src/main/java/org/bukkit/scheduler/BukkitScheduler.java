/* stand-in for Bukkit's scheduler: each task runs at delay, then every period ticks */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final List<Runnable> tasks = new ArrayList<>();
    private long tick;

    /**
     * Returns no task id, unlike Bukkit's.
     */
    public void scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
	long first = tick + delay;
	tasks.add(() -> {
	    if (tick >= first && (tick - first) % period == 0) task.run();
	});
    }

    public void tick(int count) {
	for (; count > 0; count--, tick++) {
	    for (Runnable task : tasks) task.run();
	}
    }

}

// Stand-in of the Bukkit API: only what this plug-in calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final List<Runnable> tasks = new ArrayList<Runnable>();
	// The next tick and the period of each task.
	private final List<long[]> timers = new ArrayList<long[]>();
	private long ticks;

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.add(task);
		timers.add(new long[] { ticks + delay, period });
		return tasks.size();
	}

	public void tick() {
		ticks++;
		for (int i = 0; i < tasks.size(); i++) {
			if (timers.get(i)[0] <= ticks) {
				timers.get(i)[0] = ticks + timers.get(i)[1];
				tasks.get(i).run();
			}
		}
	}
}

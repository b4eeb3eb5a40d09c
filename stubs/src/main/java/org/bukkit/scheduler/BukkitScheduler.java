// Stand-in for the Bukkit server API (not the real Bukkit): only the members this plugin calls, doing the work in memory.
// Tasks run on the server's thread at ticks; a period of 0 or less runs a task once.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private static final Logger LOG = Logger.getLogger("Scheduler");
	private final List<Task> tasks = new ArrayList<Task>();
	private long currentTick;

	private static class Task {
		final Runnable runnable;
		final long period;
		long nextTick;

		Task(Runnable runnable, long nextTick, long period) {
			this.runnable = runnable;
			this.nextTick = nextTick;
			this.period = period;
		}
	}

	public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(task, currentTick + Math.max(1, delay), period));
	}

	/** One server tick: runs the tasks that are due, in the order they were scheduled. */
	public void tick() {
		currentTick++;
		for (int i = 0; i < tasks.size(); i++) {
			Task task = tasks.get(i);
			if (task.nextTick != currentTick) {
				continue;
			}
			try {
				task.runnable.run();
			} catch (RuntimeException e) {
				LOG.log(Level.SEVERE, "Task threw an exception", e);
			}
			if (task.period > 0) {
				task.nextTick += task.period;
			} else {
				tasks.remove(i--);
			}
		}
	}
}

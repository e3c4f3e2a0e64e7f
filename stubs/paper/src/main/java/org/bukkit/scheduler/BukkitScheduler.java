package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Stand-in for Bukkit's scheduler: repeating tasks run by the server's ticks. */
public class BukkitScheduler {
    private static final class Task {
        private final Runnable runnable;
        private final long period;
        private long nextTick;

        private Task(Runnable runnable, long nextTick, long period) {
            this.runnable = runnable;
            this.nextTick = nextTick;
            this.period = period;
        }
    }

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    /** As in Bukkit, a delay below one tick still waits for the next tick. */
    public void runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        // Returns no task, so, unlike Bukkit, nothing can cancel it.
        tasks.add(new Task(task, currentTick + Math.max(1L, delay), Math.max(1L, period)));
    }

    public void tick() {
        currentTick++;
        for (Task task : List.copyOf(tasks)) {
            if (task.nextTick <= currentTick) {
                task.nextTick += task.period;
                task.runnable.run();
            }
        }
    }
}

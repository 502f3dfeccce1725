/** Stand-in for CraftBukkit's scheduled task: a runnable with its owner, timing and state. */
package org.bukkit.craftbukkit.v1_9_R2.scheduler;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitTask;

public class CraftTask implements BukkitTask {

    private final int id;
    private final Plugin owner;
    private final Runnable task;
    private final boolean sync;
    /** 0 for a task that runs once, else the ticks between runs. */
    final long period;
    /** Scheduling order, for running tasks due on the same tick in the order they were scheduled. */
    final long order;
    /** The scheduler tick on which the task is due (main thread only). */
    long nextRun;
    /** Scheduled from a thread other than the main thread and not run yet (see CraftScheduler.waitIdle). */
    volatile boolean offMain;
    volatile boolean cancelled;

    CraftTask(int id, Plugin owner, Runnable task, boolean sync, long period, long order) {
        this.id = id;
        this.owner = owner;
        this.task = task;
        this.sync = sync;
        this.period = period;
        this.order = order;
    }

    Runnable getTask() {
        return task;
    }

    @Override
    public int getTaskId() {
        return id;
    }

    public Plugin getOwner() {
        return owner;
    }

    public boolean isSync() {
        return sync;
    }

    @Override
    public String toString() {
        return "CraftTask#" + id + "[" + owner.getName() + (sync ? ", sync" : ", async")
                + (period > 0 ? ", every " + period : "") + "]";
    }
}

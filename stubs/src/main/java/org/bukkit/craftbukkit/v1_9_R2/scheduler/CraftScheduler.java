/** Stand-in for CraftBukkit's scheduler: sync tasks by tick on the main thread, async ones on a thread pool. */
package org.bukkit.craftbukkit.v1_9_R2.scheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.plugin.IllegalPluginAccessException;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * The scheduler keeps its own tick counter, advanced by {@link #mainThreadHeartbeat()} (called by
 * CraftServer.tick()). A task with delay d (below 1 counts as 1) scheduled at counter c is due at heartbeat
 * c + d; due tasks run in the order they were scheduled. New tasks are queued thread-safely and picked up by the
 * next heartbeat. Async tasks without delay start at once on a cached pool; delayed or repeating async tasks are
 * handed to the pool by the heartbeat when due. {@link #waitIdle()} blocks until no async task runs, then runs the
 * sync tasks those queued for the next tick.
 */
public class CraftScheduler implements BukkitScheduler {

    /** How long waitIdle and shutdown wait for async tasks. */
    private static final long WAIT_MILLIS = 60000;

    private final CraftServer server;
    private final AtomicInteger ids = new AtomicInteger(1);
    private final AtomicLong orders = new AtomicLong();
    /** Every task queued or running, by id. */
    private final Map<Integer, CraftTask> tasks = new ConcurrentHashMap<Integer, CraftTask>();
    /** Newly scheduled tasks, moved to pending by the main thread. */
    private final Queue<CraftTask> incoming = new ConcurrentLinkedQueue<CraftTask>();
    /** Tasks waiting for their tick (main thread only). */
    private final List<CraftTask> pending = new ArrayList<CraftTask>();
    private final Object asyncLock = new Object();
    private int asyncRunning;
    private volatile long currentTick;
    private final ExecutorService pool;

    public CraftScheduler(CraftServer server) {
        this.server = server;
        final AtomicInteger threads = new AtomicInteger();
        this.pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "Craft Scheduler Thread - " + threads.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    private static final Comparator<CraftTask> BY_DUE = new Comparator<CraftTask>() {
        @Override
        public int compare(CraftTask a, CraftTask b) {
            int c = Long.compare(a.nextRun, b.nextRun);
            return c != 0 ? c : Long.compare(a.order, b.order);
        }
    };

    private CraftTask schedule(Plugin plugin, Runnable runnable, long delay, long period, boolean sync) {
        if (plugin == null) {
            throw new IllegalArgumentException("Plugin cannot be null");
        }
        if (runnable == null) {
            throw new IllegalArgumentException("Task cannot be null");
        }
        if (!plugin.isEnabled()) {
            throw new IllegalPluginAccessException("Plugin attempted to register task while disabled");
        }
        CraftTask task = new CraftTask(ids.getAndIncrement(), plugin, runnable, sync,
                Math.max(period, 0), orders.getAndIncrement());
        tasks.put(task.getTaskId(), task);
        if (!sync && delay <= 0 && period <= 0) {
            startAsync(task);
            return task;
        }
        task.nextRun = currentTick + Math.max(delay, 1);
        task.offMain = !server.isPrimaryThread();
        incoming.add(task);
        return task;
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, Math.max(period, 1), true).getTaskId();
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return schedule(plugin, task, 0, 0, true);
    }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        return schedule(plugin, task, 0, 0, false);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, 0, true);
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, Math.max(period, 1), true);
    }

    @Override
    public void cancelTask(int taskId) {
        CraftTask task = tasks.remove(taskId);
        if (task != null) {
            task.cancelled = true;
        }
    }

    public void cancelTasks(Plugin plugin) {
        for (CraftTask task : new ArrayList<CraftTask>(tasks.values())) {
            if (task.getOwner().equals(plugin)) {
                cancelTask(task.getTaskId());
            }
        }
    }

    public void cancelAllTasks() {
        for (Integer id : new ArrayList<Integer>(tasks.keySet())) {
            cancelTask(id);
        }
    }

    /** Advances the counter and runs the due tasks (main thread; CraftServer.tick() calls it). */
    public void mainThreadHeartbeat() {
        currentTick++;
        drainIncoming();
        List<CraftTask> due = new ArrayList<CraftTask>();
        for (Iterator<CraftTask> it = pending.iterator(); it.hasNext();) {
            CraftTask task = it.next();
            if (task.cancelled) {
                it.remove();
            } else if (task.nextRun <= currentTick) {
                it.remove();
                due.add(task);
            }
        }
        Collections.sort(due, BY_DUE);
        for (CraftTask task : due) {
            run(task);
        }
    }

    private void drainIncoming() {
        CraftTask task;
        while ((task = incoming.poll()) != null) {
            if (!task.cancelled) {
                pending.add(task);
            }
        }
    }

    /** Runs a due task: sync ones here, async ones on the pool; repeating ones are queued again. */
    private void run(CraftTask task) {
        if (task.cancelled) {
            return;
        }
        task.offMain = false;
        if (task.period > 0) {
            task.nextRun = currentTick + task.period;
        }
        if (!task.isSync()) {
            if (task.period > 0) {
                pending.add(task);
            }
            startAsync(task);
            return;
        }
        try {
            task.getTask().run();
        } catch (Throwable ex) {
            report(task, ex);
        }
        if (task.period > 0 && !task.cancelled) {
            pending.add(task);
        } else {
            tasks.remove(task.getTaskId(), task);
        }
    }

    private void startAsync(final CraftTask task) {
        synchronized (asyncLock) {
            asyncRunning++;
        }
        try {
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        task.getTask().run();
                    } catch (Throwable ex) {
                        report(task, ex);
                    } finally {
                        if (task.period == 0) {
                            tasks.remove(task.getTaskId(), task);
                        }
                        asyncDone();
                    }
                }
            });
        } catch (RuntimeException ex) {
            asyncDone();
            tasks.remove(task.getTaskId(), task);
            server.log("Could not start async task #" + task.getTaskId(), ex);
        }
    }

    private void asyncDone() {
        synchronized (asyncLock) {
            asyncRunning--;
            asyncLock.notifyAll();
        }
    }

    private void report(CraftTask task, Throwable ex) {
        server.log("Task #" + task.getTaskId() + " for " + task.getOwner().getDescription().getFullName()
                + " generated an exception", ex);
    }

    /** How many async task bodies are running now. */
    public int getActiveAsyncCount() {
        synchronized (asyncLock) {
            return asyncRunning;
        }
    }

    /** Waits until no async task runs (or the deadline passes); false on timeout. */
    private boolean awaitAsync(long deadline) {
        synchronized (asyncLock) {
            while (asyncRunning > 0) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    return false;
                }
                try {
                    asyncLock.wait(left);
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Blocks (on the main thread) until no async task runs, then runs at once the sync tasks that other threads
     * queued for the next tick; repeats until nothing is left (at most a minute).
     */
    public void waitIdle() {
        long deadline = System.currentTimeMillis() + WAIT_MILLIS;
        while (true) {
            if (!awaitAsync(deadline) || System.currentTimeMillis() > deadline) {
                server.log("wait: async tasks still running after " + WAIT_MILLIS / 1000 + " s");
                return;
            }
            drainIncoming();
            List<CraftTask> due = new ArrayList<CraftTask>();
            for (Iterator<CraftTask> it = pending.iterator(); it.hasNext();) {
                CraftTask task = it.next();
                if (task.cancelled) {
                    it.remove();
                } else if (task.offMain && task.isSync() && task.nextRun <= currentTick + 1) {
                    it.remove();
                    due.add(task);
                }
            }
            if (due.isEmpty()) {
                if (getActiveAsyncCount() == 0) {
                    return;
                }
                continue;
            }
            Collections.sort(due, BY_DUE);
            for (CraftTask task : due) {
                run(task);
            }
        }
    }

    /** Cancels every task and waits (up to a minute) for running async tasks to end. */
    public void shutdown() {
        cancelAllTasks();
        incoming.clear();
        pending.clear();
        if (!awaitAsync(System.currentTimeMillis() + WAIT_MILLIS)) {
            server.log("Async tasks still running at shutdown");
        }
        pool.shutdownNow();
        try {
            pool.awaitTermination(1, TimeUnit.SECONDS);
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
    }
}

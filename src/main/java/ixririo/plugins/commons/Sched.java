package ixririo.plugins.commons;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.IntPredicate;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Short forms of Bukkit's scheduler for the plug-in that ships this library (found through
 * {@link JavaPlugin#getProvidingPlugin(Class)}, so nothing has to initialise it).
 * <p>
 * Every method returns a Bukkit task id, which is always positive. Repeating tasks start on the
 * next tick (delay 0), never inside the scheduling call.
 */
public final class Sched {

	/** Runnable → task id for {@link #repeatAndRemember}; identity, so equals overrides don't matter. */
	private static final Map<Runnable, Integer> REMEMBERED = new IdentityHashMap<>();

	private Sched() {}

	private static Plugin plugin() {
		return JavaPlugin.getProvidingPlugin(Sched.class);
	}

	private static BukkitScheduler scheduler() {
		return Bukkit.getScheduler();
	}

	/**
	 * Runs the task every {@code period} ticks (at least 1), first on the next tick.
	 */
	public static int repeat(Runnable task, long period) {
		return scheduler().runTaskTimer(plugin(), task, 0L, Math.max(1L, period)).getTaskId();
	}

	/**
	 * Like {@link #repeat}, and remembers the runnable so that {@link #cancel(Runnable)} can stop it,
	 * typically as {@code Sched.cancel(this)} from inside its own run.
	 */
	public static int repeatAndRemember(Runnable task, long period) {
		int id = repeat(task, period);

		synchronized (REMEMBERED) {
			REMEMBERED.put(task, id);
		}

		return id;
	}

	/**
	 * Runs the task once after {@code ticks} ticks; 0 means the next tick.
	 */
	public static int delay(Runnable task, long ticks) {
		return scheduler().runTaskLater(plugin(), task, Math.max(0L, ticks)).getTaskId();
	}

	/**
	 * Runs the task once on the next tick.
	 */
	public static int delay(Runnable task) {
		return delay(task, 0L);
	}

	/**
	 * Cancels a task by id. Unknown, finished and already cancelled ids are ignored.
	 */
	public static void cancel(int taskId) {
		synchronized (REMEMBERED) {
			// IdentityHashMap compares values by identity too, so boxed ids are matched by value here.
			REMEMBERED.values().removeIf(id -> id == taskId);
		}

		if (taskId > 0) {
			scheduler().cancelTask(taskId);
		}
	}

	/**
	 * Cancels a task started by {@link #repeatAndRemember}. Unknown or already cancelled runnables
	 * are ignored. The current run, if any, goes on to its end.
	 */
	public static void cancel(Runnable remembered) {
		Integer id;

		synchronized (REMEMBERED) {
			id = REMEMBERED.remove(remembered);
		}

		if (id != null) {
			scheduler().cancelTask(id);
		}
	}

	/**
	 * Runs {@code task} {@code times} times, {@code period} ticks apart, the first run on the next
	 * tick; right after the last run calls {@code onEnd} (may be null). With {@code times <= 0} only
	 * {@code onEnd} runs, on the next tick.
	 */
	public static int repeatTimes(Runnable task, Runnable onEnd, int times, long period) {
		if (times <= 0) {
			return delay(() -> {
				if (onEnd != null) {
					onEnd.run();
				}
			});
		}

		Counted counted = new Counted(task, onEnd, times);
		counted.id = repeat(counted, period);
		return counted.id;
	}

	/**
	 * Runs the condition every {@code period} ticks, the first run on the next tick, with the run
	 * index (0, 1, 2, …). It repeats while the condition returns true; false (or an exception)
	 * stops it after that run.
	 */
	public static int repeatWhile(IntPredicate condition, long period) {
		While w = new While(condition);
		w.id = repeat(w, period);
		return w.id;
	}

	/**
	 * Runs the task on another thread.
	 */
	public static void async(Runnable task) {
		scheduler().runTaskAsynchronously(plugin(), task);
	}

	/**
	 * Runs the task on the main thread, on the next tick; safe to call from any thread.
	 */
	public static void sync(Runnable task) {
		scheduler().runTask(plugin(), task);
	}

	private static final class Counted implements Runnable {

		private final Runnable task;
		private final Runnable onEnd;
		private final int times;
		private int runs;
		private int id;

		private Counted(Runnable task, Runnable onEnd, int times) {
			this.task = task;
			this.onEnd = onEnd;
			this.times = times;
		}

		@Override
		public void run() {
			boolean last = ++runs >= times;

			if (last) {
				cancel(id);
			}

			try {
				task.run();
			} finally {
				if (last && onEnd != null) {
					onEnd.run();
				}
			}
		}

	}

	private static final class While implements Runnable {

		private final IntPredicate condition;
		private int index;
		private int id;

		private While(IntPredicate condition) {
			this.condition = condition;
		}

		@Override
		public void run() {
			boolean again = false;

			try {
				again = condition.test(index++);
			} finally {
				if (!again) {
					cancel(id);
				}
			}
		}

	}

}

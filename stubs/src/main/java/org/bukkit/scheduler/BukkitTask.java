/** Stand-in for the Bukkit 1.9 API: a scheduled task. */
package org.bukkit.scheduler;

public interface BukkitTask {

    int getTaskId();
}

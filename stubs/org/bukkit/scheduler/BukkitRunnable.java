// Stand-in for BukkitRunnable.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    /**
     * Cancelling an unscheduled task is ignored here; Bukkit throws.
     */
    public void cancel() { Bukkit.getScheduler().cancel(this); }
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) { Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period); }
}

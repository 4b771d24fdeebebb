// Stand-in for Bukkit's BukkitRunnable.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }
    public void cancel() { cancelled = true; }
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) { Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period); }
}

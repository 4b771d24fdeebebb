// Stand-in for BossBar.
package org.bukkit.boss;

import org.bukkit.entity.Player;

public class BossBar {
    private String title;
    private double progress;

    public BossBar(String title) { this.title = title; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public double getProgress() { return progress; }
    public void setProgress(double progress) { this.progress = progress; }
    /**
     * Does nothing here; Bukkit shows the bar to that player.
     */
    public void addPlayer(Player player) {}
    public void removeAll() {}
}

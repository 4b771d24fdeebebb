// Stand-in for BossBar.
package org.bukkit.boss;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;

public class BossBar {
    private final Set<Player> players = new HashSet<>();
    private String title;
    private double progress;

    public BossBar(String title) { this.title = title; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public double getProgress() { return progress; }
    public void setProgress(double progress) { this.progress = progress; }
    public void addPlayer(Player player) { players.add(player); }
    public void removeAll() { players.clear(); }
}

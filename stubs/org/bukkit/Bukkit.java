// Stand-in for Bukkit.
package org.bukkit;

import java.util.List;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;

public class Bukkit {
    static Server server;

    /**
     * Both managers are the server itself here, unlike Bukkit's separate PluginManager and
     * BukkitScheduler.
     */
    public static Server getPluginManager() { return server; }
    public static Server getScheduler() { return server; }
    public static List<Player> getOnlinePlayers() { return server.getWorld().getEntities().stream().filter(Player.class::isInstance).map(Player.class::cast).toList(); }

    public static BossBar createBossBar(String title, BarColor color, BarStyle style) {
        BossBar bar = new BossBar(title);
        server.getBossBars().add(bar);
        return bar;
    }
    public static Material createBlockData(Material material) { return material; }
}

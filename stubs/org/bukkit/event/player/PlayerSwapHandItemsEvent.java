// Stand-in for PlayerSwapHandItemsEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerSwapHandItemsEvent extends Event {
    private final Player player;

    /**
     * Holds no items here, unlike Bukkit's main and off hand items.
     */
    public PlayerSwapHandItemsEvent(Player player) { this.player = player; }
    public Player getPlayer() { return player; }
}

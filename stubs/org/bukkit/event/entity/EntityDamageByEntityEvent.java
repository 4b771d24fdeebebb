// Stand-in for EntityDamageByEntityEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDamageByEntityEvent extends Event {
    private final Entity damager;

    /**
     * Only the damager here, unlike Bukkit, which also gives the victim and the damage.
     */
    public EntityDamageByEntityEvent(Entity damager) { this.damager = damager; }
    public Entity getDamager() { return damager; }
}

// Stand-in for ArmorStand, a point.
package org.bukkit.entity;

import org.bukkit.Location;

public class ArmorStand extends LivingEntity {
    public ArmorStand(Location location) { super(location); }
    /**
     * These setters ignore their argument here, unlike Bukkit.
     */
    public void setInvisible(boolean invisible) {}
    public void setMarker(boolean marker) {}
    public void setGravity(boolean gravity) {}
}

// Stand-in for Bukkit's ArmorStand.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.EntityEquipment;

public class ArmorStand extends LivingEntity {
    private final EntityEquipment equipment = new EntityEquipment();

    public ArmorStand(Location location) { super(location); }
    public EntityEquipment getEquipment() { return equipment; }
    public void setInvisible(boolean invisible) {}
    public void setMarker(boolean marker) {}
    public void setGravity(boolean gravity) {}
}

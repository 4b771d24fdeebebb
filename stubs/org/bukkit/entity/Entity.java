// Stand-in for Entity.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
    private final UUID uniqueId = UUID.randomUUID();
    private Location location;
    private Vector velocity = new Vector(0, 0, 0);
    /**
     * Width and height stay 0 unless a subclass sets them, unlike Bukkit's sized entities.
     */
    double width, height;

    public Entity(Location location) { this.location = location.clone(); getWorld().getEntities().add(this); }

    public UUID getUniqueId() { return uniqueId; }
    public World getWorld() { return location.getWorld(); }
    public Location getLocation() { return location.clone(); }
    public Vector getVelocity() { return velocity.clone(); }
    public void setVelocity(Vector velocity) { this.velocity = velocity.clone(); }
    public void teleport(Location location) { this.location = location.clone(); }
    /**
     * Ignored here, unlike Bukkit, which rotates the entity.
     */
    public void setRotation(float yaw, float pitch) {}
    public boolean isValid() { return getWorld().getEntities().contains(this); }
    public void remove() { getWorld().getEntities().remove(this); }

    public List<Entity> getNearbyEntities(double x, double y, double z) {
        return getWorld().getEntities().stream().filter(other -> {
            Vector apart = other.location.clone().subtract(location);
            double reach = (width + other.width) / 2;
            return other != this && Math.abs(apart.getX()) <= x + reach && Math.abs(apart.getZ()) <= z + reach
                    && apart.getY() <= height + y && -apart.getY() <= other.height + y;
        }).toList();
    }
}

// Stand-in for Location.
package org.bukkit;

import org.bukkit.util.Vector;

/**
 * Unlike Bukkit, Location here extends Vector, so Vector methods such as subtract and multiply
 * apply to it directly.
 */
public class Location extends Vector {
    private final World world;
    private final float yaw, pitch;

    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        super(x, y, z);
        this.world = world;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public World getWorld() { return world; }
    public float getYaw() { return yaw; }
    public float getPitch() { return pitch; }
    public Vector toVector() { return new Vector(x, y, z); }
    public Location add(double dx, double dy, double dz) { x += dx; y += dy; z += dz; return this; }
    public Location add(Vector v) { return add(v.getX(), v.getY(), v.getZ()); }
    public double distance(Location other) { return toVector().subtract(other).length(); }
    @Override public Location clone() { return new Location(world, x, y, z, yaw, pitch); }

    public Vector getDirection() {
        double yawRad = Math.toRadians(yaw), pitchRad = Math.toRadians(pitch);
        return new Vector(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }
}

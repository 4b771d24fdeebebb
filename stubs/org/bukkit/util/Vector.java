// Stand-in for Vector.
package org.bukkit.util;

/**
 * No equals here, so vectors compare by identity, unlike Bukkit's epsilon-based equals.
 */
public class Vector {
    protected double x, y, z;

    public Vector(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vector setY(double y) { this.y = y; return this; }
    public double length() { return Math.sqrt(x * x + y * y + z * z); }
    public Vector normalize() { return multiply(1 / length()); }
    public Vector multiply(double factor) { x *= factor; y *= factor; z *= factor; return this; }
    public Vector subtract(Vector other) { x -= other.x; y -= other.y; z -= other.z; return this; }
    @Override public Vector clone() { return new Vector(x, y, z); }
}

// Stand-in for Block.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;

public record Block(World world, int x, int y, int z) {
    public Location getLocation() { return new Location(world, x, y, z, 0, 0); }
}

// Stand-in for Bukkit's World.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;

public class World {
    private final List<Entity> entities = new ArrayList<>();
    private final Set<Block> blocks = new HashSet<>();
    private final Map<Object, Integer> played = new HashMap<>();

    public List<Entity> getEntities() { return entities; }
    public void placeBlock(int x, int y, int z) { blocks.add(new Block(this, x, y, z)); }
    public <T extends Entity> T spawn(Location location, Class<T> type) { return type.cast(new ArmorStand(location)); }
    public void spawnParticle(Particle particle, Location location, int count, Object data) { played.merge(particle, 1, Integer::sum); }
    public void playSound(Location location, Sound sound, float volume, float pitch) { played.merge(sound, 1, Integer::sum); }
    public int count(Object particleOrSound) { return played.getOrDefault(particleOrSound, 0); }

    public Block getPlacedBlock(Location at) {
        Block block = new Block(this, (int) Math.floor(at.getX()), (int) Math.floor(at.getY()), (int) Math.floor(at.getZ()));
        return blocks.contains(block) ? block : null;
    }
}

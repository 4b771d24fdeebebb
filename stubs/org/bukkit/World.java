// Stand-in for World.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;

public class World {
    private final List<Entity> entities = new ArrayList<>();
    private final Set<Block> blocks = new HashSet<>();
    private final List<Object> played = new ArrayList<>();

    public List<Entity> getEntities() { return entities; }
    public Set<Block> getBlocks() { return blocks; }
    /**
     * Always builds an ArmorStand whatever the type, so any other type fails the cast, unlike
     * Bukkit.
     */
    public <T extends Entity> T spawn(Location location, Class<T> type) { return type.cast(new ArmorStand(location)); }
    public void spawnParticle(Particle particle, Location location, int count, Object data) { played.add(particle); }
    public void playSound(Location location, Sound sound, float volume, float pitch) { played.add(sound); }
    public int count(Object particleOrSound) { return Collections.frequency(played, particleOrSound); }
}

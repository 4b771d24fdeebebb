// Stand-in for Bukkit's LivingEntity.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class LivingEntity extends Entity {
    private final Map<PotionEffectType, PotionEffect> effects = new HashMap<>();
    private double health = 20;
    private Player killer;

    public LivingEntity(Location location) { super(location); }
    public double getHealth() { return health; }
    public Player getKiller() { return killer; }
    public void addPotionEffect(PotionEffect effect) { effects.put(effect.type(), effect); }
    public PotionEffect getPotionEffect(PotionEffectType type) { return effects.get(type); }
    public Location getEyeLocation() { return getLocation().add(0, 1.62, 0); }

    public void damage(double amount, Entity source) {
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(source);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled() || (health -= amount) > 0) return;
        killer = source instanceof Player player ? player : null;
        Bukkit.getPluginManager().callEvent(new EntityDeathEvent(this));
        if (this instanceof Player) health = 20;
        else remove();
    }

    public Block getTargetBlockExact(int range) {
        Location point = getEyeLocation();
        Vector step = point.getDirection().multiply(0.05);
        for (int i = 0; i <= range * 20; i++, point.add(step)) {
            Block block = getWorld().getPlacedBlock(point);
            if (block != null) return block;
        }
        return null;
    }
}

// Stand-in for LivingEntity and EntityEquipment.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {
    private final Map<PotionEffectType, PotionEffect> effects = new HashMap<>();
    private final EntityEquipment equipment = new EntityEquipment();
    private double health = 20;
    private Player killer;

    public LivingEntity(Location location) { super(location); }
    public double getHealth() { return health; }
    public Player getKiller() { return killer; }
    public EntityEquipment getEquipment() { return equipment; }
    public void addPotionEffect(PotionEffect effect) { effects.put(effect.type(), effect); }
    public PotionEffect getPotionEffect(PotionEffectType type) { return effects.get(type); }
    public Location getEyeLocation() { return getLocation().add(0, 1.62, 0); }

    public void damage(double amount, Entity source) {
        // A dying Player gets 20 health back and stays in the world here, unlike Bukkit.
        if (Bukkit.getPluginManager().callEvent(new EntityDamageByEntityEvent(source)).isCancelled() || (health -= amount) > 0) return;
        killer = source instanceof Player player ? player : null;
        Bukkit.getPluginManager().callEvent(new EntityDeathEvent(this));
        if (this instanceof Player) health = 20;
        else remove();
    }

    /**
     * Samples the ray every 0.05 blocks against the world's block set, not Bukkit's exact ray
     * trace.
     */
    public Block getTargetBlockExact(int range) {
        Location point = getEyeLocation();
        for (int i = 0; i <= range * 20; i++, point.add(point.getDirection().multiply(0.05))) {
            Block block = new Block(getWorld(), (int) Math.floor(point.getX()), (int) Math.floor(point.getY()), (int) Math.floor(point.getZ()));
            if (getWorld().getBlocks().contains(block)) return block;
        }
        return null;
    }

    public static class EntityEquipment {
        private final ItemStack[] slots = new ItemStack[36];

        public ItemStack getItemInMainHand() { return slots[0]; }
        public void setItemInMainHand(ItemStack item) { slots[0] = item; }

        public void addItem(ItemStack item) {
            int free = Arrays.asList(slots).indexOf(null);
            if (free >= 0) slots[free] = item;
        }
    }
}

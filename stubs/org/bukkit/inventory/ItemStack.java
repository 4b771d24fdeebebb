// Stand-in for ItemStack.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Map<Enchantment, Integer> enchantments = new HashMap<>();
    private final Material type;
    private ItemMeta meta = new ItemMeta();
    public ItemStack(Material type) { this.type = type; }
    public Material getType() { return type; }
    /**
     * Returns the stored meta itself, and clone shares it, unlike Bukkit, where both give copies.
     */
    public ItemMeta getItemMeta() { return meta; }
    public void setItemMeta(ItemMeta meta) { this.meta = meta; }
    public Map<Enchantment, Integer> getEnchantments() { return enchantments; }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type);
        copy.meta = meta;
        copy.enchantments.putAll(enchantments);
        return copy;
    }
}

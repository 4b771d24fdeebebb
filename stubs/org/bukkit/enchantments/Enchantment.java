// Stand-in for Enchantment.
package org.bukkit.enchantments;

import org.bukkit.NamespacedKey;

public record Enchantment(NamespacedKey key) {
    public NamespacedKey getKey() { return key; }
}

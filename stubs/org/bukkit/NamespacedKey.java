// Stand-in for NamespacedKey.
package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * No key validation here, unlike Bukkit, which rejects invalid characters.
 */
public record NamespacedKey(String namespace, String key) {
    public NamespacedKey(JavaPlugin plugin, String key) { this(plugin.getName().toLowerCase(), key); }
    public String getKey() { return key; }
}

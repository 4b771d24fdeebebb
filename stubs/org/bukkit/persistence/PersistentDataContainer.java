// Stand-in for Bukkit's PersistentDataContainer.
package org.bukkit.persistence;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer {
    final Map<NamespacedKey, Object> values = new HashMap<>();

    public <T> void set(NamespacedKey key, PersistentDataType<T> type, T value) { values.put(key, value); }
    public boolean has(NamespacedKey key) { return values.containsKey(key); }
    public <T> T getOrDefault(NamespacedKey key, PersistentDataType<T> type, T fallback) { return type.type().cast(values.getOrDefault(key, fallback)); }
}

// Stand-in for ItemMeta and its PersistentDataContainer.
package org.bukkit.inventory.meta;

import java.util.HashMap;
import java.util.List;

import org.bukkit.NamespacedKey;
import org.bukkit.persistence.PersistentDataType;

public class ItemMeta {
    private final PersistentDataContainer container = new PersistentDataContainer();
    private String displayName;
    private List<String> lore;

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public List<String> getLore() { return lore; }
    public void setLore(List<String> lore) { this.lore = lore; }
    public PersistentDataContainer getPersistentDataContainer() { return container; }

    /**
     * The container is a plain map on the meta here; Bukkit's lives in org.bukkit.persistence.
     */
    public static class PersistentDataContainer extends HashMap<NamespacedKey, Object> {
        public <T> void set(NamespacedKey key, PersistentDataType<T> type, T value) { put(key, value); }
        public boolean has(NamespacedKey key) { return containsKey(key); }
        public <T> T getOrDefault(NamespacedKey key, PersistentDataType<T> type, T fallback) { return type.type().cast(getOrDefault(key, fallback)); }
    }
}

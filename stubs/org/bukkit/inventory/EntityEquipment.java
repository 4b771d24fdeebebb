// Stand-in for Bukkit's EntityEquipment and PlayerInventory.
package org.bukkit.inventory;

import java.util.Arrays;

public class EntityEquipment {
    private final ItemStack[] slots = new ItemStack[36];

    public ItemStack getItemInMainHand() { return slots[0]; }
    public void setItemInMainHand(ItemStack item) { slots[0] = item; }

    public void addItem(ItemStack item) {
        int free = Arrays.asList(slots).indexOf(null);
        if (free >= 0) slots[free] = item;
    }
}

// Stand-in for PrepareAnvilEvent.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class PrepareAnvilEvent extends Event {
    /**
     * Kept here, without any anvil inventory.
     */
    private ItemStack result;

    public PrepareAnvilEvent(ItemStack result) { this.result = result; }
    public ItemStack getResult() { return result; }
    public void setResult(ItemStack result) { this.result = result; }
}

// Stand-in for Player.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends LivingEntity implements CommandSender {
    private final List<String> messages = new ArrayList<>();
    private final String name;
    private boolean sneaking;

    public Player(String name, Location location) { super(location); this.name = name; width = 0.6; height = 1.8; }

    /**
     * Returns the equipment object here, unlike Bukkit's separate PlayerInventory.
     */
    public EntityEquipment getInventory() { return getEquipment(); }
    public boolean isSneaking() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
    public boolean isOnline() { return isValid(); }
    public List<String> getMessages() { return messages; }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }
}

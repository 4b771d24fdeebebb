// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.EntityEquipment;

public class Player extends LivingEntity implements CommandSender {
    private final EntityEquipment inventory = new EntityEquipment();
    private final List<String> messages = new ArrayList<>();
    private final String name;
    private boolean sneaking;

    public Player(String name, Location location) {
        super(location);
        this.name = name;
    }

    public EntityEquipment getInventory() { return inventory; }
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

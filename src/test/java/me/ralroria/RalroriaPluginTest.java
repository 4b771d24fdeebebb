/*
 * Loads the plug-in built in target/classes into the stub server and checks its mace, kill counter
 * and abilities from a player's side. Before each test, a fresh server is made. Steve stands at z
 * 0.5 facing +z with Alex at z 50, and the ralroria command hands Steve the mace. Kills are made
 * by killing Alex, whom the stub heals back each time. Abilities are triggered with hand-swap
 * events and ticks, and outcomes are read from lore, messages, effects, velocity, boss bars and
 * sounds.
 */
package me.ralroria;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.Particle;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RalroriaPluginTest {
    @TempDir
    Path plugins;
    Server server;
    Player steve, alex;

    @BeforeEach
    void start() throws Exception {
        server = new Server(plugins.toFile());
        server.load("target/classes");
        steve = new Player("Steve", at(0.5));
        alex = new Player("Alex", at(50));
        server.dispatch(steve, "ralroria");
    }

    /**
     * Writes short cooldowns into the plug-in's config, then rebuilds everything with start().
     * Files.writeString needs the Ralroria folder that the first start() made, and the file is
     * kept because the default is only copied when missing.
     */
    void shortenCooldowns() throws Exception {
        Files.writeString(plugins.resolve("Ralroria/config.yml"), "abilities: {grapple: {cooldown: 2, launch-height: 1.5}, hammer_throw: {cooldown: 1, damage: 5}}");
        start();
    }

    Location at(double z) { return new Location(server.getWorld(), 0.5, 64, z, 0, 0); }
    String told() { return steve.getMessages().get(steve.getMessages().size() - 1); }
    boolean swap() { return server.callEvent(new PlayerSwapHandItemsEvent(steve)).isCancelled(); }

    /**
     * Each 20-damage hit takes Alex from 20 to 0 health, a death credited to Steve. He is healed
     * back, so kills can repeat, and mace(0) only returns the held item.
     */
    ItemStack mace(int kills) {
        for (int i = 0; i < kills; i++) alex.damage(20, steve);
        return steve.getInventory().getItemInMainHand();
    }

    /**
     * Asks for the enchantment both at the enchanting table and through an anvil result (a mace
     * clone carrying it), asserts that both agree, and returns whether it was refused.
     */
    boolean locked(String key) {
        Enchantment enchantment = new Enchantment(new NamespacedKey("minecraft", key));
        ItemStack result = mace(0).clone();
        result.getEnchantments().put(enchantment, 1);
        boolean refused = server.callEvent(new EnchantItemEvent(steve, mace(0), Map.of(enchantment, 1))).isCancelled();
        assertEquals(refused, server.callEvent(new PrepareAnvilEvent(result)).getResult() == null);
        return refused;
    }

    @Test
    void commandGivesPlayersTheMace() throws Exception {
        var meta = mace(0).getItemMeta();
        assertEquals("\u00a7f\u00a7lRalroria \u00a7cKills: 0", meta.getDisplayName() + " " + meta.getLore().get(0));
        assertEquals(List.of("\u00a7dYou received Ralroria!"), steve.getMessages());
        // A lambda sender, not a player, fails the test if the command sends it any message.
        server.dispatch(message -> { throw new AssertionError(message); }, "ralroria");
        assertEquals(true, Files.exists(plugins.resolve("Ralroria/config.yml")));
    }

    @Test
    void onlyPlayerKillsCount() {
        mace(1);
        server.getWorld().spawn(alex.getLocation(), ArmorStand.class).damage(20, steve);
        assertEquals("\u00a7cKills: 1", mace(0).getItemMeta().getLore().get(0));
    }

    @Test
    void cloakAtAnyKillCount() {
        mace(1);
        // Hits of 0 damage fire damage events without killing, since health stays at 20.
        for (int i = 0; i < 200; i++) alex.damage(0, steve);
        assertEquals(0, steve.getPotionEffect(PotionEffectType.INVISIBILITY).amplifier());
    }

    @Test
    void enchantmentsUnlockByKills() {
        mace(1);
        assertEquals(true, locked("wind_burst"));
        assertEquals("\u00a7cWind Burst unlocks at 2 kills.", told());
        mace(1);
        assertEquals(false, locked("wind_burst"));
        mace(5);
        assertEquals(true, locked("density") && locked("breach"));
        assertEquals("\u00a7cDensity and Breach unlock at 8 kills.", told());
        mace(1);
        assertEquals(false, locked("density") || locked("breach"));
    }

    @Test
    void grappleAtFourKills() throws Exception {
        shortenCooldowns();
        mace(3);
        assertEquals(false, swap());
        mace(1);
        assertEquals(true, swap());
        // This block lies on Steve's line of sight: his eye is at y 65.62 and he faces +z, so the
        // ray reaches cell (0, 65, 10).
        server.getWorld().getBlocks().add(new Block(server.getWorld(), 0, 65, 10));
        for (int i = 0; i < 3; i++) swap();
        // told() gives the latest message, so the three swaps after the block was placed sent
        // none; this text comes from the swap before the block existed.
        assertEquals("\u00a7cNo block in sight.", told());
        swap();
        assertEquals("\u00a7cAll grapples are on cooldown!", told());
        server.tick(8);
        var bar = server.getBossBars().get(0);
        assertEquals(List.of(1.5, 0.5, true), List.of(steve.getVelocity().getY(), bar.getProgress(), server.getWorld().count(Particle.BLOCK) > 0));
        server.tick(40);
        steve.teleport(at(0.5));
        swap();
        assertEquals(List.of("\u00a7eGrapple Cooldown x1", 1.0), List.of(bar.getTitle(), bar.getProgress()));
        steve.setVelocity(steve.getVelocity().multiply(0));
        server.tick(30);
        steve.teleport(at(10.5).add(0, 1, 0));
        server.tick(1);
        assertEquals(0.0, steve.getVelocity().getY());
    }

    @Test
    void hammerThrowAtTenKills() throws Exception {
        shortenCooldowns();
        steve.setSneaking(true);
        mace(9);
        assertEquals(false, swap());
        mace(1);
        assertEquals(true, swap());
        server.tick(50);
        // Only the two players remain, so whatever the first throw spawned has been removed.
        assertEquals(List.of(steve, alex), server.getWorld().getEntities());
        alex.teleport(at(5.5));
        swap();
        server.tick(3);
        // Alex, moved 5 blocks ahead of Steve, drops from 20 by the configured 5 damage, and one
        // thunder sound plays.
        assertEquals(List.of(15.0, 1), List.of(alex.getHealth(), server.getWorld().count(Sound.ENTITY_LIGHTNING_BOLT_THUNDER)));
        swap();
        assertEquals("\u00a7cHammer Throw is on cooldown!", told());
    }

    @Test
    void speedWithTheRequiredKills() throws Exception {
        mace(5);
        server.tick(20);
        assertEquals(null, steve.getPotionEffect(PotionEffectType.SPEED));
        mace(1);
        server.tick(20);
        assertEquals(0, steve.getPotionEffect(PotionEffectType.SPEED).amplifier());
    }
}

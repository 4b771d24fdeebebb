/*
 * Gives players a mace tagged with a persistent kill counter, counts the player kills made while
 * holding it, and unlocks effects as that count grows. The count lives in the item's persistent
 * data container under killsKey, every feature reads it through getKills, and setKills also
 * rewrites the lore. Handlers restrict enchanting-table and anvil enchantments, add a chance of
 * invisibility on hit, and take over the swap-hand key: plain F grapples and sneaking F throws the
 * hammer. Per-player cooldowns and boss bars live in in-memory maps keyed by UUID, and a repeating
 * task applies speed. onEnable must run first because it assigns killsKey.
 */
package me.ralroria;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class RalroriaPlugin extends JavaPlugin implements Listener, CommandExecutor {

    /**
     * Assigned in onEnable; an item counts as Ralroria only if its meta holds this key, whatever
     * its display name.
     */
    private NamespacedKey killsKey;

    /**
     * Three grapple charges per player, each holding the epoch-millisecond time it becomes free
     * again; 0 means ready.
     */
    private final Map<UUID, Long[]> grappleCooldowns = new HashMap<>();
    /**
     * Number of grapple cooldowns running at once, shown in the bar title.
     */
    private final Map<UUID, Integer> grappleStacks = new HashMap<>();
    /**
     * One boss bar per player, created on first grapple and reused afterwards because entries are
     * never removed.
     */
    private final Map<UUID, BossBar> grappleBars = new HashMap<>();

    /**
     * Epoch-millisecond time when Hammer Throw is ready again; an absent entry reads as 0, which
     * means ready.
     */
    private final Map<UUID, Long> hammerThrowCooldown = new HashMap<>();
    /**
     * Entries are removed when a countdown ends, so the next throw creates a fresh bar.
     */
    private final Map<UUID, BossBar> hammerThrowBars = new HashMap<>();

    @Override
    public void onEnable() {
        // Writes the bundled config.yml only if none exists, so the getters below find their keys.
        saveDefaultConfig();
        killsKey = new NamespacedKey(this, "kills");
        Bukkit.getPluginManager().registerEvents(this, this);
        Objects.requireNonNull(getCommand("ralroria")).setExecutor(this);
        // Runs every 20 ticks (one second) with no delay; the 40-tick speed effect outlasts the
        // gap, so it stays on between refreshes.
        Bukkit.getScheduler().runTaskTimer(this, this::applySpeedPassive, 0L, 20L);
    }

    // Config getters
    private int getGrappleCooldown() { return getConfig().getInt("abilities.grapple.cooldown"); }
    private double getGrappleLaunch() { return getConfig().getDouble("abilities.grapple.launch-height"); }
    private int getHammerCooldown() { return getConfig().getInt("abilities.hammer_throw.cooldown"); }
    private double getHammerDamage() { return getConfig().getDouble("abilities.hammer_throw.damage"); }
    /**
     * A configured level of 2 becomes amplifier 1, which shows in game as Speed II.
     */
    private int getSpeedLevel() { return getConfig().getInt("passives.speed.level") - 1; } // Bukkit is 0-indexed

    // Ralroria item creation
    private ItemStack createRalroria() {
        ItemStack mace = new ItemStack(Material.MACE);
        ItemMeta meta = mace.getItemMeta();
        // Without meta the plain mace is returned with no kill key, so isRalroria will reject it.
        if (meta == null) return mace;

        meta.setDisplayName(ChatColor.WHITE + "" + ChatColor.BOLD + "Ralroria");
        meta.setLore(getRalroriaLore(0));
        // Storing 0 is what marks the item, since isRalroria only checks that the key is present.
        meta.getPersistentDataContainer().set(killsKey, PersistentDataType.INTEGER, 0);

        mace.setItemMeta(meta);
        return mace;
    }

    /**
     * Rejects null stacks and non-mace items before reading meta, so callers may pass empty slots
     * or anvil results.
     */
    private boolean isRalroria(ItemStack item) {
        if (item == null) return false;
        if (item.getType() != Material.MACE) return false;
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return false;
        return meta.getPersistentDataContainer().has(killsKey);
    }

    /**
     * Missing meta and a missing key both read as 0 kills.
     */
    private int getKills(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return 0;
        return meta.getPersistentDataContainer().getOrDefault(killsKey, PersistentDataType.INTEGER, 0);
    }

    /**
     * The meta is a copy, so nothing changes until setItemMeta writes it back; the lore is rebuilt
     * so the shown count matches the stored one.
     */
    private void setKills(ItemStack item, int kills) {
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return;
        meta.getPersistentDataContainer().set(killsKey, PersistentDataType.INTEGER, kills);
        meta.setLore(getRalroriaLore(kills));
        item.setItemMeta(meta);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Non-player senders get nothing, but true is still returned, so no usage message appears.
        if (sender instanceof Player player) {
            player.getInventory().addItem(createRalroria());
            player.sendMessage(ChatColor.LIGHT_PURPLE + "You received Ralroria!");
            return true;
        }
        return true;
    }

    // Track kills
    @EventHandler
    public void onKill(EntityDeathEvent event) {
        // getKiller is non-null only when a player dealt the killing blow.
        Player killer = event.getEntity().getKiller();
        if (killer == null) return;
        // Only player victims count; killing mobs never raises the counter.
        if (!(event.getEntity() instanceof Player)) return;

        // The weapon is read from the killer's main hand at death, so a kill made while holding
        // another item is not credited.
        ItemStack item = killer.getInventory().getItemInMainHand();
        if (!isRalroria(item)) return;

        // For example, a mace at 3 kills goes to 4, which unlocks the grapple.
        setKills(item, getKills(item) + 1);
    }

    // Cloak (Invis on hit)
    @EventHandler
    public void onHit(EntityDamageByEntityEvent event) {
        if (!(event.getDamager() instanceof Player player)) return;
        ItemStack item = player.getInventory().getItemInMainHand();
        if (!isRalroria(item)) return;

        int kills = getKills(item);
        if (kills >= 0) {
            // Math.random is in [0, 1), so values under 0.10 give a 10% chance per hit; 60 ticks
            // gives three seconds of invisibility.
            if (Math.random() < 0.10) {
                player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 60, 0));
            }
        }
    }

    // Enchantment restrictions at enchanting
    @EventHandler
    public void onEnchantItem(EnchantItemEvent event) {
        ItemStack item = event.getItem();
        if (!isRalroria(item)) return;
        int kills = getKills(item);

        for (var ench : event.getEnchantsToAdd().keySet()) {
            // Matches on a substring of the key's path, so any enchantment whose name contains
            // wind, density or breach is caught.
            var key = ench.getKey().getKey().toLowerCase();
            if (key.contains("wind") && kills < 2) {
                // Cancelling blocks every offered enchantment, not only the locked one; at 5
                // kills, for example, wind passes but density cancels the whole roll.
                event.setCancelled(true);
                event.getEnchanter().sendMessage(ChatColor.RED + "Wind Burst unlocks at 2 kills.");
                return;
            }
            if ((key.contains("density") || key.contains("breach")) && kills < 8) {
                event.setCancelled(true);
                event.getEnchanter().sendMessage(ChatColor.RED + "Density and Breach unlock at 8 kills.");
                return;
            }
        }
    }

    // Enchantment restrictions at anvil
    @EventHandler
    public void onAnvil(PrepareAnvilEvent event) {
        // The result may be null when the anvil has no output; isRalroria then returns false.
        ItemStack result = event.getResult();
        if (!isRalroria(result)) return;
        int kills = getKills(result);

        // Checks every enchantment on the result, including ones the input already had.
        for (var ench : result.getEnchantments().keySet()) {
            var key = ench.getKey().getKey().toLowerCase();
            if (key.contains("wind") && kills < 2) {
                // A null result leaves the output slot empty, so nothing can be taken out.
                event.setResult(null);
                return;
            }
            if ((key.contains("density") || key.contains("breach")) && kills < 8) {
                event.setResult(null);
                return;
            }
        }
    }

    // Grapple Hook (F key)
    @EventHandler
    public void onGrapple(PlayerSwapHandItemsEvent event) {
        Player player = event.getPlayer();
        // Sneaking presses go to onHammerThrow; both handlers listen for the same event and split
        // on sneaking.
        if (player.isSneaking()) return;

        ItemStack item = player.getInventory().getItemInMainHand();
        if (!isRalroria(item)) return;
        if (getKills(item) < 4) return;

        // Cancelled only after the item and kill checks pass, so the key swaps hands as usual
        // otherwise and the mace stays in the main hand.
        event.setCancelled(true);

        // On first use this creates three ready charges; the array is changed in place below, so
        // the map entry sees the update.
        grappleCooldowns.putIfAbsent(player.getUniqueId(), new Long[]{0L, 0L, 0L});
        Long[] cooldowns = grappleCooldowns.get(player.getUniqueId());

        long now = System.currentTimeMillis();
        int index = -1;
        // Takes the first charge whose ready time has passed; with {now+5000, 0, 0} it picks index
        // 1.
        for (int i = 0; i < 3; i++) {
            if (now > cooldowns[i]) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            player.sendMessage(ChatColor.RED + "All grapples are on cooldown!");
            return;
        }

        // Ray-traces up to 40 blocks and returns null when only air is in range.
        Block target = player.getTargetBlockExact(40);
        if (target == null) {
            player.sendMessage(ChatColor.RED + "No block in sight.");
            return;
        }

        Location end = target.getLocation().add(0.5, 0.5, 0.5);
        // The unit vector from the player's feet to the block centre, scaled to 2 blocks per tick;
        // its vertical part means aiming up launches the player upward.
        Vector velocity = end.toVector().subtract(player.getLocation().toVector()).normalize().multiply(2);
        player.setVelocity(velocity);

        startChain(player, end);

        // Checks every tick for up to 20 ticks; within 1.5 blocks of the centre it replaces only
        // the vertical speed with the configured launch height and keeps the horizontal motion.
        new BukkitRunnable() {
            int ticks = 0;
            @Override
            public void run() {
                if (++ticks > 20 || player.getWorld() != end.getWorld()) cancel();
                else if (player.getLocation().distance(end) < 1.5) {
                    Vector up = player.getVelocity();
                    up.setY(getGrappleLaunch());
                    player.setVelocity(up);
                    cancel();
                }
            }
        }.runTaskTimer(this, 1, 1);

        int cooldown = getGrappleCooldown();
        // Seconds become milliseconds: a cooldown of 10 read at time t frees this charge at t +
        // 10000.
        cooldowns[index] = now + cooldown * 1000L;

        BossBar bar = grappleBars.computeIfAbsent(player.getUniqueId(),
                u -> Bukkit.createBossBar(ChatColor.YELLOW + "Grapple Cooldown", BarColor.YELLOW, BarStyle.SOLID));
        // Counts overlapping cooldowns, so two charges cooling down at once show x2.
        int stacks = grappleStacks.getOrDefault(player.getUniqueId(), 0) + 1;
        grappleStacks.put(player.getUniqueId(), stacks);
        bar.setTitle(ChatColor.YELLOW + "Grapple Cooldown x" + stacks);
        bar.setProgress(1.0);
        bar.addPlayer(player);

        // Runs at once and then every 20 ticks, taking one second off each run; with a cooldown of
        // 5 the runs at ticks 0, 20, 40, 60 and 80 set progress to 0.8, 0.6, 0.4, 0.2 and 0.
        new BukkitRunnable() {
            double time = cooldown;

            @Override
            public void run() {
                time -= 1;
                bar.setProgress(time / cooldown);
                if (time <= 0) {
                    int current = grappleStacks.get(player.getUniqueId()) - 1;
                    if (current <= 0) {
                        grappleStacks.remove(player.getUniqueId());
                        // Hides the bar, but it stays in grappleBars for reuse.
                        bar.removeAll();
                    } else {
                        grappleStacks.put(player.getUniqueId(), current);
                        bar.setTitle(ChatColor.YELLOW + "Grapple Cooldown x" + current);
                        // Resetting to full is temporary; the remaining charge's own timer
                        // overwrites the progress on its next run.
                        bar.setProgress(1.0);
                    }
                    cancel();
                }
            }
        }.runTaskTimer(this, 0, 20);
    }

    /**
     * Draws a chain-particle line from the player's eyes to the target every tick, and stops after
     * 20 ticks, when the player goes offline, changes world, or comes within 1.5 blocks.
     */
    private void startChain(Player player, Location target) {
        new BukkitRunnable() {
            int ticks = 0;
            @Override
            public void run() {
                if (!player.isOnline()) {
                    cancel();
                    return;
                }
                ticks++;
                Location start = player.getEyeLocation();
                if (start.getWorld() != target.getWorld() || start.distance(target) < 1.5 || ticks > 20) {
                    cancel();
                    return;
                }
                Vector direction = target.toVector().subtract(start.toVector());
                double distance = direction.length();
                direction.normalize();

                // One particle every half block, so a 10-block gap draws 20 particles per tick.
                for (double i = 0; i < distance; i += 0.5) {
                    Location point = start.clone().add(direction.clone().multiply(i));
                    player.getWorld().spawnParticle(Particle.BLOCK, point, 1, Bukkit.createBlockData(Material.CHAIN));
                }
            }
        }.runTaskTimer(this, 0, 1);
    }

    // Hammer Throw (Shift + F)
    @EventHandler
    public void onHammerThrow(PlayerSwapHandItemsEvent event) {
        Player player = event.getPlayer();
        if (!player.isSneaking()) return;
        ItemStack item = player.getInventory().getItemInMainHand();
        if (!isRalroria(item)) return;
        if (getKills(item) < 10) return;

        event.setCancelled(true);

        long now = System.currentTimeMillis();
        long cd = hammerThrowCooldown.getOrDefault(player.getUniqueId(), 0L);
        // With the default of 0 the first throw is always allowed.
        if (now < cd) {
            player.sendMessage(ChatColor.RED + "Hammer Throw is on cooldown!");
            return;
        }
        int cooldown = getHammerCooldown();
        // The cooldown is stored before the stand spawns, so it applies even if the throw hits at
        // once.
        hammerThrowCooldown.put(player.getUniqueId(), now + cooldown * 1000L);

        BossBar bar = hammerThrowBars.computeIfAbsent(player.getUniqueId(),
                u -> Bukkit.createBossBar(ChatColor.YELLOW + "Hammer Throw Cooldown", BarColor.YELLOW, BarStyle.SOLID));
        bar.setProgress(1.0);
        bar.addPlayer(player);

        new BukkitRunnable() {
            double time = cooldown;
            @Override
            public void run() {
                time -= 1;
                bar.setProgress(time / cooldown);
                if (time <= 0) {
                    bar.removeAll();
                    hammerThrowBars.remove(player.getUniqueId());
                    cancel();
                }
            }
        }.runTaskTimer(this, 0, 20);

        Location start = player.getEyeLocation();
        // The direction is fixed at throw time; turning afterwards does not steer the outward
        // flight.
        Vector direction = start.getDirection().normalize();
        ArmorStand stand = player.getWorld().spawn(start, ArmorStand.class);
        stand.setInvisible(true);
        stand.setMarker(true);
        stand.setGravity(false);
        // A clone is held so the stand shows the mace without sharing the player's stack.
        stand.getEquipment().setItemInMainHand(item.clone());

        new BukkitRunnable() {
            int ticks = 0;
            boolean returning = false;
            @Override
            public void run() {
                ticks++;
                if (!stand.isValid() || !player.isOnline() || player.getWorld() != stand.getWorld()) {
                    stand.remove();
                    cancel();
                    return;
                }
                // Spins the stand 30 degrees of yaw per tick.
                stand.setRotation((stand.getLocation().getYaw() + 30) % 360, stand.getLocation().getPitch());

                Location loc = stand.getLocation();

                if (!returning) {
                    // Ticks 1 to 21 each move 1.5 blocks outward, so the stand goes about 31.5
                    // blocks before returning.
                    stand.teleport(loc.add(direction.clone().multiply(1.5)));
                    if (ticks > 20) returning = true;
                } else {
                    // Aims at a point one block above the player's feet; loc.add changes loc
                    // itself, so the distance check below measures from the stand's new position.
                    Vector returnVec = player.getLocation().add(0, 1, 0).toVector().subtract(loc.toVector()).normalize();
                    stand.teleport(loc.add(returnVec.multiply(1.5)));
                    if (loc.distance(player.getLocation()) < 2) {
                        stand.remove();
                        cancel();
                        return;
                    }
                }

                // The first living entity other than the thrower within a 1.5-block box takes the
                // configured damage, credited to the player, and the throw ends without returning.
                for (Entity entity : stand.getNearbyEntities(1.5, 1.5, 1.5)) {
                    if (entity instanceof LivingEntity living && entity != player) {
                        living.damage(getHammerDamage(), player);
                        player.getWorld().playSound(entity.getLocation(), Sound.ENTITY_LIGHTNING_BOLT_THUNDER, 1f, 1f);
                        stand.remove();
                        cancel();
                        break;
                    }
                }
            }
        }.runTaskTimer(this, 0, 1);
    }

    /**
     * Players holding the mace with at least the configured kills get 40 ticks of speed, ambient
     * and without particles; after switching items the effect fades within two seconds.
     */
    private void applySpeedPassive() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            ItemStack item = player.getInventory().getItemInMainHand();
            if (!isRalroria(item)) continue;
            if (getKills(item) >= getConfig().getInt("passives.speed.kills-required")) {
                player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 40, getSpeedLevel(), true, false));
            }
        }
    }

    /**
     * The kill line comes first so that setKills can refresh it; the description and its blank
     * line are left out when the config has none. The unlock labels are fixed text, while the
     * speed threshold actually checked comes from the config.
     */
    private List<String> getRalroriaLore(int kills) {
        List<String> lore = new ArrayList<>();
        lore.add(ChatColor.RED + "Kills: " + kills);
        lore.add("");
        String description = getConfig().getString("description");
        if (description != null) {
            lore.add(ChatColor.GRAY + description);
            lore.add("");
        }
        lore.add(ChatColor.YELLOW + "" + ChatColor.BOLD + "CLOAK [0 kills]");
        lore.add(ChatColor.GRAY + "10% chance to gain invisibility on hit.");
        lore.add("");
        lore.add(ChatColor.YELLOW + "" + ChatColor.BOLD + "WIND BURST [2 kills]");
        lore.add("");
        lore.add(ChatColor.YELLOW + "" + ChatColor.BOLD + "GRAPPLE [4 kills]");
        lore.add("");
        lore.add(ChatColor.YELLOW + "" + ChatColor.BOLD + "SPEED [6 kills]");
        lore.add("");
        lore.add(ChatColor.YELLOW + "" + ChatColor.BOLD + "DENSITY / BREACH [8 kills]");
        lore.add("");
        lore.add(ChatColor.YELLOW + "" + ChatColor.BOLD + "HAMMER THROW [10 kills]");
        return lore;
    }
}

/*
 * Turns a player's death into a lootable corpse: unless keep-inventory is on, it spawns a lying,
 * invulnerable mannequin wearing the player's skin and copies the player's non-empty slots into a
 * separate inventory, and every death clears the normal drops and experience. Right-clicking a
 * corpse opens that inventory for the clicking player, and closing it once it is empty removes the
 * mannequin and cancels its despawn task. Otherwise a delayed task removes the mannequin after
 * DESPAWN_SECONDS. The event handlers share three collections: tracked marks which mannequins are
 * corpses, inventoryOwners links each loot inventory to its mannequin, and timers holds each
 * mannequin's pending despawn task.
 */
package me.norsanex.corpse;

import io.papermc.paper.datacomponent.item.ResolvableProfile;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Mannequin;
import org.bukkit.entity.Player;
import org.bukkit.entity.Pose;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public final class Corpses extends JavaPlugin implements Listener {
    // Config
    private final Set<Mannequin> tracked = ConcurrentHashMap.newKeySet();
    private static final String KEY_STRING = "corpse";
    /**
     * Converted to ticks when scheduled, so 120 seconds become 2400 server ticks.
     */
    private static final int DESPAWN_SECONDS = 120;

    // Maps & timers
    private final Map<Inventory, Mannequin> inventoryOwners = new HashMap<>();
    /**
     * Keyed by mannequin so that emptying a corpse can cancel its pending despawn before it fires.
     */
    private final Map<Mannequin, BukkitRunnable> timers = new HashMap<>();
    
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
    }

    public void onDisable() {
        // Removes every corpse still in the world so none outlive the plugin, then drops the task
        // references after cancelling them.
        tracked.forEach(Entity::remove);
        tracked.clear();

        inventoryOwners.clear();

        timers.values().forEach(BukkitRunnable::cancel);
        timers.clear();
    }
    
    private ResolvableProfile getSkinProfile(final Player p) {
        return ResolvableProfile.resolvableProfile(p.getPlayerProfile());
    }
    
    private Mannequin makeCorpse(final Player p) {
        Location loc = p.getLocation();
        if (loc.getWorld() == null) return null;

        // The configuring lambda runs before the entity is added to the world, so it never appears
        // standing or with default health.
        Mannequin npc = loc.getWorld().spawn(loc, Mannequin.class, entity -> {
            entity.setProfile(getSkinProfile(p));
            // Without a namespace the key resolves to minecraft:corpse, and it stores the spawn
            // time in milliseconds as text.
            entity.getPersistentDataContainer().set(NamespacedKey.fromString(KEY_STRING), PersistentDataType.STRING, String.valueOf(System.currentTimeMillis()));

            entity.setGravity(false);
            entity.setInvulnerable(true);
            entity.setImmovable(true);
            entity.setVelocity(new Vector(0, 0, 0));
            entity.setMainHand(p.getMainHand());
            entity.setPose(Pose.SWIMMING);

            double hp = 20;
            AttributeInstance hpInst = entity.getAttribute(Attribute.MAX_HEALTH);
            if (hpInst != null) hpInst.setBaseValue(hp);
            entity.setHealth(hp);

            entity.customName(null);
            entity.setCustomNameVisible(false);
        });
        
        tracked.add(npc);
        
        PlayerInventory inv = p.getInventory();
        // PlayerInventory contents include armor and off-hand slots, and dropping empty slots
        // packs the items together, so up to 41 items can arrive here.
        ItemStack[] items = Arrays.stream(inv.getContents()).filter(Objects::nonNull).toArray(ItemStack[]::new);
        // Grow past 27 slots in whole rows when the player carried more items
        int size = Math.max(27, (items.length + 8) / 9 * 9);
        // With 41 items the size works out to (41 + 8) / 9 * 9 = 45, while 10 items give 18, which
        // is raised to the 27 minimum.
        Inventory corpseInv = Bukkit.createInventory(null, size, p.getName() + "'s inventory");
        corpseInv.setContents(items);
        inventoryOwners.put(corpseInv, npc);

        // Despawn timer
        BukkitRunnable timer = new BukkitRunnable() {
            @Override
            public void run() {
                // A mannequin that is no longer valid is only dropped from tracking, because there
                // is nothing left to remove.
                if (!npc.isValid()) {
                    tracked.remove(npc);
                    cancel();
                    return;
                }
                
                tracked.remove(npc);
                inventoryOwners.remove(corpseInv);
                npc.remove();
            }
        };

        // The 20L makes the tick count a long, which is the type runTaskLater takes.
        timer.runTaskLater(this, DESPAWN_SECONDS * 20L);
        timers.put(npc, timer);
        
        return npc;
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e) {
        Player p = e.getEntity();
        
        if (!e.getKeepInventory()) makeCorpse(p);
        
        e.getDrops().clear();
        e.setDroppedExp(0);
    }
    
    
    @EventHandler
    public void onDamage(EntityDamageEvent e) {
        // The tracked check limits this to corpses spawned here, so other mannequins still take
        // damage normally.
        if (e.getEntity() instanceof Mannequin npc && tracked.contains(npc)) {
            e.setCancelled(true);
            npc.setVelocity(new Vector(0,0,0));
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEntityEvent e) {
        if (!(e.getRightClicked() instanceof Mannequin npc) || !tracked.contains(npc)) return;
        
        Inventory inv = null;
        // Finds the inventory by scanning the map's values, so the cost grows with the number of
        // live corpses.
        for (Map.Entry<Inventory, Mannequin> entry : inventoryOwners.entrySet()) {
            if (entry.getValue().equals(npc)) {
                inv = entry.getKey();
                break;
            }
        }
        
        if (inv == null) return;
        
        e.getPlayer().openInventory(inv);
        // Cancelling keeps the default mannequin interaction from also running.
        e.setCancelled(true);
    }
    
    @EventHandler
    public void onInventoryClose(InventoryCloseEvent e) {
        Inventory inv = e.getInventory();
        Mannequin npc = inventoryOwners.get(inv);
        if (npc == null) return;

        // Remove the corpse once its inventory has been emptied
        boolean empty = Arrays.stream(inv.getContents()).allMatch(Objects::isNull);
        // A corpse that still holds items keeps its inventory link and its timer, so it can be
        // reopened until it despawns.
        if (tracked.contains(npc) && empty) {
            tracked.remove(npc);
            inventoryOwners.remove(inv);

            BukkitRunnable timer = timers.remove(npc);
            if (timer != null) timer.cancel();

            npc.remove();
        }
    }
}

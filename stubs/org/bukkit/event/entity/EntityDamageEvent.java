// Stand-in
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public interface EntityDamageEvent {
    Entity getEntity();
    void setCancelled(boolean cancel);
}

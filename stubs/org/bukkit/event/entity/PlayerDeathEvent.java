// Stand-in
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface PlayerDeathEvent {
    Player getEntity();
    java.util.List<ItemStack> getDrops();
    void setDroppedExp(int exp);
    boolean getKeepInventory();
}

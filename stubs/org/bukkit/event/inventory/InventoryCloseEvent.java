// Stand-in
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;

public interface InventoryCloseEvent {
    Inventory getInventory();
}

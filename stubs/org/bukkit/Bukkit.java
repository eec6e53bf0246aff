// Stand-in
package org.bukkit;

import org.bukkit.inventory.*;

public final class Bukkit {
    /**
     * Ignores owner and title and skips Bukkit's multiple-of-nine size check.
     */
    public static Inventory createInventory(Object owner, int size, String title) {
        return Server.made = Server.make(Inventory.class, "Contents", new ItemStack[size]);
    }
}

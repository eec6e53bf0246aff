// Stand-in
package org.bukkit.entity;

import com.destroystokyo.paper.profile.PlayerProfile;
import org.bukkit.Location;
import org.bukkit.inventory.*;

public interface Player extends Entity {
    String getName();
    PlayerProfile getPlayerProfile();
    Location getLocation();
    MainHand getMainHand();
    PlayerInventory getInventory();
    void openInventory(Inventory inventory);
}

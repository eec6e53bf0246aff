// Stand-in
package org.bukkit.event.player;

import org.bukkit.entity.*;

public interface PlayerInteractEntityEvent {
    Player getPlayer();
    Entity getRightClicked();
    void setCancelled(boolean cancel);
}

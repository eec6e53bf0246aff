// Stand-in
package org.bukkit.entity;

import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.util.Vector;

public interface Entity {
    void remove();
    boolean isValid();
    void setGravity(boolean gravity);
    void setInvulnerable(boolean flag);
    void setVelocity(Vector velocity);
    void setPose(Pose pose);
    void customName(Object name);
    void setCustomNameVisible(boolean flag);
    PersistentDataContainer getPersistentDataContainer();
}

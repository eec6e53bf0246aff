// Stand-in
package org.bukkit.entity;

import io.papermc.paper.datacomponent.item.ResolvableProfile;
import org.bukkit.attribute.*;
import org.bukkit.inventory.MainHand;

public interface Mannequin extends Entity {
    void setProfile(ResolvableProfile profile);
    void setImmovable(boolean immovable);
    void setMainHand(MainHand hand);
    AttributeInstance getAttribute(Attribute attribute);
    void setHealth(double health);
}

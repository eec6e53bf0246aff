// Stand-in
package org.bukkit.persistence;

import org.bukkit.NamespacedKey;

public interface PersistentDataContainer {
    void set(NamespacedKey key, PersistentDataType type, Object value);
}

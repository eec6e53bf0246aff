// Stand-in
package org.bukkit.inventory;

/**
 * No constants, unlike Bukkit's LEFT and RIGHT.
 */
public enum MainHand {
}

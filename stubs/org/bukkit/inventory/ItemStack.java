// Stand-in
package org.bukkit.inventory;

public record ItemStack(String type) {
}

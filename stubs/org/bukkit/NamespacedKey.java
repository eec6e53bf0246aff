// Stand-in
package org.bukkit;

public record NamespacedKey(String key) {
    /**
     * Keeps the whole string unparsed; Bukkit splits off the namespace and returns null for
     * invalid input.
     */
    public static NamespacedKey fromString(String key) {
        return new NamespacedKey(key);
    }
}

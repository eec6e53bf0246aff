// Stand-in
package org.bukkit.plugin.java;

import org.bukkit.Server;

public abstract class JavaPlugin {
    public Server getServer() {
        // Gives a new Server on each call, unlike Bukkit's single server.
        return new Server();
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}

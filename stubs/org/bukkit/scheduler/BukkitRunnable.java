// Stand-in
package org.bukkit.scheduler;

import org.bukkit.Server;

public abstract class BukkitRunnable implements Runnable {
    /**
     * Ignores the plugin and reschedules silently, where Bukkit throws if already scheduled.
     */
    public void runTaskLater(Object plugin, long delay) {
        Server.tasks.put(this, Server.tick + delay);
    }

    public void cancel() {
        Server.tasks.remove(this);
    }
}

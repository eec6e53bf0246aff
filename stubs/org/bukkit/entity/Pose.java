// Stand-in
package org.bukkit.entity;

public enum Pose {
    SWIMMING
}

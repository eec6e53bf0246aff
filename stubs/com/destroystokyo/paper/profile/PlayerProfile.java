// Stand-in
package com.destroystokyo.paper.profile;

public interface PlayerProfile {
}

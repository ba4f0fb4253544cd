// Stand-in for Bukkit's OfflinePlayer.
package org.bukkit;

import java.util.UUID;

public class OfflinePlayer {
    final String name;

    public OfflinePlayer(String name) { this.name = name; }
    public String getName() { return name; }
    /**
     * Offline-mode Bukkit hashes "OfflinePlayer:" plus the name.
     */
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
    public boolean isOnline() { return false; }
}

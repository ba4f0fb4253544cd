// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends OfflinePlayer implements CommandSender {
    public final Set<String> permissions = new HashSet<>();
    public final List<String> messages = new ArrayList<>();
    public Inventory view;
    final Inventory inventory = new Inventory(40, getName());

    public Player(String name) { super(name); }
    public boolean isOnline() { return true; }
    public String getDisplayName() { return getName(); }
    public Inventory getInventory() { return inventory; }
    /**
     * Only nodes added by hand count; Bukkit also grants default and operator permissions.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission); }
    public void sendMessage(String message) { messages.add(message); }
    public void openInventory(Inventory inventory) { view = inventory; }
}

// Stand-in for Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.*;

/**
 * Carries no cancel state or click type, unlike Bukkit's click event.
 */
public class InventoryClickEvent {
    final Player whoClicked;
    final Inventory clickedInventory;
    final int slot;
    final ItemStack cursor;

    public InventoryClickEvent(Player whoClicked, Inventory clickedInventory, int slot, ItemStack cursor) {
        this.whoClicked = whoClicked;
        this.clickedInventory = clickedInventory;
        this.slot = slot;
        this.cursor = cursor;
    }

    public Player getWhoClicked() { return whoClicked; }
    public Inventory getClickedInventory() { return clickedInventory; }
    public int getSlot() { return slot; }
    public ItemStack getCursor() { return cursor; }
}

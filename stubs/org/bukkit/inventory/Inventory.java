// Stand-in for Bukkit's Inventory.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
    final ItemStack[] items;
    final String title;

    public Inventory(int size, String title) {
        items = new ItemStack[size];
        this.title = title;
    }

    public int getSize() { return items.length; }
    public String getName() { return title; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = item; }
    /**
     * For non-player inventories, Bukkit returns every slot, not 36.
     */
    public ItemStack[] getContents() { return Arrays.copyOf(items, 36); }
    public ItemStack[] getArmorContents() { return Arrays.copyOfRange(items, 36, 40); }

    public String toString() {
        String text = title;
        for (int i = 0; i < items.length; i++) if (items[i] != null) text += ", " + i + ": " + items[i];
        return text;
    }
}

// Stand-in for CraftBukkit's CraftItemStack.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.inventory.ItemStack;

public class CraftItemStack {
    /**
     * Returns the same object, not a copy.
     */
    public static ItemStack asBukkitCopy(net.minecraft.server.v1_8_R3.ItemStack item) { return item; }
    public static net.minecraft.server.v1_8_R3.ItemStack asNMSCopy(ItemStack item) { return new net.minecraft.server.v1_8_R3.ItemStack(item.getType(), item.getAmount()); }
}

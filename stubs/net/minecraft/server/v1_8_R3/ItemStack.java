// Stand-in for the server's item stack.
package net.minecraft.server.v1_8_R3;

import com.flowpowered.nbt.StringTag;

import org.bukkit.Material;

public class ItemStack extends org.bukkit.inventory.ItemStack {
    public ItemStack(Material type, int amount) { super(type, amount); }

    public static ItemStack createStack(NBTTagCompound compound) {
        String id = (String) compound.getValue().get("id").getValue();
        return new ItemStack(Material.valueOf(id.substring(10).toUpperCase()), compound.getByte("Count"));
    }

    /**
     * Writes only id and Count; the server's save also writes Damage.
     */
    public void save(NBTTagCompound compound) {
        compound.getValue().put(new StringTag("id", "minecraft:" + getType().name().toLowerCase()));
        compound.setByte("Count", (byte) getAmount());
    }
}

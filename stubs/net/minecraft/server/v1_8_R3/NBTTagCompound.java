// Stand-in for the server's NBT compound.
package net.minecraft.server.v1_8_R3;

import com.flowpowered.nbt.*;

public class NBTTagCompound extends CompoundTag {
    public NBTTagCompound() { this(new CompoundMap()); }
    NBTTagCompound(CompoundMap map) { super("", map); }
    /**
     * A missing key throws here; the server's compound returns 0.
     */
    public byte getByte(String key) { return (Byte) getValue().get(key).getValue(); }
    public void setByte(String key, byte value) { getValue().put(new ByteTag(key, value)); }

    public NBTTagList getList(String key, int type) {
        NBTTagList list = new NBTTagList();
        if (getValue().containsKey(key)) for (Tag<?> tag : ((ListTag<?>) getValue().get(key)).getValue()) list.add(new NBTTagCompound(((CompoundTag) tag).getValue()));
        return list;
    }

    public void set(String key, NBTTagList list) { getValue().put(new ListTag(key, CompoundTag.class, list)); }
}

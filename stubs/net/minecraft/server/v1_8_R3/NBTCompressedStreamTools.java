// Stand-in for the server's gzip NBT files.
package net.minecraft.server.v1_8_R3;

import com.flowpowered.nbt.CompoundTag;
import com.flowpowered.nbt.stream.*;

import java.io.*;

public class NBTCompressedStreamTools {
    public static NBTTagCompound a(InputStream stream) throws IOException {
        try (NBTInputStream in = new NBTInputStream(stream)) {
            return new NBTTagCompound(((CompoundTag) in.readTag()).getValue());
        }
    }

    public static void a(NBTTagCompound compound, OutputStream stream) throws IOException {
        try (NBTOutputStream out = new NBTOutputStream(stream)) {
            out.writeTag(compound);
        }
    }
}

// Stand-in for the server's NBT list.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;

public class NBTTagList extends ArrayList<NBTTagCompound> {
}

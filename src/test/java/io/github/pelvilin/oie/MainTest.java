/*
 * Runs the plugin on the in-memory server. Each test starts with no config and no data file for
 * Steve, enables the plugin named in plugin.yml, and joins Alex holding oie.view. The tests cover
 * a live view of an online inventory, an offline inventory read from and saved to its NBT file,
 * and a config reload with its permission messages.
 */
package io.github.pelvilin.oie;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;

import net.minecraft.server.v1_8_R3.*;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.ItemStack;
import org.junit.*;

public class MainTest {

    private final Server server = new Server();
    private final ItemStack stone = new ItemStack(Material.STONE, 1);
    private final File config = new File("plugins/oie/config.yml");
    /**
     * The file is named by the same name-based UUID the server gives Steve, so it is the file read
     * when he is offline.
     */
    private final File steveFile = new File("world/playerdata", new OfflinePlayer("Steve").getUniqueId() + ".dat");
    private Player alex;

    @Before
    public void enable() throws Exception {
        // Deleting the config lets enable write the defaults again, and the five-line check relies
        // on that.
        config.delete();
        steveFile.delete();
        steveFile.getParentFile().mkdirs();
        server.enable();
        alex = server.join("Alex");
        alex.permissions.add("oie.view");
    }

    private boolean oie(String args) {
        return server.dispatchCommand(alex, "oie " + args);
    }

    @Test
    public void onlineViewMirrorsClicks() throws Exception {
        Player steve = server.join("Steve");
        for (int slot : new int[] {0, 9, 36}) steve.getInventory().setItem(slot, stone);
        oie("Steve");
        assertEquals("§6Steve's inventory!, 0: 1 STONE, 9: 1 STONE, 36: 1 STONE", alex.view.toString());
        // Slot -999 has no clicked inventory, like a click outside the window.
        for (int slot : new int[] {1, 5, 44, -999}) server.getPluginManager().callEvent(new InventoryClickEvent(alex, slot < 0 ? null : alex.view, slot, stone));
        // Emptying the player map makes Steve offline before the last click.
        server.players.clear();
        server.getPluginManager().callEvent(new InventoryClickEvent(alex, alex.view, 9, stone));
        assertEquals("Steve, 0: 1 STONE, 8: 1 STONE, 9: 1 STONE, 36: 1 STONE, 37: 1 STONE", steve.getInventory().toString());
    }

    @Test
    public void offlineViewIsSavedOnClose() throws Exception {
        // No data file exists yet, so this gives the never-joined message; the garbage bytes
        // written next give the corrupt message.
        oie("Steve");
        Files.write(steveFile.toPath(), "not nbt".getBytes());
        oie("Steve");
        assertEquals("[§6Steve has never joined this server before!, §6Steve's inventory appears to be broken or corrupt. This is not a plugin related error.]", alex.messages.toString());

        NBTTagCompound data = new NBTTagCompound();
        data.setByte("Health", (byte) 20);
        NBTCompressedStreamTools.a(data, new FileOutputStream(steveFile));
        oie("Steve");
        // Of these five view slots, slot 5 is neither saved nor shown on reopening. The other four
        // come back in place, and Health 20 survives the save.
        for (int slot : new int[] {0, 3, 5, 20, 44}) alex.view.setItem(slot, stone);
        server.getPluginManager().callEvent(new InventoryCloseEvent(alex, alex.view));
        data = NBTCompressedStreamTools.a(new FileInputStream(steveFile));
        String saved = "" + data.getByte("Health");
        for (NBTTagCompound item : data.getList("Inventory", 10)) saved += " " + item.getByte("Slot");
        assertEquals("20 103 100 20 8", saved);
        oie("Steve");
        assertEquals("§6Steve's inventory!, 0: 1 STONE, 3: 1 STONE, 20: 1 STONE, 44: 1 STONE", alex.view.toString());
    }

    @Test
    public void configReloadAndPermissions() throws Exception {
        assertEquals(5, Files.readAllLines(config.toPath()).size());
        Files.write(config.toPath(), "reload-permission: oie.reload\nview-permission: oie.see\nno-permission-message: '&cNo!'\n".getBytes());
        // This still runs under the old config, so the default denial text is sent. The new nodes
        // apply only after the second, permitted reload.
        oie("reload");
        alex.permissions.add("oie.reload");
        oie("reload");
        oie("Steve");
        // No argument gives false and adds no message.
        assertFalse(oie(""));
        assertEquals("[§6You do not have permission to use this command!, §6The config has been reloaded!, §cNo!]", alex.messages.toString());
        config.delete();
    }
}

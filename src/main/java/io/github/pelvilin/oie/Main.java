/*
 * Lets a player view and edit another player's inventory in a 45-slot chest view titled with the
 * owner's name. openInventory picks the source: an online target's live inventory, or an offline
 * target's saved player data file in the configured world folder. For online targets the viewer is
 * recorded in openInventory, so clicks in the view are copied straight to the target, and closing
 * the view drops that record. For offline targets nothing is written until the view closes, when
 * its contents are turned back into saved slots and written into the same file.
 */
package io.github.pelvilin.oie;

import io.github.pelvilin.oie.commands.OieCommand;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.NBTCompressedStreamTools;
import net.minecraft.server.v1_8_R3.NBTTagCompound;
import net.minecraft.server.v1_8_R3.NBTTagList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    /**
     * Registers this class for the click and close events, adds config defaults, and writes any
     * missing keys back to config.yml before binding the oie command.
     */
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
        getConfig().addDefault("default-world-name", "world");
        getConfig().addDefault("reload-permission", "oie.reload");
        getConfig().addDefault("view-permission", "oie.view");

        getConfig().addDefault("no-permission-message", "&6You do not have permission to use this command!");
        getConfig().addDefault("player-not-found-message", "&6%player% has never joined this server before!");
        getConfig().options().copyDefaults(true);
        saveConfig();
        getCommand("oie").setExecutor(new OieCommand(this));
    }

    /**
     * The name is looked up as an offline player first; if that player is online the live
     * inventory is shown, otherwise the saved file. A null result means the offline path has
     * already told the viewer why, so nothing opens.
     */
    public void openInventory(Player player, String playerName) {
        OfflinePlayer offlinePlayer = getServer().getOfflinePlayer(playerName);
        Inventory inv;
        if (offlinePlayer.isOnline()) inv = openOnlineInventory(player, getServer().getPlayer(playerName));
        else inv = openOfflineInventory(player, offlinePlayer);
        if (inv != null) player.openInventory(inv);
    }

    private Inventory openOnlineInventory(Player player, Player target) {
        // View layout: slots 0-3 hold armor, 4-8 stay empty, 9-35 hold the main inventory and
        // 36-44 the hotbar. onInventoryClick and onInventoryClose rely on this layout, the size 45
        // and the title suffix.
        Inventory inv = getServer().createInventory(null, 45, ChatColor.GOLD + target.getDisplayName() + "'s inventory!");
        openInventory.put(player, target.getUniqueId());

        ItemStack[] contents = target.getInventory().getContents().clone();

        // Hotbar goes to the bottom row of the view
        for (int i = 0; i < contents.length; i++) {
            ItemStack item = contents[i];
            if (item != null && item.getType() != Material.AIR) {
                // For example, contents index 2 lands in view slot 38, while indexes 9-35 keep
                // their index.
                if (i >= 0 && i <= 8) inv.setItem(i + 36, item);
                else inv.setItem(i, item);
            }
        }

        ItemStack[] armor = target.getInventory().getArmorContents().clone();

        // Armor goes to the first four slots of the view
        for (int i = 0; i < armor.length; i++) {
            ItemStack item = armor[i];
            if (item != null && item.getType() != Material.AIR) inv.setItem(i, item);
        }
        return inv;
    }

    private Inventory openOfflineInventory(Player player, OfflinePlayer offlinePlayer) {
        NBTTagList list;
        // The path is relative to the server's working directory: <world>/playerdata/<uuid>.dat.
        File file = new File(getConfig().getString("default-world-name") + File.separator + "playerdata", offlinePlayer.getUniqueId() + ".dat");

        if (!file.exists()) {
            // With no saved file, the viewer gets the configured message with %player% replaced,
            // and no view opens.
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("player-not-found-message").replace("%player%", offlinePlayer.getName())));
            return null;
        }

        try {
            // Tag type 10 asks for a list of compound tags, one per item.
            list = NBTCompressedStreamTools.a(new FileInputStream(file)).getList("Inventory", 10);
        } catch (IOException e) {
            player.sendMessage(ChatColor.GOLD + offlinePlayer.getName() + "'s inventory appears to be broken or corrupt. This is not a plugin related error.");
            return null;
        }

        Inventory inventory = getServer().createInventory(null, 45, ChatColor.GOLD + offlinePlayer.getName() + "'s inventory!");

        for (int x = 0; x < list.size(); x++) {
            NBTTagCompound compound = list.get(x);
            if (compound != null) {
                // Slot is stored as a signed byte, and masking with 255 gives 0-255 so values
                // above 127 don't turn negative. Hotbar slots 0-8 then move to 36-44, so 4 becomes
                // 40.
                int slot = compound.getByte("Slot") & 255;
                if (slot >= 0 && slot <= 8) slot += 36;
                ItemStack item = CraftItemStack.asBukkitCopy(net.minecraft.server.v1_8_R3.ItemStack.createStack(compound));
                // Saved armor slots 100-103 (boots to helmet) map to view slots 3-0
                if (slot >= 100 && slot < 104) {
                    switch (slot) {
                        case 100:
                            slot = 3;
                            break;
                        case 101:
                            slot = 2;
                            break;
                        case 102:
                            slot = 1;
                            break;
                        case 103:
                            slot = 0;
                            break;
                    }
                }
                inventory.setItem(slot, item);
            }
        }

        return inventory;
    }

    /**
     * Maps each viewer to the UUID of the online player they are viewing. Only openOnlineInventory
     * fills it and onInventoryClose empties it, so an entry marks a live, mirrored view.
     */
    private final Map<Player, UUID> openInventory = new HashMap<>();

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (openInventory.containsKey(event.getWhoClicked())) {
            // Clicks are mirrored only when they land in an inventory of at least 45 slots, which
            // is the size of the view.
            if (event.getClickedInventory() != null && event.getClickedInventory().getSize() >= 45) {
                // Looked up by UUID at click time. It is null if the target has since gone
                // offline, and then the click is not copied.
                Player target = getServer().getPlayer(openInventory.get(event.getWhoClicked()));
                int slot = event.getSlot();
                // Map view slots back to the player's inventory layout
                if (slot >= 0 && slot <= 3) slot += 36;
                else if (slot >= 36 && slot <= 44) slot -= 36;
                else if (slot <= 8) return;
                // Armor view slots 0-3 go to 36-39 and hotbar 36-44 go to 0-8, view slots 4-8 stop
                // early, and 9-35 are used as is. The target slot is set to the item on the
                // cursor.
                if (target != null) target.getInventory().setItem(slot, event.getCursor());
            }
        }
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        // Only 45-slot views with this title suffix are handled, which screens out other
        // inventories.
        if (!event.getInventory().getName().endsWith("'s inventory!") || event.getInventory().getSize() != 45) return;
        // A recorded viewer means an online view whose edits were already copied per click, so the
        // entry is dropped and no file is written.
        if (openInventory.remove(event.getPlayer()) != null) return;

        // Title is "<color><name>'s inventory!"; strip the color code and "'s"
        String ownerTag = event.getInventory().getName().split(" ")[0];
        // For example, a first word of "§6Name's" yields "Name".
        OfflinePlayer offlinePlayer = getServer().getOfflinePlayer(ownerTag.substring(2, ownerTag.length() - 2));
        if (offlinePlayer.isOnline()) {
            openInventory.remove(event.getPlayer());
            return;
        }
        NBTTagList list = new NBTTagList();

        for (int x = 0; x < event.getInventory().getSize(); x++) {
            ItemStack item = event.getInventory().getItem(x);
            // View slots 4-8 hold nothing and have no saved slot, so they are skipped along with
            // empty slots.
            if (item != null && item.getType() != Material.AIR && (x < 4 || x > 8)) {
                NBTTagCompound compound = new NBTTagCompound();
                CraftItemStack.asNMSCopy(item).save(compound);
                // This reverses the load mapping. View 36-44 goes to saved 0-8, view 0-3 goes to
                // armor 103-100, and 9-35 keep their index.
                int i = x;
                if (i >= 36 && i <= 44) i -= 36;
                else {
                    switch (i) {
                        case 0:
                            i = 103;
                            break;
                        case 1:
                            i = 102;
                            break;
                        case 2:
                            i = 101;
                            break;
                        case 3:
                            i = 100;
                            break;
                    }
                }
                compound.setByte("Slot", (byte) i);
                list.add(compound);
            }
        }

        try {
            // The whole saved file is read again and only its Inventory list is replaced, so the
            // rest of the player data stays. Any failure is printed as a stack trace and the close
            // goes on.
            File file = new File(getConfig().getString("default-world-name") + File.separator + "playerdata", offlinePlayer.getUniqueId() + ".dat");
            NBTTagCompound compound = NBTCompressedStreamTools.a(new FileInputStream(file));
            compound.set("Inventory", list);
            NBTCompressedStreamTools.a(compound, new FileOutputStream(file));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}

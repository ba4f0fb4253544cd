// Stand-in for the server that loads the plug-in.
package org.bukkit;

import java.nio.file.*;
import java.util.*;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final Map<UUID, Player> players = new HashMap<>();
    final PluginManager pluginManager = new PluginManager();
    JavaPlugin plugin;

    public void enable() throws Exception {
        Map<String, String> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.get("main")).newInstance();
        plugin.init(this, Files.createDirectories(Paths.get("plugins", description.get("name"))));
        plugin.onEnable();
    }

    public Player join(String name) { return players.computeIfAbsent(new OfflinePlayer(name).getUniqueId(), id -> new Player(name)); }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        // Returns the result of onCommand; Bukkit returns true for any command it finds and sends
        // the usage text on false.
        return plugin.getCommand(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public Player getPlayer(UUID id) { return players.get(id); }
    public Player getPlayer(String name) { return getPlayer(new OfflinePlayer(name).getUniqueId()); }

    public OfflinePlayer getOfflinePlayer(String name) { return getPlayer(name) != null ? getPlayer(name) : new OfflinePlayer(name); }

    /**
     * Ignores the holder and skips Bukkit's multiple-of-9 size check.
     */
    public Inventory createInventory(Object holder, int size, String title) { return new Inventory(size, title); }
}

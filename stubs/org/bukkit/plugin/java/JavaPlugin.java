// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
    final Map<String, Command> commands = new HashMap<>();
    Server server;
    Path configPath;
    FileConfiguration config;

    public void init(Server server, Path dataFolder) {
        this.server = server;
        configPath = dataFolder.resolve("config.yml");
        reloadConfig();
    }

    public void onEnable() {}
    public Server getServer() { return server; }
    /**
     * Creates any name on demand; Bukkit returns null for commands not in plugin.yml.
     */
    public Command getCommand(String name) { return commands.computeIfAbsent(name, key -> new Command()); }
    public FileConfiguration getConfig() { return config; }

    public void reloadConfig() {
        config = new FileConfiguration();
        try {
            // Skips Bukkit's defaults from the jar's config.yml.
            if (Files.exists(configPath)) config.putAll(new Yaml().load(new String(Files.readAllBytes(configPath), "UTF-8")));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void saveConfig() {
        try {
            Files.write(configPath, new Yaml().dumpAsMap(config).getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Handles the oie command, which takes exactly one argument: "reload" reloads the config, and any
 * other word is passed with a sending player to Main.openInventory. Both permission nodes and the
 * denial text are read from the config on each call, so a reload applies at once.
 */
package io.github.pelvilin.oie.commands;

import io.github.pelvilin.oie.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.*;
import org.bukkit.entity.Player;

public class OieCommand implements CommandExecutor {

    private final Main main;

    public OieCommand(Main main) {
        this.main = main;
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Zero or several arguments return false, which Bukkit answers with the command's usage
        // text.
        if (args.length != 1) return false;
        boolean reload = args[0].equals("reload");
        if (!sender.hasPermission(main.getConfig().getString(reload ? "reload-permission" : "view-permission"))) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("no-permission-message")));
        } else if (reload) {
            main.reloadConfig();
            sender.sendMessage(ChatColor.GOLD + "The config has been reloaded!");
        } else if (sender instanceof Player) {
            main.openInventory((Player) sender, args[0]);
        }
        return true;
    }

}

// Stand-in for Bukkit's chat colours.
package org.bukkit;

public class ChatColor {
    public static final String GOLD = "§6";

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        // Unlike Bukkit, uppercase codes stay untranslated.
        return text.replaceAll(altColorChar + "([0-9a-fk-or])", "§$1");
    }
}

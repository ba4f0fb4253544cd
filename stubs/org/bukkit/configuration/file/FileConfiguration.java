// Stand-in for Bukkit's YAML configuration.
package org.bukkit.configuration.file;

import java.util.*;

public class FileConfiguration extends LinkedHashMap<String, Object> {
    final Map<String, Object> defaults = new LinkedHashMap<>();

    public void addDefault(String path, Object value) { defaults.put(path, value); }
    public FileConfiguration options() { return this; }

    public void copyDefaults(boolean copy) {
        if (copy) defaults.forEach(this::putIfAbsent);
    }

    /**
     * Casts, so non-strings throw; Bukkit returns toString().
     */
    public String getString(String path) { return (String) getOrDefault(path, defaults.get(path)); }
}

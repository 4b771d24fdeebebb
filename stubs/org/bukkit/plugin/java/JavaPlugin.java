// Stand-in for JavaPlugin and FileConfiguration.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
    private File dataFolder;
    private Map<String, Command> commands;
    private FileConfiguration config;

    public void init(File dataFolder, Map<String, Command> commands) { this.dataFolder = dataFolder; this.commands = commands; }

    public void onEnable() {}
    public String getName() { return dataFolder.getName(); }
    public Command getCommand(String name) { return commands.get(name); }

    public FileConfiguration getConfig() { if (config == null) saveDefaultConfig(); return config; }

    /**
     * Here this also loads the file, which Bukkit's version does not.
     */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        dataFolder.mkdirs();
        try (var in = getClass().getResourceAsStream("/config.yml")) {
            if (!file.exists()) Files.copy(in, file.toPath());
            config = new FileConfiguration(new Yaml().load(Files.readString(file.toPath())));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public record FileConfiguration(Object root) {
        public int getInt(String path) { return (int) getDouble(path); }
        /**
         * A missing path gives 0 here, without Bukkit's fallback to the jar's config.yml defaults.
         */
        public double getDouble(String path) { return get(path) instanceof Number number ? number.doubleValue() : 0; }
        public String getString(String path) { return get(path) instanceof String text ? text : null; }

        private Object get(String path) {
            Object value = root;
            for (String part : path.split("\\.")) value = value instanceof Map<?, ?> map ? map.get(part) : null;
            return value;
        }
    }
}

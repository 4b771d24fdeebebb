// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
    private String name;
    private File dataFolder;
    private Map<String, Command> commands;
    private FileConfiguration config;

    public final void init(String name, File dataFolder, Map<String, Command> commands) {
        this.name = name;
        this.dataFolder = dataFolder;
        this.commands = commands;
    }

    public void onEnable() {}
    public String getName() { return name; }
    public Command getCommand(String name) { return commands.get(name); }

    public void saveDefaultConfig() {
        dataFolder.mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            if (!configFile().exists()) Files.copy(in, configFile().toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() {
        try {
            return config != null ? config : (config = new FileConfiguration(new Yaml().load(Files.readString(configFile().toPath()))));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private File configFile() { return new File(dataFolder, "config.yml"); }
}

package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Stand-in for Bukkit's JavaPlugin: the plugin's server, data folder, logger, config.yml and
 * commands, set up by JavaPluginLoader before onEnable.
 */
public abstract class JavaPlugin implements Plugin {
    private Server server;
    private String name;
    private File dataFolder;
    private Logger logger;
    private FileConfiguration config;

    final void init(Server server, String name, File dataFolder) {
        this.server = server;
        this.name = name;
        this.dataFolder = dataFolder;
        this.logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new ConsoleHandler() {
            @Override
            public void publish(LogRecord record) {
                // Message parameters are not filled in and an attached throwable is not printed,
                // unlike a server's log.
                server.print("[" + record.getLevel() + "] [" + name + "] " + record.getMessage());
            }
        });
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public String getName() {
        return name;
    }

    public Server getServer() {
        return server;
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginCommand getCommand(String name) {
        // Any registered command is returned here, while Bukkit returns null for a command that
        // belongs to another plugin.
        return server.getPluginCommand(name);
    }

    /** Copies the config.yml inside the plugin to the data folder, unless one is there already. */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) {
            return;
        }
        try (InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            if (defaults == null) {
                throw new IllegalArgumentException("The embedded resource 'config.yml' cannot be found in " + name);
            }
            dataFolder.mkdirs();
            Files.copy(defaults, file.toPath());
        } catch (IOException failure) {
            throw new UncheckedIOException(failure);
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            try {
                // Only the data folder's file is read. Unlike Bukkit, the plugin's embedded
                // config.yml is not applied as defaults, so a missing key falls back to the
                // getter's own default.
                config = FileConfiguration.load(new File(dataFolder, "config.yml"));
            } catch (IOException failure) {
                logger.log(Level.SEVERE, "Cannot load config.yml: " + failure);
                config = new FileConfiguration();
            }
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException failure) {
            logger.log(Level.SEVERE, "Could not save config.yml: " + failure);
        }
    }
}

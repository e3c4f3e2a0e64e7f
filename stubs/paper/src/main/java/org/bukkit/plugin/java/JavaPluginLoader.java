package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's plugin loader: reads plugin.yml from the class path, builds the class its
 * main names, registers its commands and enables it, with its data folder under plugins/.
 */
public final class JavaPluginLoader {
    private JavaPluginLoader() {
    }

    public static JavaPlugin load(Server server, File pluginsFolder) throws IOException, ReflectiveOperationException {
        Map<String, Object> description;
        try (InputStream in = JavaPluginLoader.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IOException("No plugin.yml on the class path");
            }
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        // The main class comes from the class path, not a jar's own loader.
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"))
            .getDeclaredConstructor().newInstance();
        plugin.init(server, name, new File(pluginsFolder, name));
        if (description.get("commands") instanceof Map<?, ?> commands) {
            commands.keySet().forEach(command -> server.registerCommand(new PluginCommand(command.toString())));
        }
        server.print("[INFO] Enabling " + name + " " + description.get("version"));
        plugin.onEnable();
        return plugin;
    }
}

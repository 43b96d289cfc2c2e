// Stand-in of the Bukkit API: only what this plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	public static final Map<String, Object> DESCRIPTION = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
	private final String name = (String) DESCRIPTION.get("name");
	private final Logger logger = Logger.getLogger(name);
	private FileConfiguration config;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Logger getLogger() {
		return logger;
	}

	/**
	 * Bukkit also loads the jar's config.yml as defaults here; this stub only reads the file.
	 */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration(new File("plugins/" + name, "config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

/*
 * Reads MySQL settings from the plugin config, polls the database each second and runs every
 * stored command as the console. onEnable fills config defaults, builds the shared MysqlHandler,
 * creates the table, then schedules Loop; onDisable closes the connection.
 */
package me.nordetia.sqlc;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	// PLUGIN INFO
	private final String PLUGIN = "SQLCommands";
	private final String VERSION = "1.12.1";

	// MYSQL HANDLER
	public MysqlHandler SQL;

	public void onEnable() {
		getLogger().info(PLUGIN + " ENABLED - Version: " + VERSION);

		// READ CONFIG
		// DEFAULT CONFIGURATION
		this.getConfig().addDefault("DB_USERNAME", "root");
		this.getConfig().addDefault("DB_PASSWORD", "");
		this.getConfig().addDefault("DB_IPADRESS", "localhost");
		this.getConfig().addDefault("DB_PORTADRESS", "3306");
		this.getConfig().addDefault("DB_NAME", "serverdatabase");
		// Copying defaults and saving writes any missing keys into the config file, so the reads
		// below get these values when a key is absent.
		this.getConfig().options().copyDefaults(true);
		saveConfig();

		// READ CONFIGURATION
		String username = this.getConfig().getString("DB_USERNAME");
		String password = this.getConfig().getString("DB_PASSWORD");
		String ip = this.getConfig().getString("DB_IPADRESS");
		String port = this.getConfig().getString("DB_PORTADRESS");
		String name = this.getConfig().getString("DB_NAME");

		SQL = new MysqlHandler(username, password, ip, port, name);
		SQL.prepareDatabase();

		// Runs Loop on the server thread after 20 ticks and every 20 ticks after, one second each
		// at the normal tick rate.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			public void run() {
				Loop();
			}
		}, 20L, 20L);
	}

	public void onDisable() {
		getLogger().info(PLUGIN + " DISABLED - Version: " + VERSION);

		// DISCONNECT MYSQL
		SQL.disconnect();
	}

	public void Loop() {
		List<String> results = this.SQL.getCommands();

		if (results != null) {
			getLogger().info("Found a command!");
			for (String row : results) {
				getLogger().info("Executing: " + row);
				// Deleting comes before dispatch, so a command whose delete throws is not run and
				// is seen again on the next pass.
				if (SQL.deleteCommand(row)) {
					Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), row);
				}
			}
		}
	}
}

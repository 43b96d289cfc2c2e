// Stand-in of the Bukkit API: only what this plug-in calls.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server implements CommandSender {
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Logger logger = Logger.getLogger("Server");
	private boolean running = true;

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public CommandSender getConsoleSender() {
		return this;
	}

	public Logger getLogger() {
		return logger;
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		logger.info(commandLine);
		if (commandLine.equals("stop")) {
			running = false;
		}
		return true;
	}

	// Loads the plug-in that plugin.yml names, enables it and ticks every 50 ms until stop.
	public static void main(String[] args) throws Exception {
		Server server = Bukkit.getServer();
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) JavaPlugin.DESCRIPTION.get("main")).newInstance();
		plugin.onEnable();
		while (server.running) {
			Thread.sleep(50);
			server.scheduler.tick();
		}
		plugin.onDisable();
		System.exit(0);
	}
}

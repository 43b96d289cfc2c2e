/*
 * Drives the plug-in through the Bukkit stubs: it writes a config holding only the database
 * address, then filters the server logger, to which the stub server logs every dispatched command
 * line, so dispatched collects them in order. All tests share the static plug-in, its connection
 * and that list, and teardown checks that disabling closes the connection.
 */
package me.nordetia.sqlc;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.junit.*;
import org.yaml.snakeyaml.Yaml;

public class MainTest {
	static File config = new File("plugins/SQLCommands/config.yml");
	static Main main = new Main();
	static List<String> dispatched = new ArrayList<String>();

	@BeforeClass
	public static void enable() throws Exception {
		config.getParentFile().mkdirs();
		Files.write(config.toPath(), "DB_IPADRESS: 127.0.0.1\n".getBytes());
		// List.add always returns true, so the filter still lets each record be logged.
		Bukkit.getServer().getLogger().setFilter(record -> dispatched.add(record.getMessage()));
		main.onEnable();
	}

	@Test
	public void enableKeepsConfigAddsDefaultsAndMakesTable() throws Exception {
		Map<String, Object> values = new Yaml().load(new FileReader(config));
		assertEquals("127.0.0.1", values.get("DB_IPADRESS"));
		assertEquals(5, values.size());
		assertTrue(main.SQL.CONNECTION.getMetaData().getTables(null, null, "query", null).next());
	}

	@Test
	public void pollDispatchesEachRowOnceEveryTwentyTicks() throws Exception {
		main.SQL.CONNECTION.createStatement().execute("DELETE FROM query");
		queue("say a", "say b", "say a");
		// Only the twentieth tick runs the poll, which sends all three rows in insert order,
		// duplicate included, and empties the table.
		tick(19);
		assertEquals("[]", dispatched.toString());
		tick(1);
		assertEquals("[say a, say b, say a]", dispatched.toString());
		assertNull(main.SQL.getCommands());
		tick(20);
		assertEquals(3, dispatched.size());
		queue("say c");
		main.SQL.CONNECTION.close();
		// queue below uses CONNECTION again, so this tick has to leave the plug-in with an open
		// connection.
		tick(20);
		queue("say d");
		main.SQL.CONNECTION.setReadOnly(true);
		tick(20);
		main.SQL.CONNECTION.setReadOnly(false);
		tick(20);
		assertEquals("[say c, say d]", dispatched.subList(3, dispatched.size()).toString());
	}

	@AfterClass
	public static void disableClosesConnection() throws Exception {
		main.onDisable();
		assertTrue(main.SQL.CONNECTION.isClosed());
	}

	static void queue(String... commands) throws Exception {
		PreparedStatement stmt = main.SQL.CONNECTION.prepareStatement("INSERT INTO query(command) VALUES (?)");
		for (String command : commands) {
			stmt.setString(1, command);
			stmt.executeUpdate();
		}
	}

	static void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			Bukkit.getScheduler().tick();
		}
	}
}

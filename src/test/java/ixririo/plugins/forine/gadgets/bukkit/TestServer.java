package ixririo.plugins.forine.gadgets.bukkit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.function.Consumer;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;

/**
 * Boots the stand-in server in a new run folder, enables the sibling stand-ins and then ForineGadgets from
 * the test class path's plugin.yml, as the server does with a jar. Each test class runs in its own JVM
 * (surefire reuseForks=false), so one server a class. Console lines run on the test thread, the main thread.
 */
public final class TestServer {

	private static TestServer instance;

	public final CraftServer server;
	private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

	private TestServer(String configYml, Consumer<File> prepare) throws IOException {
		Path run = Files.createTempDirectory("forine-run");
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			try (java.util.stream.Stream<Path> files = Files.walk(run)) {
				files.sorted(java.util.Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
			} catch (IOException ignored) {
				// a left-over temporary folder is harmless
			}
		}));
		File data = new File(run.toFile(), "plugins/ForineGadgets");
		data.mkdirs();
		// Only the wing maps: a config.yml or lastMonth left there by a start must not reach the tests.
		File[] maps = new File("run/plugins/ForineGadgets").listFiles((dir, file) -> file.endsWith(".png"));
		if (maps != null)
			for (File map : maps)
				Files.copy(map.toPath(), new File(data, map.getName()).toPath());
		if (configYml != null)
			Files.write(new File(data, "config.yml").toPath(), configYml.getBytes(StandardCharsets.UTF_8));
		if (prepare != null)
			prepare.accept(data);

		PrintStream out = new PrintStream(new Tee(buffer, System.out), true, "UTF-8");
		server = new CraftServer(run.toFile(), out);
		server.loadPlugins();
		server.loadPluginFromClassLoader(TestServer.class.getClassLoader());
	}

	/** The server of this JVM, started with the bundled config.yml. */
	public static TestServer get() {
		return get(null);
	}

	/** The server of this JVM; the first call starts it with this config.yml text (null: the bundled one). */
	public static TestServer get(String configYml) {
		return get(configYml, null);
	}

	/** As get(configYml), and prepare is given the data folder (e.g. to put files there) before the start. */
	public static synchronized TestServer get(String configYml, Consumer<File> prepare) {
		if (instance == null) {
			try {
				instance = new TestServer(configYml, prepare);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return instance;
	}

	/** Runs console lines and returns what they printed. */
	public String run(String... lines) {
		int from = buffer.size();
		for (String line : lines)
			server.getConsole().execute(line);
		// from counts bytes, so the new bytes are decoded (a char index would be off after Cyrillic text).
		byte[] bytes = buffer.toByteArray();
		return new String(bytes, from, bytes.length - from, StandardCharsets.UTF_8);
	}

	/** A player name not used by an earlier run, so rows in the database start fresh. */
	public static String name(String base) {
		return base + Long.toString(System.nanoTime() % 1000000, 36);
	}

	/** One column of a player's row in the gadgets table, or null. */
	public static String column(String player, String column) {
		try (Connection con = connect(); PreparedStatement s = con.prepareStatement("SELECT `" + column + "` FROM `gadgets` WHERE `name`=?")) {
			s.setString(1, player);
			try (ResultSet set = s.executeQuery()) {
				return set.next() ? set.getString(1) : null;
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A new connection to the test database. */
	public static Connection connect() throws SQLException {
		return DriverManager.getConnection("jdbc:mariadb://localhost:3306/forine", "forine", "forine");
	}

	/** Runs one SQL update with parameters, e.g. to set up a player's row before a join. */
	public static void sql(String update, Object... params) {
		try (Connection con = connect(); PreparedStatement s = con.prepareStatement(update)) {
			for (int i = 0; i < params.length; i++)
				s.setObject(i + 1, params[i]);
			s.executeUpdate();
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The plug-in's data folder. */
	public File dataFolder() {
		return server.getPluginManager().getPlugin("ForineGadgets").getDataFolder();
	}

	private static final class Tee extends OutputStream {

		private final OutputStream a, b;

		Tee(OutputStream a, OutputStream b) {
			this.a = a;
			this.b = b;
		}

		@Override
		public synchronized void write(int c) throws IOException {
			a.write(c);
			b.write(c);
		}

		@Override
		public synchronized void write(byte[] bytes, int off, int len) throws IOException {
			a.write(bytes, off, len);
			b.write(bytes, off, len);
		}

	}

}

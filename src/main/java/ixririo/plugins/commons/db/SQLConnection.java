package ixririo.plugins.commons.db;

import java.sql.Connection;
import java.util.function.Supplier;

/**
 * A JDBC connection handed out by the SQL plug-in.
 */
public class SQLConnection {

	private final Connection connection;

	public SQLConnection(Connection connection) {
		this.connection = connection;
	}

	public Connection getConnection() {
		return connection;
	}

	/**
	 * The connection as a supplier, the form the player databases take.
	 */
	public Supplier<Connection> toWrappedConnection() {
		return this::getConnection;
	}

}

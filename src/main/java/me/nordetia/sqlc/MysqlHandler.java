/*
 * Holds one JDBC connection to a MySQL table named query used as a queue of command strings. The
 * constructor connects, prepareDatabase creates the table, getCommands reads it, deleteCommand
 * removes rows by text and disconnect closes. SQL errors are printed and become null or false
 * results.
 */
package me.nordetia.sqlc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MysqlHandler {
	public String USERNAME;
	public String PASSWORD;
	public String URL;
	public Connection CONNECTION;

	public MysqlHandler(String Username, String Password, String Ip, String Port, String Database) {
		this.USERNAME = Username;
		this.PASSWORD = Password;
		this.URL = "jdbc:mysql://" + Ip + ":" + Port + "/" + Database;

		try {
			Class.forName("java.sql.Driver");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			System.err.println("sql driver unavailable!");
			// Returning here skips the connection attempt, so CONNECTION stays null.
			return;
		}

		try {
			this.CONNECTION = DriverManager.getConnection(this.URL, this.USERNAME, this.PASSWORD);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void disconnect() {
		try {
			if ((this.CONNECTION != null) && (!this.CONNECTION.isClosed())) {
				this.CONNECTION.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void prepareDatabase() {
		String sql = "CREATE TABLE IF NOT EXISTS query(id INT NOT NULL AUTO_INCREMENT, command VARCHAR(255), PRIMARY KEY (id))";

		try {
			PreparedStatement stmt = this.CONNECTION.prepareStatement(sql);
			stmt.executeUpdate();
			stmt.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public List<String> getCommands() {
		String sql = "SELECT * FROM query";

		try {
			// Reconnects only when a connection object exists but is closed; a null connection is
			// not retried.
			if(this.CONNECTION != null && this.CONNECTION.isClosed()) {
				this.CONNECTION = DriverManager.getConnection(this.URL, this.USERNAME, this.PASSWORD);
			} 
			
			PreparedStatement stmt = this.CONNECTION.prepareStatement(sql);
			ResultSet results = stmt.executeQuery();
			List<String> rows = new ArrayList<String>();
			while (results.next()) {
				// Column 2 is command in the table layout from prepareDatabase.
				rows.add(results.getString(2));
			}
			stmt.close();
			// An empty table gives null, not an empty list, so callers test only for null.
			if (rows.isEmpty()) {
				return null;
			} else {
				return rows;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	public boolean deleteCommand(String Command) {
		// Matches on text, so one call removes every row with that command; true means no
		// exception, even when no row matched.
		String sql = "DELETE FROM `query` WHERE command=?";

		try {
			PreparedStatement stmt = this.CONNECTION.prepareStatement(sql);
			stmt.setString(1, Command);
			stmt.executeUpdate();
			stmt.close();
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
}

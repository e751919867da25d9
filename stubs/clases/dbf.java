/*
 * Stand-in for the legacy DBF data server client (clases.dbf), which is not to be had: it hands
 * the queries on to JDBC, here to the PostgreSQL database that stands in for the DBF server.
 */
package clases;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

public class dbf {

	private String url;
	private Connection conn;

	/**
	 * Keeps the JDBC URL and loads its driver; the connection opens on the first query.
	 */
	public void setConnection(String url) throws ClassNotFoundException {
		Class.forName("org.postgresql.Driver");
		this.url = url;
	}

	/**
	 * Returns a scroll-insensitive, read-only cursor over the query's rows.
	 */
	public ResultSet ExecuteQuery(String sql) throws SQLException {
		if (conn == null)
			conn = DriverManager.getConnection(url);
		return conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY)
				.executeQuery(sql);
	}

	public void Close() throws SQLException {
		if (conn != null)
			conn.close();
		conn = null;
	}
}

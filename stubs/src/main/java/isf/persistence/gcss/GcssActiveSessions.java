// Stand-in for the isf framework's GcssActiveSessions (no registry serves isf).
package isf.persistence.gcss;

import isf.persistence.GcgcCorruptedRegisterException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Table GCSS_ACTIVE_SESSIONS access class.
 */
public class GcssActiveSessions
{
	private String sessionId;

	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		this.sessionId = _rs.getString("SESSION_ID");
	}

	private static final String SQL_DELETE = "DELETE FROM GCSS_ACTIVE_SESSIONS WHERE SESSION_ID=?";

	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = _connection.prepareStatement(SQL_DELETE);
		try
		{
			ps.setString(1, sessionId);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows deleted in table GCSS_ACTIVE_SESSIONS");
		} finally
		{
			ps.close();
		}
		return true;
	}

	/**
	 * Find by criteria. _where and _sort are appended to the query as given.
	 */
	public static Vector<GcssActiveSessions> search(Connection _connection, String _where, String _sort) throws SQLException
	{
		Vector<GcssActiveSessions> rows = new Vector<GcssActiveSessions>();
		Statement st = _connection.createStatement();
		try
		{
			ResultSet rs = st.executeQuery(GcssSql.select("GCSS_ACTIVE_SESSIONS", _where, _sort));
			while (rs.next())
			{
				GcssActiveSessions row = new GcssActiveSessions();
				row.loadResultSet(rs);
				rows.addElement(row);
			}
			rs.close();
		} finally
		{
			st.close();
		}
		return rows;
	}
}

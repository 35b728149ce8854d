// Stand-in for the isf framework's activity register tables (no registry serves isf).
package isf.domain.gcwa;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Statements on GCWA_ACTIVITY_REGISTER and GCWA_ACTIVITY_ITEM; values go as parameters.
 */
final class GcwaStore
{
	private GcwaStore()
	{
	}

	static long nextId(Connection conn, String sequence) throws SQLException
	{
		PreparedStatement ps = conn.prepareStatement("SELECT " + sequence + ".NEXTVAL FROM DUAL");
		try
		{
			ResultSet rs = ps.executeQuery();
			rs.next();
			return rs.getLong(1);
		} finally
		{
			ps.close();
		}
	}

	static int execute(Connection conn, String sql, Object... values) throws SQLException
	{
		PreparedStatement ps = conn.prepareStatement(sql);
		try
		{
			for (int i = 0; i < values.length; i++)
			{
				if (values[i] == null)
					ps.setNull(i + 1, Types.VARCHAR);
				else
					ps.setObject(i + 1, values[i]);
			}
			return ps.executeUpdate();
		} finally
		{
			ps.close();
		}
	}
}

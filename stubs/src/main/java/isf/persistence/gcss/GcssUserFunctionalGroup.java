// Stand-in for the isf framework's GcssUserFunctionalGroup (no registry serves isf).
package isf.persistence.gcss;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Table GCSS_USER_FUNCTIONAL_GROUP access class.
 */
public class GcssUserFunctionalGroup
{
	private long userId;

	public long getUserId()
	{
		return userId;
	}

	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		this.userId = _rs.getLong("USER_ID");
	}

	/**
	 * Find by criteria. _where and _sort are appended to the query as given.
	 */
	public static Vector<GcssUserFunctionalGroup> search(Connection _connection, String _where, String _sort) throws SQLException
	{
		Vector<GcssUserFunctionalGroup> rows = new Vector<GcssUserFunctionalGroup>();
		Statement st = _connection.createStatement();
		try
		{
			ResultSet rs = st.executeQuery(GcssSql.select("GCSS_USER_FUNCTIONAL_GROUP", _where, _sort));
			while (rs.next())
			{
				GcssUserFunctionalGroup row = new GcssUserFunctionalGroup();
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

// Stand-in for the isf framework's GcssFunctionalGroup (no registry serves isf).
package isf.persistence.gcss;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Table GCSS_FUNCTIONAL_GROUP access class.
 */
public class GcssFunctionalGroup
{
	private long functionalGroupId;
	private String name;

	public long getFunctionalGroupId()
	{
		return functionalGroupId;
	}

	public String getName()
	{
		return name;
	}

	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		this.functionalGroupId = _rs.getLong("FUNCTIONAL_GROUP_ID");
		this.name = _rs.getString("NAME");
	}

	/**
	 * Find by criteria. _where and _sort are appended to the query as given.
	 */
	public static Vector<GcssFunctionalGroup> search(Connection _connection, String _where, String _sort) throws SQLException
	{
		Vector<GcssFunctionalGroup> rows = new Vector<GcssFunctionalGroup>();
		Statement st = _connection.createStatement();
		try
		{
			ResultSet rs = st.executeQuery(GcssSql.select("GCSS_FUNCTIONAL_GROUP", _where, _sort));
			while (rs.next())
			{
				GcssFunctionalGroup row = new GcssFunctionalGroup();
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

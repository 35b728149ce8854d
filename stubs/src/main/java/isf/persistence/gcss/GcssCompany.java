// Stand-in for the isf framework's GcssCompany (no registry serves isf).
package isf.persistence.gcss;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Table GCSS_COMPANY access class.
 */
public class GcssCompany
{
	private long companyId;
	private String name;

	public long getCompanyId()
	{
		return companyId;
	}

	public String getName()
	{
		return name;
	}

	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		this.companyId = _rs.getLong("COMPANY_ID");
		this.name = _rs.getString("NAME");
	}

	/**
	 * Find by criteria. _where and _sort are appended to the query as given.
	 */
	public static Vector<GcssCompany> search(Connection _connection, String _where, String _sort) throws SQLException
	{
		Vector<GcssCompany> rows = new Vector<GcssCompany>();
		Statement st = _connection.createStatement();
		try
		{
			ResultSet rs = st.executeQuery(GcssSql.select("GCSS_COMPANY", _where, _sort));
			while (rs.next())
			{
				GcssCompany row = new GcssCompany();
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

// Stand-in for the isf framework's GcssUserMenu (no registry serves isf).
package isf.persistence.gcss;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Table GCSS_USER_MENU access class.
 */
public class GcssUserMenu
{
	private String menu;

	public String getMenu()
	{
		return menu;
	}

	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		this.menu = _rs.getString("MENU");
	}

	/**
	 * Find by criteria. _where and _sort are appended to the query as given.
	 */
	public static Vector<GcssUserMenu> search(Connection _connection, String _where, String _sort) throws SQLException
	{
		Vector<GcssUserMenu> rows = new Vector<GcssUserMenu>();
		Statement st = _connection.createStatement();
		try
		{
			ResultSet rs = st.executeQuery(GcssSql.select("GCSS_USER_MENU", _where, _sort));
			while (rs.next())
			{
				GcssUserMenu row = new GcssUserMenu();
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

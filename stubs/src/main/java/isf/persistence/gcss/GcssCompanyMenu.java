// Stand-in for the isf framework's GcssCompanyMenu (no registry serves isf).
package isf.persistence.gcss;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Table GCSS_COMPANY_MENU access class.
 */
public class GcssCompanyMenu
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

	public static GcssCompanyMenu read(Connection _connection, Long _companyId) throws SQLException
	{
		return read(_connection, _companyId.longValue());
	}

	private static final String SQL_READ = "SELECT * FROM GCSS_COMPANY_MENU WHERE COMPANY_ID=?";

	/**
	 * @return the row, or null if there is none
	 */
	public static GcssCompanyMenu read(Connection _connection, long _id) throws SQLException
	{
		GcssCompanyMenu row = null;
		PreparedStatement ps = _connection.prepareStatement(SQL_READ);
		try
		{
			ps.setLong(1, _id);
			ResultSet rs = ps.executeQuery();
			if (rs.next())
			{
				row = new GcssCompanyMenu();
				row.loadResultSet(rs);
			}
			rs.close();
		} finally
		{
			ps.close();
		}
		return row;
	}
}

// Stand-in for the isf framework's GcssCompanyCustomization (no registry serves isf).
package isf.persistence.gcss;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Table GCSS_COMPANY_CUSTOMIZATION access class.
 */
public class GcssCompanyCustomization
{
	private String customization;

	public String getCustomization()
	{
		return customization;
	}

	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		this.customization = _rs.getString("CUSTOMIZATION");
	}

	private static final String SQL_READ = "SELECT * FROM GCSS_COMPANY_CUSTOMIZATION WHERE COMPANY_ID=?";

	/**
	 * @return the row, or null if there is none
	 */
	public static GcssCompanyCustomization read(Connection _connection, long _id) throws SQLException
	{
		GcssCompanyCustomization row = null;
		PreparedStatement ps = _connection.prepareStatement(SQL_READ);
		try
		{
			ps.setLong(1, _id);
			ResultSet rs = ps.executeQuery();
			if (rs.next())
			{
				row = new GcssCompanyCustomization();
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

// Stand-in for the isf framework's GcssAccessConfiguration (no registry serves isf).
package isf.persistence.gcss;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Table GCSS_ACCESS_CONFIGURATION access class.
 */
public class GcssAccessConfiguration
{
	private String configurationUrl;

	public String getConfigurationUrl()
	{
		return configurationUrl;
	}

	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		this.configurationUrl = _rs.getString("CONFIGURATION_URL");
	}

	private static final String SQL_READ = "SELECT * FROM GCSS_ACCESS_CONFIGURATION WHERE ID_ACCESS_CONFIGURATION=?";

	/**
	 * @return the row, or null if there is none
	 */
	public static GcssAccessConfiguration read(Connection _connection, long _id) throws SQLException
	{
		GcssAccessConfiguration row = null;
		PreparedStatement ps = _connection.prepareStatement(SQL_READ);
		try
		{
			ps.setLong(1, _id);
			ResultSet rs = ps.executeQuery();
			if (rs.next())
			{
				row = new GcssAccessConfiguration();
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

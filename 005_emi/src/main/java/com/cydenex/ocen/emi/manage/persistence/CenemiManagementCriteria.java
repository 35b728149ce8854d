package com.cydenex.ocen.emi.manage.persistence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CenemiManagementCriteria
{
	private static final String SQL_READ = "SELECT * FROM " +
										   "CENEMI_MANAGEMENT_CRITERIA " +
										   "WHERE " +
										   "ID_MANAGE_CRITERIA=?";

	private	long idManageCriteria;
	private boolean idManageCriteriaNull = true;

	private	String description;
	private boolean descriptionNull = true;

  /**
	 * Get the DESCRIPTION column value.
	 * @return The DESCRIPTION column value.
	 */
	public String getDescription()
	{
		if(description == null)
			return("");
		if(description.equals("null"))
			return("");
		return description;
	}

	/**
	 * Reads a row from the database representing this object and creates a new object from it.
	 * @param _connection The database connection to use.
	 * @param _idManageCriteria The key to use for selection.
	 * @return The object created, or null if no row matches the key.
	 * @throws SQLException If a problem occurs.
	 */
	public static CenemiManagementCriteria read(Connection _connection, long _idManageCriteria) throws SQLException
	{
		CenemiManagementCriteria refCenemiManagementCriteria = new CenemiManagementCriteria();
		PreparedStatement ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(1, _idManageCriteria);
		ResultSet rs = ps.executeQuery();
		if(rs.next())
			refCenemiManagementCriteria.loadResultSet(rs);
		else
			refCenemiManagementCriteria = null;
		ps.close();
		return refCenemiManagementCriteria;
	}

  /**
	 * Loads the columns of the current record of the provided ResultSet into the object.
	 * @param _rs The ResultSet to get the column values from.
	 * @throws SQLException If a problem occurs.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idManageCriteria = _rs.getLong("ID_MANAGE_CRITERIA");
		idManageCriteriaNull = _rs.wasNull();

		description = _rs.getString("DESCRIPTION");
		descriptionNull = _rs.wasNull();
	}
}

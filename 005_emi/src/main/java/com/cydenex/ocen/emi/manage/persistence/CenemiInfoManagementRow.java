package com.cydenex.ocen.emi.manage.persistence;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CenemiInfoManagementRow
{
	private	long idInfoManagRow;
	private boolean idInfoManagRowNull = true;

	private	long idMeasure;
	private boolean idMeasureNull = true;

  /**
	 * Get the ID_INFO_MANAG_ROW column value.
	 * @return The ID_INFO_MANAG_ROW column value.
	 */
	public long getIdInfoManagRow()
	{
		return idInfoManagRow;
	}

  /**
	 * Get the ID_MEASURE column value.
	 * @return The ID_MEASURE column value.
	 */
	public long getIdMeasure()
	{
		return idMeasure;
	}

  /**
	 * Loads the columns of the current record of the provided ResultSet into the object.
	 * @param _rs The ResultSet to get the column values from.
	 * @throws SQLException If a problem occurs.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idInfoManagRow = _rs.getLong("ID_INFO_MANAG_ROW");
		idInfoManagRowNull = _rs.wasNull();

		idMeasure = _rs.getLong("ID_MEASURE");
		idMeasureNull = _rs.wasNull();
	}

  /**
	 * Returns a vector of CenemiInfoManagementRow objects representing the rows that match the criteria.
	 * @param _connection The database connection to use.
	 * @param _where The where sentence with the selection criteria.
	 * @param _sort The sort sentence with the order to use.
	 * @return A vector of CenemiInfoManagementRow objects.
	 * @throws SQLException If a problem occurs.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM " + "CENEMI_INFO_MANAGEMENT_ROW" + " ";
		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if(_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenemiInfoManagementRows = new Vector();
		CenemiInfoManagementRow myCenemiInfoManagementRow;
		while(ls_rs.next())
		{
			myCenemiInfoManagementRow = new CenemiInfoManagementRow();
			myCenemiInfoManagementRow.loadResultSet(ls_rs);
			myCenemiInfoManagementRows.addElement(myCenemiInfoManagementRow);
		}
		ls_rs.close();
		myStatement.close();
		return (myCenemiInfoManagementRows);
	}
}

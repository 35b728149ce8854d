package com.cydenex.ocen.emi.manage.persistence;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CenemiMeasuresRecalc
{
	private	long idMeasuresRecalc;
	private boolean idMeasuresRecalcNull = true;

	private	long codMedida;
	private boolean codMedidaNull = true;

	private	long codType;
	private boolean codTypeNull = true;

	private	long codForDateIni;
	private boolean codForDateIniNull = true;

	private	long codForDateFin;
	private boolean codForDateFinNull = true;

  /**
	 * Get the COD_MEDIDA column value.
	 * @return The COD_MEDIDA column value.
	 */
	public long getCodMedida()
	{
		return codMedida;
	}

  /**
	 * Get the COD_FOR_DATE_INI column value.
	 * @return The COD_FOR_DATE_INI column value.
	 */
	public long getCodForDateIni()
	{
		return codForDateIni;
	}

  /**
	 * Returns if the column value is null.
	 */
	public boolean isNullCodForDateIni()
	{
		return codForDateIniNull;
	}

  /**
	 * Get the COD_FOR_DATE_FIN column value.
	 * @return The COD_FOR_DATE_FIN column value.
	 */
	public long getCodForDateFin()
	{
		return codForDateFin;
	}

  /**
	 * Returns if the column value is null.
	 */
	public boolean isNullCodForDateFin()
	{
		return codForDateFinNull;
	}

  /**
	 * Loads the columns of the current record of the provided ResultSet into the object.
	 * @param _rs The ResultSet to get the column values from.
	 * @throws SQLException If a problem occurs.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idMeasuresRecalc = _rs.getLong("ID_MEASURES_RECALC");
		idMeasuresRecalcNull = _rs.wasNull();

		codMedida = _rs.getLong("COD_MEDIDA");
		codMedidaNull = _rs.wasNull();

		codType = _rs.getLong("COD_TYPE");
		codTypeNull = _rs.wasNull();

		codForDateIni = _rs.getLong("COD_FOR_DATE_INI");
		codForDateIniNull = _rs.wasNull();

		codForDateFin = _rs.getLong("COD_FOR_DATE_FIN");
		codForDateFinNull = _rs.wasNull();
	}

  /**
	 * Returns a vector of CenemiMeasuresRecalc objects representing the rows that match the criteria.
	 * @param _connection The database connection to use.
	 * @param _where The where sentence with the selection criteria.
	 * @param _sort The sort sentence with the order to use.
	 * @return A vector of CenemiMeasuresRecalc objects.
	 * @throws SQLException If a problem occurs.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM " + "CENEMI_MEASURES_RECALC" + " ";
		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if(_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenemiMeasuresRecalcs = new Vector();
		CenemiMeasuresRecalc myCenemiMeasuresRecalc;
		while(ls_rs.next())
		{
			myCenemiMeasuresRecalc = new CenemiMeasuresRecalc();
			myCenemiMeasuresRecalc.loadResultSet(ls_rs);
			myCenemiMeasuresRecalcs.addElement(myCenemiMeasuresRecalc);
		}
		ls_rs.close();
		myStatement.close();
		return (myCenemiMeasuresRecalcs);
	}
}

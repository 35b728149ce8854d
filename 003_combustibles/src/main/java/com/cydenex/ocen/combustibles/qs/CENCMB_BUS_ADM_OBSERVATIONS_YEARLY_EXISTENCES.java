/*
 * Runs one parameterized SELECT over CENCMB_OBS_INFORMES and returns its ResultSet under the name
 * CENCMB_GET_ADM_OBSERVATIONS_YEARLY_EXISTENCES. A caller either calls init and then execute(), or
 * calls execute(method, args), which first closes any earlier statement. In both paths prepare
 * checks that there is one argument block, gets a connection and prepares the SQL; executeQuerys
 * then binds 19 values, runs the query and stores the result. The connection comes from the Pool
 * unless setConnection supplied one, and closeStatements hands a pooled connection back.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_BUS_ADM_OBSERVATIONS_YEARLY_EXISTENCES implements IExecutorMethod
{
	/**
	 * Holds the text of the last connection or close failure. It is reset on each open or close
	 * and becomes the message of the SQLException that is thrown.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	/**
	 * Once true, openConnections and closeConnections leave the Pool alone, so the caller owns the
	 * connection. Nothing resets it to false.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
			strMethodName = strMethod;
			vArguments = vArgumentValues;
	}

	public void setConnection(java.sql.Connection conn)
	{
		if (conn != null)
		{
			// Returns a connection already borrowed from the Pool before it is replaced. This
			// happens only on the first call, because afterwards bSetConnection is true.
			closeConnections();

			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// A single 0, which matches setMaxRows(0) in prepare, where 0 means no row limit.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQuery) throws NameNotFoundException
	{
		// Only this name is accepted; any other raises code 13. The ResultSet exists only after a
		// successful execute.
		if (strQuery.equals("CENCMB_GET_ADM_OBSERVATIONS_YEARLY_EXISTENCES"))
		{
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		}
		else
			throw new NameNotFoundException(13, strQuery);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		// The default is passed through as the result set type of prepareStatement.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseLocking) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseLocking);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException exc)
		{
			throw exc;
		}
		catch (SQLException exc)
		{
			throw new GcqsQuerySystemException(-1, exc.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentValues) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentValues, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentValues, int nBrowseLocking) throws GcqsQuerySystemException
	{
		try
		{
			// Releases the previous statement and any pooled connection before the new arguments
			// are applied. A close failure surfaces as code -1.
			closeStatements();
			strMethodName = strMethod;
		    vArguments = vArgumentValues;
			prepare(nBrowseLocking);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException exc)
		{
			throw exc;
		}
		catch (SQLException exc)
		{
			throw new GcqsQuerySystemException(-1, exc.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		strError = "";
		boolean bError = false;

		try
		{
			if (ps0 != null) ps0.close();
		}
		catch (SQLException exc)
		{
			strError += "Msg=" + exc.getMessage() + ", Error code=" + exc.getErrorCode() + ", State=" + exc.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		// closeConnections runs only when the statement closed without error. Otherwise the
		// SQLException carries the statement error text.
		if (! bError && closeConnections())
			return;
		throw new SQLException(strError);
	}

	private void prepare(int nBrowseLocking) throws SQLException, GcqsQuerySystemException
	{
		// One argument block per query; any other count gives code 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if (! openConnections())
			throw new SQLException(strError);

		// FECHA is the month zero-padded to two digits, a slash, then the year; month 3 gives
		// "03/" plus the year, and a null MES gives the year alone. Rows of the central TRANSITOS
		// are always excluded. Each "1=? OR col=?" pair skips its filter when the flag is 1. With
		// parameter 10 set to 1, the rows have a (year, month) between parameters 11–13 and 14–16:
		// for start month 11 of year Y and end month 2 of year Y+1, year Y needs MES>=11 and year
		// Y+1 needs MES<=2. With parameter 17 set to 0, parameters 18–19 give a year range.
		ps0 = conndbcencom.prepareStatement("SELECT " +
				"N_OBS_INFORMES , " +
				"OPTIMIST_LOCK , " +
				"COD_CENTRAL , " +
				"COD_TIPO_COMBUSTIBLE , " +
				"COD_SUBTIPO_COMBUSTIBLE ,  " +
				" N_COMBUSTIBLE , " +
				"CONCAT ( " +
				"DECODE ( " +
				"MES , NULL , '' , " +
				"CONCAT ( " +
				"DECODE ( " +
				"LENGTH ( " +
				"TO_CHAR ( MES ) ) , " +
				"1 , " +
				"CONCAT ( " +
				"'0' , " +
				"TO_CHAR ( MES ) ) , " +
				"TO_CHAR ( MES ) ) , " +
				"'/' ) ) , " +
				"TO_CHAR ( ANNO ) ) AS FECHA , " +
				"  OBSERVACIONES , " +
				"MES , " +
				"ANNO   " +
				"FROM CENCMB_OBS_INFORMES   " +
				"WHERE COD_INFORME = ? AND " +
				"   ( " +
				"1=? OR COD_CENTRAL=? " +
				") AND " +
				"   COD_CENTRAL<>'TRANSITOS' AND " +
				"   ( " +
				"1=? OR COD_TIPO_COMBUSTIBLE=? " +
				") AND " +
				"   ( " +
				"1=? OR COD_SUBTIPO_COMBUSTIBLE=? " +
				") AND " +
				"   ( " +
				"1=? OR N_COMBUSTIBLE=? " +
				") AND" +
				"\t    " +
				"(    " +
				"( " +
				"1=? AND NOT MES IS NULL AND (    " +
				"( " +
				"ANNO>? OR " +
				"( " +
				"ANNO=? AND MES>=? " +
				") " +
				") AND " +
				"   ( " +
				"ANNO<? OR " +
				"( " +
				"ANNO=? AND MES<=? " +
				") " +
				")    " +
				") " +
				") OR " +
				"   ( " +
				"0=? AND ANNO>=? AND ANNO<=? " +
				")    " +
				")" , nBrowseLocking, ResultSet.CONCUR_READ_ONLY);

		ps0.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = "";

		if (! bSetConnection)
		{
			try
			{
				// Borrows only when the caller has supplied no connection and none is held. A
				// failure is reported as false plus strError, which prepare turns into an
				// SQLException.
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_ADM_OBSERVATIONS_YEARLY_EXISTENCES");
			}
			catch (Exception excp)
		{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = "";

		if (! bSetConnection)
		{
			try
			{
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_BUS_ADM_OBSERVATIONS_YEARLY_EXISTENCES", conndbcencom);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing fails, so the next open borrows a new connection.
			conndbcencom = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector) vArguments.get(0);

			// The block must hold exactly 19 values, one per placeholder; otherwise code 1.
			if (vQueryArgument.size() != 19)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// Numeric arguments arrive as strings and are parsed through Double
			ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
			// Through Double, "7.0" binds as 7 and "7.9" is cut to 7. A non-numeric, null or
			// non-String value throws, and this maps below to code -2.
			ps0.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());
			// The only text parameter, compared with COD_CENTRAL.
			ps0.setString(3, (String) vQueryArgument.get(2));
			ps0.setLong(4, (new Double((String) vQueryArgument.get(3))).longValue());
			ps0.setLong(5, (new Double((String) vQueryArgument.get(4))).longValue());
			ps0.setLong(6, (new Double((String) vQueryArgument.get(5))).longValue());
			ps0.setLong(7, (new Double((String) vQueryArgument.get(6))).longValue());
			ps0.setLong(8, (new Double((String) vQueryArgument.get(7))).longValue());
			ps0.setLong(9, (new Double((String) vQueryArgument.get(8))).longValue());
			ps0.setLong(10, (new Double((String) vQueryArgument.get(9))).longValue());
			ps0.setLong(11, (new Double((String) vQueryArgument.get(10))).longValue());
			ps0.setLong(12, (new Double((String) vQueryArgument.get(11))).longValue());
			ps0.setLong(13, (new Double((String) vQueryArgument.get(12))).longValue());
			ps0.setLong(14, (new Double((String) vQueryArgument.get(13))).longValue());
			ps0.setLong(15, (new Double((String) vQueryArgument.get(14))).longValue());
			ps0.setLong(16, (new Double((String) vQueryArgument.get(15))).longValue());
			ps0.setLong(17, (new Double((String) vQueryArgument.get(16))).longValue());
			ps0.setLong(18, (new Double((String) vQueryArgument.get(17))).longValue());
			ps0.setLong(19, (new Double((String) vQueryArgument.get(18))).longValue());

	// The result is stored as a [name, ResultSet] pair inside a one-element Vector, the shape that
	// getResultSet reads. vResultSet is replaced only after the query succeeds.
	Vector vResultSetQuery = new Vector(2);
	vResultSetQuery.add(0, "CENCMB_GET_ADM_OBSERVATIONS_YEARLY_EXISTENCES");
	vResultSetQuery.add(1, ps0.executeQuery());
	vResultSetAux.add(0, vResultSetQuery);

	vResultSet = vResultSetAux;
	}
	catch (SQLException exc)
	{
		throw new GcqsQuerySystemException(-1, exc.toString());
	}
	catch (GcqsQuerySystemException exc)
	{
			// Rethrown as it is, so that code 1 is not rewrapped by the generic handler below as
			// -2.
			throw exc;
		}
		catch(Exception exc)
		{
			throw new GcqsQuerySystemException(-2, exc.toString());
		}
		return true;
	}
}

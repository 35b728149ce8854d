/*
 * Runs one parameterized query that lists ID_ACCION_MTO rows of CENMAN_EM_ACCION_MANTENIMIENTO
 * whose FEC_VENCIMIENTO is on or before a given date string. Arguments arrive through init
 * followed by execute(), or directly through execute(String, Vector). Either path runs prepare,
 * which checks the argument shape and opens a connection, and then executeQuerys, which binds the
 * date and stores the open ResultSet. The connection comes from the shared Pool under "dbcenman"
 * unless setConnection supplied one. Results stay readable only until closeStatements closes ps0.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_BATCH_AmListByFecVcto implements IExecutorMethod
{
	/**
	 * Error text for the SQLException thrown by prepare and closeStatements; openConnections and
	 * closeConnections reset it on every call.
	 */
	private String strError = null;

	//Datos recibidos
	private String strMethodName = null;
	private Vector vArguments = null;

	//Datos del resultado
	private Vector vResultSet = null;

	//Conexion
	private boolean bSetConnection = false;
	/**
	 * Closing this statement also closes the ResultSet it produced, so results must be read before
	 * closeStatements runs.
	 */
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public CENMAN_EM_BATCH_AmListByFecVcto() {}

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
		String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	/**
	 * A non-null connection first releases any pooled one, because bSetConnection is still false
	 * at that point. It then marks the instance as using a caller-owned connection, which
	 * openConnections and closeConnections leave untouched from then on. A null argument changes
	 * nothing.
	 */
	public void setConnection(Connection conn) {
		if(conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	} 

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName)
	throws NameNotFoundException
	{
		if (strQueryName.equals("CENMAN_BATCH_AM_LIST_BY_FEC_VCTO"))
		{
			// Returns element 1 of the [name, ResultSet] pair built by executeQuerys, so execute
			// must have succeeded before this is called.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		else
		{
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	public boolean execute()
	throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode)
	throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
	throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
	throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements()
	throws SQLException
	{
		strError = new String();

		boolean bError = false;

		try
		{
			if (ps0 != null) ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		finally
		{
			ps0 = null;
		}

		// Because of ||, the connection is released only when the statement closed without error.
		if ((bError) || (!closeConnections()))
		{
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode)
	throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is expected, one per query; any other count fails with code 6
		// before a connection is taken.
		if(vArguments.size() != 1)
		{
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if(!openConnections())
		{
			throw new SQLException(strError);
		}

		// The argument must be a 'YYYY-MM-DD' string for Oracle TO_DATE. nBrowseMode becomes the
		// JDBC result set type, and setMaxRows(0) leaves the row count unlimited.
		ps0 = conndbcenman.prepareStatement("SELECT ID_ACCION_MTO FROM CENMAN_EM_ACCION_MANTENIMIENTO   WHERE FEC_VENCIMIENTO <= TO_DATE ( ? , 'YYYY-MM-DD' )",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();
		if (!bSetConnection) {
			try
			{
				if ( conndbcenman == null){
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_BATCH_AmListByFecVcto");
				}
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

		strError = new String();
		if (!bSetConnection) {
			try
			{
				if ( conndbcenman != null){
					refPool.freeConnection("dbcenman","CENMAN_EM_BATCH_AmListByFecVcto",conndbcenman);
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}

		return bOk;
	}

	private boolean executeQuerys()
	throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = null;

			vQueryArgument = (Vector) vArguments.get(0);
			if(vQueryArgument.size() != 1)
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			ps0.setString(1, (String) vQueryArgument.get(0));

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_BATCH_AM_LIST_BY_FEC_VCTO");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}

/*
 * Runs one parameterized join that lists ID_ACCION_MTO and OPTIMIST_LOCK for rows of
 * CENMAN_EM_ACCION_MANTENIMIENTO with COD_ESTADO 'A' that fall due by a given date, and exposes
 * the open ResultSet through IExecutorMethod. Calling init and then execute(), or calling
 * execute(String, Vector), leads to prepare, which validates the single argument block and gets a
 * connection. Then executeQuerys binds the date and saves a [name, ResultSet] pair. setConnection
 * switches from the "dbcenman" pool connection to a caller-owned one that closeStatements leaves
 * open.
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

public class CENMAN_EM_BATCH_AmListGenCaso implements IExecutorMethod
{
	private String strError = null;

	//Datos recibidos
	private String strMethodName = null;
	private Vector vArguments = null;

	//Datos del resultado
	private Vector vResultSet = null;

	//Conexion
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	/**
	 * Kept across executions: openConnections reuses it while it is non-null, and closeConnections
	 * nulls it only when it came from the pool.
	 */
	private Connection conndbcenman = null;

	public CENMAN_EM_BATCH_AmListGenCaso() {}

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
		String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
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
		if (strQueryName.equals("CENMAN_BATCH_AM_LIST_GEN_CASO"))
		{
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

	/**
	 * Unlike the overload that takes a method name, this does not call closeStatements first.
	 */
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
			// Closing first returns a pooled connection, so prepare then takes a fresh one from
			// the pool.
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

		if ((bError) || (!closeConnections()))
		{
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode)
	throws SQLException, GcqsQuerySystemException
	{
		if(vArguments.size() != 1)
		{
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if(!openConnections())
		{
			throw new SQLException(strError);
		}

		// The query keeps rows where FEC_PROXIMA_GEN is on or before the bound 'YYYY-MM-DD' date,
		// NUM_TAREA is 0, COD_ESTADO is 'A', VAL_ACTUAL >= VAL_GEN and FLG_GEN_AUTO is 1. The
		// Oracle (+) makes CENMAN_EM_AC_MTO_COMPRENDIDAS an outer join, so actions with no match
		// there still appear with a null ID_ACCION_COMP. One ID_ACCION_MTO can come back on
		// several rows when it has several matching rows in the joined tables. Since NUM_TAREA is
		// always 0 here, the last sort key does not change the order.
		ps0 = conndbcenman.prepareStatement("SELECT CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO , CENMAN_EM_ACCION_MANTENIMIENTO.OPTIMIST_LOCK   FROM CENMAN_EM_ACCION_MANTENIMIENTO , CENMAN_EM_AC_MTO_GEN_CASO , CENMAN_EM_CONDICION_GEN ,   CENMAN_EM_AC_MTO_COMPRENDIDAS   WHERE CENMAN_EM_ACCION_MANTENIMIENTO.FEC_PROXIMA_GEN <= TO_DATE ( ? , 'YYYY-MM-DD' )   AND CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA=0   AND CENMAN_EM_AC_MTO_GEN_CASO.VAL_ACTUAL >= CENMAN_EM_AC_MTO_GEN_CASO.VAL_GEN   AND CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO='A'   AND CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO=CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO   AND CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO = 1   AND CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN = CENMAN_EM_ACCION_MANTENIMIENTO.ID_CONDIC_GEN   AND CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO   ORDER BY ID_ACCION_COMP ASC , CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO , CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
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
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_BATCH_AmListGenCaso");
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

	/**
	 * For a caller-owned connection nothing is released and the method returns true.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();
		if (!bSetConnection) {
			try
			{
				if ( conndbcenman != null){
					refPool.freeConnection("dbcenman","CENMAN_EM_BATCH_AmListGenCaso",conndbcenman);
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

			// A block that is not a Vector, or an argument that is not a String, throws
			// ClassCastException, which the last catch reports as code -2.
			vQueryArgument = (Vector) vArguments.get(0);
			if(vQueryArgument.size() != 1)
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			ps0.setString(1, (String) vQueryArgument.get(0));

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_BATCH_AM_LIST_GEN_CASO");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// vResultSet is replaced only after the query succeeds, so a failed execution keeps
			// the previous result visible to getResults.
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

/*
 * Fetches one incidence by its id, together with its element code and description and the
 * responsible user's name, and returns the read-only ResultSet under a fixed query name. init or
 * the parameterised execute stores one argument block. prepare gets a connection and prepares the
 * statement, and executeQuerys binds the id and runs it. The connection comes from the shared pool
 * unless setConnection supplied one. closeStatements closes the statement and returns any pooled
 * connection, and the parameterised execute calls it before each run.
 */
package com.cydenex.ocen.man.qs;

import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_RP_BUS_DET_ER_INCIDENCES implements isf.domain.gcqs.IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once setConnection has supplied a caller-owned connection, after which the pool is
	 * never used for it.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;

	private isf.db.Pool refPool = isf.db.Pool.getInstance ();
	private Connection conndbcenman = null;

	//Constructor
	public CENMAN_RP_BUS_DET_ER_INCIDENCES ()
	{
	}

	//Init function
	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	//SetConnection function
	public void setConnection (Connection conn)
	{
		if (conn != null)
		{
			// bSetConnection is still false here, so any pooled connection held before the switch
			// goes back to the pool.
			closeConnections ();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords ()
	{
		Vector vMaxNumberOfRecords = new Vector (1);
		// A single zero, matching setMaxRows(0) in prepare, where JDBC treats zero as no row
		// limit.
		vMaxNumberOfRecords.add (0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	//Getter function
	public ResultSet getResultSet (String strQueryName) throws isf.domain.gcqs.NameNotFoundException
	{
		if (strQueryName.equals ("CENMAN_RP_DET_ER_INCIDENCES_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new isf.domain.gcqs.NameNotFoundException (13, strQueryName);
	}

	public boolean execute () throws GcqsQuerySystemException
	{
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// No closeStatements call comes first here, so the arguments stored by init are used
			// with the current connection.
			prepare (nBrowseMode);
			return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException (-1, ex.toString());
		}
	}

	public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{

		try
		{
			// Closes the previous statement and returns a pooled connection so prepare starts
			// afresh; a failure surfaces as code -1.
			closeStatements ();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare (nBrowseMode);
			return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException (-1, ex.toString());
		}
	}

	public Vector getResults ()
	{
		return vResultSet;
	}

	public void closeStatements () throws SQLException
	{
		strError = new String ("");
		boolean bError = false;

		try
		{
			if (ps0 != null)
				ps0.close ();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}
		ps0 = null;

		// closeConnections resets strError, so it runs only when the statement closed cleanly,
		// keeping the close error text otherwise.
		if (!bError)
			if (closeConnections ())
				return;
		throw new SQLException (strError);
	}

	private void prepare (int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		// Exactly one argument block is expected because the class runs a single query.
		if (vArguments.size () != 1)
			throw new GcqsQuerySystemException (6,"Arguments blocks and number queries do not match");
		if (!openConnections ())
			throw new SQLException (strError);
		// Elements join by plain equality, so an incidence with no matching element row returns no
		// rows; the (+) Oracle outer join keeps it when no user matches, leaving RESPONSABLE null.
		ps0 = conndbcenman.prepareStatement ("SELECT   CENMAN_RP_INCIDENCIAS.ID_INCIDENCIA ,   CENMAN_RP_INCIDENCIAS.OPTIMIST_LOCK ,   CENMAN_RP_INCIDENCIAS.ID_ELEMENTO ,   CENMAN_RP_ELEMENTOS.COD_ELEMENTO ,   CENMAN_RP_ELEMENTOS.DES_ELEMENTO ,   CENMAN_RP_INCIDENCIAS.NUM_INCIDENCIA ,   CENMAN_RP_INCIDENCIAS.TIPO_INCIDENCIA ,   CENMAN_RP_INCIDENCIAS.FEC_INCIDENCIA ,   CENMAN_RP_INCIDENCIAS.FLG_INFORME_REV ,   CENMAN_RP_INCIDENCIAS.DES_INCIDENCIA ,   CENBDT_V_USUARIOS.DESCRIPCION AS RESPONSABLE    FROM   CENMAN_RP_INCIDENCIAS ,   CENMAN_RP_ELEMENTOS ,   CENBDT_V_USUARIOS   WHERE    ( CENMAN_RP_INCIDENCIAS.ID_INCIDENCIA=? ) AND    ( CENMAN_RP_INCIDENCIAS.ID_ELEMENTO=CENMAN_RP_ELEMENTOS.ID_ELEMENTO ) AND    ( CENMAN_RP_INCIDENCIAS.COD_RESPONSABLE=CENBDT_V_USUARIOS.CODIGO ( + ) )",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows (0);
	}

	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String ("");
		if (!bSetConnection)
		{
			try
			{
				// Reuses a held connection and takes one from the pool only when none is held;
				// errors go to strError and return false.
				if (conndbcenman == null)
					conndbcenman	= refPool.getConnection ("dbcenman","CENMAN_RP_BUS_DET_ER_INCIDENCES");
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage () + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String ("");
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman != null)
					refPool.freeConnection ("dbcenman","CENMAN_RP_BUS_DET_ER_INCIDENCES",conndbcenman);
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage () + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing fails, so the next open fetches a new connection.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys () throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector (1);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;
			vQueryArgument = (Vector) vArguments.get(0);
			// The single argument is the incidence id.
			if (vQueryArgument.size () != 1)
				throw new GcqsQuerySystemException (1,"Invalid number of arguments");
			// Parsed as Double and truncated to long, so "7.0" binds 7 and "7.9" also binds 7.
			ps0.setLong (1, new Double((String)vQueryArgument.get(0)).longValue ());
			vResultSetQuery = new Vector (2);
			vResultSetQuery.add (0, "CENMAN_RP_DET_ER_INCIDENCES_QUERY");
			vResultSetQuery.add (1, ps0.executeQuery ());
			vResultSetAux.add (0, vResultSetQuery);
			// Assigned only after the query runs, so a failed run leaves the previous results in
			// place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException (-1,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			// Cast and parse failures, such as a non-numeric id, come back as code -2, while SQL
			// errors use -1.
			throw new GcqsQuerySystemException (-2, ex.toString());
		}
	}
}

/*
 * Lists CENMAN_EM_ACCION_MANTENIMIENTO rows linked through CENMAN_EM_AC_MTO_PETICIONES to
 * CENMAN_EM_PETICIONES_GEN rows whose FEC_TRATADA is null, returning each action's ID_ACCION_MTO
 * and OPTIMIST_LOCK with the request's ID_PETICION and OPTIMIST_LOCK. The caller passes one empty
 * argument block. Each execute closes the previous statement, prepare opens or reuses a connection
 * and compiles the query, and executeQuerys stores the open ResultSet under the query name for
 * getResultSet. A connection given through setConnection is never returned to the pool here.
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

/**
  * Class CENMAN_EM_BATCH_AmListNonAutomaticGeneration
  */

/**
  * Description:					Retrieve all actions for which we have request generation but not processed
  **/
public class CENMAN_EM_BATCH_AmListNonAutomaticGeneration implements IExecutorMethod
{
	/** Error message */
	private String strError = null;
	/** Method name */
	private String strMethodName = null;
	/** Vector arguments */
	private Vector vArguments = null;
	/** Storage structure for query result */
	private Vector vResultSet = null;
	/** Connection set by user */
	private boolean bSetConnection = false;
	/** SQL sentence */
	private PreparedStatement ps = null;
	/** Connection pool */
	private Pool refPool = Pool.getInstance();
	/** Database connection */
	private Connection conndbcenman = null;

	/** initialize */
	public void init ( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		//Salva los parámetros unicamente
		strMethodName = strMethod;
		// The block is checked only later, by prepare and executeQuerys.
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored; otherwise any pool connection held is released, and the given
	 * one is kept as caller-owned.
	 */
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		// Definition of maximum number of records to retrieve
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		//Test the name of query
		// Query: CENMAN_BATCH_AM_LIST_NON_AUTOMATIC_GENERATION
		if (strQueryName.equals("CENMAN_BATCH_AM_LIST_NON_AUTOMATIC_GENERATION"))
		{
			// Works only after a successful execute; index 1 of the stored pair is the open
			// ResultSet.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else
		{
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Keeps the arguments from init. Closing first releases the previous statement, its ResultSet
	 * and any pool connection before prepare fetches again.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			//Cancela las sentencias anteriores abiertas
			closeStatements();

			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			//Cancela las sentencias anteriores abiertas
			closeStatements();

			// Assigned only after closeStatements succeeds, so a close failure leaves the previous
			// method name and arguments in place.
			strMethodName = strMethod;
			vArguments = vArgumentsParam;			

			//Prepara la ejecución
			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * ps is nulled even if its close fails; any failure is raised as one SQLException built from
	 * strError.
	 */
	public void closeStatements()	throws SQLException
	{
		strError = new String();
		boolean bError = false;

		//Close statement
		try
		{
			if (ps != null) ps.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps = null;

		//Close connections
		if (bError || !closeConnections())
		{
			throw new SQLException(strError);
		}
	}

	/**
	 * Needs exactly one argument block, and the query binds nothing. The (+) outer join keeps
	 * actions with no CENMAN_EM_AC_MTO_COMPRENDIDAS row, giving them a null ID_ACCION_COMP, which
	 * Oracle sorts last in ascending order. An action with several untreated requests appears once
	 * per request.
	 */
	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
		// Check number of arguments
		if ( vArguments.size() != 1 )
			throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );

		// Connect database
		if ( !openConnections() ) throw new SQLException( strError );

		// Build base of query sentence
		String sQuery = "SELECT CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO , " +
			"  CENMAN_EM_ACCION_MANTENIMIENTO.OPTIMIST_LOCK , " +
			"  CENMAN_EM_PETICIONES_GEN.ID_PETICION , " +
			"  CENMAN_EM_PETICIONES_GEN.OPTIMIST_LOCK " +
			"  FROM CENMAN_EM_ACCION_MANTENIMIENTO " +
			", CENMAN_EM_AC_MTO_PETICIONES " +
			", CENMAN_EM_PETICIONES_GEN " +
			",   CENMAN_EM_AC_MTO_COMPRENDIDAS " +
			"  WHERE CENMAN_EM_PETICIONES_GEN.FEC_TRATADA IS NULL " +
			"  AND CENMAN_EM_PETICIONES_GEN.ID_PETICION=CENMAN_EM_AC_MTO_PETICIONES.ID_PETICION " +
			"  AND CENMAN_EM_AC_MTO_PETICIONES.ID_ACCION_MTO=CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO " +
			"  AND CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO " +
			"  ORDER BY ID_ACCION_COMP ASC , CENMAN_EM_AC_MTO_PETICIONES.ID_PETICION";

		// Allocate prepared statement
		ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Under JDBC a limit of zero means no row limit.
		ps.setMaxRows(0);
	}

	/**
	 * Takes a pool connection only when none is held and none was supplied; a failure returns
	 * false with its message in strError.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman == null)
				{
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BATCH_AmListNonAutomaticGeneration");
				}
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Releases a pool-owned connection and clears it, so the next prepare fetches anew; a supplied
	 * connection is left untouched.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_BATCH_AmListNonAutomaticGeneration", conndbcenman);
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcenman = null;
		}

		return bOk;
	}

	/**
	 * The single block must be empty, because nothing is bound; a non-empty block fails with code
	 * 1 before the query runs.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;
			Vector vQueryArgument;

			// First query
			vQueryArgument = (Vector)vArguments.get(0);

			// Check number of fields
			if ( vQueryArgument.size() != 0 )
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );

			// Execute querys
			// Query: CENMAN_BATCH_AM_LIST_NON_AUTOMATIC_GENERATION
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_BATCH_AM_LIST_NON_AUTOMATIC_GENERATION");
			// The query runs here, and its ResultSet is stored open for getResultSet.
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Assign results
			vResultSet = vResultSetAux;
		}
		catch (java.sql.SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

		// Reached only when the query ran; on any failure vResultSet keeps its old value.
		return true;
	}
}

package com.cydenex.ocen.bdi.comun.qs;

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
 * Runs two read-only queries on the "dbcenbdi" pool, both keyed by one user id. Index 0 is
 * CENBDI_COMUN_CONSULTA_CONFIG_USU_GEN and index 1 is CENBDI_COMUN_CONSULTA_CONFIG_USU_BDI, in the
 * same order as the argument blocks.
 */
public class CENBDI_COMUN_CONSULTA_CONFIG_USU implements IExecutorMethod
{
	// Local private variables
	private	String			strError = null;
	private	String			strMethodName = null;
	private	Vector			vArguments = null;
	private	Vector			vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections leave conndbcenbdi to its owner. No code
	 * here sets it back to false.
	 */
	private boolean		bSetConnection = false;				// Controla si se solicita a este objeto liberar las conexiones en el
													// fichero fuente al finalizar la ejecución de la queries o
													// si viene de fuera (en combinación con ISFGenericQuerySystem)

	// Local and property statements
	private PreparedStatement		ps0	= null;
	private PreparedStatement		ps1	= null;

	// Pool object
	private	Pool			refPool = Pool.getInstance();

	// Connections objects
	private Connection				conndbcenbdi = null;


	/**
         * Method to init method parameters
         * @param	strMethod		Method name
         * @param	vArgumentValues	Vector with input argument values, the order of the vector elements is the followed in the array
	 * @param	lUserId		User identifier
	 * @param	strUserName		User name
	 * @param	lProfileId	User profile
	 * @param	strLanguage		User language
	 * @param	strCountry		User country
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		// Only the method name and argument blocks are kept. The user, profile and locale
		// parameters are not stored.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}


        /**
         * Method to set external connection objects
         * @param   conn		Connection to database
         */
        public void setConnection(Connection conn)
        {
                // A null connection is ignored and any pooled one stays in use. The pooled
                // connection is released before the flag turns true, because closeConnections
                // skips the release afterwards.
                if (conn != null){
		closeConnections();
                conndbcenbdi = conn;
                bSetConnection = true;
                }
        }


	/**
	 * Method to get max number of records per query (0=per default all)
	 * @decription	return 0 values per default
	 */
	public Vector getMaxNumberOfRecords()
	{
		// Holds one entry per query, in query order, and 0 means no row limit.
		Vector	vMaxNumberOfRecords = new Vector(2);

		vMaxNumberOfRecords.add(0, new Integer(0));

		vMaxNumberOfRecords.add(1, new Integer(0));

		return vMaxNumberOfRecords;
	}


	/**
	 * Method to get results from query
	 * @param	strQueryName	Query name to get results
	 * @return	Java.sql.ResultSet	Results
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// This is valid only after a successful execute. Before that vResultSet is null and this
		// throws NullPointerException.
		if (strQueryName.equals("CENBDI_COMUN_CONSULTA_CONFIG_USU_GEN"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENBDI_COMUN_CONSULTA_CONFIG_USU_BDI"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}


	/**
	 * Execute queries
	 * @return	true if execution ends OK
	 * @exception	GcqsQuerySystemException	in case of any error in this process
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
         * Execute queries
	 * @param	nBrowseMode	Tipo de resultset (ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE o ResultSet.TYPE_SCROLL_SENSITIVE).
	 * @return	true if execution ends OK
	 * @exception	GcqsQuerySystemException	in case of any error in this process
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try  
                {
                        prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}


	/**
         * Method to init and run methods
         * @param	strMethod		Method name
	 * @param	vArgumentsParam		Vector of vector with parameter values
	 * @returns	true if execution ends OK
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
         * Method to init and run methods
         * @param	strMethod		Method name
	 * @param	vArgumentsParam		Vector of vector with parameter values
	 * @param	nBrowseMode	Tipo de resultset (ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE o ResultSet.TYPE_SCROLL_SENSITIVE).
	 * @returns	true if execution ends OK
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try 
		{
			// Closing the statements also closes the previous result sets and returns a pooled
			// connection, which prepare takes again. A failure here aborts the run with code -1.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());  
		}
	}


	/**
         * Get result set from method executors execution
         * @returns	Vector with result on this way, vector index in vArguments (see init method):
	 * 				vector -> vector  ("query name", Java.sql.ResultSet)
	 */
	public Vector getResults()
	{
		return vResultSet;
	}


	/**
         * Close all statement objects
	 * @exception	SQLException	if any statement or the connection could not be closed
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		// Query ID: 0
		try
		{
			if (ps0 != null)
				ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// The reference is cleared even when close failed, so a later call does not try the same
		// statement again.
		ps0 = null;

		// Query ID: 1
		try
		{
			if (ps1 != null)
				ps1.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;

		// After a statement failure the || stops before closeConnections, so the message lists
		// only statement errors. Otherwise closeConnections rewrites strError, and its message is
		// thrown.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}


	/**
         * Method to prepare all statement objects
         * @param	nBrowseMode	Result set type
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Check "queries" and arguments blocks same size
		if (vArguments.size() != 2)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		// Connections check
		if (!openConnections())
			throw new SQLException(strError);

		// Prepare query 0 (CENBDI_COMUN_CONSULTA_CONFIG_USU_GEN)
		ps0 = conndbcenbdi.prepareStatement("SELECT USER_ID              AS USER_ID,                              OPTIMIST_LOCK AS OPTIMIST_LOCK,                            MODULO_INI       AS MODULO_INI,                            NIVEL_EXPANDIDO AS NIVEL_EXPANDIDO,                            TOOLBAR_STD AS TOOLBAR_STD,                  CARGA_MSG_ERROR_INI AS GET_ERRORS,                 PERFIL_ACTUAL AS PERFIL_ACTUAL      FROM CENBDT_CONFIG_USU                 WHERE USER_ID = ? AND                             USER_ID = USER_ID",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Each statement has a single placeholder, bound from the only value of its argument
		// block. 0 is the JDBC value for no row limit.
		ps0.setMaxRows(0);  // Unlimited

		// Prepare query 1 (CENBDI_COMUN_CONSULTA_CONFIG_USU_BDI)
		ps1 = conndbcenbdi.prepareStatement("SELECT USER_ID                  AS USER_ID,                     MODULO_BDI_INI    AS MODULO_BDI_INI,                       OPTIMIST_LOCK     AS OPTIMIST_LOCK,                     ELEMENTO_BDI_INI AS ELEMENTO_BDI_INI,                 FLAG_EMPRESA AS FLAG_EMPRESA          FROM CENBDT_CONFIG_USU_BDI          WHERE USER_ID               = ? AND                      USER_ID               = USER_ID AND                      MODULO_BDI_INI = MODULO_BDI_INI",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);  // Unlimited
	}


	/**
         * Connections to database
         * @return	true if connections are OK
         */
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		// DB connection
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_CONFIG_USU");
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
         * Close database connections
         * @return	true if connections are closed OK
         */
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		// DB connection
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_CONFIG_USU", conndbcenbdi);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The connection is dropped even when freeConnection fails, so the next open asks the
			// pool for a fresh one.
			conndbcenbdi = null;
		}

		return bOk;
	}


	/**
         * Execute all queries
	 * @return	true if executes OK
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		// Each argument must be a String holding a number, parsed as a double and truncated to
		// long, so "42.9" binds 42. A non-numeric or non-String value fails with code -2. A block
		// with other than one value fails with code 1.
		try
		{
			// Entries vector
			Vector	vQueryArgument = null;

			// Results
			Vector	vResultSetAux = new Vector(2);
			Vector	vResultSetQuery;

		// Query id=0
			// Get parameter values for the query and execute
			vQueryArgument = (Vector)vArguments.get(0);

			// Check correct number of arguments
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// Value1
			ps0.setLong((int)1, (new Double((String)vQueryArgument.get(0))).longValue());

			{
				vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENBDI_COMUN_CONSULTA_CONFIG_USU_GEN");
				vResultSetQuery.add(1, ps0.executeQuery());
				vResultSetAux.add(0, vResultSetQuery);
			}

		// Query id=1
			// Get parameter values for the query and execute
			vQueryArgument = (Vector)vArguments.get(1);

			// Check correct number of arguments
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// Value1
			ps1.setLong((int)1, (new Double((String)vQueryArgument.get(0))).longValue());

			{
				vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENBDI_COMUN_CONSULTA_CONFIG_USU_BDI");
				vResultSetQuery.add(1, ps1.executeQuery());
				vResultSetAux.add(1, vResultSetQuery);
			}

			// vResultSet is assigned only after both queries ran, so a failure leaves the previous
			// results in place.
			vResultSet = vResultSetAux;

			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			// This catch comes before the catch-all so the original error code is kept instead of
			// becoming -2.
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}

package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Runs one fixed query against the dbcenman schema. The argument vector must hold exactly one
 * block of three string values: the inventory id, then two status codes to exclude.
 */
public class CENMAN_INV_EQUIPMENTS_WORK_ORDER_ALARM_QUERY implements IExecutorMethod
{

//==============
// Private Data
//==============

	// Local Variables to control the query request
	private String strError = null;				// String to handle Error messages
	private String strMethodName = null;		// String to hold the current method name
	private java.util.Vector vArguments = null;	// Vector to hold all the argument values
	private java.util.Vector vResultSet = null;	// Vector to hold all the ResultSets

	// Control connection
	private boolean bSetConnection = false;		//	Control that indicates if a set connection was executed

	// Declaration of the statements required
	private java.sql.PreparedStatement ps0 = null;	// PreparedStatement that executes the query:
										// CENMAN_INV_EQUIPMENTS_WORK_ORDER_ALARM_QUERY

   private Pool	refPool = Pool.getInstance ();

	// Declaration of the connections required
	private java.sql.Connection conndbcenman = null;	// Connection for schema:
										// dbcenman

//================
// Public Methods
//================

	// Method to initialize the values of the Strategy Class
	public void init (String strMethod, Vector vArgumentValues,
						long lUserId, String strUserName, long lProfileId,
						String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	// Method implementation for setConnection
	public void setConnection (java.sql.Connection conn)
	{
		// The pooled connection is returned before the flag is set. If the flag were set first,
		// closeConnections would skip it. A null argument leaves the current connection in place.
		if (conn != null)
		{
			closeConnections ();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	// Method implementation for getMaxNumberOfRecords
	public java.util.Vector getMaxNumberOfRecords ()
	{
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector (1);
		// Zero matches setMaxRows(0), which JDBC treats as no row limit.
		vMaxNumberOfRecords.add(0, new Integer (0));
		return vMaxNumberOfRecords;
	}

	// Method implementation for getResultSet
	public java.sql.ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
		// This throws NullPointerException if no execute has succeeded yet. The name match is
		// exact and case-sensitive.
		if (strQueryName.equals ("CENMAN_INV_EQUIPMENTS_WORK_ORDER_ALARM_QUERY"))
			return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException (13L,
											strQueryName);
	}

	// Method implementation for the execute() method
	public boolean execute () throws GcqsQuerySystemException
	{
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	}

	// Method implementation for the execute(int) method
	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Preparing queries to execute
			prepare (nBrowseMode);
			return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (java.sql.SQLException ex)
		{
			throw new GcqsQuerySystemException (-1L,
												ex.toString());
		}
	}

	// Method implementation for the execute(String, Vector) method
	public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	// Method implementation for the execute(String, Vector, int) method
	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		// closeStatements also hands a pooled connection back, so prepare fetches a new one. A
		// connection passed through setConnection is kept.
		try
		{
			// Before to execute the query it is required to close all the
			// statements opened in order to release all the resources then a
			// new query might be executed
			closeStatements ();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// Preparing queries to execute
			prepare (nBrowseMode);
			return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (java.sql.SQLException ex)
		{
			throw new GcqsQuerySystemException (-1L,
												ex.toString());
		}
	}

	// Method implementation for getResults
	public java.util.Vector getResults ()
	{
		return vResultSet;
	}

	// Method used to close all Statements
	public void closeStatements () throws java.sql.SQLException
	{
		strError = new String ();
		boolean bError = false;
		try {if (ps0 != null) ps0.close ();}
		catch (java.sql.SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode ()
						+ ", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}
		ps0 = null;

		if (bError || !closeConnections ())
			throw new java.sql.SQLException (strError);
	}





//=================
// Private Methods
//=================

	private void prepare (int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException
	{
		// Check if the arguments passed matches the queries defined
		if (vArguments.size () != 1)
			throw new GcqsQuerySystemException (6L,
												"Arguments blocks and number queries do not match");

		// Open all connectios before to create the prepared statements
		if (!openConnections ()) throw new java.sql.SQLException (strError);

		// Oracle DATE arithmetic counts in days, so a FEC_PREV_FINAL_TS of the 10th with
		// DIAS_RETR_AMA 2 gives a FEC_PREV_AMA of the 12th, and the row qualifies once SYSDATE
		// reaches it. DECODE turns a null day count into 0 in the selected columns. The WHERE
		// clause adds DIAS_RETR_AMA directly, so a null there makes the sum null and the row is
		// not returned.
		ps0 = conndbcenman.prepareStatement ("SELECT   " +
				  "CENMAN_EM_ORDEN_TRABAJO.NUM_OT ,   " +
				  "CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO ,   " +
				  "CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS+DECODE ( DIAS_RETR_AMA , NULL , 0 , DIAS_RETR_AMA ) AS FEC_PREV_AMA ,   " +
				  "CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS+DECODE ( DIAS_RETR_ROJ , NULL , 0 , DIAS_RETR_ROJ ) AS FEC_PREV_ROJ   " +
				  "FROM   " +
				  "CENMAN_EM_ORDEN_TRABAJO ,   " +
				  "CENMAN_EM_OT_ELEMENTOS   " +
				  "WHERE   " +
				  "\t ( CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = ? ) AND   " +
				  "\t ( CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND   " +
				  "\t ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ? ) AND   " +
				  "\t ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ? ) AND   " +
				  "\t ( ( CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_AMA ) <= ( SELECT SYSDATE FROM DUAL ) )" 
			,nBrowseMode,ResultSet.CONCUR_READ_ONLY);

		ps0.setMaxRows (0);
	}

	private boolean openConnections ()
	{
		boolean bOk = true;
		strError = new String ();
		if (!bSetConnection)
			try
			{
				if (conndbcenman == null) conndbcenman = refPool.getConnection ("dbcenman","CENMAN_INV_EQUIPMENTS_WORK_ORDER_ALARM_QUERY");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage () + "\r\n";
				bOk = false;
			}

		return bOk;
	}

	private boolean closeConnections ()
	{
		boolean bOk = true;
		strError = new String ();

		if (!bSetConnection)
		{
			try
			{
				// The reference is cleared even when freeing fails, so this object never frees the
				// same connection twice.
				if (conndbcenman != null) refPool.freeConnection ("dbcenman","CENMAN_INV_EQUIPMENTS_WORK_ORDER_ALARM_QUERY", conndbcenman);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage () + "\r\n";
				bOk = false;
			}

			conndbcenman = null;
		}

		return bOk;
	}





	private boolean executeQuerys () throws GcqsQuerySystemException
	{
		try
		{
			// Results are collected locally and published only after the query runs, so a failure
			// keeps the previous vResultSet.
			java.util.Vector vResultSetAux = new java.util.Vector (1);
			Vector vQueryArgument = null;

			// Execute each query defined by the strategy, associate the
			// resultset obtained to the name of the query and set the results
			// into the vResultSet field

			// Query :: CENMAN_INV_EQUIPMENTS_WORK_ORDER_ALARM_QUERY
			vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size () != 3) throw new
				GcqsQuerySystemException (1L,
										  "Invalid number of arguments");
			// The id is parsed as a double and then truncated, so "12.9" binds as 12. A
			// non-numeric or null value surfaces as code -2 from the generic catch.
			ps0.setLong (1, (new Double ((String) vQueryArgument.get(0))).longValue ());
			ps0.setString (2, (String) vQueryArgument.get(1));
			ps0.setString (3, (String) vQueryArgument.get(2));
			// Each block is laid out as [query name, ResultSet], and getResultSet reads index 1.
			Vector vResultSetQuery = new java.util.Vector (2);
			vResultSetQuery.add (0, "CENMAN_INV_EQUIPMENTS_WORK_ORDER_ALARM_QUERY");
			vResultSetQuery.add (1, ps0.executeQuery ());
			vResultSetAux.add(0, vResultSetQuery);


			// Assign the resultset array (All the resultset executed) to vResultSet field
			vResultSet = vResultSetAux;

			return true;
		}
		catch (java.sql.SQLException sqlex)
		{
			throw new GcqsQuerySystemException (-1L,
												sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException (-2L,
												ex.toString());
		}
	}

}

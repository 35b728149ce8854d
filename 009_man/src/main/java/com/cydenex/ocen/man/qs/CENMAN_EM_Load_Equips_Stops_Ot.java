/*
 * Runs one read-only query that takes a caller-supplied list of element ids and returns, for each
 * element, its codes and names, its inventory entry and the name of its plant, then hands back the
 * open result set. A caller sets arguments through init or the three-argument execute, then calls
 * execute, then reads the result with getResultSet or getResults. prepare checks the arguments,
 * takes a connection and builds ps0 from the expanded IN list. executeQuerys then runs ps0 and
 * stores the result in vResultSet. The connection comes from the shared pool unless setConnection
 * supplied one, and bSetConnection keeps the pool handling away from a supplied connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_Load_Equips_Stops_Ot implements IExecutorMethod {

	/**
	 * Holds the text of the last open or close failure. Each open, close and closeStatements call
	 * rebuilds it, and it becomes the message of the SQLException thrown on failure.
	 */
	private String          strError                = null;

	private String          strMethodName           = null;
	/**
	 * Must be exactly one block (a Vector) holding exactly one String[] of element ids; prepare
	 * rejects any other shape.
	 */
	private Vector          vArguments              = null;
	/**
	 * Only executeQuerys sets this, as a one-entry Vector whose entry is the pair [query name,
	 * ResultSet]. It is null until a query has run.
	 */
	private Vector          vResultSet              = null;

	/**
	 * Becomes true once setConnection gets a connection. From then on openConnections and
	 * closeConnections leave that connection alone, so the caller owns its release.
	 */
	private boolean         bSetConnection           = false;
	
	private PreparedStatement ps0 = null;
	private Pool refPool    = Pool.getInstance ();
	private Connection conndbcenman = null;


	public CENMAN_EM_Load_Equips_Stops_Ot ()
	{}

	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
	 	this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}

	/**
	 * A null argument is ignored. Any pooled connection already held is freed first, so switching
	 * to the caller's connection does not keep a pool entry.
	 */
	public void setConnection (Connection conn)
	{
		 if ( conn != null )
		 {
			closeConnections ();

			this.conndbcenman = conn;
			bSetConnection = true;
		 }
	}

	/**
	 * Reports a single limit of 0, which matches the setMaxRows (0) call in prepare; in JDBC, 0
	 * means no row limit.
	 */
	public Vector getMaxNumberOfRecords ()
	{
		Vector vMaxNumberOfRecords = new Vector (1);
		
		vMaxNumberOfRecords.add (0, new Integer (0));
		
		return vMaxNumberOfRecords;
	}

	/**
	 * Works only after an execute has succeeded, because it reads vResultSet directly. Any other
	 * query name fails with code 13.
	 */
	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
		if ( strQueryName.equals ("CENMAN_EM_LOAD_EQUIPS_STOPS_OT_QUERY") )
		{
			return (ResultSet)((Vector)vResultSet.get (0)).get (1);
		}
		else
		{
			throw new NameNotFoundException (13L, strQueryName);
		}
	}

	public boolean execute () throws GcqsQuerySystemException
	{
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments given to init. An SQLException is reported as code -1, while the
	 * framework's own exceptions pass through unchanged.
	 */
	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare (nBrowseMode);
		
			return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException (-1L, ex.toString ());
		} 
	}

	public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes the previous statement and releases a pooled connection before swapping in the new
	 * method name and arguments. The prepare that follows therefore takes a fresh pool connection.
	 */
	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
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
			throw new GcqsQuerySystemException (-1L, ex.toString ());
		}
	}

	public Vector getResults ()
	{
		return vResultSet;
	}


	/**
	 * ps0 is set to null even when closing it fails, and the connection is still released. A
	 * failure in either step ends in an SQLException.
	 */
	public void closeStatements () throws SQLException
	{
		strError = new String ();
		boolean bError = false;

		try
		{
			if ( ps0 != null )
			{
				ps0.close ();
			}
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}

		ps0 = null;

		if ( bError || !closeConnections () )
		{
			throw new SQLException (strError);
		}
	}

   private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Fails with code 6 when the block count is not one, since this method has a single query.
        if ( vArguments.size () != 1 )
        {
		throw new GcqsQuerySystemException (6L, "Arguments blocks and number queries do not match");
	}

	if ( !openConnections () )
	{
		throw new SQLException (strError);
	}

	Vector vQueryArgument = null;
	vQueryArgument = (Vector)vArguments.get (0);

	// Fails with code 1 when the block does not hold exactly one value.
	if ( vQueryArgument.size () != 1 )
	{
	        throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
	}

	boolean bArrayExpected = false;

      try
        {
      PatternTemplateSQL ptSQL0 = new PatternTemplateSQL("SELECT   " 
	+ "( SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL  " 
	+ "  FROM CENMAN_INV_ELEMENTOS , CENBDE_V_ELEMENTOS  " 
	+ "  WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA AND  " 
	+ "  CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = E.ID_SECUENCIAL_ELEMENTOS ) AS PLANTA ,  " 
	+ " E.ID_SECUENCIAL_ELEMENTOS,  " 
	+ " E.COD_FUNCIONAL,  " 
	+ " E.NOM_FUNCIONAL,  " 
	+ " I.ID_SECUENCIAL_INVENTARIO,  " 
	+ " I.COD_INVENTARIO,  " 
	+ " I.NOM_INVENTARIO  " 
	+ " FROM  " 
	+ " CENBDE_V_ELEMENTOS E,  " 
	+ " CENBDE_V_INVENTARIO I  " 
	+ " WHERE  " 
	+ " (E.ID_SECUENCIAL_ELEMENTOS IN (? ) )  " 
	+ " AND (E.ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO)");

        // From here on, a ClassCastException means the single value was not a String[], and the
        // catch below reports it as code 11.
        bArrayExpected = true;

	// An empty array would give an empty IN list, so it is refused with code 19 before any
	// statement is built.
	if ( (( 
		(String[])vQueryArgument.get (0))).length == 0 )
	{
		throw new GcqsQuerySystemException (19L, "Empty arrays not allowed");
	}

	// The IN list is expanded from the array argument
	ptSQL0.setArgumentArray (0, (
		(String[])vQueryArgument.get (0)), 1);


        try
        {
		// nBrowseMode becomes the result set type. executeQuerys sets no parameters on ps0, so the
		// text from getCompleteForm runs as it stands.
		ps0 = conndbcenman.prepareStatement (ptSQL0.getCompleteForm (), nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps0.setMaxRows (0);
	}
	catch (NotEnoughArgumentsException neaex)
	{
		// A template that still lacks arguments surfaces as an SQLException, which execute reports
		// as code -1.
		throw new SQLException (neaex.toString ());
	}

	}
	catch (ClassCastException ex)
	{
		throw new GcqsQuerySystemException (bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
	}
    }

	private boolean openConnections ()
	{
		boolean bOk = true;

		strError = new String ();

		if ( !bSetConnection )
		{
			try
			{
				if ( conndbcenman == null )
				{
					// A connection is taken only when none is held, so repeated runs without
					// closeStatements reuse the same one.
					conndbcenman = refPool.getConnection ("dbcenman", "CENMAN_EM_Load_Equips_Stops_Ot");
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage () + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections ()
	{
		boolean bOk = true;
		
		strError = new String ();

		if ( !bSetConnection )
		{
			try
			{
				if ( conndbcenman != null )
				{
					refPool.freeConnection ("dbcenman", "CENMAN_EM_Load_Equips_Stops_Ot", conndbcenman);
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage () + "\r\n";
				bOk = false;
			}

			// The field is cleared even if freeing failed, so the next openConnections asks the
			// pool for a new connection.
			conndbcenman = null;
		}

		return bOk;
	}
	
	/**
	 * Builds the result in a local Vector and assigns vResultSet only after executeQuery returns,
	 * so a failed run leaves the previous result in place. SQL errors become code -1 and anything
	 * else becomes code -2.
	 */
	private boolean executeQuerys () throws GcqsQuerySystemException
	{
		try
		{
			// It contains the name and the result set of each query in the method
			Vector vResultSetAux = new Vector (1);
			Vector vResultSetQuery = null;

			// There will be one result set for the query
			vResultSetQuery = new Vector (2);

			// Assigning the query name
			vResultSetQuery.add (0, "CENMAN_EM_LOAD_EQUIPS_STOPS_OT_QUERY");

			// Obtaining the result set
			vResultSetQuery.add (1, ps0.executeQuery ());
			
			// Storing the query result in the output parameter 
			vResultSetAux.add (0, vResultSetQuery);

		
			// Storing the query result in the output parameter 
			vResultSet = vResultSetAux;

			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException (-1L, sqlex.toString ());
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException (-2L, ex.toString ());
		}
	}

}

/*
 * Loads the descargo rows of one work order, each with its code, description, id and order id, and
 * hands back the open result set under the name CENMAN_EM_GET_DESCARGOS_BY_OT. Arguments come from
 * init or the three-argument execute. prepare takes a connection and compiles ps0, and
 * executeQuerys then checks and binds the order id, runs ps0 and stores the result for
 * getResultSet and getResults. The connection comes from the shared pool unless setConnection
 * supplied one, and bSetConnection keeps the pool handling away from a supplied connection.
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

public class CENMAN_EM_METHOD_GET_DESCARGOS_BY_OT implements IExecutorMethod {

	private String          strError                = null;

	private String          strMethodName           = null;
	/**
	 * Must be exactly one block holding exactly one String with the order id.
	 */
	private Vector          vArguments              = null;
	/**
	 * Only executeQuerys sets this, as a one-entry Vector holding [query name, ResultSet]. It is
	 * null until a query has run.
	 */
	private Vector          vResultSet              = null;

	private boolean         bSetConnection           = false;
	
	private PreparedStatement ps0 = null;
	private Pool refPool    = Pool.getInstance ();
	private Connection conndbcenman = null;


	public CENMAN_EM_METHOD_GET_DESCARGOS_BY_OT ()
	{}

	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
	 	this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}

	/**
	 * A null argument is ignored. Any pooled connection already held is freed before the caller's
	 * connection takes its place.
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

	public Vector getMaxNumberOfRecords ()
	{
		Vector vMaxNumberOfRecords = new Vector (1);
		
		vMaxNumberOfRecords.add (0, new Integer (0));
		
		return vMaxNumberOfRecords;
	}

	/**
	 * The accepted name differs from the class name, so callers must pass exactly this string, and
	 * only after a successful execute. Any other name fails with code 13.
	 */
	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
		if ( strQueryName.equals ("CENMAN_EM_GET_DESCARGOS_BY_OT") )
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
	 * Closes the previous statement and releases a pooled connection before the new arguments are
	 * stored, so prepare starts on a fresh pool connection.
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
	 * ps0 is nulled even when its close fails, and the connection is still released. Either
	 * failure raises an SQLException.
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
        // Fails with code 6 unless there is exactly one argument block.
        if ( vArguments.size () != 1 )
        {
		throw new GcqsQuerySystemException (6L, "Arguments blocks and number queries do not match");
	}

	if ( !openConnections () )
	{
		throw new SQLException (strError);
	}

	// The query has no ORDER BY, so row order is up to the database. The single placeholder is the
	// order id, which executeQuerys binds.
	ps0 = conndbcenman.prepareStatement ("SELECT des.COD_DESCARGO cod_descargo,  " 
		+ "  des.DES_DESCARGO des_descargo,  " 
		+ "  des.ID_DESCARGO id_descargo,  " 
		+ "  des.ID_OT id_ot " 
		+ "  FROM CENMAN_EM_OT_DESCARGOS des " 
		+ "  WHERE des.ID_OT = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        ps0.setMaxRows (0);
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
					// A pool connection is requested only when none is held.
					conndbcenman = refPool.getConnection ("dbcenman", "CENMAN_EM_METHOD_GET_DESCARGOS_BY_OT");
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
					refPool.freeConnection ("dbcenman", "CENMAN_EM_METHOD_GET_DESCARGOS_BY_OT", conndbcenman);
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage () + "\r\n";
				bOk = false;
			}

			// The field is cleared even if freeing failed, so the next open takes a new pool
			// connection.
			conndbcenman = null;
		}

		return bOk;
	}
	
	/**
	 * The id text is parsed as a double and truncated, so "7" and "7.5" both bind 7. Unparsable
	 * text or a value that is not a String becomes code -2, SQL errors become code -1, and
	 * vResultSet changes only after executeQuery succeeds.
	 */
	private boolean executeQuerys () throws GcqsQuerySystemException
	{
		try
		{
			// It contains the name and the result set of each query in the method
			Vector vResultSetAux = new Vector (1);
			Vector vResultSetQuery = null;

			// Accessing the first query
			Vector vQueryArgument = null;
			vQueryArgument = (Vector)vArguments.get (0);

		    // Fails with code 1 when the block holds other than one value. ps0 is already prepared
		    // at this point.
		    if ( vQueryArgument.size () != 1 )
		    {
		        throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
		    }

			// The order id arrives as a numeric string
			ps0.setLong (1, new Double ((
				(String)vQueryArgument.get (0))).longValue ());

			// There will be one result set for the query
			vResultSetQuery = new Vector (2);

			// Assigning the query name
			vResultSetQuery.add (0, "CENMAN_EM_GET_DESCARGOS_BY_OT");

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
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException (-2L, ex.toString ());
		}
	}

}

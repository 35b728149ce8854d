/*
 * Loads the elements attached to one work order, each with its inventory entry, its plant name and
 * its optional stop record. Rows are ordered by the order's element sequence and then by
 * functional code. Arguments are set by init or the three-argument execute. prepare takes a
 * connection and compiles ps0, and executeQuerys then checks and binds the single order id, runs
 * ps0 and stores the result for getResultSet and getResults. The connection comes from the shared
 * pool unless setConnection supplied one, and bSetConnection keeps the pool handling from
 * releasing a supplied connection.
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

public class CENMAN_EM_Load_Modifity_Stops_Ot implements IExecutorMethod {

	private String          strError                = null;

	private String          strMethodName           = null;
	/**
	 * Must be exactly one block holding exactly one String with the order id. prepare checks only
	 * the block count, and executeQuerys checks the rest.
	 */
	private Vector          vArguments              = null;
	/**
	 * Only executeQuerys sets this, as a one-entry Vector holding the pair [query name,
	 * ResultSet]. It is null until a query has run.
	 */
	private Vector          vResultSet              = null;

	/**
	 * Becomes true once setConnection gets a connection. Pool acquire and release are then
	 * skipped, and the caller keeps ownership of that connection.
	 */
	private boolean         bSetConnection           = false;
	
	private PreparedStatement ps0 = null;
	private Pool refPool    = Pool.getInstance ();
	private Connection conndbcenman = null;


	public CENMAN_EM_Load_Modifity_Stops_Ot ()
	{}

	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
	 	this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}

	/**
	 * A null argument is ignored. Any pooled connection already held is returned to the pool
	 * before the caller's connection replaces it.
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
	 * Works only after an execute has succeeded, because it reads vResultSet directly. Any other
	 * query name fails with code 13.
	 */
	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
		if ( strQueryName.equals ("CENMAN_EM_LOAD_MODIFITY_STOPS_OT_QUERY") )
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
	 * Closes the previous statement and releases a pooled connection before the new arguments
	 * replace the old ones. The next prepare therefore starts on a fresh pool connection.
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
	 * ps0 is nulled even if closing it fails, and the connection is still released. A failure in
	 * either step raises an SQLException.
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
        // Fails with code 6 unless there is exactly one argument block, since this method runs one
        // query.
        if ( vArguments.size () != 1 )
        {
		throw new GcqsQuerySystemException (6L, "Arguments blocks and number queries do not match");
	}

	if ( !openConnections () )
	{
		throw new SQLException (strError);
	}

	// The (+) outer join keeps elements that have no stop. Their stop columns come back null and
	// DECODE gives them FLG_PARADA 0, while an element with a stop gets 1. The single placeholder
	// is the order id, which executeQuerys binds.
	ps0 = conndbcenman.prepareStatement ("SELECT  " 
		+ " OT_EL.ID_ELEMENTO,  " 
		+ " OT_EL.OPTIMIST_LOCK AS OPTIMIST_LOCK_ELEMENTO,  " 
		+ " OT_EL.ID_SECUENCIAL_ELEMENTOS,  " 
		+ " ( SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL  " 
		+ "  FROM CENMAN_INV_ELEMENTOS , CENBDE_V_ELEMENTOS  " 
		+ "  WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA AND  " 
		+ "  CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OT_EL.ID_SECUENCIAL_ELEMENTOS ) AS PLANTA ,  " 
		+ " E.COD_FUNCIONAL,  " 
		+ " E.NOM_FUNCIONAL,  " 
		+ " I.ID_SECUENCIAL_INVENTARIO,  " 
		+ " I.COD_INVENTARIO,  " 
		+ " I.NOM_INVENTARIO,  " 
		+ " OT_PAR.ID_PARADA,  " 
		+ " (DECODE(OT_PAR.ID_PARADA, NULL, 0, 1)) AS FLG_PARADA,  " 
		+ " OT_PAR.OPTIMIST_LOCK AS OPTIMIST_LOCK_PARADA,  " 
		+ " OT_PAR.FEC_PARADA_INICIO_TS,  " 
		+ " OT_PAR.FEC_PARADA_FIN_TS,  " 
		+ " OT_PAR.HRS_PARADA  " 
		+ " FROM  "
		+ " CENMAN_EM_ORDEN_TRABAJO OT,  " 
		+ " CENMAN_EM_OT_ELEMENTOS OT_EL,  " 
		+ " CENMAN_EM_OT_PARADAS OT_PAR,  " 
		+ " CENBDE_V_ELEMENTOS E,  " 
		+ " CENBDE_V_INVENTARIO I  " 
		+ " WHERE  " 
		+ " OT.ID_OT = ?  " 
		+ " AND OT.ID_OT = OT_EL.ID_OT  " 
		+ " AND OT_EL.ID_PARADA = OT_PAR.ID_PARADA (+)  " 
		+ " AND E.ID_SECUENCIAL_ELEMENTOS = OT_EL.ID_SECUENCIAL_ELEMENTOS  " 
		+ " AND I.ID_SECUENCIAL_INVENTARIO = OT_EL.ID_SECUENCIAL_INVENTARIO  " 
		+ " ORDER BY OT_EL.NUM_ORDEN, E.COD_FUNCIONAL", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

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
					// A pool connection is requested only when none is held, so back-to-back runs
					// without closeStatements reuse it.
					conndbcenman = refPool.getConnection ("dbcenman", "CENMAN_EM_Load_Modifity_Stops_Ot");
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
					refPool.freeConnection ("dbcenman", "CENMAN_EM_Load_Modifity_Stops_Ot", conndbcenman);
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage () + "\r\n";
				bOk = false;
			}

			// The field is cleared even when freeing fails, so the next open asks the pool for a
			// new connection.
			conndbcenman = null;
		}

		return bOk;
	}
	
	/**
	 * The id text is parsed as a double and then truncated, so "42" binds 42 and "42.9" binds 42.
	 * Text that does not parse, or a value that is not a String, is reported as code -2. SQL
	 * errors become code -1, and the framework's own exceptions pass through unchanged. vResultSet
	 * is replaced only after executeQuery returns.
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

		    // This check runs after prepare, so ps0 is already compiled when it fails with code 1.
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
			vResultSetQuery.add (0, "CENMAN_EM_LOAD_MODIFITY_STOPS_OT_QUERY");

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

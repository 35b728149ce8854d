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

public class CENCMB_GET_COMB_CONTRACT_PRICE_SP_BY_QUOTAS
	implements 	IExecutorMethod
{


	private		String			strError			= null;					// Error message
	private 	String 			strMethodName 		= null;
	private 	Vector 			vArguments 			= null;
	private 	Vector 			vResultSet 			= null;
	private 	boolean			bSetConnection 		= false;
	// Queries
	private		PreparedStatement   ps					= null;	// QueryDefinition:CENCMB_GET_COMB_CONTRACT_PRICE_SP_BY_QUOTAS_QUERY Basic query
	// Pool and connections
	private		Pool				refPool      		= Pool.getInstance();	// pool associated
	private		Connection  		conndbcencom        = null;

	public CENCMB_GET_COMB_CONTRACT_PRICE_SP_BY_QUOTAS()
	{
	}


	/**
	 * Stores the method name and the argument blocks.
	 * @param strMethod
	 * @param vArgumentValues
	 * @param lUserId
	 * @param strUserName
	 * @param lProfileId
	 * @param strLanguage
	 * @param strCountry
	 */
	public void init(String strMethod,
	                 Vector vArgumentValues,
	                 long lUserId,
	                 String strUserName,
	                 long lProfileId,
	                 String strLanguage,
	                 String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Sets de connection for all the queries
	 * @param conn The Connection
	 */

	public void setConnection(Connection conn)
	{
		// The pooled connection is released before the flag is set, because once bSetConnection is
		// true openConnections and closeConnections never touch the pool. The caller owns this
		// connection from here on.
		if (conn != null)
		{
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Get the max number of records to be returned for every query
	 *
	 * @return A Vector containing the max number of records per query.
	 * If there is no limit a 0 Integer value will be included.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector (1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Before any successful execute vResultSet is still null, and this throws
	 * NullPointerException.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Get the ResultSet For this QueryName
		if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_PRICE_SP_BY_QUOTAS_QUERY"))
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13,strQueryName);
	}

	/**
	 * Executes the query with a forward-only result set
	 * @return boolean
	 */
	public boolean execute()
		throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * @param  nBrowseMode <code>int</code> result set type of the query
	 * @return boolean
	 */
	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
    		prepare(nBrowseMode);
    	}
    	catch (GcqsQuerySystemException ex)
		{
    		// Query-system errors such as code 6 pass through unchanged; only SQL errors are
    		// wrapped, with code -1.
    		throw ex;
    	}
    	catch (SQLException ex)
		{
    		throw new GcqsQuerySystemException(-1L,ex.toString());
    	}
		return executeQuerys();
	}


	/**
	 * @param  strMethod The method name
	 * @param  vArgumentsParam A Vector containing the Arguments
	 * @return boolean
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Closes the prepared statements and the connection, prepares again
	 * and executes with these parameters
	 * @param  strMethod The method name
	 * @param  vArgumentsParam A Vector containing the Arguments
	 * @param  nBrowseMode <code>int</code> result set type of the query
	 * @return boolean
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			// Closing releases a pooled connection, and prepare then fetches one again; a
			// connection given through setConnection stays open.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
		return executeQuerys();
	}


	/**
	 * Returns back the resultset Vector (QueryName, ResultSets)
	 * @return A Vector containing all the ResultSets of the method
	 */
	public Vector getResults()
	{
		return  vResultSet; // holds one (QueryName, ResultSet) pair per query
	}

	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		// Close  PreparedStatement and ResultSets
		try
		{
			if (ps != null)
				ps.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		// Cleared even when close failed. In the check below, || short-circuits: after a statement
		// error closeConnections is not reached, so strError keeps that message instead of being
		// reset.
		ps = null;

		// Close Connections
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

    /**
     * Prepares the statement, ready to be executed.
     *
     */
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
	    // Check arguments and querys number
       	if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

        // Needs exactly one argument block, because there is one query. A pool failure surfaces as
        // an SQLException carrying the pool message.
        if (!openConnections())
			throw new SQLException(strError);

		// The Oracle outer join (+) keeps every delivery detail of the contract even when it has
		// no price row. For such rows nvl sets the price id and lock to 0, the dates fall back to
		// the detail's own range, and COD_FORMULA falls back to ID_PLANTILLA. Sorting by the
		// FEC_DESDE alias uses the resolved date.
		ps = conndbcencom.prepareStatement(
			"SELECT "+
			"   nvl(CENCMB_CONT_COMB_PRECIOS.N_CONT_COMB_PRECIOS, 0) as N_CONT_COMB_PRECIOS, "+
			"   CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB, "+
			"   decode (CENCMB_CONT_COMB_PRECIOS.FEC_DESDE, NULL, CENCMB_CONT_ENT_DETALLE.FEC_DESDE, CENCMB_CONT_COMB_PRECIOS.FEC_DESDE) as FEC_DESDE, "+
			"   decode (CENCMB_CONT_COMB_PRECIOS.FEC_HASTA, NULL, CENCMB_CONT_ENT_DETALLE.FEC_HASTA, CENCMB_CONT_COMB_PRECIOS.FEC_HASTA) as FEC_HASTA, "+
			"   CENCMB_CONT_COMB_PRECIOS.VALOR, "+
			"   DECODE (CENCMB_CONT_COMB_PRECIOS.COD_FORMULA, NULL, "+
			"   CENCMB_CONT_COMB_PRECIOS.ID_PLANTILLA, "+
			"   CENCMB_CONT_COMB_PRECIOS.COD_FORMULA) AS COD_FORMULA, "+
			"   nvl(CENCMB_CONT_COMB_PRECIOS.OPTIMIST_LOCK, 0) as OPTIMIST_LOCK, "+
			"   CENCMB_CONT_COMB_PRECIOS.PREC_FIJO, "+
			"   CENCMB_CONT_ENT_DETALLE.N_CONT_ENT_DETALLE, "+
			"   CENCMB_CONT_ENTREGAS.COD_DISTRIB_ENT, "+
			"   1 as VALIDA "+
			"  FROM "+
			"   CENCMB_CONTRATOS, "+
			"   CENCMB_CONTRATOS_COMB, "+
			"   CENCMB_CONT_ENTREGAS, "+
			"   CENCMB_CONT_ENT_DETALLE, "+
			"   CENCMB_CONT_COMB_PRECIOS "+
			"  WHERE "+
			"   CENCMB_CONTRATOS.N_CONTRATOS = ? "+

			"   AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS "+
			"   AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB "+
			"   AND CENCMB_CONT_ENTREGAS.N_CONT_ENTREGAS = CENCMB_CONT_ENT_DETALLE.N_CONT_ENTREGAS "+
			"   AND CENCMB_CONT_COMB_PRECIOS.N_CONT_ENT_DETALLE (+) = CENCMB_CONT_ENT_DETALLE.N_CONT_ENT_DETALLE "+
			"  ORDER BY N_CONTRATOS_COMB, FEC_DESDE", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit, which matches the 0 reported by getMaxNumberOfRecords.
		ps.setMaxRows(0);
	}


	/**
	 * Open the Jdbc Connection
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			//Open the connection
			try
			{
				// A connection already held is reused; the pool is asked only when none is held.
				if (conndbcencom == null)
				     conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_COMB_CONTRACT_PRICE_SP_BY_QUOTAS");
			}
			catch (Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Release the Jdbc Connection
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		// Release the connection
		if (!bSetConnection)
		{
			try
			{
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_GET_COMB_CONTRACT_PRICE_SP_BY_QUOTAS", conndbcencom);
			}
			catch (Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next openConnections asks the pool for a new
			// one.
			conndbcencom = null;
		}
		return bOk;
	}

    /**
     * Method that creates the resulset and set the variables to be returned
     * to the caller of the method
     *
     */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		Vector vResultSetAux = new Vector(1);
		try
		{
			// Set the arguments
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Exactly one value is required, for the contract number placeholder; any other count
			// is error 1.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// The single argument arrives as a String and is parsed as a double, then truncated.
			// So "1234" and "1234.0" both bind 1234, and "12.9" binds 12. A value that is not
			// numeric, or not a String, ends as error -2.
			ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			// Create the resulset, add it to the vector and create the returned vector
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_COMB_CONTRACT_PRICE_SP_BY_QUOTAS_QUERY");
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Replaced only after the query has run, so a failed call leaves the previous results
			// in place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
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
	}

}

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

public class CENCMB_GET_CONCEPTS_SEND_CENCOR
	implements 	IExecutorMethod
{


	private		String			strError			= null;					// Error message
	private 	String 			strMethodName 		= null;
	private 	Vector 			vArguments 			= null;
	private 	Vector 			vResultSet 			= null;
	private 	boolean			bSetConnection 		= false;
	// Queries
	private		PreparedStatement   ps					= null;	// QueryDefinition:CENCMB_GET_CONCEPTS_SEND_CENCOR_QUERY Devolver los valores de los conceptos que deben ser enviados a CENCOR
	// Pool and connections
	private		Pool				refPool      		= Pool.getInstance();	// pool associated
	private		Connection  		conndbcencom        = null;

	public CENCMB_GET_CONCEPTS_SEND_CENCOR()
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
		// The pool connection is freed before the flag is set. Once bSetConnection is true, the
		// pool is never used again and the caller owns and closes the connection.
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
	 * Before any successful execute vResultSet is null, so this throws NullPointerException.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Get the ResultSet For this QueryName
		if (strQueryName.equals("CENCMB_GET_CONCEPTS_SEND_CENCOR_QUERY"))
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
    		// Codes such as 6 from the argument check reach the caller unchanged; SQL errors
    		// become code -1.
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
			// This releases a pooled connection, and prepare then takes one again; a
			// caller-supplied connection stays open.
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
		// error closeConnections does not run, so its reset of strError cannot erase that message.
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

        if (!openConnections())
			throw new SQLException(strError);

		// Inner join: only concepts flagged SEND_CENCOR = 1 that have at least one CENCOR value
		// row appear. There is one row per value, ordered by value date.
		ps = conndbcencom.prepareStatement("select " +
		"conceptos.NOM_CONCEPTO , " +
		"conceptos_cencor.FEC_CONCEPTO , " +
		"conceptos_cencor.VALOR , " +
		"conceptos.N_MONEDA_1 , " +
		"   conceptos.COD_UNIDAD , " +
		"conceptos.COD_PERIODICIDAD , " +
		"conceptos.COD_TIPO_CONCEPTO , " +
		"   conceptos.COD_TIPO_INFORMACION , " +
		"conceptos_cencor.N_MERC_VALORES_CENCOR , " +
		"conceptos_cencor.OPTIMIST_LOCK " +
		"  from " +
		"CENCMB_CONCEPTOS conceptos , " +
		"CENCMB_MERC_VALORES_CENCOR conceptos_cencor " +
		"  where conceptos.N_CONCEPTO = conceptos_cencor.N_CONCEPTO and conceptos.SEND_CENCOR = 1 " +
		"  order by conceptos_cencor.FEC_CONCEPTO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit, matching getMaxNumberOfRecords.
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
				// An already-held connection is reused rather than fetched again.
				if (conndbcencom == null)
				     conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_CONCEPTS_SEND_CENCOR");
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
					refPool.freeConnection("dbcencom", "CENCMB_GET_CONCEPTS_SEND_CENCOR", conndbcencom);
			}
			catch (Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Nulled even if freeing failed, so the next open asks the pool afresh.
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
			// Check the arguments
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The query binds nothing, so the argument block must be empty; any value is error 1.
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// Create the resulset, add it to the vector and create the returned vector
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_CONCEPTS_SEND_CENCOR_QUERY");
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Only a successful run replaces the results, so a failure leaves the earlier ones
			// readable.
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

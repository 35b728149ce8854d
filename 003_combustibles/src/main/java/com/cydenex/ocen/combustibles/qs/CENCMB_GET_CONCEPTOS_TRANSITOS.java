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

public class CENCMB_GET_CONCEPTOS_TRANSITOS
	implements 	IExecutorMethod
{


	private		String			strError			= null;					// Error message
	private 	String 			strMethodName 		= null;
	private 	Vector 			vArguments 			= null;
	private 	Vector 			vResultSet 			= null;
	private 	boolean			bSetConnection 		= false;
	private		String			strLanguageUser     = null;
	// Queries
	private		PreparedStatement   ps					= null;	// QueryDefinition:CENCMB_GET_CONCEPTOS_TRANSITOS_QRY Obtiene el listado de Conceptos que forman parte del modulo de Transitos
	// Pool and connections
	private		Pool				refPool      		= Pool.getInstance();	// pool associated
	private		Connection  		conndbcencom        = null;

	public CENCMB_GET_CONCEPTOS_TRANSITOS()
	{
	}


	/**
	 * Stores the method name, the user language and the argument blocks.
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
		 // Upper-cased once here, so every substitution uses the same form; a null language throws
		 // NullPointerException.
		 strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * Sets de connection for all the queries
	 * @param conn The Connection
	 */

	public void setConnection(Connection conn)
	{
		// Any pooled connection is released while the flag is still false. After that the caller
		// owns the connection, and this object never returns it to the pool.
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
	 * Throws NullPointerException if no execute has succeeded yet, since vResultSet is still null.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Get the ResultSet For this QueryName
		if (strQueryName.equals("CENCMB_GET_CONCEPTOS_TRANSITOS_QRY"))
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
			// This releases a pooled connection and the statement, which also closes the previous
			// result set; prepare then opens a new one.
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
		// Cleared even when close failed. Because || short-circuits, a statement error skips
		// closeConnections and strError keeps that message.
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

		// SELECT * returns columns in table-definition order, so any caller reading by position
		// depends on that layout.
		String sQuery = 
			"SELECT "+
			"    * "+
			"  FROM "+
			"    CENCMB_CONCEPTOS_TRANSITOS "+
			"  ORDER BY ORDEN";
		
		   	    	    	    			   	// Substitution must happen before prepareStatement,
		   	    	    	    			   	// since the SQL text of a prepared statement is
		   	    	    	    			   	// fixed once it is prepared.
		   	    	    	    			   	sQuery = CENCMB_GET_CONCEPTOS_TRANSITOS.replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
		ps = conndbcencom.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		    	ps.setMaxRows(0);
	}

	/**
	 * Replaces every occurrence of aOldPattern, scanning left to right without overlap.
	 * ("A_LAN_i18N_B", "LAN_i18N", "ES") gives "A_ES_B", and ("aaa", "aa", "b") gives "ba". With
	 * no match the input comes back unchanged.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
	     // An empty pattern would match at the same index on every pass and the loop would never
	     // end, so the input is returned as it is.
	     if (aOldPattern.equals("")) {
	       return aInput;
	     }
	     StringBuffer result = new StringBuffer();
	     int startIdx = 0;
	     int idxOld = 0;
	     while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
	       result.append( aInput.substring(startIdx, idxOld) ); 
	       result.append( aNewPattern );

	       startIdx = idxOld + aOldPattern.length();
	     }
	     result.append( aInput.substring(startIdx) );
	     return result.toString();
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
				// The pool is asked only when no connection is held.
				if (conndbcencom == null)
				     conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_CONCEPTOS_TRANSITOS");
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
					refPool.freeConnection("dbcencom", "CENCMB_GET_CONCEPTOS_TRANSITOS", conndbcencom);
			}
			catch (Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Nulled even if freeing failed, so the next open fetches a new connection.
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
			// The query has no placeholders, so the argument block must be empty; any value is
			// error 1.
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// Create the resulset, add it to the vector and create the returned vector
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_CONCEPTOS_TRANSITOS_QRY");
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Assigned only on success, so a failed call keeps the earlier results.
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

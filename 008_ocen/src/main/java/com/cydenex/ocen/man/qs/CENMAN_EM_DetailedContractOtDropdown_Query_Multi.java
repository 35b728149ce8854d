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
 * Runs one fixed query on dbcenman for a String array of ID_OT values and exposes its ResultSet
 * under the name CENMAN_EM_DETAILED_CONTRACT_OT_QUERY_MULTI.
 */
public class CENMAN_EM_DetailedContractOtDropdown_Query_Multi implements IExecutorMethod
{
	 /**
	 Variable to gather messages for every error found.
	 */
	private String strError			 				= null;
	
	/**
	 Name of the method called.
	 */
	private String strMethodName		 			= null;
	
	/**
	 Vector to gather the parameters of the method called.
	 */
	private Vector vArguments			 			= null;
	
	/**
	 Vector with result sets.
	 */
	private Vector vResultSet			 			= null;

	/**
	 Boolean to determine if the connection was set from outside.
	 */
	private boolean bSetConnection		 			= false;

	/**
	 String to store the language selected by the user.
	 */
	private String strLanguageUser		 			= null;

	/** Statement of the inner query */
	private PreparedStatement ps		    		= null;
	
	/**
	 GcqsQuerySystem pool instance singleton.
	 */
	private Pool refPool			 				= Pool.getInstance();
	
		 /**
	 * Connection used to access to database dbcenman
	 */
	private Connection conndbcenman 				= null;


	/**
	 Initialize the method with its name, its arguments and the language of the user.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName    = strMethod;
		
		// Uppercased once for the language replacement in prepare; a null language throws
		// NullPointerException.
		strLanguageUser  = strLanguage.toUpperCase();
		
		vArguments  	 = vArgumentValues;
	}
	
	/**
	 Establish the connection to database.
	 @param conn the connection passed as parameter.
	 */	
	 public void setConnection(Connection conn)
	 {
		 // A null connection is ignored, so the current connection and its ownership stay as they
		 // were.
		 if(conn!=null)
		 {
			 // Returns any pooled connection before it is overwritten. This must run while
			 // bSetConnection is still false, because afterwards closeConnections does nothing.
			 closeConnections();
		    
		     conndbcenman = conn;
		     // From now on the caller owns the connection and it is never returned to the pool.
		     bSetConnection = true;
		 }
	}
	
	/**
	 Provide the maximum number of records for every query.
	 @return vMaxNumberOfRecords a vector with the maximum number of records for every query.
	 A zero means that there are no restrictions for the query.
	 */
	 public Vector getMaxNumberOfRecords()
	 {
	 	Vector vMaxNumberOfRecords = new Vector(1);
		
	 	// One entry for the single query; 0 matches the setMaxRows(0) in prepare.
	 	vMaxNumberOfRecords.add(0, new Integer(0));
	 	
		
		return vMaxNumberOfRecords;
	}
	
	/**
	 Provide the result set of the query
	 @param strQueryName name of the query
	 @return the result set of the query
	 @throws NameNotFoundException if the query name is unknown
	 */
	public java.sql.ResultSet getResultSet(String strQueryName)throws NameNotFoundException
	{
		/* To identify the query, obtain the  queryID */
		if(strQueryName.equals("CENMAN_EM_DETAILED_CONTRACT_OT_QUERY_MULTI"))
		{
			// Index 0 holds the only query's pair and index 1 of that pair is the ResultSet.
			Vector vResultSetQuery = (Vector)vResultSet.get(0);
			return (ResultSet)vResultSetQuery.get(1);
		}
		else
		{		
			throw new NameNotFoundException(13, strQueryName );
		}
	}

	/**
	 Perform the call of execute ( default scrollable forward-only ) and store the result
	 into the internal Vector.
	 @return true if the query was executed
	 @throws GcqsQuerySystemException if the query fails.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
		
	/**
	 Perform the call of execute paramaterized and store the result into the internal Vector.
	 @param  nBrowseMode
	 @return true if the query was executed
	 @throws GcqsQuerySystemException if the query fails.
	 */
	public boolean execute(int nBrowseMode)
	throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		}
	}


	public boolean execute(String strMethod, Vector vArgumentsParam)
	throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}



	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
	throws GcqsQuerySystemException
	{
		try
		{
			// Closing the statement also closes any ResultSet taken from it and releases a pooled
			// connection; prepare takes one again.
			closeStatements();
			/* The arguments are bound into the statement while preparing it */
			strMethodName    = strMethod;
			// prepare reads vArguments to build the bind markers and to bind them, so the new
			// arguments must be stored before it runs.
			vArguments       = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		}
	}

	/**
	 Provide the results data.
	 @return a vector whose only element is another vector with
	 	[0] = QueryID
	 	[1] = ResultSet
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
		Close the statement and release the connection.
		@throws  SQLException
	*/
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
	    	if(ps!=null)
	    		ps.close();
		}
		catch(SQLException sqlex)
		{
		    strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		    bError = true;
		}

		ps 		= null;
		// If closing the statement failed, closeConnections is skipped by the short-circuit. When
		// closeConnections fails, only its message remains in strError.
		if(bError || !closeConnections() )
			throw new SQLException(strError);
	}

	/**
		Prepare the statements.
		@throws SQLException;
		@throws GcqsQuerySystemException;
		*/
	private void prepare(int nBrowseMode)throws SQLException, GcqsQuerySystemException
	{
		/* Check the size of general argument data */
		if(vArguments.size()!=1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		
		/* Get the connections */
		if(!openConnections())
			throw new SQLException(strError);
		
		// The Oracle (+) outer joins keep each selected ID_OT row even without a matching pedido,
		// price table or contractor, and those columns then come back null. The text "ID_OT IN (?
		// )" is expanded below and must stay exactly as written.
		String sQuery = "SELECT DISTINCT" +
						"   CENMAN_EM_ORDEN_TRABAJO.ID_OT," +
						"   CENBDT_V_CONTRATA_EMPRESA.CODIGO AS COD_CONTRATISTA ," +
						"   CENMAN_PEDIDO.ID_PEDIDO ," +
						"   CENMAN_PEDIDO.COD_PEDIDO ," +
						"   CENMAN_PEDIDO.DES_PEDIDO ," +
						"   CENMAN_CUADRO_PRECIOS.ID_CUADRO ," +
						"   CENMAN_CUADRO_PRECIOS.DES_CUADRO ," +
						"   CENMAN_CUADRO_PRECIOS.COD_CUADRO ," +
						"   '' as DESCRIPCION" +
						"   FROM" +
						"   CENMAN_EM_ORDEN_TRABAJO ," +
						"   CENMAN_PEDIDO ," +
						"   CENMAN_CUADRO_PRECIOS ," +
						"   CENBDT_V_CONTRATA_EMPRESA" +
						"   WHERE" +
						"    CENMAN_EM_ORDEN_TRABAJO.ID_OT IN (? ) AND" +
						"    CENMAN_PEDIDO.ID_PEDIDO ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO AND" +
						"    ( CENMAN_CUADRO_PRECIOS.ID_CUADRO ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_CUADRO ) AND" +
						"    ( CENBDT_V_CONTRATA_EMPRESA.CODIGO ( + ) = CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA )";
	    
	    /* Language replacement */
	    sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
	    Vector vQueryArgument = null;
	    /* The vector vArguments has to be only one element, this element
			always has to be another vector with the arguments 1 to n */
	    vQueryArgument = (Vector)vArguments.get(0);
	    
	    /* Check the size of the method arguments */
	    if(vQueryArgument.size()!=1)
	    	throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	    
	    /* Expands the IN list with one bind marker for every element of the
				array of arguments */
	    String[] aOtIds          = null;
	    boolean bArrayExpected   = false;
	    try
	    {
	    	// Set before the cast, so a wrong element type always reports code 11, "An array value
	    	// was expected".
	    	bArrayExpected  = true;
	    	aOtIds          = (String[])vQueryArgument.get(0);
							
			/* Check if is an empty array */
			if(aOtIds.length==0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
						
			/* One bind marker for every element of the array */
			StringBuffer sbMarkers = new StringBuffer();
			// Three ids give "?, ?, ?".
			for(int i=0; i<aOtIds.length; i++)
				sbMarkers.append(i==0 ? "?" : ", ?");
			// The pattern must match the query text exactly, spaces included. If it does not, only
			// one marker remains and binding the second id fails.
			sQuery = replaceLanguage(sQuery, "ID_OT IN (? )", "ID_OT IN (" + sbMarkers.toString() + " )");
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException( bArrayExpected?11L:12L, (bArrayExpected?"An array value":"A primitive value")+" was expected" );
		}
				
				
		/* Changes the query to a statement and fill the arrays */
		ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// In JDBC 0 means no row limit.
		ps.setMaxRows(0);
		// Ids bind as strings at positions 1 to n in array order, matching the markers built
		// above.
		for(int i=0; i<aOtIds.length; i++)
			ps.setString(i+1, aOtIds[i]);
		
		
				
	}

	/**
		Replaces the given pattern by a string inside another string.
		@param 	aInput		String to replace into.
		@param 	aOldPattern	Pattern to replace.
		@param 	aNewPattern	Replacement for the pattern.
		@return String with the changes made	
		*/
	public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern) 
	{
    	// An empty pattern matches at every index without advancing startIdx, so the input is
    	// returned unchanged instead of looping.
    	if (aOldPattern.equals("")) 
    	{
      		return aInput;
    	}
    	StringBuffer result = new StringBuffer();
    	int startIdx = 0;
    	int idxOld = 0;
    	// Replaces left to right without overlap, so every occurrence is replaced once.
    	while ((idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0) 
    	{
	      result.append(aInput.substring(startIdx,idxOld));
	      result.append(aNewPattern);
	      startIdx = idxOld+aOldPattern.length();
    	}
    	result.append(aInput.substring(startIdx));
    	return result.toString();
  	}

	/**
		Get the connection from the pool unless it was set from outside.
	*/
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				 // Reuses a connection already held instead of taking another one from the pool.
				 if(conndbcenman==null)
				 	conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_DetailedContractOtDropdown_Query_Multi");
			}
			catch(Exception excp)
			{
				strError +="Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}	
		}
		return bOk;
	}
	
	 /**
	 Release the connection to the pool unless it was set from outside.
	 @return true if the operation succeeded.
	 */
	 private boolean closeConnections()
	 {
	 	boolean bOk = true;
	 	strError = new String();
	 	
	 	if(!bSetConnection)
	 	{
	 		try
	 		{
	 			if(conndbcenman!=null)
	 				refPool.freeConnection("dbcenman", "CENMAN_EM_DetailedContractOtDropdown_Query_Multi", conndbcenman);
	 		}
	 		catch(Exception excp)
	 		{
	 			strError +="Msg="+excp.getMessage()+"\r\n";
	 			bOk = false;
	 		}
	 		// Cleared even when freeing failed, so the next open takes a fresh connection.
	 		conndbcenman=null;
	 	}
	 	
	 	return bOk;
	}	

	/** 
		Execute all stored statements and save the results into the internals Vector's.
	*/
 	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			/* Execute the query */
	 		Vector vResultSetQuery = new Vector(2);
	 		vResultSetQuery.add(0, "CENMAN_EM_DETAILED_CONTRACT_OT_QUERY_MULTI");
			// The arguments were already bound in prepare, so this step only runs the statement.
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
		
			// Replaced only after executeQuery succeeded, so on failure the previous results stay.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException( -1L, sqlex.toString() );
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException( -2L, ex.toString() );
		}
	}

}

package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Class name is the name of the method. Must implement the IExecutorMethod
 * interface.
 */
public class CENBDI_INTERFASE_STATISTICS_METHOD implements IExecutorMethod
{
    /* Def. here fields */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
  
    /*
    * True if a connection was set from outside; then this class neither
    * opens nor frees it.
    */
    private boolean bSetConnection = false;

    /* PreparedStatement/Statement declarations. */
    private PreparedStatement ps0;
    
    private Pool refPool = Pool.getInstance();

    /*
    * Connection used by the query, taken from the "dbcenbdi" pool or set
    * through setConnection.
    */
    private Connection conndbcenbdi = null;

    /* Def. constructor class */
    public CENBDI_INTERFASE_STATISTICS_METHOD()
    {
    }
    /* Def. methods */

    /**
   	* Initialize the data members of the method with parameter values form the
   	* invocation.
   	*
   	* @param strMethod is the name of the method
   	* @param vArgumentValues is a vector with the values for
   	*           the parameters of the method
   	* @param lUserId is the identification of the user
   	* @param strUserName is the name of user
   	* @param lProfileId is the identification of the profile of user
   	* @param strLanguage is the language of user 
   	* @param strCountry is the country of user
   	*/
  	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  	{
    	strMethodName = strMethod;
    	vArguments = vArgumentValues;
  	}

  	/**
   	* Sets the connections given by an external object or class. Is assumed
   	* that here just one connection is needed so just one value is set here.
   	*
   	* @param conn is a connection
   	*/
  	public void setConnection(Connection conn)
  	{
    	// A null connection is ignored, and the pool stays in use.
    	if (conn != null)
    	{
      		/* Close them opened in this class */
      		closeConnections();
      		// Any pooled connection was returned just above. bSetConnection is never cleared, so
      		// this instance no longer takes connections from the pool or frees them.
      		conndbcenbdi = conn;
      		bSetConnection = true;
    	}
  	}

   	/**
    * Returns the maximum number of records for each statement of the method.
    * Zero means that all records will be returned.
    *
    * @return a vector of integers, one per statement within method
    */
    public Vector getMaxNumberOfRecords()
    {
        // One entry for the single statement. Zero means no row limit, which matches
        // setMaxRows(0).
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));

        return vMaxNumberOfRecords;
    }

  	/**
   	* Returns the result set of each query in this method.
   	*
	* @return a result set of the desired query in method
   	*/
  	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  	{
		// Valid only after a successful execute, because vResultSet stays null until then. The
		// name must match the one stored at index 0 of the entry.
		if (strQueryName.equals("CENBDI_INTERFASE_STATISTICS_QUERY"))
        	return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        
		else
        	throw new NameNotFoundException(13L, strQueryName);
  	}

  	/**
   	* execute() method runs the method (this). Note we are not using the
   	* standard JDBC call method to run a method, then in this case execute()
   	* is used. Cursors are opened forward only and read only.
   	*
   	* @return true if was run is sucessfully otherwise false
   	*/
  	public boolean execute() throws GcqsQuerySystemException
  	{
        // Uses the arguments given to init, with a forward-only, read-only cursor.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
  	}
  
  	/**
   	* execute() method runs the method (this). Note we are not using the
   	* standard JDBC call method to run a method, then in this case execute()
   	* is used.
   	*
   	* @param nBrowseMode is the mode how are opened jdbc cursors for queries
   	*           in this method
   	* @return true if was run is sucessfully otherwise false
   	*/
  	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  	{
    	try
    	{
      		/* Close Statements if opened. */
            closeStatements();
      		/* Prepares all querys. */
			prepare(nBrowseMode);
      		/* Executes all querys. */
      		return executeQuerys();
    	}
    	catch(GcqsQuerySystemException ex)
    	{
            throw ex;
    	}
    	catch(SQLException ex)
    	{
            // SQL errors become code -1, and this class's own exceptions pass through unchanged.
            throw new GcqsQuerySystemException(-1L, ex.toString());
    	}
  	}

  	/**
   	* execute() method runs the method (this). Note we are not using the
   	* standard JDBC call method to run a method, then in this case execute()
   	* is used. Cursors are opened forward only and read only.
   	*
   	* @param strMethod is the name of the method
   	* @param vArgumentsParam is a vector with the values for
   	*           the parameters of the method
   	* @return true if was run is sucessfully otherwise false
   	*/
  	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  	{
    	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  	}

  	/**
   	* execute() method runs the method (this). Note we are not using the
   	* standard JDBC call method to run a method, then in this case execute()
   	* is used.
   	*
   	* @param strMethod is the name of the method
   	* @param vArgumentsParam is a vector with the values for
   	*           the parameters of the method
   	* @param nBrowseMode is the mode how are opened jdbc cursors for queries
   	*           in this method
   	* @return true if was run is sucessfully otherwise false
   	*/
  	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  	{
    	// closeStatements also returns a pooled connection, so prepare takes a fresh one. If
    	// closing fails, code -1 is thrown before the new arguments are stored.
    	try
    	{
      		/* Close Statements if opened. */
            closeStatements();
      		/* New method */
      		strMethodName = strMethod;
      		/* New arguments */
      		vArguments = vArgumentsParam;
      		/* Prepares all querys. */
			prepare(nBrowseMode);
      		/* Executes all querys. */
      		return executeQuerys();
	    }
    	catch(GcqsQuerySystemException ex)
    	{
            throw ex;
    	}
    	catch(SQLException ex)
    	{
            throw new GcqsQuerySystemException(-1L, ex.toString());
    	}
  	}

  	/**
   	* Returns all result sets of the this method. This result set contains all
   	* query resultsets.
   	*
   	* @return a vector of result sets for all queries in method
   	*/
  	public Vector getResults()
  	{
        return vResultSet;
  	}

  	/**
   	* Closes all statements and frees the connection.
   	*
   	* @exception SQLException happened
   	*/
  	public void closeStatements() throws SQLException
  	{
    	// The statement is set to null even when close fails.
    	strError = new String();
    	boolean bError = false;

    	try 
    	{
      		if (ps0 != null)
        		ps0.close();
    	}
    	catch(SQLException sqlex)
    	{
      		strError = strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      		bError = true;
    	}
    	ps0 = null;
    	// The connection is freed only if the statement closed without error. The message holds
    	// either that error or the pool error.
    	if (bError || !closeConnections()) throw new SQLException(strError);
  	}

  	/*
   	* Private methods */
  	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  	{
    	// Exactly one argument block is expected. It is checked before any connection is taken.
    	if (vArguments.size() != 1)
    	{
      		throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    	}
    	else
    	{
      		if (!openConnections()) throw new SQLException(strError);
      		
      		// Only runs that both start and end within the bounds are returned, so a run with no
      		// end time never matches.
      		ps0 = conndbcenbdi.prepareStatement(
				"SELECT ID_INTERF_ESTADISTICA, FEC_INI_PROCESO, FEC_FIN_PROCESO, ACCION_CORRECTA, COMENTARIOS, id_datos_ida, id_datos_vuelta   FROM CENBDT_INTERF_ESTADISTICA   WHERE ID_INTERFASE = ?   AND (FEC_INI_PROCESO >= ? AND FEC_FIN_PROCESO <= ? )",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      		// Zero means no row limit.
      		ps0.setMaxRows(0);
      		
    	}
  	}

  	private boolean openConnections()
  	{
    	boolean bOk = true;
    	strError = new String();

    	/*
     	* Connections set from outside are not taken from the pool.
     	*/
    	if (!bSetConnection)
    	{
      		try
      		{
        		// An existing connection is reused; only a missing one comes from the pool.
        		if (conndbcenbdi == null)
        			conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_INTERFASE_STATISTICS_METHOD");
      		}
      		catch(Exception excp)
      		{
        		strError = strError + "Msg="+excp.getMessage()+"\r\n"; 
        		bOk = false;
      		}
    	}
    
    	return bOk;
  	}

  	private boolean closeConnections()
  	{
    	boolean bOk = true;

    	strError = new String();

    	/*
     	* Connections set from outside are not returned to the pool.
     	*/
    	if (!bSetConnection)
    	{
      		try
      		{
        		if (conndbcenbdi != null)
          			refPool.freeConnection("dbcenbdi", "CENBDI_INTERFASE_STATISTICS_METHOD", conndbcenbdi);
      		}
      		catch(Exception excp)
      		{
        		strError = strError+"Msg="+excp.getMessage()+"\r\n"; 
        		bOk = false;
      		}
			// Cleared even when freeing failed, so the next open takes a new connection.
			conndbcenbdi = null;
    	}

    	return bOk;
  	}

  	private boolean executeQuerys() throws GcqsQuerySystemException
  	{
    	/* One query could have one or many arguments. */
    	try
    	{
      		/* JDBC cursor collection. */
      		Vector vResultSetAux = new Vector(1);

      		/* Arguments for query strQueryName in the method. */
      		Vector vQueryArgument = (Vector)vArguments.get(0);
      		/* Checks the number of arguments. */
      		if (vQueryArgument.size() != 3)
      		{
        		throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      		}

      		// Item 0 is the interface id, parsed as Double and then truncated, so "7.9" binds 7.
      		// Items 1 and 2 are the date bounds. A non-numeric, null or non-String item ends as
      		// code -2.
      		ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
      		ps0.setTimestamp(2, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(1))).getTime()));
      		ps0.setTimestamp(3, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(2))).getTime()));
      	
      		Vector vResultSetQuery = new Vector(2);
      		vResultSetQuery.add(0, "CENBDI_INTERFASE_STATISTICS_QUERY");
      		vResultSetQuery.add(1, ps0.executeQuery());
      		// vResultSet is replaced only after the query ran, so a failure keeps the previous
      		// results.
      		vResultSetAux.add(0, vResultSetQuery);

      		/* Execution have ended. */
      		vResultSet = vResultSetAux;
      		
      		return true;
    	}
    	catch(SQLException sqlex)
    	{
            // SQL errors map to -1, this class's own errors pass through, and anything else maps
            // to -2.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
    	}
    	catch(GcqsQuerySystemException ex)
    	{
            throw ex;
    	}
    	catch(Exception ex)
    	{
            throw new GcqsQuerySystemException(-2L, ex.toString());
    	}
  	}
}

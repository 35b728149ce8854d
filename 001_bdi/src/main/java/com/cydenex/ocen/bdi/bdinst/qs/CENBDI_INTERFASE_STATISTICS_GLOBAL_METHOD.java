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
public class CENBDI_INTERFASE_STATISTICS_GLOBAL_METHOD implements IExecutorMethod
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
    private PreparedStatement ps0, ps1, ps2;
    
    private Pool refPool = Pool.getInstance();

    /*
    * Connection used by the queries, taken from the "dbcenbdi" pool or set
    * through setConnection.
    */
    private Connection conndbcenbdi = null;

    /* Def. constructor class */
    public CENBDI_INTERFASE_STATISTICS_GLOBAL_METHOD()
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
    	// A null connection is ignored, and the class keeps taking its connection from the pool.
    	if (conn != null)
    	{
      		/* Close them opened in this class */
      		closeConnections();
      		// closeConnections has already returned any pooled connection. bSetConnection is never
      		// cleared afterwards, so this instance no longer takes connections from the pool or
      		// returns them.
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
        // One entry per statement, in the same order as ps0, ps1 and ps2. Zero for each means no
        // row limit.
        Vector vMaxNumberOfRecords = new Vector(3);
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
        vMaxNumberOfRecords.add(2,new Integer(0));

        return vMaxNumberOfRecords;
    }

  	/**
   	* Returns the result set of each query in this method.
   	*
	* @return a result set of the desired query in method
   	*/
  	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  	{
		// Valid only after a successful execute, because vResultSet stays null until then. Each
		// entry holds the query name at index 0 and its ResultSet at index 1.
		if (strQueryName.equals("CENBDI_INTERFASE_STATISTICS_GLOBAL_QUERY"))
        	return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENBDI_INTERFASE_STATISTICS_GLOBAL_QUERY"))
        	return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		else if (strQueryName.equals("CENBDI_INTERFASE_STATISTICS_GLOBAL_QUERY"))
        	return (ResultSet)((Vector)vResultSet.get(2)).get(1);
        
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
        // Runs with the arguments given to init, using a forward-only, read-only cursor.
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
    	// A connection still held from an earlier run is reused rather than taken again.
    	try
    	{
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
            // SQL errors are wrapped with code -1 and their text. This class's own exceptions pass
            // through unchanged.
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
    	// closeStatements runs first and also returns a pooled connection, so prepare takes a
    	// fresh one. If closing fails, code -1 is thrown before the new method name and arguments
    	// are stored.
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
    	// Each statement is closed in its own try and set to null even when close fails. One
    	// failure therefore does not stop the others from closing.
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
    	try 
    	{
      		if (ps1 != null)
        		ps1.close();
    	}
    	catch(SQLException sqlex)
    	{
      		strError = strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      		bError = true;
    	}
    	ps1 = null;
    	try 
    	{
      		if (ps2 != null)
        		ps2.close();
    	}
    	catch(SQLException sqlex)
    	{
      		strError = strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      		bError = true;
    	}
    	ps2 = null;
    	// The connection is freed only when every statement closed without error. The message
    	// thrown holds either the statement errors or the pool error.
    	if (bError || !closeConnections()) throw new SQLException(strError);
  	}

  	/*
   	* Private methods */
  	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  	{
    	// There must be one argument block per statement. The check runs before a connection is
    	// taken, so a mismatch leaves the pool untouched.
    	if (vArguments.size() != 3)
    	{
      		throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    	}
    	else
    	{
      		// A pool failure becomes an SQLException with the pool message, and execute reports it
      		// as code -1.
      		if (!openConnections()) throw new SQLException(strError);
      		
      		// Durations are date differences times 24 * 60 * 60 = 86400, which turns days into
      		// seconds; a run of 0.25 days reports 21600. Only runs that both start and end within
      		// the two bounds count. Parameter 3 equal to 0 drops the ACCION_CORRECTA filter; any
      		// other value keeps only rows equal to parameter 4.
      		ps0 = conndbcenbdi.prepareStatement(
				"SELECT ID_INTERFASE,   \t COUNT(ID_INTERFASE) AS TOTAL_EXEC,   \t MAX(FEC_FIN_PROCESO - FEC_INI_PROCESO) * 24 * 60 * 60 AS MAX_DURATION_EXEC,   \t MIN(FEC_FIN_PROCESO - FEC_INI_PROCESO) * 24 * 60 * 60 AS MIN_DURATION_EXEC,   \t ROUND(AVG(FEC_FIN_PROCESO - FEC_INI_PROCESO) * 24 * 60 * 60, 2) AS AVG_DURATION_EXEC   FROM CENBDT_INTERF_ESTADISTICA   WHERE (FEC_INI_PROCESO >= ? AND FEC_FIN_PROCESO <= ? )   \t AND ( ? = 0 OR ACCION_CORRECTA = ? )   GROUP BY ID_INTERFASE",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      		// Zero means no row limit, which matches the zeros returned by getMaxNumberOfRecords.
      		ps0.setMaxRows(0);
      		
      		// Same text and parameter layout as ps0, but bound from the second argument block.
      		ps1 = conndbcenbdi.prepareStatement(
				"SELECT ID_INTERFASE,   \t COUNT(ID_INTERFASE) AS TOTAL_EXEC,   \t MAX(FEC_FIN_PROCESO - FEC_INI_PROCESO) * 24 * 60 * 60 AS MAX_DURATION_EXEC,   \t MIN(FEC_FIN_PROCESO - FEC_INI_PROCESO) * 24 * 60 * 60 AS MIN_DURATION_EXEC,   \t ROUND(AVG(FEC_FIN_PROCESO - FEC_INI_PROCESO) * 24 * 60 * 60, 2) AS AVG_DURATION_EXEC   FROM CENBDT_INTERF_ESTADISTICA   WHERE (FEC_INI_PROCESO >= ? AND FEC_FIN_PROCESO <= ? )   \t AND ( ? = 0 OR ACCION_CORRECTA = ? )   GROUP BY ID_INTERFASE",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      		ps1.setMaxRows(0);
      		
      		ps2 = conndbcenbdi.prepareStatement(
				"SELECT ID_INTERFASE,   \t COUNT(ID_INTERFASE) AS TOTAL_EXEC,   \t MAX(FEC_FIN_PROCESO - FEC_INI_PROCESO) * 24 * 60 * 60 AS MAX_DURATION_EXEC,   \t MIN(FEC_FIN_PROCESO - FEC_INI_PROCESO) * 24 * 60 * 60 AS MIN_DURATION_EXEC,   \t ROUND(AVG(FEC_FIN_PROCESO - FEC_INI_PROCESO) * 24 * 60 * 60, 2) AS AVG_DURATION_EXEC   FROM CENBDT_INTERF_ESTADISTICA   WHERE (FEC_INI_PROCESO >= ? AND FEC_FIN_PROCESO <= ? )   \t AND ( ? = 0 OR ACCION_CORRECTA = ? )   GROUP BY ID_INTERFASE",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      		ps2.setMaxRows(0);
      		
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
        		// An existing connection is reused; only a missing one is taken from the pool.
        		if (conndbcenbdi == null)
        			conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_INTERFASE_STATISTICS_GLOBAL_METHOD");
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
          			refPool.freeConnection("dbcenbdi", "CENBDI_INTERFASE_STATISTICS_GLOBAL_METHOD", conndbcenbdi);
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
      		Vector vResultSetAux = new Vector(3);

      		/* Arguments for query strQueryName in the method. */
      		Vector vQueryArgument = (Vector)vArguments.get(0);
      		/* Checks the number of arguments. */
      		if (vQueryArgument.size() != 4)
      		{
        		throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      		}

      		// Arguments are strings. Items 0 and 1 are the date bounds. Items 2 and 3 are parsed
      		// as Double and then truncated, so "1.9" binds 1. A non-numeric, null or non-String
      		// item ends as code -2.
      		ps0.setTimestamp(1, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(0))).getTime()));
      		ps0.setTimestamp(2, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(1))).getTime()));
      		ps0.setLong(3, (new Double((String)vQueryArgument.get(2))).longValue());
      		ps0.setLong(4, (new Double((String)vQueryArgument.get(3))).longValue());
      	
      		Vector vResultSetQuery = new Vector(2);
      		vResultSetQuery.add(0, "CENBDI_INTERFASE_STATISTICS_GLOBAL_QUERY");
      		// getResultSet and callers of getResults read the ResultSet from index 1.
      		vResultSetQuery.add(1, ps0.executeQuery());
      		vResultSetAux.add(0, vResultSetQuery);

      		/* Arguments for query strQueryName in the method. */
      		Vector vQueryArgument1 = (Vector)vArguments.get(1);
      		/* Checks the number of arguments. */
      		if (vQueryArgument1.size() != 4)
      		{
        		throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      		}

      		ps1.setTimestamp(1, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument1.get(0))).getTime()));
      		ps1.setTimestamp(2, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument1.get(1))).getTime()));
      		ps1.setLong(3, (new Double((String)vQueryArgument1.get(2))).longValue());
      		ps1.setLong(4, (new Double((String)vQueryArgument1.get(3))).longValue());
      	
      		Vector vResultSetQuery1 = new Vector(2);
      		vResultSetQuery1.add(0, "CENBDI_INTERFASE_STATISTICS_GLOBAL_QUERY");
      		vResultSetQuery1.add(1, ps1.executeQuery());
      		vResultSetAux.add(1, vResultSetQuery1);

      		/* Arguments for query strQueryName in the method. */
      		Vector vQueryArgument2 = (Vector)vArguments.get(2);
      		/* Checks the number of arguments. */
      		if (vQueryArgument2.size() != 4)
      		{
        		throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      		}

      		ps2.setTimestamp(1, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument2.get(0))).getTime()));
      		ps2.setTimestamp(2, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument2.get(1))).getTime()));
      		ps2.setLong(3, (new Double((String)vQueryArgument2.get(2))).longValue());
      		ps2.setLong(4, (new Double((String)vQueryArgument2.get(3))).longValue());
      	
      		Vector vResultSetQuery2 = new Vector(2);
      		vResultSetQuery2.add(0, "CENBDI_INTERFASE_STATISTICS_GLOBAL_QUERY");
      		vResultSetQuery2.add(1, ps2.executeQuery());
      		// All three entries exist before vResultSet is replaced. A failure in any block
      		// therefore leaves the previous results in place.
      		vResultSetAux.add(2, vResultSetQuery2);

      		/* Execution have ended. */
      		vResultSet = vResultSetAux;
      		
      		return true;
    	}
    	catch(SQLException sqlex)
    	{
            // SQL errors map to -1, and this class's own errors pass through unchanged. Anything
            // else, such as a failed cast or number parse, maps to -2.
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

package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs a single query that lists the distinct maintenance actions of one relation group. Results
 * are kept as a vector with one entry, which is itself a pair of query name and open ResultSet.
 */
public class CENMAN_EM_RelatedMaintenanceQuery implements isf.domain.gcqs.IExecutorMethod
{
  private String strError = null; 

  private String strMethodName = null; 
  private java.util.Vector vArguments = null; 
  private java.util.Vector vResultSet = null; 
  private boolean bSetConnection = false; 

  // one prepared statement for each query
  private PreparedStatement ps0 = null; 


private isf.db.Pool refPool = isf.db.Pool.getInstance();

  private java.sql.Connection conndbcenman = null;		


public CENMAN_EM_RelatedMaintenanceQuery() 
{
   
}



/**
 * Method init.
 * @param strMethod
 * @param vArgumentValues
 */
public void init(java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry){
strMethodName = strMethod;
vArguments = vArgumentValues;
}


/**
 * Method setConnection.
 * @param conn
 */
public void setConnection(java.sql.Connection conn){
// A null connection is ignored. Otherwise any pooled connection still held is returned first. Once
// bSetConnection is true, closeConnections never frees the caller's connection, so the caller
// keeps ownership of it.
if (conn != null)
	{		
	//free the current connection
	closeConnections();
	//set the received connection
	conndbcenman = conn;
	//set the bandera to true
	bSetConnection = true;
	}
}



/** 
 * @return Vector 
 */ 
public Vector getMaxNumberOfRecords() 
{ 
  // One entry, at index 0, matching the single prepared statement.
  Vector vMaxNumberOfRecords = new Vector(1); 
  vMaxNumberOfRecords.add(0, new Integer(0)); 
  return vMaxNumberOfRecords; 
} 



/** 
 * @return ResultSet 
 * @param strQueryName 
 * @exception isf.domain.gcqs.NameNotFoundException 
 */ 
public ResultSet getResultSet(String strQueryName) 
	throws NameNotFoundException 
{ 
  // Only valid after a successful execute, because vResultSet is null until then.
  if (strQueryName.equals("CENMAN_EM_RELATEDMAINTENANCEQUERY") == true) 
  { 
    // return the result set of query 0 
    return (ResultSet)((Vector)vResultSet.get(0)).get(1); 
  } 
  else 
  { 
    // the query name is unknown 
    throw new NameNotFoundException(13L, strQueryName); 
  } 
} 



/** 
 * @return boolean 
 */ 
public boolean execute() 
	throws GcqsQuerySystemException 
{ 
  return execute(ResultSet.TYPE_FORWARD_ONLY); 
} 



/** 
 * @return boolean 
 * @param nBrowseMode 
 */ 
public boolean execute(int nBrowseMode) 
	throws GcqsQuerySystemException 
{ 
  // Uses the argument vector passed to init and does not close an earlier statement first.
  try 
  { 
    // create the prepare statements common to all the execution methods 
    prepare(nBrowseMode); 
    
    // execute the query 
    return executeQuerys(); 
  } 
  catch (GcqsQuerySystemException ex) 
  { 
    throw ex; 
  } 
  catch (java.sql.SQLException ex) 
  { 
    // Every SQL failure surfaces as code -1 carrying the driver's text.
    throw new GcqsQuerySystemException(-1L, ex.toString()); 
  } 
} 



/** 
 * @return boolean 
 * @param strMethod 
 * @param vArgumentsParam 
 */ 
public boolean execute(String strMethod, Vector vArgumentsParam) 
	throws GcqsQuerySystemException 
{ 
  return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY); 
} 



/** 
 * @return boolean 
 * @param strMethod 
 * @param vArgumentsParam 
 * @param nBrowseMode 
 */ 
public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
	throws GcqsQuerySystemException 
{ 
  // closeStatements must run before prepare. prepare overwrites ps0, and for a pooled connection
  // the old one must be released so openConnections fetches a new one.
  try 
  { 
    // close the prepare statements common to all the execution methods 
    closeStatements(); 
    
    // set the method name and the arguments 
    strMethodName = strMethod; 
    vArguments = vArgumentsParam; 

    // create the prepare statements common to all the execution methods 
    prepare(nBrowseMode); 
    
    // execute the query 
    return executeQuerys(); 
  } 
  catch (GcqsQuerySystemException ex) 
  { 
    throw ex; 
  } 
  catch (java.sql.SQLException ex) 
  { 
    throw new GcqsQuerySystemException(-1L, ex.toString()); 
  } 
} 



/** 
 * @return Vector 
 */ 
public Vector getResults() 
{ 
  return vResultSet; 
} 



public void closeStatements() 
	throws java.sql.SQLException 
{ 
  strError = new String(); 
  boolean bError = false; 

  try 
  { 
    if (ps0  != null)	ps0.close(); 
  } 
  catch (SQLException sqlex) 
  { 
    strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; 
    
    bError = true; 
  } 

  // Cleared even when close failed, so a later call never closes the same statement twice.
  ps0 = null; 

  // The pooled connection is released and dropped even when the statement close failed.
  if(bError || !closeConnections())
		throw new SQLException(strError);     

} 



/** 
 * @param nBrowseMode 
 */ 
private void prepare(int nBrowseMode) 
	throws java.sql.SQLException, GcqsQuerySystemException 

{ 
  // Exactly one argument block is expected, one per query.
  if (vArguments.size() != 1) 
    throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"); 

  
  
  
	// A pool failure becomes an SQLException with the collected message, which execute reports as
	// code -1.
	if (!openConnections())	
		throw new SQLException(strError);

	
  // create the prepare statement for the query: 0
	ps0 = (java.sql.PreparedStatement) conndbcenman.prepareStatement("SELECT DISTINCT " +
					 "  CENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC  " +
" ," + "  CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO  " +
" ," + "  CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA  " +
" ," + "  CENMAN_EM_ACCION_MANTENIMIENTO.DES_TRABAJO  " +
" ," + "  CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO  " +
" ," + "  CENMAN_EM_ACCION_MANTENIMIENTO.OPTIMIST_LOCK  " +
" ," + "  CENMAN_EM_ACCION_MANTENIMIENTO.ID_CONDIC_GEN  " +
" ," + "  CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC " +
 "  FROM CENMAN_EM_ACCION_MANTENIMIENTO " +
 "  WHERE " +
 "  CENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC = ?" ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	  //Set Max Rows
		ps0.setMaxRows(0);
}



/**
 * Method openConnections.
 * @return boolean
 */
private boolean openConnections()
{
	// Fetches from the pool only when no connection came through setConnection and none is held
	// yet. A held connection is reused.
	boolean bOk = true;

	strError = new String();

	//get the db connections
	if (!bSetConnection)
	{
		try
		{
			if(conndbcenman == null)
					conndbcenman =	refPool.getConnection("dbcenman","CENMAN_EM_RelatedMaintenanceQuery");
		}
				catch (Exception excp)
		{
		    strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
		}
	}

	return bOk;
}


/**
 * Method closeConnections.
 * @return boolean
 */
private boolean closeConnections()
{
	// Connections supplied through setConnection are never released here. A pooled one is
	// returned, and the reference is cleared even when freeing fails.
	boolean bOk = true;

	strError = new String();
	if (!bSetConnection)	//if the connection is not setted in the object,
	{
		try
		{
			if(conndbcenman != null)	refPool.freeConnection("dbcenman","CENMAN_EM_RelatedMaintenanceQuery",conndbcenman);
		}
				catch (Exception excp)
		{
	    strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
		conndbcenman = null;
	}
	return bOk;
}




/** 
 * @return boolean 
 * @exception isf.util.GcqsQuerySystemException 
 */ 
private boolean executeQuerys() 
	throws GcqsQuerySystemException 
{
  try
  {
    Vector vResultSetAux = new Vector(1);
    Vector vQueryArgument;

    // create the arguments of the query 0
    vQueryArgument = (Vector)vArguments.get(0);

    // The block needs exactly one value, a numeric string. It is parsed as a double and truncated,
    // so "42" and "42.9" both bind 42. A non-numeric string fails with code -2.
    if (vQueryArgument.size() != 1)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    

    // assign the arguments to the query 0
    ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());

    // execute the query 0
    Vector vResultSetQuery = new Vector(2);
    // Index 0 holds the name and index 1 the ResultSet that getResultSet reads.
    vResultSetQuery.add(0, "CENMAN_EM_RELATEDMAINTENANCEQUERY");
    vResultSetQuery.add(1, ps0.executeQuery());

    // add the result set to the vector.
    vResultSetAux.add(0, vResultSetQuery);

    // Replaced only after the query ran, so a failure keeps the previous results.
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

package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs a single query returning NOM_IMPRESO for panel and button name patterns. Results are kept
 * as a vector with one entry, a pair of query name and open ResultSet.
 */
public class CENMAN_EM_ReportPanel_Query implements isf.domain.gcqs.IExecutorMethod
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


public CENMAN_EM_ReportPanel_Query() 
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
// A null connection is ignored. Otherwise any pooled connection still held is returned first.
// After this, closeConnections never frees the caller's connection.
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
  if (strQueryName.equals("CENMAN_EM_REPORT_PANEL_QUERY") == true) 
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
  // closeStatements must run before prepare, so the previous statement and any pooled connection
  // are released before new ones are taken.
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

  // Cleared even when close failed, so a later call never closes it twice.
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

  
  
  
	if (!openConnections())	
		throw new SQLException(strError);

	
  // create the prepare statement for the query: 0
	ps0 = (java.sql.PreparedStatement) conndbcenman.prepareStatement("SELECT " +
					 "  NOM_IMPRESO " +
 "  FROM CENMAN_INFORMES_PANEL " +
 "  WHERE UPPER ( NOM_PANEL ) LIKE UPPER ( ? ) AND " +
 "  UPPER ( NOM_BOTON ) LIKE UPPER ( ? )" ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	  //Set Max Rows
		ps0.setMaxRows(0);
}



/**
 * Method openConnections.
 * @return boolean
 */
private boolean openConnections()
{
	boolean bOk = true;

	strError = new String();

	//get the db connections
	if (!bSetConnection)
	{
		try
		{
			// Only a missing, pool-owned connection is fetched. A held one is reused.
			if(conndbcenman == null)
					conndbcenman =	refPool.getConnection("dbcenman","CENMAN_EM_ReportPanel_Query");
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
			if(conndbcenman != null)	refPool.freeConnection("dbcenman","CENMAN_EM_ReportPanel_Query",conndbcenman);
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

    // The block needs exactly two strings: the panel name pattern, then the button name pattern.
    // Both sides are upper-cased, so matching ignores case. Wildcards such as % come from the
    // values as given, and a null value matches no row.
    if (vQueryArgument.size() != 2)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    

    // assign the arguments to the query 0
    ps0.setString(1, (String)vQueryArgument.get(0));
    ps0.setString(2, (String)vQueryArgument.get(1));

    // execute the query 0
    Vector vResultSetQuery = new Vector(2);
    vResultSetQuery.add(0, "CENMAN_EM_REPORT_PANEL_QUERY");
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
    // Anything other than SQL or query-system errors, such as a wrong cast, becomes code -2.
    throw new GcqsQuerySystemException(-2L, ex.toString());
  }
} 

}

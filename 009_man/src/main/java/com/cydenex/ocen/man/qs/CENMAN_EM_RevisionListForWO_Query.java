package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Lists distinct revisions, ordered by code, that belong to a given element, to any of its
 * ancestors, or to any of its descendants. It walks CENBDE_ELEMENTOS through the parent functional
 * code with CONNECT BY.
 */
public class CENMAN_EM_RevisionListForWO_Query implements isf.domain.gcqs.IExecutorMethod
{
  private String strMethodName = null;
  private java.util.Vector vArguments = null;
  private java.util.Vector vResultSet = null;
  private boolean bSetConnection = false;

  // one prepared statement for each query
  private PreparedStatement ps0 = null;
         
  private isf.db.Pool refPool = isf.db.Pool.getInstance();

  private java.sql.Connection conndbcenman = null;		


public CENMAN_EM_RevisionListForWO_Query() 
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
// Any held connection goes back to the pool before being replaced. bSetConnection is set even when
// conn is null.
if (conndbcenman != null)
			refPool.freeConnection("dbcenman","CENMAN_EM_RevisionListForWO_Query",conndbcenman);
	conndbcenman = conn;
	bSetConnection = true;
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
  if (strQueryName.equals("CENMAN_EM_REVISION_LIST_FOR_WO_QUERY") == true) 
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
  catch (SQLException ex) 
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
  // closeStatements must run before prepare, so the previous statement is closed before ps0 is
  // overwritten.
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
  catch (SQLException ex) 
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
	throws SQLException
{ 
  String strError = new String(); 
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

  ps0 = null; 

  // Only a pooled connection is freed. One from setConnection is left to its owner.
  if (!bSetConnection) 
  { 
		try
		{
			if(conndbcenman != null) refPool.freeConnection("dbcenman","CENMAN_EM_RevisionListForWO_Query",conndbcenman);
		}
				catch (Exception excp)
		{
	    strError += "Msg=" + excp.getMessage() + "\r\n";
			bError = true;
		}
  }
  
  // Cleared in both cases, so the next prepare takes a connection from the pool.
  conndbcenman = null; 

  // Statement and pool failures are gathered into one message before throwing.
  if (bError == true) 
    throw new SQLException(strError);      
} 



/** 
 * @param nBrowseMode 
 */ 
private void prepare(int nBrowseMode) 
	throws SQLException, GcqsQuerySystemException 
{ 
  // Exactly one argument block is expected. prepare fetches from the pool only when no connection
  // is held.
  if (vArguments.size() != 1)
    throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

	//retrieve a connection from the pool if none is set
	if(conndbcenman == null)
	{
	 	conndbcenman =	refPool.getConnection("dbcenman"," getClass().getName()");
	 	bSetConnection = false;
	}

  // create the prepare statement for the query: 0
  ps0 = (PreparedStatement) conndbcenman.prepareStatement("SELECT distinct " +
				  "  CENMAN_RP_REVISION.ID_REVISION " +
" ," + "  CENMAN_RP_REVISION.COD_REVISION " +
" ," + "  CENMAN_RP_REVISION.DES_REVISION " +
 "  FROM " +
 "  CENMAN_RP_REVISION " +
 "  where " +
 "  ( " +
 "  CENMAN_RP_REVISION.ID_SECUENCIAL_ELEMENTO " +
	"IN (SELECT ID_SECUENCIAL_ELEMENTOS " +
	 "   FROM CENBDE_ELEMENTOS "+
	 "   START WITH ID_SECUENCIAL_ELEMENTOS = ?" +
	 "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL )" +
 "  OR " +
	" exists ( " +
	" SELECT 1" +
	" FROM CENBDE_ELEMENTOS VELEM " +
	" WHERE id_secuencial_elementos = ? " +
	" START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = CENMAN_RP_REVISION.ID_SECUENCIAL_ELEMENTO " +
	" CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL " +
	" )" +
 "  ) " +
 "  ORDER BY COD_REVISION", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
  //Set Max Rows
	ps0.setMaxRows(0);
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

    // The block needs exactly one numeric string. It is parsed as a double and truncated, so
    // "42.9" binds 42. A non-numeric string fails with code -2.
    if (vQueryArgument.size() != 1)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    

    // assign the arguments to the query 0
    ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
    // The same id fills the second placeholder. The first placeholder finds revisions on the
    // element and its ancestors, the second those on its descendants.
    ps0.setLong(2, (new Double((String)vQueryArgument.get(0))).longValue());
    // execute the query 0
    Vector vResultSetQuery = new Vector(2);
    vResultSetQuery.add(0, "CENMAN_EM_REVISION_LIST_FOR_WO_QUERY");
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

/*
 * Looks up CENMAN_EM_ORDEN_TRABAJO rows (ID_OT, NUM_OT) linked through CENMAN_EM_OT_LISTA_PARADAS
 * to one ID_PARADA, using the same IExecutorMethod flow as its sibling classes. execute runs
 * prepare, which checks for exactly one argument block, opens a connection and builds the
 * statement, and then executeQuerys, which binds the id and stores the open ResultSet under the
 * name CENMAN_EM_GET_WO_BY_STOP_QUERY. A connection given to setConnection is used without ever
 * being returned to the "dbcenman" pool; otherwise one is borrowed and released by
 * closeStatements. Errors surface as GcqsQuerySystemException with codes 6, 1, -1 or -2.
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

public class CENMAN_EM_GET_WO_BY_STOP_METHOD implements IExecutorMethod
{
  private String strError		 = null;
  private String strMethodName	 = null;
  private Vector vArguments		 = null;
  private Vector vResultSet		 = null;
  private boolean bSetConnection = false;
  private PreparedStatement ps	 = null;
  private Pool refPool 			 = Pool.getInstance();
  private Connection conndbcenman 	 = null;

  public void init( String strMethod, 
					Vector vArgumentValues, long lUserId, 
					String strUserName, long lProfileId, 
					String strLanguage, String strCountry  )
  {
    strMethodName = strMethod;
    vArguments    = vArgumentValues;
  }

  /**
   * Ignores null; an adopted connection sets bSetConnection, after which open and close leave
   * conndbcenman untouched.
   */
  public void setConnection(Connection conn)
  {
	  if ( conn != null )
	  {
		closeConnections();
        conndbcenman = conn;
	    bSetConnection = true;
	  }	     
  }

  /**
   * Returns one entry of 0.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords        = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0) );
    return( vMaxNumberOfRecords );
  }

  /**
   * The accepted name is the query label CENMAN_EM_GET_WO_BY_STOP_QUERY, not the class name; any
   * other name gives code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENMAN_EM_GET_WO_BY_STOP_QUERY"))
	    return (ResultSet) ((Vector)vResultSet.get(0)).get(1);  
    else
        throw new NameNotFoundException( 13, strQueryName );
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return ( execute( ResultSet.TYPE_FORWARD_ONLY ) );    
  }

  /**
   * Prepares a new statement over the current arguments without closing an earlier one first.
   */
  public boolean execute(int browseMode) throws GcqsQuerySystemException 
  {
    try
    {
      prepare( browseMode );
      return( executeQuerys( ) );
    }
    catch( GcqsQuerySystemException ex )
    {
      throw ex;
    }
    catch( SQLException ex )
    {
      throw new GcqsQuerySystemException( -1, ex.toString() );
    }
  }

  public boolean execute( String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException                                            
  {
    return( execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY ) );    
  }

  /**
   * Closes the prior statement and pooled connection, then swaps in the new method name and
   * arguments.
   */
  public boolean execute( String strMethod, Vector vArgumentsParam, 
	                        int nBrowseMode ) throws GcqsQuerySystemException                                            
  {
    try
    {
      closeStatements( );
      strMethodName  = strMethod;
      vArguments     = vArgumentsParam;
      prepare( nBrowseMode );
      return( executeQuerys( ) );
    }
    catch( GcqsQuerySystemException ex )
    {
      throw ex;
    }
    catch( SQLException ex )
    {
      throw new GcqsQuerySystemException( -1, ex.toString() );
    }    
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  /**
   * The thrown SQLException carries strError, which closeConnections resets before adding its own
   * message.
   */
  public void closeStatements() throws SQLException                                            
  { 
	strError = new String();
	boolean bError = false;
    try
    {
      if ( ps != null)
        ps.close();
    }
    catch(SQLException sqlex)
    {
    	strError += "Msg=" + sqlex.getMessage() + ", " +
    				"Error code=" + sqlex.getErrorCode() + ", " + 
    				"State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
    }
    // Cleared whether or not close succeeded, so a later call will not retry it.
    ps = null;
    if (bError || !closeConnections())
    	throw new SQLException(strError);
  }

  private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException                                            
  {

    // One argument block per query; this method has one query.
    if ( vArguments.size() != 1)
      throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );
    
    if (!openConnections())
		throw new SQLException(strError);
    
    ps =  conndbcenman.prepareStatement("SELECT CENMAN_EM_ORDEN_TRABAJO.ID_OT, CENMAN_EM_ORDEN_TRABAJO.NUM_OT   " +
  		  "FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_LISTA_PARADAS   " +   
  		  "WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_LISTA_PARADAS.ID_OT   \t " + 
  	  	  "AND CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA = ?",
        nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    // Zero removes any row cap, so all matching rows are returned.
    ps.setMaxRows(0);
  }

  private boolean openConnections()                                          
  { 
	boolean bOk = true;
	strError = new String();

	if ( !bSetConnection ) {
	  try     	{
        // Reuses a connection already held, so repeated prepares do not borrow more than one.
        if (conndbcenman == null)
		  conndbcenman = refPool.getConnection( "dbcenman", 
                                                "CENMAN_EM_GET_WO_BY_STOP_METHOD" );  
	  }
	  catch (Exception excp)	{
		strError += "Msg=" + excp.getMessage() + "\r\n";
		bOk = false;
	  }
	}
	return bOk;
  }

  private boolean closeConnections()
  { 
	boolean bOk = true;
	strError = new String();
	
	if ( !bSetConnection )  {
	  try	  {
		if ( conndbcenman != null)
		  refPool.freeConnection( "dbcenman", "CENMAN_EM_GET_WO_BY_STOP_METHOD", conndbcenman );
	  }
	  catch (Exception excp)	  {
		strError += "Msg=" + excp.getMessage() + "\r\n";
		bOk = false;
	  }
	  // Only pool-owned connections are dropped; an adopted one survives close calls.
	  conndbcenman = null;
	}
	return bOk;
  }  

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
	try
    {
      Vector vResultSetAux            = new Vector(1);
      Vector vQueryArgument           = null;
	  Vector vResultSetQuery          = null;

	  // Query Arguments.
	  vQueryArgument = (Vector)vArguments.get(0);
      // A single string is expected, the ID_PARADA value.
      if ( vQueryArgument.size() != 1 )
		throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
      // Parsed as Double then truncated, so "15" and "15.7" both bind 15; text that is not a
      // number raises NumberFormatException, reported as code -2.
      ps.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());

// Query: CENMAN_EM_GET_WO_BY_STOP_QUERY
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAN_EM_GET_WO_BY_STOP_QUERY");
      // The result is stored as [[name, ResultSet]] and stays open until the statement is closed.
      vResultSetQuery.add(1,ps.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      vResultSet = vResultSetAux;
    }
	catch(SQLException sqlex)
	{
      throw new GcqsQuerySystemException( -1, sqlex.toString() );
	}
	catch(GcqsQuerySystemException ex)
	{
	  throw ex;
	}
    catch(Exception ex)
    {
      // Any other failure, such as a non-Vector block or non-String argument, maps to code -2.
      throw new GcqsQuerySystemException( -2, ex.toString() );
    }
    return true;
  }

}

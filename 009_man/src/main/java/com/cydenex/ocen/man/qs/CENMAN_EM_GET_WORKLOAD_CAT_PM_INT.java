/*
 * Runs one parameterised join of CENMAN_EM_AC_MTO_SIM_DETAIL and CENMAN_EM_AC_MTO_RRHH_PROPIO and
 * hands its open ResultSet back through the IExecutorMethod interface. A caller sets arguments via
 * init or the three-argument execute, then execute runs prepare (argument block check, connection,
 * statement) followed by executeQuerys (binding, query), and getResultSet or getResults read the
 * stored result. The connection comes from the "dbcenman" pool unless setConnection supplied one,
 * in which case bSetConnection stops this class from ever fetching or freeing it. closeStatements
 * ends a run and must come before the ResultSet is abandoned.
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

public class CENMAN_EM_GET_WORKLOAD_CAT_PM_INT implements IExecutorMethod
{
  /**
   * Reset to empty by each open or close call and filled with error text that is then thrown as an
   * SQLException message.
   */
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
   * A null connection is ignored; otherwise any pooled connection is returned first, so the pool
   * is not left holding one this object no longer references.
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
   * Always a single entry of 0.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords        = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0) );
    return( vMaxNumberOfRecords );
  }

  /**
   * Only valid after a successful execute; the ResultSet lives at element 1 of the first [name,
   * ResultSet] pair.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENMAN_EM_GET_WORKLOAD_CAT_PM_INT"))
	    return (ResultSet) ((Vector)vResultSet.get(0)).get(1);  
    else
        throw new NameNotFoundException( 13, strQueryName );
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return ( execute( ResultSet.TYPE_FORWARD_ONLY ) );    
  }

  /**
   * Does not close a previous statement, unlike the three-argument execute.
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

  public boolean execute( String strMethod, Vector vArgumentsParam, 
	                        int nBrowseMode ) throws GcqsQuerySystemException                                            
  {
    try
    {
      // Releases the previous statement and pooled connection before the arguments are replaced.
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
   * ps is nulled even if close fails; because of short-circuiting, a statement close error skips
   * closeConnections.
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
    ps = null;
    if (bError || !closeConnections())
    	throw new SQLException(strError);
  }

  private void prepare( int nBrowseMode ) throws SQLException,
	  										 GcqsQuerySystemException                                            
  {

    // Exactly one argument block is expected, matching the single query.
    if ( vArguments.size() != 1)
      throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );
    
    if (!openConnections())
		throw new SQLException(strError);
    
    // Parameter 1 binds TYPE as a string and parameter 2 binds ID_SIMULATION as a long; rows come
    // ordered by ID_ENTITY then COD_CATEGORIA.
    ps =  conndbcenman.prepareStatement("SELECT CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY,   \t " +
  		  "CENMAN_EM_AC_MTO_RRHH_PROPIO.COD_CATEGORIA,   \t " +
  	      "CENMAN_EM_AC_MTO_RRHH_PROPIO.NUM_HORAS   " +   
  		  "FROM CENMAN_EM_AC_MTO_SIM_DETAIL, CENMAN_EM_AC_MTO_RRHH_PROPIO   " +   
  		  "WHERE CENMAN_EM_AC_MTO_SIM_DETAIL.TYPE = ? AND   \t " +
  		  "CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY = CENMAN_EM_AC_MTO_RRHH_PROPIO.ID_ACCION_MTO AND   \t " +
  		  "CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION = ?   " +   
  		  "ORDER BY CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY, CENMAN_EM_AC_MTO_RRHH_PROPIO.COD_CATEGORIA",
        nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    // In JDBC, 0 means no row limit.
    ps.setMaxRows(0);
  }

  private boolean openConnections()                                          
  { 
	boolean bOk = true;
	strError = new String();

    // An externally supplied connection is used as is; a pooled one is fetched only once and
    // reused while it is non-null.
    if ( !bSetConnection ) { 	
      try     {
        if (conndbcenman == null)
		  conndbcenman = refPool.getConnection( "dbcenman", 
                                                "CENMAN_EM_GET_WORKLOAD_CAT_PM_INT" );  
	  }
	  catch (Exception excp)
	  {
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

	// Externally supplied connections are never freed or cleared here.
	if ( !bSetConnection )  {

	  try
	  {
		if ( conndbcenman != null)
		  refPool.freeConnection( "dbcenman", 
				                  "CENMAN_EM_GET_WORKLOAD_CAT_PM_INT", conndbcenman );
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

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
	try
    {
      Vector vResultSetAux            = new Vector(1);
      Vector vQueryArgument           = null;
	  Vector vResultSetQuery          = null;

	  // Query Arguments.
	  vQueryArgument = (Vector)vArguments.get(0);
      // The block must hold exactly two strings: TYPE, then the simulation id.
      if ( vQueryArgument.size() != 2 )
		throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
      ps.setString(1, (String)vQueryArgument.get(0));
      // Parsed through Double so "42.0" becomes 42 and "3.9" truncates to 3; a non-numeric string
      // raises NumberFormatException, reported below as code -2.
      ps.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());

      vResultSetQuery = new Vector(2);
	  vResultSetQuery.add(0, "CENMAN_EM_GET_WORKLOAD_CAT_PM_INT");
	  // The ResultSet stays open and belongs to ps, so it is usable until closeStatements closes
	  // the statement.
	  vResultSetQuery.add(1, ps.executeQuery());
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
      // Catches casting and number parsing failures from the argument block.
      throw new GcqsQuerySystemException( -2, ex.toString() );
    }
    return true;
  }

}

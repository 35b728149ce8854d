/*
 * Runs one read-only query that returns every CENBDT_FOR_HIS row whose COD_FOR equals a single
 * numeric argument. It uses a dbcenbdi pool connection unless setConnection supplies one. init
 * keeps the argument blocks. execute calls prepare, which checks that there is one block, opens
 * the connection and prepares ps0; executeQuerys then binds the value and stores the ResultSet for
 * getResultSet and getResults. The execute overload that takes a method name first calls
 * closeStatements, which closes ps0 and gives back a pooled connection before preparing again.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/*
* Querys sobre tabla CENBDT_FOR_HIS
*/
public class CENBDI_COMUN_FOR_HISTORIC implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Set by setConnection; while it is true, the pool is neither asked for nor given back
   * conndbcenbdi.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps0 = null;//Querys por histórico por código
  private Pool refPool = Pool.getInstance();;
  private Connection conndbcenbdi = null;

  public CENBDI_COMUN_FOR_HISTORIC()
  {
    super();
  }

  /**
   * The language and user values are ignored here; only the method name and the argument blocks
   * are kept.
   */
  public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
  {
    strMethodName = strMethod;
    //Arguments blocks
    vArguments = vArgumentValues;
  }

  public void setConnection( Connection conn )
  {
    if( conn != null )
    {
      // Frees any connection taken from the pool while the flag is still false; the caller's
      // connection then replaces it.
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector( 1 );
    vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
  {
    // vResultSet is null until a successful execute; its single entry [name, ResultSet] yields the
    // ResultSet at index 1.
    if( strQueryName.equals( "CENBDI_COMUN_FOR_HISTORIC" ) ) return (ResultSet)(((Vector)(vResultSet.get( 0 ))).get( 1 ));
    else throw new NameNotFoundException( (long)13, strQueryName );
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute( ResultSet.TYPE_FORWARD_ONLY );
  }

  public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
  {
    try
    {
      prepare( nBrowseMode );
      return( executeQuerys() );
    }
    catch( GcqsQuerySystemException ex ) {throw ex;}
    catch( SQLException ex ) {throw new GcqsQuerySystemException((long)-1,ex.toString());}
  }

  public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
  {
    return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
  }

  public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
  {
    try
    {
      // Closes ps0 and releases the pooled connection, so prepare below starts from a fresh pool
      // connection with the new arguments.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare( nBrowseMode );
      return( executeQuerys() );
    }
    catch( GcqsQuerySystemException ex ) {throw ex;}
    catch( SQLException ex ) {throw new GcqsQuerySystemException((long)-1,ex.toString());}
  }

  public Vector getResults()
  {
    return( vResultSet );
  }

  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;

    try
    {
    if( ps0 != null ) ps0.close();
   }
    catch (SQLException sqlex)
   {
    // A failed close skips the connection release and puts this text into the thrown SQLException.
    strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
    bError = true;
   }
    ps0 = null;

    //Closes all connections
    if( bError == false )
    {
      // Returns only when both the statement close and the pool release succeeded.
      if( closeConnections() == true ) return;
    }
    throw new SQLException( strError );
  }

  private void prepare( int nBrowseMode ) throws SQLException,
  GcqsQuerySystemException
  {
    //Verifies array quantities for statement
    if( vArguments.size() != 1 ) throw new GcqsQuerySystemException((long)6,"Arguments blocks and number queries do not match");
    //Connections to data base
    if( openConnections() == false ) throw new SQLException( strError );

    //Prepare query0 statement
    ps0 =
    conndbcenbdi.prepareStatement( "SELECT * FROM CENBDT_FOR_HIS WHERE COD_FOR = ?", nBrowseMode,ResultSet.CONCUR_READ_ONLY );
    // Zero means no row limit, matching the 0 given by getMaxNumberOfRecords.
    ps0.setMaxRows( (int)0 );
  }
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    if( bSetConnection == false )
    {
      //Connections for querys (if they are not set by another modules)
      try
      {
      // Reuses a connection already held, so the pool is asked only once between closes.
      if( conndbcenbdi == null ) conndbcenbdi =
      refPool.getConnection( "dbcenbdi","CENBDI_COMUN_FOR_HISTORIC" );
  }
      catch( Exception excp )
     {
      strError = strError + "Msg=" + excp.getMessage() + "\r\n";
      bOk = false;
     }
    }
    return( bOk );
   }

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    if( bSetConnection == false )
    {
      try
      {
      if( conndbcenbdi != null )
     refPool.freeConnection( "dbcenbdi","CENBDI_COMUN_FOR_HISTORIC", conndbcenbdi );
    }
      catch( Exception excp )
     {
      strError = strError + "Msg=" + excp.getMessage() + "\r\n";
      bOk = false;
     }
    // Cleared even when the release fails, so the next openConnections gets a new connection.
    conndbcenbdi = null;
    }
    return( bOk );
   }
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      //Results of the query
      Vector vResultSetAux = new Vector( 1 );
      //One array argument corresponds to each querie
      Vector vQueryArgument = (Vector)vArguments.get( 0 );
      if( vQueryArgument.size() != 1 ) throw new GcqsQuerySystemException( (long)1, "Invalid number of arguments" );
      // The string is parsed as a double and truncated toward zero, so "42" binds 42 and "42.9"
      // binds 42; a non-numeric or null value throws and is reported as code -2.
      ps0.setLong( (int)1, (new Double((String)vQueryArgument.get( 0 ))).longValue() );
      //Execute query0
      Vector vResultSetQuery = new Vector( 2 );
      vResultSetQuery.add( 0, "CENBDI_COMUN_FOR_HISTORIC" );
      vResultSetQuery.add( 1, ps0.executeQuery() );
      vResultSetAux.add( 0, vResultSetQuery );
      // Set only after executeQuery succeeds; a failed run leaves the earlier result unchanged.
      vResultSet = vResultSetAux;
      return( true );
    }
    catch( SQLException sqlex ) {throw new
    GcqsQuerySystemException( (long)-1, sqlex.toString() );}
    catch( GcqsQuerySystemException ex ) {throw ex;}
    catch( Exception ex ) {throw new GcqsQuerySystemException( (long)-2, ex.toString() );}
   }
}

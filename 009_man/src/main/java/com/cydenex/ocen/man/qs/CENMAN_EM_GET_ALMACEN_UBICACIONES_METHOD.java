/*
 * Runs one query that lists the storage locations of a single warehouse, identified by its code,
 * together with each location's zone code and zone description. The caller supplies the warehouse
 * code in one argument block through init or the two-argument execute. prepare validates the block
 * count, opens a connection and compiles the statement. executeQuerys binds the code, runs it and
 * keeps the ResultSet under the key "CENMAN_EM_GET_ALMACEN_UBICACIONES". A connection passed to
 * setConnection replaces the "dbcenman" pool for the rest of the instance's life.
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

/**
* <b>CENMAN_EM_GET_ALMACEN_UBICACIONES_METHOD</b>
* Returns information about the ubicaciones de almacen that belong to the particular warehouse.
*/
public class CENMAN_EM_GET_ALMACEN_UBICACIONES_METHOD implements IExecutorMethod
{
  /**
   * Message text for the SQLException raised when opening or releasing the connection fails.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Must hold exactly one block, itself a Vector holding only the warehouse code.
   */
  private Vector vArguments = null;
  /**
   * Pairs of query name and ResultSet; null until the first successful run.
   */
  private Vector vResultSet = null;

  /**
   * When set, the connection belongs to the caller and the pool helpers do nothing; it is never
   * cleared.
   */
  private boolean bSetConnection = false;

  private PreparedStatement ps0 = null;

  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
                    String strLanguage, String strCountry )
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection( Connection conn )
  {
    if ( conn != null )
    {
      // Returns a connection taken from the pool, if any, before switching to the caller's.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector( 1 );
    // A single 0, one per query, in line with the unlimited setMaxRows( 0 ) in prepare.
    vMaxNumberOfRecords.add( 0, new Integer( 0 ) );  // WITHOUT_MAX_RECORDS
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet( String strQueryName )  throws NameNotFoundException
  {
    // The accepted key is the query name stored by executeQuerys, not the class name.
    if ( strQueryName.equals( "CENMAN_EM_GET_ALMACEN_UBICACIONES" ) )
      return ( ResultSet ) ( ( Vector ) vResultSet.get( 0 ) ).get( 1 );
    else
      throw new NameNotFoundException( 13L, strQueryName );
  }

    /**
    * Executes the method with <i>TYPE_FORWARD_ONLY</i> browse type.
    * @throws GcqsQuerySystemException
    */
  public boolean execute() throws GcqsQuerySystemException
  {
     return execute( ResultSet.TYPE_FORWARD_ONLY );
  }

  public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
  {
    try
    {
      // Relies on arguments set by init; any previous statement stays open.
      prepare( nBrowseMode );
      return executeQuerys();
    }
    catch( GcqsQuerySystemException ex )
    {
      throw ex;
    }
    catch( SQLException ex )
    {
      throw new GcqsQuerySystemException( -1L, ex.toString() );
    }
  }

  public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
  {
    return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
  }

  public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
  {
    try
    {
      // Frees the previous statement and pooled connection before the new arguments replace the
      // old ones.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare( nBrowseMode );
      return executeQuerys();
    }
    catch( GcqsQuerySystemException ex )
    {
      throw ex;
    }
    catch( SQLException ex )
    {
      throw new GcqsQuerySystemException( -1L, ex.toString() );
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

 /**
  * Free resources used by this instance. If you are going to execute another query you have to use
  * this method before for free provious resources.
  * @see #execute()
  * @see #execute( java.lang.String, java.util.Vector)
  */
  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;

    try
    {
      if ( ps0 != null )
        ps0.close();
    }
    catch ( SQLException sqlex )
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                  ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    ps0 = null;
    // Skips releasing the connection when closing the statement already failed.
    if ( bError || !closeConnections() )
      throw new SQLException( strError );
  }

  private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
  {
    // Error 6 when the number of argument blocks is not one.
    if ( vArguments.size() != 1 )
      throw new GcqsQuerySystemException( 6L,
                                          "Arguments blocks and number queries do not match" );

    if ( !openConnections() )
      throw new SQLException( strError );

    // The zone description comes from a scalar subquery matched on the zone code, so a location
    // whose zone has no match gets a null des_zona instead of being dropped.
    ps0 = conndbcenman.prepareStatement( "select id_ubicacion_almacen, cod_ubicacion, des_ubicacion, cod_zona_almacen,    (select zon_alm.descripcion    from cenbdt_v_man_zona_almacen zon_alm    where zon_alm.codigo = cod_zona_almacen) as des_zona   from cenman_ubicacion_almacen   where cod_almacen = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    ps0.setMaxRows( 0 );

  }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if ( !bSetConnection )  // If not just set using setConnection method
    {
      try
      {
        if ( conndbcenman == null )
          conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_EM_GET_ALMACEN_UBICACIONES_METHOD" );
      }
      catch ( Exception excp )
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

    if ( !bSetConnection ) // If not just set using setConnection method
    {
      try
      {
        if ( conndbcenman != null )
          refPool.freeConnection( "dbcenman", "CENMAN_EM_GET_ALMACEN_UBICACIONES_METHOD", conndbcenman );
      }
      catch ( Exception excp )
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
      Vector                vResultSetAux      = new Vector( 1 );

      Vector                vQueryArgument     = null;

      Vector                vResultSetQuery    = null;

      vQueryArgument     = ( Vector )vArguments.get( 0 ); // Get the argument object with index 0
      // Error 1 unless the block carries exactly one value.
      if ( vQueryArgument.size() != 1 )
        throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );

      // The warehouse code must be a String; any other type fails the cast and is reported as
      // error -2.
      ps0.setString( 1, ( String )vQueryArgument.get( 0 ) );

      vResultSetQuery    = new Vector( 2 );
      vResultSetQuery.add( 0, "CENMAN_EM_GET_ALMACEN_UBICACIONES" );
      vResultSetQuery.add( 1, ps0.executeQuery() );
      vResultSetAux.add( 0, vResultSetQuery );


      vResultSet = vResultSetAux;
      return true;
    }
    catch ( SQLException sqlex )
    {
      throw new GcqsQuerySystemException( -1L, sqlex.toString() );
    }
    catch ( GcqsQuerySystemException ex )
    {
      throw ex;
    }
    catch ( Exception ex )
    {
      // Covers runtime failures such as the cast above.
      throw new GcqsQuerySystemException( -2L, ex.toString() );
    }
  }

}

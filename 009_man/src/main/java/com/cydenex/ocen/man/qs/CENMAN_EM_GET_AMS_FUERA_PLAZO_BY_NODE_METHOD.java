/*
 * Selects maintenance actions that have a work order in progress and periodic generation on,
 * returning each action id with its period unit and amount. It covers the elements below the nodes
 * tied to a given time zone and skips actions of one update type and orders in the listed states.
 * Unlike the other query methods, prepare here reads and validates all four arguments and binds
 * them, and executeQuerys only runs the statement and stores the ResultSet under
 * "CENMAN_EM_GET_AMS_FUERA_PLAZO_BY_NODE_QUERY". The connection comes from the "dbcenman" pool
 * unless setConnection supplied one.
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
* <b>CENMAN_EM_GET_AMS_FUERA_PLAZO_BY_NODE_METHOD</b>
* Returns the AMS with a work order in progress and periodic generation, together with their period,
* for the elements under the nodes of the given time zone, so they can be checked for being out of term.
*/
public class CENMAN_EM_GET_AMS_FUERA_PLAZO_BY_NODE_METHOD implements IExecutorMethod
{
  /**
   * Collects connection error text that prepare and closeStatements throw as an SQLException
   * message.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Exactly one block of four values: three Strings and a String array.
   */
  private Vector vArguments = null;
  /**
   * Name and ResultSet pair filled by executeQuerys, read by getResultSet and getResults.
   */
  private Vector vResultSet = null;

  /**
   * True after setConnection; from then on the pool is neither asked for nor given back a
   * connection.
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
      // Gives back a pooled connection first so it is not lost when the field is overwritten.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector( 1 );
    vMaxNumberOfRecords.add( 0, new Integer( 0 ) );  // WITHOUT_MAX_RECORDS
    // No row cap, consistent with setMaxRows( 0 ) in prepare.
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet( String strQueryName )  throws NameNotFoundException
  {
    // Answers only to the query name stored by executeQuerys; calling it before a successful
    // execute has nothing to return.
    if ( strQueryName.equals( "CENMAN_EM_GET_AMS_FUERA_PLAZO_BY_NODE_QUERY" ) )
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
      // prepare builds and binds everything, so a failure in argument checks is raised before any
      // query runs.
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
      // Closes the earlier statement and frees a pooled connection before the new arguments are
      // installed.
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
    // The pooled connection is released only when closing the statement succeeded.
    if ( bError || !closeConnections() )
      throw new SQLException( strError );
  }

  private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
  {
    // Error 6 unless there is exactly one argument block.
    if ( vArguments.size() != 1 )
      throw new GcqsQuerySystemException( 6L,
                                          "Arguments blocks and number queries do not match" );

    if ( !openConnections() )
      throw new SQLException( strError );

    // Statement parameters:
    // 0 : call argument, id zona horaria
    // 1 : call argument, nivel nodo
    // 2 : call argument, tipo actualiz
    // 3 : call argument ARRAY OF STRINGS
    Vector vQueryArgument = ( Vector )vArguments.get( 0 ); // Get the argument object with index 0
    // Error 1 unless the block holds all four values.
    if ( vQueryArgument.size() != 4 )
      throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
    // Tells which kind of value was being read when a ClassCastException happens
    boolean bArrayExpected = false;
    String strArg0 = null;
    String strArg1 = null;
    String strArg2 = null;
    String strArray0[] = null;
    try
    {

      strArg0 = ( String )vQueryArgument.get( 0 );
      strArg1 = ( String )vQueryArgument.get( 1 );
      strArg2 = ( String )vQueryArgument.get( 2 );
      // Set right before the array cast, so a bad type among the first three values gives error 12
      // and a bad fourth value gives error 11.
      bArrayExpected = true;
      strArray0 = ( String[] )vQueryArgument.get( 3 );
      // Error 19, since an empty array would leave the NOT IN list with no placeholders.
      if ( strArray0.length == 0 )
        throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
    }
    catch ( ClassCastException ex )
    {

      if ( bArrayExpected )
        throw new GcqsQuerySystemException( 11L, "An array value was expected" );
      else
        throw new GcqsQuerySystemException( 12L, "A primitive value was expected" );
    }

    StringBuffer sbInList = new StringBuffer();
    // One placeholder per state, comma separated: three states give "?, ?, ?".
    for ( int i = 0; i < strArray0.length; i++ )
    {
      if ( i > 0 )
        sbInList.append( ", " );
      sbInList.append( "?" );
    }

    // The inline view starts at the elements tied to the time zone and walks down via PRIOR
    // COD_FUNCIONAL=COD_FUNCIONAL_PADRE; as NUM_NIVEL > ? sits in CONNECT BY, it stops the descent
    // at lower levels instead of filtering rows, and the start rows are always kept.
    ps0 = conndbcenman.prepareStatement( "SELECT cenman_em_accion_mantenimiento.id_accion_mto, CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO, CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO   FROM CENMAN_EM_ACCION_MANTENIMIENTO, CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_AC_MTO_GEN_PERIOD,    (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS   START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM   CENBDT_ZONA_HORARIA_NODO WHERE ID_ZONA_HORARIA = ? )    CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE    AND NUM_NIVEL > ? ) ELEMENTOS   WHERE ID_OT_CURSO IS NOT NULL AND FLG_GEN_PERIOD = 1 AND TIPO_ACTUALIZ <> ?    AND CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_ACCION_MANTENIMIENTO.ID_OT_CURSO    AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS    AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO NOT IN (" + sbInList.toString() + " )" );
    ps0.setMaxRows( 0 );
    // All three scalar values, the level compared with NUM_NIVEL included, are bound as strings.
    ps0.setString( 1, strArg0 );
    ps0.setString( 2, strArg1 );
    ps0.setString( 3, strArg2 );
    // States fill the placeholders after the first three: a two-element array binds positions 4
    // and 5.
    for ( int i = 0; i < strArray0.length; i++ )
      ps0.setString( 4 + i, strArray0[ i ] );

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
          conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_EM_GET_AMS_FUERA_PLAZO_BY_NODE_METHOD" );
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
          refPool.freeConnection( "dbcenman", "CENMAN_EM_GET_AMS_FUERA_PLAZO_BY_NODE_METHOD", conndbcenman );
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

  /**
   * Only executes ps0; it needs prepare to have compiled and bound the statement on the same
   * instance.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector                vResultSetAux      = new Vector( 1 );

      Vector                vResultSetQuery    = null;

      vResultSetQuery    = new Vector( 2 );
      vResultSetQuery.add( 0, "CENMAN_EM_GET_AMS_FUERA_PLAZO_BY_NODE_QUERY" );
      vResultSetQuery.add( 1, ps0.executeQuery() );
      vResultSetAux.add( 0, vResultSetQuery );


      vResultSet = vResultSetAux;
      return true;
    }
    catch ( SQLException sqlex )
    {
      throw new GcqsQuerySystemException( -1L, sqlex.toString() );
    }
    catch ( Exception ex )
    {
      // Runtime failures during execution are reported as error -2.
      throw new GcqsQuerySystemException( -2L, ex.toString() );
    }
  }

}

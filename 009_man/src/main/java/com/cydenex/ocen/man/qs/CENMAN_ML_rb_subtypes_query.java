/*
 * Finds, for one inventory sequence id, each linked regulation id and equipment subtype
 * description, ordered by subtype. A caller supplies one argument block holding a single numeric
 * string through init or the execute overload that takes arguments. Each execute first closes any
 * earlier statement and pooled connection. It then prepares the fixed SQL on a pooled or injected
 * connection, binds the id, and stores the open ResultSet under CENMAN_ML_RB_SUBTYPES_QUERY for
 * getResultSet and getResults.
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

public class CENMAN_ML_rb_subtypes_query implements IExecutorMethod  {

  private String strError = null;
  private String strMethodName = null;
  /**
   * Must hold exactly one inner Vector, with exactly one String in it.
   */
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Becomes true once setConnection receives a connection; after that the pool is never used or
   * freed here.
   */
  private boolean bSetConnection = false;;

  private PreparedStatement ps0 = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public CENMAN_ML_rb_subtypes_query() {
  }

  public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage,
      String strCountry ) {

    strMethodName       = strMethod;
    vArguments          = vArgumentValues;
  }

  public void setConnection( Connection conn ) {

    if ( conn != null ) {
      // Returns any pooled connection before the injected one replaces it, while pooling is still
      // in effect.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {

    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0) );
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet( String strQueryName )
      throws NameNotFoundException {

    if ( strQueryName.equals( "CENMAN_ML_RB_SUBTYPES_QUERY" ) ) {
      // Works only after a successful execute, because vResultSet is null before the first run.
      return ( ResultSet )( ( Vector )vResultSet.get(0) ).get(1);
    } else {
        // Any other name, including a different letter case, fails with code 13.
        throw new NameNotFoundException( 13L, strQueryName );
    }
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

    try {
      // Closing first means the ResultSet from the previous run is closed along with its
      // statement. A close failure becomes code -1.
      closeStatements();
      prepare(nBrowseMode);
      return executeQuerys();

    } catch ( GcqsQuerySystemException ex ) {
        throw ex;
    } catch ( SQLException ex ) {
        throw new GcqsQuerySystemException( -1L, ex.toString() );
    }
  }

  public boolean execute( String strMethod, Vector vArgumentsParam )
      throws GcqsQuerySystemException {

    return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode )
      throws GcqsQuerySystemException {

    try {
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      prepare(nBrowseMode);
      return executeQuerys();

    } catch ( GcqsQuerySystemException ex ) {
      throw ex;
    } catch ( SQLException ex ) {
      throw new GcqsQuerySystemException( -1L, ex.toString() );
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws SQLException {

    strError = new String();
    boolean bError = false;

    try {
      if ( ps0 != null ) {
        ps0.close();
      }
    } catch ( SQLException sqlex ) {
        strError += "Msg=" + sqlex.getMessage() +
            ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    ps0 = null;

    // Short-circuit: a failed statement close skips the connection release and throws with the
    // statement error.
    if ( !bError && closeConnections() ) {
      return;
    } else {
      throw ( new SQLException(strError) );
    }
  }

  private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {
    // A block count other than one gives code 6.
    if ( vArguments.size() != 1 ) {
      throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );
    }

    if ( !openConnections() ) {
      throw ( new SQLException(strError) );
    }

    // Joins subtype rows to their regulation-type rows and keeps those for the given inventory id.
    // The tabs inside the literal are only whitespace to the SQL parser.
    ps0 = conndbcenman.prepareStatement( "" +
        "SELECT CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO , " +
        "  CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO  " +
        " FROM \t\t\t " +
        "    CENMAN_ML_REGLAMENTO_EQUIPOS,   \t " +
        "CENMAN_ML_REGL_TIPO_EQUIPO \t  " +
        " WHERE\t" +
        "    CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = ? " +
        "AND " +
        "   CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO " +
        "  ORDER BY DES_SUBTIPO_EQUIPO" +
        "", nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    // A limit of 0 places no cap on returned rows.
    ps0.setMaxRows(0);
  }

  private boolean openConnections() {

    boolean bOk = true;
    strError = new String();

    if ( !bSetConnection ) {

      try {
        if ( conndbcenman == null ) {
          // The pool is asked for a connection only when none is held from an earlier run.
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_ML_rb_subtypes_query");
        }
      } catch ( Exception excp ) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections() {

    boolean bOk = true;
    strError = new String();

    if ( !bSetConnection ) {

      try {
        if ( conndbcenman != null ) {
          refPool.freeConnection("dbcenman", "CENMAN_ML_rb_subtypes_query", conndbcenman);
        }
      } catch ( Exception excp ) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing failed, so the next open fetches a fresh connection.
      conndbcenman = null;
    }

    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {

    try {
      Vector vResultSetAux = new Vector( 1 );

      Vector vQueryArgument = ( Vector ) vArguments.get( 0 );

      // The single value is the inventory id as a numeric string. "42" and "42.0" both bind 42,
      // because the value goes through Double and is then truncated to long.
      if ( vQueryArgument.size() != 1 ) {
        throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
      }

      //processing argument # 1
      ps0.setLong( 1, ( new Double( ( String ) vQueryArgument.get( 0 ) ) ). longValue() );

      Vector vResultSetQuery = new Vector( 2 );
      vResultSetQuery.add( 0, "CENMAN_ML_RB_SUBTYPES_QUERY" );
      // The name stored here is the only one getResultSet accepts.
      vResultSetQuery.add( 1, ps0.executeQuery() );

      vResultSetAux.add( 0, vResultSetQuery );

      // Replaced only after the query succeeds.
      vResultSet = vResultSetAux;

      return true;
    } catch ( SQLException sqlex ) {
       throw new GcqsQuerySystemException( -1L, sqlex.toString() );
    } catch ( GcqsQuerySystemException ex ) {
     throw ex;
    } catch ( Exception ex ) {
      // A non-numeric, null or non-String argument ends up here as code -2.
      throw new GcqsQuerySystemException( -2L, ex.toString() );
    }
  }
}

/*
 * Fetches users by a list of user codes, returning code, name and login from two user views plus a
 * phone number and company name from per-user subqueries, sorted by lower-cased name and then
 * login. Callers follow the same sequence as the other executor: init or setConnection, then
 * execute, then getResultSet or getResults. Here prepare reads the single argument as an array of
 * codes, widens the IN list to one placeholder per code and binds them all. That leaves
 * executeQuerys only to run the statement and store the result.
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

public class CENBDI_COMUN_USUARIOS implements IExecutorMethod {

  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Set by setConnection; while true, openConnections and closeConnections leave the connection
   * alone.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;

  private PreparedStatement preparedStatement = null;
  private Pool pool = Pool.getInstance();
  private Connection dbConnection = null;

  public CENBDI_COMUN_USUARIOS() {
  }

  public void init( String strMethod,
      Vector vArgumentValues,
      long lUserId,
      String strUserName,
      long lProfileId,
      String strLanguage,
      String strCountry ) {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection( Connection conn ) {
    if ( conn != null ) {
      // A connection borrowed from the pool is returned before the supplied one replaces it; null
      // is ignored.
      closeConnections();
      dbConnection = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector( 1 );

    // This is the single limit entry, matching the 0 passed to setMaxRows, which JDBC treats as
    // unlimited.
    vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException {
    // Only this class's name resolves, and others raise code 13; index 1 of the single block holds
    // the ResultSet.
    if ( strQueryName.equals( "CENBDI_COMUN_USUARIOS" ) )
      return ( ResultSet ) ( ( Vector ) vResultSet.get( 0 ) ).get( 1 );
    else
      throw new NameNotFoundException( 13L, strQueryName );
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute( ResultSet.TYPE_FORWARD_ONLY );
  }

  public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException {
    try {
      /* Before executing the query, prepare the queries */
      prepare( nBrowseMode );

      return executeQuerys();

    }
    catch ( GcqsQuerySystemException ex ) {
      throw ex;
    }
    catch ( SQLException ex ) {
      throw new GcqsQuerySystemException( -1, ex.toString() );
    }
  }

  public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException {
    return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
  }

  public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode )
      throws GcqsQuerySystemException {
    try {
      // Frees the old statement and any pooled connection before the new arguments are prepared;
      // failures become code -1.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      prepare( nBrowseMode );

      return executeQuerys();

    }
    catch ( GcqsQuerySystemException ex ) {
      throw ex;
    }
    catch ( SQLException ex ) {
      throw new GcqsQuerySystemException( -1, ex.toString() );
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;

    try {
      if ( preparedStatement != null )
        preparedStatement.close();
    }
    catch ( SQLException sqlex ) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    preparedStatement = null;

    // The statement reference is cleared first, so a failed close is not retried; the exception
    // reports either failure.
    if ( bError || !closeConnections() )
      throw new SQLException( strError );
  }

  private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {
    // One argument block per query is required; any other count gives code 6.
    if ( vArguments.size() != 1 )
      throw new GcqsQuerySystemException( 6L,
          "Arguments blocks and number queries do not match" );

    if ( !openConnections() )
      throw new SQLException( strError );

    String query = "SELECT CENBDT_V_USUARIOS.CODIGO AS ID ,    CENBDT_V_USUARIOS.DESCRIPCION AS NAME ,    CENBDT_V_USUARIOS_CL.DESCRIPCION AS LOGIN,    (SELECT NUM_TELEFONO FROM CENBDT_CONFIG_USU WHERE USER_ID = CENBDT_V_USUARIOS.CODIGO) AS TELEFONO,    (SELECT CENBDE_EMPRESA.NOM_EMPRESA    FROM CENBDT_CONFIG_USU, CENBDE_EMPRESA    WHERE CENBDT_CONFIG_USU.ID_SECUENCIAL_EMPRESA = CENBDE_EMPRESA.ID_SECUENCIAL_EMPRESA    AND CENBDT_CONFIG_USU.USER_ID = CENBDT_V_USUARIOS.CODIGO) AS EMPRESA    FROM CENBDT_V_USUARIOS , CENBDT_V_USUARIOS_CL    WHERE CENBDT_V_USUARIOS.CODIGO IN ( ? )    AND CENBDT_V_USUARIOS_CL.CODIGO = CENBDT_V_USUARIOS.CODIGO   ORDER BY lower(NAME) , LOGIN";
    query = replaceLanguage( query, "LAN_i18N", strLanguageUser );

    Vector vQueryArgument = ( Vector ) vArguments.get( 0 );

    // The block must hold exactly one value, the array of codes, or code 1 is raised.
    if ( vQueryArgument.size() != 1 )
      throw new GcqsQuerySystemException( 1L,
          "Invalid number of arguments" );

    boolean bArrayExpected = false;

    try {
      bArrayExpected = true;
      // A value that is not a String[] throws ClassCastException, reported as code 11; an empty
      // array gives code 19 because an IN list needs at least one entry.
      String [ ] values = ( String [ ] ) vQueryArgument.get( 0 );
      if ( values.length == 0 )
        throw new GcqsQuerySystemException( 19L,
            "Empty arrays not allowed" );
      // Every "?" in the text is replaced by the generated list, so with three codes "IN ( ? )"
      // becomes "IN ( ?, ?, ? )".
      preparedStatement = dbConnection.prepareStatement( replaceLanguage( query, "?", buildPlaceholders( values.length ) ) );
      // The codes bind as strings in array order to parameters 1 through n.
      for ( int i = 0; i < values.length; i++ )
        preparedStatement.setString( i + 1, values[ i ] );
      preparedStatement.setMaxRows( 0 );
    }
    catch ( ClassCastException ex ) {
      throw new GcqsQuerySystemException( bArrayExpected ? 11L : 12L,
          ( bArrayExpected ? "An array value" : "A primitive value" ) + " was expected" );
    }
  }

  /**
   * Joins n question marks with ", ", so 3 gives "?, ?, ?" and 0 gives an empty string; prepare
   * never asks for 0 because it rejects empty arrays.
   */
  private static String buildPlaceholders( int nCount ) {
    StringBuffer sb = new StringBuffer();
    for ( int i = 0; i < nCount; i++ ) {
      if ( i > 0 )
        sb.append( ", " );
      sb.append( "?" );
    }
    return sb.toString();
  }

  public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern ) {
    // An empty pattern would match at every index without advancing, so the input is returned
    // unchanged.
    if ( aOldPattern.equals( "" ) )
      return aInput;

    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Each match is replaced left to right and the search resumes past it, so replaced text is
    // never searched again.
    while ( ( idxOld = aInput.indexOf( aOldPattern, startIdx ) ) >= 0 ) {
      result.append( aInput.substring( startIdx, idxOld ) );
      result.append( aNewPattern );

      startIdx = idxOld + aOldPattern.length();
    }
    result.append( aInput.substring( startIdx ) );

    return result.toString();
  }

  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();

    if ( !bSetConnection ) {
      try {
        // A connection already held is kept across executes; the pool is asked only when none is
        // held.
        if ( dbConnection == null )
          dbConnection = pool.getConnection( "dbcenbdi", "CENBDI_COMUN_USUARIOS" );
      }
      catch ( Exception excp ) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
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
        if ( dbConnection != null )
          pool.freeConnection( "dbcenbdi", "CENBDI_COMUN_USUARIOS", dbConnection );
      }
      catch ( Exception excp ) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Nulled even when freeing threw, so a later openConnections borrows a new connection.
      dbConnection = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector( 1 );

      // Builds the [name, ResultSet] block that getResultSet reads; parameters were already bound
      // in prepare.
      Vector vResultSetQuery = new Vector( 2 );

      vResultSetQuery.add( 0, "CENBDI_COMUN_USUARIOS" );
      vResultSetQuery.add( 1, preparedStatement.executeQuery() );
      vResultSetAux.add( 0, vResultSetQuery );
      // Assigned only after executeQuery succeeds, so a failure keeps the previous results.
      vResultSet = vResultSetAux;

    }
    catch ( SQLException sqlex ) {
      // JDBC errors map to code -1, and any other exception maps to code -2.
      throw new GcqsQuerySystemException( -1, sqlex.toString() );
    }
    catch ( Exception ex ) {
      throw new GcqsQuerySystemException( -2, ex.toString() );
    }
    return true;
  }
}

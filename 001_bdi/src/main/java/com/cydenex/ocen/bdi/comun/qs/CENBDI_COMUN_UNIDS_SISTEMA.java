/*
 * Looks up the units of one measuring system and returns each unit's code as text, its description
 * and its language code, keeping only rows with no language or the caller's language. Callers call
 * init, and optionally setConnection, then one of the execute overloads. Execute prepares the
 * statement on a pooled or supplied connection, binds the single system argument and stores the
 * ResultSet, which getResultSet and getResults then expose. The statement, connection, arguments
 * and error text are fields shared by all methods, so an instance runs one query at a time.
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

public class CENBDI_COMUN_UNIDS_SISTEMA implements IExecutorMethod {

  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * True once setConnection has supplied a connection; from then on this instance neither borrows
   * connections from the pool nor returns them to it.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;

  private PreparedStatement preparedStatement = null;
  private Pool pool = Pool.getInstance();
  private Connection dbConnection = null;

  public CENBDI_COMUN_UNIDS_SISTEMA() {
  }

  public void init( String strMethod,
      Vector vArgumentValues,
      long lUserId,
      String strUserName,
      long lProfileId,
      String strLanguage,
      String strCountry ) {
    strMethodName = strMethod;
    // The language is upper-cased because it is pasted into the SQL as a literal, so "es" gives
    // I.COD_IDIOMA = 'ES'; a null language throws NullPointerException here.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection( Connection conn ) {
    if ( conn != null ) {
      // Any pooled connection is returned first, while bSetConnection is still false; a null
      // argument changes nothing.
      closeConnections();
      dbConnection = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector( 1 );

    // There is one entry for the single query, and prepare also passes 0 to setMaxRows, which JDBC
    // treats as no row limit.
    vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException {
    // Only this class's query name resolves, and any other name raises code 13; the ResultSet is
    // element 1 of the single [name, ResultSet] block.
    if ( strQueryName.equals( "CENBDI_COMUN_UNIDS_SISTEMA" ) )
      return ( ResultSet ) ( ( Vector ) vResultSet.get( 0 ) ).get( 1 );
    else
      throw new NameNotFoundException( 13L, strQueryName );
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute( ResultSet.TYPE_FORWARD_ONLY );
  }

  public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException {
    // Runs with the arguments given to init. JDBC failures come back as code -1, and framework
    // errors pass through with their own codes.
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
      // Closing first releases the old statement and any pooled connection, so prepare borrows a
      // fresh one; a failure here gives code -1 before the new arguments are stored.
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

    // The statement is dropped even if closing it failed; the exception follows when either the
    // close or the return of the connection failed.
    if ( bError || !closeConnections() )
      throw new SQLException( strError );
  }

  private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {
    // Exactly one argument block is required, and any other count gives code 6 before a connection
    // is opened.
    if ( vArguments.size() != 1 )
      throw new GcqsQuerySystemException( 6L,
          "Arguments blocks and number queries do not match" );

    if ( !openConnections() )
      throw new SQLException( strError );

    String query = "SELECT   \tLTRIM(TO_CHAR(U.COD_UNIDAD, '999999999999990')) AS COD_UNIDAD,   \tI.DES_UNIDAD AS DES_UNIDAD,   \tI.COD_IDIOMA AS COD_IDIOMA   FROM CENBDT_UNIDAD U, CENBDT_MAGNITUD M, CENBDT_UNIDAD_IDIOMA I   WHERE   \tU.SISTEMA = ? AND   \tU.COD_MAGNITUD = M.COD_MAGNITUD AND   \tU.COD_UNIDAD = I.COD_UNIDAD   AND (I.COD_IDIOMA IS NULL OR I.COD_IDIOMA = 'LAN_i18N')";
    query = replaceLanguage( query, "LAN_i18N", strLanguageUser );

    // The browse mode, TYPE_FORWARD_ONLY by default, sets the ResultSet type, while concurrency is
    // always read-only.
    preparedStatement = dbConnection.prepareStatement( query, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    preparedStatement.setMaxRows( 0 );
  }

  public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern ) {
    // An empty pattern returns the input as is, because indexOf of "" always matches at startIdx
    // and the loop would never advance.
    if ( aOldPattern.equals( "" ) )
      return aInput;

    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Copies the text up to each match, then the replacement, and resumes after the match, so
    // "a?b?" with "?" replaced by "X" gives "aXbX".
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
        // A held connection is reused across executes; failures are reported through strError and
        // a false result.
        if ( dbConnection == null )
          dbConnection = pool.getConnection( "dbcenbdi", "CENBDI_COMUN_UNIDS_SISTEMA" );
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
          pool.freeConnection( "dbcenbdi", "CENBDI_COMUN_UNIDS_SISTEMA", dbConnection );
      }
      catch ( Exception excp ) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing failed, so the next openConnections borrows anew.
      dbConnection = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector( 1 );

      Vector vQueryArgument = ( Vector ) vArguments.get( 0 );

      // The block must carry exactly one value, the system code, or code 1 is raised.
      if ( vQueryArgument.size() != 1 )
        throw new GcqsQuerySystemException( 1L,
            "Invalid number of arguments" );

      // The String goes through Double, so "3" binds 3 and "3.9" binds 3; a non-numeric or null
      // value ends as code -2.
      preparedStatement.setLong( 1, new Double( ( String ) vQueryArgument.get( 0 ) ).longValue() );

      Vector vResultSetQuery = new Vector( 2 );

      vResultSetQuery.add( 0, "CENBDI_COMUN_UNIDS_SISTEMA" );
      vResultSetQuery.add( 1, preparedStatement.executeQuery() );
      vResultSetAux.add( 0, vResultSetQuery );
      // Stored only after the query succeeds, so a failed run leaves the previous results in
      // place.
      vResultSet = vResultSetAux;

    }
    catch ( SQLException sqlex ) {
      throw new GcqsQuerySystemException( -1, sqlex.toString() );
    }
    catch ( GcqsQuerySystemException ex ) {
      // Rethrown unchanged so the code 1 check keeps its code instead of falling into the generic
      // -2 branch.
      throw ex;
    }
    catch ( Exception ex ) {
      throw new GcqsQuerySystemException( -2, ex.toString() );
    }
    return true;
  }
}

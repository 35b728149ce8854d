/*
 * Runs three read-only queries against the "dbcenemi" connection for one parent fund project:
 * child-project deliveries, project costs and child-project previsions. init (or the
 * argument-taking execute) stores the argument blocks and the upper-cased language. execute then
 * calls prepare, which checks the block count, opens the connection and prepares the three
 * statements, and executeQuerys, which binds arguments and stores the results. Results are kept as
 * [name, ResultSet] pairs that getResultSet reads by name. closeStatements closes the statements
 * and returns a pooled connection, but a connection passed in through setConnection stays with the
 * caller.
 */
package com.cydenex.ocen.emi.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENEMI_FUND_DATA_METHOD implements IExecutorMethod
{
  /**
   * Collects messages from the last open, close or free attempt and becomes the SQLException text;
   * openConnections, closeConnections and closeStatements each reset it to empty first.
   */
  private String             strError          =   null;
  private String             strMethodName     =   null;
  /**
   * Outer Vector holds one inner Vector of String arguments per query, in the order delivery,
   * cost, prevision.
   */
  private Vector             vArguments        =   null;
  /**
   * Holds three two-element Vectors, each a query name followed by its ResultSet, indexed like
   * vArguments; it is null until the first successful execute.
   */
  private Vector             vResultSet        =   null;
  /**
   * Becomes true once a caller supplies a connection and is never reset, so from then on
   * openConnections and closeConnections leave the connection alone.
   */
  private boolean            bSetConnection    =   false;
  private String             strLanguageUser   =   null;
  private PreparedStatement  ps0               =   null;
  private PreparedStatement  ps1               =   null;
  private PreparedStatement  ps2               =   null;
  private Pool               refPool           =   Pool.getInstance();
  private Connection         conndbcenemi      =   null;

  /**
   * Intialize the system of consultation, setting the context environment.
   */
  public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
                                      long lProfileId, String strLanguage, String strCountry )
  {
    strMethodName = strMethod;
    // strLanguage must be non-null or toUpperCase throws NullPointerException; the upper-cased
    // value is what replaceLanguage substitutes into the query text.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * Sets the connections to use in the executions of the queries.
   */
  public void setConnection( Connection conn )
  {
    if( conn != null ) {
        // Returns any pooled connection held so far before swapping in the caller's; once
        // bSetConnection is true, later calls only replace the reference, and a null conn changes
        // nothing.
        closeConnections();

        conndbcenemi = conn;
        bSetConnection = true;
    }
  }

  /**
   * Recovers the maximum number of records to return for each query.
   */
  public Vector getMaxNumberOfRecords()
  {
    // One entry per query, in the same order as vResultSet; each is 0, the same value prepare
    // passes to setMaxRows, where JDBC reads 0 as no row limit.
    Vector vMaxNumberOfRecords = new Vector( 3 );
    vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
    vMaxNumberOfRecords.add( 1, new Integer( 0 ) );
    vMaxNumberOfRecords.add( 2, new Integer( 0 ) );
    return vMaxNumberOfRecords;
  }

  /**
   * Recupers an execution query from the consultation, identified by its name.
   */
  public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
  {
    // The indexes follow the order executeQuerys fills vResultSet, and element 1 of each pair is
    // the ResultSet; before any execute vResultSet is null, so this throws NullPointerException.
    if( strQueryName.equals( "CENEMI_FUND_DATA_DELIVERY" ) )
      return (ResultSet)((Vector)vResultSet.get( 0 )).get( 1 );
    else if( strQueryName.equals( "CENEMI_FUND_DATA_COST" ) )
      return (ResultSet)((Vector)vResultSet.get( 1 )).get( 1 );
    else if( strQueryName.equals( "CENEMI_FUND_DATA_PREVISION" ) )
      return (ResultSet)((Vector)vResultSet.get( 2 )).get( 1 );
    else
      throw new NameNotFoundException( 13, strQueryName );
  }

  /**
   * Executes the consultation using the information defined in the method initialize
   */
  public boolean execute() throws GcqsQuerySystemException
  {
    // Defaults to a forward-only cursor.
    return execute( ResultSet.TYPE_FORWARD_ONLY );
  }

  /**
   * Executes the consultation using the information defined in the method initialize
   * and using a generic mode of browse.
   */
  public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
  {
    try {
        // Uses the arguments stored by init, so init must come first or prepare fails on a null
        // vArguments.
        prepare( nBrowseMode );
        return executeQuerys();
    }
    catch( GcqsQuerySystemException ex ) {
        // Rethrown unchanged so its own code (6 or 1) reaches the caller, while plain SQL errors
        // are wrapped with code -1.
        throw ex;
    }
    catch( SQLException ex ) {
        throw new GcqsQuerySystemException( -1, ex.toString() );
    }
  }

  /**
   * Executes a consultation using the familiar strMethod and vArgumentsParam.
   */
  public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
  {
    return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
  }

  /**
   * Executes a consultation using the familiar strMethod and vArgumentsParam
   * and using a generic mode of browse.
   */
  public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
  {
    try {
        // Closes the previous statements and frees a pooled connection so prepare starts fresh; if
        // that close fails, the SQLException becomes code -1 and the new queries never run.
        closeStatements();
        strMethodName = strMethod;
        vArguments = vArgumentsParam;
        prepare( nBrowseMode );
        return executeQuerys();
    }
    catch( GcqsQuerySystemException ex ) {
        throw ex;
    }
    catch( SQLException ex ) {
        throw new GcqsQuerySystemException( -1, ex.toString() );
    }
  }

  /**
   * Recovers the vector of result sets of the consultation what he has executed it last time.
   */
  public Vector getResults()
  {
    return vResultSet;
  }

  /**
   * Closes all resource used in the consultation.
   */
  public void closeStatements() throws SQLException
  {
    // Each statement is closed in its own try and nulled afterwards, so a failure on one still
    // closes the others and leaves no stale reference.
    strError = new String();
    boolean bError = false;

    try {
        if( ps0 != null )
            ps0.close();
    }
    catch( SQLException sqlex ) {
        strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                              ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
    }
    ps0 = null;
    try {
        if( ps1 != null )
            ps1.close();
    }
    catch( SQLException sqlex ) {
        strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                              ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
    }
    ps1 = null;
    try {
        if( ps2 != null )
            ps2.close();
    }
    catch( SQLException sqlex ) {
        strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                              ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
    }
    ps2 = null;

    // Because of the short-circuit, closeConnections runs only when every statement closed; the
    // message then comes from whichever step failed, since closeConnections resets strError.
    if( bError || !closeConnections() )
        throw new SQLException( strError );
  }

  /**
   * Method that opens the statement of consultation.
   */
  private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
  {
    // Exactly three argument blocks are required, one per query; any other count fails with code 6
    // before a connection is touched.
    if( vArguments.size() != 3 )
        throw new GcqsQuerySystemException( 6,
                                           "Arguments blocks and number queries do not match" );
    // A failed pool request surfaces as an SQLException carrying the pool's message, which execute
    // wraps with code -1.
    if( !openConnections() )
        throw new SQLException( strError );

    //
    // Query Name .. : CENEMI_FUND_DATA_DELIVERY
    //
    String sQueryToken0 = "SELECT  " +
                          " \tDD.ID_TRADING_DEAL, " +
                          "  \tDD.ID_TRADING_DAILY_DEAL, " +
                          "  \tFP.ID_FUND_PROJECT AS ID_FUND_PADRE, " +
                          "  \tPR.ID_FUND_PROJECT AS ID_FUND, " +
                          "  \tPR.DESCRIPTION, " +
                          "  \tTD.ID_COMMODITY, " +
                          "  \tTD.TRADE_DATE, " +
                          "  \tTD.APPL_DATE_FROM, " +
                          "  \tDD.REAL_QUANTITY, " +
                          "  \tDD.PRICE, " +
                          "  \tDD.AMOUNT, " +
                          "  \tDD.DES_COMMENT, " +
                          "  \tTD.OPTIMIST_LOCK AS OPT_LOCK_DEAL, " +
                          "  \tDD.OPTIMIST_LOCK AS OPT_LOCK_DAILY_DEAL, " +
                          "  \tTD.DETERIOR_DATE AS DETERIOR_DATE, " +
                          "  \tTD.ID_DEAL_TYPE AS ID_DEAL_TYPE " +
                          "  FROM " +
                          "  \tCENEMI_FUNDS_PROJECTS FP, " +
                          "  \tCENEMI_FUNDS_PROJECTS PR, " +
                          "  \tCENEMI_TRADING_DEAL TD, " +
                          "  \tCENEMI_TRADING_DAILY_DEAL DD " +
                          "  WHERE " +
                          "  \tFP.ID_FUND_PROJECT = ? " +
                          "  \tAND PR.ID_FUND_PROJECT_PARENT = FP.ID_FUND_PROJECT " +
                          "  \tAND PR.ID_FUND_PROJECT = TD.ID_PROJECT " +
                          "  \tAND TD.ID_TRADING_DEAL = DD.ID_TRADING_DEAL " +
                          "  \tAND (TD.ID_COMMODITY NOT IN (? ))";
    // The delivery query above takes the given parent fund, its child projects, their deals and
    // daily deals, and excludes the bound commodity; the single NOT IN placeholder binds one
    // value.
    sQueryToken0 = replaceLanguage( sQueryToken0, "LAN_i18N", strLanguageUser );
    // nBrowseMode becomes the ResultSet type, so a scrollable mode passed to execute applies to
    // every query; concurrency is always read-only.
    ps0 = conndbcenemi.prepareStatement( sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    // JDBC treats 0 as no limit on returned rows.
    ps0.setMaxRows( 0 );
    //
    // Query Name .. : CENEMI_FUND_DATA_COST
    //
    String sQueryToken1 = "SELECT  " +
                          " \t PC.ID_COST,  " +
                          "  \t PC.ID_FUND_PROJECT AS ID_FUND, " +
                          "  \t FP.DESCRIPTION, " +
                          "  \t PC.DATE_FROM_IMPUTATION, " +
                          "  \t PC.DATE_TO_IMPUTATION, " +
                          "  \t PC.COST_GENERAL_GEST, " +
                          "  \t PC.COST_GUARANTEE, " +
                          "  \t PC.COST_INTERMEDIATION, " +
                          "  \t PC.COST_PROCESSING, " +
                          "  \t PC.COST_EMI_RIGHTS, " +
                          "  \t PC.COST_SEVERAL, " +
                          "  \t PC.DES_COMMENT, " +
                          "  \t PC.OPTIMIST_LOCK " +
                          "  FROM " +
                          "  \t CENEMI_FUNDS_PROJECTS_COSTS PC, " +
                          "  \t CENEMI_FUNDS_PROJECTS FP " +
                          "  WHERE " +
                          "  \t PC.ID_FUND_PROJECT IN (SELECT ID_FUND_PROJECT FROM CENEMI_FUNDS_PROJECTS WHERE " +
                          "  \t ID_FUND_PROJECT IN (? ) OR ID_FUND_PROJECT_PARENT IN (? )) " +
                          "  \t AND PC.ID_FUND_PROJECT = FP.ID_FUND_PROJECT";
    // The cost query reads costs of the fund itself or of any project whose parent it is;
    // executeQuerys binds the same value to both placeholders.
    sQueryToken1 = replaceLanguage( sQueryToken1, "LAN_i18N", strLanguageUser );
    ps1 = conndbcenemi.prepareStatement( sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    ps1.setMaxRows( 0 );
    //
    // Query Name .. : CENEMI_FUND_DATA_PREVISION
    //
    String sQueryToken2 = "SELECT " +
                          "  \tDD.ID_TRADING_DEAL, " +
                          "  \tDD.ID_TRADING_DAILY_DEAL, " +
                          "  \tFP.ID_FUND_PROJECT AS ID_FUND_PADRE, " +
                          "  \tPR.ID_FUND_PROJECT AS ID_FUND, " +
                          "  \tPR.DESCRIPTION, " +
                          "  \tTD.APPL_DATE_FROM, " +
                          "  \tDD.REAL_QUANTITY, " +
                          "  \tDD.PRICE, " +
                          "  \tTD.COD_PERIOD, " +
                          "  \tDD.DES_COMMENT, " +
                          "  \tTD.OPTIMIST_LOCK AS OPT_LOCK_DEAL, " +
                          "  \tDD.OPTIMIST_LOCK AS OPT_LOCK_DAILY_DEAL " +
                          "  FROM " +
                          "  \tCENEMI_FUNDS_PROJECTS FP, " +
                          "  \tCENEMI_FUNDS_PROJECTS PR, " +
                          "  \tCENEMI_TRADING_DEAL TD, " +
                          "  \tCENEMI_TRADING_DAILY_DEAL DD " +
                          "  WHERE " +
                          "  \tFP.ID_FUND_PROJECT = ? " +
                          "  \tAND PR.ID_FUND_PROJECT_PARENT = FP.ID_FUND_PROJECT " +
                          "  \tAND PR.ID_FUND_PROJECT = TD.ID_PROJECT " +
                          "  \tAND TD.ID_TRADING_DEAL = DD.ID_TRADING_DEAL " +
                          "  \tAND TD.ID_COMMODITY IN (? )";
    // Same joins as the delivery query but with commodity IN instead of NOT IN, so with the same
    // commodity value the two queries split the deals between them.
    sQueryToken2 = replaceLanguage( sQueryToken2, "LAN_i18N", strLanguageUser );
    ps2 = conndbcenemi.prepareStatement( sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    ps2.setMaxRows( 0 );
  }

  /**
   * Method that replaces in a string by means of another strings but empty.
   */
  public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern )
  {
    // An empty pattern would make indexOf match at startIdx forever without advancing, so the
    // input is returned unchanged.
    if( aOldPattern.equals( "" ) )
      return aInput;

    StringBuffer result = new StringBuffer();
    int idxOld = 0;
    int startIdx = 0;
    // Replaces non-overlapping matches left to right; e.g. input "A_X_B_X", pattern "X", new "Y":
    // matches at 2 and 6 give "A_" "Y" "_B_" "Y" = "A_Y_B_Y".
    while( ( idxOld = aInput.indexOf( aOldPattern, startIdx ) ) >= 0 ) {
      result.append( aInput.substring( startIdx, idxOld ) );
      result.append( aNewPattern );
      startIdx = idxOld + aOldPattern.length();
    }
    // Appends the text after the last match, or the whole input when nothing matched.
    result.append( aInput.substring( startIdx ) );

    return result.toString();
  }

  /**
   * Method that opens the necessary connections.
   */
  private boolean openConnections()
  {
    // Fetches from the pool only when no caller connection was set and none is held, so repeated
    // prepares reuse the held connection.
    boolean bOk = true;
    strError = new String();

    if( !bSetConnection ) {
        // conndbcenemi
        try {
            if( conndbcenemi == null )
                conndbcenemi = refPool.getConnection( "dbcenemi", "CENEMI_FUND_DATA_METHOD" );
        }
        catch( Exception excp ) {
            // Any exception from the pool is caught, recorded in strError and reported as false,
            // which prepare turns into an SQLException.
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
        }
    }

    return bOk;
  }

  /**
   * Method that closes the used connections.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    if( !bSetConnection ) {
        // conndbcenemi
        try {
            // Only pool-obtained connections are returned; a caller's connection is never freed
            // here.
            if( conndbcenemi != null )
                refPool.freeConnection( "dbcenemi", "CENEMI_FUND_DATA_METHOD", conndbcenemi );
        }
        catch( Exception excp ) {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
        }
        // Cleared even when freeing failed, so the next openConnections asks the pool for a new
        // connection.
        conndbcenemi = null;
    }

    return bOk;
  }

  /**
   * Executes all the queries of the consultation.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try {
        // Results go into a local Vector and reach vResultSet only after all three queries
        // succeed, so a failure leaves the field as it was.
        Vector vResultSetAux = new Vector( 3 );
        // query CENEMI_FUND_DATA_DELIVERY
        Vector vQueryArgument = (Vector)vArguments.get( 0 );
        // Delivery needs two strings: the parent fund id, then the commodity to exclude.
        if( vQueryArgument.size() != 2 )
          throw new GcqsQuerySystemException( 1,
                                              "Invalid number of arguments" );
        ps0.setString( 1, (String)vQueryArgument.get( 0 ) );
        ps0.setString( 2, (String)vQueryArgument.get( 1 ) );
        Vector vResultSetQuery = new Vector( 2 );
        vResultSetQuery.add( 0, "CENEMI_FUND_DATA_DELIVERY" );
        vResultSetQuery.add( 1, ps0.executeQuery() );
        vResultSetAux.add( 0, vResultSetQuery );
        // query CENEMI_FUND_DATA_COST
        Vector vQueryArgument1 = (Vector)vArguments.get( 1 );
        // Cost takes one fund id, bound below to both placeholders of the IN subquery.
        if( vQueryArgument1.size() != 1 )
          throw new GcqsQuerySystemException( 1,
                                              "Invalid number of arguments" );
        ps1.setString( 1, (String)vQueryArgument1.get( 0 ) );
        ps1.setString( 2, (String)vQueryArgument1.get( 0 ) );
        Vector vResultSetQuery1 = new Vector( 2 );
        vResultSetQuery1.add( 0, "CENEMI_FUND_DATA_COST" );
        vResultSetQuery1.add( 1, ps1.executeQuery() );
        vResultSetAux.add( 1, vResultSetQuery1 );
        // query CENEMI_FUND_DATA_PREVISION
        Vector vQueryArgument2 = (Vector)vArguments.get( 2 );
        // Prevision needs the parent fund id, then the commodity to include.
        if( vQueryArgument2.size() != 2 )
          throw new GcqsQuerySystemException( 1,
                                              "Invalid number of arguments" );
        ps2.setString( 1, (String)vQueryArgument2.get( 0 ) );
        ps2.setString( 2, (String)vQueryArgument2.get( 1 ) );
        Vector vResultSetQuery2 = new Vector( 2 );
        vResultSetQuery2.add( 0, "CENEMI_FUND_DATA_PREVISION" );
        vResultSetQuery2.add( 1, ps2.executeQuery() );
        vResultSetAux.add( 2, vResultSetQuery2 );
        vResultSet = vResultSetAux;
        return true;
    }
    catch( SQLException sqlex ) {
        // Codes distinguish causes: -1 for SQL errors, own exceptions passed through, -2 for
        // anything else, such as a ClassCastException from a non-String argument or a non-Vector
        // block.
        throw new GcqsQuerySystemException( -1, sqlex.toString() );
    }
    catch( GcqsQuerySystemException ex ) {
        throw ex;
    }
    catch( Exception ex ) {
        throw new GcqsQuerySystemException( -2, ex.toString() );
    }
  }

}

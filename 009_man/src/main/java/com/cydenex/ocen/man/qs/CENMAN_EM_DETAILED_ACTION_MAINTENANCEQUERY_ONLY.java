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
*  ISF - Function executor_method.
* 
*  Qbe method name: CENMAN_EM_DETAILED_ACTION_MAINTENANCEQUERY_ONLY
*  
*  This class manages a GCQS cursor (nMaxNumberOfRecords = 0)
*    for open data method on table CENMAN_EM_AC_MTO_DOC_INT
*    using query 'CENMAN_EM_DOC_INT_MAINT_ACTIONQUERY'
* 
*  @see  IExecutorMethod
* 
*/
public class CENMAN_EM_DETAILED_ACTION_MAINTENANCEQUERY_ONLY implements IExecutorMethod {


  // ---------------------------------------------------------------------------
  //  GLOBAL INSTANCE FUNCTION ATTRIBUTES
  // ---------------------------------------------------------------------------

  // Attribute used to save an error text message
  private String strError = null;
  // Execute method Name
  private String strMethodName = null;
  // Argument values
  private Vector vArguments = null;
  // Array of ResultSet (one for each query built in function)
  private Vector vResultSet = null;
  // Boolean indicate connection is assigned by user (true) or not (false)
  private boolean bSetConnection = false;
  // User language (upper case)
  private String strLanguageUser = null;
  // PreparedStatement to execute Query (one attribute for each query)
  private PreparedStatement ps = null;
  // Instance to pool object
  private Pool refPool = Pool.getInstance();
  // Connection Attributes
  private Connection conndbcenman = null;

  // ---------------------------------------------------------------------------

  /**
   *  Store arguments and variables and initialize function context
   * 
   *  @param strMethod - Method Name
   *  @param vArgumentValues - Argument Values (set in two levels Vector(l1){Vector(l2){Object}})
   *  Level 1: One Vector for each query arguments (1 query)
   *  Level 2: One Object for each query argument
   *
   *  @param lUserId - User identifier (not used)
   *  @param strUserName - User name (not used)
   *  @param lProfileId - Profile identifier (not used)
   *  @param strLanguage - Language used to translate the document type description
   *  @param strCountry - Country (not used)
   * 
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, 
                   long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    // strLanguage must not be null, or toUpperCase throws NullPointerException. It is upper-cased
    // with the default locale. The value is later written into the SQL text in prepare, not bound
    // as a parameter.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  // ---------------------------------------------------------------------------
  /**
   * 
   *  Set (assign) an external connection ("dbcenman").
   *  If this method is not invoked internal connections for each pool datasource are assigned.
   * 
   *  @param conn - Non-pooled (external) connection for specified datasource.
   * 
   */
  public void setConnection(Connection conn)
  {
    // A null connection is ignored. Any pooled connection is returned before the external one
    // replaces it. Afterwards the pool is never used by this instance, and the caller owns the
    // external connection.
    if ( conn != null ) {
      // Close active connection ***** IS MANDATORY *****
      closeConnections();
      // Assign connection
      conndbcenman = conn;
      // Indicate connection set by user is assigned
      bSetConnection = true;
    }
  }

  // ---------------------------------------------------------------------------
  /**
   * 
   *  Obtain Maximum number of records for each query
   * 
   *  @return (Vector)
   *    l1 - One entry for each query declared in method.
   *    l2 - One entry of Integer object for each query.
   * 
   */
  public Vector getMaxNumberOfRecords() {

    // One entry for the single query CENMAN_EM_DOC_INT_MAINT_ACTIONQUERY. The 0 matches
    // setMaxRows(0).
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
    return vMaxNumberOfRecords;

  }

  // ---------------------------------------------------------------------------
  /**
   *  Return result set of one query
   * 
   *  @param   strQueryName - Query name to obtain resultset.
   *  @return  ResultSet
   *  @throws  NameNotFoundException - Si no encuentra el nombre de consulta
   * 
   */
  public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException {
    // -----------------------------------------------------------------------------
    // Obtaining QUERY "CENMAN_EM_DOC_INT_MAINT_ACTIONQUERY"
    // -----------------------------------------------------------------------------
    if ( strQueryName.equals("CENMAN_EM_DOC_INT_MAINT_ACTIONQUERY") ){
      // Index 1 of the {query name, ResultSet} entry. This throws NullPointerException if no
      // execute has succeeded yet.
      return (ResultSet) ((Vector) ((Vector) vResultSet.get(0))).get(1);
    }
    else {
      throw new NameNotFoundException( 13L, strQueryName );
    }
  }

  // ---------------------------------------------------------------------------
  /**
   *  Execute Open Data Method (forward only browse mode).
   * 
   */
  public boolean execute() throws isf.util.GcqsQuerySystemException {

    return execute( ResultSet.TYPE_FORWARD_ONLY );

  }

  // ---------------------------------------------------------------------------
  /**
   *  Execute Open Data Method.
   *  @param nBrowseMode - Method opendata browse mode
   * 
   */
  public boolean execute( int nBrowseMode ) throws isf.util.GcqsQuerySystemException {

    // SQLException becomes code -1. GcqsQuerySystemException keeps its own code.
    try {
      // Prepare open data method
      prepare( nBrowseMode );
      // Execute queries
      return( executeQuerys() );
    } //

    // ---------------------------------------------------------------------------
    // Function relative errors
    // ---------------------------------------------------------------------------
    catch ( GcqsQuerySystemException ex ) { throw ex; }

    // ---------------------------------------------------------------------------
    // Not registered and/or unexpected errors/exceptions.
    // ---------------------------------------------------------------------------
    catch ( SQLException ex ) { throw new GcqsQuerySystemException( -1L, ex.toString() ); }

  }



  // ---------------------------------------------------------------------------
  /**
   *  Execute Open Data Method (forward only browse mode).
   * 
   *  @param strMethod - Name of open data (createQuery) method
   *  @param vArgumentsParam - Arguments to query group
   * 
   */
  public boolean execute( String strMethod, Vector vArgumentsParam ) throws isf.util.GcqsQuerySystemException {

    return( execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY ) );

  }

  // ---------------------------------------------------------------------------
  /**
   *  Execute Open Data Method.
   * 
   *  @param strMethod - Name of open data (createQuery) method
   *  @param vArgumentsParam - Arguments to query group
   *  @param nBrowseMode - Method opendata browse mode
   * 
   */
  public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode

                        ) throws isf.util.GcqsQuerySystemException {

    // closeStatements first nulls ps and frees the pooled connection, so prepare builds everything
    // anew, including the language-dependent SQL text.
    try {
      // Free active statements
      closeStatements();
      // Assign function name
      strMethodName = strMethod;
      // Assign arguments
      vArguments = vArgumentsParam;
      // Prepare open data method
      prepare( nBrowseMode );
      // Execute querys
      return( executeQuerys() );
    } //

    // Catch/throw GcqsQuerySystemException
    catch ( GcqsQuerySystemException ex ) { throw ex; }

    // ---------------------------------------------------------------------------
    // Not registered and/or unexpected errors/exceptions.
    // ---------------------------------------------------------------------------
    catch ( SQLException ex ) {
      // Unexpected errors/exceptions
      throw new GcqsQuerySystemException( -1L, ex.toString() );
    } // catch

  } // execute

  // ---------------------------------------------------------------------------
  /**
   *  Return the vector of query results (query name and resultset for each query)
   * 
   */
  public Vector getResults() {

    return( vResultSet );

  } // getResults

  // ---------------------------------------------------------------------------
  /**
   *  Close active prepared statements
   * 
   */
  public void closeStatements() throws SQLException {
    // Local variables
    strError = new String();
    // Both releases are attempted before a single SQLException is raised. ps is nulled regardless
    // of the outcome.
    boolean bError = false;

    // Close prepared statements for each query
    try { if ( ps != null ) ps.close(); }
    catch ( SQLException sqlex ) {
      // Concatenate SQLException error information and set bError flag
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    } ps = null;

    // ------------------------------------------
    // Free connections for each datasource
    // ------------------------------------------
    if ( bError || ! closeConnections() ) {
      throw new SQLException( strError );
    }

  } // closeStatements

  // ***************************************************************************
  // ***************************************************************************
  // ***************************************************************************
  // * PRIVATE METHODS
  // ***************************************************************************
  // ***************************************************************************
  // ***************************************************************************

  /**
   *  Validate argument blocks, open connections and prepare the statement
   */
  private void prepare( int nBrowseMode

                      ) throws SQLException, GcqsQuerySystemException {

    // -----------------------------------------------------------------------------
    // Validate method arguments (number of query arguments)
    //  0 - Query CENMAN_EM_DOC_INT_MAINT_ACTIONQUERY
    // -----------------------------------------------------------------------------
    if ( vArguments.size() != 1 ) {
      // Exactly one argument block. A null vArguments throws NullPointerException, which is not
      // caught by execute.
      throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );
    }

    // Open connections necessary for each query
    if ( ! openConnections() ) {
      throw new SQLException( strError );
    }

    // The (+) marker puts the outer join on the CENMAN_EM_DOCUMENTO_INT side: every link row for
    // the action is returned, with null document columns when the linked document is missing.
    // LAN_i18N sits inside quotes as a placeholder and is replaced before preparing.
    String sQuery = "SELECT CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ,   "+
                    "CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO ,   "+
                    "CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO ,   "+
                    "CENMAN_EM_DOCUMENTO_INT.DES_DOCUMENTO ,   "+
                    "CENMAN_EM_DOCUMENTO_INT.NUM_VERSION ,   "+
                    "CENBDT_TRASLATE_VIEWID('M01', 'DES', CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO, 'LAN_i18N') AS DES_TIPO_DOCUMENTO,   "+
                    "CENMAN_EM_DOCUMENTO_INT.COD_GRUPO_TEC   "+
                    "FROM   "+
                    "CENMAN_EM_DOCUMENTO_INT ,   "+
                    "CENMAN_EM_AC_MTO_DOC_INT   "+
                    "WHERE    "+
                    "( CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO = ? ) AND    "+
                    "( CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO )   "+
                    "ORDER BY CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO";

    // The language goes into a SQL string literal: double any single quote
    sQuery = replaceLanguage(sQuery, "LAN_i18N",
                             strLanguageUser == null ? null : strLanguageUser.replace("'", "''"));

    // The SQL text depends on the user's language, so it is prepared in every prepare call; only
    // the action id is bound.
    ps = conndbcenman.prepareStatement(sQuery, nBrowseMode,ResultSet.CONCUR_READ_ONLY);

    // The statement stays open after execute because closing it would close the ResultSet the
    // caller reads.
    ps.setMaxRows( 0 ); // No limit of rows in resultset

  } // prepare

  /**
   *  Replace every occurrence of aOldPattern in aInput with aNewPattern.
   */
  public static String replaceLanguage(String aInput, String aOldPattern,
                                       String aNewPattern) {
    // An empty pattern matches at startIdx without advancing it, which would loop forever, so the
    // input is returned unchanged. A null aInput or aOldPattern throws NullPointerException.
    if (aOldPattern.equals("")) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Searching resumes after the matched text in aInput, so the replacement is never rescanned.
    // Replacing "LAN_i18N" with "ES" in "'LAN_i18N','LAN_i18N'" gives "'ES','ES'".
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append(aInput.substring(startIdx, idxOld));
      // A null aNewPattern is appended as the text "null", so a null language puts 'null' into the
      // query.
      result.append(aNewPattern);
      startIdx = idxOld + aOldPattern.length();
    }
    // Appends the text after the last match, or the whole input when nothing matched.
    result.append(aInput.substring(startIdx));
    return result.toString();
  }


  // ---------------------------------------------------------------------------
  /**
   *  Open connections necessary for each query
   */
  private boolean openConnections() {

    boolean bOk = true;
    strError = new String();

    if ( ! bSetConnection ) {
      // An existing connection is reused. Any pool exception becomes false, with its message in
      // strError.
      try { if ( conndbcenman == null ) conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_EM_DETAILED_ACTION_MAINTENANCEQUERY_ONLY" ); }
      catch ( Exception excp ) { strError = strError + "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
    }

    return bOk;

  } // openConnections

  // ---------------------------------------------------------------------------
  /**
   *  Close connections necessary for each query
   */
  private boolean closeConnections() {

    boolean bOk = true;
    strError = new String();

    if ( ! bSetConnection ) {
      // ------------------------------------------
      // Free connections for each datasource
      // ------------------------------------------
      try { if ( conndbcenman != null ) refPool.freeConnection( "dbcenman", "CENMAN_EM_DETAILED_ACTION_MAINTENANCEQUERY_ONLY", conndbcenman ); }
      catch ( Exception excp ) { strError = strError + "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
      // Cleared even when freeing failed, so the next open asks the pool again.
      conndbcenman = null;
    }

    return bOk;

  } // closeConnections

  // ---------------------------------------------------------------------------
  /**
   *  Execute each query one by one by order of function group arguments vector.
   * 
   *  @return boolean true when all queries are executed
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {

    // The single argument must be a numeric String, truncated toward zero: "9.99" gives 9 and
    // "-2.5" gives -2. Non-numeric text, a null or a non-String element ends in code -2.
    try {

      // -----------------------------------------------------------------------------
      // Create Result Set
      // -----------------------------------------------------------------------------
      Vector vResultSetAux = new Vector(1);

      // ---------------------------------------------------
      // ResultSet for query CENMAN_EM_DOC_INT_MAINT_ACTIONQUERY
      // ---------------------------------------------------

      // Retrieving query arguments
      Vector vQueryArgument = (Vector) ( vArguments.get( 0 ) );

      // Validate number of arguments
      if ( vQueryArgument.size() != 1 ) {
        // Code 1 reaches the caller unchanged because its catch precedes the generic Exception
        // handler.
        throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
      }

      // Set query arguments
      ps.setLong( 1, ( new Double( (String) vQueryArgument.get(0) ) ).longValue() );

      // Creating resultset
      Vector vResultSetQuery = new Vector(2);
      // Set query name
      vResultSetQuery.add( 0, "CENMAN_EM_DOC_INT_MAINT_ACTIONQUERY");
      // Set resultset
      vResultSetQuery.add( 1, ps.executeQuery() );
      // Insert resultset
      vResultSetAux.add( 0, vResultSetQuery );


      // -----------------------------------------------------------------------------
      // ASSIGN RESULTSET ****
      // -----------------------------------------------------------------------------
      vResultSet = vResultSetAux;

      // vResultSet changes only here, so a failed execute keeps the previous results.
      return true;

    } //

    // ---------------------------------------------------------------------------
    // Call relative errors
    //   GcqsQuerySystemException
    // ---------------------------------------------------------------------------
    catch ( GcqsQuerySystemException ex ) { throw ex; }

    // ---------------------------------------------------------------------------
    // Not registered and/or unexpected errors/exceptions.
    // ---------------------------------------------------------------------------
    catch ( SQLException sqlex ) {
      // Unexpected errors/exceptions
      throw new GcqsQuerySystemException( -1L, sqlex.toString() );

    } // catch

    catch ( Exception ex ) { throw new GcqsQuerySystemException( -2L, ex.toString() ); }


  } // executeQuerys

} // Function ExecutorMethod

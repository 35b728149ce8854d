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
*  Qbe method name: CENMAN_EM_DATOS_AM_METHOD
*  
*  This class manages a GCQS cursor (nMaxNumberOfRecords = 0)
*    for open data method on table CENMAN_EM_ACCION_MANTENIMIENTO
*    using query 'CENMAN_EM_DATOS_AM_QUERY'
* 
*  @see  IExecutorMethod
* 
*/
public class CENMAN_EM_DATOS_AM_METHOD implements IExecutorMethod {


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
   *  @param strLanguage - Language (not used)
   *  @param strCountry - Country (not used)
   * 
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, 
                   long lProfileId, String strLanguage, String strCountry)
  {
    // Only stores the values. The connection and the argument checks wait until execute.
    strMethodName = strMethod;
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
    // A null connection is ignored. closeConnections runs before bSetConnection becomes true, so a
    // pooled connection already held is returned to the pool first. From then on this instance
    // never uses the pool and never closes the external connection; the caller owns it.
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

    // Exactly one entry, because there is one query; index 0 is CENMAN_EM_DATOS_AM_QUERY. The 0
    // matches setMaxRows(0) in prepare.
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
    // Obtaining QUERY "CENMAN_EM_DATOS_AM_QUERY"
    // -----------------------------------------------------------------------------
    if ( strQueryName.equals("CENMAN_EM_DATOS_AM_QUERY") ){
      // The entry is {query name, ResultSet}, so index 1 is the ResultSet. Before a successful
      // execute vResultSet is null and this throws NullPointerException.
      return (ResultSet) ((Vector) ((Vector) vResultSet.get(0))).get(1);
    }
    else {
      // Code 13 is raised for any other name, including one that differs only in case.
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

    // GcqsQuerySystemException passes through with its code. SQLException from the pool or the
    // driver becomes code -1.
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

    // closeStatements must come first: it nulls ps and returns the pooled connection, so
    // openConnections takes a fresh one. If closing fails, nothing is prepared.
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

    // Null until the first successful execute. A failed execute leaves the previous value in
    // place.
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
    // The statement close and the connection release are both attempted before any error is
    // raised. ps is nulled even when its close failed.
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
    //  0 - Query CENMAN_EM_DATOS_AM_QUERY
    // -----------------------------------------------------------------------------
    if ( vArguments.size() != 1 ) {
      // Exactly one argument block is required. A null vArguments throws NullPointerException,
      // which execute does not catch.
      throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );
    }

    // Open connections necessary for each query
    if ( ! openConnections() ) {
      throw new SQLException( strError );
    }

    // CENBDE_ELEMENTOS ELEM appears in FROM with no condition on it, so each matching AM row is
    // paired with every ELEM row. DISTINCT collapses those copies into one row per distinct
    // combination of selected values, and an empty CENBDE_ELEMENTOS yields no rows at all. Each
    // scalar subquery gives null when no row matches and makes the query fail when more than one
    // row matches. ID_AGRUPACION is AM.ID_AGRUPACION when that group exists in
    // CENMAN_INV_AGRUPACION, otherwise null.
    ps = conndbcenman.prepareStatement(

      "SELECT DISTINCT "+
      "  AM.COD_CONDIC_OP, AM.COD_PRIORIDAD, AM.COD_SERV_EJEC, AM.ID_SECUENCIAL_ELEMENTOS, AM.ID_SECUENCIAL_INVENTARIO , "+
      "  (SELECT COD_INVENTARIO FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = AM.ID_SECUENCIAL_INVENTARIO) AS COD_INVENTARIO, "+
      "  (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = AM.ID_SECUENCIAL_ELEMENTOS) AS COD_FUNCIONAL, "+
      "  (SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = AM.ID_SECUENCIAL_ELEMENTOS) AS NOM_FUNCIONAL,  "+
      "  AM.ID_TIPO_TBJO, COD_ACCION_MTO, "+
      "  (SELECT ID_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE ID_AGRUPACION = AM.ID_AGRUPACION) AS ID_AGRUPACION, "+
      "  (SELECT COD_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE ID_AGRUPACION = AM.ID_AGRUPACION) AS COD_AGRUPACION   "+
      "FROM "+
      "CENMAN_EM_ACCION_MANTENIMIENTO AM, "+
      "  CENBDE_ELEMENTOS ELEM   "+
      "WHERE   "+
      "AM.ID_ACCION_MTO = ?",

      nBrowseMode,
      ResultSet.CONCUR_READ_ONLY

    );

    // The statement stays open after execute because closing it would close the ResultSet handed
    // to the caller.
    ps.setMaxRows( 0 ); // No limit of rows in resultset

  } // prepare

  // ---------------------------------------------------------------------------
  /**
   *  Open connections necessary for each query
   */
  private boolean openConnections() {

    boolean bOk = true;
    strError = new String();

    if ( ! bSetConnection ) {
      // An existing connection is reused. Any exception from the pool becomes false, with its
      // message in strError; prepare then raises it as an SQLException, reported as code -1.
      try { if ( conndbcenman == null ) conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_EM_DATOS_AM_METHOD" ); }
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
      try { if ( conndbcenman != null ) refPool.freeConnection( "dbcenman", "CENMAN_EM_DATOS_AM_METHOD", conndbcenman ); }
      catch ( Exception excp ) { strError = strError + "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
      // Cleared even if freeing failed, so the next open always asks the pool again.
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

    // The single argument must be a String holding a number. It is parsed as a double and
    // truncated toward zero, so "17" gives 17 and "17.8" gives 17. Out-of-range values saturate at
    // the long limits. Non-numeric text, a null or a non-String element becomes code -2.
    try {

      // -----------------------------------------------------------------------------
      // Create Result Set
      // -----------------------------------------------------------------------------
      Vector vResultSetAux = new Vector(1);

      // ---------------------------------------------------
      // ResultSet for query CENMAN_EM_DATOS_AM_QUERY
      // ---------------------------------------------------

      // Retrieving query arguments
      Vector vQueryArgument = (Vector) ( vArguments.get( 0 ) );

      // Validate number of arguments
      if ( vQueryArgument.size() != 1 ) {
        // Code 1 comes through unchanged because its catch precedes the generic Exception handler.
        throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
      }

      // Set query arguments
      ps.setLong( 1, ( new Double( (String) vQueryArgument.get(0) ) ).longValue() );

      // Creating resultset
      Vector vResultSetQuery = new Vector(2);
      // Set query name
      vResultSetQuery.add( 0, "CENMAN_EM_DATOS_AM_QUERY");
      // Set resultset
      vResultSetQuery.add( 1, ps.executeQuery() );
      // Insert resultset
      vResultSetAux.add( 0, vResultSetQuery );


      // -----------------------------------------------------------------------------
      // ASSIGN RESULTSET ****
      // -----------------------------------------------------------------------------
      vResultSet = vResultSetAux;

      // vResultSet is replaced only on success, so a failure leaves the earlier result in place.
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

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
*  Qbe method name: CENMAN_EM_CriterionDetailedQuery
*  
*  This class manages a GCQS cursor (nMaxNumberOfRecords = 0/0)
*    for open data method on table CENMAN_EVAL_CRITERIOS
*    using queries 'CENMAN_EM_CRITERION_DETAILED' and 'CENMAN_EM_CRITERION_VALUES'
* 
*  @see  IExecutorMethod
* 
*/
public class CENMAN_EM_CriterionDetailedQuery implements IExecutorMethod {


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
  private PreparedStatement psDetail = null;
  /**
   * Both statements stay open after execute because their ResultSets are handed out through
   * getResults and getResultSet, and closing a statement closes its ResultSet. closeStatements
   * releases them.
   */
  private PreparedStatement psValues = null;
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
   *  Level 1: One Vector for each query arguments (2 queries)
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
    // Only stores the values. No connection is opened and nothing is validated here; prepare and
    // executeQuerys check the argument layout later.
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
    // A null connection is ignored and the current one is kept. closeConnections runs while
    // bSetConnection is still false, so a pooled connection already held goes back to the pool
    // before it is overwritten. Once bSetConnection is true, this instance never uses the pool
    // again and never closes the external connection; the caller owns it.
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

    // One Integer per query, in the same order as the argument blocks and the result vector: index
    // 0 is CENMAN_EM_CRITERION_DETAILED and index 1 is CENMAN_EM_CRITERION_VALUES. The 0 matches
    // setMaxRows(0) in prepare. A new query needs a new entry here.
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
    vMaxNumberOfRecords.add( 1, new Integer( 0 ) );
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
    // Obtaining QUERY "CENMAN_EM_CRITERION_DETAILED"
    // -----------------------------------------------------------------------------
    if ( strQueryName.equals("CENMAN_EM_CRITERION_DETAILED") ){
      // Each result entry is a two-element Vector {query name, ResultSet}, so index 1 is the
      // ResultSet. Before a successful execute vResultSet is null and this throws
      // NullPointerException. A null strQueryName also throws one.
      return (ResultSet) ((Vector) ((Vector) vResultSet.get(0))).get(1);
    }
    // -----------------------------------------------------------------------------
    // Obtaining QUERY "CENMAN_EM_CRITERION_VALUES"
    // -----------------------------------------------------------------------------
    else if ( strQueryName.equals("CENMAN_EM_CRITERION_VALUES") ){
      return (ResultSet) ((Vector) ((Vector) vResultSet.get(1))).get(1);
    }
    else {
      // Code 13 is raised for any name other than the two query names. Matching is case-sensitive.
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

    // GcqsQuerySystemException is rethrown unchanged so its code survives. Any SQLException from
    // the pool or the driver becomes code -1 carrying the exception text.
    try {
      // Free active statements
      closeStatements();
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

    // closeStatements runs first because it nulls the statement fields and returns the pooled
    // connection, and openConnections only fetches a connection when conndbcenman is null. An
    // external connection is reused as is. If closing fails, the resulting SQLException stops the
    // call before anything is prepared.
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

    // Null until the first successful execute. After a failed execute it still holds the previous
    // results.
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
    // Each close has its own try, so a failure on one statement does not skip the other. Each
    // field is set to null even when its close failed.
    boolean bError = false;

    // Close prepared statements for each query
    try { if ( psDetail != null ) psDetail.close(); }
    catch ( SQLException sqlex ) {
      // Concatenate SQLException error information and set bError flag
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    } psDetail = null;

    try { if ( psValues != null ) psValues.close(); }
    catch ( SQLException sqlex ) {
      // Concatenate SQLException error information and set bError flag
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    } psValues = null;

    // ------------------------------------------
    // Free connections for each datasource
    // ------------------------------------------
    if ( bError || ! closeConnections() ) {
      // Raised only after both statements and the connection have all been attempted. The pooled
      // connection is released even when a statement close failed.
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
   *  Validate argument blocks, open connections and prepare the statements
   */
  private void prepare( int nBrowseMode

                      ) throws SQLException, GcqsQuerySystemException {

    // -----------------------------------------------------------------------------
    // Validate method arguments (number of query arguments)
    //  0 - Query CENMAN_EM_CRITERION_DETAILED
    //  1 - Query CENMAN_EM_CRITERION_VALUES
    // -----------------------------------------------------------------------------
    if ( vArguments.size() != 2 ) {
      // Exactly two argument blocks are required, one per query, in the order above; executeQuerys
      // checks what each block holds. A null vArguments throws NullPointerException here, which
      // execute does not catch.
      throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );
    }

    // Open connections necessary for each query
    if ( ! openConnections() ) {
      // The caller wraps this pool failure into code -1.
      throw new SQLException( strError );
    }

    // -----------------------------------------------------------------------------
    // Prepare query CENMAN_EM_CRITERION_DETAILED
    // -----------------------------------------------------------------------------
    psDetail = conndbcenman.prepareStatement(

      "SELECT   "+
      "\tID_CRITERIO ,   "+
      "\tCOD_CRITERIO ,   "+
      "\tDES_CRITERIO ,   "+
      "\tID_PADRE ,   "+
      "\tTIPO_VALOR ,   "+
      "\tVAL_RNG_DESDE ,   "+
      "\tVAL_RNG_HASTA ,   "+
      "\tVAL_PESO ,   "+
      "\tUNIDAD ,   "+
      "\tOPTIMIST_LOCK ,   "+
      "\tID_NODO_GESTION AS ID_SECUENCIAL_ELEMENTOS ,   "+
      "\tCENBDE_V_ELEMENTOS.COD_FUNCIONAL   "+
      "FROM    "+
      "CENMAN_EVAL_CRITERIOS ,    "+
      "CENBDE_V_ELEMENTOS   "+
      "WHERE    "+
      "( CENMAN_EVAL_CRITERIOS.ID_CRITERIO = ? ) AND    "+
      "( CENMAN_EVAL_CRITERIOS.ID_NODO_GESTION = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS )",

      nBrowseMode,
      ResultSet.CONCUR_READ_ONLY
    
    );

    // The detail query is an inner join with CENBDE_V_ELEMENTOS, so a criterion whose
    // ID_NODO_GESTION has no matching element returns no row. ID_NODO_GESTION comes back under the
    // column name ID_SECUENCIAL_ELEMENTOS, so readers must ask for that name.
    psDetail.setMaxRows( 0 ); // No limit of rows in resultset

    // -----------------------------------------------------------------------------
    // Prepare query CENMAN_EM_CRITERION_VALUES
    // -----------------------------------------------------------------------------
    psValues = conndbcenman.prepareStatement(

      "SELECT    "+
      "ID_ENUMERADO ,    "+
      "DES_VALOR ,    "+
      "VAL_ASOCIADO   "+
      "FROM    "+
      "CENMAN_EVAL_VAL_ENUMERADOS   "+
      "WHERE    "+
      "( CENMAN_EVAL_VAL_ENUMERADOS.ID_CRITERIO = ? )",

      nBrowseMode,
      ResultSet.CONCUR_READ_ONLY
    
    );

    // Both statements get the same nBrowseMode, so both result sets share one scroll type. The
    // overloads without a mode pass TYPE_FORWARD_ONLY.
    psValues.setMaxRows( 0 ); // No limit of rows in resultset

  } // prepare

  // ---------------------------------------------------------------------------
  /**
   *  Open connections necessary for each query
   */
  private boolean openConnections() {

    boolean bOk = true;
    strError = new String();

    if ( ! bSetConnection ) {
      // An existing connection is reused, so a second call does not take another one from the
      // pool. Any exception from the pool becomes a false result, with its message in strError.
      try { if ( conndbcenman == null ) conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_EM_CriterionDetailedQuery" ); }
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
      try { if ( conndbcenman != null ) refPool.freeConnection( "dbcenman", "CENMAN_EM_CriterionDetailedQuery", conndbcenman ); }
      catch ( Exception excp ) { strError = strError + "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
      // Cleared even when freeing failed, so the next openConnections always asks the pool for a
      // new connection.
      conndbcenman = null;
    }

    return bOk;

  } // closeConnections

  // ---------------------------------------------------------------------------
  /**
   *  Execute each query in order of the argument blocks and store the resultsets.
   * 
   *  @return boolean true when all queries are executed
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {

    // Each argument must be a String holding a number. It is parsed as a double and truncated
    // toward zero: "42" gives 42, "42.9" gives 42, "-3.7" gives -3, "1e3" gives 1000 and "NaN"
    // gives 0. A value beyond the long range becomes Long.MAX_VALUE or Long.MIN_VALUE. Non-numeric
    // text, a null, or a non-String element ends in code -2.
    try {

      // -----------------------------------------------------------------------------
      // Create Result Set
      // -----------------------------------------------------------------------------
      Vector vResultSetAux = new Vector(2);

      // ---------------------------------------------------
      // ResultSet for query CENMAN_EM_CRITERION_DETAILED
      // ---------------------------------------------------

      // Retrieving query arguments
      Vector vQueryArgument = (Vector) ( vArguments.get( 0 ) );

      // Validate number of arguments
      if ( vQueryArgument.size() != 1 ) {
        // Each query takes exactly one argument. Code 1 is raised before that query's statement
        // executes.
        throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
      }

      // Set query arguments
      psDetail.setLong( 1, ( new Double( (String) vQueryArgument.get(0) ) ).longValue() );

      // Creating resultset
      Vector vResultSetQuery = new Vector(2);
      // Set query name
      vResultSetQuery.add( 0, "CENMAN_EM_CRITERION_DETAILED");
      // Set resultset
      vResultSetQuery.add( 1, psDetail.executeQuery() );
      // Insert resultset
      vResultSetAux.add( 0, vResultSetQuery );

      // ---------------------------------------------------
      // ResultSet for query CENMAN_EM_CRITERION_VALUES
      // ---------------------------------------------------

      // Retrieving query arguments
      Vector vQueryArgument1 = (Vector) ( vArguments.get( 1 ) );

      // Validate number of arguments
      if ( vQueryArgument1.size() != 1 ) {
        // This code-1 exception passes through unchanged because its catch comes before the
        // generic Exception handler, which would otherwise turn it into -2.
        throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
      }

      // Set query arguments
      psValues.setLong( 1, ( new Double( (String) vQueryArgument1.get(0) ) ).longValue() );

      // Creating resultset
      Vector vResultSetQuery1 = new Vector(2);
      // Set query name
      vResultSetQuery1.add( 0, "CENMAN_EM_CRITERION_VALUES");
      // Set resultset
      vResultSetQuery1.add( 1, psValues.executeQuery() );
      // Insert resultset
      vResultSetAux.add( 1, vResultSetQuery1 );


      // -----------------------------------------------------------------------------
      // ASSIGN RESULTSET ****
      // -----------------------------------------------------------------------------
      vResultSet = vResultSetAux;

      // Results are built in a local Vector and published only here, so after any exception
      // vResultSet keeps its previous value.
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

package com.cydenex.ocen.man.qs;

public class CENMAN_get_update_type_ac_mto_query implements isf.domain.gcqs.IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;
	private boolean bSetConnection = false;

	// user's language (ISO 639-2B /ISO 3166)
	private String strLanguageUser = null;

	//JDBC objects
    private java.sql.PreparedStatement ps = null;

	//Connection objects
    private isf.db.Pool refPool = isf.db.Pool.getInstance();
    private java.sql.Connection conndbcenman = null;

  /** Constructor */
  public CENMAN_get_update_type_ac_mto_query() {
  }

  /**
  * Init method to initialise the initial conditions of the query execution.
  * Initialize the instance of this object before it is used.
  * This method should be called just after the constructor and before any other method. <br>
  * @param strMethod Name of the query
  * @param Vector vArgumentValues Parameter values
  * @param lUserId User identity
  * @param strUserName User name identity
  * @param lProfileId Profile of the user
  * @param strLanguage Language identification (ISO 639-2)
  * @param strCountry Country identification (ISO 3166)
  */
  public void init(java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry) {
    strMethodName = strMethod;
	// The language must not be null here. It is upper-cased once, and prepare later inlines it
	// into the SQL text in place of the LAN_i18N placeholder.
	strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * Sets the connection to use in the method execution.
   * @param conn Connection
   */
  public void setConnection(java.sql.Connection conn) {
    // A null connection is ignored, and the pool stays in use. Any pooled connection held so far
    // is returned first. bSetConnection then makes open and close leave the caller's connection
    // alone.
    if (conn != null) {
   	  closeConnections();
      conndbcenman = conn;
	  bSetConnection = true;
    }
  }

  /**
   * Returns ever the maximum number of records for each block contained in
   * the resultset that the database management retrieves.
   * The maximum number of records is ever 0 (unlimited).
   * If there is more than one resultset, the maximum number of records is also 0.
   */
  public java.util.Vector getMaxNumberOfRecords() {
    // A single block with limit 0, meaning unlimited, which matches setMaxRows(0) in prepare.
    java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    //Always min 1 block for the same query: no needs to duplicate
	return vMaxNumberOfRecords;
  }

  /** Returns a result set.
   * @param strQueryName Query name from a query class
   * @return Resultset
   * @exception NameNotFoundException Is not possible to return this resultset in this query.
   */
  public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
    // Exact, case-sensitive match on the name that executeQuerys stores. Valid only after a
    // successful execute, since the results vector is null until then. Index 1 of the first block
    // is the ResultSet.
    if (strQueryName.equals("CENMAN_GET_UPDATE_TYPE_AC_MTO_QUERY"))
       return(java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
    else
       throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
  }

  /** Returns the calculated resultset. Exception when the query has to be calculated.
   *
   * @return true  Execution correctly.
   * @exception GcqsQuerySystemException Error in execution.
   */
  public boolean execute() throws isf.util.GcqsQuerySystemException {
    return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  /** Returns the calculated resultset. Exception when the query has to be calculated.
   * Only when there is only one block and the graph does not contain the same query twice.
   * @param nBrowseMode result set type as in java.sql: ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.TYPE_SCROLL_SENSITIVE
   * @return true  Execution correctly.
   * @exception GcqsQuerySystemException Error in execution.
   */
  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
    // Argument-count errors (code 6) pass through unchanged. Connection and SQL errors become code
    // -1.
    try {
  	  prepare(nBrowseMode);
      return executeQuerys();
    }
	catch (isf.util.GcqsQuerySystemException ex) {
	  throw ex;
    }
	catch (java.sql.SQLException ex) {
	  throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
	}
  }

  /** Returns the calculated resultset. Exception when the query has to be calculated.
   * Only when there is only one block and the graphmodel contains the same query twice.
   * @param strMethod Name of the query
   * @param Vector vArgumentValues Parameter values
   * @return true  Execution correctly.
   * @exception GcqsQuerySystemException Error in execution.
   */
  public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  /** Returns the calculated resultset. Exception when the query has to be calculated.
   * Only when there is only one block and the graphmodel contains the same query twice.
   * @param strMethod Name of the query
   * @param Vector vArgumentValues Parameter values
   * @param nBrowseMode Result set type
   * @return true  Execution correctly.
   * @exception GcqsQuerySystemException Error in execution.
   */
  public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
    try {
      // Closing first releases the previous statement, its result sets and any pooled connection
      // before prepare opens a new one. A failed close aborts with code -1.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      // prepare checks vArguments as they stand at this point, after the new arguments above are
      // stored.
      prepare(nBrowseMode);
      return executeQuerys();
    }
	catch (isf.util.GcqsQuerySystemException ex) {
	  throw ex;
    }
	catch (java.sql.SQLException ex) {
	  throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
	}
  }

  /** Returns the already calculated results.
   * @return the already calculated results.
   */
  public java.util.Vector getResults() {
    return vResultSet;
  }

  /**
   * Closes the prepared Statement and Connection to the database. All ResultSets
   * related with this PreparedStatement are closed automatically.
   * @exception SQLException Database exception
   */
  public void closeStatements() throws java.sql.SQLException {
      strError = new String();
	  boolean bError = false;
      try {
         if (ps != null) ps.close();
      }
      catch (java.sql.SQLException sqlex) {
         // Keeps the error code and SQL state so that the thrown SQLException carries them.
         strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
	     bError = true;
  	  }
      // Cleared even when close failed, so the old statement is never closed twice.
      ps = null;
	  //free connections
	  if (bError || !closeConnections()) {
	    throw new java.sql.SQLException(strError);
      }
  }

// ----------------------- Auxiliar methods --------------------------------------------
  /** Prepare statements to the physical DB Call.
   * @param nBrowseMode Result set type
   * @exception SQLException DB Access Error.
   * @exception GcqsQuerySystemException Internal Error.*/
  private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
     //Check vArguments
     if (vArguments.size() != 1) {
        // Exactly one argument block is accepted, since this class runs a single query.
        throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
     }
     // Fails before any SQL is built if no connection could be obtained. The pool's message goes
     // into the exception.
     if (!openConnections()) {
        throw new java.sql.SQLException(strError);
     }

	 // This query has no bound parameter. The language is matched as text in a quoted literal, and
	 // rows with a null COD_IDIOMA are returned for every language.
	 String sQuery = "SELECT COD AS CODIGO, DES AS DESCRIPCION FROM CENBDT_TABLA WHERE IDTAB = 'M0G' AND (COD_IDIOMA IS NULL OR COD_IDIOMA = 'LAN_i18N')";
	 //the language is inlined into a SQL literal: escape its quotes
	 sQuery = replaceLanguage(sQuery, "LAN_i18N", (strLanguageUser == null) ? null : strLanguageUser.replace("'", "''"));
     //Possible errors: java.sql.SQLException
     ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
     //Limit of the resultset
     ps.setMaxRows(0);
  }

  // This method replace 1 pattern for another in one String
 public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern){
     // Guards the loop below: an empty pattern would match at every index without advancing
     // startIdx.
     if ( aOldPattern.equals( "" ) ) {
       return aInput;
     }
     final StringBuffer result = new StringBuffer();
     //startIdx and idxOld delimit various chunks of aInput; these
     //chunks always end where aOldPattern begins
     int startIdx = 0;
     int idxOld = 0;
     // Matches are replaced left to right without overlap, and inserted text is not searched
     // again. For example, "a X b X" with X replaced by en gives "a en b en".
     while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
       //grab a part of aInput which does not include aOldPattern
       result.append( aInput.substring( startIdx, idxOld ) );
       //add aNewPattern to take place of aOldPattern
       result.append( aNewPattern );
       //reset the startIdx to just after the current match, to see
       //if there are any further matches
       startIdx = idxOld + aOldPattern.length();
     }
     //the final chunk will go to the end of aInput
     result.append( aInput.substring(startIdx) );
     return result.toString();
 }

  /** Open the connections to the physical DB
   *
   * @return true if the connection is available */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    // With an external connection nothing is looked up. An already held pooled connection is
    // reused.
    if (!bSetConnection) {
      try { // Look up connection
	    // Possible errors: java.lang.Exception
        if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_get_update_type_ac_mto_query");
      }
	  catch (java.lang.Exception excp) {
	    // Any pool failure is reported as false with its message instead of being thrown.
	    strError += "Msg="+excp.getMessage()+"\r\n";
 	    bOk = false;
   	  }
    }
	return bOk;
  }

  /** Closes the connections to the physical DB
   *
   * @return true if the connection was freed without errors */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    // An external connection is never freed here, because the caller owns it.
    if (!bSetConnection) {
      try { // free connection
	    // Possible errors: java.lang.Exception
        if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_get_update_type_ac_mto_query", conndbcenman);
      }
      catch (java.lang.Exception excp) {
        strError += "Msg="+excp.getMessage()+"\r\n";
	    bOk = false;
   	  }
      // Cleared even if freeing failed, so the next open asks the pool again.
      conndbcenman = null;
    }
    return bOk;
  }

  /** Execute querys.
   * @return Execution status */
  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
    try {
	  java.util.Vector vResultSetAux = new java.util.Vector(1);
	  //retrieve block's parameters
	  java.util.Vector vQueryArgument = null;
	  // The single block already counted in prepare. It must itself be a Vector, and a non-Vector
	  // ends as code -2.
	  vQueryArgument = (java.util.Vector)vArguments.get(0);

	  // The query takes no values, so the block must be empty. Any value gives code 1.
	  if (vQueryArgument.size() != 0) {
	    throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
  	  }
	  //query: CENMAN_get_update_type_ac_mto_query: Get list MTO types for Corrector Action Update

	  java.util.Vector vResultSetQuery = new java.util.Vector(2);

	  // getResultSet finds the result by this name and reads the ResultSet at index 1.
	  vResultSetQuery.add(0, "CENMAN_GET_UPDATE_TYPE_AC_MTO_QUERY");
      // Execute query!
      // Possible errors: java.sql.SQLException
      vResultSetQuery.add(1, ps.executeQuery());
	  // Results are replaced only after the query has run, so a failure leaves the previous vector
	  // in place.
	  vResultSetAux.add(0, vResultSetQuery);

	  //all block's queries have been executed. Save values
	  vResultSet = vResultSetAux;
      return true;
    }
    catch (java.sql.SQLException sqlex) {
	  throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
    }
	catch (isf.util.GcqsQuerySystemException ex) {
	  throw ex;
    }
	catch (Exception ex) {
	  // Any other runtime error, such as a bad cast, becomes code -2.
	  throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}

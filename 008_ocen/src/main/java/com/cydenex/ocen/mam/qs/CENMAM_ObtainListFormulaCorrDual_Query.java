/*
 * Runs one fixed Oracle query that lists active formula measures whose corrected timestamp is
 * behind their measured timestamp, limited to elements below a daemon's root nodes in a tree view,
 * and hands out the ResultSet through the IExecutorMethod interface. Arguments come from init or
 * from the three-argument execute. prepare checks that there is exactly one argument block, gets a
 * connection and builds the statement, and executeQuerys then binds that block's nine strings to
 * 33 placeholders and runs the query. The connection comes from the shared pool unless
 * setConnection supplied one. The result is read through getResultSet or getResults, and
 * closeStatements releases the statement and any pooled connection.
 */
package com.cydenex.ocen.mam.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class CENMAM_ObtainListFormulaCorrDual_Query implements IExecutorMethod {

  /**
   * Collects error text from openConnections, closeConnections and closeStatements. Each of these
   * resets it, so it only holds the messages from the latest call.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Vector of argument blocks. prepare requires exactly one block, and executeQuerys requires that
   * block to hold nine String values.
   */
  private Vector vArguments = null;
  /**
   * Holds a single entry: a two-element Vector of query name and ResultSet. It stays null until
   * the first successful executeQuerys.
   */
  private Vector vResultSet = null;
  // Flag to keep track of connection
  private boolean bSetConnection = false;

  private String strLanguageUser = null;
  private java.sql.PreparedStatement ps0 = null;
  private isf.db.Pool refPool = isf.db.Pool.getInstance();
  private java.sql.Connection conndbcenmam = null;

  public CENMAM_ObtainListFormulaCorrDual_Query() {
  }

  /**
   * Only the method name, the upper-cased language and the argument vector are kept. A null
   * strLanguage throws on toUpperCase. If vArguments was never set, the no-argument execute fails
   * in prepare.
   */
  public void init(String strMethod,java.util.Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection(java.sql.Connection conn) {
    // A null connection is ignored, so the instance keeps using the pool.
    if (conn != null) {
      // If connection is open. clean the conection
      closeConnections();
      conndbcenmam = conn;
      bSetConnection = true;
    }
  }

  /**
   * Always returns a one-element Vector holding Integer 0.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
	vMaxNumberOfRecords.add(0, new java.lang.Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Reads the ResultSet from slot 1 of the first entry in vResultSet. Before any successful
   * execute, vResultSet is null and this throws a NullPointerException.
   */
  public java.sql.ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException {
    //QueryPooling of CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY
    if (strQueryName.equals("CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY")) {
      //QueryPooling of CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY
      return((java.sql.ResultSet)(((Vector)vResultSet.get(0)).get(1)));
    } else {
      // Any other name gets error code 13.
      throw new NameNotFoundException(
                13L,
                strQueryName);
    }
  }

  public boolean execute() throws isf.util.GcqsQuerySystemException {
    // Forward-only is the default browse mode. It is passed to prepareStatement as the ResultSet
    // type.
    return(execute(ResultSet.TYPE_FORWARD_ONLY));
  }

  /**
   * Uses the arguments already stored by init or by an earlier execute. Argument errors from
   * prepare or executeQuerys pass through unchanged, and JDBC errors become code -1.
   */
  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
    try {
      //Open needed connectons
      prepare(nBrowseMode);
      //Execute DDBBB querys
      return(executeQuerys());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(
                -1L,
                ex.toString());
    }
  }

  public boolean execute(String strMethod,java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
    return(execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY));
  }

  /**
   * closeStatements runs first. The new arguments are then stored, so the size check in prepare
   * sees the new vArguments, and the nine-element test in executeQuerys checks the new block.
   */
  public boolean execute(String strMethod,java.util.Vector vArgumentsParam,int nBrowseMode) throws isf.util.GcqsQuerySystemException {
    // JDBC rules mean closing the old statement also closes the ResultSet from the previous run.
    // Callers must finish reading it before calling this method again.
    try {
      // Close statements in case of a previous execution
      closeStatements();
      //Set new argumentes
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      //Open needed connectons
      prepare(nBrowseMode);
      //Execute DDBBB querys
      return(executeQuerys());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(
                -1L,
                ex.toString());
    }
  }

  public Vector getResults() {
    // Returns the live Vector. Its ResultSet stays usable only until closeStatements runs.
    return(vResultSet);
  }

  public void closeStatements() throws java.sql.SQLException {
    strError = new String();
    // Failing to close ps0 sets this flag. The flag then stops closeConnections from running, so
    // strError still holds the close message when the exception is thrown.
    boolean bError = false;
    //Initialice method
    try {
      if (ps0 != null) ps0.close();
    } catch (java.sql.SQLException sqlex) {
      strError = strError +
                 "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                 "\r\n";
      bError = true;
    }
    // Set to null even when close failed, so a later call does not try to close the same statement
    // twice.
    ps0 = null;
    //close any connection
    if (!bError && closeConnections()) {
    } else {
      throw new SQLException(strError);
    }
  }

  private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
    // This query has one statement, so exactly one argument block is accepted. Any other count
    // raises code 6 before a connection is taken.
    if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L,
             "Arguments blocks and number queries do not match");
    //Open connectons
    if (!openConnections()) throw new SQLException(strError);
    // CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY
    String sQueryToken0 = "(SELECT CENMAM_MEASURES.ID_MEASURE, " +
                          "   CENMAM_MEASURES_FORMULA.FLG_AVERAGE, " +
                          "   CENMAM_MEASURES_FORMULA.ID_M_FORMULA, " +
                          "   CENMAM_MEASURES.CONST_ADD_VALUE, " +
                          "   CENMAM_MEASURES.CONST_MUL_VALUE, " +
						  "   NVL ( CENMAM_MEASURES.ID_FC ,0 ), " +
                          "   CENMAM_MEASURES.LIMIT_DOWN, " +
                          "   CENMAM_MEASURES.LIMIT_UP, " +
                          "   CENMAM_MEASURES.CALCULATE_ORDER, " +
                          "   CENMAM_MEASURES.LAST_DATE_MEASURE_TS, " +
                          "   CENMAM_MEASURES.LAST_DATE_MEA_CORR_TS, " +
                          "   CENMAM_MEASURES.PERIODICITY_UNITS, " +
						  "   CENMAM_MEASURES.PERIODICITY, " +
						  "   NVL ( CENMAM_MEASURES.ID_VALIDATION, 0), " +
						  "   CENMAM_MEASURES_FORMULA.FLG_DEP_FV, " +
						  "   CENMAM_MEASURES_FORMULA.FLG_DEP_FC " +
                          "  FROM CENMAM_MEASURES, CENMAM_MEASURES_FORMULA,  " +
						  "   ( SELECT ID_ELEM_ARBOL " +
						  "   FROM CENBDT_V_ARBOL_VIRTUAL_ELEM " +
						  "   START WITH CENBDT_V_ARBOL_VIRTUAL_ELEM.ID_ELEM_ARBOL IN " +
						  "   (SELECT ID_SECUENCIAL_ELEMENTOS " +
						  "   FROM CENMAM_DAEMON_ROOT_NODES " +
						  "   WHERE DAEMON_TYPE = ? ) " +
						  "   CONNECT BY PRIOR CENBDT_V_ARBOL_VIRTUAL_ELEM.ID_ELEM_ARBOL = " +
						  "   CENBDT_V_ARBOL_VIRTUAL_ELEM.ID_ELEM_ARBOL_PADRE) AUX  " +
                          "  WHERE  " +
						  "   ID_FC IS NULL " +
                          "	AND LAST_DATE_MEA_CORR_TS < LAST_DATE_MEASURE_TS " +
                          "     AND CENMAM_MEASURES.ID_MEASURE = CENMAM_MEASURES_FORMULA.ID_MEASURE " +
						  "   AND CENMAM_MEASURES.ACTIVE = 1 " +
						  "   AND CENMAM_MEASURES.SOURCE_VALUE = ? " +
                          "   AND CENMAM_MEASURES.ID_MEASURE NOT IN " +
                          "   (SELECT SECT.ID_MEASURE FROM CENMAM_MEASURES_RECALC_DELAY DEL, CENMAM_MEASURES_RECALC_SECTION SECT " +
                          "   WHERE SECT.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE AND " +
                          "   SECT.ID_RECALC_DELAY = DEL.ID_RECALC_DELAY " +
                          "   AND (DEL.LAST_DATE_MEA_CORR_END_TS IS NULL OR CENMAM_MEASURES.LAST_DATE_MEA_CORR_TS < DEL.LAST_DATE_MEA_CORR_END_TS)) " +
                          "	AND (ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1 <= LAST_DATE_MEA_CORR_TS) " +
						  "   AND PERIODICITY_UNITS IN (? , ? , ? , ? , ? ) " +
						  "   AND CENMAM_MEASURES.ID_SECUENCIAL_ELEMENTOS = AUX.ID_ELEM_ARBOL " +
                          "   UNION  " +
						  "    SELECT CENMAM_MEASURES.ID_MEASURE, " +
						  "   CENMAM_MEASURES_FORMULA.FLG_AVERAGE, " +
						  "   CENMAM_MEASURES_FORMULA.ID_M_FORMULA, " +
						  "   CENMAM_MEASURES.CONST_ADD_VALUE, " +
						  "   CENMAM_MEASURES.CONST_MUL_VALUE, " +
						  "   NVL ( CENMAM_MEASURES.ID_FC, 0 ), " +
						  "   CENMAM_MEASURES.LIMIT_DOWN, " +
						  "   CENMAM_MEASURES.LIMIT_UP, " +
						  "   CENMAM_MEASURES.CALCULATE_ORDER, " +
						  "   CENMAM_MEASURES.LAST_DATE_MEASURE_TS, " +
						  "   CENMAM_MEASURES.LAST_DATE_MEA_CORR_TS, " +
						  "   CENMAM_MEASURES.PERIODICITY_UNITS, " +
						  "   CENMAM_MEASURES.PERIODICITY, " +
						  "   NVL ( CENMAM_MEASURES.ID_VALIDATION, 0 ), " +
						  "   CENMAM_MEASURES_FORMULA.FLG_DEP_FV, " +
						  "   CENMAM_MEASURES_FORMULA.FLG_DEP_FC " +
                          "  FROM CENMAM_MEASURES, " +
						  "   CENMAM_MEASURES_FORMULA, " +
						  "   (SELECT DISTINCT ID_MEASURE, N_PERIODS_DATE_SHOW, PERIODICITY, PERIODICITY_UNITS " +
						           "   FROM CENMAM_MEASURES_DEPENDENCES WHERE N_PERIODS_DATE_SHOW <> 0) DEP," +
						  "   ( SELECT ID_ELEM_ARBOL " +
						  "   FROM CENBDT_V_ARBOL_VIRTUAL_ELEM " +
						  "   START WITH CENBDT_V_ARBOL_VIRTUAL_ELEM.ID_ELEM_ARBOL IN " +
						  "   (SELECT ID_SECUENCIAL_ELEMENTOS " +
						  "   FROM CENMAM_DAEMON_ROOT_NODES " +
						  "   WHERE DAEMON_TYPE = ? ) " +
						  "   CONNECT BY PRIOR CENBDT_V_ARBOL_VIRTUAL_ELEM.ID_ELEM_ARBOL = " +
						  "   CENBDT_V_ARBOL_VIRTUAL_ELEM.ID_ELEM_ARBOL_PADRE) AUX  " +
                          "  WHERE  " +
						  "   ID_FC IS NULL " +
                          "	AND LAST_DATE_MEA_CORR_TS < LAST_DATE_MEASURE_TS " +
                          "     AND CENMAM_MEASURES.ID_MEASURE = CENMAM_MEASURES_FORMULA.ID_MEASURE " +
						  "   AND CENMAM_MEASURES.ACTIVE = 1 " +
						  "   AND CENMAM_MEASURES.SOURCE_VALUE = ? " +
                          "   AND CENMAM_MEASURES.ID_MEASURE NOT IN " +
                          "   (SELECT SECT.ID_MEASURE FROM CENMAM_MEASURES_RECALC_DELAY DEL, CENMAM_MEASURES_RECALC_SECTION SECT " +
                          "   WHERE SECT.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE AND " +
                          "   SECT.ID_RECALC_DELAY = DEL.ID_RECALC_DELAY " +
                          "   AND (DEL.LAST_DATE_MEA_CORR_END_TS IS NULL OR CENMAM_MEASURES.LAST_DATE_MEA_CORR_TS < DEL.LAST_DATE_MEA_CORR_END_TS)) " +
                          "   AND CENMAM_MEASURES.ID_MEASURE = DEP.ID_MEASURE " +
						  // Lower date bound moved forward by the dependency's displayed periods, per periodicity unit
                          "   AND (DECODE(DEP.N_PERIODS_DATE_SHOW, 0, ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1 , " +
						          "   (DECODE(DEP.PERIODICITY_UNITS, ? , ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1 + (DEP.PERIODICITY * DEP.N_PERIODS_DATE_SHOW), " +
									"   ? , ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1 + (DEP.PERIODICITY/24 * DEP.N_PERIODS_DATE_SHOW), " +
									"   ? , ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1 + (DEP.PERIODICITY/12 * DEP.N_PERIODS_DATE_SHOW), " +
									"   ? , ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1 + (DEP.PERIODICITY/60/24 * DEP.N_PERIODS_DATE_SHOW), " +
									"   ? , ADD_MONTHS(ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1, DEP.PERIODICITY * DEP.N_PERIODS_DATE_SHOW)))) <= CENMAM_MEASURES.LAST_DATE_MEA_CORR_TS) " +
                          "   AND CENMAM_MEASURES.PERIODICITY_UNITS IN (? , ? , ? , ? , ? ) " +
						  "   AND CENMAM_MEASURES.ID_SECUENCIAL_ELEMENTOS = AUX.ID_ELEM_ARBOL) " +
                          "   ORDER BY CALCULATE_ORDER";
    //Replace language token for its value
    sQueryToken0 = CENMAM_ObtainListFormulaCorrDual_Query.replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
    // Read-only concurrency combined with the caller's browse mode. Placeholders are bound later
    // in executeQuerys.
    ps0 = conndbcenmam.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    // In JDBC, 0 means no limit on the number of rows returned.
    ps0.setMaxRows(0);
  }

  /**
   * Replace substrings within a string.
   *
   * @param aInput The originating string to be replaced
   * @param aOldPattern The pattern to be replaced
   * @param aNewPattern The new pattern that replace the old value
   */
  public static String replaceLanguage(String aInput,
              String aOldPattern, String aNewPattern) {

    // An empty pattern would match at every index without moving startIdx forward. It is rejected
    // first, and the input is returned as it is.
    if (aOldPattern.equals("")) {
      return aInput;
    }

    StringBuffer result = new StringBuffer();
    //startIdx and idxOld delimit various chunks of aInput; these
    //chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    // Scans left to right for matches that do not overlap. Replacing "X" with "YY" in "aXbX" gives
    // "aYYbYY". Replacing "aa" in "aaa" matches once, leaving "a" after the replacement.
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      //grab a part of aInput which does not include aOldPattern
      result.append(aInput.substring(startIdx, idxOld));
      // add aNewPattern to take place of aOldPattern
      result.append(aNewPattern);

      //reset the startIdx to just after the current match, to see
      //if there are any further matches
      startIdx = idxOld + aOldPattern.length();
    }
    //the final chunk will go to the end of aInput
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  /**
   * Asks the pool for a connection only when none is held and none was supplied. A failure returns
   * false with the message in strError rather than throwing.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      //Get Connection dbcenmam
      try {
        if (conndbcenmam == null) conndbcenmam = refPool.getConnection("dbcenmam",
              "CENMAM_ObtainListFormulaCorrDual_Query");
      } catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return(bOk);
  }

  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    // Only a connection taken from the pool is returned to it. The field is cleared even if
    // freeConnection threw, so the next openConnections takes a fresh connection.
    if (!bSetConnection) {
      //Return Connection dbcenmam
      try {
        if (conndbcenmam != null) refPool.freeConnection("dbcenmam",
              "CENMAM_ObtainListFormulaCorrDual_Query",conndbcenmam);
      } catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenmam = null;
    }
    return(bOk);
  }

  /**
   * Binds the block's nine values to the 33 placeholders. Argument 0 goes to 1 and 10. Argument 1
   * goes to 2 and 11. Argument 2 goes to every TRUNC timestamp. Argument 3 goes to every
   * months-back value. Arguments 4 to 8 fill both IN lists and the DECODE unit keys.
   */
  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
    //Execute the DDBB querys
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = null;
      // CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY token 0 argument block
      vQueryArgument = (Vector) vArguments.get(0);
		// The size is checked before any value is bound, so a wrong count raises code 1 and leaves
		// ps0 unbound.
		if (vQueryArgument.size() != 9) {
        //Check number of fields to create prepared statement
        throw new GcqsQuerySystemException(1L,
            "Invalid number of arguments");
      }
      // CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY Token 0 first argument
      java.lang.Double doubleToken0_1 = new java.lang.Double((String) vQueryArgument.get(0));
      ps0.setLong(1,doubleToken0_1.longValue());
      // CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY Token 0 second argument
      ps0.setString(2, (String) vQueryArgument.get(1));
      // CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY Token 0 third argument
      ps0.setTimestamp(3,new Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(2)).getTime()));
      // CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY Token 0 fourth argument
      java.lang.Double doubleToken0_4 = new java.lang.Double((String) vQueryArgument.get(3));
      ps0.setLong(4,doubleToken0_4.longValue());
      // CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY Token 0 fifth argument
      ps0.setString(5, (String) vQueryArgument.get(4));
      // CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY Token 0 sixth argument
      ps0.setString(6, (String) vQueryArgument.get(5));
      // CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY Token 0 seventh argument
      ps0.setString(7, (String) vQueryArgument.get(6));
      // CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY Token 0 eighth argument
      ps0.setString(8, (String) vQueryArgument.get(7));
      // CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY Token 0 ninth argument
      ps0.setString(9, (String) vQueryArgument.get(8));
	  
	  
      // CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY Token 0 first argument
      java.lang.Double doubleToken0_10 = new java.lang.Double((String) vQueryArgument.get(0));
      ps0.setLong(10,doubleToken0_10.longValue());
      // CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY Token 0 second argument
      ps0.setString(11, (String) vQueryArgument.get(1));
      // CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY Token 0 third argument
      ps0.setTimestamp(12,new Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(2)).getTime()));
      // CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY Token 0 fourth argument
      java.lang.Double doubleToken0_13 = new java.lang.Double((String) vQueryArgument.get(3));
      // Argument 8 is the key for the branch that adds PERIODICITY*N days.
      ps0.setLong(13,doubleToken0_13.longValue());
	  // CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY Token 0 ninth argument
      ps0.setString(14, (String) vQueryArgument.get(8));
      // CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY Token 0 third argument
      ps0.setTimestamp(15,new Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(2)).getTime()));
      // CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY Token 0 fourth argument
      java.lang.Double doubleToken0_16 = new java.lang.Double((String) vQueryArgument.get(3));
      ps0.setLong(16,doubleToken0_16.longValue());
      // CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY Token 0 seventh argument
      ps0.setString(17, (String) vQueryArgument.get(6));
      // CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY Token 0 third argument
      ps0.setTimestamp(18,new Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(2)).getTime()));
      // CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY Token 0 fourth argument
      java.lang.Double doubleToken0_19 = new java.lang.Double((String) vQueryArgument.get(3));
      ps0.setLong(19,doubleToken0_19.longValue());
      // CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY Token 0 eighth argument
      ps0.setString(20, (String) vQueryArgument.get(7));
      // CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY Token 0 third argument
      ps0.setTimestamp(21,new Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(2)).getTime()));
      // CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY Token 0 fourth argument
      java.lang.Double doubleToken0_22 = new java.lang.Double((String) vQueryArgument.get(3));
      ps0.setLong(22,doubleToken0_22.longValue());
      // CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY Token 0 sixth argument
      ps0.setString(23, (String) vQueryArgument.get(5));
      // CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY Token 0 third argument
      ps0.setTimestamp(24,new Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(2)).getTime()));
      // CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY Token 0 fourth argument
      java.lang.Double doubleToken0_25 = new java.lang.Double((String) vQueryArgument.get(3));
      ps0.setLong(25,doubleToken0_25.longValue());
      // CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY Token 0 fifth argument
      ps0.setString(26, (String) vQueryArgument.get(4));
      // CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY Token 0 third argument
      ps0.setTimestamp(27,new Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(2)).getTime()));
      // CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY Token 0 fourth argument
      java.lang.Double doubleToken0_28 = new java.lang.Double((String) vQueryArgument.get(3));
      ps0.setLong(28,doubleToken0_28.longValue());
      // CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY Token 0 fifth argument
      ps0.setString(29, (String) vQueryArgument.get(4));
      // CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY Token 0 sixth argument
      ps0.setString(30, (String) vQueryArgument.get(5));
      // CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY Token 0 seventh argument
      ps0.setString(31, (String) vQueryArgument.get(6));
      // CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY Token 0 eighth argument
      ps0.setString(32, (String) vQueryArgument.get(7));
      // CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY Token 0 ninth argument
      ps0.setString(33, (String) vQueryArgument.get(8));
	  
      // Slot 0 holds the name that getResultSet compares against, and slot 1 holds the ResultSet.
      Vector vResultSetQuery = new Vector(2);
	  vResultSetQuery.add(0,"CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY");
        // CENMAM_OBTAIN_LIST_FORMULA_CORR_DUAL_QUERY add ResultSet to query vector
        vResultSetQuery.add(1, ps0.executeQuery());
        //Contain the result in vector
        vResultSetAux.add(0,vResultSetQuery);
      // vResultSet is replaced only after the query succeeds. A failed run leaves the earlier
      // Vector in place, but its ResultSet may already be closed.
      vResultSet = vResultSetAux;
      return(true);
    } catch (SQLException sqlex) {
      //DDBB error
      throw new GcqsQuerySystemException(
                -1L,
                sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      //GCQS argument error
      throw ex;
    } catch (Exception ex) {
      // Any other runtime failure, such as a parse or cast error, is reported as code -2.
      throw new GcqsQuerySystemException(
                -2L,
                ex.toString());
    }
  }
}

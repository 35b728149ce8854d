package com.cydenex.ocen.bdi.bdm.qs;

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
 *
 * <b>Method declared as...</b><br><br>
 *   <b>Auxiliary Methods:</b><br>
 *     CENBDM_GET_ALL_VALCODES_FROM_NODE_METHOD.getMaxNumberOfRecords<br>
 *     CENBDM_GET_ALL_VALCODES_FROM_NODE_METHOD.getResultSet<br>
 *     CENBDM_GET_ALL_VALCODES_FROM_NODE_METHOD.execute<br>
 *     CENBDM_GET_ALL_VALCODES_FROM_NODE_METHOD.closeStatements<br>
 *     CENBDM_GET_ALL_VALCODES_FROM_NODE_METHOD.getResults<br>
 *   <b>Main Query:</b><br>
 *     CENBDM_GET_ALL_VALCODES_FROM_NODE_QUERY<br>
 *
 */
public class CENBDM_GET_ALL_VALCODES_FROM_NODE_METHOD implements IExecutorMethod {

  // <editor-fold defaultstate="collapsed" desc="Class Variables">
  private String                   strError                = null;
  private String                   strMethodName           = null;
  private Vector                   vArguments              = null;
  private Vector                   vResultSet              = null;
  /**
   * Once true, the supplied connection belongs to the caller: this object neither takes it from
   * nor returns it to the pool, and nothing resets the flag.
   */
  private boolean                  bSetConnection          = false;
  /**
   * Upper-cased language with quotes doubled, ready to place in the SQL text. It is null until
   * init runs.
   */
  private String                   strLanguageUser         = null;

  /*
   * Connection Statements:
   * dbcenbdi
   */
  // <editor-fold defaultstate="collapsed" desc="Connection Statements">
  // Variables for all the dbcenbdi connection
  private PreparedStatement        preparedStatement       = null;

  /*
   * Pool Element
   * Actual method is taking: 'dbcenbdi'
   */
  // <editor-fold defaultstate="collapsed" desc="Pool Element">
  private Pool                     refPool                 = Pool.getInstance();

  /*
   * Connection elements:
   * dbcenbdi
   */
  // <editor-fold defaultstate="collapsed" desc="Connection elements">
  private Connection               conndbcenbdi            = null;

  // </editor-fold>
  // </editor-fold>
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Initialize">
  /**
   * Creates new instance of CENBDM_GET_ALL_VALCODES_FROM_NODE_METHOD
   */
  public CENBDM_GET_ALL_VALCODES_FROM_NODE_METHOD() {
  }

  /**
   * Initializes (or reinitializes) this qs executor object
   * by loading the calling query method arguments
   * and other informations
   *
   * @param strMethod               query method name
   * @param vArgumentValues         query method arguments
   * @param lUserId                 user Id
   * @param strUserName             user name
   * @param lProfileId              profile id
   * @param strLanguage             users language lang
   * @param strCountry              users country code
   *
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    // strLanguage must not be null, because init calls toUpperCase on it.
    strMethodName = strMethod;
    // The language is placed inside an SQL string literal, so quotes are escaped
    strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
    vArguments = vArgumentValues;
  }

  /**
   * Overload the pool connection system for this particular query method.
   * You may want to use this methor in order to share a particular connection between
   * different query method Sort of Sharing Global Session Info.
   * Handled by the thread using this object!!!
   *
   * @param conn  JDBC Established Connection
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      // Frees any pooled connection before the flag is set; the other order would skip the free
      // and keep the pooled connection.
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }
  // </editor-fold>

  /*
   ********************************************************************************
     Auxiliary Methods
   ********************************************************************************
  */
  // <editor-fold defaultstate="collapsed" desc="Auxiliary Methods">
  // <editor-fold defaultstate="collapsed" desc="Auxiliary Methods">

  /**
   * CENBDM_GET_ALL_VALCODES_FROM_NODE_METHOD.getMaxNumberOfRecords
   *
   * @return Vector   Vector of Integer objects, their length is equal to number of
                      queries in this method
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    // One entry for the single query. 0 matches setMaxRows(0), meaning unlimited rows.
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * CENBDM_GET_ALL_VALCODES_FROM_NODE_METHOD.getResultSet
   *
   * @return ResultSet         Handled by the thread using this object!!!
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // If there are other queries, choose by query name
    if (strQueryName.equals("CENBDM_GET_ALL_VALCODES_FROM_NODE_QUERY")) {
      // vResultSet is null until execute succeeds. Slot 1 of the first query entry holds the
      // ResultSet.
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    // Only the exact, case-sensitive query name is accepted; anything else gives code 13.
    throw new NameNotFoundException(13, strQueryName);
  }

  /**
   * CENBDM_GET_ALL_VALCODES_FROM_NODE_METHOD.execute
   *
   * @return boolean      false - execution error
   *                      true - execution ok
   * @throws GcqsQuerySystemException  Any error produced by the CENBDM_GET_ALL_VALCODES_FROM_NODE_METHOD
   */
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * CENBDM_GET_ALL_VALCODES_FROM_NODE_METHOD.execute
   *
   * @param nBrowseMode   Result set type (ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE or ResultSet.TYPE_SCROLL_SENSITIVE)
   * @return boolean      false - execution error
   *                      true - execution ok
   * @throws GcqsQuerySystemException  Any error produced by the CENBDM_GET_ALL_VALCODES_FROM_NODE_METHOD
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();
      prepare(nBrowseMode);
      return (executeQuerys());
    }
    catch(GcqsQuerySystemException ex) {
      // Keeps its original code rather than wrapping it as -1.
      throw ex;
    }
    catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  /**
   * CENBDM_GET_ALL_VALCODES_FROM_NODE_METHOD.execute
   *
   * @param strMethod               query method name
   * @param vArgumentsParam         query method arguments
   * @return boolean      false - execution error
   *                      true - execution ok
   * @throws GcqsQuerySystemException  Any error produced by the CENBDM_GET_ALL_VALCODES_FROM_NODE_METHOD
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * CENBDM_GET_ALL_VALCODES_FROM_NODE_METHOD.execute
   *
   * @param strMethod               query method name
   * @param vArgumentsParam         query method arguments
   * @param nBrowseMode             ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE or ResultSet.TYPE_SCROLL_SENSITIVE
   * @return boolean                false - execution error
   *                                true - execution ok
   * @throws GcqsQuerySystemException  Any error produced by the CENBDM_GET_ALL_VALCODES_FROM_NODE_METHOD
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Releases the earlier statement and pooled connection before a new one is prepared. If the
      // release fails, the call ends here with code -1.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return (executeQuerys());
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  /**
   * CENBDM_GET_ALL_VALCODES_FROM_NODE_METHOD.getResults
   *
   * @return Vector              A Vector with the following format:
   * <br>
   *        <br>- In the zero position of the vector there is a first query,
          <br>   inside which
        <br>   -In the zero position of the query vector there are a query name,
          <br>   and in the first - the resultset.
        <br>- On the first position of the vector, if there, is a second query result,
          <br>   inside there is a query name and queryresult
        <br>...
   */
  public Vector getResults() {
    return vResultSet;
  }

  /**
   * CENBDM_GET_ALL_VALCODES_FROM_NODE_METHOD.closeStatements
   *
   * @throws SQLException SQL Exception occured in JDBC connection
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    // Closing 'dbcenbdi' :preparedStatement
    try {
      if (preparedStatement != null)
        preparedStatement.close();
    }
    catch(SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
        ", State=" + sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    // Nulled even if close threw, so it is never closed twice.
    preparedStatement = null;

    // The connection is freed only when the statement closed cleanly, because || stops at the
    // first true.
    if (bError || !closeConnections() )
      throw new SQLException(strError);
  }
  // </editor-fold>
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Execute Implementation">
  // <editor-fold defaultstate="collapsed" desc="Execute Implementation">

  /**
   * Prepare the PreparedStatement for the method
   *
   * @throws SQLException SQL Exception occured in JDBC connection
   * @throws GcqsQuerySystemException  Sintactic error in the gcqs
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // One argument block per query, and this method has one query; otherwise code 6.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    if (!openConnections() )
      throw new SQLException(strError);

    // Statement part: dbcenbdi (1/1)
    String sqlQuery =  "select distinct * from " +
      "  (SELECT " +
      "  CENBDM_VALIDATION_CODE_NODE.ID_CODE, " +
      "  CENBDM_VALIDATION_CODE_NODE.CODE_NODE, " +
      "  CENBDT_TRASLATE_TEXT (CENBDM_VALIDATION_CODE_NODE.DESCRIPTION, 'LAN_i18N') AS DESCRIPTION, " +
      "  CENBDM_VALIDATION_CODE_NODE.ID_SECUENCIAL_ELEMENTOS, " +
      "  CENBDE_V_ELEMENTOS.COD_FUNCIONAL, " +
      "  CENBDE_V_ELEMENTOS.NOM_FUNCIONAL " +
      "  FROM " +
      "  CENBDM_VALIDATION_CODE_NODE, " +
      "  \t(SELECT ID_ELEM_ARBOL, ID_ELEMENTO, LEVEL AS NIVEL FROM CENBDT_V_ARBOL_VIRTUAL_ELEM " +
      "  \tSTART WITH ID_ELEM_ARBOL in ? \t\t " +
      "  \tCONNECT BY PRIOR ID_ELEM_ARBOL_PADRE = ID_ELEM_ARBOL) TABLA_ELEM, " +
      "  CENBDE_V_ELEMENTOS " +
      "  WHERE " +
      "  CENBDM_VALIDATION_CODE_NODE.ID_SECUENCIAL_ELEMENTOS = TABLA_ELEM.ID_ELEM_ARBOL " +
      "  AND TABLA_ELEM.ID_ELEMENTO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
      "  union " +
      "  SELECT " +
      "  CENBDM_VALIDATION_CODE_NODE.ID_CODE, " +
      "  CENBDM_VALIDATION_CODE_NODE.CODE_NODE, " +
      "  CENBDT_TRASLATE_TEXT (CENBDM_VALIDATION_CODE_NODE.DESCRIPTION, 'LAN_i18N') AS DESCRIPTION, " +
      "  CENBDM_VALIDATION_CODE_NODE.ID_SECUENCIAL_ELEMENTOS, " +
      "  CENBDE_V_ELEMENTOS.COD_FUNCIONAL, " +
      "  CENBDE_V_ELEMENTOS.NOM_FUNCIONAL " +
      "  FROM " +
      "  CENBDM_VALIDATION_CODE_NODE, " +
      "  \t(SELECT ID_ELEM_ARBOL, ID_ELEMENTO, LEVEL AS NIVEL FROM CENBDT_V_ARBOL_VIRTUAL_ELEM " +
      "  \tSTART WITH ID_ELEM_ARBOL in ? " +
      "  \tCONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE) TABLA_ELEM, " +
      "  CENBDE_V_ELEMENTOS " +
      "  WHERE " +
      "  CENBDM_VALIDATION_CODE_NODE.ID_SECUENCIAL_ELEMENTOS = TABLA_ELEM.ID_ELEM_ARBOL " +
      "  AND TABLA_ELEM.ID_ELEMENTO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) " +
      "  order by id_code";
    // This must run before prepareStatement. The language sits inside a quoted literal, so it goes
    // into the SQL text rather than into a bind parameter. For example, "es" becomes 'ES' in
    // CENBDT_TRASLATE_TEXT(..., 'ES').
    sqlQuery = replaceLanguage(sqlQuery, "LAN_i18N", this.strLanguageUser);
    preparedStatement = conndbcenbdi.prepareStatement(sqlQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // 0 leaves the row count unlimited.
    preparedStatement.setMaxRows(0);
  }

  /**
   * Replaces every occurrence of aOldPattern, left to right, with aNewPattern. Example: ("a X b
   * X", "X", "es") gives "a es b es". The empty-pattern check is needed because indexOf("")
   * matches at startIdx every time and the loop would never advance.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
    if (aOldPattern.equals("")) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    //startIdx and idxOld delimit various chunks of aInput; these
    //chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    // Matches do not overlap, because scanning resumes after the whole match. Replacing "aa" in
    // "aaa" changes only the first two characters.
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      //grab a part of aInput which does not include aOldPattern
      result.append(aInput.substring(startIdx, idxOld));
      //add aNewPattern to take place of aOldPattern
      result.append(aNewPattern);
      //reset the startIdx to just after the current match, to see
      //if there
      //are any further matches
      startIdx = idxOld + aOldPattern.length();
    }
    //the final chunk will go to the end of aInput
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  /**
   * Open all the connections used by the method
   *
   * @return boolean      false - connections opening error
   *                      true - connections opening ok
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try {
        // Pool Connection opening: dbcenbdi
        if (conndbcenbdi == null) {
          // Asked for only when no connection is held yet, so repeated prepares reuse one
          // connection.
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_GET_ALL_VALCODES_FROM_NODE_METHOD");
        }
      }
      catch(Exception excp) {
        strError += ("Msg=") + (excp.getMessage()) + ("\r\n");
        bOk=false;
      }
    }
    return bOk;
  }

  /**
   * Closes all the connections used by the method
   *
   * @return boolean      false - connections closing error
   *                      true - connections closing ok
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();

    // A connection supplied by the caller stays open and referenced.
    if (!bSetConnection) {
      // Freeing Pool Connection: dbcenbdi (conndbcenbdi)
      try {
        if (conndbcenbdi != null)
          refPool.freeConnection("dbcenbdi", "CENBDM_GET_ALL_VALCODES_FROM_NODE_METHOD", conndbcenbdi);
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Dropped even when freeing threw, so the pool is asked again next time.
      conndbcenbdi = null;
    }
    return bOk;
  }

  /**
   * Executes all the queries used by the method
   *
   * @return boolean      false - queries execution error
   *                      true - queries execution ok
   * @throws GcqsQuerySystemException  Any error produced by the method
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      // ResultSet arrangement
      Vector vResultSetAux = new Vector(1);
      // Getting arguments for this query
      Vector vQueryArgument = ((Vector)(vArguments.get(0)));
      // Exactly one argument: the start node, a String bound to both placeholders. A non-String
      // value gives a ClassCastException, which becomes code -2.
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      // Arguments for the queries:
      // For CENBDM_GET_ALL_VALCODES_FROM_NODE_QUERY query
      preparedStatement.setString(1, (String)(vQueryArgument.get(0)));
      // Same value for the second placeholder. The first branch walks from the start node up
      // through its parents, and the second walks down through its children. The start node
      // appears in both, and union removes the duplicate rows.
      preparedStatement.setString(2, (String)(vQueryArgument.get(0)));
      // Result set for the query
      Vector vResultSetQuery;
      // Querying for Method: CENBDM_GET_ALL_VALCODES_FROM_NODE_METHOD, Query Name: CENBDM_GET_ALL_VALCODES_FROM_NODE_QUERY
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDM_GET_ALL_VALCODES_FROM_NODE_QUERY");
      // The ResultSet stays open and closes with preparedStatement in closeStatements.
      vResultSetQuery.add(1, preparedStatement.executeQuery());
      vResultSetAux.add(0,  vResultSetQuery);


      // ResultSet arrangement, if everything is ok,  may overwrite the previous resultset
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex) {
      // SQL errors map to -1, matching execute.
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(Exception ex) {
      // Any other exception maps to -2.
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
  // </editor-fold>
  // </editor-fold>
}

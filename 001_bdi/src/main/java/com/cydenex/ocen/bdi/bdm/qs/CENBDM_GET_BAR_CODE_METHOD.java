package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 *
 * <b>Method declared as...</b><br><br>
 *   <b>Auxiliary Methods:</b><br>
 *     CENBDM_GET_BAR_CODE_METHOD.getMaxNumberOfRecords<br>
 *     CENBDM_GET_BAR_CODE_METHOD.getResultSet<br>
 *     CENBDM_GET_BAR_CODE_METHOD.execute<br>
 *     CENBDM_GET_BAR_CODE_METHOD.closeStatements<br>
 *     CENBDM_GET_BAR_CODE_METHOD.getResults<br>
 *   <b>Main Query:</b><br>
 *     CENBDM_GET_BAR_CODE_QUERY<br>
 *
 */
public class CENBDM_GET_BAR_CODE_METHOD implements IExecutorMethod {

  // <editor-fold defaultstate="collapsed" desc="Class Variables">
  private String                   strError                = null;
  private String                   strMethodName           = null;
  private Vector                   vArguments              = null;
  private Vector                   vResultSet              = null;
  /**
   * When true, the caller owns conndbcenbdi and this object never frees or replaces it; nothing
   * sets it back to false.
   */
  private boolean                  bSetConnection          = false;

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
   * Creates new instance of CENBDM_GET_BAR_CODE_METHOD
   */
  public CENBDM_GET_BAR_CODE_METHOD() {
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
    strMethodName = strMethod;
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
      // The pooled connection has to be freed while bSetConnection is still false, or
      // closeConnections would skip it.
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
   * CENBDM_GET_BAR_CODE_METHOD.getMaxNumberOfRecords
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
   * CENBDM_GET_BAR_CODE_METHOD.getResultSet
   *
   * @return ResultSet         Handled by the thread using this object!!!
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // If there are other queries, choose by query name
    if (strQueryName.equals("CENBDM_GET_BAR_CODE_QUERY")) {
      // Valid only after a successful execute, since vResultSet starts out null.
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    throw new NameNotFoundException(13, strQueryName);
  }

  /**
   * CENBDM_GET_BAR_CODE_METHOD.execute
   *
   * @return boolean      false - execution error
   *                      true - execution ok
   * @throws GcqsQuerySystemException  Any error produced by the CENBDM_GET_BAR_CODE_METHOD
   */
  public boolean execute() throws GcqsQuerySystemException {
    // The browse mode passed here has no effect: prepare uses the driver's default result set
    // type.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * CENBDM_GET_BAR_CODE_METHOD.execute
   *
   * @param nBrowseMode   Browse mode (not applied to the statement of this method)
   * @return boolean      false - execution error
   *                      true - execution ok
   * @throws GcqsQuerySystemException  Any error produced by the CENBDM_GET_BAR_CODE_METHOD
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return (executeQuerys());
    }
    catch(GcqsQuerySystemException ex) {
      // Kept as is, so codes 6, 11, 12 and 19 from prepare reach the caller.
      throw ex;
    }
    catch(SQLException ex) {
      // This includes a SQLException built from a NotEnoughArgumentsException in prepare, and a
      // failed pool connection.
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  /**
   * CENBDM_GET_BAR_CODE_METHOD.execute
   *
   * @param strMethod               query method name
   * @param vArgumentsParam         query method arguments
   * @return boolean      false - execution error
   *                      true - execution ok
   * @throws GcqsQuerySystemException  Any error produced by the CENBDM_GET_BAR_CODE_METHOD
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * CENBDM_GET_BAR_CODE_METHOD.execute
   *
   * @param strMethod               query method name
   * @param vArgumentsParam         query method arguments
   * @param nBrowseMode             browse mode (not applied to the statement of this method)
   * @return boolean                false - execution error
   *                                true - execution ok
   * @throws GcqsQuerySystemException  Any error produced by the CENBDM_GET_BAR_CODE_METHOD
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Statement and pooled connection are released first, and prepare opens a new connection.
      // Because prepare builds the SQL from the argument values, each call prepares new SQL text.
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
   * CENBDM_GET_BAR_CODE_METHOD.getResults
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
   * CENBDM_GET_BAR_CODE_METHOD.closeStatements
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
    // Nulled even when close failed, so a later call never retries it.
    preparedStatement = null;

    // Because || short-circuits, the connection is released only if the statement closed without
    // error.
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
    // One block, for the single query; otherwise code 6.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    if (!openConnections() )
      throw new SQLException(strError);

    // Statement part: dbcenbdi (1/1)
    Vector vQueryArgument = ((Vector)(vArguments.get(0)));
    // The block holds exactly one value, a String[] of codes compared with MD.COD_MEDIDA; any
    // other count gives code 1.
    if (vQueryArgument.size() != 1)
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    {
      // Tells the ClassCastException handler what was being read. It is set to true just before
      // the value is cast to String[].
      boolean bArrayExpected = false;
      // Statement construction:
      try {
      PatternTemplateSQL patternSql = new PatternTemplateSQL("SELECT " +
          "  MD.DES_MEDIDA, " +
          "  MD.COD_BARRAS, " +
          "  DECODE (U.COD_TIPO_UBICACION, " +
          "  \t1, (SELECT E.COD_FUNCIONAL " +
          "  \t\tFROM CENBDE_ELEMENTOS E " +
          "  \t\tWHERE E.ID_SECUENCIAL_ELEMENTOS = U.COD_UBICACION), " +
          "  \t2, (SELECT E.COD_FUNCIONAL " +
          "  \t\tFROM CENBDE_ELEMENTOS E " +
          "  \t\tWHERE E.ID_SECUENCIAL_INVENTARIO = U.COD_UBICACION)) AS COD_FUNCIONAL, " +
          "  DECODE (U.COD_TIPO_UBICACION, " +
          "  \t1, (SELECT E.NOM_FUNCIONAL " +
          "  \t\tFROM CENBDE_ELEMENTOS E " +
          "  \t\tWHERE E.ID_SECUENCIAL_ELEMENTOS = U.COD_UBICACION), " +
          "  \t2, (SELECT E.NOM_FUNCIONAL " +
          "  \t\tFROM CENBDE_ELEMENTOS E " +
          "  \t\tWHERE E.ID_SECUENCIAL_INVENTARIO = U.COD_UBICACION)) AS DESC_EQUIPO " +
          "  FROM CENBDM_MEDIDAS MD, CENBDM_UBICACION U " +
          "  WHERE MD.COD_MEDIDA IN (? ) " +
          "  AND MD.ID_UBICACION = U.ID_UBICACION");
      // Setting arguments for the statement
      bArrayExpected = true;
      // A zero-length array is rejected with code 19 before it reaches the template. A value that
      // is not a String[] fails this cast and gives code 11.
      if (((String[])(vQueryArgument.get(0))).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      // The codes enter the SQL through the template rather than through bind parameters, so
      // executeQuerys sets no parameters.
      patternSql.setArgumentArray(0, ((String[])(vQueryArgument.get(0))), 1);
      try {
        // No result set type or concurrency is passed, so the JDBC defaults apply: forward-only
        // and read-only.
        preparedStatement = conndbcenbdi.prepareStatement(patternSql.getCompleteForm());
        preparedStatement.setMaxRows(0);
      }
      catch(NotEnoughArgumentsException neaex) {
        // Reported as SQLException so that execute maps it to code -1.
        throw new SQLException(neaex.toString());
      }
      }
      catch(ClassCastException ex) {
        // Code 11 when an array was expected but something else was found, and code 12 otherwise.
        throw new GcqsQuerySystemException(bArrayExpected? 11: 12, (bArrayExpected ? "An array value": "A primitive value") + " was expected");
      }
    }
    // End, Statement part: dbcenbdi (1/1)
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
          // Asked for only when none is held, so consecutive prepares share one connection.
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_GET_BAR_CODE_METHOD");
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
          refPool.freeConnection("dbcenbdi", "CENBDM_GET_BAR_CODE_METHOD", conndbcenbdi);
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even if freeing threw, so the next open asks the pool again.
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
    // No argument check is needed here: prepare already validated the block and placed the values
    // in the SQL.
    try {
      // ResultSet arrangement
      Vector vResultSetAux = new Vector(1);
      // Result set for the query
      Vector vResultSetQuery;
      // Querying for Method: CENBDM_GET_BAR_CODE_METHOD, Query Name: CENBDM_GET_BAR_CODE_QUERY
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDM_GET_BAR_CODE_QUERY");
      // The ResultSet stays open; closeStatements closes it together with preparedStatement.
      vResultSetQuery.add(1, preparedStatement.executeQuery());
      vResultSetAux.add(0,  vResultSetQuery);


      // ResultSet arrangement, if everything is ok,  may overwrite the previous resultset
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch(Exception ex) {
      // Any other exception becomes code -2.
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
  // </editor-fold>
  // </editor-fold>
}

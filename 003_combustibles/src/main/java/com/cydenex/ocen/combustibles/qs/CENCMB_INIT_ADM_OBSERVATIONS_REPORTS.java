/*
 * Runs six read-only queries on one database connection and returns their result sets by query
 * name: fuel types, fuel subtypes, fuels joined to their subtypes, INF-parameter lines for a
 * company, a configured currency, and supply units that have a delivery store. The connection
 * comes from the "dbcencom" pool unless a caller supplies one through setConnection. Either init
 * or the argument-taking execute stores six argument blocks, and then prepare opens the connection
 * and builds all six statements. executeQuerys then binds and runs the statements in block order
 * and stores the results that getResultSet and getResults read. closeStatements releases the
 * statements and, for a pooled connection, returns it to the pool.
 */
package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_INIT_ADM_OBSERVATIONS_REPORTS implements IExecutorMethod {

  /**
   * Holds error text built by closeStatements, openConnections and closeConnections; each of them
   * resets it before it starts adding messages.
   */
  private String strError = null;

  private String strMethodName = null;

  /**
   * Expects six blocks in query order. Blocks 0-2 are [language], block 3 is [language, company as
   * a decimal string], block 4 is [parameter code] and block 5 is [subtype flag, String[] of
   * subtypes].
   */
  private Vector vArguments = null;

  /**
   * Each of the six entries is a two-element Vector of [query name, ResultSet], in the same order
   * as the argument blocks.
   */
  private Vector vResultSet = null;

  /**
   * Once this is true, nothing resets it, so openConnections and closeConnections leave the pool
   * alone and the caller owns the connection.
   */
  private boolean bSetConnection = false;

  private PreparedStatement tcbStatement = null;

  private PreparedStatement scbStatement = null;

  private PreparedStatement fuelStatement = null;

  private PreparedStatement admLinStatement = null;

  private PreparedStatement currencyStatement = null;

  private PreparedStatement usObservationsStatement = null;

  private Pool refPool = null;
  private Connection conndbcencom = null;

  public CENCMB_INIT_ADM_OBSERVATIONS_REPORTS() {
    refPool = Pool.getInstance();
  }

  /**
   * Only the method name and the argument blocks are kept; the user, profile and locale parameters
   * are not stored.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId,
      String strUserName, long lProfileId, String strLanguage,
      String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn) {
    // The pool-owned connection, if any, is released first, because closeConnections still sees
    // bSetConnection as false at that point. After that the caller's connection replaces it.
    if (conn != null) {
      this.closeConnections();
      this.conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * Returns one zero for each of the six queries, matching the setMaxRows(0) calls in prepare,
   * where JDBC treats zero as no row limit.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(6);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    vMaxNumberOfRecords.add(3, new Integer(0));
    vMaxNumberOfRecords.add(4, new Integer(0));
    vMaxNumberOfRecords.add(5, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName)
      throws NameNotFoundException {
    // Each name maps to a fixed position in vResultSet and reads element 1 of that entry. For
    // example, "CENCMB_GET_ADM_LIN_QUERY" returns entry 3's ResultSet. Any other name raises error
    // 13.
    if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    else if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
      return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
    else if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
      return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
    else if (strQueryName.equals("CENCMB_GET_ADM_LIN_QUERY"))
      return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
    else if (strQueryName.equals("CENCMB_GET_DEFAULT_CURRENCY_QUERY"))
      return (ResultSet) ((Vector) vResultSet.get(4)).get(1);
    else if (strQueryName.equals("CENCMB_GET_US_OBSERVATIONS_REPORTS_QUERY"))
      return (ResultSet) ((Vector) vResultSet.get(5)).get(1);
    else
      throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      // A GcqsQuerySystemException is rethrown as it is, so its own code survives. Only a raw
      // SQLException from prepare is wrapped with code -1.
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam)
      throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam,
      int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // The previous statements, and a pooled connection, are released before the new arguments
      // are stored and prepare opens a fresh connection.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws SQLException {
    // Each statement is closed in its own try block, so one failure does not stop the rest from
    // closing. Each field is set to null whatever the outcome.
    strError = new String();
    boolean bError = false;
    SQLException sqlex;
    try {
      if (tcbStatement != null)
        tcbStatement.close();
    } catch (SQLException sqlex2) {
      sqlex = sqlex2;
      strError += "Msg=" + sqlex.getMessage() + ", Error code="
          + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    tcbStatement = null;
    try {
      if (scbStatement != null)
        scbStatement.close();
    } catch (SQLException sqlex2) {
      sqlex = sqlex2;
      strError += "Msg=" + sqlex.getMessage() + ", Error code="
          + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    scbStatement = null;
    try {
      if (fuelStatement != null)
        fuelStatement.close();
    } catch (SQLException sqlex2) {
      sqlex = sqlex2;
      strError += "Msg=" + sqlex.getMessage() + ", Error code="
          + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    fuelStatement = null;
    try {
      if (admLinStatement != null)
        admLinStatement.close();
    } catch (SQLException sqlex2) {
      sqlex = sqlex2;
      strError += "Msg=" + sqlex.getMessage() + ", Error code="
          + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    admLinStatement = null;
    try {
      if (currencyStatement != null)
        currencyStatement.close();
    } catch (SQLException sqlex2) {
      sqlex = sqlex2;
      strError += "Msg=" + sqlex.getMessage() + ", Error code="
          + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    currencyStatement = null;
    try {
      if (usObservationsStatement != null)
        usObservationsStatement.close();
    } catch (SQLException sqlex2) {
      sqlex = sqlex2;
      strError += "Msg=" + sqlex.getMessage() + ", Error code="
          + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    usObservationsStatement = null;
    // With short-circuit evaluation, closeConnections runs only when every statement closed
    // without error. Otherwise the collected messages are thrown and the connection is not
    // released here.
    if (bError || !(closeConnections()))
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException,
      GcqsQuerySystemException {
    // The block count must equal the number of queries. The connection is opened only after this
    // check passes.
    if (vArguments.size() != 6)
      throw new GcqsQuerySystemException(6L,
          "Arguments blocks and number queries do not match");
    if (!(openConnections()))
      throw new SQLException(strError);
    // NVL with the same language bound twice lets rows with a null COD_IDIOMA match any language.
    // Rows that have a language match only when it equals the argument.
    tcbStatement = conndbcencom
        .prepareStatement(
            "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE  "
                + " WHERE  " + " NVL(COD_IDIOMA, ? ) = ?", nBrowseMode,
            ResultSet.CONCUR_READ_ONLY);
    tcbStatement.setMaxRows(0);
    scbStatement = conndbcencom
        .prepareStatement(
            "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,  "
                + " CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,  "
                + " CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,  "
                + " CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE  "
                + " WHERE  " + " NVL(COD_IDIOMA, ? ) = ?", nBrowseMode,
            ResultSet.CONCUR_READ_ONLY);
    scbStatement.setMaxRows(0);
    // This query applies the language rule to both joined views, so it needs four bindings of the
    // same value.
    fuelStatement = conndbcencom
        .prepareStatement(
            "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,  "
                + " CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,  "
                + " CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,  "
                + " CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE  "
                + " FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE  "
                + " WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND  "
                + " NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND  "
                + " NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?", nBrowseMode,
            ResultSet.CONCUR_READ_ONLY);
    fuelStatement.setMaxRows(0);
    // Only lines whose code is the value of a parameter starting with INF for the given company
    // are returned, sorted by ORDEN.
    admLinStatement = conndbcencom
        .prepareStatement("SELECT   CENBDT_V_LIN.CODIGO ,   "
            + "CENBDT_V_LIN.DESCRIPCION ,   " + "CENBDT_V_LIN.ORDEN   "
            + "FROM   " + "CENBDT_V_LIN ,   " + "CENCMB_PARAM_FUNC_COMB   "
            + "WHERE   "
            + "CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC LIKE 'INF%'   AND   "
            + "CENBDT_V_LIN.CODIGO=CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM   AND   "
            + "NVL(CENBDT_V_LIN.COD_IDIOMA, ? ) = ?   AND " +
        		"CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = ?   " + "ORDER BY   "
            + "CENBDT_V_LIN.ORDEN", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    admLinStatement.setMaxRows(0);
    // Returns the currency whose code is the value stored under the parameter code bound at
    // execution time.
    currencyStatement = conndbcencom
        .prepareStatement(
            "SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA ,  "
                + " CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE  "
                + " FROM CENBDT_V_MONEDAS,CENCMB_PARAM_FUNC_COMB  "
                + " where  "
                + " CENCMB_PARAM_FUNC_COMB.COD_PARAM_func = ? AND  "
                + " CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM = CENBDT_V_MONEDAS.CODIGO",
            nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    currencyStatement.setMaxRows(0);
    // Unlike the other blocks, the count of block 5 is checked here, because its values are
    // written into the SQL text by the template instead of being bound later.
    Vector vUsArgument = (Vector) vArguments.get(5);
    if (vUsArgument.size() != 2)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    // Records which cast is being tried, so a ClassCastException can report whether a String or a
    // String[] was the wrong type.
    boolean bArrayExpected = false;
    try {
      // The "? = 0 OR" clause turns the subtype filter off when the first value is 0; any other
      // value applies the IN list.
      PatternTemplateSQL usObservationsTemplate = new PatternTemplateSQL(
          "SELECT DISTINCT   "
              + " UNIDAD_SUMIN.N_UNIDAD_SUMIN ,   "
              + " UNIDAD_SUMIN.NOM_UD_SUMIN ,   "
              + " UNIDAD_SUMIN.COD_UD_SUMIN ,   "
              + " UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   "
              + " UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   "
              + " UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   "
              + " UNIDAD_SUMIN.N_COMBUSTIBLE,   "
              + " UNIDAD_SUMIN.COD_TIPO_UD_SUMIN,   "
              + " MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS   "
              + "FROM   "
              + " CENCMB_UNIDAD_SUMIN UNIDAD_SUMIN,   "
              + " CENCMB_MARCOS_ENTREGA MARCOS_ENTREGA   " + "WHERE   "
              + " MARCOS_ENTREGA.N_UNIDAD_SUMIN = UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   "
              + " MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IS NOT NULL AND   "
              + " (? = 0 OR UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE IN (? )) AND   "
              + " COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_cur')");
      bArrayExpected = false;
      usObservationsTemplate.setArgument(0, (String) vUsArgument.get(0), 1);
      bArrayExpected = true;
      // The check runs before the array is placed, because an IN list with no items would not be
      // valid SQL.
      if (((String[]) (String[]) vUsArgument.get(1)).length == 0) {
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      }
      usObservationsTemplate.setArgumentArray(1,
          (String[]) (String[]) vUsArgument.get(1), 1);

      // executeQuerys binds nothing to this statement, so block 5 reaches the query only through
      // the completed template text.
      try {
        // Like the other five, this statement is prepared with nBrowseMode.
        usObservationsStatement = conndbcencom
            .prepareStatement(usObservationsTemplate.getCompleteForm(),
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        usObservationsStatement.setMaxRows(0);
      } catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    } catch (ClassCastException ex) {
      // Code 11 means block 5 element 1 was not a String[], and code 12 means element 0 was not a
      // String.
      throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L,
          (bArrayExpected ? "An array value" : "A primitive value")
              + " was expected");
    }
  }

  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    Exception excp;
    // A caller-supplied connection is used as it is, and an existing pooled connection is reused.
    // Only a null field triggers a new getConnection call.
    if (!(bSetConnection))
      try {
        if (conndbcencom == null)
          conndbcencom = refPool.getConnection("dbcencom",
              "CENCMB_INIT_ADM_OBSERVATIONS_REPORTS");
      } catch (Exception excp2) {
        excp = excp2;
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    Exception excp;
    // A caller-supplied connection is never freed or cleared here, so this returns true without
    // touching it.
    if (!(bSetConnection)) {
      try {
        if (conndbcencom != null)
          refPool.freeConnection("dbcencom",
              "CENCMB_INIT_ADM_OBSERVATIONS_REPORTS", conndbcencom);
      } catch (Exception excp2) {
        excp = excp2;
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcencom = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      // Results are gathered in a local Vector and published to vResultSet only after all six
      // queries succeed. A failure partway leaves any earlier results in place.
      Vector vResultSetAux = new Vector(6);
      Vector vTcbArgument = (Vector) vArguments.get(0);
      if (vTcbArgument.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      // Both placeholders of the NVL condition receive the same language value.
      tcbStatement.setString(1, (String) vTcbArgument.get(0));
      tcbStatement.setString(2, (String) vTcbArgument.get(0));
      Vector vTcbResult = new Vector(2);
      vTcbResult.add(0, "CENCMB_TABLE_TCB_QUERY");
      vTcbResult.add(1, tcbStatement.executeQuery());
      vResultSetAux.add(0, vTcbResult);
      Vector vScbArgument = (Vector) vArguments.get(1);
      if (vScbArgument.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      scbStatement.setString(1, (String) vScbArgument.get(0));
      scbStatement.setString(2, (String) vScbArgument.get(0));
      Vector vScbResult = new Vector(2);
      vScbResult.add(0, "CENCMB_TABLE_SCB_QUERY");
      vScbResult.add(1, scbStatement.executeQuery());
      vResultSetAux.add(1, vScbResult);
      Vector vFuelArgument = (Vector) vArguments.get(2);
      if (vFuelArgument.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      fuelStatement.setString(1, (String) vFuelArgument.get(0));
      fuelStatement.setString(2, (String) vFuelArgument.get(0));
      fuelStatement.setString(3, (String) vFuelArgument.get(0));
      fuelStatement.setString(4, (String) vFuelArgument.get(0));
      Vector vFuelResult = new Vector(2);
      vFuelResult.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
      vFuelResult.add(1, fuelStatement.executeQuery());
      vResultSetAux.add(2, vFuelResult);
      Vector vAdmLinArgument = (Vector) vArguments.get(3);
      if (vAdmLinArgument.size() != 2)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      admLinStatement.setString(1, (String) vAdmLinArgument.get(0));
      admLinStatement.setString(2, (String) vAdmLinArgument.get(0));
      // The company arrives as a decimal string and is truncated to a long, so "12" and "12.9"
      // both become 12. A non-numeric string fails here.
      admLinStatement.setLong(3, new Double((String)vAdmLinArgument.get(1)).longValue());
      Vector vAdmLinResult = new Vector(2);
      vAdmLinResult.add(0, "CENCMB_GET_ADM_LIN_QUERY");
      vAdmLinResult.add(1, admLinStatement.executeQuery());
      vResultSetAux.add(3, vAdmLinResult);
      Vector vCurrencyArgument = (Vector) vArguments.get(4);
      if (vCurrencyArgument.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      currencyStatement.setString(1, (String) vCurrencyArgument.get(0));
      Vector vCurrencyResult = new Vector(2);
      vCurrencyResult.add(0, "CENCMB_GET_DEFAULT_CURRENCY_QUERY");
      vCurrencyResult.add(1, currencyStatement.executeQuery());
      vResultSetAux.add(4, vCurrencyResult);
      Vector vUsResult = new Vector(2);
      vUsResult.add(0, "CENCMB_GET_US_OBSERVATIONS_REPORTS_QUERY");
      // This query runs last and its text already carries the block 5 values set in prepare.
      vUsResult.add(1, usObservationsStatement.executeQuery());
      vResultSetAux.add(5, vUsResult);
      vResultSet = vResultSetAux;
      return true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}

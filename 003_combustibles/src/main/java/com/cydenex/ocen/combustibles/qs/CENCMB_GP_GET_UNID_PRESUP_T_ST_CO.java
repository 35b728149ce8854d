/*
 * Runs seven read-only SQL queries over one database connection and makes each result available
 * under a fixed query name. The caller supplies seven argument blocks, either through init
 * followed by execute, or directly through execute(String, Vector, ...). prepare checks the block
 * count, opens the connection and prepares all seven statements; executeQuerys then binds each
 * block to its statement in order and runs it. The results are stored as seven [name, ResultSet]
 * pairs, which getResultSet and getResults read. closeStatements closes the statements and returns
 * a pooled connection, but a connection given through setConnection is never freed here.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/*
      -  Nombre querys: CENCMB_TABLE_TCB_QUERY, 
                               CENCMB_TABLE_SCB_QUERY, 
                               CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY, 
                               CENCMB_QRY_GP_LIST_UNID_PRESUP, 
                               CENCMB_QRY_GP_LISTADO_CONFPRESUP, 
                               CENCMB_QRY_GP_LIST_UNID_PRESUP_T_ST_CO, 
                               CENCMB_GET_BUDGET_BY_TYPE_AND_STATE

      -  Descripcion:
                             
      - -- Listado de tipos de combustible
                             
      - -- Listado de subtipos de combustible
                             
      - -- Listado de combustibles con su subtipo de combustible
                             
      - -- Listado de unidades de presupuesto
                             
      - -- Listado de configuracion de presupuestos
                             
      - -- Listado de unidades de presupuesto con tipos, subtipo y combustible asociados
                             
      - -- Obtención de presupuestos por estado y tipo de presupuesto
    */
public class CENCMB_GP_GET_UNID_PRESUP_T_ST_CO implements IExecutorMethod {

  /**
   * Holds the error text gathered from JDBC and pool failures. It is reset at the start of
   * closeStatements, openConnections and closeConnections, and it becomes the message of the
   * SQLException those callers throw.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Set to true once a caller supplies a connection. From then on, openConnections and
   * closeConnections leave conndbcencom alone, so this class never takes that connection from the
   * pool or returns it.
   */
  private boolean bSetConnection = false;
  /**
   * The number of each statement field is the index of its argument block in vArguments and of its
   * pair in vResultSet.
   */
  private java.sql.PreparedStatement ps0 = null;
  private java.sql.PreparedStatement ps1 = null;
  private java.sql.PreparedStatement ps2 = null;
  private java.sql.PreparedStatement ps3 = null;
  private java.sql.PreparedStatement ps4 = null;
  private java.sql.PreparedStatement ps5 = null;
  private java.sql.PreparedStatement ps6 = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;

  /**
   * Only the method name and the argument blocks are kept; the user, profile and locale values are
   * not stored.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored. closeConnections runs while bSetConnection is still false, so
   * any connection already borrowed from the pool goes back before the caller's connection is
   * adopted. Setting the flag first would skip that release.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * Has one entry per query, in the same order as the result positions, and each entry is 0,
   * matching the setMaxRows(0) calls in prepare.
   */
  public Vector getMaxNumberOfRecords() {

    Vector vMaxNumberOfRecords = new Vector(7);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    vMaxNumberOfRecords.add(3, new Integer(0));
    vMaxNumberOfRecords.add(4, new Integer(0));
    vMaxNumberOfRecords.add(5, new Integer(0));
    vMaxNumberOfRecords.add(6, new Integer(0));

    return vMaxNumberOfRecords;
  }

  /**
   * Each stored entry is a pair whose element 0 is the name and element 1 is the ResultSet, so
   * get(1) picks the ResultSet. vResultSet stays null until one execution succeeds, so a known
   * name asked for earlier fails on the null vector rather than with NameNotFoundException.
   */
  public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
    if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) {
      return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
    } else if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY")) {
      return (java.sql.ResultSet)((Vector)vResultSet.get(1)).get(1);
    } else if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY")) {
      return (java.sql.ResultSet)((Vector)vResultSet.get(2)).get(1);
    } else if (strQueryName.equals("CENCMB_QRY_GP_LIST_UNID_PRESUP")) {
      return (java.sql.ResultSet)((Vector)vResultSet.get(3)).get(1);
    } else if (strQueryName.equals("CENCMB_QRY_GP_LISTADO_CONFPRESUP")) {
      return (java.sql.ResultSet)((Vector)vResultSet.get(4)).get(1);
    } else if (strQueryName.equals("CENCMB_QRY_GP_LIST_UNID_PRESUP_T_ST_CO")) {
      return (java.sql.ResultSet)((Vector)vResultSet.get(5)).get(1);
    } else if (strQueryName.equals("CENCMB_GET_BUDGET_BY_TYPE_AND_STATE")) {
      return (java.sql.ResultSet)((Vector)vResultSet.get(6)).get(1);
    }
    // Any name not among the seven ends here with error code 13.
    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    // Uses a forward-only cursor by default.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closes the previous statements and releases a pooled connection first, so the prepare
      // below borrows a fresh one and overwrites the statement fields.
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

    // Returns the shared vector itself, which is null before the first successful run.
    return vResultSet;
  }

  public void closeStatements() throws SQLException {

    strError = new String();
    boolean bError = false;

    // Each statement is closed in its own try block, so one failure neither stops the remaining
    // closes nor keeps a field from being set to null; every message is appended to strError.
    try {
      if (ps0 != null)
        ps0.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";

      bError = true;
    }

    ps0 = null;

    try {
      if (ps1 != null)
        ps1.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";

      bError = true;
    }

    ps1 = null;

    try {
      if (ps2 != null)
        ps2.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";

      bError = true;
    }

    ps2 = null;

    try {
      if (ps3 != null)
        ps3.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";

      bError = true;
    }

    ps3 = null;

    try {
      if (ps4 != null)
        ps4.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";

      bError = true;
    }

    ps4 = null;

    try {
      if (ps5 != null)
        ps5.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";

      bError = true;
    }

    ps5 = null;

    try {
      if (ps6 != null)
        ps6.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";

      bError = true;
    }

    ps6 = null;

    // Because of short-circuit evaluation, closeConnections is called only when every statement
    // closed without error. When a close fails, the pooled connection is not released by this
    // call.
    if (bError || !closeConnections()) {
      throw new SQLException(strError);
    }
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    // One argument block is needed per statement; any other count fails with code 6 before a
    // connection is opened.
    if (vArguments.size() != 7) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (!openConnections()) {
      throw new SQLException(strError);
    }

    // The same language code is bound to both placeholders. A row whose COD_IDIOMA is null takes
    // the code itself and so matches any language: with 'es', NVL(null,'es') = 'es' is true.
    ps0 = conndbcencom.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    ps0.setMaxRows(0);

    ps1 = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    ps1.setMaxRows(0);

    // Joins fuels to subtypes and applies the language filter to both views, which makes four
    // placeholders.
    ps2 = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    ps2.setMaxRows(0);

    ps3 = conndbcencom.prepareStatement("SELECT UP.ID_CFG_PRESUP, UP.ID_CFG_UNID_PRESUP,  UP.FLAG_COMPLETO, UP.DES_UNID_PRESUP,  UP.OPTIMIST_LOCK  FROM CENCMB_PPT_CFG_UNID_PRES UP", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    ps3.setMaxRows(0);

    // Each optional filter pairs a condition with "OR 0 = ?". Binding 0 to the flag makes that
    // clause true and turns the filter off: with flag 0 the state is ignored, while a nonzero flag
    // applies COD_ESTADO = value. The (+) outer join keeps budget configurations that have no
    // units, and their FLAG_COMPLETO comes back null. Otherwise it is the MIN over the units, and
    // the company filter is always applied.
    ps4 = conndbcencom.prepareStatement("SELECT CP.ID_CFG_PRESUP, COD_CFG_PRESUP, DES_CFG_PRESUP, ANYO, COD_ESTADO, COD_TIPO_DESGLOSE, COD_TIPO_REPARTO, OPTIMIST_LOCK, FLAG_COMPLETO   FROM CENCMB_PPT_CFG_PRESUP CP,   	(SELECT UPRE.ID_CFG_PRESUP, MIN(FLAG_COMPLETO) AS FLAG_COMPLETO FROM CENCMB_PPT_CFG_UNID_PRES UPRE GROUP BY UPRE.ID_CFG_PRESUP) UP   WHERE (COD_ESTADO = ? OR 0 = ? ) AND    (ANYO >= ? OR 0 = ? ) AND   	 (ANYO <= ? OR 0 = ? ) AND   	 (CP.ID_CFG_PRESUP = UP.ID_CFG_PRESUP (+)) AND   (CP.COD_EMPRESA = ? )   ORDER BY COD_ESTADO DESC, ANYO DESC", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    ps4.setMaxRows(0);

    ps5 = conndbcencom.prepareStatement("SELECT UP.ID_CFG_PRESUP, UP.ID_CFG_UNID_PRESUP,  UP.FLAG_COMPLETO, UP.DES_UNID_PRESUP,  UP.OPTIMIST_LOCK, CC.ID_TIPO, CC.ID_SUBTIPO, CC.ID_COMBUSTIBLE  FROM CENCMB_PPT_CFG_UNID_PRES UP, CENCMB_PPT_CFG_COMB CC   WHERE UP.ID_CFG_UNID_PRESUP = CC.ID_CFG_UNID_PRESUP", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    ps5.setMaxRows(0);

    // Uses the same 0-flag pattern as ps4, once for state and once for budget type.
    ps6 = conndbcencom.prepareStatement("SELECT * FROM CENCMB_PPT_PRESUPUESTOS   WHERE   ( COD_ESTADO = ? OR 0 = ? ) AND   ( COD_TIPO_PRESUP = ? OR 0 = ? )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    ps6.setMaxRows(0);
  }

  /**
   * Borrows from the pool only when no connection was supplied and none is held. A failure is
   * recorded in strError and reported as false, and prepare turns that into an SQLException.
   */
  private boolean openConnections() {

    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try {
        if (conndbcencom == null) {
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GP_GET_UNID_PRESUP_T_ST_CO");
        }
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  /**
   * Returns a pooled connection and clears the reference even when freeing throws. With a
   * connection supplied by a caller it does nothing and reports success.
   */
  private boolean closeConnections() {

    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try {
        if (conndbcencom != null) {
          refPool.freeConnection("dbcencom", "CENCMB_GP_GET_UNID_PRESUP_T_ST_CO", conndbcencom);
        }
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      conndbcencom = null;
    }

    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      // Results are collected here and are published to vResultSet only after all seven queries
      // have run, so a failure partway leaves the earlier published results in place.
      Vector vResultSetAux = new Vector(7);

      Vector vQueryArgument = (Vector)vArguments.get(0);

      // Each block's size must equal the number of values its statement uses; a mismatch fails
      // with code 1.
      if (vQueryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      ps0.setString(1, (String)vQueryArgument.get(0));
      ps0.setString(2, (String)vQueryArgument.get(0));
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_TABLE_TCB_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      Vector vQueryArgument1 = (Vector)vArguments.get(1);

      if (vQueryArgument1.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      ps1.setString(1, (String)vQueryArgument1.get(0));
      ps1.setString(2, (String)vQueryArgument1.get(0));
      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0, "CENCMB_TABLE_SCB_QUERY");
      vResultSetQuery1.add(1, ps1.executeQuery());
      vResultSetAux.add(1, vResultSetQuery1);

      // The single language value of this block is bound to all four placeholders of ps2.
      Vector vQueryArgument2 = (Vector)vArguments.get(2);

      if (vQueryArgument2.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      ps2.setString(1, (String)vQueryArgument2.get(0));
      ps2.setString(2, (String)vQueryArgument2.get(0));
      ps2.setString(3, (String)vQueryArgument2.get(0));
      ps2.setString(4, (String)vQueryArgument2.get(0));
      Vector vResultSetQuery2 = new Vector(2);
      vResultSetQuery2.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
      vResultSetQuery2.add(1, ps2.executeQuery());
      vResultSetAux.add(2, vResultSetQuery2);

      Vector vQueryArgument3 = (Vector)vArguments.get(3);

      // ps3 has no placeholders, so its block must be empty.
      if (vQueryArgument3.size() != 0) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      Vector vResultSetQuery3 = new Vector(2);
      vResultSetQuery3.add(0, "CENCMB_QRY_GP_LIST_UNID_PRESUP");
      vResultSetQuery3.add(1, ps3.executeQuery());
      vResultSetAux.add(3, vResultSetQuery3);

      Vector vQueryArgument4 = (Vector)vArguments.get(4);

      if (vQueryArgument4.size() != 7) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      // The block order is state, state flag, minimum year, its flag, maximum year, its flag, then
      // company.
      ps4.setString(1, (String)vQueryArgument4.get(0));
      // Numbers arrive as strings, are parsed as double and truncated toward zero: "2023" gives
      // 2023 and "1.9" gives 1. A string that does not parse reaches the generic catch and becomes
      // code -2.
      ps4.setLong(2, new Double((String)vQueryArgument4.get(1)).longValue());
      ps4.setLong(3, new Double((String)vQueryArgument4.get(2)).longValue());
      ps4.setLong(4, new Double((String)vQueryArgument4.get(3)).longValue());
      ps4.setLong(5, new Double((String)vQueryArgument4.get(4)).longValue());
      ps4.setLong(6, new Double((String)vQueryArgument4.get(5)).longValue());
      ps4.setLong(7, new Double((String)vQueryArgument4.get(6)).longValue());
      Vector vResultSetQuery4 = new Vector(2);
      vResultSetQuery4.add(0, "CENCMB_QRY_GP_LISTADO_CONFPRESUP");
      vResultSetQuery4.add(1, ps4.executeQuery());
      vResultSetAux.add(4, vResultSetQuery4);

      Vector vQueryArgument5 = (Vector)vArguments.get(5);

      // ps5 also has no placeholders, so its block must be empty.
      if (vQueryArgument5.size() != 0) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      Vector vResultSetQuery5 = new Vector(2);
      vResultSetQuery5.add(0, "CENCMB_QRY_GP_LIST_UNID_PRESUP_T_ST_CO");
      vResultSetQuery5.add(1, ps5.executeQuery());
      vResultSetAux.add(5, vResultSetQuery5);

      Vector vQueryArgument6 = (Vector)vArguments.get(6);

      if (vQueryArgument6.size() != 4) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      // The block order is state, state flag, budget type, type flag; the two strings are bound as
      // text and the two flags as long values.
      ps6.setString(1, (String)vQueryArgument6.get(0));
      ps6.setLong(2, new Double((String)vQueryArgument6.get(1)).longValue());
      ps6.setString(3, (String)vQueryArgument6.get(2));
      ps6.setLong(4, new Double((String)vQueryArgument6.get(3)).longValue());
      Vector vResultSetQuery6 = new Vector(2);
      vResultSetQuery6.add(0, "CENCMB_GET_BUDGET_BY_TYPE_AND_STATE");
      vResultSetQuery6.add(1, ps6.executeQuery());
      vResultSetAux.add(6, vResultSetQuery6);

      // The results are published only here, after all seven queries succeeded.
      vResultSet = vResultSetAux;

      return true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}

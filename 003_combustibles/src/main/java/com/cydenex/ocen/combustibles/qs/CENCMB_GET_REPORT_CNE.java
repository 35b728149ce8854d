/*
 * Runs seven read-only report queries and keeps each open result set under a query name, through
 * the IExecutorMethod interface. A caller supplies seven argument blocks, either through init or
 * through the three-argument execute. execute calls prepare, which checks the block count, gets a
 * connection and prepares every statement. executeQuerys then binds each block and runs the
 * queries in a fixed order, storing [name, ResultSet] pairs at positions 0 to 6, which
 * getResultSet and getResults read back. closeStatements closes the statements and returns a
 * pooled connection, but leaves alone one supplied through setConnection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_REPORT_CNE implements isf.domain.gcqs.IExecutorMethod {
  /**
   * Collects error text during openConnections, closeConnections and closeStatements, and becomes
   * the message of the SQLException they lead to; each of those methods resets it first.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * One Vector per query, in the same order as the result positions, each holding that query's
   * argument values as Strings.
   */
  private Vector vArguments = null;
  /**
   * Null until an execute succeeds; each success replaces it with a new seven-element vector of
   * [name, ResultSet] pairs.
   */
  private Vector vResultSet = null;
  /**
   * Once set to true it is never reset, so from then on openConnections and closeConnections never
   * use the pool and the caller keeps ownership of the connection.
   */
  private boolean bSetConnection = false;

  /**
   * Each statement below is created by prepare and closed and set to null by closeStatements; in
   * JDBC, closing a statement also closes the result set it produced.
   */
  private PreparedStatement psCompany = null;
  private PreparedStatement psRepresentative = null;
  private PreparedStatement psTcb = null;
  private PreparedStatement psScb = null;
  private PreparedStatement psFuelList = null;
  private PreparedStatement psFuelGroup = null;
  private PreparedStatement psUnits = null;

  private isf.db.Pool refPool = isf.db.Pool.getInstance();
  /**
   * Either borrowed from the pool under the name "dbcencom" or supplied by setConnection; prepare
   * uses it for all seven statements.
   */
  private Connection conndbcencom = null;

  /**
   * Only the method name and argument blocks are kept; the user, profile and locale parameters are
   * ignored.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
    long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored. closeConnections runs before the swap so that a pooled
   * connection still held is returned first; its boolean result is discarded here.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * One zero for each of the seven queries, in result order; each statement is also prepared with
   * setMaxRows(0), which in JDBC means no row limit.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(7);
    vMaxNumberOfRecords.add(0, new java.lang.Integer(0));
    vMaxNumberOfRecords.add(1, new java.lang.Integer(0));
    vMaxNumberOfRecords.add(2, new java.lang.Integer(0));
    vMaxNumberOfRecords.add(3, new java.lang.Integer(0));
    vMaxNumberOfRecords.add(4, new java.lang.Integer(0));
    vMaxNumberOfRecords.add(5, new java.lang.Integer(0));
    vMaxNumberOfRecords.add(6, new java.lang.Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Maps the query name to its fixed position and returns element 1 of that pair, the ResultSet.
   * It works only after a successful execute, because vResultSet is null until then. An unknown
   * name raises NameNotFoundException with code 13.
   */
  public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
    if (strQueryName.equals("CENCMB_GET_BDI_EMPRESA")) {return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);}
    else if (strQueryName.equals("CENCMB_GET_REPRESENTANTE")) {return (java.sql.ResultSet) ((Vector) vResultSet.get(1)).get(1);}
    else if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) {return (java.sql.ResultSet) ((Vector) vResultSet.get(2)).get(1);}
    else if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY")) {return (java.sql.ResultSet) ((Vector) vResultSet.get(3)).get(1);}
    else if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY")) {return (java.sql.ResultSet) ((Vector) vResultSet.get(4)).get(1);}
    else if (strQueryName.equals("CENCMB_GET_FUEL_AGRUPACION")) {return (java.sql.ResultSet) ((Vector) vResultSet.get(5)).get(1);}
    else if (strQueryName.equals("CENCMB_GET_UNIDADES_MEDIA")) {return (java.sql.ResultSet) ((Vector) vResultSet.get(6)).get(1);}
    else throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
  }

  public boolean execute() throws isf.util.GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Uses the arguments stored by init and, unlike the three-argument form, does not call
   * closeStatements first. SQLExceptions from prepare are wrapped with code -1.
   */
  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (isf.util.GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (java.sql.SQLException ex) {
      throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Calls closeStatements first, which also returns a pooled connection, so prepare borrows a
   * fresh one. If any close fails, the SQLException stops the run and is wrapped with code -1
   * before the new arguments are stored.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
    try {
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (isf.util.GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (java.sql.SQLException ex) {
      throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
    }
  }

  /**
   * Returns the seven [name, ResultSet] pairs from the last successful execute, or null before
   * one.
   */
  public Vector getResults() {
    return vResultSet;
  }

  /**
   * Each close sits in its own try block, so one failing statement does not stop the rest from
   * closing, and every reference is set to null either way.
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (psCompany != null) {psCompany.close();}
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psCompany = null;
    try {
      if (psRepresentative != null) {psRepresentative.close();}
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psRepresentative = null;
    try {
      if (psTcb != null) {psTcb.close();}
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psTcb = null;
    try {
      if (psScb != null) {psScb.close();}
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psScb = null;
    try {
      if (psFuelList != null) {psFuelList.close();}
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psFuelList = null;
    try {
      if (psFuelGroup != null) {psFuelGroup.close();}
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psFuelGroup = null;
    try {
      if (psUnits != null) {psUnits.close();}
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psUnits = null;
    // Because of short-circuit evaluation, closeConnections runs only when every statement closed
    // without error.
    if (bError || !closeConnections()) throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException {
    // Exactly seven blocks are required, one per query, or the call fails with code 6 before any
    // connection is taken.
    if (vArguments.size() != 7) {throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");}
    // Conexión a la base de datos
    if (!openConnections()) throw new SQLException(strError);

    // Looks up one company by its sequential id, the single value of block 0.
    psCompany = conndbcencom.prepareStatement("select id_secuencial_empresa as id_empresa, nom_empresa, dom_empresa, cif_empresa " +
      "  from cenbde_empresa " +
      "  where id_secuencial_empresa = ?",
      nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    psCompany.setMaxRows(0);


    // Takes a company id and a report code, from block 1.
    psRepresentative = conndbcencom.prepareStatement("select REPRESENTANTE, NIF, CARGO from cencmb_inf_empresa " +
      "  where ID_SECUENCIAL_EMPRESA = ? and COD_INFORME = ?",
      nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    psRepresentative.setMaxRows(0);

    // The same language code is bound to both placeholders, so a row matches when its COD_IDIOMA
    // equals that code or is null. For example, with "es" a row with null COD_IDIOMA matches
    // because NVL yields "es", while a row with "en" does not.
    psTcb = conndbcencom.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE " +
      "  WHERE   NVL(COD_IDIOMA, ? ) = ?",
      nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    psTcb.setMaxRows(0);

    psScb = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, " +
      "  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
      "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " +
      "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE " +
      "  WHERE   NVL(COD_IDIOMA, ? ) = ?",
      nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    psScb.setMaxRows(0);

    // Joins fuels to their subtypes. The same language filter is applied to both views, so four
    // placeholders all take the same value.
    psFuelList = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
      "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " +
      "  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, " +
      "  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE " +
      "  FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE " +
      "  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND " +
      "  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND " +
      "  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?",
      nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    psFuelList.setMaxRows(0);

    // This query has no placeholders. It goes through PatternTemplateSQL, and the result is
    // prepared without nBrowseMode, so it uses the driver's default result set type.
    String strFuelGroupQuery = "select distinct b.n_tipo_combustible as n_tipo_combustible, a.n_subtipo_combustible as n_subtipo_combustible, a.n_combustible as n_combustible, " +
      "  c.cod_comb_inf_of as cod_comb_inf_of, c.nombre_comb_inf_of as nombre_comb_inf_of, c.factor_mermas as factor_mermas " +
      "  from cenbdt_combustible a, cenbdt_subtipo_combustible b, cencmb_inf_combustibles c " +
      "  where a.n_subtipo_combustible = b.n_subtipo_combustible " +
      "  and a.n_combustible = c.n_combustible " +
      "  order by n_tipo_combustible, n_subtipo_combustible, n_combustible, cod_comb_inf_of";

    Vector vFuelGroupArgs = (Vector) vArguments.get(5);
    // Block 5 must be empty, since the query takes no parameters.
    if (vFuelGroupArgs.size() != 0) {throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");}
    // This flag is never changed, so a ClassCastException in the block below is always reported
    // with code 12.
    boolean bArrayExpected = false;
    try {
      isf.domain.gcqs.PatternTemplateSQL ptSQLFuelGroup =
        new isf.domain.gcqs.PatternTemplateSQL(strFuelGroupQuery);
      try {
        psFuelGroup = conndbcencom.prepareStatement(ptSQLFuelGroup.getCompleteForm());
        psFuelGroup.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex) {
        // Turned into an SQLException, which execute then wraps with code -1.
        throw new java.sql.SQLException(neaex.toString());
      }
    }
    catch (ClassCastException ex) {
      throw new isf.util.GcqsQuerySystemException(bArrayExpected ? 11 : 12,
        (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    }

    // Stacks three groups tagged by cod_group. Group 1 is the unit from cod_unidad_con, group 2
    // the unit from cod_unidad_ent, and group 3 the unit of the measure named by
    // factor_conversion_pci. DISTINCT works within each group, and UNION ALL keeps repeated rows
    // across groups.
    psUnits = conndbcencom.prepareStatement("select distinct 1 as cod_group, b.cod_tipo_combustible as cod_tipo_combustible, b.cod_subtipo_combustible as cod_subtipo_combustible, a.arv_unidad as unidad_media " +
      " from cenbdt_unidad a, cencmb_datos_nivel_agr b " +
      " where a.cod_unidad = b.cod_unidad_con " +
      " union all " +
      " select distinct 2 as cod_group, b.cod_tipo_combustible as cod_tipo_combustible, b.cod_subtipo_combustible as cod_subtipo_combustible, a.arv_unidad as unidad_media " +
      " from cenbdt_unidad a, cencmb_datos_nivel_agr b " +
      " where a.cod_unidad = b.cod_unidad_ent " +
      " union all " +
      " select distinct 3 as cod_group, a.cod_tipo_combustible as cod_tipo_combustible, a.cod_subtipo_combustible as cod_subtipo_combustible, c.arv_unidad as unidad_media " +
      " from cencmb_datos_nivel_agr a, cenbdm_medidas b, cenbdt_unidad c " +
      " where a.factor_conversion_pci = b.cod_medida and " +
      " b.cod_unidad = c.cod_unidad",
      nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    psUnits.setMaxRows(0);
  }

  /**
   * Borrows from the pool only when no external connection was set and none is held yet, so an
   * existing connection is reused. A pool failure returns false, with the message left in
   * strError.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if(conndbcencom == null)
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_REPORT_CNE");
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * Returns a pooled connection and clears the reference. An externally set connection is neither
   * freed nor cleared.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcencom != null) {
          refPool.freeConnection("dbcencom", "CENCMB_GET_REPORT_CNE", conndbcencom);
        }
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcencom = null;
    }
    return bOk;
  }

  /**
   * Results are collected in a local vector and stored in vResultSet only after all seven queries
   * run, so any failure leaves the earlier results in place.
   */
  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(7);
      Vector vCompanyArgs = (Vector) vArguments.get(0);
      if (vCompanyArgs.size() != 1) {throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");}
      // The id goes through Double before truncation, so "12" and "12.9" both bind 12. A
      // non-numeric string causes a NumberFormatException, which is reported below with code -2.
      psCompany.setLong(1, new Double((String) vCompanyArgs.get(0)).longValue());
      Vector vCompanyQuery = new Vector(2);
      vCompanyQuery.add(0, "CENCMB_GET_BDI_EMPRESA");
      vCompanyQuery.add(1, psCompany.executeQuery());
      vResultSetAux.add(0, vCompanyQuery);

      Vector vRepresentativeArgs = (Vector) vArguments.get(1);
      if (vRepresentativeArgs.size() != 2) {throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");}
      psRepresentative.setLong(1, new Double((String) vRepresentativeArgs.get(0)).longValue());
      // The second value of block 1 is bound as the report code, as a string.
      psRepresentative.setString(2, (String) vRepresentativeArgs.get(1));
      Vector vRepresentativeQuery = new Vector(2);
      vRepresentativeQuery.add(0, "CENCMB_GET_REPRESENTANTE");
      vRepresentativeQuery.add(1, psRepresentative.executeQuery());
      vResultSetAux.add(1, vRepresentativeQuery);

      Vector vTcbArgs = (Vector) vArguments.get(2);
      if (vTcbArgs.size() != 1) {throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");}
      // The one language value is bound twice, to the NVL default and to the comparison.
      psTcb.setString(1, (String) vTcbArgs.get(0));
      psTcb.setString(2, (String) vTcbArgs.get(0));
      Vector vTcbQuery = new Vector(2);
      vTcbQuery.add(0, "CENCMB_TABLE_TCB_QUERY");
      vTcbQuery.add(1, psTcb.executeQuery());
      vResultSetAux.add(2, vTcbQuery);

      Vector vScbArgs = (Vector) vArguments.get(3);
      if (vScbArgs.size() != 1) {throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");}
      psScb.setString(1, (String) vScbArgs.get(0));
      psScb.setString(2, (String) vScbArgs.get(0));
      Vector vScbQuery = new Vector(2);
      vScbQuery.add(0, "CENCMB_TABLE_SCB_QUERY");
      vScbQuery.add(1, psScb.executeQuery());
      vResultSetAux.add(3, vScbQuery);

      Vector vFuelListArgs = (Vector) vArguments.get(4);
      if (vFuelListArgs.size() != 1) {throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");}
      // The same language value fills all four placeholders, two for each view.
      psFuelList.setString(1, (String) vFuelListArgs.get(0));
      psFuelList.setString(2, (String) vFuelListArgs.get(0));
      psFuelList.setString(3, (String) vFuelListArgs.get(0));
      psFuelList.setString(4, (String) vFuelListArgs.get(0));
      Vector vFuelListQuery = new Vector(2);
      vFuelListQuery.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
      vFuelListQuery.add(1, psFuelList.executeQuery());
      vResultSetAux.add(4, vFuelListQuery);


      // No binding is needed; block 5 was already checked as empty in prepare.
      Vector vFuelGroupQuery = new Vector(2);
      vFuelGroupQuery.add(0, "CENCMB_GET_FUEL_AGRUPACION");
      vFuelGroupQuery.add(1, psFuelGroup.executeQuery());
      vResultSetAux.add(5, vFuelGroupQuery);

      Vector vUnitsArgs = (Vector) vArguments.get(6);
      // This block is checked only here, after the first six queries have already run, so a wrong
      // count still discards their results.
      if (vUnitsArgs.size() != 0) {throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");}
      Vector vUnitsQuery = new Vector(2);
      vUnitsQuery.add(0, "CENCMB_GET_UNIDADES_MEDIA");
      vUnitsQuery.add(1, psUnits.executeQuery());
      vResultSetAux.add(6, vUnitsQuery);

      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex) {
      throw new isf.util.GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch (isf.util.GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new isf.util.GcqsQuerySystemException(-2, ex.toString());
    }
  }
}

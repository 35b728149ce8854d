/*
 * Loads seven lookup data sets for a fuel laboratory sample screen by running seven fixed SQL
 * queries on the "dbcencom" connection and returning their open result sets together. A caller
 * supplies argument blocks through init or execute. execute prepares all statements, then runs
 * them in a fixed order, binding the i-th argument block to the i-th query. getResults or
 * getResultSet then hands back the rows by position or by query name. The connection is either
 * borrowed from the shared pool or supplied through setConnection, and result sets must be read
 * before closeStatements, since closing a JDBC statement also closes its result set.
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

public class CENCMB_INIT_LAB_SAMPLE_LOAD implements IExecutorMethod{
  /**
   * Collects error messages, one line per failure ending in CR LF; it is reset at the start of
   * closeStatements, openConnections and closeConnections, and becomes the message of the
   * SQLException they lead to.
   */
  private String strError = null;
  
  private String strMethodName = null;
  
  /**
   * Seven argument blocks, each a Vector, matched by position to the seven queries: blocks 0 to 2
   * hold one string each, 3 and 6 must be empty, and 4 and 5 hold one numeric string bound to
   * COD_EMPRESA.
   */
  private Vector vArguments = null;
  
  /**
   * Seven pairs in query order, each a two-element Vector of query name and open ResultSet; it
   * stays null until executeQuerys first completes and keeps its previous value if a run fails.
   */
  private Vector vResultSet = null;
  
  /**
   * True once a caller supplied a connection; from then on openConnections never borrows and
   * closeConnections never frees, so the caller keeps ownership of that connection.
   */
  private boolean bSetConnection = false;
  
  /**
   * Each statement field holds one prepared query between prepare and closeStatements;
   * closeStatements closes and nulls all seven.
   */
  private PreparedStatement psSubtipoCombustible = null;
  
  private PreparedStatement psTipoCombustible = null;
  
  private PreparedStatement psCombustibles = null;
  
  private PreparedStatement psParameterList = null;
  
  private PreparedStatement psSupplyTest = null;
  
  private PreparedStatement psTestCalidadGroups = null;
  
  private PreparedStatement psQualityParameter = null;
  
  /**
   * Shared pool from which the "dbcencom" connection is borrowed, and to which it is returned,
   * when no connection was supplied.
   */
  private Pool refPool = Pool.getInstance();
  
  /**
   * Active connection, either from the pool or from setConnection; all seven statements are
   * prepared on it.
   */
  private Connection conndbcencom = null;
  
  /**
   * Only the method name and argument blocks are kept; the user, profile and locale values are
   * dropped, and no database work happens until execute.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    this.strMethodName = strMethod;
    this.vArguments = vArgumentValues;
  }
  
  /**
   * A null connection is ignored. Otherwise closeConnections runs first, while bSetConnection is
   * still false on a first call, so a pool-borrowed connection goes back to the pool before being
   * replaced; later calls see the flag set and only swap the reference.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections();
      this.conndbcencom = conn;
      this.bSetConnection = true;
    } 
  }
  
  /**
   * Returns one zero per query, in result order; prepare likewise calls setMaxRows(0), which in
   * JDBC means no row limit.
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
   * Maps each exact query name to its fixed slot in vResultSet and returns the second element of
   * that pair, so "CENCMB_GET_SUPPLY_TEST_QUERY" reads slot 4; any other name throws
   * NameNotFoundException. vResultSet must already be filled by a successful execute.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
      return (ResultSet)((Vector)this.vResultSet.get(0)).get(1); 
    if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
      return (ResultSet)((Vector)this.vResultSet.get(1)).get(1); 
    if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
      return (ResultSet)((Vector)this.vResultSet.get(2)).get(1); 
    if (strQueryName.equals("CENCMB_GET_PARAMETER_LIST_QUERY"))
      return (ResultSet)((Vector)this.vResultSet.get(3)).get(1); 
    if (strQueryName.equals("CENCMB_GET_SUPPLY_TEST_QUERY"))
      return (ResultSet)((Vector)this.vResultSet.get(4)).get(1); 
    if (strQueryName.equals("CENCMB_GET_TEST_CALIDAD_GRUPOS_NIVEL_AGR"))
      return (ResultSet)((Vector)this.vResultSet.get(5)).get(1); 
    if (strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY"))
      return (ResultSet)((Vector)this.vResultSet.get(6)).get(1); 
    throw new NameNotFoundException(13L, strQueryName);
  }
  
  /**
   * Uses browse mode 1003, the JDBC value of ResultSet.TYPE_FORWARD_ONLY, so each result set can
   * be read forward only.
   */
  public boolean execute() throws GcqsQuerySystemException {
    return execute(1003);
  }
  
  /**
   * Runs with the method name and argument blocks from init; GcqsQuerySystemException passes
   * through unchanged, and an SQLException from prepare is wrapped with code -1.
   */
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
  
  /**
   * Same forward-only default browse mode as execute().
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, 1003);
  }
  
  /**
   * closeStatements runs first so the previous statements and result sets are closed, and a pooled
   * connection is returned; prepare then borrows a fresh one. A failure while closing ends the
   * call before the new arguments are stored and surfaces as a wrapped SQLException.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    } 
  }
  
  /**
   * Returns the live Vector of name and result-set pairs, or null before any successful run.
   */
  public Vector getResults() {
    return this.vResultSet;
  }
  
  /**
   * Each statement is closed in its own try, so one failing close doesn't stop the rest, and every
   * field is nulled even after a failure, so a later prepare starts from empty fields. If no close
   * failed, the connection is then released through closeConnections; any failure ends in one
   * SQLException carrying strError.
   */
  public void closeStatements() throws SQLException {
    this.strError = new String();
    boolean bError = false;
    try {
      if (this.psSubtipoCombustible != null)
        this.psSubtipoCombustible.close(); 
    } catch (SQLException sqlex) {
      this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    } 
    this.psSubtipoCombustible = null;
    try {
      if (this.psTipoCombustible != null)
        this.psTipoCombustible.close(); 
    } catch (SQLException sqlex) {
      this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    } 
    this.psTipoCombustible = null;
    try {
      if (this.psCombustibles != null)
        this.psCombustibles.close(); 
    } catch (SQLException sqlex) {
      this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    } 
    this.psCombustibles = null;
    try {
      if (this.psParameterList != null)
        this.psParameterList.close(); 
    } catch (SQLException sqlex) {
      this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    } 
    this.psParameterList = null;
    try {
      if (this.psSupplyTest != null)
        this.psSupplyTest.close(); 
    } catch (SQLException sqlex) {
      this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    } 
    this.psSupplyTest = null;
    try {
      if (this.psTestCalidadGroups != null)
        this.psTestCalidadGroups.close(); 
    } catch (SQLException sqlex) {
      this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    } 
    this.psTestCalidadGroups = null;
    try {
      if (this.psQualityParameter != null)
        this.psQualityParameter.close(); 
    } catch (SQLException sqlex) {
      this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    } 
    this.psQualityParameter = null;
    if (bError || !closeConnections())
      throw new SQLException(this.strError); 
  }
  
  /**
   * Requires exactly seven argument blocks before touching the database, then ensures a connection
   * and prepares every statement with the caller's browse mode and read-only concurrency; the size
   * of each block is checked later, in executeQuerys.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    if (this.vArguments.size() != 7)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"); 
    if (!openConnections())
      throw new SQLException(this.strError); 
    // 1007 = ResultSet.CONCUR_READ_ONLY
    this.psSubtipoCombustible = this.conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, 1007);
    // In JDBC, zero means no row limit.
    this.psSubtipoCombustible.setMaxRows(0);
    this.psTipoCombustible = this.conndbcencom.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, 1007);
    this.psTipoCombustible.setMaxRows(0);
    // Joins each fuel to its subtype and applies the same NVL filter to both views, so all four
    // placeholders receive the one argument.
    this.psCombustibles = this.conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?", nBrowseMode, 1007);
    this.psCombustibles.setMaxRows(0);
    // Takes no parameters and lists every parameter row ordered by N_TEST_CALIDAD, then ORDEN.
    // COD_UNIDAD_BDM comes from CENBDM_V_MEDIDAS by matching COD_MEDIDA to the row's
    // COD_PARAMETRO, while COD_UNIDAD is only a second copy of COD_PARAMETRO.
    this.psParameterList = this.conndbcencom.prepareStatement("SELECT   CENCMB_PARAM_TEST_CALIDAD.N_PARAM_TEST_CALIDAD ,   CENCMB_PARAM_TEST_CALIDAD.OPTIMIST_LOCK ,   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD AS N_TEST_CALIDAD_NIVEL_AGR ,   CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO ,   CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AS COD_UNIDAD ,   (SELECT COD_UNIDAD FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = COD_PARAMETRO) AS COD_UNIDAD_BDM,  CENCMB_PARAM_TEST_CALIDAD.ORDEN   FROM   CENCMB_PARAM_TEST_CALIDAD   ORDER BY   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD ,   CENCMB_PARAM_TEST_CALIDAD.ORDEN", nBrowseMode, 1007);
    this.psParameterList.setMaxRows(0);
    // The ELEMENTOS subquery starts at the element rows of the bound COD_EMPRESA and, through
    // CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL, climbs to each parent in turn, so
    // tests attached to that element or to any ancestor are returned. Each test is joined to the
    // 'PRI' test of the same N_DATOS_NIVEL_AGR, shown as N_PRIMARIO, so data without such a row
    // yields nothing.
    this.psSupplyTest = this.conndbcencom.prepareStatement("SELECT   ACTUAL.N_TEST_CALIDAD,   PRIMARIO.N_TEST_CALIDAD AS N_PRIMARIO,   ACTUAL.OPTIMIST_LOCK,   ACTUAL.N_DATOS_NIVEL_AGR,   ACTUAL.COD_TIPO_TEST,   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE,   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE,   CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD,   CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD   FROM   CENCMB_DATOS_NIVEL_AGR,   CENCMB_TEST_CALIDAD_NIVEL_AGR ACTUAL,   CENCMB_TEST_CALIDAD_NIVEL_AGR PRIMARIO,   CENCMB_TEST_CALIDAD ,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   ACTUAL.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR   AND   CENCMB_TEST_CALIDAD.N_TEST_CALIDAD=ACTUAL.N_TEST_CALIDAD   AND   (   PRIMARIO.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR   AND   PRIMARIO.COD_TIPO_TEST='PRI'   )   ORDER BY CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD", nBrowseMode, 1007);
    this.psSupplyTest.setMaxRows(0);
    // Uses the same upward element walk for the bound company. A correlated subquery counts each
    // test's parameter rows into COUNT_PARAM_TEST, so a test without parameters shows 0.
    this.psTestCalidadGroups = this.conndbcencom.prepareStatement("SELECT    CENCMB_TEST_CALIDAD.N_TEST_CALIDAD,    CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD,    CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD,    CENCMB_TEST_CALIDAD.N_USUARIO,    CENCMB_TEST_CALIDAD.FEC_HOR_ACT,    CENCMB_TEST_CALIDAD.OPTIMIST_LOCK,    CENCMB_GRUPOS_TEST_CALIDAD.COD_GRUPO,    CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE,    CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE,    (SELECT COUNT (N_PARAM_TEST_CALIDAD) FROM CENCMB_PARAM_TEST_CALIDAD WHERE CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD.N_TEST_CALIDAD) AS COUNT_PARAM_TEST   FROM    CENCMB_TEST_CALIDAD,    CENCMB_GRUPOS_TEST_CALIDAD,    CENCMB_DATOS_NIVEL_AGR ,    (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE    CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND    CENCMB_GRUPOS_TEST_CALIDAD.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD.N_TEST_CALIDAD AND    CENCMB_GRUPOS_TEST_CALIDAD.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR", nBrowseMode, 1007);
    this.psTestCalidadGroups.setMaxRows(0);
    // No parameters; it keeps only measures whose COD_TIPO_MEDIDA is 10 or 9, ordered by code.
    // DESYUNIDAD joins the description and unit text with a CR LF pair from chr(13) || chr(10).
    this.psQualityParameter = this.conndbcencom.prepareStatement("SELECT   CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO ,   CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION ,   CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD ,   CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD ,   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA ,   CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO,  CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD  FROM   CENBDM_V_MEDIDAS   WHERE   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10   OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9   ORDER BY   CENBDM_V_MEDIDAS.COD_MEDIDA", nBrowseMode, 1007);
    this.psQualityParameter.setMaxRows(0);
  }
  
  /**
   * Returns false with the pool's message in strError if borrowing fails; a connection already
   * held or supplied is reused, so repeated prepare calls don't borrow twice.
   */
  private boolean openConnections() {
    boolean bOk = true;
    this.strError = new String();
    if (!this.bSetConnection)
      try {
        if (this.conndbcencom == null)
          this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_INIT_LAB_SAMPLE_LOAD"); 
      } catch (Exception excp) {
        this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }  
    return bOk;
  }
  
  /**
   * Only a pool-borrowed connection is freed and forgotten here; a supplied connection stays open
   * and referenced for its caller. Returns false with the message in strError if freeing fails,
   * though the reference is cleared anyway.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    this.strError = new String();
    if (!this.bSetConnection) {
      try {
        if (this.conndbcencom != null)
          this.refPool.freeConnection("dbcencom", "CENCMB_INIT_LAB_SAMPLE_LOAD", this.conndbcencom); 
      } catch (Exception excp) {
        this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      } 
      this.conndbcencom = null;
    } 
    return bOk;
  }
  
  /**
   * Runs the queries strictly in slot order, checking each block's size just before binding it.
   * vResultSetAux is published into vResultSet only after all seven succeed, so a failure midway
   * leaves earlier results in place, while result sets opened in this run stay on their
   * statements. SQLException maps to code -1, and other exceptions, such as a bad cast or number,
   * map to -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(7);
      Vector vQueryArgument = (Vector)this.vArguments.get(0);
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); 
      // Both placeholders get the block's single value; an element that isn't a String fails the
      // cast and is reported with code -2.
      this.psSubtipoCombustible.setString(1, (String)vQueryArgument.get(0));
      this.psSubtipoCombustible.setString(2, (String)vQueryArgument.get(0));
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_TABLE_SCB_QUERY");
      vResultSetQuery.add(1, this.psSubtipoCombustible.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      Vector vTipoArgument = (Vector)this.vArguments.get(1);
      if (vTipoArgument.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); 
      this.psTipoCombustible.setString(1, (String)vTipoArgument.get(0));
      this.psTipoCombustible.setString(2, (String)vTipoArgument.get(0));
      Vector vTipoResult = new Vector(2);
      vTipoResult.add(0, "CENCMB_TABLE_TCB_QUERY");
      vTipoResult.add(1, this.psTipoCombustible.executeQuery());
      vResultSetAux.add(1, vTipoResult);
      Vector vCombustiblesArgument = (Vector)this.vArguments.get(2);
      if (vCombustiblesArgument.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); 
      // All four placeholders of the two NVL filters take the same value.
      this.psCombustibles.setString(1, (String)vCombustiblesArgument.get(0));
      this.psCombustibles.setString(2, (String)vCombustiblesArgument.get(0));
      this.psCombustibles.setString(3, (String)vCombustiblesArgument.get(0));
      this.psCombustibles.setString(4, (String)vCombustiblesArgument.get(0));
      Vector vCombustiblesResult = new Vector(2);
      vCombustiblesResult.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
      vCombustiblesResult.add(1, this.psCombustibles.executeQuery());
      vResultSetAux.add(2, vCombustiblesResult);
      Vector vParameterArgument = (Vector)this.vArguments.get(3);
      // This query takes no parameters, yet its block must still be present and empty to keep
      // later blocks in their slots.
      if (vParameterArgument.size() != 0)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); 
      Vector vParameterResult = new Vector(2);
      vParameterResult.add(0, "CENCMB_GET_PARAMETER_LIST_QUERY");
      vParameterResult.add(1, this.psParameterList.executeQuery());
      vResultSetAux.add(3, vParameterResult);
      Vector vSupplyArgument = (Vector)this.vArguments.get(4);
      if (vSupplyArgument.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); 
      // The argument is parsed as a double and truncated to long, so "12" and "12.9" both bind 12;
      // a non-numeric or null value raises an exception reported with code -2.
      this.psSupplyTest.setLong(1, (new Double((String)vSupplyArgument.get(0))).longValue());
      Vector vSupplyResult = new Vector(2);
      vSupplyResult.add(0, "CENCMB_GET_SUPPLY_TEST_QUERY");
      vSupplyResult.add(1, this.psSupplyTest.executeQuery());
      vResultSetAux.add(4, vSupplyResult);
      Vector vGroupsArgument = (Vector)this.vArguments.get(5);
      if (vGroupsArgument.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); 
      // Parsed the same way as the supply-test argument, so "7.0" binds 7.
      this.psTestCalidadGroups.setLong(1, (new Double((String)vGroupsArgument.get(0))).longValue());
      Vector vGroupsResult = new Vector(2);
      vGroupsResult.add(0, "CENCMB_GET_TEST_CALIDAD_GRUPOS_NIVEL_AGR");
      vGroupsResult.add(1, this.psTestCalidadGroups.executeQuery());
      vResultSetAux.add(5, vGroupsResult);
      Vector vQualityArgument = (Vector)this.vArguments.get(6);
      // Like block 3, this last block must be empty because the measure query has no placeholders.
      if (vQualityArgument.size() != 0)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); 
      Vector vQualityResult = new Vector(2);
      vQualityResult.add(0, "CENCMB_GET_QUALITY_PARAMETER_QUERY");
      vQualityResult.add(1, this.psQualityParameter.executeQuery());
      vResultSetAux.add(6, vQualityResult);
      this.vResultSet = vResultSetAux;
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

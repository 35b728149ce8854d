/*
 * Runs ten fixed SQL report queries over one database connection and keeps their open result sets,
 * each paired with a query name. A caller hands in a Vector of ten argument blocks, and block i
 * feeds query i. prepare checks each block's size and element types, writes most values straight
 * into the SQL text through PatternTemplateSQL and prepares one statement per query. executeQuerys
 * then binds the first query's markers and runs all ten in order. getResults returns the pairs and
 * getResultSet finds one by name. The connection comes from setConnection or from the Pool, and
 * closeStatements closes the statements and gives a pooled connection back.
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

/**
 * Callers need init, or the execute overload taking a method name, to supply the argument blocks
 * before any execute. They must read the result sets before closeStatements, because closing a
 * JDBC statement also closes the ResultSet it produced. All run state lives in plain fields and
 * nothing here is synchronized, so one instance serves one caller at a time.
 */
public class CENCMB_GET_FUEL_SUPPORT_REP_IN_METHOD implements IExecutorMethod {
  
  /**
   * Collects the error text built by openConnections, closeConnections and closeStatements; each
   * of those starts it over as an empty string, and prepare and closeStatements use it as the
   * message of the SQLException they throw.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Ten argument blocks, each a Vector whose elements are String values or String[] arrays; block
   * i is read for query i and its exact size is checked before use.
   */
  private Vector vArguments = null;
  /**
   * Null until the first successful executeQuerys; afterwards ten two-element Vectors, each
   * holding a query name at 0 and its ResultSet at 1, in the slot order getResultSet relies on.
   */
  private Vector vResultSet = null;
  /**
   * True once setConnection has received a non-null connection; from then on openConnections and
   * closeConnections leave the Pool alone and never clear conndbcencom, so the caller keeps
   * ownership of that connection.
   */
  private boolean bSetConnection = false;
  /**
   * Upper-cased a_strLanguage from init; replaceLanguage puts it in place of each LAN_i18N marker
   * in the query texts.
   */
  private String strLanguageUser = null;
  
  /**
   * One prepared statement per query, in the same order as the argument blocks and result slots,
   * from psAvailableFuel at 0 to psDesPfAnu at 9; each is null until prepare reaches it and is set
   * back to null by closeStatements.
   */
  private PreparedStatement psAvailableFuel = null;
  private PreparedStatement psAnuPref = null;
  private PreparedStatement psFacAbonPfCp = null;
  private PreparedStatement psAnuFactAbon = null;
  private PreparedStatement psMerm = null;
  private PreparedStatement psExistenceInitial = null;
  private PreparedStatement psConsExpExist = null;
  private PreparedStatement psCostPortCan = null;
  private PreparedStatement psExistIniRegul = null;
  private PreparedStatement psDesPfAnu = null;
  
  /**
   * Shared connection pool; connections are borrowed and returned under the pool name dbcencom,
   * with this class name given as the requester.
   */
  private Pool refPool = Pool.getInstance();
  /**
   * The single connection all ten statements are prepared on; null while none is held, and set
   * either by setConnection or by openConnections.
   */
  private Connection conndbcencom = null;
  
  /**
   * Stores the argument blocks and the upper-cased language for a later execute(); it prepares
   * nothing and opens no connection. A null a_strLanguage throws NullPointerException from
   * toUpperCase.
   */
  public void init(String a_strMethod, Vector a_vArgumentValues, long a_lUserId, String a_strUserName, long a_lProfileId, String a_strLanguage, String a_strCountry) {
    strMethodName = a_strMethod;
    strLanguageUser = a_strLanguage.toUpperCase();
    vArguments = a_vArgumentValues;
  } //init
  
  /**
   * Switches to a caller-owned connection. A null argument is ignored and leaves the current
   * source unchanged. Otherwise closeConnections first gives back any connection borrowed from the
   * Pool, which it does only while bSetConnection is still false; once the flag is set, later
   * calls simply replace the field.
   */
  public void setConnection(Connection a_conn) {
    if (a_conn != null) {
      // Has to come before the assignment: closeConnections frees whatever conndbcencom holds, so
      // swapping the two lines would hand the new connection to the Pool and then clear it.
      closeConnections();
      conndbcencom = a_conn;
      bSetConnection = true;
    }
  } //setConnection
  
  /**
   * Reports one limit per query slot, ten in all, each zero; the order matches the result slots,
   * and the zero matches the setMaxRows(0) given to every statement, which in JDBC means no row
   * limit.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(10);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    vMaxNumberOfRecords.add(3, new Integer(0));
    vMaxNumberOfRecords.add(4, new Integer(0));
    vMaxNumberOfRecords.add(5, new Integer(0));
    vMaxNumberOfRecords.add(6, new Integer(0));
    vMaxNumberOfRecords.add(7, new Integer(0));
    vMaxNumberOfRecords.add(8, new Integer(0));
    vMaxNumberOfRecords.add(9, new Integer(0));
    return vMaxNumberOfRecords;
  } //getMaxNumberOfRecords
  
  /**
   * Looks the name up by exact, case-sensitive String.equals and returns the ResultSet at index 1
   * of the matching pair. The names must stay identical to those executeQuerys stores, including
   * the spelling AVALAIBLE in the first. It needs a prior successful execute, because vResultSet
   * is null before that. An unknown name throws NameNotFoundException with code 13.
   */
  public ResultSet getResultSet(String a_strQueryName) throws NameNotFoundException {
    if (a_strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_REPORT_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else if (a_strQueryName.equals("CENCMB_GET_FUEL_SUPPORT_ANU_PREF_REP_IN_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    else if (a_strQueryName.equals("CENCMB_GET_FUEL_SUPPORT_FAC_ABON_PF_CP_REP_IN_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(2)).get(1);
    else if (a_strQueryName.equals("CENCMB_GET_FUEL_SUPPORT_ANU_FACT_ABON_REP_IN_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(3)).get(1);
    else if (a_strQueryName.equals("CENCMB_GET_FUEL_SUPPORT_MERM_REP_IN_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(4)).get(1);
    else if (a_strQueryName.equals("CENCMB_GET_FUEL_SUPPORT_EXISTENCE_INITIAL_REP_IN_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(5)).get(1);
    else if (a_strQueryName.equals("CENCMB_GET_FUEL_SUPPORT_CONS_EXP_EXIST_REP_IN_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(6)).get(1);
    else if (a_strQueryName.equals("CENCMB_GET_FUEL_SUPPORT_COST_PORT_CAN_REP_IN_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(7)).get(1);
    else if (a_strQueryName.equals("CENCMB_GET_FUEL_SUPPORT_EXIST_INI_REGUL_REP_IN_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(8)).get(1);
    else if (a_strQueryName.equals("CENCMB_GET_FUEL_SUPPORT_DES_PF_ANU_IN_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(9)).get(1);
    else
      throw new NameNotFoundException(13, a_strQueryName);
  } //getResultSet
  
  /**
   * Runs with the arguments given to init and forward-only result sets.
   */
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  } //execute
  
  /**
   * Prepares all ten statements and runs them with the stored arguments. The browse mode reaches
   * only the first query's prepareStatement; the other nine use the driver default, which JDBC
   * defines as forward-only. A GcqsQuerySystemException passes through with its own code. Any
   * SQLException becomes code -1 with the exception text, including those prepare builds from
   * strError or from a template failure.
   */
  public boolean execute(int a_nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(a_nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException gcqssqlex) {
      throw gcqssqlex;
    }
    catch(SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
  } //execute
  
  /**
   * Same as the three-argument form with forward-only result sets.
   */
  public boolean execute(String a_strMethod, Vector a_vArguments) throws GcqsQuerySystemException {
    return execute(a_strMethod, a_vArguments, ResultSet.TYPE_FORWARD_ONLY);
  } //execute
  
  /**
   * Replaces the method name and argument blocks for this run, then closes the previous statements
   * before preparing new ones.
   */
  public boolean execute(String a_strMethod, Vector a_vArguments, int a_nBrowseMode) throws GcqsQuerySystemException {
    try {
      strMethodName = a_strMethod;
      vArguments = a_vArguments;
      // Closing the statements also closes the previous run's ResultSets, so anything a caller
      // still holds from getResults becomes unusable. When every statement closes without error
      // and the connection is pooled, the connection is given back too, and prepare borrows a
      // fresh one. A failure here surfaces as code -1 before any new statement is prepared.
      closeStatements();
      prepare(a_nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException gcqssqlex) {
      throw gcqssqlex;
    }
    catch(SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
  } //execute
  
  /**
   * Returns the internal Vector itself, not a copy: the ten name and ResultSet pairs of the latest
   * successful run, or null before the first one.
   */
  public Vector getResults() {
    return vResultSet;
  } //getResults
  
  /**
   * Closes all ten statements, then releases the connection. Each close runs in its own try, so
   * one failure does not stop the rest. Each field is set to null whatever happened, so a second
   * call skips statements already handled.
   */
  public void closeStatements() throws SQLException {
    // Starts the error text empty; each failed close appends its message, vendor error code and
    // SQL state, followed by CRLF.
    strError = new String();
    boolean bError = false;
    try { 
      if (psAvailableFuel != null) psAvailableFuel.close();
    } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    psAvailableFuel = null;
    try { 
      if (psAnuPref != null) psAnuPref.close();
    } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    psAnuPref = null;
    try { 
      if (psFacAbonPfCp != null) psFacAbonPfCp.close();
    } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    psFacAbonPfCp = null;
    try { 
      if (psAnuFactAbon != null) psAnuFactAbon.close();
    } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    psAnuFactAbon = null;
    try { 
      if (psMerm != null) psMerm.close();
    } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    psMerm = null;
    try { 
      if (psExistenceInitial != null) psExistenceInitial.close();
    } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    psExistenceInitial = null;
    try { 
      if (psConsExpExist != null) psConsExpExist.close();
    } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    psConsExpExist = null;
    try { 
      if (psCostPortCan != null) psCostPortCan.close();
    } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    psCostPortCan = null;
    try { 
      if (psExistIniRegul != null) psExistIniRegul.close();
    } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    psExistIniRegul = null;
    try { 
      if (psDesPfAnu != null) psDesPfAnu.close();
    } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    psDesPfAnu = null;
    // Because || stops at the first true operand, closeConnections runs only when every statement
    // closed without error. A SQLException carrying the current strError is thrown when a close
    // failed or when releasing the connection failed.
    if (bError || !closeConnections())
      throw new SQLException(strError);
  } //closeStatements
  
  /**
   * Builds and prepares the ten statements on conndbcencom in slot order. vArguments must hold
   * exactly ten blocks, else code 6 is thrown before any connection is taken. Each later block is
   * size-checked with code 1, each array must be non-empty with code 19, and a value of the wrong
   * type surfaces as code 11 or 12. A failure part way leaves the statements prepared so far in
   * their fields, and the connection held, until closeStatements.
   */
  private void prepare(int a_nBrowseMode) throws SQLException, GcqsQuerySystemException {
    if (vArguments.size() != 10)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    
    // Borrows a pooled connection when none was supplied; a failed borrow becomes a SQLException
    // carrying strError, which execute reports as code -1.
    if (!openConnections())
      throw new SQLException(strError);
    
    // Lists fuel types, subtypes and fuels with their CENCMB_DATOS_NIVEL_AGR row and unit texts. A
    // type whose NIVEL_AGREGACION is 1 joins that row by type alone, so every subtype of it
    // appears; any other level also needs COD_SUBTIPO_COMBUSTIBLE to match. The (+) marks make the
    // unit views outer joins. Each NVL(COD_IDIOMA, ?) = ? pair keeps rows whose COD_IDIOMA is the
    // bound value or null: bound to EN, a null COD_IDIOMA becomes EN and passes. These eight
    // markers are left for JDBC.
    String sAvailableFuelSql = "SELECT   CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_TIPO_COMBUSTIBLE.DESCRIPCION AS DESC_TIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE,   AGR.COD_UNIDAD_CON,   UNI.DESCRIPCION,   UNI_ABRV.DESCRIPCION AS DES_ABRV,   CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION   FROM   \t CENBDT_V_SUBTIPO_COMBUSTIBLE,   \t CENBDT_V_COMBUSTIBLES,   \t CENBDT_V_TIPO_COMBUSTIBLE,   \t CENCMB_DATOS_NIVEL_AGR AGR,   \t CENBDT_V_UNIDADES_IDI UNI,   \t CENBDT_V_UNIDADES_ABRV UNI_ABRV   WHERE   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ?   AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE   AND NVL(CENBDT_V_TIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ?   AND CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE   AND NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?   AND AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE   AND (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 1 OR AGR.COD_SUBTIPO_COMBUSTIBLE = CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE)   AND UNI.CODIGO (+) = AGR.COD_UNIDAD_CON   AND NVL(UNI.COD_IDIOMA, ? ) = ?   AND UNI_ABRV.CODIGO (+) = AGR.COD_UNIDAD_CON";
    // Puts strLanguageUser in place of each LAN_i18N marker; it has to happen before
    // prepareStatement, since the prepared text can no longer change.
    sAvailableFuelSql = replaceLanguage(sAvailableFuelSql, "LAN_i18N", strLanguageUser);
    // The only statement prepared with real JDBC markers and the caller's browse mode;
    // CONCUR_READ_ONLY makes its result set non-updatable.
    psAvailableFuel = conndbcencom.prepareStatement(sAvailableFuelSql, a_nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Zero is the JDBC value for no limit on returned rows; each statement below gets the same
    // setting.
    psAvailableFuel.setMaxRows(0);
    
    // Four UNION ALL branches, each TIPO_DOC 1, total per COD_ALMACEN, fuel key, FLAG_INTERGRUPO
    // and concept. They take IMP_PREFACT2 of CENCMB_PREFACTURAS rows and of their rows with
    // COD_VERSION one lower, then IMP_COMPR2 of CENCMB_COMPR_PAGO rows and their one-lower
    // version. Each keeps only N_GRUPO_DESVIOS of the given TIPO_DESVIO with a CENCMB_FACTURAS row
    // in the given COD_ESTADO whose MES_CONTAB month equals FEC_RATIO. The outer GROUP BY adds the
    // four branch totals per key. CANTIDAD sums only rows whose COD_TIPO_CONCEPTO equals the bound
    // value, since SUM skips the NULLs.
    String sAnuPrefSql = "SELECT    DATOS.TIPO_DOC, DATOS.COD_ALMACEN,    DATOS.COD_TIPO_COMBUSTIBLE, DATOS.COD_SUBTIPO_COMBUSTIBLE, DATOS.N_COMBUSTIBLE,    DATOS.FLAG_INT ,    DECODE(DATOS.COD_TIPO_CONCEPTO, 'CC', DATOS.NOM_CONCEPTO,    'CS', (DECODE ((SELECT COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS CON WHERE CON.N_CONT_SERVICIOS = DATOS.N_CONT_SERVICIOS), 'GEN',   \t\t\t(SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS WHERE TCS.CODIGO = (SELECT COD_TIPO_SERVICIO FROM CENCMB_CONT_SERVICIOS CON WHERE CON.N_CONT_SERVICIOS = DATOS.N_CONT_SERVICIOS)),   \t\t\t(SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = DATOS.NOM_CONCEPTO))),    'LI', (SELECT CSE.DESCRIPCION FROM CENBDT_V_CLI CSE WHERE CSE.CODIGO = DATOS.NOM_CONCEPTO)) CONCEPTO,    DATOS.IMPORTE, DATOS.CANTIDAD   FROM   (   SELECT   \t TABLA.TIPO_DOC,   \t TABLA.COD_ALMACEN,   \t TABLA.COD_TIPO_COMBUSTIBLE,   \t TABLA.COD_SUBTIPO_COMBUSTIBLE,   \t TABLA.N_COMBUSTIBLE,   \t TABLA.FLAG_INT,   \t TABLA.COD_TIPO_CONCEPTO,   \t TABLA.NOM_CONCEPTO,   \t TABLA.N_CONT_SERVICIOS,   \t SUM(TABLA.IMPORTE) AS IMPORTE,   \t SUM(TABLA.CANTIDAD) AS CANTIDAD   FROM   \t(SELECT   \t\t 1 AS TIPO_DOC,   \t\t MARCO.COD_ALMACEN_ENTREGAS AS COD_ALMACEN,   \t\t US.COD_TIPO_COMBUSTIBLE,   \t\t US.COD_SUBTIPO_COMBUSTIBLE,   \t\t US.N_COMBUSTIBLE,   \t\t CONTRATA.FLAG_INTERGRUPO AS FLAG_INT,   \t\t CMARCO.COD_TIPO_CONCEPTO,   \t\t CMARCO.NOM_CONCEPTO,   \t\t CMARCO.N_CONT_SERVICIOS,   \t\t SUM(PREFACT.IMP_PREFACT2) AS IMPORTE,   \t\t SUM(DECODE(CMARCO.COD_TIPO_CONCEPTO, ? , PREFACT.CANTIDAD, TO_NUMBER(NULL))) AS CANTIDAD   \tFROM   \t\t (SELECT DISTINCT RATIO.FEC_RATIO, CUS.N_MARCOS_ENTREGA, CUS.N_UNIDAD_SUMIN   \t\t FROM   \t\t \t CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US CUS   \t\t WHERE   \t\t\t RATIO.FEC_RATIO = ?   \t\t\t AND RATIO.COD_CENTRAL IN (? )   \t\t \t AND RATIO.COD_TIPO_RATIO = ?   \t\t \t AND CUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO) RATIO,   \t\t CENCMB_MARCOS_ENTREGA MARCO,   \t\t CENCMB_CONCEPTOS_MARCO CMARCO,   \t\t CENCMB_PREFACTURAS PREFACT,   \t\t CENCMB_UNIDAD_SUMIN US,   \t\t CENCMB_GRUPO_DESVIOS DESV,   \t\t CENBDT_V_SUMINISTRADORES CONTRATA   \tWHERE   \t\t MARCO.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   \t\t AND MARCO.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN   \t\t AND MARCO.COD_ALMACEN_ENTREGAS IN (? )   \t\t AND CMARCO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   \t\t AND CONTRATA.COD_CONTRATA = CMARCO.N_SUMIN   \t\t AND PREFACT.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO   \t\t AND US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   \t\t AND DESV.N_GRUPO_DESVIOS = PREFACT.N_GRUPO_DESVIOS   \t\t AND DESV.TIPO_DESVIO = ?   \t\t AND EXISTS (   \t\t \t SELECT FACT.N_FACTURAS FROM CENCMB_FACTURAS FACT WHERE FACT.N_GRUPO_DESVIOS = DESV.N_GRUPO_DESVIOS   \t\t\t AND FACT.COD_ESTADO = ?   \t\t\t AND TRUNC(FACT.MES_CONTAB,'MM') = RATIO.FEC_RATIO   \t\t )   \tGROUP BY MARCO.COD_ALMACEN_ENTREGAS, US.COD_TIPO_COMBUSTIBLE,   \t\t \t US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE,   \t\t\t CONTRATA.FLAG_INTERGRUPO, CMARCO.COD_TIPO_CONCEPTO, CMARCO.NOM_CONCEPTO,CMARCO.N_CONT_SERVICIOS   \tUNION ALL   \tSELECT   \t\t 1 AS TIPO_DOC,   \t\t MARCO.COD_ALMACEN_ENTREGAS AS COD_ALMACEN,   \t\t US.COD_TIPO_COMBUSTIBLE,   \t\t US.COD_SUBTIPO_COMBUSTIBLE,   \t\t US.N_COMBUSTIBLE,   \t\t CONTRATA.FLAG_INTERGRUPO AS FLAG_INT,   \t\t CMARCO.COD_TIPO_CONCEPTO,   \t\t CMARCO.NOM_CONCEPTO,   \t\t CMARCO.N_CONT_SERVICIOS,   \t\t SUM(PREFACT_V1.IMP_PREFACT2) AS IMPORTE,   \t\t SUM(DECODE(CMARCO.COD_TIPO_CONCEPTO, ? , PREFACT_V1.CANTIDAD, TO_NUMBER(NULL))) AS CANTIDAD   \tFROM   \t\t (SELECT DISTINCT RATIO.FEC_RATIO, CUS.N_MARCOS_ENTREGA, CUS.N_UNIDAD_SUMIN   \t\t FROM   \t\t \t CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US CUS   \t\t WHERE   \t\t\t RATIO.FEC_RATIO = ?   \t\t\t AND RATIO.COD_CENTRAL IN (? )   \t\t \t AND RATIO.COD_TIPO_RATIO = ?   \t\t \t AND CUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO) RATIO,   \t\t CENCMB_MARCOS_ENTREGA MARCO,   \t\t CENCMB_CONCEPTOS_MARCO CMARCO,   \t\t CENCMB_PREFACTURAS PREFACT,   \t\t CENCMB_PREFACTURAS PREFACT_V1,   \t\t CENCMB_UNIDAD_SUMIN US,   \t\t CENCMB_GRUPO_DESVIOS DESV,    \t\t CENBDT_V_SUMINISTRADORES CONTRATA   \tWHERE   \t\t MARCO.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   \t\t AND MARCO.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN   \t\t AND MARCO.COD_ALMACEN_ENTREGAS IN (? )   \t\t AND CMARCO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   \t\t AND CONTRATA.COD_CONTRATA = CMARCO.N_SUMIN   \t\t AND PREFACT.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO   \t\t AND PREFACT_V1.N_CONCEPTOS_MARCO = PREFACT.N_CONCEPTOS_MARCO   \t\t AND PREFACT_V1.N_PREFAC_VERSION = PREFACT.N_PREFAC_VERSION   \t\t AND PREFACT_V1.COD_VERSION = PREFACT.COD_VERSION - 1   \t\t AND US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   \t\t AND DESV.N_GRUPO_DESVIOS = PREFACT.N_GRUPO_DESVIOS   \t\t AND DESV.TIPO_DESVIO = ?   \t\t AND EXISTS (   \t\t \t SELECT FACT.N_FACTURAS FROM CENCMB_FACTURAS FACT WHERE FACT.N_GRUPO_DESVIOS = DESV.N_GRUPO_DESVIOS   \t\t\t AND FACT.COD_ESTADO = ?   \t\t\t AND TRUNC(FACT.MES_CONTAB,'MM') = RATIO.FEC_RATIO   \t\t )   \tGROUP BY MARCO.COD_ALMACEN_ENTREGAS, US.COD_TIPO_COMBUSTIBLE,   \t\t \t US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE, CONTRATA.FLAG_INTERGRUPO,   \t\t\t CMARCO.COD_TIPO_CONCEPTO, CMARCO.NOM_CONCEPTO,CMARCO.N_CONT_SERVICIOS   \tUNION ALL   \tSELECT   \t\t 1 AS TIPO_DOC,   \t\t MARCO.COD_ALMACEN_ENTREGAS AS COD_ALMACEN,   \t\t US.COD_TIPO_COMBUSTIBLE,   \t\t US.COD_SUBTIPO_COMBUSTIBLE,   \t\t US.N_COMBUSTIBLE,   \t\t CONTRATA.FLAG_INTERGRUPO AS FLAG_INT,   \t\t CMARCO.COD_TIPO_CONCEPTO,   \t\t CMARCO.NOM_CONCEPTO,   \t\t CMARCO.N_CONT_SERVICIOS,   \t\t SUM(COMPRP.IMP_COMPR2) AS IMPORTE,   \t\t SUM(DECODE(CMARCO.COD_TIPO_CONCEPTO, ? , COMPRP.CANTIDAD, TO_NUMBER(NULL))) AS CANTIDAD   \tFROM   \t\t (SELECT DISTINCT RATIO.FEC_RATIO, CUS.N_MARCOS_ENTREGA, CUS.N_UNIDAD_SUMIN   \t\t FROM   \t\t \t CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US CUS   \t\t WHERE   \t\t\t RATIO.FEC_RATIO = ?   \t\t\t AND RATIO.COD_CENTRAL IN (? )   \t\t \t AND RATIO.COD_TIPO_RATIO = ?   \t\t \t AND CUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO) RATIO,   \t\t CENCMB_MARCOS_ENTREGA MARCO,   \t\t CENCMB_CONCEPTOS_MARCO CMARCO,   \t\t CENCMB_COMPR_PAGO COMPRP,   \t\t CENCMB_UNIDAD_SUMIN US,   \t\t CENCMB_GRUPO_DESVIOS DESV,   \t\t CENBDT_V_SUMINISTRADORES CONTRATA   \tWHERE   \t\t MARCO.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   \t\t AND MARCO.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN   \t\t AND MARCO.COD_ALMACEN_ENTREGAS IN (? )   \t\t AND CMARCO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   \t\t AND COMPRP.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO   \t\t AND US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   \t\t AND DESV.N_GRUPO_DESVIOS = COMPRP.N_GRUPO_DESVIOS   \t\t AND DESV.TIPO_DESVIO = ?   \t\t AND EXISTS (   \t\t \t SELECT FACT.N_FACTURAS FROM CENCMB_FACTURAS FACT WHERE FACT.N_GRUPO_DESVIOS = DESV.N_GRUPO_DESVIOS   \t\t\t AND FACT.COD_ESTADO = ?   \t\t\t AND TRUNC(FACT.MES_CONTAB,'MM') = RATIO.FEC_RATIO   \t\t )   \tGROUP BY MARCO.COD_ALMACEN_ENTREGAS, US.COD_TIPO_COMBUSTIBLE,   \t\t \t US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE, CONTRATA.FLAG_INTERGRUPO,   \t\t\t CMARCO.COD_TIPO_CONCEPTO, CMARCO.NOM_CONCEPTO,CMARCO.N_CONT_SERVICIOS   \tUNION ALL   \tSELECT   \t\t 1 AS TIPO_DOC,   \t\t MARCO.COD_ALMACEN_ENTREGAS AS COD_ALMACEN,   \t\t US.COD_TIPO_COMBUSTIBLE,   \t\t US.COD_SUBTIPO_COMBUSTIBLE,   \t\t US.N_COMBUSTIBLE,   \t\t CONTRATA.FLAG_INTERGRUPO AS FLAG_INT,   \t\t CMARCO.COD_TIPO_CONCEPTO,   \t\t CMARCO.NOM_CONCEPTO,   \t\t CMARCO.N_CONT_SERVICIOS,   \t\t SUM(COMPRP_V1.IMP_COMPR2) AS IMPORTE,   \t\t SUM(DECODE(CMARCO.COD_TIPO_CONCEPTO, ? , COMPRP_V1.CANTIDAD, TO_NUMBER(NULL))) AS CANTIDAD   \tFROM   \t\t (SELECT DISTINCT RATIO.FEC_RATIO, CUS.N_MARCOS_ENTREGA, CUS.N_UNIDAD_SUMIN   \t\t FROM   \t\t \t CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US CUS   \t\t WHERE   \t\t\t RATIO.FEC_RATIO = ?   \t\t\t AND RATIO.COD_CENTRAL IN (? )   \t\t \t AND RATIO.COD_TIPO_RATIO = ?   \t\t \t AND CUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO) RATIO,   \t\t CENCMB_MARCOS_ENTREGA MARCO,   \t\t CENCMB_CONCEPTOS_MARCO CMARCO,   \t\t CENCMB_COMPR_PAGO COMPRP,   \t\t CENCMB_COMPR_PAGO COMPRP_V1,   \t\t CENCMB_UNIDAD_SUMIN US,   \t\t CENCMB_GRUPO_DESVIOS DESV,   \t\t CENBDT_V_SUMINISTRADORES CONTRATA   \tWHERE   \t\t MARCO.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   \t\t AND MARCO.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN   \t\t AND MARCO.COD_ALMACEN_ENTREGAS IN (? )   \t\t AND CMARCO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   \t\t AND COMPRP.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO   \t\t AND COMPRP_V1.N_CONCEPTOS_MARCO = COMPRP.N_CONCEPTOS_MARCO   \t\t AND COMPRP_V1.N_COMPR_VERSION = COMPRP.N_COMPR_VERSION   \t\t AND COMPRP_V1.COD_VERSION = COMPRP.COD_VERSION - 1   \t\t AND US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   \t\t AND DESV.N_GRUPO_DESVIOS = COMPRP.N_GRUPO_DESVIOS   \t\t AND DESV.TIPO_DESVIO = ?   \t\t AND EXISTS (   \t\t \t SELECT FACT.N_FACTURAS FROM CENCMB_FACTURAS FACT WHERE FACT.N_GRUPO_DESVIOS = DESV.N_GRUPO_DESVIOS   \t\t\t AND FACT.COD_ESTADO = ?   \t\t\t AND TRUNC(FACT.MES_CONTAB,'MM') = RATIO.FEC_RATIO   \t\t )   \tGROUP BY MARCO.COD_ALMACEN_ENTREGAS, US.COD_TIPO_COMBUSTIBLE,   \t\t \t US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE, CONTRATA.FLAG_INTERGRUPO,   \t\t\t CMARCO.COD_TIPO_CONCEPTO, CMARCO.NOM_CONCEPTO, CMARCO.N_CONT_SERVICIOS) TABLA   GROUP BY TABLA.TIPO_DOC, TABLA.COD_ALMACEN, TABLA.COD_TIPO_COMBUSTIBLE, TABLA.COD_SUBTIPO_COMBUSTIBLE,   \t \t TABLA.N_COMBUSTIBLE, FLAG_INT,\tTABLA.COD_TIPO_CONCEPTO, TABLA.NOM_CONCEPTO, TABLA.N_CONT_SERVICIOS   ) DATOS";
    sAnuPrefSql = replaceLanguage(sAnuPrefSql, "LAN_i18N", strLanguageUser);
    // Block 1 needs seven elements: 0 the COD_TIPO_CONCEPTO value for CANTIDAD, 1 the date in
    // YYYY-MM-DD form, 2 a String[] of COD_CENTRAL values, 3 the COD_TIPO_RATIO, 4 a String[] of
    // COD_ALMACEN values, 5 the TIPO_DESVIO and 6 the CENCMB_FACTURAS COD_ESTADO.
    Vector vArgsAnuPref = (Vector)vArguments.get(1);
    if (vArgsAnuPref.size() != 7)
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    
    // Set before each cast so the ClassCastException handler can tell which kind of value failed:
    // true while a String[] is being read, false while a String is. It is set before the emptiness
    // test because that test already performs the cast.
    boolean bArrayExpectedAnuPref = false;
    try {
      // The template takes one value per ? marker, numbered from 0 in text order. Each branch here
      // has seven markers, so branch k (0 to 3) takes indexes 7k to 7k+6 and block elements 0 to 6
      // in turn. That gives 28 arguments, the last at index 27.
      PatternTemplateSQL ptSqlAnuPref = new PatternTemplateSQL(sAnuPrefSql);
      bArrayExpectedAnuPref = false;
      ptSqlAnuPref.setArgument(0, (String)vArgsAnuPref.get(0), 0);
      bArrayExpectedAnuPref = false;
      // Dates are written into the SQL as a TO_DATE literal. escapeQuotes doubles any single quote
      // first, so an input a'b becomes 'a''b' and stays one literal. The string must fit the
      // YYYY-MM-DD mask or the statement fails at the database.
      ptSqlAnuPref.setArgument(1, "TO_DATE('" + escapeQuotes((String)vArgsAnuPref.get(1)) + "', 'YYYY-MM-DD')", 1);
      bArrayExpectedAnuPref = true;
      // An empty array is refused with code 19 before it reaches the template, as it would leave
      // IN (? ) with nothing to list; the test is repeated each time an array is reused in a later
      // branch.
      if (((String[])(String[])vArgsAnuPref.get(2)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      // Passes the whole array for the IN (? ) marker at that index.
      ptSqlAnuPref.setArgumentArray(2, (String[])(String[])vArgsAnuPref.get(2), 0);
      bArrayExpectedAnuPref = false;
      ptSqlAnuPref.setArgument(3, (String)vArgsAnuPref.get(3), 0);
      bArrayExpectedAnuPref = true;
      if (((String[])(String[])vArgsAnuPref.get(4)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSqlAnuPref.setArgumentArray(4, (String[])(String[])vArgsAnuPref.get(4), 1);
      bArrayExpectedAnuPref = false;
      ptSqlAnuPref.setArgument(5, (String)vArgsAnuPref.get(5), 0);
      bArrayExpectedAnuPref = false;
      ptSqlAnuPref.setArgument(6, (String)vArgsAnuPref.get(6), 0);
      bArrayExpectedAnuPref = false;
      // Index 7 opens the second branch, which takes the same seven elements again, starting from
      // element 0.
      ptSqlAnuPref.setArgument(7, (String)vArgsAnuPref.get(0), 0);
      bArrayExpectedAnuPref = false;
      ptSqlAnuPref.setArgument(8, "TO_DATE('" + escapeQuotes((String)vArgsAnuPref.get(1)) + "', 'YYYY-MM-DD')", 1);
      bArrayExpectedAnuPref = true;
      if (((String[])(String[])vArgsAnuPref.get(2)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSqlAnuPref.setArgumentArray(9, (String[])(String[])vArgsAnuPref.get(2), 0);
      bArrayExpectedAnuPref = false;
      ptSqlAnuPref.setArgument(10, (String)vArgsAnuPref.get(3), 0);
      bArrayExpectedAnuPref = true;
      if (((String[])(String[])vArgsAnuPref.get(4)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSqlAnuPref.setArgumentArray(11, (String[])(String[])vArgsAnuPref.get(4), 1);
      bArrayExpectedAnuPref = false;
      ptSqlAnuPref.setArgument(12, (String)vArgsAnuPref.get(5), 0);
      bArrayExpectedAnuPref = false;
      ptSqlAnuPref.setArgument(13, (String)vArgsAnuPref.get(6), 0);
      bArrayExpectedAnuPref = false;
      // Index 14 opens the third branch, the CENCMB_COMPR_PAGO one.
      ptSqlAnuPref.setArgument(14, (String)vArgsAnuPref.get(0), 0);
      bArrayExpectedAnuPref = false;
      ptSqlAnuPref.setArgument(15, "TO_DATE('" + escapeQuotes((String)vArgsAnuPref.get(1)) + "', 'YYYY-MM-DD')", 1);
      bArrayExpectedAnuPref = true;
      if (((String[])(String[])vArgsAnuPref.get(2)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSqlAnuPref.setArgumentArray(16, (String[])(String[])vArgsAnuPref.get(2), 0);
      bArrayExpectedAnuPref = false;
      ptSqlAnuPref.setArgument(17, (String)vArgsAnuPref.get(3), 0);
      bArrayExpectedAnuPref = true;
      if (((String[])(String[])vArgsAnuPref.get(4)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSqlAnuPref.setArgumentArray(18, (String[])(String[])vArgsAnuPref.get(4), 1);
      bArrayExpectedAnuPref = false;
      ptSqlAnuPref.setArgument(19, (String)vArgsAnuPref.get(5), 0);
      bArrayExpectedAnuPref = false;
      ptSqlAnuPref.setArgument(20, (String)vArgsAnuPref.get(6), 0);
      bArrayExpectedAnuPref = false;
      // Index 21 opens the fourth and last branch, whose markers end at index 27.
      ptSqlAnuPref.setArgument(21, (String)vArgsAnuPref.get(0), 0);
      bArrayExpectedAnuPref = false;
      ptSqlAnuPref.setArgument(22, "TO_DATE('" + escapeQuotes((String)vArgsAnuPref.get(1)) + "', 'YYYY-MM-DD')", 1);
      bArrayExpectedAnuPref = true;
      if (((String[])(String[])vArgsAnuPref.get(2)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSqlAnuPref.setArgumentArray(23, (String[])(String[])vArgsAnuPref.get(2), 0);
      bArrayExpectedAnuPref = false;
      ptSqlAnuPref.setArgument(24, (String)vArgsAnuPref.get(3), 0);
      bArrayExpectedAnuPref = true;
      if (((String[])(String[])vArgsAnuPref.get(4)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSqlAnuPref.setArgumentArray(25, (String[])(String[])vArgsAnuPref.get(4), 1);
      bArrayExpectedAnuPref = false;
      ptSqlAnuPref.setArgument(26, (String)vArgsAnuPref.get(5), 0);
      bArrayExpectedAnuPref = false;
      ptSqlAnuPref.setArgument(27, (String)vArgsAnuPref.get(6), 0);
      try {
        // executeQuerys binds no parameters on this statement, so the text from getCompleteForm
        // has to carry every value already; it is prepared with the default result set type, not
        // the browse mode.
        psAnuPref = conndbcencom.prepareStatement(ptSqlAnuPref.getCompleteForm());
      psAnuPref.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex) {
        // A NotEnoughArgumentsException from getCompleteForm is turned into a SQLException so
        // execute reports it with code -1, like other database errors.
        throw new SQLException(neaex.toString());
      }
    }
    catch (ClassCastException ccex) {
      // Code 11 with the array message when a String[] was expected, code 12 with the primitive
      // message when a String was.
      throw new GcqsQuerySystemException(bArrayExpectedAnuPref ? 11 : 12, (bArrayExpectedAnuPref ?  "An array value" : "A primitive value") + " was expected");
    }
    
    // Three UNION ALL branches list single rows per COD_ALMACEN and fuel key. The first takes
    // CENCMB_FACTURAS rows whose COD_ESTADO is one of two values and whose MES_CONTAB month equals
    // FEC_RATIO. They are TIPO_DOC 4 when IMP_FACT2 equals its absolute value and 7 otherwise: 120
    // or 0 gives 4, -120 gives 7. The other two take CENCMB_PREFACTURAS and CENCMB_COMPR_PAGO rows
    // by FEC_DESDE month, as TIPO_DOC 19. A CENCMB_FACTURAS row gets CANTIDAD only when its
    // COD_FACTURA is the smallest in its N_GRUPO_DESVIOS, so the group's summed quantity appears
    // once.
    String sFacAbonPfCpSql = "SELECT   \t DECODE(FACT.IMP_FACT2, ABS(FACT.IMP_FACT2), 4, 7) AS TIPO_DOC,   \t MARCO.COD_ALMACEN_ENTREGAS AS COD_ALMACEN,   \t US.COD_TIPO_COMBUSTIBLE,   \t US.COD_SUBTIPO_COMBUSTIBLE,   \t US.N_COMBUSTIBLE,   \t NVL((SELECT CONTRATA.FLAG_INTERGRUPO FROM CENBDT_V_SUMINISTRADORES CONTRATA   \t\t WHERE CONTRATA.COD_CONTRATA = CMARCO.N_SUMIN AND ROWNUM = 1),0) AS FLAG_INT,   \t US.NOM_UD_SUMIN || ' ' || FACT.COD_FACTURA AS DESCRIPCION,   \t FACT.IMP_FACT2 AS IMPORTE,   \t DESVIO.COD_DESVIO,   \t DECODE(FACT.N_GRUPO_DESVIOS, NULL, TO_NUMBER(NULL),   \t DECODE(FACT.COD_FACTURA,   \t \t (SELECT MIN(FACT1.COD_FACTURA) FROM CENCMB_FACTURAS FACT1   \t\t\tWHERE FACT1.N_GRUPO_DESVIOS = DESVIO.N_GRUPO_DESVIOS),   \t\t\t(SELECT SUM(PREF.CANTIDAD) FROM CENCMB_PREFACTURAS PREF   \t\t\t WHERE PREF.N_GRUPO_DESVIOS = DESVIO.N_GRUPO_DESVIOS)   \t\t\t,NULL)) AS CANTIDAD,   \t DECODE(CMARCO.COD_TIPO_CONCEPTO, 'CC', CMARCO.NOM_CONCEPTO,    'CS', (DECODE ((SELECT COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS CON WHERE CON.N_CONT_SERVICIOS = CMARCO.N_CONT_SERVICIOS), 'GEN',   \t\t\t(SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS WHERE TCS.CODIGO = (SELECT COD_TIPO_SERVICIO FROM CENCMB_CONT_SERVICIOS CON WHERE CON.N_CONT_SERVICIOS = CMARCO.N_CONT_SERVICIOS)),   \t\t\t(SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = CMARCO.NOM_CONCEPTO)) ),    'LI', (SELECT CSE.DESCRIPCION FROM CENBDT_V_CLI CSE WHERE CSE.CODIGO = CMARCO.NOM_CONCEPTO)) CONCEPTO   FROM   \t (SELECT DISTINCT CUS.N_MARCOS_ENTREGA, CUS.N_UNIDAD_SUMIN, RATIO.FEC_RATIO   \t FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US CUS   \t WHERE RATIO.FEC_RATIO = ?   \t\t AND RATIO.COD_TIPO_RATIO = ?   \t\t AND RATIO.COD_CENTRAL IN (? )   \t \t AND CUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO) RATIO,   \t CENCMB_MARCOS_ENTREGA MARCO,   \t CENCMB_CONCEPTOS_MARCO CMARCO,   \t CENCMB_FACTURAS FACT,   \t CENCMB_UNIDAD_SUMIN US,   \t CENCMB_GRUPO_DESVIOS DESVIO   WHERE   \t MARCO.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   \t AND MARCO.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN   \t AND MARCO.COD_ALMACEN_ENTREGAS IN (? )   \t AND CMARCO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   \t AND FACT.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO   \t AND (FACT.COD_ESTADO = ? OR FACT.COD_ESTADO = ? )   \t AND TRUNC(FACT.MES_CONTAB,'MM') = RATIO.FEC_RATIO   \t AND US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   \t AND DESVIO.N_GRUPO_DESVIOS (+) = FACT.N_GRUPO_DESVIOS   UNION ALL   SELECT   \t 19 AS TIPO_DOC,   \t MARCO.COD_ALMACEN_ENTREGAS AS COD_ALMACEN,   \t US.COD_TIPO_COMBUSTIBLE,   \t US.COD_SUBTIPO_COMBUSTIBLE,   \t US.N_COMBUSTIBLE,   \t NVL((SELECT CONTRATA.FLAG_INTERGRUPO FROM CENBDT_V_SUMINISTRADORES CONTRATA   \t\t WHERE CONTRATA.COD_CONTRATA = CMARCO.N_SUMIN AND ROWNUM = 1),0) AS FLAG_INT,   \t US.NOM_UD_SUMIN AS DESCRIPCION,   \t PREFACT.IMP_PREFACT2 AS IMPORTE,   \t DESVIO.COD_DESVIO,   \t DECODE(CMARCO.COD_TIPO_CONCEPTO, ? , PREFACT.CANTIDAD, TO_NUMBER(NULL)) AS CANTIDAD,    DECODE(CMARCO.COD_TIPO_CONCEPTO, 'CC', CMARCO.NOM_CONCEPTO,    'CS', (DECODE ((SELECT COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS CON WHERE CON.N_CONT_SERVICIOS = CMARCO.N_CONT_SERVICIOS), 'GEN',   \t\t\t(SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS WHERE TCS.CODIGO = (SELECT COD_TIPO_SERVICIO FROM CENCMB_CONT_SERVICIOS CON WHERE CON.N_CONT_SERVICIOS = CMARCO.N_CONT_SERVICIOS)),   \t\t\t(SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = CMARCO.NOM_CONCEPTO)) ),    'LI', (SELECT CSE.DESCRIPCION FROM CENBDT_V_CLI CSE WHERE CSE.CODIGO = CMARCO.NOM_CONCEPTO)) CONCEPTO\t   FROM   \t (SELECT DISTINCT CUS.N_MARCOS_ENTREGA, CUS.N_UNIDAD_SUMIN, RATIO.FEC_RATIO   \t FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US CUS   \t WHERE RATIO.FEC_RATIO = ?   \t\t AND RATIO.COD_TIPO_RATIO = ?   \t\t AND RATIO.COD_CENTRAL IN (? )   \t \t AND CUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO) RATIO,   \t CENCMB_MARCOS_ENTREGA MARCO,   \t CENCMB_CONCEPTOS_MARCO CMARCO,   \t CENCMB_PREFACTURAS PREFACT,   \t CENCMB_UNIDAD_SUMIN US,   \t CENCMB_GRUPO_DESVIOS DESVIO   WHERE   \t MARCO.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   \t AND MARCO.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN   \t AND MARCO.COD_ALMACEN_ENTREGAS IN (? )   \t AND CMARCO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   \t AND PREFACT.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO   \t AND PREFACT.COD_ESTADO = ?   \t AND TRUNC(PREFACT.FEC_DESDE,'MM') = RATIO.FEC_RATIO   \t AND US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   \t AND DESVIO.N_GRUPO_DESVIOS (+) = PREFACT.N_GRUPO_DESVIOS   UNION ALL   SELECT   \t 19 AS TIPO_DOC,   \t MARCO.COD_ALMACEN_ENTREGAS AS COD_ALMACEN,   \t US.COD_TIPO_COMBUSTIBLE,   \t US.COD_SUBTIPO_COMBUSTIBLE,   \t US.N_COMBUSTIBLE,   \t NVL((SELECT CONTRATA.FLAG_INTERGRUPO FROM CENBDT_V_SUMINISTRADORES CONTRATA   \t\t WHERE CONTRATA.COD_CONTRATA = CMARCO.N_SUMIN AND ROWNUM = 1),0) AS FLAG_INT,   \t US.NOM_UD_SUMIN AS DESCRIPCION,   \t COMPRP.IMP_COMPR2 AS IMPORTE,   \t DESVIO.COD_DESVIO,   \t DECODE(CMARCO.COD_TIPO_CONCEPTO, ? , COMPRP.CANTIDAD, TO_NUMBER(NULL)) AS CANTIDAD,    DECODE(CMARCO.COD_TIPO_CONCEPTO, 'CC', CMARCO.NOM_CONCEPTO,    'CS', (DECODE ((SELECT COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS CON WHERE CON.N_CONT_SERVICIOS = CMARCO.N_CONT_SERVICIOS), 'GEN',   \t\t\t(SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS WHERE TCS.CODIGO = (SELECT COD_TIPO_SERVICIO FROM CENCMB_CONT_SERVICIOS CON WHERE CON.N_CONT_SERVICIOS = CMARCO.N_CONT_SERVICIOS)),   \t\t\t(SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = CMARCO.NOM_CONCEPTO)) ),    'LI', (SELECT CSE.DESCRIPCION FROM CENBDT_V_CLI CSE WHERE CSE.CODIGO = CMARCO.NOM_CONCEPTO)) CONCEPTO\t   FROM   \t (SELECT DISTINCT CUS.N_MARCOS_ENTREGA, CUS.N_UNIDAD_SUMIN, RATIO.FEC_RATIO   \t FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US CUS   \t WHERE RATIO.FEC_RATIO = ?   \t\t AND RATIO.COD_TIPO_RATIO = ?   \t\t AND RATIO.COD_CENTRAL IN (? )   \t \t AND CUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO) RATIO,   \t CENCMB_MARCOS_ENTREGA MARCO,   \t CENCMB_VALOR_COMPRA_US CUS,   \t CENCMB_CONCEPTOS_MARCO CMARCO,   \t CENCMB_COMPR_PAGO COMPRP,   \t CENCMB_UNIDAD_SUMIN US,   \t CENCMB_GRUPO_DESVIOS DESVIO   WHERE   \t MARCO.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   \t AND MARCO.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN   \t AND MARCO.COD_ALMACEN_ENTREGAS IN (? )   \t AND CMARCO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   \t AND COMPRP.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO   \t AND COMPRP.COD_ESTADO = ?   \t AND TRUNC(COMPRP.FEC_DESDE,'MM') = RATIO.FEC_RATIO   \t AND US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   \t AND DESVIO.N_GRUPO_DESVIOS (+) = COMPRP.N_GRUPO_DESVIOS";
    sFacAbonPfCpSql = replaceLanguage(sFacAbonPfCpSql, "LAN_i18N", strLanguageUser);
    // Block 2 needs seven elements, used out of order: 2 the date, 3 the COD_TIPO_RATIO, 4 the
    // COD_CENTRAL array, 5 the COD_ALMACEN array, 6 and 0 the two CENCMB_FACTURAS states, and 1
    // the COD_TIPO_CONCEPTO for CANTIDAD. Element 6 is also the state for the other two branches.
    // There are eighteen markers: six in the first branch, then six in each of the others, each
    // starting with the COD_TIPO_CONCEPTO value.
    Vector vArgsFacAbonPfCp = (Vector)vArguments.get(2);
    if (vArgsFacAbonPfCp.size() != 7)
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    
    boolean bArrayExpectedFacAbonPfCp = false;
    try {
      PatternTemplateSQL ptSqlFacAbonPfCp = new PatternTemplateSQL(sFacAbonPfCpSql);
      bArrayExpectedFacAbonPfCp = false;
      // Index 0 is the FEC_RATIO date, taken from element 2, not element 0.
      ptSqlFacAbonPfCp.setArgument(0, "TO_DATE('" + escapeQuotes((String)vArgsFacAbonPfCp.get(2)) + "', 'YYYY-MM-DD')", 1);
      bArrayExpectedFacAbonPfCp = false;
      ptSqlFacAbonPfCp.setArgument(1, (String)vArgsFacAbonPfCp.get(3), 0);
      bArrayExpectedFacAbonPfCp = true;
      if (((String[])(String[])vArgsFacAbonPfCp.get(4)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSqlFacAbonPfCp.setArgumentArray(2, (String[])(String[])vArgsFacAbonPfCp.get(4), 0);
      bArrayExpectedFacAbonPfCp = true;
      if (((String[])(String[])vArgsFacAbonPfCp.get(5)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSqlFacAbonPfCp.setArgumentArray(3, (String[])(String[])vArgsFacAbonPfCp.get(5), 1);
      bArrayExpectedFacAbonPfCp = false;
      // Indexes 4 and 5 fill the OR of the two CENCMB_FACTURAS states, from elements 6 and 0.
      ptSqlFacAbonPfCp.setArgument(4, (String)vArgsFacAbonPfCp.get(6), 0);
      bArrayExpectedFacAbonPfCp = false;
      ptSqlFacAbonPfCp.setArgument(5, (String)vArgsFacAbonPfCp.get(0), 0);
      bArrayExpectedFacAbonPfCp = false;
      // Index 6 opens the CENCMB_PREFACTURAS branch with the COD_TIPO_CONCEPTO value from element
      // 1.
      ptSqlFacAbonPfCp.setArgument(6, (String)vArgsFacAbonPfCp.get(1), 0);
      bArrayExpectedFacAbonPfCp = false;
      ptSqlFacAbonPfCp.setArgument(7, "TO_DATE('" + escapeQuotes((String)vArgsFacAbonPfCp.get(2)) + "', 'YYYY-MM-DD')", 1);
      bArrayExpectedFacAbonPfCp = false;
      ptSqlFacAbonPfCp.setArgument(8, (String)vArgsFacAbonPfCp.get(3), 0);
      bArrayExpectedFacAbonPfCp = true;
      if (((String[])(String[])vArgsFacAbonPfCp.get(4)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSqlFacAbonPfCp.setArgumentArray(9, (String[])(String[])vArgsFacAbonPfCp.get(4), 0);
      bArrayExpectedFacAbonPfCp = true;
      if (((String[])(String[])vArgsFacAbonPfCp.get(5)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSqlFacAbonPfCp.setArgumentArray(10, (String[])(String[])vArgsFacAbonPfCp.get(5), 1);
      bArrayExpectedFacAbonPfCp = false;
      ptSqlFacAbonPfCp.setArgument(11, (String)vArgsFacAbonPfCp.get(6), 0);
      bArrayExpectedFacAbonPfCp = false;
      // Index 12 opens the CENCMB_COMPR_PAGO branch the same way.
      ptSqlFacAbonPfCp.setArgument(12, (String)vArgsFacAbonPfCp.get(1), 0);
      bArrayExpectedFacAbonPfCp = false;
      ptSqlFacAbonPfCp.setArgument(13, "TO_DATE('" + escapeQuotes((String)vArgsFacAbonPfCp.get(2)) + "', 'YYYY-MM-DD')", 1);
      bArrayExpectedFacAbonPfCp = false;
      ptSqlFacAbonPfCp.setArgument(14, (String)vArgsFacAbonPfCp.get(3), 0);
      bArrayExpectedFacAbonPfCp = true;
      if (((String[])(String[])vArgsFacAbonPfCp.get(4)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSqlFacAbonPfCp.setArgumentArray(15, (String[])(String[])vArgsFacAbonPfCp.get(4), 0);
      bArrayExpectedFacAbonPfCp = true;
      if (((String[])(String[])vArgsFacAbonPfCp.get(5)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSqlFacAbonPfCp.setArgumentArray(16, (String[])(String[])vArgsFacAbonPfCp.get(5), 1);
      bArrayExpectedFacAbonPfCp = false;
      ptSqlFacAbonPfCp.setArgument(17, (String)vArgsFacAbonPfCp.get(6), 0);
      try {
        psFacAbonPfCp = conndbcencom.prepareStatement(ptSqlFacAbonPfCp.getCompleteForm());
      psFacAbonPfCp.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    }
    catch (ClassCastException ccex) {
      throw new GcqsQuerySystemException(bArrayExpectedFacAbonPfCp ? 11 : 12, (bArrayExpectedFacAbonPfCp ?  "An array value" : "A primitive value") + " was expected");
    }
    
    // Each CENCMB_FACTURAS row in the given COD_ESTADO, with MES_CONTAB in the FEC_RATIO month, is
    // joined to the row of the same N_FACT_VERSION whose COD_VERSION is one lower. That earlier
    // row's IMP_FACT2 is the amount. TIPO_DOC is 10 when the current IMP_FACT2 is zero or positive
    // and 13 otherwise. SELECT DISTINCT drops identical rows before the outer SUM, so two
    // identical rows of 50 total 50. CONCEPTO: CC keeps NOM_CONCEPTO; CS gives the CENBDT_V_TCS
    // text when COD_COND_PAGOS is GEN, else CENBDT_V_CSE; LI gives CENBDT_V_CLI; other types give
    // NULL.
    String sAnuFactAbonSql = "SELECT   \tDATOS.TIPO_DOC, DATOS.COD_ALMACEN,   \tDATOS.COD_TIPO_COMBUSTIBLE, DATOS.COD_SUBTIPO_COMBUSTIBLE, DATOS.N_COMBUSTIBLE,   \tDATOS.FLAG_INT, DATOS.CANTIDAD,    DECODE(DATOS.COD_TIPO_CONCEPTO, 'CC', DATOS.NOM_CONCEPTO,    'CS', (DECODE ((SELECT COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS CON WHERE CON.N_CONT_SERVICIOS = DATOS.N_CONT_SERVICIOS), 'GEN',   \t\t\t(SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS WHERE TCS.CODIGO = (SELECT COD_TIPO_SERVICIO FROM CENCMB_CONT_SERVICIOS CON WHERE CON.N_CONT_SERVICIOS = DATOS.N_CONT_SERVICIOS)),   \t\t\t(SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = DATOS.NOM_CONCEPTO))),    'LI', (SELECT CSE.DESCRIPCION FROM CENBDT_V_CLI CSE WHERE CSE.CODIGO = DATOS.NOM_CONCEPTO)) CONCEPTO,\t   \tDATOS.IMPORTE   FROM   (   SELECT   \t\t TABLA.TIPO_DOC,   \t\t TABLA.COD_ALMACEN,   \t\t TABLA.COD_TIPO_COMBUSTIBLE,   \t\t TABLA.COD_SUBTIPO_COMBUSTIBLE,   \t\t TABLA.N_COMBUSTIBLE,   \t\t TABLA.FLAG_INT,   \t\t TABLA.CANTIDAD,   \t\t TABLA.NOM_CONCEPTO,   \t\t TABLA.COD_TIPO_CONCEPTO,\t   \t\t TABLA.N_CONT_SERVICIOS,\t\t   \t\t SUM(TABLA.IMPORTE) AS IMPORTE   FROM   \t(SELECT DISTINCT   \t\t DECODE(FACT.IMP_FACT2, ABS(FACT.IMP_FACT2), 10, 13) AS TIPO_DOC,   \t\t MARCO.COD_ALMACEN_ENTREGAS AS COD_ALMACEN,   \t\t US.COD_TIPO_COMBUSTIBLE,   \t\t US.COD_SUBTIPO_COMBUSTIBLE,   \t\t US.N_COMBUSTIBLE,   \t\t NVL((SELECT CONTRATA.FLAG_INTERGRUPO FROM CENBDT_V_SUMINISTRADORES CONTRATA   \t\t\t WHERE CONTRATA.COD_CONTRATA = CMARCO.N_SUMIN AND ROWNUM = 1),0) AS FLAG_INT,   \t\t FACT_V1.IMP_FACT2 AS IMPORTE,   \t\t NULL AS CANTIDAD,   \t\t CMARCO.NOM_CONCEPTO,   \t\t CMARCO.COD_TIPO_CONCEPTO,   \t\t CMARCO.N_CONT_SERVICIOS   \tFROM   \t\t CENCMB_RATIOS_CONSUMO RATIO,   \t\t CENCMB_MARCOS_ENTREGA MARCO,   \t \t CENCMB_VALOR_COMPRA_US CUS,   \t\t CENCMB_CONCEPTOS_MARCO CMARCO,   \t\t CENCMB_FACTURAS FACT,   \t\t CENCMB_FACTURAS FACT_V1,   \t\t CENCMB_UNIDAD_SUMIN US,   \t\t CENCMB_GRUPO_DESVIOS DESVIO   \tWHERE   \t\t RATIO.FEC_RATIO = ?   \t \t AND RATIO.COD_TIPO_RATIO = ?   \t\t AND RATIO.COD_CENTRAL IN (? )   \t\t AND MARCO.COD_ALMACEN_ENTREGAS IN (? )   \t\t AND CUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   \t\t AND CUS.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   \t\t AND CUS.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   \t\t AND CMARCO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   \t\t AND FACT.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO   \t\t AND FACT.COD_ESTADO = ?   \t\t AND TRUNC(FACT.MES_CONTAB,'MM') = RATIO.FEC_RATIO   \t\t AND FACT_V1.N_CONCEPTOS_MARCO = FACT.N_CONCEPTOS_MARCO   \t\t AND FACT_V1.N_FACT_VERSION = FACT.N_FACT_VERSION   \t\t AND FACT_V1.COD_VERSION = FACT.COD_VERSION - 1   \t\t AND US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   \t\t AND DESVIO.N_GRUPO_DESVIOS (+) = FACT.N_GRUPO_DESVIOS ) TABLA   GROUP BY TABLA.TIPO_DOC, TABLA.COD_ALMACEN, TABLA.COD_TIPO_COMBUSTIBLE, TABLA.COD_SUBTIPO_COMBUSTIBLE,   \t \t TABLA.N_COMBUSTIBLE, TABLA.FLAG_INT, TABLA.CANTIDAD,   \t\t TABLA.NOM_CONCEPTO, TABLA.COD_TIPO_CONCEPTO,TABLA.N_CONT_SERVICIOS\t\t   ) DATOS";
    sAnuFactAbonSql = replaceLanguage(sAnuFactAbonSql, "LAN_i18N", strLanguageUser);
    // Block 3 needs five elements mapped one to one onto indexes 0 to 4: the date, the
    // COD_TIPO_RATIO, the COD_CENTRAL array, the COD_ALMACEN array and the CENCMB_FACTURAS
    // COD_ESTADO.
    Vector vArgsAnuFactAbon = (Vector)vArguments.get(3);
    if (vArgsAnuFactAbon.size() != 5)
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    
    boolean bArrayExpectedAnuFactAbon = false;
    try {
      PatternTemplateSQL ptSqlAnuFactAbon = new PatternTemplateSQL(sAnuFactAbonSql);
      bArrayExpectedAnuFactAbon = false;
      ptSqlAnuFactAbon.setArgument(0, "TO_DATE('" + escapeQuotes((String)vArgsAnuFactAbon.get(0)) + "', 'YYYY-MM-DD')", 1);
      bArrayExpectedAnuFactAbon = false;
      ptSqlAnuFactAbon.setArgument(1, (String)vArgsAnuFactAbon.get(1), 0);
      bArrayExpectedAnuFactAbon = true;
      if (((String[])(String[])vArgsAnuFactAbon.get(2)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSqlAnuFactAbon.setArgumentArray(2, (String[])(String[])vArgsAnuFactAbon.get(2), 0);
      bArrayExpectedAnuFactAbon = true;
      if (((String[])(String[])vArgsAnuFactAbon.get(3)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSqlAnuFactAbon.setArgumentArray(3, (String[])(String[])vArgsAnuFactAbon.get(3), 1);
      bArrayExpectedAnuFactAbon = false;
      ptSqlAnuFactAbon.setArgument(4, (String)vArgsAnuFactAbon.get(4), 0);
      try {
        psAnuFactAbon = conndbcencom.prepareStatement(ptSqlAnuFactAbon.getCompleteForm());
      psAnuFactAbon.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    }
    catch (ClassCastException ccex) {
      throw new GcqsQuerySystemException(bArrayExpectedAnuFactAbon ? 11 : 12, (bArrayExpectedAnuFactAbon ?  "An array value" : "A primitive value") + " was expected");
    }
    
    // Reports, as TIPO_DOC 46, the CANT_MERMAS registered in the date's month per COD_ALMACEN and
    // fuel key. NULL and zero quantities are skipped. Only CENCMB_MARCOS_ENTREGA rows that have
    // CENCMB_VALOR_COMPRA_US data for the ratio count. IMPORTE multiplies each quantity by the
    // VALOR_ESTIM spread to the same COD_ALMACEN for that month, or uses 0 when there is none.
    // That subquery is used as a value, so more than one matching row makes the database raise an
    // error when the query runs.
    String sMermSql = "SELECT 46 TIPO_DOC,   \t MARCO_I.COD_ALMACEN_ENTREGAS AS COD_ALMACEN,   \t US.COD_TIPO_COMBUSTIBLE,   \t US.COD_SUBTIPO_COMBUSTIBLE,   \t US.N_COMBUSTIBLE,   \t 0 AS FLAG_INT,   \t SUM(MERMAS.CANT_MERMAS) AS CANTIDAD,   \t (SUM(NVL((SELECT (RTO.VALOR_ESTIM * MERMAS.CANT_MERMAS)   \t\t\t\tFROM CENCMB_PREVIS_PAGO PP, CENCMB_PREVPAGO_REPARTO RTO   \t\t\t\tWHERE PP.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \t\t\t\t\t AND RTO.N_PREVIS_PAGO = PP.N_PREVIS_PAGO   \t\t\t\t\t AND RTO.COD_ALMACEN = MARCO_I.COD_ALMACEN_ENTREGAS   \t\t\t\t\t AND TRUNC(RTO.MES,'MM') = ? ),0))) AS IMPORTE   FROM   \t CENCMB_MARCOS_ENTREGA MARCO_I,   \t CENCMB_UNIDAD_SUMIN US,    \t CENCMB_MERM_TRAN_RECH_VIRT MERMAS,    \t (SELECT DISTINCT CUS.COMPRAS_PERIODO_EXIST, CUS.N_MARCOS_ENTREGA, CUS.N_UNIDAD_SUMIN ,   \t \t\t \t\t CUS.COSTE_REGUL_COMPRAS, CUS.COSTE_ESTIMADO_PER   \t FROM CENCMB_RATIOS_CONSUMO RAT, CENCMB_VALOR_COMPRA_US CUS   \t WHERE RAT.FEC_RATIO = ?   \t \t AND RAT.COD_CENTRAL IN (? )   \t \t AND RAT.COD_TIPO_RATIO = ?   \t \t AND CUS.N_RATIOS_CONSUMO = RAT.N_RATIOS_CONSUMO   \t ) COMPRA_US   WHERE MARCO_I.COD_ALMACEN_ENTREGAS IN (? )   \t AND US.N_UNIDAD_SUMIN = MARCO_I.N_UNIDAD_SUMIN   \t AND MERMAS.N_MARCOS_ENTREGA = MARCO_I.N_MARCOS_ENTREGA   \t AND TRUNC(MERMAS.FEC_REGISTRO,'MM') = ?   \t AND MERMAS.CANT_MERMAS IS NOT NULL   \t AND MERMAS.CANT_MERMAS <> 0   \t AND COMPRA_US.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \t AND COMPRA_US.N_MARCOS_ENTREGA = MARCO_I.N_MARCOS_ENTREGA   GROUP BY MARCO_I.COD_ALMACEN_ENTREGAS, US.COD_TIPO_COMBUSTIBLE,   \t US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE";
    sMermSql = replaceLanguage(sMermSql, "LAN_i18N", strLanguageUser);
    // Block 4 needs four elements: 0 the COD_CENTRAL array, 1 the COD_TIPO_RATIO, 2 the
    // COD_ALMACEN array and 3 the date, which fills indexes 0, 1 and 5. Each TRUNC(..., 'MM') test
    // yields a month's first day, so a date argument that is not the first of a month never
    // matches those tests.
    Vector vArgsMerm = (Vector)vArguments.get(4);
    if (vArgsMerm.size() != 4)
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    
    boolean bArrayExpectedMerm = false;
    try {
      PatternTemplateSQL ptSqlMerm = new PatternTemplateSQL(sMermSql);
      bArrayExpectedMerm = false;
      ptSqlMerm.setArgument(0, "TO_DATE('" + escapeQuotes((String)vArgsMerm.get(3)) + "', 'YYYY-MM-DD')", 1);
      bArrayExpectedMerm = false;
      ptSqlMerm.setArgument(1, "TO_DATE('" + escapeQuotes((String)vArgsMerm.get(3)) + "', 'YYYY-MM-DD')", 1);
      bArrayExpectedMerm = true;
      if (((String[])(String[])vArgsMerm.get(0)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSqlMerm.setArgumentArray(2, (String[])(String[])vArgsMerm.get(0), 0);
      bArrayExpectedMerm = false;
      ptSqlMerm.setArgument(3, (String)vArgsMerm.get(1), 0);
      bArrayExpectedMerm = true;
      if (((String[])(String[])vArgsMerm.get(2)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSqlMerm.setArgumentArray(4, (String[])(String[])vArgsMerm.get(2), 1);
      bArrayExpectedMerm = false;
      ptSqlMerm.setArgument(5, "TO_DATE('" + escapeQuotes((String)vArgsMerm.get(3)) + "', 'YYYY-MM-DD')", 1);
      try {
        psMerm = conndbcencom.prepareStatement(ptSqlMerm.getCompleteForm());
      psMerm.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    }
    catch (ClassCastException ccex) {
      throw new GcqsQuerySystemException(bArrayExpectedMerm ? 11 : 12, (bArrayExpectedMerm ?  "An array value" : "A primitive value") + " was expected");
    }
    
    // Reports, as TIPO_DOC 43, the COMPRAS_PERIODO and COSTE_ESTIMADO_PER totals of the previous
    // month's ratio. For a date on the first of a month, TRUNC(? - 1, 'MM') steps back one day
    // into the month before and returns that month's first day. Keys that already have a
    // CENCMB_EXIST_REGUL_ALMACEN_INT row for the date's month are left out. Given the same date
    // and COD_ALMACEN list, the ExistIniRegul query returns those rows, also as TIPO_DOC 43, so
    // the two never report the same key.
    String sExistenceInitialSql = "SELECT   \t 43 AS TIPO_DOC,   \t MARCO.COD_ALMACEN_ENTREGAS AS COD_ALMACEN,   \t US.COD_TIPO_COMBUSTIBLE,   \t US.COD_SUBTIPO_COMBUSTIBLE,   \t US.N_COMBUSTIBLE,   \t 0 AS FLAG_INT,   \t SUM(COMPRA_US.COMPRAS_PERIODO) AS CANTIDAD,   \t SUM(COMPRA_US.COSTE_ESTIMADO_PER) AS IMPORTE   FROM   \t CENCMB_MARCOS_ENTREGA MARCO,   \t (SELECT DISTINCT CUS.N_MARCOS_ENTREGA, CUS.N_UNIDAD_SUMIN, CUS.COMPRAS_PERIODO, CUS.COSTE_ESTIMADO_PER   \t FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US CUS   \t WHERE RATIO.FEC_RATIO = TRUNC(? - 1, 'MM')   \t AND RATIO.COD_TIPO_RATIO = ?   \t AND RATIO.COD_CENTRAL IN ( ? )   \t AND CUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   \t ) COMPRA_US,   \t CENCMB_UNIDAD_SUMIN US   WHERE    MARCO.N_MARCOS_ENTREGA = COMPRA_US.N_MARCOS_ENTREGA   \t AND MARCO.N_UNIDAD_SUMIN = COMPRA_US.N_UNIDAD_SUMIN   \t AND MARCO.COD_ALMACEN_ENTREGAS IN (? )   \t AND US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   \t AND NOT EXISTS (SELECT EXIST.N_EXIST_REGUL_ALMACEN_INT   \t \t \t \t\t FROM CENCMB_EXIST_REGUL_ALMACEN_INT EXIST   \t\t\t\t\t WHERE    \t \t\t\t\t \t EXIST.COD_ALMACEN = MARCO.COD_ALMACEN_ENTREGAS   \t \t\t\t\t\t AND   \t \t\t\t\t\t EXIST.FEC_APLICACION = TRUNC(? , 'MM')   \t\t\t\t\t\t AND   \t\t\t\t\t\t EXIST.COD_TIPO_COMBUSTIBLE = US.COD_TIPO_COMBUSTIBLE   \t\t\t\t\t\t AND   \t\t\t\t\t\t EXIST.COD_SUBTIPO_COMBUSTIBLE = US.COD_SUBTIPO_COMBUSTIBLE   \t\t\t\t\t\t AND   \t\t\t\t\t\t EXIST.N_COMBUSTIBLE = US.N_COMBUSTIBLE\t   \t )   GROUP BY MARCO.COD_ALMACEN_ENTREGAS, US.COD_TIPO_COMBUSTIBLE,   \t US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE";
    sExistenceInitialSql = replaceLanguage(sExistenceInitialSql, "LAN_i18N", strLanguageUser);
    // Block 5 needs four elements: 0 the COD_TIPO_RATIO, 1 the COD_CENTRAL array, 2 the
    // COD_ALMACEN array and 3 the date, which fills indexes 0 and 4.
    Vector vArgsExistenceInitial = (Vector)vArguments.get(5);
    if (vArgsExistenceInitial.size() != 4)
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    
    boolean bArrayExpectedExistenceInitial = false;
    try {
      PatternTemplateSQL ptSqlExistenceInitial = new PatternTemplateSQL(sExistenceInitialSql);
      bArrayExpectedExistenceInitial = false;
      ptSqlExistenceInitial.setArgument(0, "TO_DATE('" + escapeQuotes((String)vArgsExistenceInitial.get(3)) + "', 'YYYY-MM-DD')", 1);
      bArrayExpectedExistenceInitial = false;
      ptSqlExistenceInitial.setArgument(1, (String)vArgsExistenceInitial.get(0), 0);
      bArrayExpectedExistenceInitial = true;
      if (((String[])(String[])vArgsExistenceInitial.get(1)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSqlExistenceInitial.setArgumentArray(2, (String[])(String[])vArgsExistenceInitial.get(1), 0);
      bArrayExpectedExistenceInitial = true;
      if (((String[])(String[])vArgsExistenceInitial.get(2)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSqlExistenceInitial.setArgumentArray(3, (String[])(String[])vArgsExistenceInitial.get(2), 1);
      bArrayExpectedExistenceInitial = false;
      ptSqlExistenceInitial.setArgument(4, "TO_DATE('" + escapeQuotes((String)vArgsExistenceInitial.get(3)) + "', 'YYYY-MM-DD')", 1);
      try {
        psExistenceInitial = conndbcencom.prepareStatement(ptSqlExistenceInitial.getCompleteForm());
      psExistenceInitial.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    }
    catch (ClassCastException ccex) {
      throw new GcqsQuerySystemException(bArrayExpectedExistenceInitial ? 11 : 12, (bArrayExpectedExistenceInitial ?  "An array value" : "A primitive value") + " was expected");
    }
    
    // Reports, as TIPO_DOC 58, the COMPRAS_PERIODO and COSTE_ESTIMADO_PER totals for the FEC_RATIO
    // equal to the date itself, per COD_ALMACEN and fuel key. Its columns are named
    // CANTIDAD_EXIST_FINAL and IMPORTE_EXIST_FINAL rather than CANTIDAD and IMPORTE, and it has no
    // CONCEPTO, so readers of this result set must use these names.
    String sConsExpExistSql = "SELECT   \t 58 AS TIPO_DOC,   \t MARCO.COD_ALMACEN_ENTREGAS AS COD_ALMACEN,   \t US.COD_TIPO_COMBUSTIBLE,   \t US.COD_SUBTIPO_COMBUSTIBLE,   \t US.N_COMBUSTIBLE,   \t 0 AS FLAG_INT,   \t SUM(RATIO.COMPRAS_PERIODO) AS CANTIDAD_EXIST_FINAL,   \t SUM(RATIO.COSTE_ESTIMADO_PER) AS IMPORTE_EXIST_FINAL   FROM   \t (SELECT DISTINCT RATIO.FEC_RATIO, COMPRA_US.N_MARCOS_ENTREGA, COMPRA_US.N_UNIDAD_SUMIN,   \t \t\t COMPRA_US.COMPRAS_PERIODO, COMPRA_US.COSTE_ESTIMADO_PER   \t FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US COMPRA_US   \t WHERE   \t \t\tRATIO.FEC_RATIO = ?   \t \t\tAND RATIO.COD_TIPO_RATIO = ?   \t \t\tAND RATIO.COD_CENTRAL IN ( ? )   \t \t\tAND COMPRA_US.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO) RATIO,   \t CENCMB_MARCOS_ENTREGA MARCO,   \t CENCMB_UNIDAD_SUMIN US   WHERE   \t MARCO.COD_ALMACEN_ENTREGAS IN (? )   \t AND MARCO.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   \t AND MARCO.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN   \t AND US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   GROUP BY MARCO.COD_ALMACEN_ENTREGAS, US.COD_TIPO_COMBUSTIBLE,   \t US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE";
    sConsExpExistSql = replaceLanguage(sConsExpExistSql, "LAN_i18N", strLanguageUser);
    // Block 6 needs four elements in marker order: the date, the COD_TIPO_RATIO, the COD_CENTRAL
    // array and the COD_ALMACEN array.
    Vector vArgsConsExpExist = (Vector)vArguments.get(6);
    if (vArgsConsExpExist.size() != 4)
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    
    boolean bArrayExpectedConsExpExist = false;
    try {
      PatternTemplateSQL ptSqlConsExpExist = new PatternTemplateSQL(sConsExpExistSql);
      bArrayExpectedConsExpExist = false;
      ptSqlConsExpExist.setArgument(0, "TO_DATE('" + escapeQuotes((String)vArgsConsExpExist.get(0)) + "', 'YYYY-MM-DD')", 1);
      bArrayExpectedConsExpExist = false;
      ptSqlConsExpExist.setArgument(1, (String)vArgsConsExpExist.get(1), 0);
      bArrayExpectedConsExpExist = true;
      if (((String[])(String[])vArgsConsExpExist.get(2)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSqlConsExpExist.setArgumentArray(2, (String[])(String[])vArgsConsExpExist.get(2), 0);
      bArrayExpectedConsExpExist = true;
      if (((String[])(String[])vArgsConsExpExist.get(3)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSqlConsExpExist.setArgumentArray(3, (String[])(String[])vArgsConsExpExist.get(3), 1);
      try {
        psConsExpExist = conndbcencom.prepareStatement(ptSqlConsExpExist.getCompleteForm());
      psConsExpExist.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    }
    catch (ClassCastException ccex) {
      throw new GcqsQuerySystemException(bArrayExpectedConsExpExist ? 11 : 12, (bArrayExpectedConsExpExist ?  "An array value" : "A primitive value") + " was expected");
    }
    
    // COMPRA_US keeps the smallest N_RATIOS_CONSUMO for each CENCMB_MARCOS_ENTREGA row of the
    // listed COD_ALMACEN values. MARCO then takes the rows whose N_MARCO_ANT points at it. Their
    // CENCMB_VALOR_COMPRA_US rows give CANTIDAD and VALOR_1, which is COSTE_ESTIMADO_PER plus
    // COSTE_REGUL_COMPRAS with NULL as 0, as TIPO_DOC 25. VAL_MERMAS splits the inner amount by
    // CANTIDAD_EXIST_A over A plus B, rounded to 2 places: A 30, B 70 and amount 200 give 60.00.
    // The DECODEs give 0 when CANT_MERMAS or A plus B is 0, so the division never meets zero.
    String sCostPortCanSql = "SELECT   \tRESUMEN.TIPO_DOC,   \tRESUMEN.COD_ALMACEN,   \tRESUMEN.N_MARCOS_ENTREGA,   \tRESUMEN.COD_TIPO_COMBUSTIBLE,   \tRESUMEN.COD_SUBTIPO_COMBUSTIBLE,   \tRESUMEN.N_COMBUSTIBLE,   \tRESUMEN.FLAG_INT,   \tSUM(RESUMEN.CANTIDAD) AS CANTIDAD,   \tSUM(RESUMEN.VALOR_1) AS VALOR_1,   \tSUM(RESUMEN.SUM_PREFACT) AS SUM_PREFACT,   \tSUM(DECODE(CANT_MERMAS, 0, 0, DECODE((CANTIDAD_EXIST_A + CANTIDAD_EXIST_B), 0, 0, ROUND((CANTIDAD_EXIST_A * VAL_MERMAS) / (CANTIDAD_EXIST_A + CANTIDAD_EXIST_B),2)))) AS VAL_MERMAS   FROM (   \tSELECT 25 TIPO_DOC,   \t\tCOMPRA_US.COD_ALMACEN_ENTREGAS AS COD_ALMACEN,   \t\tMARCO.COD_ALMACEN_ENTREGAS AS N_MARCOS_ENTREGA,   \t\tUS.N_UNIDAD_SUMIN,   \t\tUS.COD_TIPO_COMBUSTIBLE,   \t\tUS.COD_SUBTIPO_COMBUSTIBLE,   \t\tUS.N_COMBUSTIBLE,   \t\t0 AS FLAG_INT,   \t\tSUM(VCUS.COMPRAS_PERIODO_EXIST) AS CANTIDAD,   \t\tSUM(NVL(VCUS.COSTE_ESTIMADO_PER,0) + NVL(VCUS.COSTE_REGUL_COMPRAS, 0) ) AS VALOR_1,   \t\tSUM(NVL(DESVMARCO.IMPORTE,0)) AS SUM_PREFACT, \t   \t\tSUM(NVL((SELECT SUM(ENT.CANTIDAD_EXIST)   \t\t\t\t FROM CENCMB_ENTREGAS ENT   \t\t \t\t WHERE   \t\t\t\t ENT.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   \t\t\t \t\t AND ENT.COD_ESTADO = ? ),0)) AS CANTIDAD_EXIST_A,\t\t\t\t\t\t\t \t\t\t\t\t\t \t \t\t \t\t \t\t \t\t \t\t   \t \tSUM(NVL((SELECT SUM(ENT.CANTIDAD_EXIST)   \t\t\t\t FROM CENCMB_ENTREGAS ENT   \t\t \t\t WHERE   \t\t\t\t \t ENT.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   \t\t \t AND ENT.N_MARCOS_ENTREGA <> MARCO.N_MARCOS_ENTREGA   \t\t\t \t\t AND ENT.N_MARCOS_ENTREGA <> COMPRA_US.N_MARCOS_ENTREGA   \t\t\t \t\t AND ENT.COD_ESTADO = ? ),0)) AS CANTIDAD_EXIST_B,   \t \tMAX(NVL((SELECT SUM(MERMAS.CANT_MERMAS)   \t\t\t\t FROM CENCMB_MERM_TRAN_RECH_VIRT MERMAS   \t\t \t\t WHERE MERMAS.N_MARCOS_ENTREGA = COMPRA_US.N_MARCOS_ENTREGA   \t\t\t \t \t AND TRUNC(MERMAS.FEC_REGISTRO,'MM') = ? ),0)) AS CANT_MERMAS,\t\t\t\t\t   \t\tMAX(NVL((SELECT SUM(NVL(RTO.VALOR_ESTIM,0) * NVL(MERMAS.CANT_MERMAS,0))   \t\t\t\t FROM   \t\t\t\t CENCMB_PREVIS_PAGO PP,   \t\t\t\t\t CENCMB_PREVPAGO_REPARTO RTO,   \t\t\t\t\t CENCMB_MERM_TRAN_RECH_VIRT MERMAS   \t\t\t\t WHERE PP.N_UNIDAD_SUMIN = COMPRA_US.N_UNIDAD_SUMIN   \t\t\t\t\t\tAND RTO.N_PREVIS_PAGO = PP.N_PREVIS_PAGO   \t\t\t\t\t\tAND RTO.COD_ALMACEN = COMPRA_US.COD_ALMACEN_ENTREGAS   \t\t\t\t\t\tAND TRUNC(RTO.MES,'MM') = ?   \t\t\t\t\t\tAND MERMAS.N_UNIDAD_SUMIN = PP.N_UNIDAD_SUMIN   \t\t\t\t\t\tAND MERMAS.N_MARCOS_ENTREGA = COMPRA_US.N_MARCOS_ENTREGA   \t\t\t\t\t\tAND TRUNC(MERMAS.FEC_REGISTRO, 'MM') = TRUNC(RTO.MES, 'MM')),0)) AS VAL_MERMAS   \tFROM   \t \t(SELECT DISTINCT   \t\t \t MARCO_I.N_MARCOS_ENTREGA,   \t\t\t MARCO_I.COD_ALMACEN_ENTREGAS,   \t\t \t MARCO_I.N_UNIDAD_SUMIN,   \t\t\t MIN(RAT.N_RATIOS_CONSUMO) AS N_RATIOS_CONSUMO   \t\t FROM   \t\t \t CENCMB_RATIOS_CONSUMO RAT,   \t\t\t CENCMB_VALOR_COMPRA_US CUS,   \t\t\t CENCMB_MARCOS_ENTREGA MARCO_I   \t\t WHERE   \t\t \t RAT.FEC_RATIO = ?   \t\t \t AND RAT.COD_CENTRAL IN ( ? )   \t\t \t AND RAT.COD_TIPO_RATIO = ?   \t\t \t AND CUS.N_RATIOS_CONSUMO = RAT.N_RATIOS_CONSUMO   \t\t \t AND MARCO_I.N_UNIDAD_SUMIN = CUS.N_UNIDAD_SUMIN   \t\t \t AND MARCO_I.N_MARCOS_ENTREGA = CUS.N_MARCOS_ENTREGA   \t\t \t AND MARCO_I.COD_ALMACEN_ENTREGAS IN (? )   \t\t GROUP BY   \t\t \t MARCO_I.N_MARCOS_ENTREGA,   \t\t\t MARCO_I.COD_ALMACEN_ENTREGAS,   \t\t\t MARCO_I.N_UNIDAD_SUMIN   \t\t ) COMPRA_US,   \t\t CENCMB_MARCOS_ENTREGA MARCO,   \t\t CENCMB_UNIDAD_SUMIN US,   \t\t CENCMB_VALOR_COMPRA_US VCUS, \t   \t\t (SELECT   \t\t \t TMARCO.N_MARCOS_ENTREGA,   \t\t\t SUM(TMARCO.IMPORTE) AS IMPORTE   \t\t FROM   \t\t \t (SELECT CMARCO.N_MARCOS_ENTREGA,   \t\t \t\t PREFACT.N_UNIDAD_SUMIN,   \t\t \t\t PREFACT.IMP_PREFACT2 AS IMPORTE   \t\t \t FROM   \t\t \t \t CENCMB_CONCEPTOS_MARCO CMARCO, CENCMB_PREFACTURAS PREFACT   \t\t \t WHERE   \t\t \t \t PREFACT.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO   \t\t \t\t AND PREFACT.COD_ESTADO = ?   \t\t \t\t AND TRUNC(PREFACT.FEC_DESDE,'MM') = ?   \t\t \t UNION ALL   \t\t \t SELECT DISTINCT   \t\t \t TABLA.N_MARCOS_ENTREGA,   \t\t \t\t TABLA.N_UNIDAD_SUMIN,   \t\t\t\t TABLA.IMPORTE   \t\t\t FROM (   \t\t \t \t SELECT CMARCO.N_MARCOS_ENTREGA,   \t\t\t\t \t PREFACT.N_UNIDAD_SUMIN,   \t\t\t\t\t DESV.N_GRUPO_DESVIOS,   \t\t\t\t\t DESV.IMP_DESVIO AS IMPORTE   \t\t\t\t FROM   \t\t\t\t \t CENCMB_CONCEPTOS_MARCO CMARCO,   \t\t\t\t\t CENCMB_PREFACTURAS PREFACT,   \t\t\t\t\t CENCMB_GRUPO_DESVIOS DESV   \t\t\t\t WHERE   \t\t\t\t \t PREFACT.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO   \t\t\t\t\t AND (PREFACT.COD_ESTADO = ? )   \t\t\t\t\t AND DESV.N_GRUPO_DESVIOS = PREFACT.N_GRUPO_DESVIOS   \t\t\t\t\t AND TRUNC(DESV.MES_CONTAB,'MM') = ?   \t\t\t\t UNION ALL   \t\t\t\t SELECT   \t\t\t\t \t CMARCO.N_MARCOS_ENTREGA,   \t\t\t\t\t FACT.N_UNIDAD_SUMIN,   \t\t\t\t\t DESV.N_GRUPO_DESVIOS,   \t\t\t\t\t DESV.IMP_DESVIO AS IMPORTE   \t\t\t\t FROM   \t\t\t\t \t CENCMB_CONCEPTOS_MARCO CMARCO,   \t\t\t\t\t CENCMB_FACTURAS FACT,   \t\t\t\t\t CENCMB_GRUPO_DESVIOS DESV   \t\t\t\t WHERE   \t\t\t\t \t FACT.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO   \t\t\t\t\t AND FACT.COD_ESTADO = ?   \t\t\t\t\t AND DESV.N_GRUPO_DESVIOS = FACT.N_GRUPO_DESVIOS   \t\t\t\t\t AND TRUNC(DESV.MES_CONTAB,'MM') = ?   \t\t\t\t) TABLA   \t\t ) TMARCO   \t\t GROUP BY TMARCO.N_MARCOS_ENTREGA ) DESVMARCO\t   \tWHERE US.N_UNIDAD_SUMIN = COMPRA_US.N_UNIDAD_SUMIN   \t\t AND MARCO.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \t\t AND MARCO.N_MARCO_ANT = COMPRA_US.N_MARCOS_ENTREGA   \t\t AND VCUS.N_RATIOS_CONSUMO = COMPRA_US.N_RATIOS_CONSUMO   \t\t AND VCUS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \t\t AND VCUS.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   \t\t AND DESVMARCO.N_MARCOS_ENTREGA (+) = MARCO.N_MARCOS_ENTREGA   \tGROUP BY COMPRA_US.COD_ALMACEN_ENTREGAS, MARCO.COD_ALMACEN_ENTREGAS,US.N_UNIDAD_SUMIN,   \t\t US.COD_TIPO_COMBUSTIBLE, US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE) RESUMEN   GROUP BY RESUMEN.TIPO_DOC, RESUMEN.COD_ALMACEN, RESUMEN.N_MARCOS_ENTREGA,   \t\t RESUMEN.COD_TIPO_COMBUSTIBLE, RESUMEN.COD_SUBTIPO_COMBUSTIBLE, RESUMEN.N_COMBUSTIBLE, RESUMEN.FLAG_INT";
    sCostPortCanSql = replaceLanguage(sCostPortCanSql, "LAN_i18N", strLanguageUser);
    // Block 7 needs six elements. 0 is the CENCMB_ENTREGAS COD_ESTADO (indexes 0 and 1). 1 is the
    // COD_CENTRAL array (5), 2 the COD_TIPO_RATIO (6) and 3 the COD_ALMACEN array (7). 4 is the
    // COD_ESTADO for CENCMB_PREFACTURAS and CENCMB_FACTURAS (8, 10 and 12), and 5 the date (2, 3,
    // 4, 9, 11 and 13).
    Vector vArgsCostPortCan = (Vector)vArguments.get(7);
    if (vArgsCostPortCan.size() != 6)
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    
    boolean bArrayExpectedCostPortCan = false;
    try {
      PatternTemplateSQL ptSqlCostPortCan = new PatternTemplateSQL(sCostPortCanSql);
      bArrayExpectedCostPortCan = false;
      // Indexes 0 and 1 filter the two CENCMB_ENTREGAS sums. A covers the MARCO row's own
      // N_MARCOS_ENTREGA. B covers other N_MARCOS_ENTREGA of the same N_UNIDAD_SUMIN, excluding
      // both the MARCO row and the COMPRA_US row.
      ptSqlCostPortCan.setArgument(0, (String)vArgsCostPortCan.get(0), 0);
      bArrayExpectedCostPortCan = false;
      ptSqlCostPortCan.setArgument(1, (String)vArgsCostPortCan.get(0), 0);
      bArrayExpectedCostPortCan = false;
      ptSqlCostPortCan.setArgument(2, "TO_DATE('" + escapeQuotes((String)vArgsCostPortCan.get(5)) + "', 'YYYY-MM-DD')", 1);
      bArrayExpectedCostPortCan = false;
      ptSqlCostPortCan.setArgument(3, "TO_DATE('" + escapeQuotes((String)vArgsCostPortCan.get(5)) + "', 'YYYY-MM-DD')", 1);
      bArrayExpectedCostPortCan = false;
      ptSqlCostPortCan.setArgument(4, "TO_DATE('" + escapeQuotes((String)vArgsCostPortCan.get(5)) + "', 'YYYY-MM-DD')", 1);
      bArrayExpectedCostPortCan = true;
      if (((String[])(String[])vArgsCostPortCan.get(1)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSqlCostPortCan.setArgumentArray(5, (String[])(String[])vArgsCostPortCan.get(1), 0);
      bArrayExpectedCostPortCan = false;
      ptSqlCostPortCan.setArgument(6, (String)vArgsCostPortCan.get(2), 0);
      bArrayExpectedCostPortCan = true;
      if (((String[])(String[])vArgsCostPortCan.get(3)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSqlCostPortCan.setArgumentArray(7, (String[])(String[])vArgsCostPortCan.get(3), 1);
      bArrayExpectedCostPortCan = false;
      // Indexes 8 to 13 fill DESVMARCO, with element 4 as each COD_ESTADO. It adds
      // CENCMB_PREFACTURAS IMP_PREFACT2 with FEC_DESDE in the date's month to IMP_DESVIO reached
      // from CENCMB_PREFACTURAS and CENCMB_FACTURAS with MES_CONTAB in that month, per
      // N_MARCOS_ENTREGA. It is outer-joined, so a row without such amounts still appears with
      // SUM_PREFACT 0.
      ptSqlCostPortCan.setArgument(8, (String)vArgsCostPortCan.get(4), 0);
      bArrayExpectedCostPortCan = false;
      ptSqlCostPortCan.setArgument(9, "TO_DATE('" + escapeQuotes((String)vArgsCostPortCan.get(5)) + "', 'YYYY-MM-DD')", 1);
      bArrayExpectedCostPortCan = false;
      ptSqlCostPortCan.setArgument(10, (String)vArgsCostPortCan.get(4), 0);
      bArrayExpectedCostPortCan = false;
      ptSqlCostPortCan.setArgument(11, "TO_DATE('" + escapeQuotes((String)vArgsCostPortCan.get(5)) + "', 'YYYY-MM-DD')", 1);
      bArrayExpectedCostPortCan = false;
      ptSqlCostPortCan.setArgument(12, (String)vArgsCostPortCan.get(4), 0);
      bArrayExpectedCostPortCan = false;
      ptSqlCostPortCan.setArgument(13, "TO_DATE('" + escapeQuotes((String)vArgsCostPortCan.get(5)) + "', 'YYYY-MM-DD')", 1);
      try {
        psCostPortCan = conndbcencom.prepareStatement(ptSqlCostPortCan.getCompleteForm());
      psCostPortCan.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    }
    catch (ClassCastException ccex) {
      throw new GcqsQuerySystemException(bArrayExpectedCostPortCan ? 11 : 12, (bArrayExpectedCostPortCan ?  "An array value" : "A primitive value") + " was expected");
    }
    
    // Returns the CENCMB_EXIST_REGUL_ALMACEN_INT rows of the listed COD_ALMACEN values whose
    // FEC_APLICACION is the date's month, as TIPO_DOC 43, with EXIST_FINALES_TOT as CANTIDAD and
    // VAL_EXIST_FIN as IMPORTE.
    String sExistIniRegulSql = "SELECT   \t 43 AS TIPO_DOC,   \t EXIST.COD_ALMACEN AS COD_ALMACEN,   \t EXIST.COD_TIPO_COMBUSTIBLE,   \t EXIST.COD_SUBTIPO_COMBUSTIBLE,   \t EXIST.N_COMBUSTIBLE,   \t 0 AS FLAG_INT,   \t EXIST.EXIST_FINALES_TOT AS CANTIDAD,   \t EXIST.VAL_EXIST_FIN AS IMPORTE   FROM   \t CENCMB_EXIST_REGUL_ALMACEN_INT EXIST   WHERE    \t EXIST.COD_ALMACEN IN (? )   \t AND   \t EXIST.FEC_APLICACION = TRUNC(? , 'MM')";
    sExistIniRegulSql = replaceLanguage(sExistIniRegulSql, "LAN_i18N", strLanguageUser);
    // Block 8 needs two elements: 0 the COD_ALMACEN array for index 0 and 1 the date for index 1.
    Vector vArgsExistIniRegul = (Vector)vArguments.get(8);
    if (vArgsExistIniRegul.size() != 2)
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    
    boolean bArrayExpectedExistIniRegul = false;
    try {
      PatternTemplateSQL ptSqlExistIniRegul = new PatternTemplateSQL(sExistIniRegulSql);
      bArrayExpectedExistIniRegul = true;
      if (((String[])(String[])vArgsExistIniRegul.get(0)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSqlExistIniRegul.setArgumentArray(0, (String[])(String[])vArgsExistIniRegul.get(0), 1);
      bArrayExpectedExistIniRegul = false;
      ptSqlExistIniRegul.setArgument(1, "TO_DATE('" + escapeQuotes((String)vArgsExistIniRegul.get(1)) + "', 'YYYY-MM-DD')", 1);
      try {
        psExistIniRegul = conndbcencom.prepareStatement(ptSqlExistIniRegul.getCompleteForm());
      psExistIniRegul.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    }
    catch (ClassCastException ccex) {
      throw new GcqsQuerySystemException(bArrayExpectedExistIniRegul ? 11 : 12, (bArrayExpectedExistIniRegul ?  "An array value" : "A primitive value") + " was expected");
    }
    
    // Sums, as TIPO_DOC 3, the IMP_DESVIO of CENCMB_GRUPO_DESVIOS rows of the given TIPO_DESVIO
    // whose MES_CONTAB equals the date. They are reached through CENCMB_PREFACTURAS whose
    // COD_ESTADO equals the VALOR stored in CENBDT_GLOBAL_CTE under CMB_state_prebill_annulated.
    // That state is read at run time, not taken from the arguments. Its subquery must yield at
    // most one row, and with none nothing matches. MES_CONTAB is compared without TRUNC, so a
    // stored value with another day or a time part does not match.
    String sDesPfAnuSql = "SELECT   \tDATOS.TIPO_DOC, DATOS.COD_ALMACEN,   \tDATOS.COD_TIPO_COMBUSTIBLE, DATOS.COD_SUBTIPO_COMBUSTIBLE, DATOS.N_COMBUSTIBLE, DATOS.FLAG_INT,    DECODE(DATOS.COD_TIPO_CONCEPTO, 'CC', DATOS.NOM_CONCEPTO,    'CS', (DECODE ((SELECT COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS CON WHERE CON.N_CONT_SERVICIOS = DATOS.N_CONT_SERVICIOS), 'GEN',   \t\t\t(SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS WHERE TCS.CODIGO = (SELECT COD_TIPO_SERVICIO FROM CENCMB_CONT_SERVICIOS CON WHERE CON.N_CONT_SERVICIOS = DATOS.N_CONT_SERVICIOS)),   \t\t\t(SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = DATOS.NOM_CONCEPTO))),    'LI', (SELECT CSE.DESCRIPCION FROM CENBDT_V_CLI CSE WHERE CSE.CODIGO = DATOS.NOM_CONCEPTO)) CONCEPTO,\t   \tDATOS.IMPORTE,   \tDATOS.CANTIDAD   FROM   (   SELECT   \t 3 AS TIPO_DOC,   \t MARCO.COD_ALMACEN_ENTREGAS AS COD_ALMACEN,   \t US.COD_TIPO_COMBUSTIBLE,   \t US.COD_SUBTIPO_COMBUSTIBLE,   \t US.N_COMBUSTIBLE,   \t CONTRATA.FLAG_INTERGRUPO AS FLAG_INT,   \t CMARCO.COD_TIPO_CONCEPTO,   \t CMARCO.NOM_CONCEPTO,   \t CMARCO.N_CONT_SERVICIOS,   \t SUM(DESV.IMP_DESVIO) AS IMPORTE,   \t SUM(DECODE(CMARCO.COD_TIPO_CONCEPTO, ? , PREFACT.CANTIDAD, TO_NUMBER(NULL))) AS CANTIDAD   FROM   \t (SELECT DISTINCT RATIO.FEC_RATIO, CUS.N_MARCOS_ENTREGA, CUS.N_UNIDAD_SUMIN   \t FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US CUS   \t WHERE RATIO.FEC_RATIO = ? AND RATIO.COD_CENTRAL IN (? )   \t AND RATIO.COD_TIPO_RATIO = ? AND CUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO) RATIO,   \t CENCMB_MARCOS_ENTREGA MARCO,   \t CENCMB_CONCEPTOS_MARCO CMARCO,   \t CENCMB_PREFACTURAS PREFACT,   \t CENCMB_UNIDAD_SUMIN US,   \t CENCMB_GRUPO_DESVIOS DESV,   \t CENBDT_V_SUMINISTRADORES CONTRATA   WHERE   \t MARCO.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   \t AND MARCO.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN   \t AND MARCO.COD_ALMACEN_ENTREGAS IN (? )   \t AND CMARCO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   \t AND CONTRATA.COD_CONTRATA = CMARCO.N_SUMIN   \t AND PREFACT.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO   \t AND US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   \t AND DESV.N_GRUPO_DESVIOS = PREFACT.N_GRUPO_DESVIOS   \t AND DESV.TIPO_DESVIO = ?   \t AND PREFACT.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_state_prebill_annulated')   \t AND DESV.MES_CONTAB = ?   GROUP BY MARCO.COD_ALMACEN_ENTREGAS, US.COD_TIPO_COMBUSTIBLE, US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE,    CONTRATA.FLAG_INTERGRUPO,CMARCO.COD_TIPO_CONCEPTO,CMARCO.NOM_CONCEPTO,CMARCO.N_CONT_SERVICIOS   ) DATOS";
    sDesPfAnuSql = replaceLanguage(sDesPfAnuSql, "LAN_i18N", strLanguageUser);
    // Block 9 needs six elements: 0 the COD_TIPO_CONCEPTO that decides CANTIDAD, 1 the COD_CENTRAL
    // array, 2 the COD_TIPO_RATIO, 3 the COD_ALMACEN array, 4 the TIPO_DESVIO and 5 the date,
    // which fills indexes 1 and 6.
    Vector vArgsDesPfAnu = (Vector)vArguments.get(9);
    if (vArgsDesPfAnu.size() != 6)
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    
    boolean bArrayExpectedDesPfAnu = false;
    try {
      PatternTemplateSQL ptSqlDesPfAnu = new PatternTemplateSQL(sDesPfAnuSql);
      bArrayExpectedDesPfAnu = false;
      ptSqlDesPfAnu.setArgument(0, (String)vArgsDesPfAnu.get(0), 0);
      bArrayExpectedDesPfAnu = false;
      ptSqlDesPfAnu.setArgument(1, "TO_DATE('" + escapeQuotes((String)vArgsDesPfAnu.get(5)) + "', 'YYYY-MM-DD')", 1);
      bArrayExpectedDesPfAnu = true;
      if (((String[])(String[])vArgsDesPfAnu.get(1)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSqlDesPfAnu.setArgumentArray(2, (String[])(String[])vArgsDesPfAnu.get(1), 0);
      bArrayExpectedDesPfAnu = false;
      ptSqlDesPfAnu.setArgument(3, (String)vArgsDesPfAnu.get(2), 0);
      bArrayExpectedDesPfAnu = true;
      if (((String[])(String[])vArgsDesPfAnu.get(3)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSqlDesPfAnu.setArgumentArray(4, (String[])(String[])vArgsDesPfAnu.get(3), 1);
      bArrayExpectedDesPfAnu = false;
      ptSqlDesPfAnu.setArgument(5, (String)vArgsDesPfAnu.get(4), 0);
      bArrayExpectedDesPfAnu = false;
      ptSqlDesPfAnu.setArgument(6, "TO_DATE('" + escapeQuotes((String)vArgsDesPfAnu.get(5)) + "', 'YYYY-MM-DD')", 1);
      try {
        psDesPfAnu = conndbcencom.prepareStatement(ptSqlDesPfAnu.getCompleteForm());
      psDesPfAnu.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    }
    catch (ClassCastException ccex) {
      throw new GcqsQuerySystemException(bArrayExpectedDesPfAnu ? 11 : 12, (bArrayExpectedDesPfAnu ?  "An array value" : "A primitive value") + " was expected");
    }
  } //prepare
  
  /**
   * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right. Inserted
   * text is never searched again, because the scan resumes in aInput just past each match.
   * Replacing ' with '' in a'b' finds quotes at 1 and 3 and yields a''b''. An empty pattern
   * returns the input at once; without that test indexOf would keep finding it at startIdx and the
   * loop would never end. A null aOldPattern throws NullPointerException.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
    if (aOldPattern.equals("")){
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
      result.append(aInput.substring( startIdx, idxOld));
      result.append(aNewPattern);
      startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
    return result.toString();
  }
  
  /**
   * Doubles each single quote so the value stays one SQL string literal inside TO_DATE('...'); a
   * null value is returned as null.
   */
  private static String escapeQuotes(String s) {
    return (s == null) ? null : replaceLanguage(s, "'", "''");
  }
  
  /**
   * Borrows from the Pool only when no connection was supplied through setConnection and none is
   * held, so repeated calls reuse the same one. A failure is recorded in strError and reported as
   * false rather than thrown. With a supplied connection it returns true without checking it.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try { if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_FUEL_SUPPORT_REP_IN_METHOD"); } catch (Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
    }
    return bOk;
  } //openConnections
  
  /**
   * Gives a pooled connection back and clears the field even if freeConnection threw, so the next
   * openConnections borrows a new one; a failure is noted in strError and returns false. A
   * connection from setConnection is left open and kept, since the caller owns it.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {  if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_GET_FUEL_SUPPORT_REP_IN_METHOD", conndbcencom); } catch (Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
      conndbcencom = null;
    }
    return bOk;
  } //closeConnections
  
  /**
   * Binds the first query's markers, then runs the ten statements in slot order, so all ten
   * ResultSets are open on the one connection at the same time. A SQLException becomes code -1 and
   * any other exception code -2, each with the exception's text.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(10);
      
      Vector vArgsAvailableFuel = (Vector)vArguments.get(0);
      // Block 0 needs exactly one element, the value compared with every COD_IDIOMA column.
      if (vArgsAvailableFuel.size() != 1)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      // The same value fills all eight markers, the four NVL(COD_IDIOMA, ?) = ? pairs, so each of
      // the four views accepts rows with that COD_IDIOMA or with none.
      psAvailableFuel.setString(1, (String)vArgsAvailableFuel.get(0));
      psAvailableFuel.setString(2, (String)vArgsAvailableFuel.get(0));
      psAvailableFuel.setString(3, (String)vArgsAvailableFuel.get(0));
      psAvailableFuel.setString(4, (String)vArgsAvailableFuel.get(0));
      psAvailableFuel.setString(5, (String)vArgsAvailableFuel.get(0));
      psAvailableFuel.setString(6, (String)vArgsAvailableFuel.get(0));
      psAvailableFuel.setString(7, (String)vArgsAvailableFuel.get(0));
      psAvailableFuel.setString(8, (String)vArgsAvailableFuel.get(0));
      
      Vector vResultAvailableFuel = new Vector(2);
      vResultAvailableFuel.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_REPORT_QUERY");
      // The ResultSet stays usable only while its statement is open; closeStatements ends it.
      vResultAvailableFuel.add(1, psAvailableFuel.executeQuery());
      vResultSetAux.add(0, vResultAvailableFuel);
      
      Vector vResultAnuPref = new Vector(2);
      vResultAnuPref.add(0, "CENCMB_GET_FUEL_SUPPORT_ANU_PREF_REP_IN_QUERY");
      vResultAnuPref.add(1, psAnuPref.executeQuery());
      vResultSetAux.add(1, vResultAnuPref);
      
      Vector vResultFacAbonPfCp = new Vector(2);
      vResultFacAbonPfCp.add(0, "CENCMB_GET_FUEL_SUPPORT_FAC_ABON_PF_CP_REP_IN_QUERY");
      vResultFacAbonPfCp.add(1, psFacAbonPfCp.executeQuery());
      vResultSetAux.add(2, vResultFacAbonPfCp);
      
      Vector vResultAnuFactAbon = new Vector(2);
      vResultAnuFactAbon.add(0, "CENCMB_GET_FUEL_SUPPORT_ANU_FACT_ABON_REP_IN_QUERY");
      vResultAnuFactAbon.add(1, psAnuFactAbon.executeQuery());
      vResultSetAux.add(3, vResultAnuFactAbon);
      
      Vector vResultMerm = new Vector(2);
      vResultMerm.add(0, "CENCMB_GET_FUEL_SUPPORT_MERM_REP_IN_QUERY");
      vResultMerm.add(1, psMerm.executeQuery());
      vResultSetAux.add(4, vResultMerm);
      
      Vector vResultExistenceInitial = new Vector(2);
      vResultExistenceInitial.add(0, "CENCMB_GET_FUEL_SUPPORT_EXISTENCE_INITIAL_REP_IN_QUERY");
      vResultExistenceInitial.add(1, psExistenceInitial.executeQuery());
      vResultSetAux.add(5, vResultExistenceInitial);
      
      Vector vResultConsExpExist = new Vector(2);
      vResultConsExpExist.add(0, "CENCMB_GET_FUEL_SUPPORT_CONS_EXP_EXIST_REP_IN_QUERY");
      vResultConsExpExist.add(1, psConsExpExist.executeQuery());
      vResultSetAux.add(6, vResultConsExpExist);
      
      Vector vResultCostPortCan = new Vector(2);
      vResultCostPortCan.add(0, "CENCMB_GET_FUEL_SUPPORT_COST_PORT_CAN_REP_IN_QUERY");
      vResultCostPortCan.add(1, psCostPortCan.executeQuery());
      vResultSetAux.add(7, vResultCostPortCan);
      
      Vector vResultExistIniRegul = new Vector(2);
      vResultExistIniRegul.add(0, "CENCMB_GET_FUEL_SUPPORT_EXIST_INI_REGUL_REP_IN_QUERY");
      vResultExistIniRegul.add(1, psExistIniRegul.executeQuery());
      vResultSetAux.add(8, vResultExistIniRegul);
      
      Vector vResultDesPfAnu = new Vector(2);
      vResultDesPfAnu.add(0, "CENCMB_GET_FUEL_SUPPORT_DES_PF_ANU_IN_QUERY");
      vResultDesPfAnu.add(1, psDesPfAnu.executeQuery());
      vResultSetAux.add(9, vResultDesPfAnu);
      
      // Published only after the tenth query ran, so a failure part way leaves vResultSet holding
      // the previous run's pairs, or null.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  } //executeQuerys
} //CENCMB_GET_FUEL_SUPPORT_REP_IN_METHOD

/*
 * Runs three fixed SQL reads for one fuel request and hands back their result sets by query name.
 * A caller supplies a method name and a Vector of three argument Vectors, through init or the
 * three-argument execute. execute then prepares all three statements, binds each argument block to
 * its statement, runs them in order and stores name/ResultSet pairs that getResultSet and
 * getResults read. A connection passed to setConnection is used as is and never returned to the
 * pool; without one, prepare takes a "dbcencom" pool connection and closeStatements frees it. Read
 * the result sets before closeStatements, since closing a JDBC statement also closes its result
 * set.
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

public class CENCMB_BUS_NOMINATION_REPORT_METHOD implements IExecutorMethod {
  /**
   * Collects messages from failed close and open steps; this becomes the text of the SQLException
   * that closeStatements or prepare throws.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Set to true once setConnection receives a non-null connection and never reset, so from then on
   * openConnections and closeConnections leave the connection alone.
   */
  private boolean bSetConnection = false;
  /**
   * ps0, ps1 and ps2 match argument blocks 0, 1 and 2 and result positions 0, 1 and 2.
   */
  private PreparedStatement ps0 = null;
  private PreparedStatement ps1 = null;
  private PreparedStatement ps2 = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;
  
  public CENCMB_BUS_NOMINATION_REPORT_METHOD() {
  }
  
  /**
   * Stores only the method name and the argument blocks, which execute() later uses; none of the
   * other parameters is kept.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }
  
  /**
   * Any pool connection held so far is freed first, so it is not lost when the field is
   * overwritten. A null argument is ignored.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }
  
  /**
   * Returns one zero entry for each of the three queries, in the same positions as the results.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(3);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    return vMaxNumberOfRecords;
  }
  
  /**
   * Valid only after a successful execute, because vResultSet stays null until then. Each entry is
   * a [name, ResultSet] pair, so get(1) is the ResultSet. A name not listed here throws
   * NameNotFoundException with code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENCMB_GET_NOM_REPORT_DATA_QUERY")) {
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    } 
    if (strQueryName.equals("CENCMB_QRY_GAS_GET_REQ_QUANTITY_DETAIL")) {
      return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
    } 
    if (strQueryName.equals("CENCMB_GET_NOM_SUMIN_DELEGATIONS_QUERY")) {
      return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
    } 
    throw new NameNotFoundException(13L, strQueryName);
  }
  
  public boolean execute() throws GcqsQuerySystemException {
    // Uses forward-only browsing when the caller gives no mode.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  
  /**
   * Unlike the three-argument form, this does not close earlier statements first; prepare simply
   * replaces ps0 to ps2. Any SQLException is wrapped with code -1, and the query system's own
   * exceptions pass through unchanged.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    } 
    catch (GcqsQuerySystemException ex) {
      throw ex;
    } 
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    } 
  }
  
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
  
  /**
   * Closes the previous statements, and frees a pool connection, before swapping in the new method
   * name and arguments, so that prepare reopens everything. A failure while closing is also
   * reported as code -1.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } 
    catch (GcqsQuerySystemException ex) {
      throw ex;
    } 
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    } 
  }
  
  public Vector getResults() {
    return vResultSet;
  }
  
  /**
   * Each statement is closed in its own try block, so one failure does not leave the others open.
   * Every field is nulled either way, and each error message is appended to strError.
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (ps0 != null)
        ps0.close(); 
    } 
    catch (SQLException sqlex) {
      strError = new StringBuilder(String.valueOf(strError)).append("Msg=").append(sqlex.getMessage()).
        append(", Error code=").append(sqlex.getErrorCode()).
        append(", State=").append(sqlex.getSQLState()).
        append("\r\n").toString();
      bError = true;
    } 
    ps0 = null;
    try {
      if (ps1 != null)
        ps1.close(); 
    } 
    catch (SQLException sqlex) {
      strError = new StringBuilder(String.valueOf(strError)).append("Msg=").append(sqlex.getMessage()).
        append(", Error code=").append(sqlex.getErrorCode()).
        append(", State=").append(sqlex.getSQLState()).
        append("\r\n").toString();
      bError = true;
    } 
    ps1 = null;
    try {
      if (ps2 != null)
        ps2.close(); 
    } 
    catch (SQLException sqlex) {
      strError = new StringBuilder(String.valueOf(strError)).append("Msg=").append(sqlex.getMessage()).
        append(", Error code=").append(sqlex.getErrorCode()).
        append(", State=").append(sqlex.getSQLState()).
        append("\r\n").toString();
      bError = true;
    } 
    ps2 = null;
    // Because of short-circuit evaluation, closeConnections is called only when all three
    // statement closes succeeded; otherwise the SQLException is thrown and the connection is kept.
    if (bError || !closeConnections())
      throw new SQLException(strError); 
  }
  
  /**
   * Needs exactly three argument blocks, one per query; otherwise it throws code 6 before any
   * connection is opened. The browse mode becomes the result set type, and 1007 is the value of
   * ResultSet.CONCUR_READ_ONLY.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    if (vArguments.size() != 3)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"); 
    if (!openConnections())
      throw new SQLException(strError); 
    // Reads the header of the single request whose N_PETICIONES_COMB is placeholder 1.
    // Placeholders 2 to 9 form four NVL(COD_IDIOMA, ?)=? pairs, and both members of a pair get the
    // same language code, so lookup rows whose language is null match as well as rows in that
    // language. Only framework concepts of type 'CC' are joined. HORA_GAS is taken from the
    // gas-day contract period that contains FEC_INICIO; being a scalar subquery, it raises an
    // error if more than one period matches.
    ps0 = conndbcencom.
      prepareStatement("SELECT CENCMB_PETICIONES_COMB.COD_PETICION ,   " + 
      "\t CENCMB_PETICIONES_COMB.FEC_INICIO ,   " + 
      "\t CENCMB_PETICIONES_COMB.FEC_FIN ,   " + 
      "\t CENCMB_PETICIONES_COMB.COD_ESTADO ,     " + 
      "CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_DETALL AS PERIODICIDAD ,   " + 
      "\t CENBDT_V_ENO.DESCRIPCION AS DES_ESTADO ,   " + 
      "\t CENCMB_CONT_SOLICITUDES.NUM_PER_INCLUIDOS AS NUM_PER_INCLUIDOS ,   " + 
      "\t CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_INC,   " + 
      "\t CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_DETALL,   " + 
      "\t CENBDT_V_PE3.DESCRIPCION AS DES_TIPO_PER_INC , \t   " + 
      "\t CENBDT_V_PR3.DESCRIPCION AS DES_TIPO_PER_DETALL ,   " + 
      "\t CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DES_COMBUSTIBLE ,   " + 
      "\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO||'-'||CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DES_SUMINISTADOR , \t   " + 
      "\t CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN AS DES_U_SUMIN ,     " + 
      "CENCMB_PETICIONES_COMB.TIPO_SOLICITUD,     " + 
      "CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL,    " + 
      "(SELECT CENCMB_CONT_DIA_GAS.HORA_COMIENZO " + 
      "FROM CENCMB_CONT_DIA_GAS   \t " + 
      "WHERE CENCMB_CONT_DIA_GAS.N_CONTRATOS=CENCMB_CONCEPTOS_MARCO.N_CONTRATOS   \t " + 
      "AND CENCMB_PETICIONES_COMB.FEC_INICIO BETWEEN   \t " + 
      "CENCMB_CONT_DIA_GAS.FEC_INI AND CENCMB_CONT_DIA_GAS.FEC_FIN) AS HORA_GAS   " + 
      "FROM CENCMB_PETICIONES_COMB ,    \t " + 
      "CENCMB_CONT_SOLICITUDES,   \t " + 
      "CENBDT_V_ENO,   \t " + 
      "CENBDT_V_PE3,   \t " + 
      "CENBDT_V_PR3,   \t " + 
      "CENCMB_UNIDAD_SUMIN,   \t " + 
      "CENBDT_V_SUMINISTRADORES ,    " + 
      "CENCMB_CONCEPTOS_MARCO ,   \t " + 
      "CENCMB_MARCOS_ENTREGA,   \t " + 
      "CENBDT_V_COMBUSTIBLES   " + 
      "WHERE CENCMB_PETICIONES_COMB.N_PETICIONES_COMB = ?   " + 
      "AND\tCENCMB_PETICIONES_COMB.N_PETIC_CONTRATO = CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES   " + 
      "AND CENBDT_V_ENO.CODIGO = CENCMB_PETICIONES_COMB.COD_ESTADO   " + 
      "AND NVL(CENBDT_V_ENO.COD_IDIOMA, ? )=?   " + 
      "AND CENBDT_V_PE3.CODIGO = CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_INC   " + 
      "AND NVL(CENBDT_V_PE3.COD_IDIOMA, ? )=?   " + 
      "AND CENBDT_V_PR3.CODIGO = CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_DETALL   " + 
      "AND NVL(CENBDT_V_PR3.COD_IDIOMA, ? )=?   " + 
      "AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN   " + 
      "AND CENBDT_V_SUMINISTRADORES.COD_CONTRATA = CENCMB_CONCEPTOS_MARCO.N_SUMIN   " + 
      "AND\tCENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = 'CC'   " + 
      "AND CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   " + 
      "AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN   " + 
      "AND CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE   " + 
      "AND NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? )=?", nBrowseMode, 1007);
    // A limit of zero means JDBC applies no row limit.
    ps0.setMaxRows(0);
    // Returns delivery periods with planned consumption from two UNION ALL branches. The first
    // branch, keyed by request id (placeholder 1), takes the request's own periods, those with no
    // version. The second, keyed by version id (placeholder 2), takes the periods of that version
    // and uses the version's total quantity and unit. In both, VALOR is the programmed value when
    // TIPO_SOLICITUD equals the 'CMB_cont_programming_code' constant, the nominated value when it
    // equals 'CMB_cont_nomination_code', and 0 otherwise. All rows are sorted by delivery date,
    // then hour.
    ps1 = conndbcencom.
      prepareStatement("(   SELECT CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL AS CANTIDAD_TOTAL ,   " + 
      "CENCMB_PETICIONES_COMB.COD_UNIDAD AS COD_UNIDAD ,   " + 
      "CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN ,   " + 
      "CENCMB_PETICIONES_COMB.RENOVACION AS RENOVACION ,   " + 
      "CENCMB_PETICIONES_COMB.OPTIMIST_LOCK AS OPTIMIST_LOCK ,   " + 
      "CENCMB_PETIC_COMB_PER.N_PETIC_COMB_PER AS N_PETIC_COMB_PER ,   " + 
      "CENCMB_PETIC_COMB_PER.FEC_INI_INTERVAL AS FEC_INI_INTERVAL ,   " + 
      "CENCMB_PETIC_COMB_PER.FEC_FIN_INTERVAL AS FEC_FIN_INTERVAL ,   " + 
      "CENCMB_PETIC_COMB_PER.FEC_ENTREGA AS FEC_ENTREGA ,   " + 
      "CENCMB_PETIC_COMB_PER.HORA_ENTREGA AS HORA_ENTREGA ,   " + 
      "CENCMB_PETIC_COMB_PER.CANTIDAD AS CANTIDAD ,   " + 
      "CENCMB_PETIC_COMB_PER.NUM_PERIODOS AS NUM_PERIODOS ,   " + 
      "CENCMB_PETIC_COMB_PER.COD_VERSION AS COD_VERSION,   " + 
      "CENCMB_CONS_PREVISTO_NOM.CONSUMO_PREVISTO AS CONSUMO_PREVISTO,   " + 
      "DECODE(CENCMB_PETICIONES_COMB.TIPO_SOLICITUD,   " + 
      "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_cont_programming_code'), CENCMB_CONS_PREVISTO_NOM.VALOR_PROGRAMADO,   " + 
      "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_cont_nomination_code'), CENCMB_CONS_PREVISTO_NOM.VALOR_NOMINADO, 0) AS VALOR,   " + 
      "CENCMB_CONS_PREVISTO_NOM.COD_GRUPO AS COD_GRUPO   " + 
      "FROM CENCMB_PETICIONES_COMB, CENCMB_PETIC_COMB_PER, CENCMB_CONS_PREVISTO_NOM   " + 
      "WHERE CENCMB_PETICIONES_COMB.N_PETICIONES_COMB = ?   " + 
      "AND CENCMB_PETIC_COMB_PER.N_PETICIONES_COMB = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB   " + 
      "AND CENCMB_PETIC_COMB_PER.N_PETIC_COMB_VERSION IS NULL   " + 
      "AND CENCMB_CONS_PREVISTO_NOM.N_PETIC_COMB_PER = CENCMB_PETIC_COMB_PER.N_PETIC_COMB_PER   " + 
      "UNION ALL   " + 
      "SELECT   " + 
      "CENCMB_PETIC_COMB_VERSION.CANTIDAD_TOTAL AS CANTIDAD_TOTAL ,   " + 
      "CENCMB_PETIC_COMB_VERSION.COD_UNIDAD AS COD_UNIDAD ,   " + 
      "CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN ,   " + 
      "CENCMB_PETICIONES_COMB.RENOVACION AS RENOVACION ,   " + 
      "CENCMB_PETICIONES_COMB.OPTIMIST_LOCK AS OPTIMIST_LOCK ,   " + 
      "CENCMB_PETIC_COMB_PER.N_PETIC_COMB_PER AS N_PETIC_COMB_PER ,   " + 
      "CENCMB_PETIC_COMB_PER.FEC_INI_INTERVAL AS FEC_INI_INTERVAL ,   " + 
      "CENCMB_PETIC_COMB_PER.FEC_FIN_INTERVAL AS FEC_FIN_INTERVAL ,   " + 
      "CENCMB_PETIC_COMB_PER.FEC_ENTREGA AS FEC_ENTREGA ,   " + 
      "CENCMB_PETIC_COMB_PER.HORA_ENTREGA AS HORA_ENTREGA ,   " + 
      "CENCMB_PETIC_COMB_PER.CANTIDAD AS CANTIDAD ,   " + 
      "CENCMB_PETIC_COMB_PER.NUM_PERIODOS AS NUM_PERIODOS ,   " + 
      "CENCMB_PETIC_COMB_PER.COD_VERSION AS COD_VERSION,   " + 
      "CENCMB_CONS_PREVISTO_NOM.CONSUMO_PREVISTO AS CONSUMO_PREVISTO,   " + 
      "DECODE(CENCMB_PETICIONES_COMB.TIPO_SOLICITUD,   " + 
      "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_cont_programming_code'), CENCMB_CONS_PREVISTO_NOM.VALOR_PROGRAMADO,   " + 
      "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_cont_nomination_code'), CENCMB_CONS_PREVISTO_NOM.VALOR_NOMINADO, 0) AS VALOR,   " + 
      "CENCMB_CONS_PREVISTO_NOM.COD_GRUPO AS COD_GRUPO   " + 
      "FROM CENCMB_PETICIONES_COMB , CENCMB_PETIC_COMB_PER, CENCMB_PETIC_COMB_VERSION, CENCMB_CONS_PREVISTO_NOM   " + 
      "WHERE   " + 
      "CENCMB_PETIC_COMB_VERSION.N_PETIC_COMB_VERSION = ?   " + 
      "AND CENCMB_PETIC_COMB_VERSION.N_PETICIONES_COMB = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB   " + 
      "AND CENCMB_PETIC_COMB_VERSION.N_PETIC_COMB_VERSION = CENCMB_PETIC_COMB_PER.N_PETIC_COMB_VERSION   " + 
      "AND CENCMB_CONS_PREVISTO_NOM.N_PETIC_COMB_PER = CENCMB_PETIC_COMB_PER.N_PETIC_COMB_PER   " + 
      ")   " + 
      "ORDER BY FEC_ENTREGA , HORA_ENTREGA", nBrowseMode, 1007);
    ps1.setMaxRows(0);
    // Lists the contact and fax of each delegation of the supplier on the 'CC' concept for the
    // request's supply unit; its only placeholder is the request id.
    ps2 = conndbcencom.
      prepareStatement("SELECT   DEL_CONTACTO,   " + 
      "DEL_FAX   " + 
      "FROM CENCMB_PETICIONES_COMB ,    " + 
      "CENCMB_MARCOS_ENTREGA,    " + 
      "CENCMB_CONCEPTOS_MARCO , \t   \t " + 
      "CENBDT_CONTRATA_DELEGACION   " + 
      "WHERE CENCMB_PETICIONES_COMB.N_PETICIONES_COMB = ?   " + 
      "AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN   " + 
      "AND CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   " + 
      "AND\tCENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = 'CC'   " + 
      "AND CENBDT_CONTRATA_DELEGACION.COD_CONTRATA = CENCMB_CONCEPTOS_MARCO.N_SUMIN", nBrowseMode, 
      1007);
    ps2.setMaxRows(0);
  }
  
  /**
   * Takes a pool connection only when none is held, so calling execute() again reuses the same
   * connection. On failure it returns false with the message in strError, and prepare then throws
   * it as an SQLException.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    this.strError = new String();
    if (!this.bSetConnection) {
      try {
        // The second argument passed to the pool is this class's name.
        if (this.conndbcencom == null)
          this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_BUS_NOMINATION_REPORT_METHOD");
      }
      catch (Exception excp) {
        this.strError = (new StringBuilder(String.valueOf(this.strError)).append("Msg=").append(excp.getMessage()).append("\r\n").toString());
        bOk = false;
      }
    }
    return bOk;
  }
  
  /**
   * Does nothing to a connection given through setConnection.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    this.strError = new String();
    if (!this.bSetConnection) {
      try {
        if (this.conndbcencom != null)
          this.refPool.freeConnection("dbcencom", "CENCMB_BUS_NOMINATION_REPORT_METHOD", this.conndbcencom);
      }
      catch (Exception excp)
      {
        this.strError = (new StringBuilder(String.valueOf(this.strError)).append("Msg=").append(excp.getMessage()).append("\r\n").toString());
        bOk = false;
      }
      // The field is cleared even if freeConnection failed, so the next openConnections asks the
      // pool for a fresh connection.
      this.conndbcencom = null;
    }
    return bOk;
  }
  
  /**
   * Results go into a local vector and are assigned to vResultSet only after all three queries
   * succeed, so a failure keeps the previous results. Result sets already opened stay open until
   * closeStatements.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(3);
      Vector vResultSetQuery;
      Vector vQueryArgument = (Vector) this.vArguments.get(0);
      // Block 0 must hold the request id and the language code, in that order.
      if (vQueryArgument.size() != 2) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      // Ids arrive as strings, are parsed as doubles and are then truncated, so "125.0" becomes
      // 125 and "12.9" becomes 12. Text that does not parse throws NumberFormatException, which is
      // reported as code -2.
      this.ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
      // The same language code fills all eight language placeholders, 2 to 9.
      this.ps0.setString(2, (String) vQueryArgument.get(1));
      this.ps0.setString(3, (String) vQueryArgument.get(1));
      this.ps0.setString(4, (String) vQueryArgument.get(1));
      this.ps0.setString(5, (String) vQueryArgument.get(1));
      this.ps0.setString(6, (String) vQueryArgument.get(1));
      this.ps0.setString(7, (String) vQueryArgument.get(1));
      this.ps0.setString(8, (String) vQueryArgument.get(1));
      this.ps0.setString(9, (String) vQueryArgument.get(1));
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_NOM_REPORT_DATA_QUERY");
      vResultSetQuery.add(1, this.ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      vQueryArgument = (Vector) this.vArguments.get(1);
      // Block 1 must hold the request id for the first UNION branch and the version id for the
      // second.
      if (vQueryArgument.size() != 2) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      this.ps1.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
      this.ps1.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_QRY_GAS_GET_REQ_QUANTITY_DETAIL");
      vResultSetQuery.add(1, this.ps1.executeQuery());
      vResultSetAux.add(1, vResultSetQuery);
      vQueryArgument = (Vector) this.vArguments.get(2);
      // Block 2 holds only the request id.
      if (vQueryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      this.ps2.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_NOM_SUMIN_DELEGATIONS_QUERY");
      vResultSetQuery.add(1, this.ps2.executeQuery());
      vResultSetAux.add(2, vResultSetQuery);
      // Result positions 0 to 2 match the names checked in getResultSet.
      this.vResultSet = vResultSetAux;

      return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      // Any other runtime failure, such as an argument that is not a String, is reported with code
      // -2; wrong argument counts keep their code 1.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}

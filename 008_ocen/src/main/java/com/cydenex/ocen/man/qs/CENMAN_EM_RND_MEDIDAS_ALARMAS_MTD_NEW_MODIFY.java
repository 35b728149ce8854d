/*
 * Runs one read-only query over CENMAN_EM_RONDA_MEDIDAS rows with their alarm values. It is
 * limited to the element subtree under a given element and narrowed by optional flag-guarded
 * filters. init or the argument-taking execute supplies one block of 17 strings. execute then
 * opens a connection, prepares the SQL with the user language substituted, binds its 54
 * placeholders from that block and stores the ResultSet under one query name. getResults or
 * getResultSet read it, and closeStatements closes the statement and returns a pooled connection
 * unless setConnection supplied one.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class CENMAN_EM_RND_MEDIDAS_ALARMAS_MTD_NEW_MODIFY implements IExecutorMethod
{
  /**
   * Reset to empty by each open or close step, and becomes the SQLException message when one of
   * them fails.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Outer Vector of argument blocks; exactly one is accepted, and it is itself a Vector of 17
   * strings.
   */
  private Vector vArguments = null;
  /**
   * Null until a run succeeds; then it holds one entry, a Vector of the query name and the open
   * ResultSet.
   */
  private Vector vResultSet = null;
  /**
   * True once setConnection has supplied a connection; the pool is then neither asked for a
   * connection nor given one back.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  /**
   * One statement per instance; its ResultSet can be read only while the statement stays open.
   */
  private PreparedStatement ps= null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public CENMAN_EM_RND_MEDIDAS_ALARMAS_MTD_NEW_MODIFY() {}

  /**
   * Keeps only the method name, language and arguments; the user, profile and country values are
   * ignored. The language is upper-cased, e.g. es becomes ES.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * A pooled connection is returned first, while bSetConnection is still false. Afterwards the
   * caller's connection serves every run and is never freed here; a null argument changes nothing.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  /**
   * The 0 here matches setMaxRows(0) in prepare, which in JDBC means no row limit.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Only the one query name is known, and any other name gives code 13. The ResultSet sits at
   * index 1 beside its name and exists only after a successful execute.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENMAN_EM_RND_MEDIDAS_ALARMAS_NEW_MODIFY"))
    {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    else throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute()
    throws GcqsQuerySystemException
  {
    // 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY.
    return execute(1003);
  }

  public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
      return executeQuerys(); }
    catch (GcqsQuerySystemException ex) {
      // The class's own exception passes through with its code, while an SQLException from prepare
      // becomes code -1.
      throw ex; } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam)
    throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, 1003);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      // Closing first releases the last statement, which by JDBC also closes its ResultSet, and
      // returns a pooled connection. The new name and arguments then replace those from init.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys(); }
    catch (GcqsQuerySystemException ex) {
      throw ex; } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  /**
   * Returns the stored Vector itself. Its ResultSet must be read before closeStatements or the
   * argument-taking execute closes the statement.
   */
  public Vector getResults() {
    return vResultSet;
  }

  /**
   * ps is set to null even when its close fails. A failure of either the statement step or the
   * connection step is raised as one SQLException.
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try
    {
      if (ps != null)
        ps.close();
    } catch (SQLException sqlex) {
      strError = strError + "Msg=" + 
        sqlex.getMessage() + ", Error code=" + 
        sqlex.getErrorCode() + ", State=" + 
        sqlex.getSQLState() + "\r\n"; bError = true;
    }

    ps = null;

    // Because || stops early, closeConnections is skipped when closing the statement failed.
    if ((bError) || (!closeConnections()))
      throw new SQLException(strError);
  }

  /**
   * ALARMA_SUP and ALARMA_INF give the translated CENBDM_MED_ENUM text when COD_TIPO_VALOR equals
   * the CENBDT_GLOBAL_CTE value for BDI_tipo_criterio_enum. Otherwise they give the number padded
   * with two decimals, e.g. 5 as 5.00. ALARMA_3 falls back to its raw column.
   */
  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
  {
    // There is one block per query, and this class runs one query, so any other count gives code
    // 6.
    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }
    // The connection is needed before prepareStatement; a pool failure surfaces as an SQLException
    // carrying the pool's message.
    if (!openConnections())
      throw new SQLException(strError);
    // UNION joins two SELECTs with the same columns and drops duplicate rows. The first takes
    // measures with GESTION_CALENDARIO S and the second those with N, so other values never
    // appear, and column names come from the first branch. Each branch walks CENBDE_V_ELEMENTOS by
    // START WITH/CONNECT BY from one element through its COD_FUNCIONAL_PADRE children. Filters
    // follow the pattern flag = 0 OR (flag = 1 AND condition), so a flag of 0 turns a filter off.
    String sQuery="SELECT CENMAN_EM_RONDAS.ID_RONDA,"+
    "    RONDA_MED.ID_RONDA_MEDIDAS AS ID_OT_MEDIDAS, RONDA_MED.ID_MEDIDA AS COD_MEDIDA,"+
    "    (SELECT COD_ACCION_MTO FROM CENMAN_EM_PLANTILLAS WHERE ID_OT_CURSO = RONDA_MED.ID_RONDA) AS COD_AM,"+
    "    (SELECT NUM_OT FROM CENMAN_EM_RONDAS WHERE ID_RONDA = RONDA_MED.ID_RONDA) AS NUM_OT,"+
    "    (SELECT DES_TRABAJO FROM CENMAN_EM_RONDAS WHERE ID_RONDA = RONDA_MED.ID_RONDA) AS DES_OT,"+
    "    RONDA_MED.FECHA_MEDIDA_TS,"+
    "    MED.DES_MEDIDA,"+
    "    (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS COD_EQUIPO,"+
    "    (SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS DESC_EQUIPO,"+
    "    (SELECT CENBDT_TRASLATE_TEXT (DES_UNIDAD, 'LAN_i18N') FROM CENBDT_UNIDAD WHERE COD_UNIDAD = MED.COD_UNIDAD) AS UNIDAD,"+
    "    (DECODE (MED.COD_TIPO_VALOR,"+
    "                (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'),"+
    "                (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_SUP),"+
    "                to_char(ronda_med.alarma_sup, '9999999999999990.99'))) AS ALARMA_SUP,"+
    "    (DECODE (MED.COD_TIPO_VALOR,"+
    "                (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'),"+
    "                (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_INF),"+
    "                to_char(ronda_med.alarma_inf, '9999999999999990.99'))) AS ALARMA_INF,"+
    "    (DECODE (MED.COD_TIPO_VALOR,"+
    "                (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'),"+
    "                (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_3),"+
    "                RONDA_MED.ALARMA_3)) AS ALARMA_3,"+
    "RONDA_MED.flg_general, RONDA_MED.ORDEN,"+
    "  MED.COD_TIPO_VALOR, VALOR_ALARMA_4_USUARIO, VALOR_DESVIACION, MED.COD_TIPO_ENUM,"+
    "  RONDA_MED.FLG_A1, RONDA_MED.FLG_A2, RONDA_MED.FLG_A3"+
    "  FROM"+
    "    CENMAN_EM_RONDA_MEDIDAS RONDA_MED, CENMAN_EM_RONDAS, CENMAN_EM_PLANTILLAS,"+
    "    (SELECT ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_INVENTARIO, NOM_FUNCIONAL, COD_FUNCIONAL"+
    "    FROM CENBDE_V_ELEMENTOS"+
    "    START WITH ID_SECUENCIAL_ELEMENTOS = ?"+
    "    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) TABLA,"+
    "    CENBDM_MEDIDAS MED"+
    "  where"+
    "    RONDA_MED.ID_SECUENCIAL_INVENTARIO = TABLA.ID_SECUENCIAL_INVENTARIO"+
    "    AND MED.COD_MEDIDA = RONDA_MED.ID_MEDIDA"+
    "    and RONDA_MED.ID_RONDA = CENMAN_EM_RONDAS.ID_RONDA"+
    "    and CENMAN_EM_PLANTILLAS.ID_PLANTILLA = CENMAN_EM_RONDAS.ID_PLANTILLA"+
    "    AND MED.GESTION_CALENDARIO = 'S'"+
    "    AND ((? = 0) OR ? = 1 AND RONDA_MED.ID_SECUENCIAL_INVENTARIO = (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ? ))"+
    "    AND ( (? = 0) OR (? = 1 AND (to_char(CENMAN_EM_RONDAS.NUM_OT) || '-' || YEAR) = ? OR to_char(CENMAN_EM_RONDAS.NUM_OT) = ? )) AND (? = 0 OR CENMAN_EM_RONDAS.YEAR = ? )"+
    "    AND ((? = 0) OR (? = 1 AND ? = CENMAN_EM_PLANTILLAS.COD_ACCION_MTO))"+
    "    AND ((? = 0) OR (? = 1 AND RONDA_MED.FECHA_MEDIDA_TS >= ? ))"+
    "    AND ((? = 0) OR (? = 1 AND RONDA_MED.FECHA_MEDIDA_TS <= ? ))"+
    "    AND ((? = 0) OR (? = 1 AND ? = (SELECT DISTINCT DOC_INT.COD_DOCUMENTO"+
    "                                    FROM CENMAN_EM_DOCUMENTO_INT DOC_INT, CENMAN_EM_RONDA_DOC_INT RONDA_INT"+
    "                                    WHERE DOC_INT.ID_DOCUMENTO = RONDA_INT.ID_DOCUMENTO"+
    "                                    AND RONDA_INT.ID_RONDA = RONDA_MED.ID_RONDA AND DOC_INT.COD_DOCUMENTO = ? )))"+
    "    AND ((? = 0)"+
    "    OR (? = 1 AND (SELECT DES_MEDIDA FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = RONDA_MED.ID_MEDIDA) LIKE ? ))"+
    "    AND ((? = 0))"+
    "  UNION"+
    "  SELECT CENMAN_EM_RONDAS.ID_RONDA,"+
    "    RONDA_MED.ID_RONDA_MEDIDAS, RONDA_MED.ID_MEDIDA AS COD_MEDIDA,"+
    "    (SELECT COD_ACCION_MTO FROM CENMAN_EM_PLANTILLAS WHERE ID_OT_CURSO = RONDA_MED.ID_RONDA) AS COD_AM,"+
    "    (SELECT NUM_OT FROM CENMAN_EM_RONDAS WHERE ID_RONDA = RONDA_MED.ID_RONDA) AS NUM_OT,"+
    "    (SELECT DES_TRABAJO FROM CENMAN_EM_RONDAS WHERE ID_RONDA = RONDA_MED.ID_RONDA) AS DES_OT,"+
    "    RONDA_MED.FECHA_MEDIDA_TS,"+
    "    MED.DES_MEDIDA,"+
    "    (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS COD_EQUIPO,"+
    "    (SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS DESC_EQUIPO,"+
    "    (SELECT CENBDT_TRASLATE_TEXT (DES_UNIDAD, 'LAN_i18N') FROM CENBDT_UNIDAD WHERE COD_UNIDAD = MED.COD_UNIDAD) AS UNIDAD,"+
    "    (DECODE (MED.COD_TIPO_VALOR,"+
    "                (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'),"+
    "                (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_SUP),"+
    "                to_char(ronda_med.alarma_sup, '9999999999999990.99'))) AS ALARMA_SUP,"+
    "    (DECODE (MED.COD_TIPO_VALOR,"+
    "                (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'),"+
    "                (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_INF),"+
    "                to_char(ronda_med.alarma_inf, '9999999999999990.99'))) AS ALARMA_INF,"+
    "    (DECODE (MED.COD_TIPO_VALOR,"+
    "                (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'),"+
    "                (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_3),"+
    "                RONDA_MED.ALARMA_3)) AS ALARMA_3,"+
    "RONDA_MED.flg_general, RONDA_MED.ORDEN,"+
    "  MED.COD_TIPO_VALOR, VALOR_ALARMA_4_USUARIO, VALOR_DESVIACION, MED.COD_TIPO_ENUM,"+
    "  RONDA_MED.FLG_A1, RONDA_MED.FLG_A2, RONDA_MED.FLG_A3"+
    "  FROM"+
    "    CENMAN_EM_RONDA_MEDIDAS RONDA_MED, CENMAN_EM_RONDAS, CENMAN_EM_PLANTILLAS,"+
    "    (SELECT ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_INVENTARIO, NOM_FUNCIONAL, COD_FUNCIONAL"+
    "    FROM CENBDE_V_ELEMENTOS"+
    "    START WITH ID_SECUENCIAL_ELEMENTOS = ?"+
    "    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) TABLA,"+
    "    CENBDM_MEDIDAS MED"+
    "  where"+
    "    RONDA_MED.ID_SECUENCIAL_INVENTARIO = TABLA.ID_SECUENCIAL_INVENTARIO"+
    "    And Med.Cod_Medida = Ronda_Med.Id_Medida"+
    "    AND MED.GESTION_CALENDARIO = 'N'"+
    "    and RONDA_MED.ID_RONDA = CENMAN_EM_RONDAS.ID_RONDA"+
    "    and CENMAN_EM_PLANTILLAS.ID_PLANTILLA = CENMAN_EM_RONDAS.ID_PLANTILLA"+
    "    AND ((? = 0) OR ? = 1 AND RONDA_MED.ID_SECUENCIAL_INVENTARIO = (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ? ))"+
    "    AND ( (? = 0) OR (? = 1 AND (to_char(CENMAN_EM_RONDAS.NUM_OT) || '-' || YEAR) = ? OR to_char(CENMAN_EM_RONDAS.NUM_OT) = ? )) AND (? = 0 OR CENMAN_EM_RONDAS.YEAR = ? )"+
    "    AND ((? = 0) OR (? = 1 AND ? = CENMAN_EM_PLANTILLAS.COD_ACCION_MTO))"+
    "    AND ((? = 0) OR (? = 1 AND RONDA_MED.FECHA_MEDIDA_TS >= ? ))"+
    "    AND ((? = 0) OR (? = 1 AND RONDA_MED.FECHA_MEDIDA_TS <= ? ))"+
    "    AND ((? = 0) OR (? = 1 AND ? = (SELECT DISTINCT DOC_INT.COD_DOCUMENTO"+
    "                                    FROM CENMAN_EM_DOCUMENTO_INT DOC_INT, CENMAN_EM_RONDA_DOC_INT RONDA_INT"+
    "                                    WHERE DOC_INT.ID_DOCUMENTO = RONDA_INT.ID_DOCUMENTO"+
    "                                    AND RONDA_INT.ID_RONDA = RONDA_MED.ID_RONDA AND DOC_INT.COD_DOCUMENTO = ? )))"+
    "    AND ((? = 0)"+
    "    OR (? = 1 AND (SELECT DES_MEDIDA FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = RONDA_MED.ID_MEDIDA) LIKE ? ))"+
    "    AND ((? = 0))";
    
    
    // The language code is placed inside SQL string literals, so quotes are doubled
    sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser == null ? null : strLanguageUser.replace("'", "''"));

    // nBrowseMode is used as the result set type, and 1007 is the JDBC value of
    // ResultSet.CONCUR_READ_ONLY.
    ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, 1007);
    ps.setMaxRows(0); }

  /**
   * Replaces every non-overlapping occurrence, left to right, with literal text; e.g. 'LAN_i18N'
   * appearing twice, replaced with ES, gives 'ES' twice. StringBuffer appends a null replacement
   * as the text null.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // indexOf finds an empty pattern at the same index forever, so the input is returned
    // unchanged.
    if (aOldPattern.equals(""))
    {
      return aInput;
    }

    StringBuffer result = new StringBuffer();

    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);

      // The search resumes past the match, so inserted text is never rescanned; a match at 5 of
      // length 8 resumes at 13.
      startIdx = idxOld + aOldPattern.length();
    }

    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  /**
   * Takes a dbcenman pool connection only when none was supplied and none is held, so a held
   * connection is reused. On failure it returns false with the message in strError instead of
   * throwing.
   */
  private boolean openConnections()
  {
    boolean bOk = true;

    strError = new String();
    if (!bSetConnection)
    {
      try
      {
        if (conndbcenman == null) {
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_RND_MEDIDAS_ALARMAS_MTD_NEW_MODIFY");
        }
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + 
          excp.getMessage() + "\r\n"; 
        bOk = false;
      }

    }

    return bOk; }

  /**
   * Returns and forgets a pooled connection, even if freeing threw, so the next open asks the pool
   * again. With a supplied connection it does nothing and returns true.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection)
    {
      try {
        if (conndbcenman != null)
          refPool.freeConnection("dbcenman", "CENMAN_EM_RND_MEDIDAS_ALARMAS_MTD_NEW_MODIFY", conndbcenman);
      } catch (Exception excp) {
        strError = strError + "Msg=" + 
          excp.getMessage() + "\r\n"; 
        bOk = false;
      }
      conndbcenman = null;
    }

    return bOk; }

  /**
   * Binds 54 placeholders from the 17 strings: 1-27 fill the first SELECT and 28-54 repeat them
   * for the second. Arguments come in flag and value pairs: 0/1 element, 2/3 NUM_OT, 15/16 YEAR,
   * 4/5 COD_ACCION_MTO, 6/7 lower FECHA_MEDIDA_TS, 8/9 upper FECHA_MEDIDA_TS, 10/11 document and
   * 12/13 DES_MEDIDA. Argument 14 fills the closing (? = 0).
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // The size is checked before any binding, and a wrong size gives code 1.
      if (vQueryArgument.size() != 17) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      // Numbers pass through Double, so 12.0 binds 12 and 3.9 binds 3, and bad or null text ends
      // in code -2. Argument 1 always roots the subtree; when the flag in argument 0 is 1, rows
      // are narrowed further to that element itself.
      ps.setLong(1, new Double((String)vQueryArgument.get(1)).longValue());
      // Each flag is bound twice, once for ? = 0 and once for ? = 1; a value other than 0 or 1
      // rejects every row.
      ps.setLong(2, new Double((String)vQueryArgument.get(0)).longValue());
      ps.setLong(3, new Double((String)vQueryArgument.get(0)).longValue());
      ps.setLong(4, new Double((String)vQueryArgument.get(1)).longValue());
      ps.setLong(5, new Double((String)vQueryArgument.get(2)).longValue());
      ps.setLong(6, new Double((String)vQueryArgument.get(2)).longValue());
      // The text matches either NUM_OT alone or NUM_OT, a hyphen and YEAR, e.g. NUM_OT 42 matches
      // 42 or 42-YEAR.
      ps.setString(7, (String)vQueryArgument.get(3));
      ps.setString(8, (String)vQueryArgument.get(3));
      // This filter has no ? = 1 test, so any nonzero flag applies the YEAR match.
      ps.setLong(9, new Double((String)vQueryArgument.get(15)).longValue());
      ps.setLong(10, new Double((String)vQueryArgument.get(16)).longValue());
      ps.setLong(11, new Double((String)vQueryArgument.get(4)).longValue());
      ps.setLong(12, new Double((String)vQueryArgument.get(4)).longValue());
      ps.setString(13, (String)vQueryArgument.get(5));
      ps.setLong(14, new Double((String)vQueryArgument.get(6)).longValue());
      ps.setLong(15, new Double((String)vQueryArgument.get(6)).longValue());
      // The date is converted even when the flag in argument 6 is 0; if stringLargerToDate throws
      // or returns null, code -2 follows.
      ps.setTimestamp(16, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(7)).getTime()));
      ps.setLong(17, new Double((String)vQueryArgument.get(8)).longValue());
      ps.setLong(18, new Double((String)vQueryArgument.get(8)).longValue());
      ps.setTimestamp(19, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(9)).getTime()));
      ps.setLong(20, new Double((String)vQueryArgument.get(10)).longValue());
      ps.setLong(21, new Double((String)vQueryArgument.get(10)).longValue());
      // The subquery yields at most this one code, so a row passes only when its ID_RONDA is
      // linked to that document.
      ps.setString(22, (String)vQueryArgument.get(11));
      ps.setString(23, (String)vQueryArgument.get(11));
      ps.setLong(24, new Double((String)vQueryArgument.get(12)).longValue());
      ps.setLong(25, new Double((String)vQueryArgument.get(12)).longValue());
      // The pattern is used as given in LIKE, so the caller supplies any % wildcards.
      ps.setString(26, (String)vQueryArgument.get(13));
      // Any nonzero value here empties this branch.
      ps.setLong(27, new Double((String)vQueryArgument.get(14)).longValue());
      // The second branch reuses the same argument order, so a change to one branch's placeholders
      // must be mirrored in the other.
      ps.setLong(28, new Double((String)vQueryArgument.get(1)).longValue());
      ps.setLong(29, new Double((String)vQueryArgument.get(0)).longValue());
      ps.setLong(30, new Double((String)vQueryArgument.get(0)).longValue());
      ps.setLong(31, new Double((String)vQueryArgument.get(1)).longValue());
      ps.setLong(32, new Double((String)vQueryArgument.get(2)).longValue());
      ps.setLong(33, new Double((String)vQueryArgument.get(2)).longValue());
      ps.setString(34, (String)vQueryArgument.get(3));
      ps.setString(35, (String)vQueryArgument.get(3));
      ps.setLong(36, new Double((String)vQueryArgument.get(15)).longValue());
      ps.setLong(37, new Double((String)vQueryArgument.get(16)).longValue());
      ps.setLong(38, new Double((String)vQueryArgument.get(4)).longValue());
      ps.setLong(39, new Double((String)vQueryArgument.get(4)).longValue());
      ps.setString(40, (String)vQueryArgument.get(5));
      ps.setLong(41, new Double((String)vQueryArgument.get(6)).longValue());
      ps.setLong(42, new Double((String)vQueryArgument.get(6)).longValue());
      ps.setTimestamp(43, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(7)).getTime()));
      ps.setLong(44, new Double((String)vQueryArgument.get(8)).longValue());
      ps.setLong(45, new Double((String)vQueryArgument.get(8)).longValue());
      ps.setTimestamp(46, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(9)).getTime()));
      ps.setLong(47, new Double((String)vQueryArgument.get(10)).longValue());
      ps.setLong(48, new Double((String)vQueryArgument.get(10)).longValue());
      ps.setString(49, (String)vQueryArgument.get(11));
      ps.setString(50, (String)vQueryArgument.get(11));
      ps.setLong(51, new Double((String)vQueryArgument.get(12)).longValue());
      ps.setLong(52, new Double((String)vQueryArgument.get(12)).longValue());
      ps.setString(53, (String)vQueryArgument.get(13));
      ps.setLong(54, new Double((String)vQueryArgument.get(14)).longValue());

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_RND_MEDIDAS_ALARMAS_NEW_MODIFY");
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // The result is stored only after executeQuery succeeds, so a failed run leaves the earlier
      // vResultSet in place.
      vResultSet = vResultSetAux;

      return true; }
    catch (SQLException sqlex) {
      // An SQLException becomes code -1 and the class's own exception keeps its code. Anything
      // else, such as a bad cast or number format, becomes code -2.
      throw new GcqsQuerySystemException(-1L, sqlex.toString()); } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}

/*
 * Runs two read-only SQL searches over the CENCMB lot and delivery tables with the same filters:
 * one returns quality-result rows for the matching lots, the other returns one summary row per lot
 * plus a computed BORRABLE flag. init stores two argument blocks, and execute turns block 0 and
 * block 1 into bind-value lists. It expands every String[] argument into a run of placeholders for
 * an IN list, prepares both statements and runs them. The two ResultSets are stored under their
 * query names, and getResultSet reads them back. The connection is either supplied by the caller
 * through setConnection or borrowed from the pool, and closeStatements hands a borrowed one back.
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

public class CENCMB_INIT_DEL_LIST_LOT_ALL_SEARCH implements IExecutorMethod {
  /**
   * Collects error text from connection handling and statement closing; openConnections and
   * closeConnections reset it on each call, so it only holds messages from the latest step.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Must hold exactly two Vectors: index 0 feeds the quality query and index 1 feeds the lot
   * query, as prepare checks.
   */
  private Vector vArguments = null;
  /**
   * Null until executeQuerys succeeds; afterwards it holds two [query name, ResultSet] pairs in
   * the order that getResultSet indexes.
   */
  private Vector vResultSet = null;
  /**
   * True once a caller-supplied connection is in use; from then on openConnections and
   * closeConnections leave conndbcencom alone, so the caller owns that connection.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private PreparedStatement psQuality = null;
  private PreparedStatement psLot = null;
  /**
   * Pool used only when no connection was supplied; connections are requested and released under
   * the name "dbcencom".
   */
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;

  /**
   * Only stores state; no query runs until execute. strLanguage must be non-null because it is
   * upper-cased here, and the user id, name, profile and country are not kept.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId,
                   String strUserName, long lProfileId, String strLanguage,
                   String strCountry) {
    this.strMethodName = strMethod;
    this.strLanguageUser = strLanguage.toUpperCase();
    this.vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored. Otherwise any pooled connection still held is first given back,
   * then conn is adopted. If a supplied connection was already set, closeConnections does nothing,
   * so the earlier one is simply replaced and stays the caller's to close.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * The zeros match the setMaxRows(0) calls in prepare; in JDBC, zero means no row limit.
   */
  public Vector getMaxNumberOfRecords() {
    // one zero entry per query block
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Only valid after a successful execute, because vResultSet is null before that. Each stored
   * pair is [name, ResultSet], hence get(1). Any other name raises code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENCMB_GET_DEL_LIST_LOT_ALL_QUALITY_SEARCH_QUERY")) {
      Vector vAuxVector = (Vector) vResultSet.get(0);
      return (ResultSet) vAuxVector.get(1);
    } else if (strQueryName.equals("CENCMB_GET_DEL_LIST_LOT_SEARCH_QUERY")) {
      Vector vAuxVector = (Vector) vResultSet.get(1);
      return (ResultSet) vAuxVector.get(1);
    } else {
      throw new NameNotFoundException(13, strQueryName);
    }
  }

  public boolean execute() throws GcqsQuerySystemException {
    // A forward-only cursor is the default browse mode.
    return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Reuses the arguments given to init. SQLExceptions from preparing are wrapped with code -1, and
   * query-system errors pass through unchanged.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException( -1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws
      GcqsQuerySystemException {
    return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Closes the previous statements first, and a pooled connection is given back with them; prepare
   * then opens a connection again before binding the new argument blocks. Any ResultSet from the
   * earlier run is no longer readable once its statement is closed.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws
      GcqsQuerySystemException {
    try {
      closeStatements();
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException( -1, ex.toString());
    }
  }

  public Vector getResults() {
    return this.vResultSet;
  }

  /**
   * Each statement is closed in its own try block so that a failure on the first does not skip the
   * second, and both fields are nulled either way. An SQLException is thrown if a close failed or
   * if the connection could not be given back.
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (psQuality != null)
        psQuality.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage()
          + ", Error code=" + sqlex.getErrorCode()
          + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psQuality = null;
    try {
      if (psLot != null)
        psLot.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage()
          + ", Error code=" + sqlex.getErrorCode()
          + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psLot = null;
    // Because of the short-circuit, closeConnections runs only when both statement closes
    // succeeded.
    if (bError || !closeConnections()) {
      throw new SQLException(strError);
    }
  }

  /**
   * Validates the argument layout before anything else. It then opens a connection, maps block 0
   * to the 25 placeholders of the quality query and block 1 to the 24 placeholders of the lot
   * query, and prepares both statements. If an exception stops it after the first statement,
   * psQuality stays set until closeStatements.
   */
  private void prepare(int nBrowseMode) throws SQLException,
      GcqsQuerySystemException {
    if (vArguments.size() != 2) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }
    if (!openConnections()) {
      throw new SQLException(strError);
    }
    // Placeholder order: company, two date pairs each gated by a flag (1 means lot timestamp, 2
    // means recalculation date), and optional unit, supply and request filters guarded by "? = 1".
    // Then come the warehouse list, the regularization cutoff date, the quality type, the lot
    // state and the fuel type, subtype and id lists. Last is a port filter, switched off when its
    // first placeholder is 0 or less. The end date is extended to 23:59:59, so "2020-01-31" covers
    // that whole day.
    String sQualityQuery =
        "SELECT DISTINCT   CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE ,   CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_RESULTADOS ,   CENCMB_CALIDAD_RESULTADOS.OPTIMIST_LOCK ,   CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO ,   CENCMB_CALIDAD_RESULTADOS.RESULTADO ,   CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD ,   CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS_LOTE ,   CENCMB_CALIDAD_RESULTADOS.COD_VERSION ,   CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD,   CENCMB_CALIDAD_RESULTADOS.CALIDAD_ESTIMADA   FROM   CENCMB_ENTREGAS_LOTES ,   CENCMB_ENTREGAS ,   CENCMB_CALIDAD_RESULTADOS,   CENCMB_UNIDAD_SUMIN   WHERE   CENCMB_UNIDAD_SUMIN.COD_EMPRESA=?   AND    (    ( CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' )    AND ? = 1 )    OR    ( CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' )    AND ? = 2 )    )   AND CENCMB_ENTREGAS.N_ENTREGAS_LOTE = CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE   AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ))   AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_SUMIN) IN (? ))   AND (CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR (? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL))   AND CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS_LOTE=CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE   AND CENCMB_CALIDAD_RESULTADOS.COD_VERSION=CENCMB_ENTREGAS_LOTES.COD_VERSION   AND (CENCMB_ENTREGAS_LOTES.FEC_REGUL IS NULL OR CENCMB_ENTREGAS_LOTES.FEC_REGUL<=TO_DATE (? , 'YYYY-MM-DD' ))   AND (? = 1 OR CENCMB_ENTREGAS.N_PETICIONES_COMB = ? )   AND CENCMB_CALIDAD_RESULTADOS.COD_TIPO_CALIDAD = ?   AND CENCMB_ENTREGAS_LOTES.COD_ESTADO IN ( ? )   AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE IN (? )   AND (? = '1' OR CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE IN (? ) )   AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ))   AND CENCMB_ENTREGAS.FEC_REGUL IS NULL   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN   AND (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? )";
    sQualityQuery = replaceLanguage(sQualityQuery, "LAN_i18N", strLanguageUser);
    Vector vQualityArguments = (Vector) vArguments.get(0);
    // 21 arguments feed 25 placeholders because some arguments are bound twice: 1 and 2 for both
    // date ranges, 3 for both flags, and 20 for both port placeholders.
    if (vQualityArguments.size() != 21) {
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    }
    // Records whether the value being read should be an array. If a cast fails, the catch below
    // then reports code 11 (array expected) or code 12 (string expected).
    boolean bArrayExpected = false;
    try {
      Vector vQualityValues = new Vector(25);

      // ===============================================================
      // Semantic information for the query CENCMB_GET_DEL_LIST_LOT_ALL_QUALITY_SEARCH_QUERY
      // ===============================================================

      // Wildcard 0 (EMPRESA)
      bArrayExpected = false;
      vQualityValues.add((String) vQualityArguments.get(0));
      // End of Wildcard 0

      // Wildcard 1 (CONST_INIC_RECIB_DATE)
      bArrayExpected = false;
      vQualityValues.add((String) vQualityArguments.get(1));
      // End of Wildcard 1
      // Wildcard 2 (CONST_FIN_RECIB_DATE)
      bArrayExpected = false;
      vQualityValues.add((String) vQualityArguments.get(2));
      // End of Wildcard 2
      // Wildcard 3 (FLAG_RECIB_DATE)
      bArrayExpected = false;
      vQualityValues.add((String) vQualityArguments.get(3));
      // End of Wildcard 3
      // Wildcard 4 (CONST_INIC_RECALCULO_DATE)
      bArrayExpected = false;
      // The same start date, end date and flag as wildcards 1 to 3 are reused for the
      // recalculation range. The flag value picks which of the two OR branches can be true.
      vQualityValues.add((String) vQualityArguments.get(1));
      // End of Wildcard 4
      // Wildcard 5 (CONST_FIN_RECALCULO_DATE)
      bArrayExpected = false;
      vQualityValues.add((String) vQualityArguments.get(2));
      // End of Wildcard 5
      // Wildcard 6 (FLAG_RECALCULO_DATE)
      bArrayExpected = false;
      vQualityValues.add((String) vQualityArguments.get(3));
      // End of Wildcard 6
      // Wildcard 7 (ALL_N_WILDCARD_UNID)
      bArrayExpected = false;
      vQualityValues.add((String) vQualityArguments.get(4));
      // End of Wildcard 7
      // Wildcard 8 (N_UNIDAD_SUMIN)
      bArrayExpected = true;
      // A zero-length array would expand to no placeholders and leave "IN ( )", so it is rejected
      // with code 19 before preparing.
      if (((String[]) vQualityArguments.get(5)).length == 0) {
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      }
      vQualityValues.add((String[]) vQualityArguments.get(5));
      // End of Wildcard 8
      // Wildcard 9 (ALL_N_WILDCARD_SUMIN)
      bArrayExpected = false;
      vQualityValues.add((String) vQualityArguments.get(6));
      // End of Wildcard 9
      // Wildcard 10 (N_SUMIN)
      bArrayExpected = true;
      if (((String[]) vQualityArguments.get(7)).length == 0) {
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      }
      vQualityValues.add((String[]) vQualityArguments.get(7));
      // End of Wildcard 10
      // Wildcard 11 (AL)
      bArrayExpected = true;
      if (((String[]) vQualityArguments.get(8)).length == 0) {
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      }
      vQualityValues.add((String[]) vQualityArguments.get(8));
      // End of Wildcard 11
      // Wildcard 12 (ALL_V_PROPIO)
      bArrayExpected = false;
      // This flag is bound to "? = 1 AND COD_ALMACEN IS NULL", so "1" also admits deliveries that
      // have no warehouse.
      vQualityValues.add((String) vQualityArguments.get(9));
      // End of Wildcard 12
      // Wildcard 13 (V_PROPIO)
      bArrayExpected = false;
      // This argument is bound to the FEC_REGUL cutoff date placeholder in 'YYYY-MM-DD' form.
      vQualityValues.add((String) vQualityArguments.get(10));
      // End of Wildcard 13
      // Wildcard 14 (ALL_N_WILDCARD_PETICION)
      bArrayExpected = false;
      vQualityValues.add((String) vQualityArguments.get(11));
      // End of Wildcard 14
      // Wildcard 15 (N_PETICIONES_COMB)
      bArrayExpected = false;
      vQualityValues.add((String) vQualityArguments.get(12));
      // End of Wildcard 15
      // Wildcard 16 (CALIDAD)
      bArrayExpected = false;
      // Bound to COD_TIPO_CALIDAD; the lot query has no such placeholder, which is why its block
      // is one argument shorter.
      vQualityValues.add((String) vQualityArguments.get(13));
      // End of Wildcard 16
      // Wildcard 17 (ESTAD_DIF)
      bArrayExpected = false;
      // A single string fills the lot-state IN list, so this filter matches only one state value.
      vQualityValues.add((String) vQualityArguments.get(14));
      // End of Wildcard 17
      // Wildcard 18 (COMBUST)
      bArrayExpected = true;
      if (((String[]) vQualityArguments.get(15)).length == 0) {
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      }
      vQualityValues.add((String[]) vQualityArguments.get(15));
      // End of Wildcard 18
      // Wildcard 19 (v_subtipo)
      bArrayExpected = false;
      // Compared to the literal '1' in SQL, so the string "1" disables the subtype filter.
      vQualityValues.add((String) vQualityArguments.get(16));
      // End of Wildcard 19
      // Wildcard 20 (COD_SUBTIPO)
      bArrayExpected = true;
      if (((String[]) vQualityArguments.get(17)).length == 0) {
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      }
      vQualityValues.add((String[]) vQualityArguments.get(17));
      // End of Wildcard 20
      // Wildcard 21 (ALL_COD_WILDCARD_ENT_COMBUSTI)
      bArrayExpected = false;
      vQualityValues.add((String) vQualityArguments.get(18));
      // End of Wildcard 21
      // Wildcard 22 (COD_ENT_COMBUSTI)
      bArrayExpected = true;
      if (((String[]) vQualityArguments.get(19)).length == 0) {
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      }
      vQualityValues.add((String[]) vQualityArguments.get(19));
      // End of Wildcard 22
      // Wildcard 23 (ALL_PUERTO)
      bArrayExpected = false;
      vQualityValues.add((String) vQualityArguments.get(20));
      // End of Wildcard 23
      // Wildcard 24 (PUERTO)
      bArrayExpected = false;
      // Argument 20 fills both "? <= 0" and "COD_PUERTO_CARGA = ?". For example, "0" disables the
      // port filter, and "5" keeps only units whose loading port is 5.
      vQualityValues.add((String) vQualityArguments.get(20));
      // End of Wildcard 24

//--------------------------------------------------------------------
      psQuality = prepareWithArguments(sQualityQuery, vQualityValues, nBrowseMode);
      psQuality.setMaxRows(0);
    } catch (ClassCastException ex) {
      throw new GcqsQuerySystemException( (bArrayExpected) ? 11 : 12,
                                         ( (bArrayExpected) ?
                                          "An array value" :
                                          "A primitive value") +
                                         " was expected");
    }

    // Selects one grouped row per lot, unit and delivery combination. BORRABLE is DECODE(count -
    // NUM_ENTREGAS, 0, 1, 0), where count is the number of version-1 deliveries of the lot that
    // meet the inner conditions. For example, NUM_ENTREGAS 3 with 3 qualifying deliveries gives 1,
    // and with 2 it gives 0. A lot whose state is not 'CUR' counts 0, so it gets 1 only if
    // NUM_ENTREGAS is 0. The subquery has no placeholders, so binding matches the quality query
    // without the quality type.
    String sLotQuery =
        "SELECT   \tN_ENTREGAS_LOTE ,   \tN_SUMIN ,   \tN_UNIDAD_SUMIN ,   \tCOD_UD_SUMIN,   \tNOM_UD_SUMIN ,   \tCOD_TIPO_UD_SUMIN ,   \tCOD_ESTADO ,   \tN_MARCOS_ENTREGA ,   \tCOD_MARCO ,   \tNOM_MARCO ,   \tNUM_NIVEL ,   \tNUM_NODO ,   \tN_COD_TEST_ENT,   \tCOD_TIPO_COMBUSTIBLE ,   \tCOD_SUBTIPO_COMBUSTIBLE ,   \tN_COMBUSTIBLE ,   \tFEC_LOTE ,   \tHORA_LOTE ,   \tCOD_LOTE ,   \tCOD_ESTADO_LOTE ,   \tNUM_ENTREGAS ,   \tCANTIDAD ,   \tCOD_VERSION ,   \tCOD_UNIDAD_ENT ,   \tCOD_TERM_EN_ENT ,   \tOPTIMIST_LOCK ,   \tN_COMPR_PAGO ,   \tN_PREFACTURAS ,   \tCOD_ALMACEN ,   \tN_CONTRATOS,   \tDECODE((SELECT COUNT (*)   \t FROM CENCMB_ENTREGAS   \t WHERE   \t CENCMB_ENTREGAS.N_ENTREGAS_LOTE=LOTE.N_ENTREGAS_LOTE   \t AND CENCMB_ENTREGAS.COD_VERSION = 1   \t AND CENCMB_ENTREGAS.FEC_REGUL IS NULL   \t AND CENCMB_ENTREGAS.COD_ESTADO IN ('VIR', 'REC', 'NOR', 'CON', 'LEV','TRA')   \t AND NVL(CENCMB_ENTREGAS.CONTABILIZADA,0) = 0   \t AND CENCMB_ENTREGAS.N_RATIOS_CONSUMOS IS NULL   \t AND CENCMB_ENTREGAS.N_COMPR_PAGO IS NULL   \t AND CENCMB_ENTREGAS.N_PREFACTURAS IS NULL   \t AND NVL(CENCMB_ENTREGAS.AUTOMATICO,0) = 0   \t AND (CENCMB_ENTREGAS.COD_ESTADO <> 'TRA' OR   \t (NOT EXISTS (   \t\t SELECT N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO   \t\t\t\t WHERE CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN = LOTE.N_UNIDAD_SUMIN   \t\t\t )   \t\t )   \t )   \t AND ( CENCMB_ENTREGAS.N_PETICIONES_COMB IS NULL   \t OR EXISTS (   \t SELECT NULL   \t FROM CENCMB_PETICIONES_COMB PETICION   \t WHERE CENCMB_ENTREGAS.N_PETICIONES_COMB =   \t PETICION.N_PETICIONES_COMB   \t AND PETICION.COD_ESTADO <> 'CER'))   \t AND LOTE.COD_ESTADO = 'CUR'   \t )-NUM_ENTREGAS,0,1,0) AS BORRABLE   FROM   \t(SELECT DISTINCT   \t\tCENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE ,   \t\tCENCMB_ENTREGAS.N_SUMIN ,   \t\tCENCMB_ENTREGAS.N_UNIDAD_SUMIN ,   \t\tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN || ' ' || CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN as COD_UD_SUMIN,   \t\tCENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   \t\tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   \t\tCENCMB_UNIDAD_SUMIN.COD_ESTADO ,   \t\tCENCMB_ENTREGAS.N_MARCOS_ENTREGA ,   \t\tCENCMB_MARCOS_ENTREGA.COD_MARCO ,   \t\tCENCMB_MARCOS_ENTREGA.NOM_MARCO ,   \t\tCENCMB_MARCOS_ENTREGA.NUM_NIVEL ,   \t\tCENCMB_MARCOS_ENTREGA.NUM_NODO ,   \t\tCENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT,   \t\tCENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ,   \t\tCENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,   \t\tCENCMB_ENTREGAS.N_COMBUSTIBLE ,   \t\tCENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS AS FEC_LOTE ,   \t\tCENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS AS HORA_LOTE ,   \t\tCENCMB_ENTREGAS_LOTES.COD_LOTE ,   \t\tCENCMB_ENTREGAS_LOTES.COD_ESTADO AS COD_ESTADO_LOTE ,   \t\tCENCMB_ENTREGAS_LOTES.NUM_ENTREGAS ,   \t\tCENCMB_ENTREGAS_LOTES.CANTIDAD ,   \t\tCENCMB_ENTREGAS_LOTES.COD_VERSION ,   \t\tCENCMB_ENTREGAS.COD_UNIDAD_ENT ,   \t\tCENCMB_ENTREGAS.COD_TERM_EN_ENT ,   \t\tCENCMB_ENTREGAS_LOTES.OPTIMIST_LOCK ,   \t\tMAX ( CENCMB_ENTREGAS.N_COMPR_PAGO ) AS N_COMPR_PAGO ,   \t\tMAX ( CENCMB_ENTREGAS.N_PREFACTURAS ) AS N_PREFACTURAS ,   \t\tCENCMB_ENTREGAS.COD_ALMACEN ,   \t\t(SELECT N_CONTRATOS FROM CENCMB_CONTRATOS_COMB WHERE N_CONTRATOS_COMB = (SELECT N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM   \t\t\tWHERE CM.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA   \t\t\tAND CM.COD_TIPO_CONCEPTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_concept_fuel'))) AS N_CONTRATOS   \tFROM   \t\tCENCMB_ENTREGAS ,   \t\tCENCMB_UNIDAD_SUMIN ,   \t\tCENCMB_MARCOS_ENTREGA ,   \t\tCENCMB_ENTREGAS_LOTES ,   \t\tCENCMB_CONTRATOS_COMB   \tWHERE   \t\tCENCMB_UNIDAD_SUMIN.COD_EMPRESA=?   \t\tAND (   \t\t ( CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' )   \t\t AND ? = 1 )   \t\t OR   \t\t ( CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' )   \t\t AND ? = 2 )   \t\t )   \t\tAND CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE = CENCMB_ENTREGAS.N_ENTREGAS_LOTE   \t\tAND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ))   \t\tAND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_SUMIN) IN (? ))   \t\tAND (CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR (? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL))   \t\tAND (CENCMB_ENTREGAS_LOTES.FEC_REGUL IS NULL OR CENCMB_ENTREGAS_LOTES.FEC_REGUL<=TO_DATE ( ? , 'YYYY-MM-DD' ))   \t\tAND (? = 1 OR CENCMB_ENTREGAS.N_PETICIONES_COMB = ? )   \t\tAND CENCMB_ENTREGAS_LOTES.COD_ESTADO IN ( ? )   \t\tAND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE IN (? )   \t\tAND (? = '1' OR CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE IN (? ) )   \t\tAND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ))   \t\tAND CENCMB_ENTREGAS.FEC_REGUL IS NULL   \t\tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN   \t\tAND (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? )   \t\tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA   \t\tAND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   \tGROUP BY   \tCENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE ,   \tCENCMB_ENTREGAS.N_SUMIN ,   \tCENCMB_ENTREGAS.N_UNIDAD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_ESTADO ,   \tCENCMB_ENTREGAS.N_MARCOS_ENTREGA ,   \tCENCMB_MARCOS_ENTREGA.COD_MARCO ,   \tCENCMB_MARCOS_ENTREGA.NOM_MARCO ,   \tCENCMB_MARCOS_ENTREGA.NUM_NIVEL ,   \tCENCMB_MARCOS_ENTREGA.NUM_NODO ,   \tCENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT,   \tCENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ,   \tCENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,   \tCENCMB_ENTREGAS.N_COMBUSTIBLE ,   \tCENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS ,   \tCENCMB_ENTREGAS_LOTES.COD_LOTE ,   \tCENCMB_ENTREGAS_LOTES.COD_ESTADO ,   \tCENCMB_ENTREGAS_LOTES.NUM_ENTREGAS ,   \tCENCMB_ENTREGAS_LOTES.CANTIDAD ,   \tCENCMB_ENTREGAS_LOTES.COD_VERSION ,   \tCENCMB_ENTREGAS.COD_UNIDAD_ENT ,   \tCENCMB_ENTREGAS.COD_TERM_EN_ENT ,   \tCENCMB_ENTREGAS_LOTES.OPTIMIST_LOCK ,   \tCENCMB_ENTREGAS.COD_ALMACEN ,   \tCENCMB_CONTRATOS_COMB.N_CONTRATOS   \t) LOTE";
    sLotQuery = replaceLanguage(sLotQuery, "LAN_i18N", strLanguageUser);
    Vector vLotArguments = (Vector) vArguments.get(1);
    // After argument 12, the indexes here are one lower than in the quality block because the
    // quality-type argument is absent.
    if (vLotArguments.size() != 20) {
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    }
    boolean bLotArrayExpected = false;
    try {
      Vector vLotValues = new Vector(24);

      // ===============================================================
      // Semantic information for the query CENCMB_GET_DEL_LIST_LOT_SEARCH_QUERY
      // ===============================================================

      // Wildcard 0 (EMPRESA)
      bLotArrayExpected = false;
      vLotValues.add((String) vLotArguments.get(0));
      // End of Wildcard 0

      // Wildcard 1 (CONST_INIC_RECIB_DATE)
      bLotArrayExpected = false;
      vLotValues.add((String) vLotArguments.get(1));
      // End of Wildcard 1
      // Wildcard 2 (CONST_FIN_RECIB_DATE)
      bLotArrayExpected = false;
      vLotValues.add((String) vLotArguments.get(2));
      // End of Wildcard 2
      // Wildcard 3 (FLAG_RECIB_DATE)
      bLotArrayExpected = false;
      vLotValues.add((String) vLotArguments.get(3));
      // End of Wildcard 3
      // Wildcard 4 (CONST_INIC_RECALCULO_DATE)
      bLotArrayExpected = false;
      // The recalculation range reuses arguments 1 to 3, exactly as in the quality block.
      vLotValues.add((String) vLotArguments.get(1));
      // End of Wildcard 4
      // Wildcard 5 (CONST_FIN_RECALCULO_DATE)
      bLotArrayExpected = false;
      vLotValues.add((String) vLotArguments.get(2));
      // End of Wildcard 5
      // Wildcard 6 (FLAG_RECALCULO_DATE)
      bLotArrayExpected = false;
      vLotValues.add((String) vLotArguments.get(3));
      // End of Wildcard 6
      // Wildcard 7 (ALL_N_WILDCARD_UNID)
      bLotArrayExpected = false;
      vLotValues.add((String) vLotArguments.get(4));
      // End of Wildcard 7
      // Wildcard 8 (N_UNIDAD_SUMIN)
      bLotArrayExpected = true;
      if (((String[]) vLotArguments.get(5)).length == 0) {
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      }
      vLotValues.add((String[]) vLotArguments.get(5));
      // End of Wildcard 8
      // Wildcard 9 (ALL_N_WILDCARD_SUMIN)
      bLotArrayExpected = false;
      vLotValues.add((String) vLotArguments.get(6));
      // End of Wildcard 9
      // Wildcard 10 (N_SUMIN)
      bLotArrayExpected = true;
      if (((String[]) vLotArguments.get(7)).length == 0) {
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      }
      vLotValues.add((String[]) vLotArguments.get(7));
      // End of Wildcard 10
      // Wildcard 11 (AL)
      bLotArrayExpected = true;
      if (((String[]) vLotArguments.get(8)).length == 0) {
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      }
      vLotValues.add((String[]) vLotArguments.get(8));
      // End of Wildcard 11
      // Wildcard 12 (ALL_V_PROPIO)
      bLotArrayExpected = false;
      vLotValues.add((String) vLotArguments.get(9));
      // End of Wildcard 12
      // Wildcard 13 (V_PROPIO)
      bLotArrayExpected = false;
      vLotValues.add((String) vLotArguments.get(10));
      // End of Wildcard 13
      // Wildcard 14 (ALL_N_WILDCARD_PETICION)
      bLotArrayExpected = false;
      vLotValues.add((String) vLotArguments.get(11));
      // End of Wildcard 14
      // Wildcard 15 (N_PETICIONES_COMB)
      bLotArrayExpected = false;
      vLotValues.add((String) vLotArguments.get(12));
      // End of Wildcard 15
      // Wildcard 16 (ESTAD_DIF)
      bLotArrayExpected = false;
      // Without a quality-type argument, index 13 fills the lot-state placeholder that uses index
      // 14 in the quality block.
      vLotValues.add((String) vLotArguments.get(13));
      // End of Wildcard 16
      // Wildcard 17 (COMBUST)
      bLotArrayExpected = true;
      if (((String[]) vLotArguments.get(14)).length == 0) {
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      }
      vLotValues.add((String[]) vLotArguments.get(14));
      // End of Wildcard 17
      // Wildcard 18 (v_subtipo)
      bLotArrayExpected = false;
      vLotValues.add((String) vLotArguments.get(15));
      // End of Wildcard 18
      // Wildcard 19 (COD_SUBTIPO)
      bLotArrayExpected = true;
      if (((String[]) vLotArguments.get(16)).length == 0) {
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      }
      vLotValues.add((String[]) vLotArguments.get(16));
      // End of Wildcard 19
      // Wildcard 20 (ALL_COD_WILDCARD_ENT_COMBUSTI)
      bLotArrayExpected = false;
      vLotValues.add((String) vLotArguments.get(17));
      // End of Wildcard 20
      // Wildcard 21 (COD_ENT_COMBUSTI)
      bLotArrayExpected = true;
      if (((String[]) vLotArguments.get(18)).length == 0) {
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      }
      vLotValues.add((String[]) vLotArguments.get(18));
      // End of Wildcard 21
      // Wildcard 22 (ALL_PUERTO)
      bLotArrayExpected = false;
      vLotValues.add((String) vLotArguments.get(19));
      // End of Wildcard 22
      // Wildcard 23 (PUERTO)
      bLotArrayExpected = false;
      // Argument 19 serves both port placeholders, so a value of 0 or less switches the port
      // filter off.
      vLotValues.add((String) vLotArguments.get(19));
      // End of Wildcard 23

//--------------------------------------------------------------------
      psLot = prepareWithArguments(sLotQuery, vLotValues, nBrowseMode);
      psLot.setMaxRows(0);
    } catch (ClassCastException ex) {
      throw new GcqsQuerySystemException( (bLotArrayExpected) ? 11 : 12,
                                         ( (bLotArrayExpected) ?
                                          "An array value" :
                                          "A primitive value") +
                                         " was expected");
    }
  }

  /**
   * Every '?' character in strQuery counts as a placeholder, including one inside a quoted
   * literal, so query text must contain no other question marks. A String[] value at a position is
   * expanded in place, so ["10","20","30"] turns "IN (?)" into "IN (?, ?, ?)". Plain strings keep
   * their single '?'.
   */
  private PreparedStatement prepareWithArguments(String strQuery, Vector vValues, int nBrowseMode)
      throws SQLException {
    StringBuffer sbQuery = new StringBuffer();
    int nWildcard = 0;
    for (int i = 0; i < strQuery.length(); i++) {
      char c = strQuery.charAt(i);
      // The bound check keeps an extra '?' from reading past vValues; it is still counted, and the
      // count check below then rejects the query.
      if (c == '?' && nWildcard < vValues.size()
          && vValues.get(nWildcard) instanceof String[]) {
        String[] aValues = (String[]) vValues.get(nWildcard);
        for (int j = 0; j < aValues.length; j++) {
          sbQuery.append((j == 0) ? "?" : ", ?");
        }
      } else {
        sbQuery.append(c);
      }
      if (c == '?') {
        nWildcard++;
      }
    }
    // The number of original placeholders must equal the number of values, or no statement is
    // prepared.
    if (nWildcard != vValues.size()) {
      throw new SQLException("Invalid number of arguments");
    }
    PreparedStatement ps = conndbcencom.prepareStatement(sbQuery.toString(),
                                                         nBrowseMode,
                                                         ResultSet.CONCUR_READ_ONLY);
    // nIndex walks the expanded positions. For values ["A", ["1","2"], "B"] it binds 1="A", 2="1",
    // 3="2", 4="B". Every value is bound as text, so comparisons such as "? = 1" rely on the
    // database converting it.
    try {
      int nIndex = 1;
      for (int i = 0; i < vValues.size(); i++) {
        Object oValue = vValues.get(i);
        if (oValue instanceof String[]) {
          String[] aValues = (String[]) oValue;
          for (int j = 0; j < aValues.length; j++) {
            ps.setString(nIndex++, aValues[j]);
          }
        } else {
          ps.setString(nIndex++, (String) oValue);
        }
      }
    } catch (SQLException ex) {
      // Closing here keeps a statement from leaking when a bind fails, because the caller never
      // receives it.
      ps.close();
      throw ex;
    }
    return ps;
  }

  /**
   * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right. For example,
   * ("A_LAN_i18N_B", "LAN_i18N", "ES") finds the match at 2, appends "A_" and "ES", moves startIdx
   * to 10, and returns "A_ES_B".
   */
  public static String replaceLanguage(String aInput, String aOldPattern,
                                       String aNewPattern) {
    // An empty pattern matches at every index without advancing startIdx, so the loop below would
    // never end; the input is returned as is.
    if (aOldPattern.equals("")) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    //startIdx and idxOld delimit various chunks of aInput; these
    //chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      //grab a part of aInput which does not include aOldPattern
      result.append(aInput.substring(startIdx, idxOld));
      //add aNewPattern to take place of aOldPattern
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
   * Does nothing for a caller-supplied connection. A pooled connection is borrowed only if none is
   * held, so repeated prepares reuse it. A pool failure is reported as false with its message in
   * strError, not as an exception.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (!this.bSetConnection) {
      try {
        if (conndbcencom == null) {
          conndbcencom = refPool.getConnection("dbcencom",
                                               "CENCMB_INIT_DEL_LIST_LOT_ALL_SEARCH");
        }
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * Only a pooled connection is given back; a supplied one is left open for its owner. The field
   * is nulled even when freeing fails, so a later openConnections borrows a fresh connection.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (!this.bSetConnection) {
      try {
        if (conndbcencom != null) {
          refPool.freeConnection("dbcencom",
                                 "CENCMB_INIT_DEL_LIST_LOT_ALL_SEARCH",
                                 conndbcencom);
        }
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcencom = null;
    }
    return bOk;
  }

  /**
   * Runs the quality query first and the lot query second. It stores each ResultSet beside its
   * query name at the index that getResultSet reads. vResultSet is replaced only after both
   * queries succeed, so a failure leaves the previous results in place. SQLExceptions become code
   * -1 and any other exception becomes code -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(2);
      Vector vResultSetQuality = new Vector(2);
      vResultSetQuality.add(0, "CENCMB_GET_DEL_LIST_LOT_ALL_QUALITY_SEARCH_QUERY");
      // The ResultSet stays bound to psQuality, so closing the statements also makes it
      // unreadable.
      vResultSetQuality.add(1, psQuality.executeQuery());
      vResultSetAux.add(0, vResultSetQuality);
      Vector vResultSetLot = new Vector(2);
      vResultSetLot.add(0, "CENCMB_GET_DEL_LIST_LOT_SEARCH_QUERY");
      vResultSetLot.add(1, psLot.executeQuery());
      vResultSetAux.add(1, vResultSetLot);

      vResultSet = vResultSetAux;
      return true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException( -1, sqlex.toString());
    } catch (Exception ex) {
      throw new GcqsQuerySystemException( -2, ex.toString());
    }
  }

}

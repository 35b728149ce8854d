/*
 * Runs one fixed Oracle query that lists fuel bills with their supply unit, delivery frame,
 * concept, deviation group and a derived state, and hands the open ResultSet back through the
 * IExecutorMethod interface. A caller first calls init with the method name, language and argument
 * vector, may pass a Connection to setConnection, and then calls one of the execute overloads.
 * These build the SQL from a 24-element argument block, prepare and run it, and store the result
 * under the query name that getResultSet and getResults return. The connection is borrowed from
 * and freed back to the pool's "dbcencom" entry unless the caller supplied one. Results can be
 * read only until closeStatements, or the next execute that takes arguments, closes the statement.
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
 * One instance keeps the argument block, the statement built from it, the connection and the
 * result vector between calls, so it serves one query at a time.
 */
public class CENCMB_BUS_BILLING_GENERAL_CONSULT_BILLS_NEW implements IExecutorMethod
{

  /**
   * Collects the messages of the last open, close or free attempt; openConnections and
   * closeConnections reset it, and callers throw it as the text of a SQLException.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Holds one block per query; prepare accepts exactly one block, which must itself be a Vector of
   * 24 elements.
   */
  private Vector vArguments = null;
  /**
   * Null until the first successful executeQuerys; after that it is a one-element Vector whose
   * element is the pair [query name, ResultSet].
   */
  private Vector vResultSet = null;
  /**
   * Set only by setConnection and never reset in this class, so once a caller supplies a
   * connection this object never borrows from or frees to the pool again.
   */
  private boolean bSetConnection = false;
  /**
   * Upper-cased in init and substituted into the SQL for the LAN_i18N token by replaceLanguage.
   */
  private String strLanguageUser = null;
  /**
   * Replaced by each prepare; closing it through closeStatements also closes the ResultSet stored
   * in vResultSet, as JDBC closes a statement's current result.
   */
  private PreparedStatement statement = null;
  private Pool refPool = Pool.getInstance();

  /**
   * Either borrowed from the pool by openConnections or supplied through setConnection;
   * bSetConnection tells the two cases apart.
   */
  private Connection conndbcencom = null;

  //@override method Initializes attributes
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    // Only the method name, language and arguments are kept; the user and profile ids are not
    // stored.
    strMethodName = strMethod;
    // strLanguage must not be null, because it is upper-cased here.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  //@override method Sets current connection
  public void setConnection(Connection conn)
  {
    // A null connection is ignored, which leaves any pooled connection in place.
    if(conn != null)
    {
      // Free previous connection
      closeConnections();
      // closeConnections ran while bSetConnection was still false, so a previously borrowed pool
      // connection has already been freed; if an earlier connection was supplied by a caller, it
      // is simply overwritten here.
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  //@override method Returns vector with maximum number of records - always set to zero
  public Vector getMaxNumberOfRecords()
  {
    // A single entry of 0, matching the setMaxRows(0) call in prepare, which in JDBC means no row
    // limit.
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  //@override method 	Returns the ResultSet of the query which name matches strQueryName
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Only this exact name is recognised; execute must have run first, because vResultSet is null
    // until then. The ResultSet sits at position 1 of the first pair.
    if (strQueryName.equals("CENCMB_GET_BILLING_GENERAL_CONSULT_BILL_QUERY_NEW"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13, strQueryName);
  }

  //@override method Same as execute(int nBrowseMode)
  public boolean execute() throws GcqsQuerySystemException
  {
    // Delegates with browse mode 1003 and reuses the method name and arguments given to init.
    return execute(1003);
  }

  //@override method Creates a PreparedStatement and executes it with the given browse mode
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // prepare must finish before executeQuerys, because executeQuerys runs whatever is in
      // statement.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      // Rethrown unchanged, so argument errors keep their own codes instead of becoming -1.
      throw ex;
    }
    catch(SQLException ex)
    {
      // Connection and preparation failures from prepare reach the caller as code -1 with the
      // SQLException text.
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  //@override method Same as execute(strMethod, vArgumentsParam, 1003)
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, 1003);
  }

  //@override method Closes the previous statement, creates a new PreparedStatement and executes it with the given browse mode
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closes the earlier statement, and with it its ResultSet, and frees a pooled connection;
      // prepare then borrows a new one. A failure here is reported as code -1 before the new
      // arguments are even stored.
      closeStatements();
      // Replaces what init stored, so later calls to execute() without arguments rerun this method
      // name and argument vector.
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  //@override method Returns the vector holding the query name and its ResultSet
  public Vector getResults()
  {
    // Returns the same Vector that getResultSet reads: one pair of the query name and its
    // ResultSet, or null before any execute.
    return vResultSet;
  }

  //@override method Closes the statement and frees the connection
  public void closeStatements() throws SQLException
  {
    // Starts a fresh error text; statement close errors are appended in the same "Msg=..., Error
    // code=..., State=..." form used elsewhere.
    strError = new String();
    boolean bError = false;

    // Close statement
    try
    {
      if(statement != null)
        statement.close();
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Cleared even when close failed, so a second call does not try to close the same statement
    // again.
    statement = null;

    // The connection is released even if closing the statement failed; either failure is reported
    // as one SQLException.
    if((bError)||(!closeConnections()))
      throw new SQLException(strError);
  }

  // Internal method, it does the actual statement preparing
  // throw1: "SQLException - thrown if there's any problem with the database connection" throw2: "GcqsQuerySystemException - thrown if there's any problem with the arguments"
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Check if arguments and queries don't match
    if(vArguments.size() != 1)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    // Borrows from the pool only when no connection was supplied and none is held; on failure
    // strError carries the pool's message.
    if(!openConnections())
      throw new SQLException(strError);                                

    // Two SELECTs joined by UNION with matching column lists: the first covers bills linked to a
    // frame concept, the second bills with a null N_CONCEPTOS_MARCO, whose supply-unit and frame
    // columns are NULL. COD_ESTADO is replaced only when the MEJ_V2012_RQ31_ESTADO_PREVISADO
    // parameter is 'S' and the bill has between 1 and UVF-1 visa rows; if UVF is 3, counts of 1 or
    // 2 qualify and 0 or 3 keep the stored state. COD_CONTRATO and COD_FACTUR_REAL use the frame's
    // 'CC' concept and fall back to the supply unit's contract when that gives NULL, because
    // Oracle's DECODE matches NULL with NULL.
    String sQuery = "SELECT " +
                    "\tFAC.FEC_CONTABLE_SIE, FAC.SEC_HECHO_SIE,FAC.N_FACTURAS AS N_ID, FAC.N_UNIDAD_SUMIN, " +
                    "\tCONCAT (CONCAT (COD_UD_SUMIN, ' '), NOM_UD_SUMIN) AS COD_UD_SUMIN, " +
                    "\tCONCAT (CONCAT (MAR.COD_MARCO, ' '), NOM_MARCO) AS COD_MARCO, " +
                    "\tCONCEPT.N_SUMIN, CONCEPT.N_CONCEPTOS_MARCO, CONCEPT.COD_TIPO_CONCEPTO, " +
                    "\tCONCEPT.NOM_CONCEPTO, FAC.COD_FACTURA AS CODIGO, FAC.COD_VERSION, FAC.N_FACT_VERSION, " +
                    "\tDECODE ((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'MEJ_V2012_RQ31_ESTADO_PREVISADO'), 'S', " +
                    "\tCASE " +
                    "\tWHEN ((SELECT COUNT(*) FROM CENCMB_FACT_VISADOS FV WHERE FV.N_FACT_VERSION = FAC.N_FACT_VERSION) " +
                    "\tBETWEEN 1 AND (SELECT COD_VALOR_PARAM-1 FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'UVF') AND " +
                    "\tFAC.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_state_bill_register') " +
                    "\t) " +
                    "\tTHEN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_pre_endorse') " +
                    "\tELSE FAC.COD_ESTADO END, " +
                    "\tFAC.COD_ESTADO " +
                    "\t) AS COD_ESTADO, " +
                    "\tFAC.FEC_FACTURA, FAC.FEC_ALTA, FAC.MES_CONTAB, FAC.IMP_FACT_SIST AS TOTAL, " +
                    "\tFAC.IMP_FACT AS IMPORTE_MON_FACT, FAC.IMP_FACT2 AS IMPORTE, " +
                    "\tFAC.N_MONEDA_FACT AS MONEDA, US.COD_ESTADO AS COD_ESTADO_US, " +
                    "\tUS.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE, " +
                    "\t/*CONT.COD_CONTRATO, */ " +
                    "\tDECODE( " +
                    "\t(SELECT CONT.COD_CONTRATO FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONTRATOS_COMB CCOMB, CENCMB_CONTRATOS CONT " +
                    "\t WHERE CM.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA " +
                    "\t\t AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB " +
                    "\t\t AND CONT.N_CONTRATOS = CCOMB.N_CONTRATOS " +
                    "\t AND CM.COD_TIPO_CONCEPTO = 'CC'), " +
                    "\tNULL, " +
                    "\t(SELECT CONT.COD_CONTRATO FROM CENCMB_CONTRATOS_COMB CCOMB, CENCMB_CONTRATOS CONT " +
                    "\t\tWHERE CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB AND CCOMB.N_CONTRATOS = CONT.N_CONTRATOS), " +
                    "\t(SELECT CONT.COD_CONTRATO FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONTRATOS_COMB CCOMB, CENCMB_CONTRATOS CONT " +
                    "\t WHERE CM.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA " +
                    "\t\t AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB " +
                    "\t\t AND CONT.N_CONTRATOS = CCOMB.N_CONTRATOS " +
                    "\t AND CM.COD_TIPO_CONCEPTO = 'CC') " +
                    "\t) AS COD_CONTRATO, " +
                    "\tDESV.COD_DESVIO, FAC.PREV_PAGO, FAC.OPTIMIST_LOCK, " +
                    "\tDECODE (MAR.COD_TIPO_MARCO, 'EC', DECODE (MAR.NUM_NIVEL, 2, 0, 1), 1) AS TRANSITOS, " +
                    "\tDESV.IMP_DESVIO, DESV.PORC_DESVIO, " +
                    "\t/* " +
                    "\tDECODE (CONT_COMB.COD_FACTUR_REAL, 'FA', (SELECT SUM (IMP_PREFACT2) " +
                    "\tFROM CENCMB_PREFACTURAS WHERE N_GRUPO_DESVIOS = DESV.N_GRUPO_DESVIOS), " +
                    "\t'CP', (SELECT SUM (IMP_COMPR2) FROM CENCMB_COMPR_PAGO " +
                    "\tWHERE N_GRUPO_DESVIOS = DESV.N_GRUPO_DESVIOS), " +
                    "\tNULL " +
                    "\t) AS IMPORTE_PREF, " +
                    "\t*/ " +
                    "\tNULL AS IMPORTE_PREF, " +
                    "\tFAC.COD_EMPRESA_SIE, " +
                    "\tFAC.COD_EMPRESA, " +
                    "\tFAC.CODIGO_IVA, " +
                    "\tFAC.COD_CONDICION_PAGO, " +
                    "\tFAC.COD_TIPO_CAMBIO, " +
                    "\tFAC.DOC_SUM, " +
                    "\tFAC.FEC_TIP_CAMBIO, " +
                    "\tFAC.OBSERVACIONES, " +
                    "\tFAC.PEDIDO, " +
                    "\tFAC.TIP_DOC, " +
                    "\tFAC.IMP_IVA, " +
                    "\tFAC.ENVIO_CONFORMIDAD, " +
                    "\tFAC.N_FACT_HIJA_VERSION, " +
                    "\tFAC.ANULADA_SIE, " +
                    "\tFAC.TIPO_DENEGACION, " +
                    "\tDECODE (CONCEPT.COD_TIPO_CONCEPTO, ? , " +
                    "\t(SELECT CLI.DESCRIPCION FROM CENBDT_V_CLI CLI WHERE CONCEPT.NOM_CONCEPTO = CLI.CODIGO AND NVL(CLI.COD_IDIOMA, ? )=? ), " +
                    "\t? , DECODE ((SELECT CONT_SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS CONT_SERV WHERE CONCEPT.COD_TIPO_CONCEPTO = ? " +
                    "\tAND CONCEPT.N_CONT_SERVICIOS = CONT_SERV.N_CONT_SERVICIOS), " +
                    "\t? , (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = CONCEPT.NOM_CONCEPTO " +
                    "\tAND NVL(CSE.COD_IDIOMA, ? )=? ), " +
                    "\t? ,(SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS WHERE TCS.CODIGO = CONCEPT.NOM_CONCEPTO " +
                    "\tAND NVL(TCS.COD_IDIOMA, ? )=? )), " +
                    "\tCONCEPT.NOM_CONCEPTO) AS DESC_CONCEPTO, " +
                    "\tDESV.N_GRUPO_DESVIOS, " +
                    "\t/*CONT_COMB.COD_FACTUR_REAL */ " +
                    "\tDECODE( " +
                    "\t(SELECT CCOMB.COD_FACTUR_REAL FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONTRATOS_COMB CCOMB " +
                    "\t WHERE CM.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA " +
                    "\t\t AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB " +
                    "\t AND CM.COD_TIPO_CONCEPTO = 'CC'), " +
                    "\tNULL, " +
                    "\t(SELECT CCOMB.COD_FACTUR_REAL FROM CENCMB_CONTRATOS_COMB CCOMB WHERE CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB), " +
                    "\t(SELECT CCOMB.COD_FACTUR_REAL FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONTRATOS_COMB CCOMB " +
                    "\t WHERE CM.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA " +
                    "\t\t AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB " +
                    "\t AND CM.COD_TIPO_CONCEPTO = 'CC') " +
                    "\t) AS COD_FACTUR_REAL, " +
                    "\tFAC.PRE_DELIVERY, " +
                    "\tFAC.MES_CONTAB_SAP " +
                    "FROM " +
                    "\tCENCMB_FACTURAS FAC, " +
                    "\tCENCMB_UNIDAD_SUMIN US, " +
                    "\tCENCMB_MARCOS_ENTREGA MAR, " +
                    "\tCENCMB_CONCEPTOS_MARCO CONCEPT, " +
                    "\tCENCMB_GRUPO_DESVIOS DESV " +
                    "WHERE " +
                    "\tFAC.N_GRUPO_DESVIOS = DESV.N_GRUPO_DESVIOS(+) " +
                    "\tAND FAC.N_CONCEPTOS_MARCO = CONCEPT.N_CONCEPTOS_MARCO " +
                    "\tAND CONCEPT.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA " +
                    "\tAND MAR.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN " +
                    "\tAND (? IS NULL OR FAC.COD_FACTURA LIKE ? ) " +
                    "\tAND ( (? IS NULL AND ? IS NULL) " +
                    "\tOR DECODE (FAC.COD_ESTADO, 'CON', DECODE (? , '0', FAC.MES_CONTAB, FAC.FEC_FACTURA), FAC.FEC_FACTURA) " +
                    "\tBETWEEN TO_DATE (? , 'YYYY-MM-DD') AND TO_DATE (? , 'YYYY-MM-DD') " +
                    "\t) " +
                    "\tAND FAC.COD_ESTADO IN (? ) " +
                    "\tAND FAC.FEC_REGUL IS NULL " +
                    "\tAND ( '0' IN (? ) OR CONCEPT.N_SUMIN IN (? ) ) " +
                    "\tAND US.COD_ESTADO IN (? ) " +
                    "\tAND ( '0' IN (? ) OR US.COD_TIPO_COMBUSTIBLE IN (? ) ) " +
                    "\tAND ( ? = '1' OR US.COD_SUBTIPO_COMBUSTIBLE IN (? )) " +
                    "\tAND ( '0' IN (? ) OR US.N_COMBUSTIBLE IN (? ) ) " +
                    "\tAND (? IS NULL OR MAR.COD_TIPO_MARCO = ? ) " +
                    "\tAND (('0' IN (? ) OR MAR.COD_ALMACEN_ENTREGAS IN (? ) ) " +
                    "\t\tOR (MAR.COD_ALMACEN_ENTREGAS IS NULL AND ? = '1')) " +
                    "\tAND ( '0' IN (? ) OR US.N_UNIDAD_SUMIN IN (? )) " +
                    "\tAND ('0' IN (? ) OR MAR.N_MARCOS_ENTREGA IN (? )) " +
                    "\tAND (('0' = ? ) OR FAC.N_GRUPO_DESVIOS IS NOT NULL) " +
                    "\tAND US.COD_EMPRESA = ? " +
                    "\tAND (NVL(FAC.PRE_DELIVERY, 0) = ? OR 0 = ? ) " +
                    "UNION " +
                    "SELECT " +
                    "\tFAC.FEC_CONTABLE_SIE, FAC.SEC_HECHO_SIE,FAC.N_FACTURAS AS N_ID, TO_NUMBER(NULL) AS N_UNIDAD_SUMIN, TO_CHAR(NULL) AS COD_UD_SUMIN, " +
                    "\tTO_CHAR(NULL) COD_MARCO, FAC.N_SUMIN, TO_NUMBER(NULL) AS N_CONCEPTOS_MARCO, " +
                    "\tTO_CHAR(NULL) COD_TIPO_CONCEPTO, TO_CHAR(NULL) NOM_CONCEPTO, FAC.COD_FACTURA AS CODIGO, FAC.COD_VERSION, FAC.N_FACT_VERSION, " +
                    "\tDECODE ((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'MEJ_V2012_RQ31_ESTADO_PREVISADO'), 'S', " +
                    "\tCASE " +
                    "\tWHEN ((SELECT COUNT(*) FROM CENCMB_FACT_VISADOS FV WHERE FV.N_FACT_VERSION = FAC.N_FACT_VERSION) " +
                    "\tBETWEEN 1 AND (SELECT COD_VALOR_PARAM-1 FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'UVF') AND " +
                    "\tFAC.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_state_bill_register') " +
                    "\t) " +
                    "\tTHEN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_pre_endorse') " +
                    "\tELSE FAC.COD_ESTADO END, " +
                    "\tFAC.COD_ESTADO " +
                    "\t) AS COD_ESTADO, " +
                    "\tFAC.FEC_FACTURA, FAC.FEC_ALTA, FAC.MES_CONTAB, FAC.IMP_FACT_SIST AS TOTAL, " +
                    "\tFAC.IMP_FACT AS IMPORTE_MON_FACT, FAC.IMP_FACT2 AS IMPORTE, " +
                    "\tFAC.N_MONEDA_FACT AS MONEDA, TO_CHAR(NULL) AS COD_ESTADO_US, " +
                    "\tTO_NUMBER(NULL) AS COD_SUBTIPO_COMBUSTIBLE, TO_NUMBER(NULL) AS N_COMBUSTIBLE, " +
                    "\tTO_CHAR(NULL) AS COD_CONTRATO, NULL AS COD_DESVIO, FAC.PREV_PAGO, " +
                    "\tFAC.OPTIMIST_LOCK, TO_NUMBER(NULL) AS TRANSITOS, TO_NUMBER(NULL) AS IMP_DESVIO, " +
                    "\tTO_NUMBER(NULL) AS PORC_DESVIO, TO_NUMBER(NULL) AS IMPORTE_PREF, FAC.COD_EMPRESA_SIE, " +
                    "\tFAC.COD_EMPRESA, " +
                    "\tFAC.CODIGO_IVA, " +
                    "\tFAC.COD_CONDICION_PAGO, " +
                    "\tFAC.COD_TIPO_CAMBIO, " +
                    "\tFAC.DOC_SUM, " +
                    "\tFAC.FEC_TIP_CAMBIO, " +
                    "\tFAC.OBSERVACIONES, " +
                    "\tFAC.PEDIDO, " +
                    "\tFAC.TIP_DOC, " +
                    "\tFAC.IMP_IVA, " +
                    "\tFAC.ENVIO_CONFORMIDAD, " +
                    "\tFAC.N_FACT_HIJA_VERSION, " +
                    "\tFAC.ANULADA_SIE, " +
                    "\tFAC.TIPO_DENEGACION , " +
                    "\tTO_CHAR(NULL) AS DESC_CONCEPTO, " +
                    "\tNULL AS N_GRUPO_DESVIOS, " +
                    "\tNULL AS COD_FACTUR_REAL, " +
                    "\tFAC.PRE_DELIVERY, " +
                    "\tFAC.MES_CONTAB_SAP " +
                    "FROM " +
                    "\tCENCMB_FACTURAS FAC " +
                    "WHERE " +
                    "\tFAC.N_CONCEPTOS_MARCO IS NULL " +
                    "\tAND (? IS NULL OR FAC.COD_FACTURA LIKE ? ) " +
                    "\tAND ( (? IS NULL AND ? IS NULL) " +
                    "\tOR DECODE (FAC.COD_ESTADO, 'CON', DECODE (? , '0', FAC.MES_CONTAB, FAC.FEC_FACTURA), FAC.FEC_FACTURA) " +
                    "\tBETWEEN TO_DATE (? , 'YYYY-MM-DD') " +
                    "\tAND TO_DATE (? , 'YYYY-MM-DD') " +
                    "\t) " +
                    "\tAND FAC.COD_ESTADO IN (? ) " +
                    "\tAND FAC.FEC_REGUL IS NULL " +
                    "\tAND ( '0' IN (? ) OR FAC.N_SUMIN IN (? ) ) " +
                    "\tAND ('0' IN (? )) " +
                    "\tAND ? = '1' " +
                    "\tAND ('0' IN (? )) " +
                    "\tAND ? IS NULL " +
                    "\t/*AND ('0' IN (? ))*/ " +
                    "\tAND ? = '1' " +
                    "\tAND ('0' IN (? )) " +
                    "\tAND ('0' IN (? )) " +
                    "\tAND ('0' = ? ) " +
                    "\tAND (NVL(FAC.PRE_DELIVERY, 0) = ? OR 0 = ? )";

    // Any LAN_i18N token in the text is replaced before templating, so the ? placeholders counted
    // below are not affected.
    sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

    // The block mixes types: elements 5, 6, 12, 13, 14, 16, 18, 20 and 21 must be String arrays,
    // and the other 15 elements plain Strings.
    Vector vQueryArgument = (Vector)vArguments.get(0);
    if(vQueryArgument.size() != 24)
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    // Set before each cast so the ClassCastException handler can say whether an array or a single
    // value was expected at the failing slot.
    boolean bArrayExpected = false;
    try
    {
      // Indices 0 to 61 follow the 62 ? marks of the query text from left to right; several
      // placeholders reuse one element, so moving a ? in the SQL shifts every index after it.
      PatternTemplateSQL template = new PatternTemplateSQL(sQuery);
      // Set parameters

      bArrayExpected = false;
      // Indices 0 to 10 feed the DESC_CONCEPTO DECODE: element 0, 1, 2 and 3 hold the concept-type
      // values it compares against, and element 4 fills every COD_IDIOMA comparison, both inside
      // NVL and on the right-hand side.
      template.setArgument(0, (String)vQueryArgument.get(0), 0);
      bArrayExpected = false;
      template.setArgument(1, (String)vQueryArgument.get(4), 0);
      bArrayExpected = false;
      template.setArgument(2, (String)vQueryArgument.get(4), 0);

      bArrayExpected = false;
      template.setArgument(3, (String)vQueryArgument.get(1), 0);
      bArrayExpected = false;
      template.setArgument(4, (String)vQueryArgument.get(1), 0);

      bArrayExpected = false;
      template.setArgument(5, (String)vQueryArgument.get(2), 0);
      bArrayExpected = false;
      template.setArgument(6, (String)vQueryArgument.get(4), 0);

      bArrayExpected = false;
      template.setArgument(7, (String)vQueryArgument.get(4), 0);
      bArrayExpected = false;
      template.setArgument(8, (String)vQueryArgument.get(3), 0);
      bArrayExpected = false;
      template.setArgument(9, (String)vQueryArgument.get(4), 0);
      bArrayExpected = false;
      template.setArgument(10, (String)vQueryArgument.get(4), 0);

      bArrayExpected = false;
      // Element 8 fills both sides of "? IS NULL OR COD_FACTURA LIKE ?", so a null element 8 turns
      // off the code filter.
      template.setArgument(11, (String)vQueryArgument.get(8), 0);
      bArrayExpected = false;
      template.setArgument(12, (String)vQueryArgument.get(8), 0);
      bArrayExpected = false;
      // Elements 10 and 11 are the YYYY-MM-DD range bounds; when both are null the date test is
      // skipped. Element 9 equal to '0' makes bills in state 'CON' compare MES_CONTAB instead of
      // FEC_FACTURA.
      template.setArgument(13, (String)vQueryArgument.get(10), 0);
      bArrayExpected = false;
      template.setArgument(14, (String)vQueryArgument.get(11), 0);
      bArrayExpected = false;
      template.setArgument(15, (String)vQueryArgument.get(9), 0);
      bArrayExpected = false;
      template.setArgument(16, (String)vQueryArgument.get(10), 0);
      bArrayExpected = false;
      template.setArgument(17, (String)vQueryArgument.get(11), 0);

      // Each array fills an IN (?) list; an empty one is refused with code 19. Many filters read
      // "'0' IN (?) OR column IN (?)", so an array such as {"0"} turns the filter off and
      // {"5","7"} keeps only those values.
      bArrayExpected = true;
      if( ((String[])vQueryArgument.get(12)).length == 0)
        // Error, array empty, null array not allowed
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      else
        template.setArgumentArray(18, (String[])vQueryArgument.get(12), 0);
      bArrayExpected = true;
      if( ((String[])vQueryArgument.get(13)).length == 0)
        // Error, array empty, null array not allowed
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      else
        template.setArgumentArray(19, (String[])vQueryArgument.get(13), 0);
      bArrayExpected = true;
      if( ((String[])vQueryArgument.get(13)).length == 0)
        // Error, array empty, null array not allowed
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      else
        template.setArgumentArray(20, (String[])vQueryArgument.get(13), 0);
      // Element 5 has no '0' escape: US.COD_ESTADO must always be one of its values in the first
      // branch.
      bArrayExpected = true;
      if( ((String[])vQueryArgument.get(5)).length == 0)
        // Error, array empty, null array not allowed
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      else
        template.setArgumentArray(21, (String[])vQueryArgument.get(5), 0);
      bArrayExpected = true;
      if( ((String[])vQueryArgument.get(14)).length == 0)
        // Error, array empty, null array not allowed
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      else
        template.setArgumentArray(22, (String[])vQueryArgument.get(14), 0);
      bArrayExpected = true;
      if( ((String[])vQueryArgument.get(14)).length == 0)
        // Error, array empty, null array not allowed
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      else
        template.setArgumentArray(23, (String[])vQueryArgument.get(14), 0);
      // Element 15 equal to '1' turns off the subtype filter filled from element 6 at index 25.
      bArrayExpected = false;
      template.setArgument(24, (String)vQueryArgument.get(15), 0);

      bArrayExpected = true;
      if( ((String[])vQueryArgument.get(6)).length == 0)
        // Error, array empty, null array not allowed
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      else
        template.setArgumentArray(25, (String[])vQueryArgument.get(6), 0);
      bArrayExpected = true;
      if( ((String[])vQueryArgument.get(16)).length == 0)
        // Error, array empty, null array not allowed
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      else
        template.setArgumentArray(26, (String[])vQueryArgument.get(16), 0);
      bArrayExpected = true;
      if( ((String[])vQueryArgument.get(16)).length == 0)
        // Error, array empty, null array not allowed
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      else
        template.setArgumentArray(27, (String[])vQueryArgument.get(16), 0);
      // A null element 17 turns off the frame-type filter; otherwise MAR.COD_TIPO_MARCO must equal
      // it.
      bArrayExpected = false;
      template.setArgument(28, (String)vQueryArgument.get(17), 0);
      bArrayExpected = false;
      template.setArgument(29, (String)vQueryArgument.get(17), 0);
      bArrayExpected = true;
      if( ((String[])vQueryArgument.get(18)).length == 0)
        // Error, array empty, null array not allowed
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      else
        template.setArgumentArray(30, (String[])vQueryArgument.get(18), 0);
      bArrayExpected = true;
      if( ((String[])vQueryArgument.get(18)).length == 0)
        // Error, array empty, null array not allowed
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      else
        template.setArgumentArray(31, (String[])vQueryArgument.get(18), 0);
      // Element 19 equal to '1' also keeps frames whose COD_ALMACEN_ENTREGAS is null, even when
      // element 18 restricts the warehouses.
      bArrayExpected = false;
      template.setArgument(32, (String)vQueryArgument.get(19), 1);

      bArrayExpected = true;
      if( ((String[])vQueryArgument.get(20)).length == 0)
        // Error, array empty, null array not allowed
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      else
        template.setArgumentArray(33, (String[])vQueryArgument.get(20), 0);
      bArrayExpected = true;
      if( ((String[])vQueryArgument.get(20)).length == 0)
        // Error, array empty, null array not allowed
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      else
        template.setArgumentArray(34, (String[])vQueryArgument.get(20), 0);

      bArrayExpected = true;
      if( ((String[])vQueryArgument.get(21)).length == 0)
        // Error, array empty, null array not allowed
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      else
        template.setArgumentArray(35, (String[])vQueryArgument.get(21), 0);
      bArrayExpected = true;
      if( ((String[])vQueryArgument.get(21)).length == 0)
        // Error, array empty, null array not allowed
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      else
        template.setArgumentArray(36, (String[])vQueryArgument.get(21), 0);
      bArrayExpected = false;
      // Element 22 equal to '0' keeps every bill; any other value keeps only bills that have a
      // deviation group.
      template.setArgument(37, (String)vQueryArgument.get(22), 0);

      bArrayExpected = false;
      // Element 7 is the company that US.COD_EMPRESA must equal; only the first branch filters on
      // it.
      template.setArgument(38, (String)vQueryArgument.get(7), 1);
      bArrayExpected = false;
      // Element 23 fills both sides of "NVL(PRE_DELIVERY, 0) = ? OR 0 = ?": a value of 0 keeps all
      // bills, while 1 keeps only bills whose PRE_DELIVERY is 1, with null counted as 0.
      template.setArgument(39, (String)vQueryArgument.get(23), 1);
      bArrayExpected = false;
      template.setArgument(40, (String)vQueryArgument.get(23), 1);
      bArrayExpected = false;
      // From index 41 the second branch starts; it reuses the same elements, but its fixed
      // conditions ('0' IN (?), ? = '1', ? IS NULL) return rows only when elements 14, 15, 16, 17,
      // 19, 20, 21 and 22 turn their filters off.
      template.setArgument(41, (String)vQueryArgument.get(8), 0);
      bArrayExpected = false;
      template.setArgument(42, (String)vQueryArgument.get(8), 0);
      bArrayExpected = false;
      template.setArgument(43, (String)vQueryArgument.get(10), 0);
      bArrayExpected = false;
      template.setArgument(44, (String)vQueryArgument.get(11), 0);
      bArrayExpected = false;
      template.setArgument(45, (String)vQueryArgument.get(9), 0);
      bArrayExpected = false;
      template.setArgument(46, (String)vQueryArgument.get(10), 0);
      bArrayExpected = false;
      template.setArgument(47, (String)vQueryArgument.get(11), 0);
      bArrayExpected = true;
      if( ((String[])vQueryArgument.get(12)).length == 0)
        // Error, array empty, null array not allowed
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      else
        template.setArgumentArray(48, (String[])vQueryArgument.get(12), 0);
      bArrayExpected = true;
      if( ((String[])vQueryArgument.get(13)).length == 0)
        // Error, array empty, null array not allowed
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      else
        template.setArgumentArray(49, (String[])vQueryArgument.get(13), 0);
      bArrayExpected = true;
      if( ((String[])vQueryArgument.get(13)).length == 0)
        // Error, array empty, null array not allowed
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      else
        template.setArgumentArray(50, (String[])vQueryArgument.get(13), 0);
      bArrayExpected = true;
      if( ((String[])vQueryArgument.get(14)).length == 0)
        // Error, array empty, null array not allowed
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      else
        template.setArgumentArray(51, (String[])vQueryArgument.get(14), 0);
      bArrayExpected = false;
      template.setArgument(52, (String)vQueryArgument.get(15), 0);
      bArrayExpected = true;
      if( ((String[])vQueryArgument.get(16)).length == 0)
        // Error, array empty, null array not allowed
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      else
        template.setArgumentArray(53, (String[])vQueryArgument.get(16), 0);
      bArrayExpected = false;
      template.setArgument(54, (String)vQueryArgument.get(17), 0);
      // Counting every ? in order, index 55 falls on the one inside the commented-out "AND ('0' IN
      // (?))" condition; element 18 fills it so that indices 56 to 61 line up with the conditions
      // that follow.
      bArrayExpected = true;
      if( ((String[])vQueryArgument.get(18)).length == 0)
        // Error, array empty, null array not allowed
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      else
        template.setArgumentArray(55, (String[])vQueryArgument.get(18), 0);
      bArrayExpected = false;
      template.setArgument(56, (String)vQueryArgument.get(19), 1);
      bArrayExpected = true;
      if( ((String[])vQueryArgument.get(20)).length == 0)
        // Error, array empty, null array not allowed
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      else
        template.setArgumentArray(57, (String[])vQueryArgument.get(20), 0);
      bArrayExpected = true;
      if( ((String[])vQueryArgument.get(21)).length == 0)
        // Error, array empty, null array not allowed
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      else
        template.setArgumentArray(58, (String[])vQueryArgument.get(21), 0);
      bArrayExpected = false;
      template.setArgument(59, (String)vQueryArgument.get(22), 0);
      bArrayExpected = false;
      template.setArgument(60, (String)vQueryArgument.get(23), 1);
      bArrayExpected = false;
      template.setArgument(61, (String)vQueryArgument.get(23), 1);
      // The statement receives the template's complete text, and no parameters are set on it
      // afterwards, so every ? has to be filled above.
      statement = conndbcencom.prepareStatement(template.getCompleteForm());
      // 0 means no row limit in JDBC, as getMaxNumberOfRecords also reports.
      statement.setMaxRows(0);
    }
    catch (ClassCastException ex)
    {
      // Example: a String where element 12 should be an array fails the cast while bArrayExpected
      // is true, giving code 11 and "An array value was expected".
      throw new GcqsQuerySystemException((bArrayExpected ? 11 : 12), (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    }
    catch(NotEnoughArgumentsException neaex)
    {
      // Reported as a SQLException, which execute then turns into code -1.
      throw new SQLException(neaex.toString());
    }
  }

  // Returns modified input, replacing pattern by newPattern
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {  
    // An empty pattern returns the input unchanged; indexOf("") would match at startIdx on every
    // pass without advancing, and the loop would never end.
    if ( aOldPattern.equals("") ){
      return aInput;
    }
    // Example: replaceLanguage("a_X_b_X", "X", "ES") appends "a_" and "ES", then "_b_" and "ES",
    // then the empty tail, giving "a_ES_b_ES".
    final StringBuffer result = new StringBuffer();
    //startIdx and idxOld delimit various chunks of aInput; these 
    //chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    // The search restarts just past the last match, so inserted text is never searched again, and
    // a replacement that contains the pattern cannot loop.
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      //grab a part of aInput which does not include aOldPattern
      result.append( aInput.substring(startIdx, idxOld) );
      //add aNewPattern to take place of aOldPattern
      result.append( aNewPattern );
      //reset the startIdx to just after the current match, to see 
      //if there are any further matches
      startIdx = idxOld + aOldPattern.length();
    }
    //the final chunk will go to the end of aInput
    result.append( aInput.substring(startIdx) );
    // If the pattern never occurs, the result equals the input.
    return result.toString();
  }
  
  // Gets a connection from the pool unless one was set
  // throw1: "returns false if there's any problem with the database connection"
  private boolean openConnections()
  {
    boolean bOk = true;
    // Resetting here means a failure reported by prepare carries only this attempt's message.
    strError = new String();

    if(!bSetConnection)
    {
      try
      {
        // A connection still held from an earlier execute is reused rather than borrowed twice.
        if(conndbcencom == null)
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_BILLING_GENERAL_CONSULT_BILLS_NEW");
      }
      catch(Exception excp)
      {
        // Any pool exception is turned into a false result instead of being thrown; prepare turns
        // it into a SQLException.
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  // Returns the connection to the pool unless one was set
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    // A caller-supplied connection is left open and kept; only pooled connections go back to the
    // pool.
    if(!bSetConnection)
    {
      try
      {
        if(conndbcencom != null)
          refPool.freeConnection("dbcencom", "CENCMB_BUS_BILLING_GENERAL_CONSULT_BILLS_NEW", conndbcencom);
      }
      catch(Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even if freeing failed, so the next openConnections borrows a fresh connection.
      conndbcencom = null;
    }

    return bOk;
  }

  // Executes the prepared statement and stores its ResultSet under the query name
  // throw1: "GcqsQuerySystemException - Thrown if an exception occurs" 
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      // A new result vector is built on each run, so the Vector from an earlier getResults call is
      // not changed.
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery = new Vector(2);
      // This name must match the one checked in getResultSet.
      vResultSetQuery.add(0, "CENCMB_GET_BILLING_GENERAL_CONSULT_BILL_QUERY_NEW");
      vResultSetQuery.add(1, statement.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      // Assigned only after executeQuery succeeds; on failure the previous results stay in
      // vResultSet.
      vResultSet = vResultSetAux;

      return true;
    }
    catch(SQLException sqlex)
    {
      // Database errors while running the query become code -1, the same code execute uses for
      // preparation errors.
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch(Exception ex)
    {
      // Any other failure, such as a RuntimeException raised inside executeQuery, becomes code -2.
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }

}

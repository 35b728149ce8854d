/*
 * Reads the data for one multi-concept bill and its related lists by running seven read-only SQL
 * queries over a single JDBC connection. init stores the language and the argument blocks, one
 * block per query. Each execute call closes the previous statements and then calls prepare, which
 * gets a connection and prepares all seven statements. executeQuerys then binds the parameters,
 * runs the queries in a fixed order and stores the (name, result set) pairs that getResultSet and
 * getResults hand out. The connection comes from the pool unless setConnection supplied one; a
 * pooled one is returned by closeStatements. strError carries error text between the close and
 * open helpers and the callers that throw.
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
 * Every execute call replaces the statements, and for a pooled connection the connection too, that
 * the previous call left in these fields.
 */
public class CENCMB_PREASOC_BILL_MULTICONCEPT implements IExecutorMethod
{
  /**
   * This variable stores the error number and string of the exception
   * that could be raised
   */
  private String strError = null;
  /**
   * This variable stores the name of the asigned method.
   */
  private String strMethodName = null;
  /**
   * This Vector stores the argument blocks, one for every query
   * to be executed.
   */
  private Vector vArguments = null;
  /**
   * This Vector stores the association between queries and its resultset
   */
  private Vector vResultSet = null;
  /**
   * This variable holds the indicator of connection
   */
  private boolean bSetConnection = false;
  /**
   * This variable stores the user language (used in replaceLanguage method).
   */
  private String strLanguageUser = null;
  /**
   * This variable holds the queries objects.
   */
  private PreparedStatement ps0 = null;
  /**
   * ps0 to ps6 line up with the argument block, the query name and the result position of the same
   * index. ps5 is the only one whose parameters are bound in prepare rather than in executeQuerys.
   */
  private PreparedStatement ps1 = null;
  private PreparedStatement ps2 = null;
  private PreparedStatement ps3 = null;
  private PreparedStatement ps4 = null;
  private PreparedStatement ps5 = null;
  private PreparedStatement ps6 = null;
  /**
   * This variable stores the pool instance
   */
  private Pool refPool = Pool.getInstance();
  /**
   * This variable holds the connection for data source
   */
  private java.sql.Connection conndbcencom = null;

  public CENCMB_PREASOC_BILL_MULTICONCEPT()
  {
  }
  /**
   * Stores the method name, the user language and the argument blocks
   * used by the queries.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId,
                   String strUserName, long lProfileId, String strLanguage,
                   String strCountry)
  {
    strMethodName = strMethod;
    // strLanguage must not be null. The upper-cased value is what replaceLanguage writes wherever
    // the token "LAN_i18N" appears in a query text.
    strLanguageUser = strLanguage.toUpperCase();
    // The caller's vector is kept as it is, and prepare and executeQuerys read it on each execute.
    // Changes the caller makes before execute are therefore seen.
    vArguments = vArgumentValues;
  }
  /**
   * Assigns an external connection; it is not returned to the pool
   * by this object.
   */
  public void setConnection(Connection conn)
  {
    // A null connection leaves the current connection and mode unchanged.
    if (conn != null)
    {
      // A pooled connection held by this object goes back to the pool before switching. If an
      // external one was already set, closeConnections does nothing and that connection is simply
      // replaced. The boolean result is ignored here.
      closeConnections();
      conndbcencom = conn;
      // Nothing here sets this back to false, so from now on openConnections and closeConnections
      // leave the pool alone for this object.
      bSetConnection = true;
    }
  }
  /**
   * This method returns a Vector containing as many elements as queries
   * are, each one the maximum number of records of that query (0 for all
   * of them).
   *
   * @return Vector a vector containing the max number of records
   * of every query.
   */
  public Vector getMaxNumberOfRecords()
  {
    // There is one entry per query, and index i matches result position i. Each add(i) is valid
    // because every index equals the current size. A zero means no limit, matching setMaxRows(0)
    // in prepare.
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
   * This method returns the result set of the query with the given name.
   *
   * @param strQueryName String type parameter, the name of the query. For
   * instance, CENCMB_GET_CONTRACT_CURRENCY_QUERY
   * @return ResultSet the result set.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
   // These positions must match the order in which executeQuerys fills vResultSetAux, so changing
   // one requires changing the other. Before the first successful execute, vResultSet is null and
   // a known name ends in NullPointerException. Names are compared exactly and are case-sensitive.
   if (strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
     return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
   if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY"))
     return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
   if (strQueryName.equals("CENCMB_GET_BILL_MULTICONCEPT_FATHER_DATA"))
     return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
   if (strQueryName.equals("CENCMB_GET_BILL_MULTICONCEPT_CHILDREN_DATA"))
     return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
   if (strQueryName.equals("CENCMB_GET_BILL_MULTICONCEPT_BILLS_DATA"))
     return (ResultSet) ((Vector) vResultSet.get(4)).get(1);
   if (strQueryName.equals("CENCMB_GET_BILL_MULTICONCEPT_PREBILLS_TO_ASOC"))
     return (ResultSet) ((Vector) vResultSet.get(5)).get(1);
   if (strQueryName.equals("CENCMB_GET_CONTRACT_CSE_QUERY"))
     return (ResultSet) ((Vector) vResultSet.get(6)).get(1);

    /* No query has this name.*/
    throw new NameNotFoundException(13L,
                                    strQueryName);
  }
  /**
   * Executes the queries with the default (forward only) browse mode.
   */
  public boolean execute()
    throws GcqsQuerySystemException
  {
    // 1003 is the value of ResultSet.TYPE_FORWARD_ONLY and becomes the result set type of every
    // statement. Scrollable reads need execute(int) with 1004 or 1005.
    return execute(1003);
  }
  /**
   * Prepares and executes the queries with the given browse mode.
   */
  public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      // Closing first releases the old statements, which per JDBC also closes their result sets,
      // and returns a pooled connection; prepare then fetches a connection again. If any close
      // fails, its SQLException is wrapped and nothing new is prepared.
      closeStatements();
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      // Argument errors raised in prepare or executeQuerys (codes 1, 6, 11, 12, 19) reach the
      // caller with their own codes.
      throw ex;
    }
    catch (SQLException ex)
    {
      // An SQLException from closing, from a failed pool request or from preparing and binding in
      // prepare becomes code -1 with the exception text. Runtime exceptions thrown by prepare,
      // such as a NullPointerException, are not wrapped here.
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }
  /**
   * Executes the queries of the given method with new arguments and the
   * default (forward only) browse mode.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam)
    throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, 1003);
  }
  /**
   * Closes the previous statements and executes the queries of the given
   * method with new arguments and the given browse mode.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      closeStatements();
      // The method name and arguments are replaced only after closeStatements succeeds, so if
      // closing throws, the previous arguments stay in place.
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      // prepare reads vArguments, so the new blocks must be stored before it runs.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }
  /**
   * Returns the pairs (query name, result set) of the last execution.
   */
  public Vector getResults()
  {
    // This is the internal vector itself. Its result sets remain usable only until the next
    // execute or closeStatements closes their statements. It is null before the first successful
    // execute.
    return vResultSet;
  }
  /**
   * This method closes and frees the queries and releases the
   * connection.
   */
  public void closeStatements() throws SQLException
  {
    // The text is reset so that the thrown message describes only the failures of this call.
    strError = new String();
    boolean bError = false;

    try
    {
      // Each close has its own try so that one failing statement does not stop the others from
      // closing. The field is set to null either way, so a later call does not close it a second
      // time.
      if (ps0 != null) ps0.close();
    }
    catch (SQLException sqlex)
    {
      // For example, a message "X" with code 17 and state "S1" appends "Msg=X, Error code=17,
      // State=S1\r\n"; several failures simply append one such line each.
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                  sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                  "\r\n";
      bError = true;
    }ps0 = null;
    try
    {
      if (ps1 != null) ps1.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                  sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                  "\r\n";
      bError = true;
    }ps1 = null;
    try
    {
      if (ps2 != null) ps2.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                  sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                  "\r\n";
      bError = true;
    }ps2 = null;
    try
    {
      if (ps3 != null) ps3.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                  sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                  "\r\n";
      bError = true;
    }ps3 = null;
    try
    {
      if (ps4 != null) ps4.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                  sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                  "\r\n";
      bError = true;
    }ps4 = null;
    try
    {
      if (ps5 != null) ps5.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                  sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                  "\r\n";
      bError = true;
    }ps5 = null;
    try
    {
      if (ps6 != null) ps6.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                  sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                  "\r\n";
      bError = true;
    }ps6 = null;

    // closeConnections runs even when a statement failed to close. The thrown message holds the
    // statement errors followed by the pool error.
    String strStatementError = strError;
    // For an external connection this does nothing and returns true, so only statement errors can
    // then trigger the throw.
    boolean bConnOk = closeConnections();
    // The throw happens only after all seven statements and the connection have been handled.
    if (bError || !bConnOk)
      throw new SQLException(strStatementError + strError);
  }
  /**
   * This method prepares the statements of the different queries using the
   * argument blocks in vArguments.
   *
   * @param nBrowseMode int type parameter, the result set type of the
   * queries.
   */
  private void prepare(int nBrowseMode)
    throws SQLException,GcqsQuerySystemException
  {
    // The block count is checked before any connection is taken, so a wrong count costs no pool
    // access. A null vArguments raises NullPointerException here.
    if (vArguments.size() != 7)
      throw new GcqsQuerySystemException(6L,
                                         "Arguments blocks and number queries do not match");

    // strError holds the pool's exception text from openConnections; execute wraps the
    // SQLException as code -1.
    if (!openConnections())
      throw new SQLException(strError);

    // The query has no parameters, which is why executeQuerys requires block 0 to be empty.
    String sQueryToken0 = "SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS";
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

    // The browse mode becomes the result set type, and concurrency is always read-only.
    // setMaxRows(0) means no row limit.
    ps0 = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);

    // Lists suppliers linked through a delegation to module 'CMB' whose BDI element tree, walked
    // with CONNECT BY from COD_ELEM_BDI through parent functional codes, contains the element of
    // the company owning the given element. NOMBRE gets "-" and the external code appended when
    // the company parameter value is 'S'. All three "?" take the same element id.
    String sQueryToken1 = "SELECT " +
" TEMP_TABLE.CODIGO, " +
" DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S', " +
" 		 TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO, " +
"   		 TEMP_TABLE.DESCRIPCION) AS NOMBRE, " +
" TEMP_TABLE.DESCRIPCION AS DESCRIPCION, " +
" 		TEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES " +
" FROM " +
" (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO, " +
" CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF, " +
" 		 	 CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO, " +
"  		 	 CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION, " +
"  		 	 CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON, " +
"  		 	 (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO) " +
"  		 	 FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB " +
"  		 	 WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA " +
" AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM " +
" AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB' " +
"  		 	 AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA " +
"  		 	 										 FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP " +
"  		 	 										 WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? " +
"  		 	 										 AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) " +
" ) AS COD_CONTRATA_INFORMES " +
"  	 FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB " +
" WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA " +
"  	 AND CD.COD_DELEGACION = CEB.COD_DELEGACION " +
"  	 AND CEB.COD_MODULO = 'CMB' " +
"  	 AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS " +
"  		 	 FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP " +
" 			WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? " +
" 			AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) " +
"  		IN (SELECT ID_SECUENCIAL_ELEMENTOS " +
"  		 	FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, " +
" COD_FUNCIONAL_PADRE " +
"  		 			FROM CENBDE_ELEMENTOS ELEM_DOWN " +
"  		 			) ELEMENTOS_VIRTU " +
" 			START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI " +
" 			CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
" 			) " +
"  		) TEMP_TABLE, CENCMB_PARAM_FUNC_COMB " +
" WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION' " +
" AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA " +
"  		 	 										 FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP " +
"  		 	 										 WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? " +
"  		 	 										 AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) " +
" ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)";

    // The token is replaced in each query text before preparing, wherever it occurs.
    sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);

    ps1 = conndbcencom.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps1.setMaxRows(0);

    // Reads the parent bill with the given id together with derived counts: visas, child bills,
    // endorsed children, and children whose visa count lies between 1 and the 'UVF' parameter
    // minus 1. It also returns a TRADING marker and the plant name. Its single "?" is the parent
    // bill id.
    String sQueryToken2 = "SELECT " +
" 	P.N_FACT_MULTICONC_PADRE, " +
" 	P.OPTIMIST_LOCK, " +
" 	P.N_FACT_MULTICONC_VERSION, " +
" 	P.TIPO_DOCUMENTO, " +
" 	P.COD_FACTURA, " +
" 	P.COD_VERSION, " +
" 	P.COD_ESTADO, " +
" 	P.N_SUMIN, " +
" 	P.FEC_FACTURA, " +
" 	P.FEC_ALTA, " +
" 	P.COD_CONDICION_PAGO, " +
" 	P.FEC_PAGO, " +
" 	P.IMPORTE_FACT, " +
" 	P.N_MONEDA_FACT, " +
" 	P.TIPO_CAMBIO, " +
" 	P.FEC_TIPO_CAMBIO, " +
" 	P.IMP_FACT2, " +
" 	P.PORCENTAJE_IVA, " +
" 	P.VALOR_IVA, " +
" 	P.COD_EMPRESA, " +
" 	P.FLAG_ENVIO_SIST_ECON, " +
" 	P.COD_EMPRESA_SIE, " +
" 	P.OBSERVACIONES, " +
" 	P.ENVIO_CONFORMIDAD, " +
" 	P.PEDIDO, " +
" 	P.DOC_SUM, " +
" 	P.N_FACTURAS_SIE, " +
" 	(SELECT COUNT(*) FROM CENCMB_FACT_MULTICONC_VISADOS FMV WHERE FMV.N_FACT_MULTICONC_VERSION = P.N_FACT_MULTICONC_VERSION) AS NUM_VISADOS, " +
" 	(SELECT 1 FROM CENCMB_FACTURAS_TRADING TRAD WHERE TRAD.ID_FACTURA_PADRE = P.N_FACT_MULTICONC_PADRE) AS TRADING, " +
" 	P.FEC_CONTABLE_SIE, " +
" 	P.SEC_HECHO_SIE, " +
" 	(SELECT COUNT(*) FROM CENCMB_FACTURAS CF, CENCMB_FACT_MULTICONC_HIJA FMH " +
" 		WHERE CF.N_FACT_HIJA_VERSION = FMH.N_FACT_HIJA_VERSION " +
" 		AND FMH.N_FACT_MULTICONC_VERSION = P.N_FACT_MULTICONC_VERSION) AS NUM_HIJAS, " +
" 	(SELECT COUNT(*) FROM " +
" 		(SELECT  " +
" 		F.N_FACT_VERSION,  " +
" 		FMH.N_FACT_HIJA_VERSION,  " +
" 		FMH.N_FACT_MULTICONC_VERSION, " +
" 		(SELECT COUNT(*)  " +
" 		FROM CENCMB_FACT_VISADOS FV  " +
" 		WHERE F.N_FACT_HIJA_VERSION = FMH.N_FACT_HIJA_VERSION AND  " +
" 		F.N_FACT_VERSION = FV.N_FACT_VERSION AND   " +
" 		F.COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_annul')) AS NUM_VISADOS  " +
" 		FROM  " +
" 		CENCMB_FACTURAS F,  " +
" 		CENCMB_FACT_MULTICONC_HIJA FMH  " +
" 		WHERE  " +
" 		F.N_FACT_HIJA_VERSION = FMH.N_FACT_HIJA_VERSION  " +
" 		AND FMH.N_FACT_MULTICONC_VERSION = FMH.N_FACT_MULTICONC_VERSION) T_HIJAS_VISADAS " +
" 		WHERE  " +
" 		P.N_FACT_MULTICONC_VERSION = T_HIJAS_VISADAS.N_FACT_MULTICONC_VERSION AND  " +
" 		T_HIJAS_VISADAS.NUM_VISADOS BETWEEN 1 AND (SELECT COD_VALOR_PARAM-1 FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'UVF') " +
" 	)AS NUM_HIJAS_PREVISADAS, " +
" 	(SELECT COUNT(*)  " +
" 		 FROM CENCMB_FACT_MULTICONC_HIJA FMH, CENCMB_FACTURAS F  " +
" 		 WHERE P.N_FACT_MULTICONC_VERSION = FMH.N_FACT_MULTICONC_VERSION AND  " +
" 		 FMH.N_FACT_HIJA_VERSION = F.N_FACT_HIJA_VERSION AND  " +
" 		 F.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_endorse') " +
" 	)AS NUM_HIJAS_VISADAS, " +
" 	P.CODIGO_IVA, " +
" 	P.REFACTURACION, " +
" 	P.RECTIFICATIVA, " +
" 	P.MES_APLICA, " +
" 	P.MES_CONTAB_SAP, " +
" 	P.PRE_DELIVERY, " +
" 	P.FACT_COMPLEMENTADA, " +
" 	P.COD_CENTRAL, " +
" 	(SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = P.COD_CENTRAL) AS DES_CENTRAL " +
" FROM " +
" 	CENCMB_FACT_MULTICONC_PADRE P " +
" WHERE " +
" 	P.N_FACT_MULTICONC_PADRE = ?";

    sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);

    ps2 = conndbcencom.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps2.setMaxRows(0);

    // In the DECODEs, the 1st and 4th "?" are one TIPO_CONTRATO code and the 2nd and 5th another,
    // choosing the contract or the service-contract table. Other types take a CENBDT_V_CLI
    // description and a null CODIGO. The 3rd "?" is the NVL default and must equal the value the
    // NVL is compared with, so rows with a null COD_IDIOMA also match. Only children with
    // FEC_REGUL null are returned.
    String sQueryToken3 = "Select " +
" 	HIJA.N_FACT_MULTICONC_HIJA, " +
" 	HIJA.N_FACT_HIJA_VERSION, " +
" 	HIJA.OPTIMIST_LOCK, " +
" 	HIJA.N_FACT_MULTICONC_VERSION, " +
" 	HIJA.N_CONTRATO AS N_CONTRATOS, " +
" 	HIJA.TIPO_CONTRATO AS COD_TIPO_CONCEPTO, " +
" 	HIJA.IMPORTE_CONCEPTO, " +
" 	HIJA.CODIGO_IVA, " +
" 	HIJA.VALOR_IVA, " +
" 	PADRE.N_SUMIN AS SUPPLIER, " +
" 	DECODE ( HIJA.TIPO_CONTRATO , " +
" 		? , (SELECT DES_CONTRATO FROM CENCMB_CONTRATOS WHERE N_CONTRATOS = HIJA.N_CONTRATO), " +
" 		? , (SELECT DES_CONT_SERV FROM CENCMB_CONT_SERVICIOS WHERE N_CONT_SERVICIOS = HIJA.N_CONTRATO), " +
" 		(SELECT DESCRIPCION FROM CENBDT_V_CLI WHERE CODIGO = HIJA.N_CONTRATO AND NVL(COD_IDIOMA, ? ) = ? ) ) AS NOM_CONTRATO, " +
" 	DECODE ( HIJA.TIPO_CONTRATO , " +
" 		? , (SELECT COD_CONTRATO FROM CENCMB_CONTRATOS WHERE N_CONTRATOS = HIJA.N_CONTRATO), " +
" 		? , (SELECT COD_CONTRATO FROM CENCMB_CONT_SERVICIOS WHERE N_CONT_SERVICIOS = HIJA.N_CONTRATO), " +
" 		NULL ) AS CODIGO " +
" 	FROM " +
" 		CENCMB_FACT_MULTICONC_HIJA HIJA, " +
" 		CENCMB_FACT_MULTICONC_PADRE PADRE " +
" 	WHERE " +
" 		HIJA.N_FACT_MULTICONC_VERSION = PADRE.N_FACT_MULTICONC_VERSION " +
" 		AND HIJA.FEC_REGUL IS NULL " +
" 		AND PADRE.N_FACT_MULTICONC_PADRE = ?";

    sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);

    ps3 = conndbcencom.prepareStatement(sQueryToken3, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps3.setMaxRows(0);

    // The twelve "?" in order are: the concept type for the CLI branch, language twice, the second
    // concept type twice, a payment condition for the CSE branch, language twice, another payment
    // condition for the TCS branch, language twice, and the parent bill id. Inner joins drop bills
    // without a supply unit, delivery frame or concept row. Deviation columns are null when
    // N_GRUPO_DESVIOS is null.
    String sQueryToken4 = "SELECT " +
" 	HIJA.N_FACT_HIJA_VERSION, " +
" 	FACTURAS.N_FACTURAS, " +
" 	FACTURAS.N_FACT_VERSION, " +
" 	FACTURAS.COD_FACTURA, " +
" 	FACTURAS.COD_ESTADO as ESTADO_FACTURA, " +
" 	FACTURAS.OPTIMIST_LOCK, " +
" 	FACTURAS.N_SUMIN, " +
" 	FACTURAS.IMP_FACT2, " +
" 	FACTURAS.CODIGO_IVA, " +
" 	FACTURAS.IMP_IVA, " +
" 	FACTURAS.FEC_DESDE, " +
" 	FACTURAS.FEC_HASTA, " +
" 	FACTURAS.N_CONCEPTOS_MARCO, " +
" 	CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO, " +
" 	DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , " +
" 			  DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , " +
" 		     DECODE ( (SELECT SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS SERV " +
" 		  			 WHERE SERV.N_CONT_SERVICIOS = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS), 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS , " +
" 	FACTURAS.N_UNIDAD_SUMIN, " +
" 	( NVL( US.COD_UD_SUMIN, '' ) || ' ' || NVL( US.NOM_UD_SUMIN, '') ) as UD_SUMIN, " +
" 	CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA, " +
" 	CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS, " +
" 	( NVL( CENCMB_MARCOS_ENTREGA.COD_MARCO, '') || ' ' || NVL( CENCMB_MARCOS_ENTREGA.NOM_MARCO, '') ) as COD_MARCO_ENT, " +
" 	CENCMB_MARCOS_ENTREGA.NOM_MARCO, " +
" 	DECODE(FACTURAS.N_GRUPO_DESVIOS, NULL, NULL, (SELECT N_GRUPO_DESVIOS FROM CENCMB_GRUPO_DESVIOS DESVIOS " +
" 		 WHERE FACTURAS.N_GRUPO_DESVIOS = DESVIOS.N_GRUPO_DESVIOS) ) as N_GRUPO_DESVIOS, " +
" 	DECODE(FACTURAS.N_GRUPO_DESVIOS, NULL, NULL, (SELECT OPTIMIST_LOCK FROM CENCMB_GRUPO_DESVIOS DESVIOS " +
" 		 WHERE FACTURAS.N_GRUPO_DESVIOS = DESVIOS.N_GRUPO_DESVIOS) ) as OPTIMIST_LOCK4, " +
" 	DECODE(FACTURAS.N_GRUPO_DESVIOS, NULL, NULL, (SELECT COD_DESVIO FROM CENCMB_GRUPO_DESVIOS DESVIOS " +
" 		 WHERE FACTURAS.N_GRUPO_DESVIOS = DESVIOS.N_GRUPO_DESVIOS) ) as COD_DESVIO, " +
" 	DECODE(FACTURAS.N_GRUPO_DESVIOS, NULL, NULL, (SELECT COD_ESTADO FROM CENCMB_GRUPO_DESVIOS DESVIOS " +
" 		 WHERE FACTURAS.N_GRUPO_DESVIOS = DESVIOS.N_GRUPO_DESVIOS) ) as ESTADO_DESVIO, " +
" 	TO_DATE(DECODE(FACTURAS.N_GRUPO_DESVIOS, NULL, NULL, (SELECT TO_CHAR(MES_CONTAB, 'DD/MM/YYYY HH24.mi.ss' ) FROM CENCMB_GRUPO_DESVIOS DESVIOS " +
" 		 WHERE FACTURAS.N_GRUPO_DESVIOS = DESVIOS.N_GRUPO_DESVIOS) ),'DD/MM/YYYY HH24.mi.ss' ) as MES_CONTAB, " +
" 	DECODE(FACTURAS.N_GRUPO_DESVIOS, NULL, NULL, (SELECT IMP_DESVIO FROM CENCMB_GRUPO_DESVIOS DESVIOS " +
" 		 WHERE FACTURAS.N_GRUPO_DESVIOS = DESVIOS.N_GRUPO_DESVIOS) ) as IMP_DESVIO, " +
" 	DECODE(FACTURAS.N_GRUPO_DESVIOS, NULL, NULL, (SELECT MOTIVO_DESVIO FROM CENCMB_GRUPO_DESVIOS DESVIOS " +
" 		 WHERE FACTURAS.N_GRUPO_DESVIOS = DESVIOS.N_GRUPO_DESVIOS) ) as MOTIVO_DESVIO,  " +
" 	(DECODE(CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO, ? , " +
" 	(SELECT CLI.DESCRIPCION FROM CENBDT_V_CLI CLI WHERE CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO = CLI.CODIGO AND NVL(CLI.COD_IDIOMA, ? )=? ), " +
" 	? , DECODE ((SELECT CONT_SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS CONT_SERV WHERE CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = ? " +
" 	AND CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS = CONT_SERV.N_CONT_SERVICIOS), " +
" 	? , (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO " +
" 	AND NVL(CSE.COD_IDIOMA, ? )=? ), " +
" 	? ,(SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS WHERE TCS.CODIGO = CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO " +
" 	AND NVL(TCS.COD_IDIOMA, ? )=? )), CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO)) as CONCEPTO " +
" 	FROM " +
" 	CENCMB_FACTURAS FACTURAS, " +
" 	CENCMB_FACT_MULTICONC_HIJA HIJA, " +
" 	CENCMB_FACT_MULTICONC_PADRE PADRE, " +
" 	CENCMB_UNIDAD_SUMIN US, " +
" 	CENCMB_MARCOS_ENTREGA, " +
" 	CENCMB_CONCEPTOS_MARCO " +
" 	WHERE " +
" 	FACTURAS.N_FACT_HIJA_VERSION = HIJA.N_FACT_HIJA_VERSION AND " +
" 	HIJA.N_FACT_MULTICONC_VERSION = PADRE.N_FACT_MULTICONC_VERSION AND " +
" 	PADRE.N_FACT_MULTICONC_PADRE = ? AND " +
" 	FACTURAS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND " +
" 	US.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN AND " +
" 	FACTURAS.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND " +
" 	CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND " +
" 	FACTURAS.FEC_REGUL IS NULL AND HIJA.FEC_REGUL IS NULL";

    sQueryToken4 = replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageUser);

    ps4 = conndbcencom.prepareStatement(sQueryToken4, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps4.setMaxRows(0);

    // Three UNION ALL branches return prebills (TIPO 1), precharges (TIPO 2) and payment vouchers
    // (TIPO 3). Each is linked by concept frame to the unregularized child bills of the parent,
    // with no deviation group. IVA is computed as the gross amount minus the net amount. Each
    // branch has one bill-id "?" followed by one "IN ( ? )".
    String sQueryToken5 = "Select " +
" 	1 AS TIPO, " +
" 	FACTURAS.N_FACTURAS, " +
" 	PREF.N_PREFACTURAS, " +
" 	PREF.OPTIMIST_LOCK, " +
" 	PREF.COD_PREFAC, " +
" 	PREF.FEC_DESDE, " +
" 	PREF.FEC_HASTA, " +
" 	PREF.IMP_PREFACT2, " +
" 	PREF.IMP_PREFACT_SIST - PREF.IMP_PREFACT2 as IVA, " +
" 	PREF.N_UNIDAD_SUMIN " +
" 	FROM " +
" 	CENCMB_FACTURAS FACTURAS, " +
" 	CENCMB_FACT_MULTICONC_HIJA HIJA, " +
" 	CENCMB_FACT_MULTICONC_PADRE PADRE, " +
" 	CENCMB_PREFACTURAS PREF " +
" 	WHERE " +
" 	FACTURAS.N_FACT_HIJA_VERSION = HIJA.N_FACT_HIJA_VERSION AND " +
" 	HIJA.N_FACT_MULTICONC_VERSION = PADRE.N_FACT_MULTICONC_VERSION AND " +
" 	PADRE.N_FACT_MULTICONC_PADRE = ? AND " +
" 	FACTURAS.FEC_REGUL IS NULL AND HIJA.FEC_REGUL IS NULL AND " +
" 	FACTURAS.N_GRUPO_DESVIOS IS NULL AND " +
" 	PREF.N_CONCEPTOS_MARCO = FACTURAS.N_CONCEPTOS_MARCO AND " +
" 	PREF.COD_ESTADO IN ( ? ) AND " +
" 	PREF.FEC_REGUL IS NULL AND " +
" 	PREF.N_GRUPO_DESVIOS IS NULL " +
" 	UNION ALL " +
" 	SELECT " +
" 	2 AS TIPO, " +
" 	FACTURAS.N_FACTURAS, " +
" 	PRE.N_PRECARGOS AS N_PREFACTURAS, " +
" 	PRE.OPTIMIST_LOCK, " +
" 	PRE.COD_PRECARGO AS COD_PREFAC, " +
" 	PRE.FEC_DESDE, " +
" 	PRE.FEC_HASTA, " +
" 	PRE.IMP_PRECARGO2 AS IMP_PREFACT2, " +
" 	PRE.IMP_PRECARGO - PRE.IMP_PRECARGO2 as IVA , " +
" 	PRE.N_UNIDAD_SUMIN " +
" 	FROM " +
" 	CENCMB_FACTURAS FACTURAS, " +
" 	CENCMB_FACT_MULTICONC_HIJA HIJA, " +
" 	CENCMB_FACT_MULTICONC_PADRE PADRE, " +
" 	CENCMB_PRECARGOS PRE " +
" 	WHERE " +
" 	FACTURAS.N_FACT_HIJA_VERSION = HIJA.N_FACT_HIJA_VERSION AND " +
" 	HIJA.N_FACT_MULTICONC_VERSION = PADRE.N_FACT_MULTICONC_VERSION AND " +
" 	PADRE.N_FACT_MULTICONC_PADRE = ? AND " +
" 	FACTURAS.FEC_REGUL IS NULL AND HIJA.FEC_REGUL IS NULL AND " +
" 	FACTURAS.N_GRUPO_DESVIOS IS NULL AND " +
" 	PRE.N_CONCEPTOS_MARCO = FACTURAS.N_CONCEPTOS_MARCO AND " +
" 	PRE.COD_ESTADO IN ( ? ) AND " +
" 	PRE.N_GRUPO_DESVIOS IS NULL " +
" 	UNION ALL " +
" 	SELECT " +
" 	3 AS TIPO, " +
" 	FACTURAS.N_FACTURAS, " +
" 	COMPR.N_COMPR_PAGO N_PREFACTURAS, " +
" 	COMPR.OPTIMIST_LOCK, " +
" 	COMPR.COD_COMP_PAGO, " +
" 	COMPR.FEC_DESDE, " +
" 	COMPR.FEC_HASTA, " +
" 	COMPR.IMP_COMPR2, " +
" 	COMPR.IMP_COMPR_SIST - COMPR.IMP_COMPR2 as IVA, " +
" 	COMPR.N_UNIDAD_SUMIN " +
" 	FROM " +
" 	CENCMB_FACTURAS FACTURAS, " +
" 	CENCMB_FACT_MULTICONC_HIJA HIJA, " +
" 	CENCMB_FACT_MULTICONC_PADRE PADRE, " +
" 	CENCMB_COMPR_PAGO COMPR " +
" 	WHERE " +
" 	FACTURAS.N_FACT_HIJA_VERSION = HIJA.N_FACT_HIJA_VERSION AND " +
" 	HIJA.N_FACT_MULTICONC_VERSION = PADRE.N_FACT_MULTICONC_VERSION AND " +
" 	PADRE.N_FACT_MULTICONC_PADRE = ? AND " +
" 	FACTURAS.FEC_REGUL IS NULL AND HIJA.FEC_REGUL IS NULL AND " +
" 	FACTURAS.N_GRUPO_DESVIOS IS NULL AND " +
" 	COMPR.N_CONCEPTOS_MARCO = FACTURAS.N_CONCEPTOS_MARCO AND " +
" 	COMPR.COD_ESTADO IN ( ? ) AND " +
" 	COMPR.FEC_REGUL IS NULL AND " +
" 	COMPR.N_GRUPO_DESVIOS IS NULL";

    // The language substitution runs before the IN-list expansion below, which does its own
    // replacement on the same text.
    sQueryToken5 = replaceLanguage(sQueryToken5, "LAN_i18N", strLanguageUser);

    // Block 5 is bound here because the number of states changes the SQL text, so ps5 can only be
    // prepared once that number is known. The block must be [bill id as String, states as
    // String[]].
    Vector vQueryArgument = (Vector)vArguments. get(5);
    if (vQueryArgument.size() != 2)
      throw new GcqsQuerySystemException(1L,
                                         "Invalid number of arguments");
    // The flag records which cast is running, so the catch reports the code that matches the
    // element that failed.
    boolean bArrayExpected = false;
    try
    {
      bArrayExpected = false;
      String strBillId = (String)vQueryArgument.get(0);
      bArrayExpected = true;
      String[] astrStates = (String[])vQueryArgument.get(1);
      // An empty array would produce "IN (  )", which is not valid SQL. A null array raises
      // NullPointerException, which this catch does not handle.
      if (astrStates.length == 0)
	throw new GcqsQuerySystemException(19L,
                                           "Empty arrays not allowed");
      bArrayExpected = false;

      // For example, states {"A","B","C"} give "?, ?, ?", and every "IN ( ? )" becomes "IN ( ?, ?,
      // ? )".
      StringBuffer sbMarkers = new StringBuffer();
      for (int i = 0; i < astrStates.length; i++)
      {
        if (i > 0)
          sbMarkers.append(", ");
        sbMarkers.append("?");
      }
      // replaceLanguage acts here as a general replacer and rewrites all three occurrences, one in
      // each UNION ALL branch.
      sQueryToken5 = replaceLanguage(sQueryToken5, "IN ( ? )",
                                     "IN ( " + sbMarkers.toString() + " )");

      // This statement uses nBrowseMode with read-only concurrency, like the other queries.
      ps5 = conndbcencom.prepareStatement(sQueryToken5, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ps5.setMaxRows(0);

      // Parameters are bound in text order, branch by branch. With two states the order is 1 id,
      // 2-3 states, 4 id, 5-6 states, 7 id, 8-9 states, giving 3 × (1 + n) = 9 parameters.
      int nIndex = 1;
      for (int nBlock = 0; nBlock < 3; nBlock++)
      {
        ps5.setString(nIndex++, strBillId);
        for (int i = 0; i < astrStates.length; i++)
          ps5.setString(nIndex++, astrStates[i]);
      }
    }
    catch (java.lang.ClassCastException ex)
    {
      // A failure on the array element gives code 11, and a failure on the bill id gives code 12.
      if (bArrayExpected)
       throw new GcqsQuerySystemException(11L,
                                            "An array value was expected");
       else
        throw new GcqsQuerySystemException(12L,
                                            "A primitive value was expected");
    }
    // Lists service concepts with their service type. Both "?" take the same block 6 value: the
    // NVL default and the value it is compared with.
    String sQueryToken6 = "SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO, CENBDT_V_CSE.DES_COD_TRANS " +
" FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS " +
" WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND " +
" NVL(CENBDT_V_CSE.COD_IDIOMA, ? ) = ?";

    sQueryToken6 = replaceLanguage(sQueryToken6, "LAN_i18N", strLanguageUser);

    ps6 = conndbcencom.prepareStatement(sQueryToken6, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps6.setMaxRows(0);

  }
  /**
   * This method replace every coincidence of the string aOldPattern in the
   * sequence aInput and replaces them for the new string aNewPattern.
   *
   * @param aInput String type parameter, the original sequence.
   * @param aOldPattern String type parameter, the string pattern to relace.
   * @param aNewPattern String type parameter, the new string pattern.
   * @return String the new sequence with the corresponding replace actions.
   */
  public static String replaceLanguage(String aInput,
                                       String aOldPattern,
                                       String aNewPattern)
  {
    // Without this guard, indexOf("") would match at startIdx every time and startIdx would never
    // advance, so the loop would run forever.
    if (aOldPattern.equals(""))
      return aInput;
    StringBuffer result = new StringBuffer();
    //startIdx and idxOld delimit various chunks of aInput; these
    //chunks always end where aOldPattern begins
    int startIdx = 0,idxOld = 0;
    // The search resumes in aInput just after each match, so matches never overlap and inserted
    // text is never searched again. For example, replacing "ab" in "abab" matches at 0 and 2.
    while ((idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0) {
      //grab a part of aInput which does not include aOldPattern
      result.append( aInput.substring(startIdx,idxOld) );
      //add aNewPattern to take place of aOldPattern
      result.append( aNewPattern );
      //reset the startIdx to just after the current match,
      //to see if there are any further matches
      startIdx = idxOld + aOldPattern.length();
    }
    //the final chunk does not include aOldPattern
    result.append( aInput.substring(startIdx) );
    // When aOldPattern does not occur, the result equals aInput.
    return result.toString();
  }
  /**
   * This method has as pourpose to initialize the connections to the database.
   *
   * @return boolean the result of the method. False if an error has ocurred
   * or true otherwise.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    // The text is reset so that a failure message describes only this attempt.
    strError = new String();
    if (!bSetConnection)
      try
      {
	// A pooled connection that is still held is reused instead of requesting a second one.
	if (conndbcencom == null)
            conndbcencom = refPool.getConnection("dbcencom",
						 "CENCMB_PREASOC_BILL_MULTICONCEPT");
       }
       catch (Exception excp)
       {
	 // Only the message is kept. Any exception from the pool, including runtime ones, is reported
	 // as false.
	 strError += "Msg=" + excp.getMessage() + "\r\n";
	 bOk = false;
       }
    return bOk;
  }
  /**
   * This methods has as pourpose to free the connections to the database
   * and place it in the pool queue.
   *
   * @return boolean if the operation was succesfully completed or an exception
   * was raised and so, an error occurred.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    // An external connection belongs to the caller, so it is neither freed nor cleared here.
    if (!bSetConnection)
    {
      try
      {
	if (conndbcencom != null)
	   refPool.freeConnection("dbcencom",
				  "CENCMB_PREASOC_BILL_MULTICONCEPT",
				  conndbcencom);
      }
      catch (Exception excp)
      {
	strError += "Msg=" + excp.getMessage() + "\r\n";
	bOk = false;
      }
      // The field is cleared even if freeing failed, so the next openConnections asks the pool for
      // a new connection.
      conndbcencom = null;
    }
    return bOk;
  }
  /**
   * Executes the prepared queries with the current argument blocks and
   * stores the pairs (query name, result set).
   *
   * @return boolean true when every query has been executed.
   */
  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {
    try
    {
      // Results collect in a local vector, and vResultSet is replaced only at the end. On failure
      // it keeps the previous pairs, whose statements are already closed.
      Vector vResultSetAux = new Vector(7);

      // Each block is checked just before its query runs, so a bad later block fails after earlier
      // queries have opened result sets. Those stay open until the next closeStatements.
      Vector vQueryArgument = (Vector) vArguments.get(0);
      if (vQueryArgument.size() != 0)
      throw new GcqsQuerySystemException(1L,
                                         "Invalid number of arguments");

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY");

      vResultSetQuery.add(1, ps0.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);
      Vector vQueryArgument1 = (Vector) vArguments.get(1);
      if (vQueryArgument1.size() != 1)
      throw new GcqsQuerySystemException(1L,
                                         "Invalid number of arguments");

      // The value is a numeric String parsed through Double and truncated, so "42", "42.0" and
      // "42.9" all bind 42. A non-numeric value or null ends as code -2. The same id fills all
      // three placeholders.
      ps1.setLong(1, new Double((String)vQueryArgument1.get(0)).longValue());
      ps1.setLong(2, new Double((String)vQueryArgument1.get(0)).longValue());
      ps1.setLong(3, new Double((String)vQueryArgument1.get(0)).longValue());

      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0, "CENCMB_GET_SUPPLIER_LIST_QUERY");

      vResultSetQuery1.add(1, ps1.executeQuery());

      vResultSetAux.add(1, vResultSetQuery1);
      Vector vQueryArgument2 = (Vector) vArguments.get(2);
      if (vQueryArgument2.size() != 1)
      throw new GcqsQuerySystemException(1L,
                                         "Invalid number of arguments");

      // This binds the parent bill id that selects the header row of query 2.
      ps2.setLong(1, new Double((String)vQueryArgument2.get(0)).longValue());

      Vector vResultSetQuery2 = new Vector(2);
      vResultSetQuery2.add(0, "CENCMB_GET_BILL_MULTICONCEPT_FATHER_DATA");

      vResultSetQuery2.add(1, ps2.executeQuery());

      vResultSetAux.add(2, vResultSetQuery2);
      Vector vQueryArgument3 = (Vector) vArguments.get(3);
      if (vQueryArgument3.size() != 4)
      throw new GcqsQuerySystemException(1L,
                                         "Invalid number of arguments");

      // Block 3 is [language, contract type, service type, parent id]. Elements 1 and 2 are each
      // used twice, element 0 fills the NVL pair, and element 3 is parsed like the ids above.
      ps3.setString(1, (String)vQueryArgument3.get(1));
      ps3.setString(2, (String)vQueryArgument3.get(2));
      ps3.setString(3, (String)vQueryArgument3.get(0));
      ps3.setString(4, (String)vQueryArgument3.get(0));
      ps3.setString(5, (String)vQueryArgument3.get(1));
      ps3.setString(6, (String)vQueryArgument3.get(2));
      ps3.setLong(7, new Double((String)vQueryArgument3.get(3)).longValue());

      Vector vResultSetQuery3 = new Vector(2);
      vResultSetQuery3.add(0, "CENCMB_GET_BILL_MULTICONCEPT_CHILDREN_DATA");

      vResultSetQuery3.add(1, ps3.executeQuery());

      vResultSetAux.add(3, vResultSetQuery3);
      Vector vQueryArgument4 = (Vector) vArguments.get(4);
      if (vQueryArgument4.size() != 6)
      throw new GcqsQuerySystemException(1L,
                                         "Invalid number of arguments");

      // Block 4 is [CLI type, second type, CSE condition, TCS condition, language, parent id]. It
      // is mapped onto the twelve "?" in the order described for query 4.
      ps4.setString(1, (String)vQueryArgument4.get(0));
      ps4.setString(2, (String)vQueryArgument4.get(4));
      ps4.setString(3, (String)vQueryArgument4.get(4));
      ps4.setString(4, (String)vQueryArgument4.get(1));
      ps4.setString(5, (String)vQueryArgument4.get(1));
      ps4.setString(6, (String)vQueryArgument4.get(2));
      ps4.setString(7, (String)vQueryArgument4.get(4));
      ps4.setString(8, (String)vQueryArgument4.get(4));
      ps4.setString(9, (String)vQueryArgument4.get(3));
      ps4.setString(10, (String)vQueryArgument4.get(4));
      ps4.setString(11, (String)vQueryArgument4.get(4));
      ps4.setLong(12, new Double((String)vQueryArgument4.get(5)).longValue());

      Vector vResultSetQuery4 = new Vector(2);
      vResultSetQuery4.add(0, "CENCMB_GET_BILL_MULTICONCEPT_BILLS_DATA");

      vResultSetQuery4.add(1, ps4.executeQuery());

      vResultSetAux.add(4, vResultSetQuery4);

      // ps5 was fully bound in prepare, so block 5 is not read again here.
      Vector vResultSetQuery5 = new Vector(2);
      vResultSetQuery5.add(0, "CENCMB_GET_BILL_MULTICONCEPT_PREBILLS_TO_ASOC");

      vResultSetQuery5.add(1, ps5.executeQuery());

      vResultSetAux.add(5, vResultSetQuery5);
      // Despite its name, this variable reads block 6, the argument of query 6.
      Vector vQueryArgument5 = (Vector) vArguments.get(6);
      if (vQueryArgument5.size() != 1)
      throw new GcqsQuerySystemException(1L,
                                         "Invalid number of arguments");

      ps6.setString(1, (String)vQueryArgument5.get(0));
      ps6.setString(2, (String)vQueryArgument5.get(0));

      Vector vResultSetQuery6 = new Vector(2);
      vResultSetQuery6.add(0, "CENCMB_GET_CONTRACT_CSE_QUERY");

      vResultSetQuery6.add(1, ps6.executeQuery());

      vResultSetAux.add(6, vResultSetQuery6);

      // The pairs become visible to getResultSet and getResults only after all seven queries have
      // run.
      vResultSet = vResultSetAux;
      // Every path that returns gives true; any failure throws instead.
      return true;
    }
    catch (SQLException sqlex)
    {
      // SQL errors from binding or executing become code -1.
      throw new GcqsQuerySystemException(-1L,
                                         sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
         // Other failures, such as a non-String element (ClassCastException) or a bad number
         // (NumberFormatException), become code -2.
         throw new GcqsQuerySystemException(-2L,
                                         ex.toString());
    }
  }
}

/*
 * Runs ten read-only SQL queries about one multi-concept bill and returns them as named result
 * sets: the father record, its child concepts, their bills and pre-bills, currency and supplier
 * lists, mail recipients and service concepts. A caller supplies a Vector of ten argument blocks,
 * one per query, in a fixed order. prepare() opens a connection and prepares all ten statements.
 * executeQuerys() then binds each block and runs the queries in that order, storing [name,
 * ResultSet] pairs in vResultSet for getResultSet() and getResults() to read. Each execute first
 * closes the previous statements and frees a pooled connection, so results from one run become
 * unusable once the next run starts.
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
 * All fields are instance state shared by the execute calls, the preparation step and the readers,
 * and none of it is synchronized.
 */
public class CENCMB_LOAD_BILL_MULTICONCEPT implements IExecutorMethod {
    /**
     * Accumulates error text. openConnections, closeConnections and closeStatements each reset it
     * to empty before appending, so it only describes the most recent of those calls.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Ten argument blocks, each a Vector of Strings. Block i feeds query i, and each block's size
     * must match the check made in executeQuerys, or in prepare for block 7.
     */
    private Vector vArguments = null;
    /**
     * Null until a run completes. After that it holds ten two-element Vectors of [query name,
     * ResultSet], in query order.
     */
    private Vector vResultSet = null;
    /**
     * Set to true once a caller supplies a connection. From then on openConnections never takes
     * one from the pool, and closeConnections never frees or clears it, because the caller owns
     * it. Nothing here sets the flag back to false.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
	
	/**
	 * One prepared statement per query. prepare() rebuilds each of them on every run, and
	 * closeStatements() closes them and sets them to null.
	 */
	private PreparedStatement psContractCurrency = null;
	private PreparedStatement psSupplierList = null;
	private PreparedStatement psFatherData = null;
	private PreparedStatement psChildrenData = null;
	private PreparedStatement psBillsData = null;
	private PreparedStatement psPrebillsData = null;
	private PreparedStatement psNewPrefactAsocDesFmc = null;
	private PreparedStatement psUsuSendBill = null;
	private PreparedStatement psUsuConcept = null;
	private PreparedStatement psContractCse = null;
	
    private Pool refPool = Pool.getInstance();
    /**
     * Either a connection taken from the pool entry named dbcencom or one supplied through
     * setConnection.
     */
    private Connection conndbcencom   = null;

    public CENCMB_LOAD_BILL_MULTICONCEPT() {
    }

    /**
     * Keeps only the method name, the argument blocks and the upper-cased language, and ignores
     * the user, profile and country values. strLanguage must not be null, because toUpperCase is
     * called on it.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. Otherwise closeConnections runs first, while bSetConnection
     * may still be false, so a pooled connection held here goes back to the pool before the
     * caller's connection replaces it.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            this.closeConnections();
            this.conndbcencom= conn;
            bSetConnection = true;
        }
    }

    /**
     * Returns ten entries, all zero, which is the same count as the query slots.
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
    }

    /**
     * Maps each query name to its fixed slot in vResultSet and returns the ResultSet stored at
     * index 1 of that pair. For example, CENCMB_GET_BILL_MULTICONCEPT_BILLS_DATA reads slot 4. A
     * successful execute must come first, because vResultSet is null before that. An unknown name
     * raises NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
            return ((ResultSet) ((Vector) vResultSet.get(0)).get(1));
        else if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY"))
            return ((ResultSet) ((Vector) vResultSet.get(1)).get(1));
        else if (strQueryName.equals("CENCMB_GET_BILL_MULTICONCEPT_FATHER_DATA"))
            return ((ResultSet) ((Vector) vResultSet.get(2)).get(1));
        else if (strQueryName.equals("CENCMB_GET_BILL_MULTICONCEPT_CHILDREN_DATA"))
            return ((ResultSet) ((Vector) vResultSet.get(3)).get(1));
        else if (strQueryName.equals("CENCMB_GET_BILL_MULTICONCEPT_BILLS_DATA"))
            return ((ResultSet) ((Vector) vResultSet.get(4)).get(1));
        else if (strQueryName.equals("CENCMB_GET_BILL_MULTICONCEPT_PREBILLS_DATA"))
            return ((ResultSet) ((Vector) vResultSet.get(5)).get(1));
        else if (strQueryName.equals("CENCMB_GET_NEW_PREFACT_ASOC_DES_FMC_QUERY"))
            return ((ResultSet) ((Vector) vResultSet.get(6)).get(1));
        else if (strQueryName.equals("CENCMB_GET_USU_SEND_BILL"))
            return ((ResultSet) ((Vector) vResultSet.get(7)).get(1));
        else if (strQueryName.equals("CENCMB_GET_USU_CONCEPT"))
            return ((ResultSet) ((Vector) vResultSet.get(8)).get(1));
        else if (strQueryName.equals("CENCMB_GET_CONTRACT_CSE_QUERY"))
            return ((ResultSet) ((Vector) vResultSet.get(9)).get(1));
        throw new NameNotFoundException(13, strQueryName);
    }

    /**
     * Uses forward-only result sets and the argument blocks kept from init or from the last
     * argument-taking execute.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return (execute(ResultSet.TYPE_FORWARD_ONLY));
    }

    /**
     * Closes statements from an earlier run before preparing new ones, as the String overload
     * below does.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            prepare(nBrowseMode);
            return(executeQuerys());
        }
        catch (GcqsQuerySystemException ex) {
            // Rethrown unchanged so its own error code survives. Only raw SQLExceptions, such as
            // those thrown by closeStatements or prepare, are wrapped with code -1.
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
    }

    /**
     * Replaces the method name and argument blocks before preparing, so a later execute() without
     * arguments reuses these blocks.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return(executeQuerys());
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Closes all ten statements even when some of them fail, and sets every reference to null
     * either way. Under JDBC, closing a statement also closes its open ResultSet, so the pairs
     * held in vResultSet stop being readable. The connection is then released through
     * closeConnections.
     */
    public void closeStatements() throws SQLException {
        // Starts an empty error log for this close pass.
        strError = new String();
        boolean bError = false;
		try {if (this.psContractCurrency!=null) psContractCurrency.close();}
		catch(SQLException sqlex) {
		  strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		  bError = true;
		}
    this.psContractCurrency = null;
		try {if (this.psSupplierList!=null) psSupplierList.close();}
		catch(SQLException sqlex) {
		  strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		  bError = true;
		}
    this.psSupplierList = null;
		try {if (this.psFatherData!=null) psFatherData.close();}
		catch(SQLException sqlex) {
		  strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		  bError = true;
		}
    this.psFatherData = null;
		try {if (this.psChildrenData!=null) psChildrenData.close();}
		catch(SQLException sqlex) {
		  strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		  bError = true;
		}
    this.psChildrenData = null;
		try {if (this.psBillsData!=null) psBillsData.close();}
		catch(SQLException sqlex) {
		  strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		  bError = true;
		}
    this.psBillsData = null;
		try {if (this.psPrebillsData!=null) psPrebillsData.close();}
		catch(SQLException sqlex) {
		  strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		  bError = true;
		}
    this.psPrebillsData = null;
		try {if (this.psNewPrefactAsocDesFmc!=null) psNewPrefactAsocDesFmc.close();}
		catch(SQLException sqlex) {
		  strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		  bError = true;
		}
    this.psNewPrefactAsocDesFmc = null;
		try {if (this.psUsuSendBill!=null) psUsuSendBill.close();}
		catch(SQLException sqlex) {
		  strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		  bError = true;
		}
    this.psUsuSendBill = null;
		try {if (this.psUsuConcept!=null) psUsuConcept.close();}
		catch(SQLException sqlex) {
		  strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		  bError = true;
		}
    this.psUsuConcept = null;
		try {if (this.psContractCse!=null) psContractCse.close();}
		catch(SQLException sqlex) {
		  strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		  bError = true;
		}
    this.psContractCse = null;
        // closeConnections resets strError, so the statement errors are saved first and then
        // placed before any connection error.
        String strStatementError = strError;
        boolean bConnectionOk = closeConnections();
        strError = strStatementError + strError;
        // A single SQLException carries every collected message, and it is thrown only after all
        // statements and the connection have been handled.
        if(bError || !bConnectionOk)
            throw new SQLException(strError);
    }

    /**
     * Prepares all ten statements in query order. Only block 7 is bound here; the other nine are
     * bound in executeQuerys. A malformed block 7 therefore fails before any query runs, while a
     * bad later block fails after earlier queries have already run.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        String sQuery;
		PatternTemplateSQL ptSql;
		Vector vArgs;
		// every argument of the send-bill query is a primitive value
		boolean bArrayExpected = false;
        // There must be exactly ten blocks, one per query, or nothing is opened or prepared.
        if (vArguments.size() != 10)
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match" );
        // openConnections leaves the pool error in strError, and that text becomes the exception
        // message.
        if (!openConnections())
            throw new SQLException(strError);
		
		sQuery = "SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS";
      // None of the SQL texts here contain LAN_i18N, so each replaceLanguage call returns its
      // query unchanged. Language codes reach these queries only through bound argument values.
      sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
      // Each statement uses the caller's scroll type with read-only concurrency.
      psContractCurrency = conndbcencom.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// In JDBC, zero means no limit on the number of rows.
		psContractCurrency.setMaxRows(0);
		
		// All three placeholders take the same element id. The first finds the company whose
		// external-code type is read. The second relates the element to each delegation's element
		// tree, walked with CONNECT BY. The third finds the company's
		// SUPPLIER_LIST_INVEST_DESCRIPTION setting; when that setting is 'S', NOMBRE becomes the
		// description, a dash and the external code.
		sQuery = "SELECT TEMP_TABLE.CODIGO,    DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',   \t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,    \t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE,    TEMP_TABLE.DESCRIPCION AS DESCRIPCION,    \t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES    FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,    CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,    \t\t\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,    \t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)    \t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB    \t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM    AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'   \t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA   \t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   \t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?   \t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)    ) AS COD_CONTRATA_INFORMES    \t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB    WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    \t AND CD.COD_DELEGACION = CEB.COD_DELEGACION    \t AND CEB.COD_MODULO = 'CMB'    \t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS    \t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   \t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS    \t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,    COD_FUNCIONAL_PADRE    \t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN   \t\t\t\t\t) ELEMENTOS_VIRTU    \t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI    \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   \t\t\t )   \t\t ) TEMP_TABLE,    CENCMB_PARAM_FUNC_COMB    WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'    AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA    \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)";
      sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
      psSupplierList = conndbcencom.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psSupplierList.setMaxRows(0);
		
		// Has one placeholder, the father id. Besides the father columns, it counts approvals,
		// child bills, children whose approval count lies between 1 and the UVF parameter minus
		// one, and children in the endorsed state.
		sQuery = "SELECT   \tP.N_FACT_MULTICONC_PADRE,   \tP.OPTIMIST_LOCK,   \tP.N_FACT_MULTICONC_VERSION,   \tP.TIPO_DOCUMENTO,   \tP.COD_FACTURA,   \tP.COD_VERSION,   \tP.COD_ESTADO,   \tP.N_SUMIN,   \tP.FEC_FACTURA,   \tP.FEC_ALTA,   \tP.COD_CONDICION_PAGO,   \tP.FEC_PAGO,   \tP.IMPORTE_FACT,   \tP.N_MONEDA_FACT,   \tP.TIPO_CAMBIO,   \tP.FEC_TIPO_CAMBIO,   \tP.IMP_FACT2,   \tP.PORCENTAJE_IVA,   \tP.VALOR_IVA,   \tP.COD_EMPRESA,   \tP.FLAG_ENVIO_SIST_ECON,   \tP.COD_EMPRESA_SIE,   \tP.OBSERVACIONES,   \tP.ENVIO_CONFORMIDAD,   \tP.PEDIDO,   \tP.DOC_SUM,   \tP.N_FACTURAS_SIE,   \t(SELECT COUNT(*) FROM CENCMB_FACT_MULTICONC_VISADOS FMV WHERE FMV.N_FACT_MULTICONC_VERSION = P.N_FACT_MULTICONC_VERSION) AS NUM_VISADOS,   \t(SELECT 1 FROM CENCMB_FACTURAS_TRADING TRAD WHERE TRAD.ID_FACTURA_PADRE = P.N_FACT_MULTICONC_PADRE) AS TRADING,   \tP.FEC_CONTABLE_SIE,   \tP.SEC_HECHO_SIE,   \t(SELECT COUNT(*) FROM CENCMB_FACTURAS CF, CENCMB_FACT_MULTICONC_HIJA FMH   \t\tWHERE CF.N_FACT_HIJA_VERSION = FMH.N_FACT_HIJA_VERSION   \t\tAND FMH.N_FACT_MULTICONC_VERSION = P.N_FACT_MULTICONC_VERSION) AS NUM_HIJAS,   \t(SELECT COUNT(*) FROM   \t\t(SELECT   \t\tF.N_FACT_VERSION,   \t\tFMH.N_FACT_HIJA_VERSION,   \t\tFMH.N_FACT_MULTICONC_VERSION,   \t\t(SELECT COUNT(*)   \t\tFROM CENCMB_FACT_VISADOS FV   \t\tWHERE F.N_FACT_HIJA_VERSION = FMH.N_FACT_HIJA_VERSION AND   \t\tF.N_FACT_VERSION = FV.N_FACT_VERSION AND   \t\tF.COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_annul')) AS NUM_VISADOS   \t\tFROM   \t\tCENCMB_FACTURAS F,   \t\tCENCMB_FACT_MULTICONC_HIJA FMH   \t\tWHERE   \t\tF.N_FACT_HIJA_VERSION = FMH.N_FACT_HIJA_VERSION   \t\tAND FMH.N_FACT_MULTICONC_VERSION = FMH.N_FACT_MULTICONC_VERSION) T_HIJAS_VISADAS   \t\tWHERE   \t\tP.N_FACT_MULTICONC_VERSION = T_HIJAS_VISADAS.N_FACT_MULTICONC_VERSION AND   \t\tT_HIJAS_VISADAS.NUM_VISADOS BETWEEN 1 AND (SELECT COD_VALOR_PARAM-1 FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'UVF')   \t)AS NUM_HIJAS_PREVISADAS,   \t(SELECT COUNT(*)   \t\t FROM CENCMB_FACT_MULTICONC_HIJA FMH, CENCMB_FACTURAS F   \t\t WHERE P.N_FACT_MULTICONC_VERSION = FMH.N_FACT_MULTICONC_VERSION AND   \t\t FMH.N_FACT_HIJA_VERSION = F.N_FACT_HIJA_VERSION AND   \t\t F.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_endorse')   \t)AS NUM_HIJAS_VISADAS,   \tP.CODIGO_IVA,   \tP.REFACTURACION,   \tP.RECTIFICATIVA,   \tP.MES_APLICA,   \tP.MES_CONTAB_SAP,   \tP.PRE_DELIVERY,   \tP.FACT_COMPLEMENTADA,   \tP.COD_CENTRAL,   \t(SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = P.COD_CENTRAL) AS DES_CENTRAL   FROM   \tCENCMB_FACT_MULTICONC_PADRE P   WHERE   \tP.N_FACT_MULTICONC_PADRE = ?";
      sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
      psFatherData = conndbcencom.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psFatherData.setMaxRows(0);
		
		// Has seven placeholders, bound in executeQuerys from block 3. Only children without
		// FEC_REGUL are returned.
		sQuery = "Select   HIJA.N_FACT_MULTICONC_HIJA,   HIJA.N_FACT_HIJA_VERSION,   HIJA.OPTIMIST_LOCK,   HIJA.N_FACT_MULTICONC_VERSION,   HIJA.N_CONTRATO AS N_CONTRATOS,   HIJA.TIPO_CONTRATO AS COD_TIPO_CONCEPTO,   HIJA.IMPORTE_CONCEPTO,   HIJA.CODIGO_IVA,   HIJA.VALOR_IVA,   PADRE.N_SUMIN AS SUPPLIER,   DECODE ( HIJA.TIPO_CONTRATO ,    ? , (SELECT DES_CONTRATO FROM CENCMB_CONTRATOS WHERE N_CONTRATOS = HIJA.N_CONTRATO),    ? , (SELECT DES_CONT_SERV FROM CENCMB_CONT_SERVICIOS WHERE N_CONT_SERVICIOS = HIJA.N_CONTRATO),    (SELECT DESCRIPCION FROM CENBDT_V_CLI WHERE CODIGO = HIJA.N_CONTRATO AND NVL(COD_IDIOMA, ? ) = ? ) ) AS NOM_CONTRATO,   DECODE ( HIJA.TIPO_CONTRATO ,    ? , (SELECT COD_CONTRATO FROM CENCMB_CONTRATOS WHERE N_CONTRATOS = HIJA.N_CONTRATO),    ? , (SELECT COD_CONTRATO FROM CENCMB_CONT_SERVICIOS WHERE N_CONT_SERVICIOS = HIJA.N_CONTRATO),    NULL ) AS CODIGO   FROM   CENCMB_FACT_MULTICONC_HIJA HIJA,   CENCMB_FACT_MULTICONC_PADRE PADRE   WHERE   HIJA.N_FACT_MULTICONC_VERSION = PADRE.N_FACT_MULTICONC_VERSION   AND HIJA.FEC_REGUL IS NULL   AND PADRE.N_FACT_MULTICONC_PADRE = ?";
      sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
      psChildrenData = conndbcencom.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psChildrenData.setMaxRows(0);
		
		sQuery = "SELECT   HIJA.N_FACT_HIJA_VERSION,   FACTURAS.N_FACTURAS,   FACTURAS.N_FACT_VERSION,   FACTURAS.COD_FACTURA,   FACTURAS.COD_ESTADO as ESTADO_FACTURA,   FACTURAS.OPTIMIST_LOCK,   FACTURAS.N_SUMIN,   FACTURAS.IMP_FACT2,   FACTURAS.CODIGO_IVA,   FACTURAS.IMP_IVA,   FACTURAS.FEC_DESDE,   FACTURAS.FEC_HASTA,   FACTURAS.N_CONCEPTOS_MARCO,   CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO,   DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL ,   \t \t DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) ,   \t\t DECODE ( (SELECT SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS SERV   \t\t \t\t WHERE SERV.N_CONT_SERVICIOS = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS), 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS ,   FACTURAS.N_UNIDAD_SUMIN,   ( NVL( US.COD_UD_SUMIN, '' ) || ' ' || NVL( US.NOM_UD_SUMIN, '') ) as UD_SUMIN,   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA,   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS,   ( NVL( CENCMB_MARCOS_ENTREGA.COD_MARCO, '') || ' ' || NVL( CENCMB_MARCOS_ENTREGA.NOM_MARCO, '') ) as COD_MARCO_ENT,   CENCMB_MARCOS_ENTREGA.NOM_MARCO,   DECODE(FACTURAS.N_GRUPO_DESVIOS, NULL, NULL, (SELECT N_GRUPO_DESVIOS FROM CENCMB_GRUPO_DESVIOS DESVIOS    WHERE FACTURAS.N_GRUPO_DESVIOS = DESVIOS.N_GRUPO_DESVIOS) ) as N_GRUPO_DESVIOS,   DECODE(FACTURAS.N_GRUPO_DESVIOS, NULL, NULL, (SELECT OPTIMIST_LOCK FROM CENCMB_GRUPO_DESVIOS DESVIOS    WHERE FACTURAS.N_GRUPO_DESVIOS = DESVIOS.N_GRUPO_DESVIOS) ) as OPTIMIST_LOCK4,   DECODE(FACTURAS.N_GRUPO_DESVIOS, NULL, NULL, (SELECT COD_DESVIO FROM CENCMB_GRUPO_DESVIOS DESVIOS    WHERE FACTURAS.N_GRUPO_DESVIOS = DESVIOS.N_GRUPO_DESVIOS) ) as COD_DESVIO,   DECODE(FACTURAS.N_GRUPO_DESVIOS, NULL, NULL, (SELECT COD_ESTADO FROM CENCMB_GRUPO_DESVIOS DESVIOS    WHERE FACTURAS.N_GRUPO_DESVIOS = DESVIOS.N_GRUPO_DESVIOS) ) as ESTADO_DESVIO,   TO_DATE(DECODE(FACTURAS.N_GRUPO_DESVIOS, NULL, NULL, (SELECT TO_CHAR(MES_CONTAB, 'DD/MM/YYYY HH24.mi.ss' ) FROM CENCMB_GRUPO_DESVIOS DESVIOS    WHERE FACTURAS.N_GRUPO_DESVIOS = DESVIOS.N_GRUPO_DESVIOS) ),'DD/MM/YYYY HH24.mi.ss' ) as MES_CONTAB,   DECODE(FACTURAS.N_GRUPO_DESVIOS, NULL, NULL, (SELECT IMP_DESVIO FROM CENCMB_GRUPO_DESVIOS DESVIOS    WHERE FACTURAS.N_GRUPO_DESVIOS = DESVIOS.N_GRUPO_DESVIOS) ) as IMP_DESVIO,   DECODE(FACTURAS.N_GRUPO_DESVIOS, NULL, NULL, (SELECT MOTIVO_DESVIO FROM CENCMB_GRUPO_DESVIOS DESVIOS    WHERE FACTURAS.N_GRUPO_DESVIOS = DESVIOS.N_GRUPO_DESVIOS) ) as MOTIVO_DESVIO,    (DECODE(CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO, ? ,    (SELECT CLI.DESCRIPCION FROM CENBDT_V_CLI CLI WHERE CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO = CLI.CODIGO AND NVL(CLI.COD_IDIOMA, ? )=? ),    ? , DECODE ((SELECT CONT_SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS CONT_SERV WHERE CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = ?    AND CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS = CONT_SERV.N_CONT_SERVICIOS),    ? , (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO    AND NVL(CSE.COD_IDIOMA, ? )=? ),    ? ,(SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS WHERE TCS.CODIGO = CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO    AND NVL(TCS.COD_IDIOMA, ? )=? )), CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO)) as CONCEPTO   FROM   CENCMB_FACTURAS FACTURAS,   CENCMB_FACT_MULTICONC_HIJA HIJA,   CENCMB_FACT_MULTICONC_PADRE PADRE,   CENCMB_UNIDAD_SUMIN US,   CENCMB_MARCOS_ENTREGA,   CENCMB_CONCEPTOS_MARCO   WHERE   FACTURAS.N_FACT_HIJA_VERSION = HIJA.N_FACT_HIJA_VERSION AND   HIJA.N_FACT_MULTICONC_VERSION = PADRE.N_FACT_MULTICONC_VERSION AND   PADRE.N_FACT_MULTICONC_PADRE = ? AND   FACTURAS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND   US.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN AND   FACTURAS.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND   FACTURAS.FEC_REGUL IS NULL AND HIJA.FEC_REGUL IS NULL";
      sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
      psBillsData = conndbcencom.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psBillsData.setMaxRows(0);
		
		// Three UNION ALL branches read pre-bills, pre-charges and payment vouchers, and each
		// branch is filtered by the same father id. Columns are aliased to the pre-bill names so
		// that all rows share one layout.
		sQuery = "Select   FACTURAS.N_FACTURAS,   PREF.N_PREFACTURAS,   PREF.OPTIMIST_LOCK,   PREF.COD_PREFAC,   PREF.FEC_DESDE,   PREF.FEC_HASTA,   PREF.IMP_PREFACT2,   PREF.IMP_PREFACT_SIST - PREF.IMP_PREFACT2 as IVA,   PREF.N_UNIDAD_SUMIN   FROM   CENCMB_FACTURAS FACTURAS,   CENCMB_FACT_MULTICONC_HIJA HIJA,   CENCMB_FACT_MULTICONC_PADRE PADRE,   CENCMB_PREFACTURAS PREF   WHERE   FACTURAS.N_FACT_HIJA_VERSION = HIJA.N_FACT_HIJA_VERSION AND   HIJA.N_FACT_MULTICONC_VERSION = PADRE.N_FACT_MULTICONC_VERSION AND   PADRE.N_FACT_MULTICONC_PADRE = ? AND   HIJA.FEC_REGUL IS NULL AND   FACTURAS.FEC_REGUL IS NULL AND   FACTURAS.N_GRUPO_DESVIOS = PREF.N_GRUPO_DESVIOS AND   PREF.FEC_REGUL IS NULL   UNION ALL   SELECT   FACTURAS.N_FACTURAS,   PRE.N_PRECARGOS AS N_PREFACTURAS,   PRE.OPTIMIST_LOCK,   PRE.COD_PRECARGO AS COD_PREFAC,   PRE.FEC_DESDE,   PRE.FEC_HASTA,   PRE.IMP_PRECARGO2 AS IMP_PREFACT2,   PRE.IMP_PRECARGO - PRE.IMP_PRECARGO2 as IVA,   PRE.N_UNIDAD_SUMIN   FROM   CENCMB_FACTURAS FACTURAS,   CENCMB_FACT_MULTICONC_HIJA HIJA,   CENCMB_FACT_MULTICONC_PADRE PADRE,   CENCMB_PRECARGOS PRE   WHERE   FACTURAS.N_FACT_HIJA_VERSION = HIJA.N_FACT_HIJA_VERSION AND   HIJA.N_FACT_MULTICONC_VERSION = PADRE.N_FACT_MULTICONC_VERSION AND   PADRE.N_FACT_MULTICONC_PADRE = ? AND   HIJA.FEC_REGUL IS NULL AND   FACTURAS.FEC_REGUL IS NULL AND   FACTURAS.N_GRUPO_DESVIOS = PRE.N_GRUPO_DESVIOS   UNION ALL   SELECT   FACTURAS.N_FACTURAS,   COMPR.N_COMPR_PAGO AS N_PREFACTURAS,   COMPR.OPTIMIST_LOCK,   COMPR.COD_COMP_PAGO AS COD_PREFAC,   COMPR.FEC_DESDE,   COMPR.FEC_HASTA,   COMPR.IMP_COMPR2 AS IMP_COMPR2,   COMPR.IMP_COMPR - COMPR.IMP_COMPR2 as IVA,   COMPR.N_UNIDAD_SUMIN   FROM   CENCMB_FACTURAS FACTURAS,   CENCMB_FACT_MULTICONC_HIJA HIJA,   CENCMB_FACT_MULTICONC_PADRE PADRE,   CENCMB_COMPR_PAGO COMPR   WHERE   FACTURAS.N_FACT_HIJA_VERSION = HIJA.N_FACT_HIJA_VERSION AND   HIJA.N_FACT_MULTICONC_VERSION = PADRE.N_FACT_MULTICONC_VERSION AND   PADRE.N_FACT_MULTICONC_PADRE = ? AND   HIJA.FEC_REGUL IS NULL AND   FACTURAS.FEC_REGUL IS NULL AND   FACTURAS.N_GRUPO_DESVIOS = COMPR.N_GRUPO_DESVIOS";
      sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
      psPrebillsData = conndbcencom.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psPrebillsData.setMaxRows(0);
		
		// Has one placeholder, the father id. A row is kept only when FEC_REGUL is null at the
		// father, child, bill and pre-bill levels.
		sQuery = "SELECT   \tFACT.N_FACTURAS,   \tPREF.N_PREFACTURAS,   \tPREF.OPTIMIST_LOCK,   \tPREF.COD_PREFAC,   \tPREF.FEC_DESDE,   \tPREF.FEC_HASTA,   \tPREF.IMP_PREFACT2,   \tPREF.PORC_IVA AS IVA   FROM   \tCENCMB_FACT_MULTICONC_PADRE PADRE,   \tCENCMB_FACT_MULTICONC_HIJA HIJA,   \tCENCMB_FACTURAS FACT,   \tCENCMB_GRUPO_DESVIOS DES,   \tCENCMB_PREFACTURAS PREF   WHERE   \tPADRE.N_FACT_MULTICONC_PADRE = ?   \tAND   \tHIJA.N_FACT_MULTICONC_VERSION = PADRE.N_FACT_MULTICONC_VERSION   \tAND   \tFACT.N_FACT_HIJA_VERSION = HIJA.N_FACT_HIJA_VERSION   \tAND   \tFACT.FEC_REGUL IS NULL   \tAND   \tDES.N_GRUPO_DESVIOS = FACT.N_GRUPO_DESVIOS   \tAND   \tPREF.N_PREFAC_VERSION = DES.N_PREFAC_VERSION   \tAND   \tPREF.FEC_REGUL IS NULL   \tAND   \tPADRE.FEC_REGUL IS NULL   \tAND   \tHIJA.FEC_REGUL IS NULL";
      sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
      psNewPrefactAsocDesFmc = conndbcencom.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psNewPrefactAsocDesFmc.setMaxRows(0);
		
		// The second argument acts as a mode switch. With "0", rows whose n_factura equals the
		// first argument are returned. With "1", the first argument is read as a father id, and
		// rows come back for every bill whose cod_factura starts with that father's code followed
		// by '/'. Any other value matches nothing. For example, ("500", "1") returns the send
		// records of bills coded as father 500's code plus '/'.
		sQuery = "select * from cencmb_envio_factura   where    (n_factura = ?    and 0 = ? )    or   (n_factura in (select n_facturas    \t from cencmb_facturas   \t where cod_factura like (select cod_factura || '/%'   \t\t\t from cencmb_fact_multiconc_padre   \t\t\t where n_fact_multiconc_padre = ? ))   and 1 = ? )";
      sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
		// Block 7 is bound here rather than in executeQuerys, and it must hold exactly two
		// entries.
		vArgs = (Vector) vArguments.get(7); // STATEMENT PARAMETERS
        if (vArgs.size() != 2) {
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        }
		try {
        String strFirstArg = (String) vArgs.get(0);
        String strSecondArg = (String) vArgs.get(1);
        // Prepared with driver defaults instead of nBrowseMode, so under JDBC this result set is
        // forward-only and read-only whatever mode was requested.
        psUsuSendBill = conndbcencom.prepareStatement(sQuery);
			psUsuSendBill.setMaxRows(0);
        // The first argument fills placeholders 1 and 3, and the second argument fills
        // placeholders 2 and 4.
        psUsuSendBill.setString(1, strFirstArg);
        psUsuSendBill.setString(2, strSecondArg);
        psUsuSendBill.setString(3, strFirstArg);
        psUsuSendBill.setString(4, strSecondArg);
		}
		catch(ClassCastException ex) {
			// bArrayExpected is false, so an entry that is not a String is reported with code 12.
			throw new GcqsQuerySystemException(bArrayExpected?11:12,((bArrayExpected?"An array value":"A primitive value")+" was expected"));
		}
		// Passing 1 as the second value returns every row; any other value returns only rows of
		// the given concept type.
		sQuery = "SELECT * FROM CENCMB_DEST_CORREO_T_CONCEPTO WHERE (COD_TIPO_CONCEPTO = ? OR ? = 1)";
      sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
      psUsuConcept = conndbcencom.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psUsuConcept.setMaxRows(0);
		
		// Both placeholders take the same language, so rows in that language and rows with no
		// language both match.
		sQuery = "SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO, CENBDT_V_CSE.DES_COD_TRANS   FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS   WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND   NVL(CENBDT_V_CSE.COD_IDIOMA, ? ) = ?";
      sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
      psContractCse = conndbcencom.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psContractCse.setMaxRows(0);
    }
    /**
     * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right. For
     * example, ("a LAN_i18N b LAN_i18N", "LAN_i18N", "ES") gives "a ES b ES". The empty-pattern
     * guard matters: indexOf of an empty string matches at startIdx every time and startIdx would
     * never advance, so the loop would not end.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
      if( aOldPattern.equals("")){

        return aInput;
      }


      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
        result.append( aInput.substring(startIdx, idxOld));
        result.append( aNewPattern);

        // Resumes after the match, so inserted replacement text is never scanned again.
        startIdx = idxOld + aOldPattern.length();

      }
      // Appends whatever follows the last match, or the whole input when nothing matched.
      result.append( aInput.substring(startIdx));

      return result.toString();
    }
    /**
     * Takes a connection from the pool only when none was supplied and none is held. A failure is
     * recorded in strError and reported through the false return instead of being thrown.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcencom == null){ 
                 conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_LOAD_BILL_MULTICONCEPT");
                }
            } 
			catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Returns a pooled connection to the pool and leaves a caller-supplied connection open and in
     * place.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
       if (!this.bSetConnection) {
		  try { if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_LOAD_BILL_MULTICONCEPT", conndbcencom);}
		  catch (Exception excp) {
			 strError += "Msg=" + excp.getMessage() + "\r\n";
			 bOk = false;
		  }
          // Cleared even when freeing failed, so the next openConnections asks the pool for a new
          // connection.
          this.conndbcencom = null;
       }
        return bOk;
    }

	
    /**
     * Binds argument blocks 0 to 9, except block 7, and runs the queries in slot order, adding
     * each [name, ResultSet] pair at its slot index. A block of the wrong size raises code 1. An
     * SQLException becomes code -1. Other runtime errors, such as a non-numeric id, a non-String
     * entry or a missing block, become code -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
		Vector vResultSetAux;
		Vector vArgs;
		Vector vResultSetQuery;
		try {
        vResultSetAux = new Vector(10);
		vArgs = (Vector) this.vArguments.get(0);
        // The currency query has no placeholders, so block 0 must be empty.
        if (vArgs.size() != 0)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		
		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY");
		vResultSetQuery.add(1, psContractCurrency.executeQuery());
		vResultSetAux.add(0, vResultSetQuery);
		vArgs = (Vector) this.vArguments.get(1);
        if (vArgs.size() != 1)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		// Numeric ids are parsed through Double and then truncated, so "42" and "42.9" both bind
		// 42. The one element id fills all three placeholders of the supplier query.
		psSupplierList.setLong(1, new Double((String) vArgs.get(0)).longValue());
		psSupplierList.setLong(2, new Double((String) vArgs.get(0)).longValue());
		psSupplierList.setLong(3, new Double((String) vArgs.get(0)).longValue());
		
		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENCMB_GET_SUPPLIER_LIST_QUERY");
		vResultSetQuery.add(1, psSupplierList.executeQuery());
		vResultSetAux.add(1, vResultSetQuery);
		vArgs = (Vector) this.vArguments.get(2);
        if (vArgs.size() != 1)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		psFatherData.setLong(1, new Double((String) vArgs.get(0)).longValue());
		
		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENCMB_GET_BILL_MULTICONCEPT_FATHER_DATA");
		vResultSetQuery.add(1, psFatherData.executeQuery());
		vResultSetAux.add(2, vResultSetQuery);
		vArgs = (Vector) this.vArguments.get(3);
        if (vArgs.size() != 4)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		// Entries 1 and 2 are the two contract-type values that select the contracts table and the
		// service-contracts table, in both DECODEs (placeholders 1, 2 and 5, 6). Entry 0 fills
		// both sides of NVL(COD_IDIOMA, ?) = ?. Entry 3 is the father id. Any other contract type
		// falls back to the CENBDT_V_CLI description and a null CODIGO.
		psChildrenData.setString(1, (String) vArgs.get(1));
		psChildrenData.setString(2, (String) vArgs.get(2));
		psChildrenData.setString(3, (String) vArgs.get(0));
		psChildrenData.setString(4, (String) vArgs.get(0));
		psChildrenData.setString(5, (String) vArgs.get(1));
		psChildrenData.setString(6, (String) vArgs.get(2));
		psChildrenData.setLong(7, new Double((String) vArgs.get(3)).longValue());
		
		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENCMB_GET_BILL_MULTICONCEPT_CHILDREN_DATA");
		vResultSetQuery.add(1, psChildrenData.executeQuery());
		vResultSetAux.add(3, vResultSetQuery);
		vArgs = (Vector) this.vArguments.get(4);
        if (vArgs.size() != 6)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		// Entry 0 is the concept type that takes its description from CENBDT_V_CLI. Entry 1 is the
		// concept type whose service-contract payment condition is looked up (placeholders 4 and
		// 5). Entries 2 and 3 are the payment conditions that select the CENBDT_V_CSE and
		// CENBDT_V_TCS descriptions. Entry 4 is the language and fills all six NVL comparisons.
		// Entry 5 is the father id. Any other concept type shows its raw NOM_CONCEPTO.
		psBillsData.setString(1, (String) vArgs.get(0));
		psBillsData.setString(2, (String) vArgs.get(4));
		psBillsData.setString(3, (String) vArgs.get(4));
		psBillsData.setString(4, (String) vArgs.get(1));
		psBillsData.setString(5, (String) vArgs.get(1));
		psBillsData.setString(6, (String) vArgs.get(2));
		psBillsData.setString(7, (String) vArgs.get(4));
		psBillsData.setString(8, (String) vArgs.get(4));
		psBillsData.setString(9, (String) vArgs.get(3));
		psBillsData.setString(10, (String) vArgs.get(4));
		psBillsData.setString(11, (String) vArgs.get(4));
		psBillsData.setLong(12, new Double((String) vArgs.get(5)).longValue());
		
		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENCMB_GET_BILL_MULTICONCEPT_BILLS_DATA");
		vResultSetQuery.add(1, psBillsData.executeQuery());
		vResultSetAux.add(4, vResultSetQuery);
		vArgs = (Vector) this.vArguments.get(5);
        if (vArgs.size() != 1)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		// The same father id fills one placeholder in each UNION ALL branch.
		psPrebillsData.setLong(1, new Double((String) vArgs.get(0)).longValue());
		psPrebillsData.setLong(2, new Double((String) vArgs.get(0)).longValue());
		psPrebillsData.setLong(3, new Double((String) vArgs.get(0)).longValue());
		
		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENCMB_GET_BILL_MULTICONCEPT_PREBILLS_DATA");
		vResultSetQuery.add(1, psPrebillsData.executeQuery());
		vResultSetAux.add(5, vResultSetQuery);
		vArgs = (Vector) this.vArguments.get(6);
        if (vArgs.size() != 1)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		// Block 6 carries only the father id.
		psNewPrefactAsocDesFmc.setLong(1, new Double((String) vArgs.get(0)).longValue());
		
		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENCMB_GET_NEW_PREFACT_ASOC_DES_FMC_QUERY");
		vResultSetQuery.add(1, psNewPrefactAsocDesFmc.executeQuery());
		vResultSetAux.add(6, vResultSetQuery);
		
		// parameters of this query were already bound in prepare()
		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENCMB_GET_USU_SEND_BILL");
		vResultSetQuery.add(1, psUsuSendBill.executeQuery());
		vResultSetAux.add(7, vResultSetQuery);
		vArgs = (Vector) this.vArguments.get(8);
        if (vArgs.size() != 2)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		// Entry 0 is the concept type, and entry 1 is the show-all flag.
		psUsuConcept.setString(1, (String) vArgs.get(0));
		// The flag is parsed as a number, so "1" and "1.0" both select every row.
		psUsuConcept.setDouble(2, new Double((String) vArgs.get(1)));
		
		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENCMB_GET_USU_CONCEPT");
		vResultSetQuery.add(1, psUsuConcept.executeQuery());
		vResultSetAux.add(8, vResultSetQuery);
		vArgs = (Vector) this.vArguments.get(9);
        if (vArgs.size() != 1)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		// The one language value fills both sides of the NVL comparison.
		psContractCse.setString(1, (String) vArgs.get(0));
		psContractCse.setString(2, (String) vArgs.get(0));
		
		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENCMB_GET_CONTRACT_CSE_QUERY");
		vResultSetQuery.add(1, psContractCse.executeQuery());
		vResultSetAux.add(9, vResultSetQuery);
		// The results are published only after all ten queries have run. A failure partway through
		// leaves the field holding whatever it held before.
		this.vResultSet = vResultSetAux;
		return true;
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(Exception ex) {
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
    }
	
}

/*
 * Runs one fixed Oracle query that lists registered bills whose endorsement count falls between
 * one and one less than the 'UVF' parameter, and hands the rows back under a single query name. A
 * caller calls init, or passes a method and arguments to execute. Execute releases the previous
 * statement and pooled connection, then prepare checks the argument block and binds 59 placeholder
 * positions from 23 argument slots, and executeQuerys stores the open ResultSet for getResultSet
 * and getResults. Pooled connections are opened and released only while no caller connection has
 * been set through setConnection.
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
 * Implements the IExecutorMethod contract with one query, so the outer argument vector must hold
 * exactly one block, and getResultSet accepts exactly one name.
 */
public class CENCMB_BUS_BILL_GENE_CONS_BILLS_NEW_PRE_ENDORSE implements IExecutorMethod {

	/**
	 * Collects error text from openConnections, closeConnections and closeStatements, which then
	 * becomes the message of the SQLException they raise; each of those methods resets it first.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	/**
	 * Holds one entry per query, each a two-element Vector of query name and open ResultSet; it
	 * stays null until the first successful execution.
	 */
	private Vector vResultSet = null;
	/**
	 * Once true, this object never fetches or frees pooled connections itself, and the caller's
	 * connection is left open.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	/**
	 * Only the method name, the language and the argument vector are kept. The language is
	 * upper-cased here, so a null language fails at this point with a NullPointerException.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * Cambia la conexion y deja indicado que se ha cambiado.
	 * En cada consulta debe comprobar si ha sido cambiada y en ese caso utilizar la conexion proporcionada
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
		// This runs while the flag may still be false, so a pooled connection held at this point
		// goes back to the pool before the caller's connection replaces it. On a second call the
		// flag is already true, and the earlier caller connection is just overwritten.
		closeConnections();
		conndbcencom= conn;
		bSetConnection = true; //Indicamos que se ha cambiado la conexion
		}
	}

	/**
	 * Always returns a one-element Vector holding Integer 0, however many rows the query yields.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Valid only after a successful execute. Before that vResultSet is null, and this call fails
	 * with a NullPointerException instead of returning a value.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if(strQueryName.equals("CENCMB_GET_BILL_GENE_CONS_BILL_QRY_NEW_PRE_END")) {
			// Element 0 of the outer vector is the only query's pair, and index 1 of that pair is
			// the ResultSet stored by executeQuerys.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		// Any other name, including one that differs only in letter case, is rejected with code
		// 13.
		throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY); //1003
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first releases the previous statement and, when pooled, the previous
			// connection. Prepare then always opens a fresh connection from the pool.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			// Driver errors from preparing or binding reach callers only as
			// GcqsQuerySystemException with code -1. Framework exceptions pass through unchanged.
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			// These values replace the ones given to init, and they stay in place for later calls
			// to the no-argument execute.
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * Returns the stored vector itself, so it is null before any successful execute.
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * If the statement fails to close, the connection release is skipped by the short-circuit on
	 * bError, and the close error is thrown. Otherwise the connection release result decides
	 * between returning and throwing.
	 */
	public void closeStatements() throws SQLException {

		strError = new String();
		boolean bError = false;

		try {
			if(ps != null) ps.close();
		} catch(SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// The statement is dropped even when its close failed, so a later call never tries to
		// close it twice.
		ps = null;

		if(!bError && closeConnections()) return;

		throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// The check is for exactly one argument block, because this executor runs exactly one
		// query.
		if(vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		// openConnections records the pool failure in strError, and that text becomes the message
		// of this SQLException.
		if(!openConnections()) throw new SQLException(strError);

		// The first UNION branch joins bills to concept, frame, supply unit and an outer-joined
		// deviation group. The second branch takes bills with no framework concept and pads the
		// missing columns with typed NULLs, so the column types line up. An array argument
		// containing '0' turns its IN filter off. For example, slot 13 = {"0"} keeps every
		// N_SUMIN, while {"12","15"} keeps only those two. COD_ESTADO is reported as the
		// pre-endorse constant, whatever the stored state. TRANSITOS is 0 only for frame type 'EC'
		// at NUM_NIVEL 2, and 1 otherwise. Oracle DECODE treats NULL as matching NULL, so
		// COD_CONTRATO and COD_FACTUR_REAL fall back to the supply unit's fuel contract when the
		// frame's 'CC' concept yields none.
		String sQuery = "SELECT" +
				"   	FAC.FEC_CONTABLE_SIE, FAC.SEC_HECHO_SIE,FAC.N_FACTURAS AS N_ID, FAC.N_UNIDAD_SUMIN," +
				"   	CONCAT (CONCAT (COD_UD_SUMIN, ' '), NOM_UD_SUMIN) AS COD_UD_SUMIN," +
				"   	CONCAT (CONCAT (MAR.COD_MARCO, ' '), NOM_MARCO) AS COD_MARCO," +
				"   	CONCEPT.N_SUMIN, CONCEPT.N_CONCEPTOS_MARCO, CONCEPT.COD_TIPO_CONCEPTO," +
				"   	CONCEPT.NOM_CONCEPTO, FAC.COD_FACTURA AS CODIGO, FAC.COD_VERSION, FAC.N_FACT_VERSION," +
				"   	(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_pre_endorse') AS COD_ESTADO," +
				"   	FAC.FEC_FACTURA, FAC.FEC_ALTA, FAC.MES_CONTAB, FAC.IMP_FACT_SIST AS TOTAL," +
				"   	FAC.IMP_FACT AS IMPORTE_MON_FACT, FAC.IMP_FACT2 AS IMPORTE," +
				"   	FAC.N_MONEDA_FACT AS MONEDA, US.COD_ESTADO AS COD_ESTADO_US," +
				"   	US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE," +
				"   	DECODE(" +
				"   	(SELECT CONT.COD_CONTRATO FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONTRATOS_COMB CCOMB, CENCMB_CONTRATOS CONT" +
				"   	 WHERE CM.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA" +
				"   		 AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB" +
				"   		 AND CONT.N_CONTRATOS = CCOMB.N_CONTRATOS" +
				"   	 AND CM.COD_TIPO_CONCEPTO = 'CC')," +
				"   	NULL," +
				"   	(SELECT CONT.COD_CONTRATO FROM CENCMB_CONTRATOS_COMB CCOMB, CENCMB_CONTRATOS CONT" +
				"   		WHERE CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB AND CCOMB.N_CONTRATOS = CONT.N_CONTRATOS)," +
				"   	(SELECT CONT.COD_CONTRATO FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONTRATOS_COMB CCOMB, CENCMB_CONTRATOS CONT" +
				"   	 WHERE CM.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA" +
				"   		 AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB" +
				"   		 AND CONT.N_CONTRATOS = CCOMB.N_CONTRATOS" +
				"   	 AND CM.COD_TIPO_CONCEPTO = 'CC')" +
				"   	) AS COD_CONTRATO," +
				"   	DESV.COD_DESVIO, FAC.PREV_PAGO, FAC.OPTIMIST_LOCK," +
				"   	DECODE (MAR.COD_TIPO_MARCO," +
				"   	'EC', DECODE (MAR.NUM_NIVEL, 2, 0, 1)," +
				"   	1" +
				"   	) AS TRANSITOS," +
				"   	DESV.IMP_DESVIO, DESV.PORC_DESVIO," +
				"   	/*" +
				"   	DECODE (CONT_COMB.COD_FACTUR_REAL, 'FA', (SELECT SUM (IMP_PREFACT2) FROM CENCMB_PREFACTURAS" +
				"   		WHERE N_GRUPO_DESVIOS = DESV.N_GRUPO_DESVIOS), 'CP', (SELECT SUM (IMP_COMPR2)" +
				"   		FROM CENCMB_COMPR_PAGO WHERE N_GRUPO_DESVIOS = DESV.N_GRUPO_DESVIOS), NULL" +
				"   	) AS IMPORTE_PREF," +
				"   	*/" +
				"   	NULL AS IMPORTE_PREF," +
				"   	FAC.COD_EMPRESA_SIE," +
				"   	FAC.COD_EMPRESA," +
				"   	FAC.CODIGO_IVA," +
				"   	FAC.COD_CONDICION_PAGO," +
				"   	FAC.COD_TIPO_CAMBIO," +
				"   	FAC.DOC_SUM," +
				"   	FAC.FEC_TIP_CAMBIO," +
				"   	FAC.OBSERVACIONES," +
				"   	FAC.PEDIDO," +
				"   	FAC.TIP_DOC," +
				"   	FAC.IMP_IVA," +
				"   	FAC.ENVIO_CONFORMIDAD," +
				"   	FAC.N_FACT_HIJA_VERSION," +
				"   	FAC.ANULADA_SIE," +
				"   	FAC.TIPO_DENEGACION," +
				"   	DECODE (CONCEPT.COD_TIPO_CONCEPTO, ? ," +
				"   	(SELECT CLI.DESCRIPCION FROM CENBDT_V_CLI CLI WHERE CONCEPT.NOM_CONCEPTO = CLI.CODIGO AND NVL(CLI.COD_IDIOMA, ? )=? )," +
				"   	? , DECODE ((SELECT CONT_SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS CONT_SERV WHERE CONCEPT.COD_TIPO_CONCEPTO = ?" +
				"   	AND CONCEPT.N_CONT_SERVICIOS = CONT_SERV.N_CONT_SERVICIOS)," +
				"   	? , (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = CONCEPT.NOM_CONCEPTO" +
				"   	AND NVL(CSE.COD_IDIOMA, ? )=? )," +
				"   	? ,(SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS WHERE TCS.CODIGO = CONCEPT.NOM_CONCEPTO" +
				"   	AND NVL(TCS.COD_IDIOMA, ? )=? ))," +
				"   	CONCEPT.NOM_CONCEPTO) AS DESC_CONCEPTO," +
				"   	DESV.N_GRUPO_DESVIOS," +
				"   	DECODE(" +
				"   	(SELECT CCOMB.COD_FACTUR_REAL FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONTRATOS_COMB CCOMB" +
				"   	 WHERE CM.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA" +
				"   		 AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB" +
				"   	 AND CM.COD_TIPO_CONCEPTO = 'CC')," +
				"   	NULL," +
				"   	(SELECT CCOMB.COD_FACTUR_REAL FROM CENCMB_CONTRATOS_COMB CCOMB WHERE CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB)," +
				"   	(SELECT CCOMB.COD_FACTUR_REAL FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONTRATOS_COMB CCOMB" +
				"   	 WHERE CM.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA" +
				"   		 AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB" +
				"   	 AND CM.COD_TIPO_CONCEPTO = 'CC')" +
				"   	) AS COD_FACTUR_REAL," +
				"   	FAC.PRE_DELIVERY," +
				"   	FAC.MES_CONTAB_SAP" +
				"   FROM" +
				"   	CENCMB_FACTURAS FAC," +
				"   	CENCMB_UNIDAD_SUMIN US," +
				"   	CENCMB_MARCOS_ENTREGA MAR," +
				"   	CENCMB_CONCEPTOS_MARCO CONCEPT," +
				"   	CENCMB_GRUPO_DESVIOS DESV," +
				"   	(SELECT" +
				"   	F.N_FACT_VERSION ," +
				"   	(SELECT COUNT(*) FROM CENCMB_FACT_VISADOS FV WHERE FV.N_FACT_VERSION = F.N_FACT_VERSION) AS NUM_VISADOS" +
				"   	FROM CENCMB_FACTURAS F" +
				"   	WHERE F.COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_annul')) T_VISADOS" +
				"   WHERE" +
				"   	FAC.N_GRUPO_DESVIOS = DESV.N_GRUPO_DESVIOS(+)" +
				"   	AND FAC.N_CONCEPTOS_MARCO = CONCEPT.N_CONCEPTOS_MARCO" +
				"   	AND CONCEPT.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA" +
				"   	AND MAR.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN" +
				"   	AND (? IS NULL OR FAC.COD_FACTURA LIKE ? )" +
				"   	AND ( (? IS NULL AND ? IS NULL)" +
				"   	OR DECODE (FAC.COD_ESTADO, 'CON', DECODE (? , '0', FAC.MES_CONTAB, FAC.FEC_FACTURA), FAC.FEC_FACTURA)" +
				"   	BETWEEN TO_DATE (? , 'YYYY-MM-DD') AND TO_DATE (? , 'YYYY-MM-DD') )" +
				"   	AND FAC.FEC_REGUL IS NULL" +
				"   	AND ( '0' IN (? ) OR CONCEPT.N_SUMIN IN (? ) )" +
				"   	AND US.COD_ESTADO IN (? )" +
				"   	AND ( '0' IN (? ) OR US.COD_TIPO_COMBUSTIBLE IN (? ) )" +
				"   	AND ( ? = '1' OR US.COD_SUBTIPO_COMBUSTIBLE IN (? ) )" +
				"   	AND ( '0' IN (? ) OR US.N_COMBUSTIBLE IN (? ) )" +
				"   	AND (? IS NULL OR MAR.COD_TIPO_MARCO = ? )" +
				"   	AND (('0' IN (? ) OR MAR.COD_ALMACEN_ENTREGAS IN (? ) )" +
				"   		OR (MAR.COD_ALMACEN_ENTREGAS IS NULL AND ? = '1'))" +
				"   	AND ( '0' IN (? ) OR US.N_UNIDAD_SUMIN IN (? ))		" +
				"   	AND ('0' IN (? ) OR MAR.N_MARCOS_ENTREGA IN (? ))" +
				"   	AND (('0' = ? ) OR FAC.N_GRUPO_DESVIOS IS NOT NULL)" +
				"   	AND US.COD_EMPRESA = ?" +
				"   	AND T_VISADOS.N_FACT_VERSION = FAC.N_FACT_VERSION" +
				"   	AND T_VISADOS.NUM_VISADOS BETWEEN 1 AND (SELECT COD_VALOR_PARAM-1 FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'UVF')" +
				"   	AND FAC.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_state_bill_register')" +
				"   	AND (NVL(FAC.PRE_DELIVERY, 0) = ? OR 0 = ? )" +
				"   UNION" +
				"   SELECT" +
				"   	FAC.FEC_CONTABLE_SIE, FAC.SEC_HECHO_SIE,FAC.N_FACTURAS AS N_ID, TO_NUMBER(NULL) AS N_UNIDAD_SUMIN, TO_CHAR(NULL) AS COD_UD_SUMIN," +
				"   	TO_CHAR(NULL) COD_MARCO, FAC.N_SUMIN, TO_NUMBER(NULL) AS N_CONCEPTOS_MARCO," +
				"   	TO_CHAR(NULL) COD_TIPO_CONCEPTO, TO_CHAR(NULL) NOM_CONCEPTO, FAC.COD_FACTURA AS CODIGO, FAC.COD_VERSION, FAC.N_FACT_VERSION," +
				"   	(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_pre_endorse') AS COD_ESTADO," +
				"   	FAC.FEC_FACTURA, FAC.FEC_ALTA, FAC.MES_CONTAB, FAC.IMP_FACT_SIST AS TOTAL," +
				"   	FAC.IMP_FACT AS IMPORTE_MON_FACT, FAC.IMP_FACT2 AS IMPORTE," +
				"   	FAC.N_MONEDA_FACT AS MONEDA, TO_CHAR(NULL) AS COD_ESTADO_US," +
				"   	TO_NUMBER(NULL) AS COD_SUBTIPO_COMBUSTIBLE, TO_NUMBER(NULL) AS N_COMBUSTIBLE," +
				"   	TO_CHAR(NULL) AS COD_CONTRATO, NULL AS COD_DESVIO, FAC.PREV_PAGO," +
				"   	FAC.OPTIMIST_LOCK, TO_NUMBER(NULL) AS TRANSITOS, TO_NUMBER(NULL) AS IMP_DESVIO," +
				"   	TO_NUMBER(NULL) AS PORC_DESVIO, TO_NUMBER(NULL) AS IMPORTE_PREF, FAC.COD_EMPRESA_SIE," +
				"   	FAC.COD_EMPRESA," +
				"   	FAC.CODIGO_IVA," +
				"   	FAC.COD_CONDICION_PAGO," +
				"   	FAC.COD_TIPO_CAMBIO," +
				"   	FAC.DOC_SUM," +
				"   	FAC.FEC_TIP_CAMBIO," +
				"   	FAC.OBSERVACIONES," +
				"   	FAC.PEDIDO," +
				"   	FAC.TIP_DOC," +
				"   	FAC.IMP_IVA," +
				"   	FAC.ENVIO_CONFORMIDAD," +
				"   	FAC.N_FACT_HIJA_VERSION," +
				"   	FAC.ANULADA_SIE," +
				"   	FAC.TIPO_DENEGACION ," +
				"   	TO_CHAR(NULL) AS DESC_CONCEPTO," +
				"   	NULL AS N_GRUPO_DESVIOS," +
				"   	NULL AS COD_FACTUR_REAL," +
				"   	FAC.PRE_DELIVERY," +
				"   	FAC.MES_CONTAB_SAP" +
				"   FROM" +
				"   	CENCMB_FACTURAS FAC," +
				"   	(SELECT" +
				"   	F.N_FACT_VERSION ," +
				"   	(SELECT COUNT(*) FROM CENCMB_FACT_VISADOS FV WHERE FV.N_FACT_VERSION = F.N_FACT_VERSION) AS NUM_VISADOS" +
				"   	FROM CENCMB_FACTURAS F) T_VISADOS" +
				"   WHERE" +
				"   	FAC.N_CONCEPTOS_MARCO IS NULL" +
				"   	AND (? IS NULL OR FAC.COD_FACTURA LIKE ? )" +
				"   	AND ( (? IS NULL AND ? IS NULL)" +
				"   	OR DECODE (FAC.COD_ESTADO, 'CON', DECODE (? , '0', FAC.MES_CONTAB, FAC.FEC_FACTURA), FAC.FEC_FACTURA)" +
				"   	BETWEEN TO_DATE (? , 'YYYY-MM-DD') AND TO_DATE (? , 'YYYY-MM-DD') )" +
				"   	AND FAC.FEC_REGUL IS NULL" +
				"   	AND ( '0' IN (? ) OR FAC.N_SUMIN IN (? ) )" +
				"   	AND ('0' IN (? ))" +
				"   	AND ? = '1'" +
				"   	AND ('0' IN (? ))" +
				"   	AND ? IS NULL" +
				"   	AND ? = '1'" +
				"   	AND ('0' IN (? ))" +
				"   	AND ('0' IN (? ))" +
				"   	AND ('0' = ? )" +
				"   	AND T_VISADOS.N_FACT_VERSION = FAC.N_FACT_VERSION" +
				"   	AND T_VISADOS.NUM_VISADOS BETWEEN 1 AND (SELECT COD_VALOR_PARAM-1 FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'UVF')" +
				"   	AND FAC.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_state_bill_register')" +
				"   	AND (NVL(FAC.PRE_DELIVERY, 0) = ? OR 0 = ? )";


		// Replaces every literal occurrence of the token with the upper-cased user language before
		// the text is parsed into a template.
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

		Vector vQueryArgument = null;
		vQueryArgument = (Vector)vArguments.get(0);
		// The inner block must hold exactly 23 values. Placeholder positions reuse slots, for
		// example slot 4 fills positions 1, 2, 6, 7, 9 and 10.
		if(vQueryArgument.size() != 23) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		PatternTemplateSQL ptSql = null;
		// Updated before each bind, so the ClassCastException handler can report whether the value
		// that failed was meant to be an array or a scalar.
		boolean bArrayExpected = false;
		try {
			ptSql = new PatternTemplateSQL(sQuery);
			bArrayExpected = false;
			// Positions 0 to 10 feed DESC_CONCEPTO. Slot 0 selects the CLI lookup and slot 1
			// selects the service-contract lookup. Slots 2 and 3 pick CSE or TCS by payment
			// condition, and slot 4 is the language. NVL makes rows with a null language match any
			// language.
			ptSql.setArgument(0, (String) vQueryArgument.get(0), 0);
			bArrayExpected = false;
			ptSql.setArgument(1, (String) vQueryArgument.get(4), 0);
			bArrayExpected = false;
			ptSql.setArgument(2, (String) vQueryArgument.get(4), 0);
			bArrayExpected = false;
			ptSql.setArgument(3, (String) vQueryArgument.get(1), 0);
			bArrayExpected = false;
			ptSql.setArgument(4, (String) vQueryArgument.get(1), 0);
			bArrayExpected = false;
			ptSql.setArgument(5, (String) vQueryArgument.get(2), 0);
			bArrayExpected = false;
			ptSql.setArgument(6, (String) vQueryArgument.get(4), 0);
			bArrayExpected = false;
			ptSql.setArgument(7, (String) vQueryArgument.get(4), 0);
			bArrayExpected = false;
			ptSql.setArgument(8, (String) vQueryArgument.get(3), 0);
			bArrayExpected = false;
			ptSql.setArgument(9, (String) vQueryArgument.get(4), 0);
			bArrayExpected = false;
			ptSql.setArgument(10, (String) vQueryArgument.get(4), 0);
			bArrayExpected = false;
			// Slot 9 is both the null test and the LIKE pattern for the bill code, so a null slot
			// 9 disables that filter.
			ptSql.setArgument(11, (String) vQueryArgument.get(9), 0);
			bArrayExpected = false;
			ptSql.setArgument(12, (String) vQueryArgument.get(9), 0);
			bArrayExpected = false;
			// Slots 11 and 12 are 'YYYY-MM-DD' bounds, and both null disables the date filter. For
			// bills in state 'CON', slot 10 = '0' compares MES_CONTAB instead of FEC_FACTURA. For
			// example, '0' with bounds 2020-01-01 and 2020-01-31 tests the accounting month.
			ptSql.setArgument(13, (String) vQueryArgument.get(11), 0);
			bArrayExpected = false;
			ptSql.setArgument(14, (String) vQueryArgument.get(12), 0);
			bArrayExpected = false;
			ptSql.setArgument(15, (String) vQueryArgument.get(10), 0);
			bArrayExpected = false;
			ptSql.setArgument(16, (String) vQueryArgument.get(11), 0);
			bArrayExpected = false;
			ptSql.setArgument(17, (String) vQueryArgument.get(12), 0);
			bArrayExpected = true;
			// An empty array cannot fill an IN list, so it is rejected with code 19 before
			// binding. The check repeats for each position the slot fills.
			if(((String[]) (String[])vQueryArgument.get(13)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSql.setArgumentArray(18, (String[]) (String[])vQueryArgument.get(13), 0);
			bArrayExpected = true;
			if(((String[]) (String[])vQueryArgument.get(13)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSql.setArgumentArray(19, (String[]) (String[])vQueryArgument.get(13), 0);
			bArrayExpected = true;
			if(((String[]) (String[])vQueryArgument.get(5)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			// Slot 5 holds the supply-unit states for a plain IN list with no '0' escape, so the
			// list given there always restricts the first branch.
			ptSql.setArgumentArray(20, (String[]) (String[])vQueryArgument.get(5), 0);
			bArrayExpected = true;
			if(((String[]) (String[])vQueryArgument.get(14)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSql.setArgumentArray(21, (String[]) (String[])vQueryArgument.get(14), 0);
			bArrayExpected = true;
			if(((String[]) (String[])vQueryArgument.get(14)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSql.setArgumentArray(22, (String[]) (String[])vQueryArgument.get(14), 0);
			bArrayExpected = false;
			// Slot 15 = '1' skips the fuel subtype filter, and the slot 6 array applies only when
			// slot 15 is not '1'.
			ptSql.setArgument(23, (String) vQueryArgument.get(15), 0);
			bArrayExpected = true;
			if(((String[]) (String[])vQueryArgument.get(6)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSql.setArgumentArray(24, (String[]) (String[])vQueryArgument.get(6), 0);
			bArrayExpected = true;
			if(((String[]) (String[])vQueryArgument.get(16)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSql.setArgumentArray(25, (String[]) (String[])vQueryArgument.get(16), 0);
			bArrayExpected = true;
			if(((String[]) (String[])vQueryArgument.get(16)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSql.setArgumentArray(26, (String[]) (String[])vQueryArgument.get(16), 0);
			bArrayExpected = false;
			ptSql.setArgument(27, (String) vQueryArgument.get(17), 0);
			bArrayExpected = false;
			ptSql.setArgument(28, (String) vQueryArgument.get(17), 0);
			bArrayExpected = true;
			if(((String[]) (String[])vQueryArgument.get(7)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSql.setArgumentArray(29, (String[]) (String[])vQueryArgument.get(7), 0);
			bArrayExpected = true;
			if(((String[]) (String[])vQueryArgument.get(7)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSql.setArgumentArray(30, (String[]) (String[])vQueryArgument.get(7), 0);
			bArrayExpected = false;
			// Slot 18 = '1' also admits frames with no delivery warehouse, alongside the slot 7
			// warehouse filter.
			ptSql.setArgument(31, (String) vQueryArgument.get(18), 1);
			bArrayExpected = true;
			if(((String[]) (String[])vQueryArgument.get(19)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSql.setArgumentArray(32, (String[]) (String[])vQueryArgument.get(19), 0);
			bArrayExpected = true;
			if(((String[]) (String[])vQueryArgument.get(19)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSql.setArgumentArray(33, (String[]) (String[])vQueryArgument.get(19), 0);
			bArrayExpected = true;
			if(((String[]) (String[])vQueryArgument.get(20)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSql.setArgumentArray(34, (String[]) (String[])vQueryArgument.get(20), 0);
			bArrayExpected = true;
			if(((String[]) (String[])vQueryArgument.get(20)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSql.setArgumentArray(35, (String[]) (String[])vQueryArgument.get(20), 0);
			bArrayExpected = false;
			// With slot 21 = '0' bills without a deviation group stay in. Any other value keeps
			// only bills that have one.
			ptSql.setArgument(36, (String) vQueryArgument.get(21), 0);
			bArrayExpected = false;
			ptSql.setArgument(37, (String) vQueryArgument.get(8), 1);
			bArrayExpected = false;
			// Slot 22 is bound twice, so 0 matches every PRE_DELIVERY value, and any other value
			// must equal NVL(PRE_DELIVERY, 0).
			ptSql.setArgument(38, (String) vQueryArgument.get(22), 1);
			bArrayExpected = false;
			ptSql.setArgument(39, (String) vQueryArgument.get(22), 1);
			bArrayExpected = false;
			// The second branch reuses the same slots, but here they act as guards. Bills without
			// a concept appear only when slots 14, 16, 19 and 20 contain '0', slot 15 and slot 18
			// are '1', slot 17 is null and slot 21 is '0'.
			ptSql.setArgument(40, (String) vQueryArgument.get(9), 0);
			bArrayExpected = false;
			ptSql.setArgument(41, (String) vQueryArgument.get(9), 0);
			bArrayExpected = false;
			ptSql.setArgument(42, (String) vQueryArgument.get(11), 0);
			bArrayExpected = false;
			ptSql.setArgument(43, (String) vQueryArgument.get(12), 0);
			bArrayExpected = false;
			ptSql.setArgument(44, (String) vQueryArgument.get(10), 0);
			bArrayExpected = false;
			ptSql.setArgument(45, (String) vQueryArgument.get(11), 0);
			bArrayExpected = false;
			ptSql.setArgument(46, (String) vQueryArgument.get(12), 0);
			bArrayExpected = true;
			if(((String[]) (String[])vQueryArgument.get(13)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSql.setArgumentArray(47, (String[]) (String[])vQueryArgument.get(13), 0);
			bArrayExpected = true;
			if(((String[]) (String[])vQueryArgument.get(13)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSql.setArgumentArray(48, (String[]) (String[])vQueryArgument.get(13), 0);
			bArrayExpected = true;
			if(((String[]) (String[])vQueryArgument.get(14)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSql.setArgumentArray(49, (String[]) (String[])vQueryArgument.get(14), 0);
			bArrayExpected = false;
			ptSql.setArgument(50, (String) vQueryArgument.get(15), 0);
			bArrayExpected = true;
			if(((String[]) (String[])vQueryArgument.get(16)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSql.setArgumentArray(51, (String[]) (String[])vQueryArgument.get(16), 0);
			bArrayExpected = false;
			ptSql.setArgument(52, (String) vQueryArgument.get(17), 0);
			bArrayExpected = false;
			ptSql.setArgument(53, (String) vQueryArgument.get(18), 1);
			bArrayExpected = true;
			if(((String[]) (String[])vQueryArgument.get(19)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSql.setArgumentArray(54, (String[]) (String[])vQueryArgument.get(19), 0);
			bArrayExpected = true;
			if(((String[]) (String[])vQueryArgument.get(20)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSql.setArgumentArray(55, (String[]) (String[])vQueryArgument.get(20), 0);
			bArrayExpected = false;
			ptSql.setArgument(56, (String) vQueryArgument.get(21), 0);
			bArrayExpected = false;
			ptSql.setArgument(57, (String) vQueryArgument.get(22), 1);
			bArrayExpected = false;
			ptSql.setArgument(58, (String) vQueryArgument.get(22), 1);
			try {
				// The template must have every position filled before getCompleteForm, otherwise
				// NotEnoughArgumentsException is raised and rethrown as SQLException. The
				// statement is read-only, and it uses the browse mode requested by the caller.
				ps = conndbcencom.prepareStatement(ptSql.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				ps.setMaxRows(0);
			} catch(NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		} catch(ClassCastException ex) {
			// A wrong slot type is reported as code 11 when an array was expected and code 12 when
			// a scalar was expected. For example, a String in slot 13 gives code 11.
			throw new GcqsQuerySystemException((bArrayExpected ? 11 : 12), ((bArrayExpected ? "An array value" : "A primitive value") + " was expected"));
		}
	}

	/**
	 * Does a literal, non-overlapping, left-to-right replacement, with no regex. For example,
	 * "A_LAN_i18N_B" with "LAN_i18N" and "ES" becomes "A_ES_B".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){

		// An empty pattern is matched by indexOf at every index, so without this return the loop
		// would never end.
		if(aOldPattern.equals("")) return aInput;

		StringBuffer result = new StringBuffer();
		//la posición startIdx nos indica dónde queda el segmento
		//de input que aún no ha sido examinado:
		int startIdx = 0;
		int idxOld = 0;
		// Each search starts just past the previous match, so replacement text that contains the
		// pattern is never scanned again.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
		  //se agrega todo lo que hay desde la posición anterior al match
		  //hasta justo antes del patrón encontrado:
		  result.append( aInput.substring(startIdx, idxOld) );
		  result.append( aNewPattern );
		  //enviar el startIdx a la posición definida en el match más la longitud
		  //del patrón a buscar. esto es para que el indexOf continúe la
		  //búsqueda a partir del caracter siguiente al del cadena buscada:
		  startIdx = idxOld + aOldPattern.length();
		}
		// Appends the tail after the last match, or the whole input when nothing matched.
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/**
	 * Abre las conexiones utilizadas si es necesario
	 */
	private boolean openConnections() {

		boolean bOk = true;
		strError = new String();
		// A connection supplied by the caller is used as it is, and this method then always
		// returns true.
		if(!bSetConnection) {
			try {
				// Fetches a connection only when none is held. Any pool exception is turned into a
				// false return carrying the message in strError.
				if(conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_BILL_GENE_CONS_BILLS_NEW_PRE_ENDORSE");
			} catch(Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Cierra las conexiones utilizadas si es necesario
	 */
	private boolean closeConnections() {

		boolean bOk= true;
		strError = new String();
		// A connection supplied by the caller is never returned to the pool here. Only one that
		// this object took from the pool is released.
		if(!bSetConnection) {
			try {
				if(conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_BUS_BILL_GENE_CONS_BILLS_NEW_PRE_ENDORSE", conndbcencom);
			} catch(Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The field is cleared even when freeing fails, so the next openConnections takes a
			// new pool connection.
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Realiza la ejecución de las sentencias SQL.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		// On success this method always returns true. Every failure leaves as
		// GcqsQuerySystemException, with -1 for SQL errors and -2 for others.
		boolean bOk = false;
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_BILL_GENE_CONS_BILL_QRY_NEW_PRE_END");
			// The ResultSet stays open and depends on the statement and connection. The next
			// execute, or closeStatements, closes the statement and may release the connection.
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Results are replaced only after the query succeeds. A failed run leaves the previous
			// vector in place.
			vResultSet = vResultSetAux;
			bOk = true;
		} catch(SQLException sqlex) {
				throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch(Exception ex) {
				throw new GcqsQuerySystemException(-2, ex.toString());
		}
		return bOk;
	}
}

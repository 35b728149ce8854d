/*
 * Builds and runs eleven report queries over one database connection and hands their open result
 * sets back by query name; most rows are sums of values and quantities grouped by store, date and
 * product codes. A caller passes a Vector of eleven argument blocks, either through init followed
 * by execute, or through the four-argument execute. prepare checks the block count, opens the
 * connection and prepares all eleven statements. executeQuerys then binds each block to its
 * statement in slot order and stores a Vector of [query name, ResultSet] pairs in vResultSet,
 * which getResultSet and getResults read. The connection either comes from the Pool and goes back
 * to it, or is handed in through setConnection, in which case the class never frees it.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Vector;

public class CENCMB_ACCOUNTING_REPORT_CC_METHOD implements IExecutorMethod {
	/**
	 * Holds the error text used as the message of the SQLException thrown when opening or closing
	 * fails. openConnections, closeConnections and closeStatements each reset it to empty before
	 * use.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Outer Vector of eleven argument blocks, one per query, with index i feeding result slot i.
	 * Each block is a Vector of Strings, except that block 3 holds a String[] at entry 1.
	 */
	private Vector vArguments = null;
	/**
	 * Stays null until the first run of executeQuerys completes. After that it holds eleven
	 * two-element Vectors, each with the query name at position 0 and its ResultSet at position 1.
	 */
	private Vector vResultSet = null;
	/**
	 * Set to true once a caller injects a connection, and never reset. From then on
	 * openConnections and closeConnections leave conndbcencom alone, so the caller owns that
	 * connection's lifetime.
	 */
	private boolean bSetConnection = false;
	/**
	 * Each of these statement fields backs one result slot. prepare creates them, and
	 * closeStatements closes them and sets them back to null.
	 */
	private PreparedStatement psConsumes = null;
	private PreparedStatement psCostUnitF = null;
	private PreparedStatement psCostUnitF2 = null;
	private PreparedStatement psCostUnitE = null;
	private PreparedStatement psExistIniEc = null;
	private PreparedStatement psExistIniInt = null;
	private PreparedStatement psMermas = null;
	private PreparedStatement psRegul = null;
	private PreparedStatement psFinalExist = null;
	private PreparedStatement psMovExist = null;
	private PreparedStatement psMinDate = null;
	/**
	 * Connections are drawn from this pool under the name "dbcencom" whenever no connection has
	 * been injected.
	 */
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}

	/**
	 * A null argument is ignored. On the first injection, bSetConnection is still false, so
	 * closeConnections first returns any pooled connection before the new one is adopted. On later
	 * injections closeConnections does nothing, and the previous injected connection is simply
	 * replaced.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns eleven zeros, index-aligned with the result slots. This matches the setMaxRows(0)
	 * calls in prepare, where JDBC treats zero as no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(11);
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
		vMaxNumberOfRecords.add(10, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Maps a query name to its slot and returns the ResultSet stored at position 1 of that slot's
	 * pair. For example, "CENCMB_ACCOUNT_REPORT_CC_REGUL_EXIST_QUERY" gives slot 7. The comparison
	 * is case-sensitive. A null name raises NullPointerException, and so does calling this before
	 * any successful run, because vResultSet is still null. An unknown name throws
	 * NameNotFoundException.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_ACCOUNT_REPORT_CC_CONSUMES_QUERY")) {
			return (ResultSet) ((Vector) this.vResultSet.get(0)).get(1);
		} else if (strQueryName.equals("CENCMB_ACCOUNT_REPORT_CC_COST_COMB_UNITF_QUERY")) {
			return (ResultSet) ((Vector) this.vResultSet.get(1)).get(1);
		} else if (strQueryName.equals("CENCMB_ACCOUNT_REPORT_CC_COST_COMB_UNITF_QUERY")) {
			return (ResultSet) ((Vector) this.vResultSet.get(2)).get(1);
		} else if (strQueryName.equals("CENCMB_ACCOUNT_REPORT_CC_COST_COMB_UNITE_QRY")) {
			return (ResultSet) ((Vector) this.vResultSet.get(3)).get(1);
		} else if (strQueryName.equals("CENCMB_ACCOUNT_REPORT_GET_EXIST_INI_ALM_EC_CC_QUERY")) {
			return (ResultSet) ((Vector) this.vResultSet.get(4)).get(1);
		} else if (strQueryName.equals("CENCMB_ACCOUNT_REPORT_GET_EXIST_INI_ALM_INT_QUERY")) {
			return (ResultSet) ((Vector) this.vResultSet.get(5)).get(1);
		} else if (strQueryName.equals("CENCMB_ACCOUNT_REPORT_CC_MERMAS_SALDOS_QUERY")) {
			return (ResultSet) ((Vector) this.vResultSet.get(6)).get(1);
		} else if (strQueryName.equals("CENCMB_ACCOUNT_REPORT_CC_REGUL_EXIST_QUERY")) {
			return (ResultSet) ((Vector) this.vResultSet.get(7)).get(1);
		} else if (strQueryName.equals("CENCMB_ACCOUNT_REPORT_CC_FINAL_EXIST_QUERY")) {
			return (ResultSet) ((Vector) this.vResultSet.get(8)).get(1);
		} else if (strQueryName.equals("CENCMB_ACCOUNT_REPORT_CC_GET_MOV_EXIST_QUERY")) {
			return (ResultSet) ((Vector) this.vResultSet.get(9)).get(1);
		} else if (strQueryName.equals("CENCMB_ACCOUNT_REPORT_MIN_DATE_FOR_ALM_IN_QUERY")) {
			return (ResultSet) ((Vector) this.vResultSet.get(10)).get(1);
		}
		throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 * Uses 1003 as the result-set type that prepare passes to prepareStatement.
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(1003);
	}

	/**
	 * Runs with whatever vArguments already holds, normally set by init. An SQLException from
	 * prepare is wrapped with code -1, while query-system exceptions pass through unchanged.
	 * Unlike the four-argument form, it does not call closeStatements before prepare replaces the
	 * statement fields.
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

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, 1003);
	}

	/**
	 * closeStatements runs first and also calls closeConnections, so a pooled connection is
	 * returned and prepare then draws a fresh one. If closing fails, the SQLException is wrapped
	 * with code -1 and no query runs.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Returns the live vResultSet Vector itself, not a copy. It is null before the first
	 * successful run.
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Each statement is closed in its own try block, so one failing close does not stop the rest.
	 * Every field is set to null even if its close failed. Under JDBC, closing a statement also
	 * closes its current ResultSet, so results obtained earlier through getResultSet become
	 * unusable after this call. After the statements, a pooled connection is released.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (psConsumes != null)
				psConsumes.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Setting the field to null whether or not close succeeded lets prepare start clean and
		// keeps a second call from closing the same statement again.
		psConsumes = null;
		try {
			if (psCostUnitF != null)
				psCostUnitF.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psCostUnitF = null;
		try {
			if (psCostUnitF2 != null)
				psCostUnitF2.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psCostUnitF2 = null;
		try {
			if (psCostUnitE != null)
				psCostUnitE.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psCostUnitE = null;
		try {
			if (psExistIniEc != null)
				psExistIniEc.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psExistIniEc = null;
		try {
			if (psExistIniInt != null)
				psExistIniInt.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psExistIniInt = null;
		try {
			if (psMermas != null)
				psMermas.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psMermas = null;
		try {
			if (psRegul != null)
				psRegul.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psRegul = null;
		try {
			if (psFinalExist != null)
				psFinalExist.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psFinalExist = null;
		try {
			if (psMovExist != null)
				psMovExist.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psMovExist = null;
		try {
			if (psMinDate != null)
				psMinDate.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psMinDate = null;
		// Throws when any close failed or when the pool release reports failure.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	/**
	 * Prepares all eleven statements in slot order. Ten of them have fixed SQL text whose
	 * placeholders are bound later in executeQuerys, and those use nBrowseMode as the result-set
	 * type. psCostUnitE is different: the length of its IN list comes from the arguments, so it is
	 * built from a template and fully bound here.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// The count is checked before any connection is opened, so a malformed request never takes
		// a pooled connection.
		if (vArguments.size() != 11) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
		if (!openConnections()) {
			throw new SQLException(strError);
		}

		String strFinalSQL = "";
		// Selects the error code reported when an argument has the wrong type
		boolean bQueryExpected = false;

		// Binds an end date twice, a company and a ratio type. TRUNC(?, 'YYYY') moves the same
		// date back to the start of its year, so the rows cover the year to date up to that date.
		// Consumption totals are multiplied by -1, so they come out negative. COD_ALMACEN is the
		// element whose functional code is the parent of the group's storage element.
		strFinalSQL = "SELECT    RCG.COD_GRUPO,    (SELECT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_V_ELEMENTOS    WHERE COD_FUNCIONAL IN    (SELECT COD_FUNCIONAL_PADRE FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS IN (SELECT COD_ELEM_ALMAC FROM CENCMB_ELEM_ALMAC_GRUPOS WHERE COD_GRUPO = RCG.COD_GRUPO))) COD_ALMACEN,    RATIO.FEC_RATIO AS FECHA,    DRC.COD_TIPO_COMBUSTIBLE,    DRC.COD_SUBTIPO_COMBUSTIBLE,    DRC.N_COMBUSTIBLE,    SUM(DRC.CANTIDAD_TOTAL_CONSUMO * (-1)) CANTIDAD,    SUM(DRC.COSTE_TOTAL_CONSUMO * (-1)) IMPORTE   FROM    CENCMB_RATIOS_CONSUMO RATIO,    CENCMB_RATIOS_CONSUMO_GRUPO RCG,    CENCMB_DET_RATIOS_CONSUMO DRC   WHERE    RATIO.FEC_RATIO <= ?    AND    RATIO.FEC_RATIO >= TRUNC(? ,'YYYY')    AND    RATIO.COD_EMPRESA = ?    AND    RATIO.N_RATIOS_CONSUMO = RCG.N_RATIOS_CONSUMO    AND    RCG.N_RATIOS_CONSUMO_GRUPO = DRC.N_RATIOS_CONSUMO_GRUPO    AND    RATIO.COD_TIPO_RATIO = ?   GROUP BY RCG.COD_GRUPO, RATIO.FEC_RATIO, DRC.COD_TIPO_COMBUSTIBLE, DRC.COD_SUBTIPO_COMBUSTIBLE, DRC.N_COMBUSTIBLE";

		// In the three-argument prepareStatement, nBrowseMode is the result-set type and 1007 is
		// the concurrency.
		this.psConsumes = this.conndbcencom.prepareStatement(strFinalSQL, nBrowseMode, 1007);

		// A max-rows value of zero means JDBC imposes no row limit.
		this.psConsumes.setMaxRows(0);

		// This SQL has seven placeholders: the date, the company, a flag three times, then the
		// date twice more. With flag 1, only rows that have a plant code are kept, excluding
		// supply units with more than one delivery frame. With flag 0, only rows without a plant
		// code are kept. The UNION ALL branch adds balance rows with nonzero purchases from stores
		// that have no price rows in that year.
		strFinalSQL = "SELECT    CC_CANTIDAD.COD_ALMACEN,    PRECIOS.FEC_CONTABLE AS FECHA,    PRECIOS.COD_TIPO_COMBUSTIBLE,    PRECIOS.COD_SUBTIPO_COMBUSTIBLE,    PRECIOS.N_COMBUSTIBLE,    MAX((SELECT NVL(SUMIN.FLAG_INTERGRUPO,0) FROM CENBDT_V_SUMINISTRADORES SUMIN WHERE SUMIN.COD_CONTRATA = PRECIOS.N_SUMIN AND ROWNUM = 1)) AS FLAG_INTERGRUPO,    SUM(CC_CANTIDAD.CANTIDAD_ESTIMADA + CC_CANTIDAD.CANTIDAD_REAL ) AS CANTIDAD   FROM    CENCMB_CC_PRECIOS_UNITARIOS PRECIOS,    CENCMB_CC_CANTIDAD_CENTRAL CC_CANTIDAD,    CENCMB_UNIDAD_SUMIN UNIDAD_SUMIN   WHERE    TRUNC(PRECIOS.FEC_CONTABLE,'YYYY') = TRUNC(? ,'YYYY')    AND PRECIOS.COD_EMPRESA = ?    AND PRECIOS.N_CC_PRECIOS_UNITARIOS = CC_CANTIDAD.N_CC_PRECIOS_UNITARIOS    AND ((CC_CANTIDAD.COD_CENTRAL IS NOT NULL AND ? = 1) OR (CC_CANTIDAD.COD_CENTRAL IS NULL AND ? = 0))    AND NOT (CC_CANTIDAD.COD_CENTRAL IS NOT NULL AND ? = 1    AND 1 < (SELECT COUNT(N_MARCOS_ENTREGA) FROM CENCMB_MARCOS_ENTREGA ME WHERE ME.N_UNIDAD_SUMIN = PRECIOS.N_UNIDAD_SUMIN))    AND PRECIOS.N_UNIDAD_SUMIN = UNIDAD_SUMIN.N_UNIDAD_SUMIN    AND UNIDAD_SUMIN.COD_TIPO_UD_SUMIN <> (SELECT VALOR FROM CENBDT_GLOBAL_cTE WHERE GLOBAL_CTE = 'CMB_su_type_us_between')   GROUP BY CC_CANTIDAD.COD_ALMACEN, PRECIOS.FEC_CONTABLE, PRECIOS.COD_TIPO_COMBUSTIBLE, PRECIOS.COD_SUBTIPO_COMBUSTIBLE, PRECIOS.N_COMBUSTIBLE   UNION ALL   SELECT /* recuepera los depositos*/    COD_ALMACEN,    FECHA_RATIO AS FECHA,    COD_TIPO_COMBUSTIBLE,    COD_SUBTIPO_COMBUSTIBLE,    N_COMBUSTIBLE,   (SELECT MIN(NVL(FLAG_INTERGRUPO,0)) FLAG_INTERGRUPO    FROM CENBDT_V_SUMINISTRADORES SUMIN, CENCMB_CONCEPTOS_MARCO CM, CENCMB_MARCOS_ENTREGA ME    WHERE    ME.COD_ALMACEN_ENTREGAS = COD_ALMACEN AND ME.N_MARCOS_ENTREGA = CM.N_MARCOS_ENTREGA AND CM.COD_TIPO_CONCEPTO = 'CC'    AND CM.N_SUMIN = SUMIN.COD_CONTRATA (+)),    CANT_COMPRAS   FROM    CENCMB_SALDOS   WHERE    TRUNC(FECHA_RATIO,'YYYY') = TRUNC(? ,'YYYY')    AND COD_CENTRAL IS NULL    AND COD_ALMACEN NOT IN    (SELECT COD_ALMACEN FROM CENCMB_CC_CANTIDAD_CENTRAL WHERE N_CC_PRECIOS_UNITARIOS    IN (SELECT N_CC_PRECIOS_UNITARIOS FROM CENCMB_CC_PRECIOS_UNITARIOS WHERE TRUNC(FEC_CONTABLE,'YYYY') = TRUNC(? ,'YYYY') ))    AND CANT_COMPRAS <> 0";

		this.psCostUnitF = this.conndbcencom.prepareStatement(strFinalSQL, nBrowseMode, 1007);

		this.psCostUnitF.setMaxRows(0);

		// Same SQL text as psCostUnitF, but bound from argument block 2. This lets the two slots
		// run with a different flag, company or date.
		strFinalSQL = "SELECT    CC_CANTIDAD.COD_ALMACEN,    PRECIOS.FEC_CONTABLE AS FECHA,    PRECIOS.COD_TIPO_COMBUSTIBLE,    PRECIOS.COD_SUBTIPO_COMBUSTIBLE,    PRECIOS.N_COMBUSTIBLE,    MAX((SELECT NVL(SUMIN.FLAG_INTERGRUPO,0) FROM CENBDT_V_SUMINISTRADORES SUMIN WHERE SUMIN.COD_CONTRATA = PRECIOS.N_SUMIN AND ROWNUM = 1)) AS FLAG_INTERGRUPO,    SUM(CC_CANTIDAD.CANTIDAD_ESTIMADA + CC_CANTIDAD.CANTIDAD_REAL ) AS CANTIDAD   FROM    CENCMB_CC_PRECIOS_UNITARIOS PRECIOS,    CENCMB_CC_CANTIDAD_CENTRAL CC_CANTIDAD,    CENCMB_UNIDAD_SUMIN UNIDAD_SUMIN   WHERE    TRUNC(PRECIOS.FEC_CONTABLE,'YYYY') = TRUNC(? ,'YYYY')    AND PRECIOS.COD_EMPRESA = ?    AND PRECIOS.N_CC_PRECIOS_UNITARIOS = CC_CANTIDAD.N_CC_PRECIOS_UNITARIOS    AND ((CC_CANTIDAD.COD_CENTRAL IS NOT NULL AND ? = 1) OR (CC_CANTIDAD.COD_CENTRAL IS NULL AND ? = 0))    AND NOT (CC_CANTIDAD.COD_CENTRAL IS NOT NULL AND ? = 1    AND 1 < (SELECT COUNT(N_MARCOS_ENTREGA) FROM CENCMB_MARCOS_ENTREGA ME WHERE ME.N_UNIDAD_SUMIN = PRECIOS.N_UNIDAD_SUMIN))    AND PRECIOS.N_UNIDAD_SUMIN = UNIDAD_SUMIN.N_UNIDAD_SUMIN    AND UNIDAD_SUMIN.COD_TIPO_UD_SUMIN <> (SELECT VALOR FROM CENBDT_GLOBAL_cTE WHERE GLOBAL_CTE = 'CMB_su_type_us_between')   GROUP BY CC_CANTIDAD.COD_ALMACEN, PRECIOS.FEC_CONTABLE, PRECIOS.COD_TIPO_COMBUSTIBLE, PRECIOS.COD_SUBTIPO_COMBUSTIBLE, PRECIOS.N_COMBUSTIBLE   UNION ALL   SELECT /* recuepera los depositos*/    COD_ALMACEN,    FECHA_RATIO AS FECHA,    COD_TIPO_COMBUSTIBLE,    COD_SUBTIPO_COMBUSTIBLE,    N_COMBUSTIBLE,   (SELECT MIN(NVL(FLAG_INTERGRUPO,0)) FLAG_INTERGRUPO    FROM CENBDT_V_SUMINISTRADORES SUMIN, CENCMB_CONCEPTOS_MARCO CM, CENCMB_MARCOS_ENTREGA ME    WHERE    ME.COD_ALMACEN_ENTREGAS = COD_ALMACEN AND ME.N_MARCOS_ENTREGA = CM.N_MARCOS_ENTREGA AND CM.COD_TIPO_CONCEPTO = 'CC'    AND CM.N_SUMIN = SUMIN.COD_CONTRATA (+)),    CANT_COMPRAS   FROM    CENCMB_SALDOS   WHERE    TRUNC(FECHA_RATIO,'YYYY') = TRUNC(? ,'YYYY')    AND COD_CENTRAL IS NULL    AND COD_ALMACEN NOT IN    (SELECT COD_ALMACEN FROM CENCMB_CC_CANTIDAD_CENTRAL WHERE N_CC_PRECIOS_UNITARIOS    IN (SELECT N_CC_PRECIOS_UNITARIOS FROM CENCMB_CC_PRECIOS_UNITARIOS WHERE TRUNC(FEC_CONTABLE,'YYYY') = TRUNC(? ,'YYYY') ))    AND CANT_COMPRAS <> 0";

		this.psCostUnitF2 = this.conndbcencom.prepareStatement(strFinalSQL, nBrowseMode, 1007);

		this.psCostUnitF2.setMaxRows(0);

		// Block 3 needs six entries. Entries 0, 2 and 3 are substituted into the template as code
		// values. Entry 1 is a String[] of concept numbers, entry 4 is the company, and entry 5 is
		// a date in YYYY-MM-DD form.
		Vector vCostUnitEArgs = (Vector) this.vArguments.get(3);
		if (vCostUnitEArgs.size() != 6) {
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}
		// bQueryExpected is set to true only while entry 1 is read as a String[]. A
		// ClassCastException there reports code 11 (array expected), while one anywhere else
		// reports code 12 (primitive expected).
		bQueryExpected = false;
		try {
			PatternTemplateSQL ptCostUnitE = null;
			String strPattern = null;

			// The nested DECODE works as follows. A concept type equal to entry 2 stays as entry
			// 2. A type equal to entry 0 becomes entry 2 if its concept name, read as a number, is
			// in the list, and entry 3 otherwise. Any other type becomes entry 3. The UNION ALL
			// branch adds store balances under the fixed type 'CC'.
			strPattern = "SELECT   COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, N_COMBUSTIBLE,   COD_ALMACEN,   FECHA,   COD_TIPO_CONCEPTO,   FLAG_INTERGRUPO,   SUM(IMPORTE) IMPORTE   FROM    (    SELECT    PRECIOS.COD_TIPO_COMBUSTIBLE,    PRECIOS.COD_SUBTIPO_COMBUSTIBLE,    PRECIOS.N_COMBUSTIBLE,    CC_CANTIDAD.COD_ALMACEN,    PRECIOS.FEC_CONTABLE AS FECHA,    DECODE(CONCEPTOS_MARCO.COD_TIPO_CONCEPTO , ? , ? ,    DECODE(CONCEPTOS_MARCO.COD_TIPO_CONCEPTO, ? , DECODE((SELECT 1 FROM DUAL WHERE TO_NUMBER(CONCEPTOS_MARCO.NOM_CONCEPTO) IN    (? )),1 , ? , ? ), ? )) AS COD_TIPO_CONCEPTO,    NVL(SUMIN.FLAG_INTERGRUPO,0) AS FLAG_INTERGRUPO,    PRECIOS_MARCO.VALORACION_ECONOMICA AS IMPORTE    FROM    CENCMB_CC_PRECIOS_UNITARIOS PRECIOS,    CENCMB_CC_CONCEPTOS_MARCO PRECIOS_MARCO,    CENCMB_CC_CANTIDAD_CENTRAL CC_CANTIDAD,    CENCMB_CONCEPTOS_MARCO CONCEPTOS_MARCO,    CENBDT_V_SUMINISTRADORES SUMIN    WHERE    TRUNC(PRECIOS.FEC_CONTABLE,'YYYY') = TRUNC(? ,'YYYY')    AND PRECIOS.COD_EMPRESA = ?    AND PRECIOS.N_CC_PRECIOS_UNITARIOS = CC_CANTIDAD.N_CC_PRECIOS_UNITARIOS    AND PRECIOS.N_CC_PRECIOS_UNITARIOS = PRECIOS_MARCO.N_CC_PRECIOS_UNITARIOS    AND NVL(CC_CANTIDAD.COD_CENTRAL,0) = NVL(PRECIOS_MARCO.COD_CENTRAL,0)    AND CC_CANTIDAD.COD_ALMACEN = PRECIOS_MARCO.COD_ALMACEN    AND PRECIOS_MARCO.N_CONCEPTOS_MARCO = CONCEPTOS_MARCO.N_CONCEPTOS_MARCO    AND SUMIN.COD_CONTRATA (+) = CONCEPTOS_MARCO.N_SUMIN    )   GROUP BY    COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, N_COMBUSTIBLE, COD_ALMACEN, FECHA, COD_TIPO_CONCEPTO, FLAG_INTERGRUPO    UNION ALL   SELECT /* recuepera los depositos*/    COD_TIPO_COMBUSTIBLE,    COD_SUBTIPO_COMBUSTIBLE,    N_COMBUSTIBLE,    COD_ALMACEN,    FECHA_RATIO AS FECHA,    'CC' AS COD_TIPO_CONCEPTO,   (SELECT MIN(NVL(FLAG_INTERGRUPO,0)) FLAG_INTERGRUPO    FROM CENBDT_V_SUMINISTRADORES SUMIN, CENCMB_CONCEPTOS_MARCO CM, CENCMB_MARCOS_ENTREGA ME    WHERE    ME.COD_ALMACEN_ENTREGAS = COD_ALMACEN AND ME.N_MARCOS_ENTREGA = CM.N_MARCOS_ENTREGA AND CM.COD_TIPO_CONCEPTO = 'CC'    AND CM.N_SUMIN = SUMIN.COD_CONTRATA (+)),    VAL_COMPRAS   FROM    CENCMB_SALDOS   WHERE    TRUNC(FECHA_RATIO,'YYYY') = TRUNC(? ,'YYYY')    AND COD_CENTRAL IS NULL    AND COD_ALMACEN NOT IN    (SELECT COD_ALMACEN FROM CENCMB_CC_CANTIDAD_CENTRAL WHERE N_CC_PRECIOS_UNITARIOS    IN (SELECT N_CC_PRECIOS_UNITARIOS FROM CENCMB_CC_PRECIOS_UNITARIOS WHERE TRUNC(FEC_CONTABLE,'YYYY') = TRUNC(? ,'YYYY') ))    AND VAL_COMPRAS <> 0";

			ptCostUnitE = new PatternTemplateSQL(strPattern);
			bQueryExpected = false;
			ptCostUnitE.setArgument(0, (String) vCostUnitEArgs.get(2), 0);
			bQueryExpected = false;
			ptCostUnitE.setArgument(1, (String) vCostUnitEArgs.get(2), 0);
			bQueryExpected = false;
			ptCostUnitE.setArgument(2, (String) vCostUnitEArgs.get(0), 0);
			bQueryExpected = true;
			// An empty list is rejected because an IN list needs at least one item to be valid
			// SQL.
			String[] astrConcepts = (String[]) vCostUnitEArgs.get(1);
			if (astrConcepts.length == 0) {
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			}
			// One "?" is added per concept, so three concepts give three JDBC placeholders, bound
			// as parameters 1 to 3.
			String[] astrConceptMarks = new String[astrConcepts.length];
			Arrays.fill(astrConceptMarks, "?");
			ptCostUnitE.setArgumentArray(3, astrConceptMarks, 1);
			bQueryExpected = false;
			ptCostUnitE.setArgument(4, (String) vCostUnitEArgs.get(2), 0);
			bQueryExpected = false;
			ptCostUnitE.setArgument(5, (String) vCostUnitEArgs.get(3), 0);
			bQueryExpected = false;
			ptCostUnitE.setArgument(6, (String) vCostUnitEArgs.get(3), 0);
			bQueryExpected = false;
			// The date is bound as text, and TO_DATE with the YYYY-MM-DD format parses it in the
			// database. The string must therefore be in that form.
			String strCostUnitEDate = (String) vCostUnitEArgs.get(5);
			ptCostUnitE.setArgument(7, "TO_DATE(?, 'YYYY-MM-DD')", 1);
			bQueryExpected = false;
			String strCostUnitECompany = (String) vCostUnitEArgs.get(4);
			ptCostUnitE.setArgument(8, "?", 1);
			bQueryExpected = false;
			ptCostUnitE.setArgument(9, "TO_DATE(?, 'YYYY-MM-DD')", 1);
			bQueryExpected = false;
			ptCostUnitE.setArgument(10, "TO_DATE(?, 'YYYY-MM-DD')", 1);
			try {
				// Prepared with the default result-set type and concurrency, not with nBrowseMode.
				// Template slots 0, 1, 2, 4, 5 and 6 add no JDBC parameters; only the concept
				// list, three dates and the company are bound.
				this.psCostUnitE = this.conndbcencom.prepareStatement(ptCostUnitE.getCompleteForm());
				this.psCostUnitE.setMaxRows(0);
				// Parameter numbers follow where the placeholders sit in the completed text: the
				// concept list first, inside the select list, then date, company, date, date. For
				// example, with two concepts, parameters 1 and 2 are concepts, 3 is the date, 4
				// the company, and 5 and 6 are dates.
				int nParam = 1;
				for (int i = 0; i < astrConcepts.length; i++) {
					this.psCostUnitE.setString(nParam++, astrConcepts[i]);
				}
				this.psCostUnitE.setString(nParam++, strCostUnitEDate);
				this.psCostUnitE.setString(nParam++, strCostUnitECompany);
				this.psCostUnitE.setString(nParam++, strCostUnitEDate);
				this.psCostUnitE.setString(nParam++, strCostUnitEDate);
			} catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		} catch (ClassCastException ex) {
			throw new GcqsQuerySystemException(bQueryExpected ? 11L : 12L,
					(bQueryExpected ? "An array value" : "A primitive value") + " was expected");
		}

		// Seven parameters: ratio type, three dates, ratio type twice, company. ADD_MONTHS(..., 1)
		// shifts each ratio row forward one month, so stock at one month's ratio date becomes
		// opening stock of the next. The range starts one month before the year start and ends at
		// the plant's latest ratio on or before the first day of the twelfth month. MIN_FEC_RATIO
		// is kept only when FECHA falls in the same year as it and exactly one month after it;
		// otherwise it is null.
		strFinalSQL = "SELECT   \t TABLA.COD_ALMACEN,   \t TABLA.FECHA,   \t TABLA.COD_TIPO_COMBUSTIBLE,   \t TABLA.COD_SUBTIPO_COMBUSTIBLE,   \t TABLA.N_COMBUSTIBLE,   \t TABLA.IMPORTE,   \t TABLA.CANTIDAD,   \t DECODE (TRUNC(TABLA.FECHA,'YYYY'), TRUNC(TABLA.MIN_FEC_RATIO,'YYYY'),   \t DECODE(ADD_MONTHS(TABLA.MIN_FEC_RATIO,1), TABLA.FECHA, TABLA.MIN_FEC_RATIO, NULL), NULL) AS MIN_FEC_RATIO   FROM (   \tSELECT   \t\t EXIST.COD_ALMACEN,   \t\t ADD_MONTHS(RATIO.FEC_RATIO, 1) AS FECHA,   \t\t EXIST.COD_TIPO_COMBUSTIBLE,   \t\t EXIST.COD_SUBTIPO_COMBUSTIBLE,   \t\t EXIST.N_COMBUSTIBLE,   \t\t SUM(EXIST.VALOR_UNIT_EXISTENCIAS * EXIST.CANT_EXISTENCIAS) AS IMPORTE,   \t\t SUM(EXIST.CANT_EXISTENCIAS) AS CANTIDAD,   \t\t MIN((SELECT MIN(RAT.FEC_RATIO) FROM CENCMB_RATIOS_CONSUMO RAT WHERE RAT.COD_CENTRAL = RATIO.COD_CENTRAL   \t\t AND RAT.COD_TIPO_RATIO = ? AND RAT.FEC_RATIO <= ? )) AS MIN_FEC_RATIO   \tFROM   \t\tCENCMB_RATIOS_CONSUMO RATIO,   \t\tCENCMB_VALOR_CONS_EXIST EXIST   \tWHERE   \t RATIO.FEC_RATIO BETWEEN ADD_MONTHS(TRUNC(? ,'YYYY'), -1) AND (   \t\t SELECT MAX(RAT.FEC_RATIO) FROM CENCMB_RATIOS_CONSUMO RAT WHERE   \t\t RAT.COD_CENTRAL = RATIO.COD_CENTRAL AND   \t\t RAT.FEC_RATIO <= ADD_MONTHS(TRUNC(? ,'YYYY'), 11)    AND RAT.COD_TIPO_RATIO = ? )\t   \t\tAND   \t \tRATIO.COD_TIPO_RATIO = ?   \t\tAND   \t\tEXIST.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   \t\tAND   \t\tRATIO.COD_EMPRESA = ?   \tGROUP BY EXIST.COD_ALMACEN, ADD_MONTHS(RATIO.FEC_RATIO,1), EXIST.COD_TIPO_COMBUSTIBLE,   \tEXIST.COD_SUBTIPO_COMBUSTIBLE, EXIST.N_COMBUSTIBLE   \tORDER BY COD_ALMACEN, FECHA, N_COMBUSTIBLE) TABLA";

		this.psExistIniEc = this.conndbcencom.prepareStatement(strFinalSQL, nBrowseMode, 1007);

		this.psExistIniEc.setMaxRows(0);

		// Five parameters: date, date, ratio type, company, frame type. The first date is a strict
		// upper bound, unlike the <= used elsewhere. The inner query picks the highest
		// N_VALOR_COMPRA_US per ratio date, store, supply unit and frame. That row is then joined
		// back to get its estimated cost and purchases, and FECHA is shifted one month forward.
		strFinalSQL = "SELECT   \t EXIST.COD_ALMACEN,   \t ADD_MONTHS(EXIST.FEC_RATIO,1) AS FECHA,   \t US.COD_TIPO_COMBUSTIBLE,    \t US.COD_SUBTIPO_COMBUSTIBLE,    \t US.N_COMBUSTIBLE,   \t SUM(VCUS.COSTE_ESTIMADO_PER) AS IMPORTE,   \t SUM(VCUS.COMPRAS_PERIODO_EXIST) AS CANTIDAD   FROM   \t(SELECT   \t\t RATIO.FEC_RATIO,   \t VCUS.COD_ALMACEN,   \t\t VCUS.N_UNIDAD_SUMIN,   \t\t VCUS.N_MARCOS_ENTREGA,   \t\t MAX(VCUS.N_VALOR_COMPRA_US) AS N_VALOR_COMPRA_US    \t FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS   \t WHERE   \t\t RATIO.FEC_RATIO < ?   \t\t AND   \t\t RATIO.FEC_RATIO >= ADD_MONTHS(TRUNC(? ,'YYYY'), -1)   \t\t AND   \t\t RATIO.COD_TIPO_RATIO = ?   \t\t AND   \t\t RATIO.COD_EMPRESA = ?   \t\t AND   \t\t VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   \t\t GROUP BY RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA   \t\t ) EXIST,    \t CENCMB_UNIDAD_SUMIN US,   \t CENCMB_MARCOS_ENTREGA MARCO,   \t CENCMB_VALOR_COMPRA_US VCUS   WHERE    US.N_UNIDAD_SUMIN = EXIST.N_UNIDAD_SUMIN   \tAND   \tMARCO.N_MARCOS_ENTREGA = EXIST.N_MARCOS_ENTREGA   \tAND   \tMARCO.COD_TIPO_MARCO = ?   \tAND   \tVCUS.N_VALOR_COMPRA_US = EXIST.N_VALOR_COMPRA_US   \tAND   \tVCUS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \tAND   \tVCUS.N_MARCOS_ENTREGA = EXIST.N_MARCOS_ENTREGA   GROUP BY EXIST.COD_ALMACEN, ADD_MONTHS(EXIST.FEC_RATIO,1),   \t US.COD_TIPO_COMBUSTIBLE, US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE";

		this.psExistIniInt = this.conndbcencom.prepareStatement(strFinalSQL, nBrowseMode, 1007);

		this.psExistIniInt.setMaxRows(0);

		// Binds one date twice, as the upper bound and as the year start. When a balance row has
		// no store, the store column is replaced by the element reached by walking down the
		// functional hierarchy from the plant, filtered by the element type held in a global
		// constant. Grouping also by COD_CENTRAL keeps different plants in separate rows.
		strFinalSQL = "SELECT    DECODE(SALDOS.COD_ALMACEN, NULL, (SELECT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_V_ELEMENTOS    WHERE COD_TIPO_ELEMENTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_park_st_element_type_bdi')    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE    START WITH ID_SECUENCIAL_ELEMENTOS = SALDOS.COD_CENTRAL), SALDOS.COD_ALMACEN) COD_ALMACEN,    SALDOS.FECHA_RATIO AS FECHA,    SALDOS.COD_TIPO_COMBUSTIBLE,    SALDOS.COD_SUBTIPO_COMBUSTIBLE,    SALDOS.N_COMBUSTIBLE,    SUM(SALDOS.VAL_MERMAS) IMPORTE,    SUM(SALDOS.CANT_MERMAS) CANTIDAD   FROM    CENCMB_SALDOS SALDOS   WHERE    SALDOS.FECHA_RATIO <= ?    AND    SALDOS.FECHA_RATIO >= TRUNC(? ,'YYYY')    AND    (SALDOS.VAL_MERMAS <> 0 OR SALDOS.CANT_MERMAS <> 0)   GROUP BY SALDOS.COD_CENTRAL, SALDOS.COD_ALMACEN, SALDOS.FECHA_RATIO,    SALDOS.COD_TIPO_COMBUSTIBLE, SALDOS.COD_SUBTIPO_COMBUSTIBLE, SALDOS.N_COMBUSTIBLE   ORDER BY SALDOS.COD_ALMACEN, SALDOS.FECHA_RATIO,    SALDOS.COD_TIPO_COMBUSTIBLE, SALDOS.COD_SUBTIPO_COMBUSTIBLE, SALDOS.N_COMBUSTIBLE";

		this.psMermas = this.conndbcencom.prepareStatement(strFinalSQL, nBrowseMode, 1007);

		this.psMermas.setMaxRows(0);

		// Same shape and bindings as the mermas query, summing the regularisation columns. A row
		// is kept when either its value or its quantity is nonzero.
		strFinalSQL = "SELECT    DECODE(SALDOS.COD_ALMACEN, NULL, (SELECT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_V_ELEMENTOS    WHERE COD_TIPO_ELEMENTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_park_st_element_type_bdi')    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE    START WITH ID_SECUENCIAL_ELEMENTOS = SALDOS.COD_CENTRAL), SALDOS.COD_ALMACEN) COD_ALMACEN,    SALDOS.FECHA_RATIO AS FECHA,    SALDOS.COD_TIPO_COMBUSTIBLE,    SALDOS.COD_SUBTIPO_COMBUSTIBLE,    SALDOS.N_COMBUSTIBLE,    SUM(SALDOS.VAL_REGUL_EXIST) IMPORTE,    SUM(SALDOS.CANT_REGUL_EXIST) CANTIDAD   FROM    CENCMB_SALDOS SALDOS   WHERE    SALDOS.FECHA_RATIO <= ?    AND    SALDOS.FECHA_RATIO >= TRUNC(? ,'YYYY')    AND   (SALDOS.VAL_REGUL_EXIST <> 0 OR SALDOS.CANT_REGUL_EXIST <> 0)   GROUP BY SALDOS.COD_CENTRAL, SALDOS.COD_ALMACEN, SALDOS.FECHA_RATIO,    SALDOS.COD_TIPO_COMBUSTIBLE, SALDOS.COD_SUBTIPO_COMBUSTIBLE, SALDOS.N_COMBUSTIBLE   ORDER BY SALDOS.COD_ALMACEN, SALDOS.FECHA_RATIO,    SALDOS.COD_TIPO_COMBUSTIBLE, SALDOS.COD_SUBTIPO_COMBUSTIBLE, SALDOS.N_COMBUSTIBLE";

		this.psRegul = this.conndbcencom.prepareStatement(strFinalSQL, nBrowseMode, 1007);

		this.psRegul.setMaxRows(0);

		// A balance row is kept when any one of the listed movement, purchase, consumption or
		// opening columns is nonzero, even if IMPORTE and CANTIDAD are both zero.
		strFinalSQL = "SELECT    DECODE(SALDOS.COD_ALMACEN, NULL, (SELECT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_V_ELEMENTOS    WHERE COD_TIPO_ELEMENTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_park_st_element_type_bdi')    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE    START WITH ID_SECUENCIAL_ELEMENTOS = SALDOS.COD_CENTRAL), SALDOS.COD_ALMACEN) COD_ALMACEN,    SALDOS.FECHA_RATIO AS FECHA,    SALDOS.COD_TIPO_COMBUSTIBLE,    SALDOS.COD_SUBTIPO_COMBUSTIBLE,    SALDOS.N_COMBUSTIBLE,    SUM(SALDOS.IMPORTE) IMPORTE,    SUM(SALDOS.CANTIDAD) CANTIDAD   FROM    CENCMB_SALDOS SALDOS   WHERE    SALDOS.FECHA_RATIO <= ?    AND    SALDOS.FECHA_RATIO >= TRUNC(? ,'YYYY')    AND    (IMPORTE <> 0 OR CANTIDAD <> 0 OR CANT_MERMAS <> 0 OR VAL_MERMAS <> 0    OR CANT_REGUL_EXIST <> 0 OR VAL_REGUL_EXIST <> 0 OR CANT_MOVIMIENTO_EXIST_ENT <> 0    OR CANT_MOVIMIENTO_EXIST_SAL <> 0 OR VAL_MOVIMIENTO_EXIST_SAL <> 0 OR CANT_COMPRAS <> 0    OR VAL_COMPRAS <> 0 OR CANT_CONSUMOS <> 0 OR VAL_CONSUMOS <> 0 OR CANT_SALIDAS_ENTRADAS <> 0    OR VAL_SALIDAS_ENTRADAS <> 0 OR CANT_EXIST_INICIALES <> 0 OR VAL_EXIST_INICIALES <> 0)   GROUP BY SALDOS.COD_CENTRAL, SALDOS.COD_ALMACEN, SALDOS.FECHA_RATIO,    SALDOS.COD_TIPO_COMBUSTIBLE, SALDOS.COD_SUBTIPO_COMBUSTIBLE, SALDOS.N_COMBUSTIBLE   ORDER BY SALDOS.COD_ALMACEN, SALDOS.FECHA_RATIO,    SALDOS.COD_TIPO_COMBUSTIBLE, SALDOS.COD_SUBTIPO_COMBUSTIBLE, SALDOS.N_COMBUSTIBLE";

		this.psFinalExist = this.conndbcencom.prepareStatement(strFinalSQL, nBrowseMode, 1007);

		this.psFinalExist.setMaxRows(0);

		// Sums incoming minus outgoing movements. For example, 100 in and 30 out in a row give 70.
		strFinalSQL = "SELECT    DECODE(SALDOS.COD_ALMACEN, NULL, (SELECT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_V_ELEMENTOS    WHERE COD_TIPO_ELEMENTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_park_st_element_type_bdi')    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE    START WITH ID_SECUENCIAL_ELEMENTOS = SALDOS.COD_CENTRAL), SALDOS.COD_ALMACEN) COD_ALMACEN,    SALDOS.FECHA_RATIO AS FECHA,    SALDOS.COD_TIPO_COMBUSTIBLE,    SALDOS.COD_SUBTIPO_COMBUSTIBLE,    SALDOS.N_COMBUSTIBLE,    SUM(SALDOS.VAL_MOVIMIENTO_EXIST_ENT - SALDOS.VAL_MOVIMIENTO_EXIST_SAL) IMPORTE,    SUM(SALDOS.CANT_MOVIMIENTO_EXIST_ENT - SALDOS.CANT_MOVIMIENTO_EXIST_SAL) CANTIDAD   FROM    CENCMB_SALDOS SALDOS   WHERE    SALDOS.FECHA_RATIO <= ?    AND    SALDOS.FECHA_RATIO >= TRUNC(? ,'YYYY')    AND   (SALDOS.VAL_MOVIMIENTO_EXIST_ENT <> 0 OR SALDOS.VAL_MOVIMIENTO_EXIST_SAL <> 0    OR SALDOS.CANT_MOVIMIENTO_EXIST_ENT <> 0 OR SALDOS.CANT_MOVIMIENTO_EXIST_SAL <> 0)   GROUP BY SALDOS.COD_CENTRAL, SALDOS.COD_ALMACEN, SALDOS.FECHA_RATIO,    SALDOS.COD_TIPO_COMBUSTIBLE, SALDOS.COD_SUBTIPO_COMBUSTIBLE, SALDOS.N_COMBUSTIBLE   ORDER BY SALDOS.COD_ALMACEN, SALDOS.FECHA_RATIO,    SALDOS.COD_TIPO_COMBUSTIBLE, SALDOS.COD_SUBTIPO_COMBUSTIBLE, SALDOS.N_COMBUSTIBLE";

		this.psMovExist = this.conndbcencom.prepareStatement(strFinalSQL, nBrowseMode, 1007);

		this.psMovExist.setMaxRows(0);

		// Five parameters: company, date, date, frame type, ratio type. For each delivery store,
		// the inner query finds each plant's latest ratio date in the year to date, and the outer
		// query keeps the earliest of those. For example, if plant A's latest is March and plant
		// B's is May, the result is March.
		strFinalSQL = "SELECT TABLA.COD_ALMACEN_ENTREGAS, MIN(TABLA.MAX_FEC_RATIO) AS MAX_FEC_RATIO FROM (   SELECT ME.COD_ALMACEN_ENTREGAS, RATIO.COD_CENTRAL, MAX(RATIO.FEC_RATIO) AS MAX_FEC_RATIO   FROM   \t CENCMB_RATIOS_CONSUMO RATIO,   \t CENCMB_MARCOS_ENTREGA ME,   \t CENCMB_VALOR_COMPRA_US VCUS   WHERE   \t RATIO.COD_EMPRESA = ?   \t AND RATIO.FEC_RATIO <= ?   \t AND RATIO.FEC_RATIO >= TRUNC(? ,'YYYY')   \t AND ME.N_UNIDAD_SUMIN = VCUS.N_UNIDAD_SUMIN   \t AND ME.COD_TIPO_MARCO = ?   \t AND VCUS.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA   \t AND RATIO.N_RATIOS_CONSUMO = VCUS.N_RATIOS_CONSUMO   \t AND RATIO.COD_TIPO_RATIO = ? \t   GROUP BY ME.COD_ALMACEN_ENTREGAS, RATIO.COD_CENTRAL) TABLA   GROUP BY TABLA.COD_ALMACEN_ENTREGAS";

		this.psMinDate = this.conndbcencom.prepareStatement(strFinalSQL, nBrowseMode, 1007);

		this.psMinDate.setMaxRows(0);
	}

	/**
	 * Draws from the pool only when no connection was injected and none is currently held. A pool
	 * exception is stored in strError and reported as false instead of being thrown.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		this.strError = new String();
		if (!this.bSetConnection) {
			try {
				if (this.conndbcencom == null)
					this.conndbcencom = this.refPool.getConnection("dbcencom",
							"CENCMB_ACCOUNTING_REPORT_CC_METHOD");
			} catch (Exception excp) {
				this.strError = (this.strError + "Msg=" + excp.getMessage() + "\r\n");
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * For a pooled connection, the field is set to null even if freeConnection throws, so the next
	 * openConnections asks the pool again. Injected connections are left open and kept.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		this.strError = new String();
		if (!this.bSetConnection) {
			try {
				if (this.conndbcencom != null)
					this.refPool.freeConnection("dbcencom", "CENCMB_ACCOUNTING_REPORT_CC_METHOD", this.conndbcencom);
			} catch (Exception excp) {
				this.strError = (this.strError + "Msg=" + excp.getMessage() + "\r\n");
				bOk = false;
			}
			this.conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Binds and runs the statements in slot order, building a new Vector that replaces vResultSet
	 * only after all eleven succeed. On failure vResultSet keeps its previous value. Result sets
	 * already opened stay attached to their statements until closeStatements. SQLExceptions become
	 * code -1 and other exceptions, such as bad casts or unparsable numbers, become code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vNewResultSet = new Vector(11);
			// Block 0 holds the date (bound twice), the company and the ratio type, all as
			// Strings. The date is parsed by DateConverse.stringToDate.
			Vector vConsumesArgs = (Vector) this.vArguments.get(0);
			if (vConsumesArgs.size() != 3) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			this.psConsumes.setDate(1,
					new Date(DateConverse.stringToDate((String) vConsumesArgs.get(0)).getTime()));
			this.psConsumes.setDate(2,
					new Date(DateConverse.stringToDate((String) vConsumesArgs.get(0)).getTime()));
			this.psConsumes.setString(3, (String) vConsumesArgs.get(1));
			this.psConsumes.setString(4, (String) vConsumesArgs.get(2));

			Vector vConsumesResult = new Vector(2);
			vConsumesResult.add(0, "CENCMB_ACCOUNT_REPORT_CC_CONSUMES_QUERY");
			vConsumesResult.add(1, this.psConsumes.executeQuery());
			vNewResultSet.add(0, vConsumesResult);

			// Block 1: entry 0 is the company, entry 1 the flag (bound three times) and entry 2
			// the date (bound three times). Numbers are parsed through Double and then truncated
			// by longValue, so "12.0" and "12.9" both bind as 12.
			Vector vCostUnitFArgs = (Vector) this.vArguments.get(1);
			if (vCostUnitFArgs.size() != 3) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			this.psCostUnitF.setDate(1,
					new Date(DateConverse.stringToDate((String) vCostUnitFArgs.get(2)).getTime()));
			this.psCostUnitF
					.setLong(2,
							new Double((String) vCostUnitFArgs.get(0)).longValue());
			this.psCostUnitF
					.setLong(3,
							new Double((String) vCostUnitFArgs.get(1)).longValue());
			this.psCostUnitF
					.setLong(4,
							new Double((String) vCostUnitFArgs.get(1)).longValue());
			this.psCostUnitF
					.setLong(5,
							new Double((String) vCostUnitFArgs.get(1)).longValue());
			this.psCostUnitF.setDate(6,
					new Date(DateConverse.stringToDate((String) vCostUnitFArgs.get(2)).getTime()));
			this.psCostUnitF.setDate(7,
					new Date(DateConverse.stringToDate((String) vCostUnitFArgs.get(2)).getTime()));

			Vector vCostUnitFResult = new Vector(2);
			vCostUnitFResult.add(0, "CENCMB_ACCOUNT_REPORT_CC_COST_COMB_UNITF_QUERY");
			vCostUnitFResult.add(1, this.psCostUnitF.executeQuery());
			vNewResultSet.add(1, vCostUnitFResult);

			// Same layout and bindings as block 1, applied to the second statement.
			Vector vCostUnitF2Args = (Vector) this.vArguments.get(2);
			if (vCostUnitF2Args.size() != 3) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			this.psCostUnitF2.setDate(1,
					new Date(DateConverse.stringToDate((String) vCostUnitF2Args.get(2)).getTime()));
			this.psCostUnitF2
					.setLong(2,
							new Double((String) vCostUnitF2Args.get(0)).longValue());
			this.psCostUnitF2
					.setLong(3,
							new Double((String) vCostUnitF2Args.get(1)).longValue());
			this.psCostUnitF2
					.setLong(4,
							new Double((String) vCostUnitF2Args.get(1)).longValue());
			this.psCostUnitF2
					.setLong(5,
							new Double((String) vCostUnitF2Args.get(1)).longValue());
			this.psCostUnitF2.setDate(6,
					new Date(DateConverse.stringToDate((String) vCostUnitF2Args.get(2)).getTime()));
			this.psCostUnitF2.setDate(7,
					new Date(DateConverse.stringToDate((String) vCostUnitF2Args.get(2)).getTime()));

			Vector vCostUnitF2Result = new Vector(2);
			vCostUnitF2Result.add(0, "CENCMB_ACCOUNT_REPORT_CC_COST_COMB_UNITF_QUERY");
			vCostUnitF2Result.add(1, this.psCostUnitF2.executeQuery());
			vNewResultSet.add(2, vCostUnitF2Result);

			// This statement was fully bound in prepare, so it is only executed here.
			Vector vCostUnitEResult = new Vector(2);
			vCostUnitEResult.add(0, "CENCMB_ACCOUNT_REPORT_CC_COST_COMB_UNITE_QRY");
			vCostUnitEResult.add(1, this.psCostUnitE.executeQuery());
			vNewResultSet.add(3, vCostUnitEResult);

			// Block 4: entry 0 is the date (bound three times), entry 1 the ratio type (bound
			// three times) and entry 2 the company, parsed as a number.
			Vector vExistIniEcArgs = (Vector) this.vArguments.get(4);
			if (vExistIniEcArgs.size() != 3) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			this.psExistIniEc.setString(1, (String) vExistIniEcArgs.get(1));
			this.psExistIniEc.setDate(2,
					new Date(DateConverse.stringToDate((String) vExistIniEcArgs.get(0)).getTime()));
			this.psExistIniEc.setDate(3,
					new Date(DateConverse.stringToDate((String) vExistIniEcArgs.get(0)).getTime()));
			this.psExistIniEc.setDate(4,
					new Date(DateConverse.stringToDate((String) vExistIniEcArgs.get(0)).getTime()));
			this.psExistIniEc.setString(5, (String) vExistIniEcArgs.get(1));
			this.psExistIniEc.setString(6, (String) vExistIniEcArgs.get(1));
			this.psExistIniEc
					.setLong(7,
							new Double((String) vExistIniEcArgs.get(2)).longValue());

			Vector vExistIniEcResult = new Vector(2);
			vExistIniEcResult.add(0, "CENCMB_ACCOUNT_REPORT_GET_EXIST_INI_ALM_EC_CC_QUERY");
			vExistIniEcResult.add(1, this.psExistIniEc.executeQuery());
			vNewResultSet.add(4, vExistIniEcResult);

			// Block 5: date (bound twice), ratio type, company parsed as a number, frame type.
			Vector vExistIniIntArgs = (Vector) this.vArguments.get(5);
			if (vExistIniIntArgs.size() != 4) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			this.psExistIniInt.setDate(1,
					new Date(DateConverse.stringToDate((String) vExistIniIntArgs.get(0)).getTime()));
			this.psExistIniInt.setDate(2,
					new Date(DateConverse.stringToDate((String) vExistIniIntArgs.get(0)).getTime()));
			this.psExistIniInt.setString(3, (String) vExistIniIntArgs.get(1));
			this.psExistIniInt
					.setLong(4,
							new Double((String) vExistIniIntArgs.get(2)).longValue());
			this.psExistIniInt.setString(5, (String) vExistIniIntArgs.get(3));

			Vector vExistIniIntResult = new Vector(2);
			vExistIniIntResult.add(0, "CENCMB_ACCOUNT_REPORT_GET_EXIST_INI_ALM_INT_QUERY");
			vExistIniIntResult.add(1, this.psExistIniInt.executeQuery());
			vNewResultSet.add(5, vExistIniIntResult);

			// Blocks 6 to 9 each hold a single date. It is bound twice, as the inclusive upper
			// bound and, through TRUNC in the SQL, as the start of that year.
			Vector vMermasArgs = (Vector) this.vArguments.get(6);
			if (vMermasArgs.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			this.psMermas.setDate(1,
					new Date(DateConverse.stringToDate((String) vMermasArgs.get(0)).getTime()));
			this.psMermas.setDate(2,
					new Date(DateConverse.stringToDate((String) vMermasArgs.get(0)).getTime()));

			Vector vMermasResult = new Vector(2);
			vMermasResult.add(0, "CENCMB_ACCOUNT_REPORT_CC_MERMAS_SALDOS_QUERY");
			vMermasResult.add(1, this.psMermas.executeQuery());
			vNewResultSet.add(6, vMermasResult);

			Vector vRegulArgs = (Vector) this.vArguments.get(7);
			if (vRegulArgs.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			this.psRegul.setDate(1,
					new Date(DateConverse.stringToDate((String) vRegulArgs.get(0)).getTime()));
			this.psRegul.setDate(2,
					new Date(DateConverse.stringToDate((String) vRegulArgs.get(0)).getTime()));

			Vector vRegulResult = new Vector(2);
			vRegulResult.add(0, "CENCMB_ACCOUNT_REPORT_CC_REGUL_EXIST_QUERY");
			vRegulResult.add(1, this.psRegul.executeQuery());
			vNewResultSet.add(7, vRegulResult);

			Vector vFinalExistArgs = (Vector) this.vArguments.get(8);
			if (vFinalExistArgs.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			this.psFinalExist.setDate(1,
					new Date(DateConverse.stringToDate((String) vFinalExistArgs.get(0)).getTime()));
			this.psFinalExist.setDate(2,
					new Date(DateConverse.stringToDate((String) vFinalExistArgs.get(0)).getTime()));

			Vector vFinalExistResult = new Vector(2);
			vFinalExistResult.add(0, "CENCMB_ACCOUNT_REPORT_CC_FINAL_EXIST_QUERY");
			vFinalExistResult.add(1, this.psFinalExist.executeQuery());
			vNewResultSet.add(8, vFinalExistResult);

			Vector vMovExistArgs = (Vector) this.vArguments.get(9);
			if (vMovExistArgs.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			this.psMovExist.setDate(1,
					new Date(DateConverse.stringToDate((String) vMovExistArgs.get(0)).getTime()));
			this.psMovExist.setDate(2,
					new Date(DateConverse.stringToDate((String) vMovExistArgs.get(0)).getTime()));

			Vector vMovExistResult = new Vector(2);
			vMovExistResult.add(0, "CENCMB_ACCOUNT_REPORT_CC_GET_MOV_EXIST_QUERY");
			vMovExistResult.add(1, this.psMovExist.executeQuery());
			vNewResultSet.add(9, vMovExistResult);

			// Block 10: company parsed as a number, date (bound twice), frame type, ratio type.
			Vector vMinDateArgs = (Vector) this.vArguments.get(10);
			if (vMinDateArgs.size() != 4) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			this.psMinDate.setLong(1,
					new Double((String) vMinDateArgs.get(0)).longValue());
			this.psMinDate.setDate(2,
					new Date(DateConverse.stringToDate((String) vMinDateArgs.get(1)).getTime()));
			this.psMinDate.setDate(3,
					new Date(DateConverse.stringToDate((String) vMinDateArgs.get(1)).getTime()));
			this.psMinDate.setString(4, (String) vMinDateArgs.get(2));
			this.psMinDate.setString(5, (String) vMinDateArgs.get(3));

			Vector vMinDateResult = new Vector(2);
			vMinDateResult.add(0, "CENCMB_ACCOUNT_REPORT_MIN_DATE_FOR_ALM_IN_QUERY");
			vMinDateResult.add(1, this.psMinDate.executeQuery());
			vNewResultSet.add(10, vMinDateResult);

			// Publishing the new Vector only at this point means a failed run never leaves a
			// partly filled result list in vResultSet.
			this.vResultSet = vNewResultSet;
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

/*
 * Runs one fixed read-only SQL query over CENCMB_SAP_APUNTES for the gcqs executor framework,
 * filtered by plant codes, fuel type and subtype, fuel number, a month window and an aggregate
 * concept. Arguments come from init or from the three-argument execute; prepare validates them,
 * gets a connection and fills the query template, and executeQuerys runs it and stores the open
 * ResultSet under the query name for getResultSet and getResults. The statement and connection are
 * shared fields that stay open until closeStatements runs. A connection given through
 * setConnection belongs to the caller and is never returned to the pool.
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
 * The query returns one row per distinct note, with the amount, SAP-sent flag, work order and
 * related document data added by subqueries.
 */
public class CENCMB_GET_SAP_APUNTES_DIARIOS_METHOD implements IExecutorMethod {

	/** Error description */
	private String  strError = null;

	/** Name of the method   */
	private String  strMethodName = null;

	/** It has all the arguments for this method */
	private Vector  vArguments = null;
	/**
	 * Holds one entry, itself a vector of the query name and the open ResultSet; it is null until
	 * the first successful execution.
	 */
	private Vector  vResultSet = null;
	/**
	 * When true, the connection came from setConnection, so openConnections and closeConnections
	 * leave the pool alone.
	 */
	private boolean bSetConnection = false;

	private String strLanguageUser = null;
	/**
	 * Replaced on every prepare and set to null by closeStatements.
	 */
	private PreparedStatement ps = null;

	/** Connection pool to manipulate inside */
	private Pool refPool = Pool.getInstance();

	private Connection conndbcencom = null;


	/**
	 * Only the method name, the arguments and the upper-cased language are kept; strLanguage must
	 * not be null. init has to run before the no-argument execute, which reads vArguments.
	 */
	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();

		vArguments = vArgumentValues;
	}


	/**
	 * closeConnections runs while the flag is still false, so any pooled connection is released
	 * before the caller's one replaces it. A null connection is ignored.
	 */
	public void setConnection (Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}


	/**
	 * Holds a single 0, which matches the setMaxRows(0) (no JDBC row limit) applied in prepare.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}


	/**
	 * Only the one query name is known; any other name raises error 13. The ResultSet comes from
	 * the latest successful execution.
	 */
	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException {

		if (strQueryName.equals("CENCMB_GET_SAP_APUNTES_DIARIOS_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);

		throw new NameNotFoundException(13,strQueryName);
	}


	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Framework errors pass through unchanged; JDBC errors are wrapped with code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try { 
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}


	public boolean execute (String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Closing first frees the old statement and pooled connection, so prepare gets a fresh one; a
	 * failure while closing is reported as error -1.
	 */
	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try { 
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}


	public Vector getResults () {
		return vResultSet;
	}


	/**
	 * Throws if the statement cannot be closed or the pooled connection cannot be released.
	 */
	public void closeStatements () throws SQLException {
		strError = new String ();
		boolean bError = false;

		try {
			if (ps != null)
				ps.close();
		} catch (SQLException sqlex) {
			strError=strError +"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}

		// Cleared even when close failed, so no later call tries to close it again.
		ps = null;

		if (bError || (!closeConnections())) 
			throw new SQLException (strError);
	}


	/**
	 * vArguments must hold exactly one block (one per query) of nine values. Index 0 is a String[]
	 * of plant codes and 1 is its on/off flag. 2 is the fuel type (0 means any). 3 is compared
	 * with '1' to skip the subtype filter, and 4 is the String[] of subtypes. 5 is the fuel number
	 * (0 means any), 6 is a 'YYYY-MM-DD' date, 7 is the concept-filter flag and 8 is the concept
	 * code.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException  {
		Vector vQueryArgument;

		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if (!(openConnections()))
			throw new SQLException(strError);

		// IMPORTE_EUR is used, or IMPORTE_DOCU when it is null, and values strictly between -0.01
		// and 0.01 become 0 (0.004 gives 0, 0.01 stays). ENVIADO_SAP is 1 for the send or
		// moved-back states. The date window covers the whole month of the given date for
		// accounting dates, but for moved-back notes it runs only from that day to month end: a
		// date on the 15th covers the 1st to the last day, or the 15th to the last day.
		String sQuery = "SELECT DISTINCT   " +
				"\tAPUNTES.N_SAP_APUNTES,   " +
				"\tAPUNTES.N_USUARIO,   " +
				"\tAPUNTES.OPTIMIST_LOCK,   " +
				"\tAPUNTES.FEC_HOR_ACT,   " +
				"\tAPUNTES.COD_TIPO_OPERACION,   " +
				"\tAPUNTES.COD_UNIDAD_FISICA,   " +
				"\tAPUNTES.REFERENCIA,   " +
				"\tDECODE(APUNTES.IMPORTE_EUR, NULL, APUNTES.IMPORTE_DOCU, APUNTES.IMPORTE_EUR) IMPORTE_REAL,   " +
				"\t(CASE WHEN DECODE(APUNTES.IMPORTE_EUR, NULL, APUNTES.IMPORTE_DOCU, APUNTES.IMPORTE_EUR) < 0.01   " +
				"\tAND DECODE(APUNTES.IMPORTE_EUR, NULL, APUNTES.IMPORTE_DOCU, APUNTES.IMPORTE_EUR) > -0.01 THEN 0   " +
				"\tELSE DECODE(APUNTES.IMPORTE_EUR, NULL, APUNTES.IMPORTE_DOCU, APUNTES.IMPORTE_EUR) END) IMPORTE,   " +
				"\tAPUNTES.SOCIEDAD,   " +
				"\tAPUNTES.COD_CENTRAL,   " +
				"\tAPUNTES.COD_GRUPO,   " +
				"\tAPUNTES.COD_TIPO_COMBUSTIBLE,   " +
				"\tAPUNTES.COD_SUBTIPO_COMBUSTIBLE,   " +
				"\tAPUNTES.N_COMBUSTIBLE,   " +
				"\tAPUNTES.N_SUMIN,   " +
				"\tAPUNTES.COD_ESTADO,   " +
				"\tAPUNTES.CANTIDAD_FISICA,   " +
				"\tDECODE(APUNTES.COD_ESTADO, (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_note_state_send'), 1, (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_note_state_moved_back'), 1, 0) ENVIADO_SAP,   " +
				"\tAPUNTES.CONCEPTO_AGREGADO_DEBE,   " +
				"\tAPUNTES.CONCEPTO_AGREGADO_HABER,   " +
				"\tAPUNTES.REFERENCIA,   " +
				"\tAPUNTES.ASIGNACION,   " +
				"\tAPUNTES.REFERENCIA AS CODIGO_FACTURA,   " +
				"\tAPUNTES.FECHA_CONTABLE,   " +
				"\t(SELECT ORDEN_TRABAJO FROM CENCMB_SAP_CONFIG SC WHERE SC.COD_TIPO_OPERACION = APUNTES.COD_TIPO_OPERACION   " +
				"\tAND SC.N_SUBTIPO_COMBUSTIBLE = APUNTES.COD_SUBTIPO_COMBUSTIBLE AND   " +
				"\t(   " +
				"\t(APUNTES.COD_CENTRAL IS NULL AND SC.COD_CENTRAL IS NULL) OR (APUNTES.COD_CENTRAL IS NOT NULL AND APUNTES.COD_CENTRAL = SC.COD_CENTRAL)   " +
				"\t)   \tAND   " +
				"\t(   " +
				"\t(APUNTES.COD_GRUPO IS NULL AND SC.COD_GRUPO IS NULL) OR (APUNTES.COD_GRUPO IS NOT NULL AND APUNTES.COD_GRUPO = SC.COD_GRUPO)   " +
				"\t) AND ROWNUM=1) ORDEN_TRABAJO,   " +
				"\tAPUNTES.N_UNIDAD_SUMIN,   " +
				"\tAPUNTES.TEXTO_APUNTE,   " +
				"\tAPUNTES.N_GRUPO_DESVIOS,   " +
				"\tAPUNTES.N_PREFACTURAS,   " +
				"\tAPUNTES.N_COMPR_PAGO,   " +
				"\tAPUNTES.N_PRECARGOS ,   " +
				"\t(SELECT COD_TIPO_PREF FROM CENCMB_PREFACTURAS P WHERE P.N_PREFACTURAS = APUNTES.N_PREFACTURAS) COD_TIPO_PREF,   " +
				"\t(SELECT N_CONCEPTOS_MARCO FROM CENCMB_PREFACTURAS P WHERE P.N_PREFACTURAS = APUNTES.N_PREFACTURAS) N_CONCEPTOS_MARCO_PREF,   " +
				"\t(SELECT COD_VERSION FROM CENCMB_PREFACTURAS P WHERE P.N_PREFACTURAS = APUNTES.N_PREFACTURAS) COD_VERSION_PREF,   " +
				"\t(SELECT COD_TIPO_COMPR FROM CENCMB_COMPR_PAGO P WHERE P.N_COMPR_PAGO = APUNTES.N_COMPR_PAGO) COD_TIPO_COMPR,   " +
				"\t(SELECT N_CONCEPTOS_MARCO FROM CENCMB_COMPR_PAGO P WHERE P.N_COMPR_PAGO = APUNTES.N_COMPR_PAGO) N_CONCEPTOS_MARCO_COMPR,   " +
				"\t(SELECT COD_VERSION FROM CENCMB_COMPR_PAGO P WHERE P.N_COMPR_PAGO = APUNTES.N_COMPR_PAGO) COD_VERSION_COMPR,   " +
				"\t(SELECT DEFIN_LOTE FROM CENCMB_CONTRATOS_COMB WHERE N_CONTRATOS_COMB = (SELECT N_CONTRATOS_COMB FROM CENCMB_UNIDAD_SUMIN WHERE N_UNIDAD_SUMIN = APUNTES.N_UNIDAD_SUMIN)) DEFIN_LOTE,   " +
				"\t(SELECT CONCAT(CONCAT(COD_UD_SUMIN, ' '), NOM_UD_SUMIN) FROM CENCMB_UNIDAD_SUMIN WHERE N_UNIDAD_SUMIN = APUNTES.N_UNIDAD_SUMIN) DES_UD_SUMIN,   " +
				"\t(SELECT COD_TIPO_PREC FROM CENCMB_PRECARGOS P WHERE P.N_PRECARGOS = APUNTES.N_PRECARGOS) COD_TIPO_PREC,   " +
				"\t(SELECT N_CONCEPTOS_MARCO FROM CENCMB_PRECARGOS P WHERE P.N_PRECARGOS = APUNTES.N_PRECARGOS) N_CONCEPTOS_MARCO_PREC,   " +
				"\t(SELECT TIPO_SALIDA FROM CENCMB_UNIDAD_SUMIN WHERE N_UNIDAD_SUMIN = APUNTES.N_UNIDAD_SUMIN) AS TIPO_SALIDA " +
				"  FROM   " +
				"\tCENCMB_SAP_APUNTES APUNTES " +
				"  WHERE   " +
				"\t((COD_CENTRAL IN (? ) AND ? = 1) OR (? = 0))   " +
				"\tAND   " +
				"\t(? = 0 OR APUNTES.COD_TIPO_COMBUSTIBLE = ? ) AND   " +
				"\t(? = '1' OR APUNTES.COD_SUBTIPO_COMBUSTIBLE IN (? ) ) AND   " +
				"\t(? = 0 OR APUNTES.N_COMBUSTIBLE = ? )   " +
				"\tAND   " +
				"\t(   " +
				"\t(N_RATIOS_CONSUMO IS NULL AND FECHA_CONTABLE BETWEEN TRUNC(TO_DATE(? ,'YYYY-MM-DD'), 'MONTH') AND LAST_DAY(TO_DATE(? ,'YYYY-MM-DD')))   " +
				"\tOR   " +
				"\t(COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_note_state_moved_back') AND FECHA_RETROCE BETWEEN TRUNC(TO_DATE(? ,'YYYY-MM-DD')) AND LAST_DAY((TO_DATE(? ,'YYYY-MM-DD'))))   " +
				"\t)   " +
				"\tAND   " +
				"\t(? = 0 OR (? = 1 AND (CONCEPTO_AGREGADO_DEBE = ? OR CONCEPTO_AGREGADO_HABER = ? )))";

		// Every LAN_i18N token is replaced by the user's upper-cased language.
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

		// This block fills 17 placeholders in order. Flags and dates appear more than once in the
		// SQL, so the same value is bound several times: the date is bound four times.
		vQueryArgument = (Vector)vArguments.get(0);
		if (vQueryArgument.size() != 9)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");

		// Shows whether the cast now being tried is to String[], so a ClassCastException reports
		// error 11 (array expected) or 12 (primitive expected).
		boolean bArrayExpected = false;
		try {
			PatternTemplateSQL ptSQL = new PatternTemplateSQL(sQuery);
			bArrayExpected = true;
			// An empty array would produce an empty IN () list, so error 19 is raised before
			// binding.
			if (((String[])vQueryArgument.get(0)).length == 0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQL.setArgumentArray(0, (String[])vQueryArgument.get(0), 1);
			bArrayExpected = false;
			ptSQL.setArgument (1, (String)vQueryArgument.get(1), 0);
			bArrayExpected = false;
			ptSQL.setArgument (2, (String)vQueryArgument.get(1), 0);
			bArrayExpected = false;
			ptSQL.setArgument (3, (String)vQueryArgument.get(2), 1);
			bArrayExpected = false;
			ptSQL.setArgument (4, (String)vQueryArgument.get(2), 1);
			bArrayExpected = false;
			ptSQL.setArgument (5, (String)vQueryArgument.get(3), 0);
			bArrayExpected = true;
			if (((String[])vQueryArgument.get(4)).length == 0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQL.setArgumentArray(6, (String[])vQueryArgument.get(4), 1);
			bArrayExpected = false;
			ptSQL.setArgument (7, (String)vQueryArgument.get(5), 1);
			bArrayExpected = false;
			ptSQL.setArgument (8, (String)vQueryArgument.get(5), 1);
			bArrayExpected = false;
			ptSQL.setArgument (9, (String)vQueryArgument.get(6), 0);
			bArrayExpected = false;
			ptSQL.setArgument (10, (String)vQueryArgument.get(6), 0);
			bArrayExpected = false;
			ptSQL.setArgument (11, (String)vQueryArgument.get(6), 0);
			bArrayExpected = false;
			ptSQL.setArgument (12, (String)vQueryArgument.get(6), 0);
			bArrayExpected = false;
			ptSQL.setArgument (13, (String)vQueryArgument.get(7), 0);
			bArrayExpected = false;
			ptSQL.setArgument (14, (String)vQueryArgument.get(7), 0);
			bArrayExpected = false;
			ptSQL.setArgument (15, (String)vQueryArgument.get(8), 0);
			bArrayExpected = false;
			ptSQL.setArgument (16, (String)vQueryArgument.get(8), 0);
			try {
				// If any placeholder is left unfilled, getCompleteForm raises
				// NotEnoughArgumentsException, which is rethrown as SQLException. The result set
				// is read-only and scrolls as the caller's browse mode allows.
				ps = conndbcencom.prepareStatement (ptSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				ps.setMaxRows(0);
			} catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}

		} catch (ClassCastException ex) {
			throw new GcqsQuerySystemException(bArrayExpected?11:12,(bArrayExpected?"An array value":"A primitive value") + " was expected");
		}
	}


	/**
	 * Replaces every non-overlapping match from left to right, so ("aXbX", "X", "Y") gives "aYbY".
	 * An empty pattern returns the input unchanged, because indexOf would match it at every
	 * position and the loop would never end.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		for (;(idxOld = aInput.indexOf(aOldPattern, startIdx))>=0;) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}


	/**
	 * A pooled connection is fetched only when none was supplied and none is held, so repeated
	 * prepares reuse it. A failure is stored in strError and prepare rethrows it as SQLException.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_SAP_APUNTES_DIARIOS_METHOD");
			} catch (Exception excp) {
				strError=strError +"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}

		return bOk;
	}


	/**
	 * A pooled connection is returned and the field cleared; a caller-supplied one is left open
	 * and kept.
	 */
	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String ();
		if (!bSetConnection) {
			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_GET_SAP_APUNTES_DIARIOS_METHOD", conndbcencom);
			} catch (Exception excp) {
				strError = strError + "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}

			conndbcencom=null;
		}

		return bOk;
	}


	/**
	 * vResultSet is replaced only after executeQuery succeeds, so a failure keeps the earlier
	 * results. JDBC errors become code -1 and any other exception becomes -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		Vector vResultSetAux;
		Vector vResultSetQuery;

		try { 
			vResultSetAux = new Vector(1);

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_SAP_APUNTES_DIARIOS_QUERY");
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			vResultSet=vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}

/*
 * Runs one fixed SQL query on a "dbcencom" pool connection with five caller-supplied arguments and
 * exposes the resulting ResultSet under the name CENCMB_QRY_SAP_GET_COMPR_PAGO_TO_RET. init stores
 * the method name, upper-cased language and argument vector; each execute overload calls prepare,
 * which checks the arguments, opens a connection, fills the SQL template and prepares the
 * statement, and then executeQuerys runs it. The fields ps, conndbcencom and bSetConnection are
 * shared by all of these steps. getResultSet and getResults read what executeQuerys stored, so
 * they must follow a successful execute.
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

public class CENCMB_MET_SAP_GET_COMPR_PAGO_TO_RET implements IExecutorMethod {

	/**
	 * Collects error text from connection and statement handling; it is reset at the start of each
	 * open or close and becomes the message of the SQLException thrown there.
	 */
	private String strError;
	private String strMethodName;
	private Vector vArguments;
	private Vector vResultSet=null;
	/**
	 * True once a caller supplies its own connection; from then on openConnections and
	 * closeConnections leave the pool alone, and nothing resets it.
	 */
	private boolean bSetConnection;
	private String strLanguageUser;
	private PreparedStatement ps;
	
	private isf.db.Pool refPool; 
	private Connection conndbcencom;

	public CENCMB_MET_SAP_GET_COMPR_PAGO_TO_RET() {
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;
		strLanguageUser = null;
		ps = null;

		refPool = isf.db.Pool.getInstance();
		conndbcencom = null;
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// Throws NullPointerException if no language is given; the upper-cased value later
		// replaces LAN_i18N tokens in the query text.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(java.sql.Connection conn) {
		if(conn!=null) {
			// Runs while bSetConnection is still false, so any connection already taken from the
			// pool is returned before the caller's connection replaces it.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Builds a new one-element vector holding Integer 0 on every call.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords;
			vMaxNumberOfRecords = (Vector) new Vector(1);
			vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * The ResultSet sits at index 1 of the single [name, ResultSet] entry built by executeQuerys;
	 * any other query name throws NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if(strQueryName.equals("CENCMB_QRY_SAP_GET_COMPR_PAGO_TO_RET"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(1003);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// A GcqsQuerySystemException passes through unchanged, while an SQLException from
			// prepare is rewrapped with code -1.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, 1003);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closes the previous statement and returns any pooled connection before new arguments
			// are taken; if that close fails, the SQLException becomes code -1 and the new query
			// never runs.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps!=null) { ps.close(); }
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so the statement is never closed twice.
		ps=null;
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		String sQuery;
		Vector vQueryArgument;
		PatternTemplateSQL ptSQL;
		boolean bArrayExpected = false;

		// Exactly one argument block is accepted because this method runs a single query.
		if(vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if(!openConnections())
			throw new SQLException(strError);

  		// Placeholders in order: the list of N_COMPR_PAGO values, the SAPAPUN state, the
  		// deviation-group state to exclude, the history state, and the earliest FEC_CAMBIO as
  		// DD/MM/YYYY text. COMPRREG is the row one COD_VERSION below COMPR in the same
  		// N_COMPR_VERSION chain. The (+) joins to FACPAD keep invoices without a parent; when a
  		// parent exists, its state must equal the invoice state.
  		sQuery =
		"SELECT DISTINCT   "+
		"	FAC.N_FACTURAS,   "+
		"	FAC.COD_FACTURA,   "+
		"	FAC.FEC_FACTURA,   "+
		"	FAC.FEC_ALTA,   "+
		"	FACPAD.N_FACT_MULTICONC_PADRE,   "+
		"	TO_NUMBER(NULL) AS N_PREFACTURAS,   "+
		"	COMPRREG.N_COMPR_PAGO,   "+
		"	TO_NUMBER(NULL) AS N_PRECARGOS,   "+
		"	COMPR.COD_COMP_PAGO AS COD_PREF_COMP_PREC,   "+
		"	FAC.N_UNIDAD_SUMIN,   "+
		"	FAC.N_GRUPO_DESVIOS,   "+
		"	(SELECT N_SUMIN FROM CENCMB_CONCEPTOS_MARCO WHERE N_CONCEPTOS_MARCO = FAC.N_CONCEPTOS_MARCO) AS N_SUMIN,   "+
		"	(SELECT COD_SUBTIPO_COMBUSTIBLE FROM CENCMB_UNIDAD_SUMIN WHERE FAC.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS COD_SUBTIPO_COMBUSTIBLE,   "+
		"	(SELECT COD_ELEM_ALMAC_ENT FROM CENCMB_CONCEPTOS_MARCO, CENCMB_MARCOS_ENTREGA   "+
		"	WHERE CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA AND   "+
		"	CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = FAC.N_CONCEPTOS_MARCO) AS COD_ELEM_ALMAC,   "+
		"	(SELECT COD_TIPO_MARCO FROM CENCMB_CONCEPTOS_MARCO, CENCMB_MARCOS_ENTREGA   "+
		"	WHERE CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA AND   "+
		"	CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = FAC.N_CONCEPTOS_MARCO) AS COD_TIPO_MARCO,   "+
		"	COD_EMPRESA,   "+
		"	SAPAPUN.FECHA_CONTABLE,   "+
		"	SAPAPUN.FECHA_DOCUMENTO,   "+
		"	FAC.MES_CONTAB,   "+
		"	FAC.IMP_FACT AS IMPORTE_DOCU,   "+
		"	FAC.N_MONEDA_FACT AS MONEDA_DOCU,   "+
		"	FAC.IMP_FACT2 AS IMPORTE_EUR,   "+
		"	FACPAD.COD_FACTURA AS COD_FACTURA_PAD,   "+
		"	FACPAD.FEC_FACTURA AS FEC_FACTURA_PAD,   "+
		"	FACPAD.IMPORTE_FACT AS IMPORTE_DOCU_PAD,   "+
		"	FACPAD.N_MONEDA_FACT AS MONEDA_DOCU_PAD,   "+
		"	FACPAD.IMP_FACT2 AS IMPORTE_EUR_PAD,   "+
		"	SAPAPUN.CANTIDAD_FISICA,   "+
		"	SAPAPUN.COD_UNIDAD_FISICA,   "+
		"	SAPAPUN.IMPORTE_DOCU AS IMP_PREF_COMP_PREC,   "+
		"	SAPAPUN.MONEDA_DOCU AS MONEDA_DOCU_PREF_COMP_PREC,   "+
		"	SAPAPUN.IMPORTE_EUR AS IMP_EUR_PREF_COMP_PREC,   "+
		"	SAPAPUN.N_SAP_APUNTES,   "+
		"	SAPAPUN.ASIGNACION,   "+
		"	SAPAPUN.TEXTO_APUNTE,   "+
		"	SAPAPUN.COD_TIPO_OPERACION,   "+
		"	SAPAPUN.SOCIEDAD,   "+
		"	SAPAPUN.COD_CENTRAL,SAPAPUN.COD_GRUPO,   "+
		"	HIS.FEC_CAMBIO,   "+
		"	(SELECT COD_TIPO_CONCEPTO FROM CENCMB_CONCEPTOS_MARCO WHERE N_CONCEPTOS_MARCO = FAC.N_CONCEPTOS_MARCO) AS COD_TIPO_CONCEPTO   "+
		"FROM   "+
		"	CENCMB_FACTURAS FAC,   "+
		"	CENCMB_COMPR_PAGO COMPR,   "+
		"	CENCMB_COMPR_PAGO COMPRREG,   "+
		"	CENCMB_SAP_APUNTES SAPAPUN,   "+
		"	CENCMB_HISTORICOS HIS,   "+
		"	CENCMB_GRUPO_DESVIOS DES,   "+
		"	(SELECT N_FACTURAS, N_FACT_MULTICONC_PADRE, CENCMB_FACT_MULTICONC_HIJA.N_FACT_HIJA_VERSION N_FACT_HIJA_VERSION,   "+
		"	CENCMB_FACT_MULTICONC_PADRE.IMPORTE_FACT, CENCMB_FACT_MULTICONC_PADRE.N_MONEDA_FACT, CENCMB_FACT_MULTICONC_PADRE.IMP_FACT2,   " +
		"	CENCMB_FACT_MULTICONC_PADRE.MES_CONTAB, CENCMB_FACT_MULTICONC_PADRE.COD_FACTURA, CENCMB_FACT_MULTICONC_PADRE.FEC_FACTURA,   " +
		"	CENCMB_FACT_MULTICONC_PADRE.COD_ESTADO   " +
		"	FROM CENCMB_FACT_MULTICONC_PADRE, CENCMB_FACT_MULTICONC_HIJA, CENCMB_FACTURAS FACI WHERE   "+
		"	FACI.N_FACT_HIJA_VERSION = CENCMB_FACT_MULTICONC_HIJA.N_FACT_HIJA_VERSION AND   "+
		"	CENCMB_FACT_MULTICONC_HIJA.N_FACT_MULTICONC_VERSION = CENCMB_FACT_MULTICONC_PADRE.N_FACT_MULTICONC_VERSION) FACPAD   " +
		"WHERE   "+
		"	COMPR.N_COMPR_PAGO IN (? )   "+
		"	AND COMPRREG.N_COMPR_VERSION = COMPR.N_COMPR_VERSION   "+
		"	AND COMPRREG.COD_VERSION = COMPR.COD_VERSION -1   "+
		"	AND SAPAPUN.N_COMPR_PAGO = COMPRREG.N_COMPR_PAGO   "+
		"	AND SAPAPUN.COD_ESTADO = ?   "+
		"	AND FAC.N_GRUPO_DESVIOS = COMPR.N_GRUPO_DESVIOS   "+
		"	AND FAC.N_FACT_HIJA_VERSION = FACPAD.N_FACT_HIJA_VERSION (+)   "+
		"	AND FAC.N_FACTURAS = FACPAD.N_FACTURAS (+)   "+
		"	AND ((FACPAD.COD_ESTADO = FAC.COD_ESTADO AND FACPAD.N_FACT_MULTICONC_PADRE IS NOT NULL) OR FACPAD.N_FACT_MULTICONC_PADRE IS NULL)   "+
		"	AND (FAC.ENVIO_CONFORMIDAD IS NULL OR FAC.ENVIO_CONFORMIDAD = 0)   "+
		"	AND DES.N_GRUPO_DESVIOS = FAC.N_GRUPO_DESVIOS   "+
		"	AND DES.COD_ESTADO <> ?   "+
		"	AND HIS.N_FACTURAS IS NOT NULL   "+
		"	AND HIS.N_FACTURAS = FAC.N_FACT_VERSION   "+
		"	AND HIS.COD_VERSION = FAC.COD_VERSION   "+
		"	AND HIS.COD_ESTADO = ?   "+
		"	AND HIS.FEC_CAMBIO >= TO_DATE(? , 'DD/MM/YYYY')" ;

		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

		vQueryArgument = (Vector)vArguments.get(0);
		// Each of the five placeholders needs one value, so a block of any other size is rejected
		// with code 1.
		if(vQueryArgument.size() != 5) {
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		try {
			ptSQL = new PatternTemplateSQL(sQuery);
			// Tells the ClassCastException handler which kind of value was expected. For example,
			// a plain String in slot 0 fails the String[] cast while the flag is true, giving code
			// 11 "An array value was expected"; a non-String in slots 1 to 4 gives code 12.
			bArrayExpected = true;
			// An empty array would leave the IN list with no values, so it is rejected with code
			// 19.
			if(((String[])vQueryArgument.get(0)).length == 0) {
				throw new isf.util.GcqsQuerySystemException(19L, "Empty arrays not allowed");
				}
			ptSQL.setArgumentArray(0, (String[])vQueryArgument.get(0), 0);
			bArrayExpected = false;
			ptSQL.setArgument(1, (String)vQueryArgument.get(1), 0);
			bArrayExpected = false;
			ptSQL.setArgument(2, (String)vQueryArgument.get(2), 0);
			bArrayExpected = false;
			ptSQL.setArgument(3, (String)vQueryArgument.get(3), 0);
			bArrayExpected = false;
			ptSQL.setArgument(4, (String)vQueryArgument.get(4), 0);
			try {
				// getCompleteForm can throw NotEnoughArgumentsException, which is turned into an
				// SQLException so that execute reports it as code -1.
				ps = conndbcencom.prepareStatement(ptSQL.getCompleteForm());
				ps.setMaxRows(0);	//Without limit.
				}
			catch(NotEnoughArgumentsException neaex) {
				throw new java.sql.SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex) {
			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
	}

	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// Guards the loop: indexOf with an empty pattern matches at every position, so the scan
		// would never advance.
		if (aOldPattern.equals("")) { return aInput; }

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Replaces matches left to right without overlap, because startIdx skips past each match;
		// for example, ("aXbX", "X", "ES") gives "aESbES".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		// Takes a pool connection only when no caller connection was set and none is held yet, so
		// repeated prepares reuse the same connection.
		if(!bSetConnection) {
			try {
				if(conndbcencom==null)
					this.conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_SAP_GET_COMPR_PAGO_TO_RET");
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection) {
			try {
				// Gives back only connections taken from the pool; a connection passed to
				// setConnection is never released here.
				if(conndbcencom!=null)
					refPool.freeConnection("dbcencom", "CENCMB_MET_SAP_GET_COMPR_PAGO_TO_RET", conndbcencom);
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled even if freeing failed, so the next openConnections asks the pool for a fresh
			// connection.
			conndbcencom = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// Builds the result as a vector with one entry, itself a two-element vector of query
			// name and ResultSet, which is the layout getResultSet reads.
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_SAP_GET_COMPR_PAGO_TO_RET");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Assigned only after executeQuery succeeds; on failure the previous results stay in
			// place.
			vResultSet=vResultSetAux;
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(Exception ex) {
			// Any other failure is reported with code -2, distinct from SQL errors at -1.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
		return true;
	}
}

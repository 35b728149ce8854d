/*
 * Runs one SQL query through the same isf gcqs executor shape: arguments come from init or the
 * re-executing execute, prepare builds and binds the SQL, and executeQuerys stores the open
 * ResultSet in vResultSet under CENMAN_EM_SPAREPART_ADVANCEDATA_QUERY for getResultSet and
 * getResults. Before binding, replaceLanguage puts the user's upper-cased language in place of the
 * LAN_i18N token in the SQL text. prepare passes the first argument as a single String and the
 * second as a String array to isf PatternTemplateSQL, then prepares its getCompleteForm text with
 * no JDBC parameters set afterwards. Connections come from the pool or from setConnection, with
 * bSetConnection deciding whether openConnections and closeConnections touch the pool.
 */
package com.cydenex.ocen.man.qs;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_SparePartAdvanceData_Query implements
		isf.domain.gcqs.IExecutorMethod {

	/************************************************************************
	 * Attributes
	 ************************************************************************/
	private String strError;
	private String strMethodName;
	/**
	 * Must hold exactly one block of two entries: a String passed to the template as argument 0
	 * and a non-empty String[] passed as argument 1.
	 */
	private java.util.Vector vArguments;
	/**
	 * Holds [[queryName, ResultSet]]; null until executeQuerys succeeds.
	 */
	private java.util.Vector vResultSet;
	/**
	 * True after setConnection; the pool is then neither used nor released by this class.
	 */
	private boolean bSetConnection;
	/**
	 * Upper-cased language from init, spliced into the SQL text; null until init runs.
	 */
	private String strLanguageUser;
	/**
	 * Statement from the latest prepare; closing it also closes the stored ResultSet.
	 */
	private java.sql.PreparedStatement ps;
	private isf.db.Pool refPool;
	private java.sql.Connection conndbcenman;

	/************************************************************************
	 * Constructors
	 ************************************************************************/
	public CENMAN_EM_SparePartAdvanceData_Query() {
		strError = null;
		strMethodName = null;
		strLanguageUser = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;
		ps = null;
		// Connections are requested from this pool only in prepare, and only when none was
		// injected.
		refPool = isf.db.Pool.getInstance();
		conndbcenman = null;
	}

	public void init(String strMethod,
					 java.util.Vector vArgumentValues,
					 long lUserId, String strUserName, long lProfileId,
					 String strLanguage, String strCountry) {

		strMethodName = strMethod;
		// strLanguage must not be null, because it is upper-cased at once; user, profile and
		// country are not kept.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;

	}


	/************************************************************************
	 * Method  setConnection
	 * @param Connection
	 ************************************************************************/
	public void setConnection(java.sql.Connection conn) {
		// A null connection leaves pool mode in effect.
		if (conn != null) {
			// A held pooled connection is freed while bSetConnection is still false; after the
			// flag is set, closeConnections would skip it.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}


	/************************************************************************
	 * Method  getMaxNumberOfRecords
	 * @return Vector
	 ************************************************************************/
	public java.util.Vector getMaxNumberOfRecords() {
		// One limit of 0 for the single query, matching setMaxRows(0), which JDBC treats as
		// unlimited.
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}


	/************************************************************************
	 * Method  getResultSet
	 * @param String
	 *		  Name of the query
	 * @return ResultSet
	 *		   ResultSet of query
	 ************************************************************************/
	public java.sql.ResultSet getResultSet(String strQueryName)
			throws isf.domain.gcqs.NameNotFoundException {

		// Only this name is accepted, and vResultSet must already have been filled by execute.
		if (strQueryName.equals("CENMAN_EM_SPAREPART_ADVANCEDATA_QUERY"))
			return (java.sql.ResultSet) ((java.util.Vector)
					vResultSet.get(0)).get(1);
		else throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
	}


	/************************************************************************
	 * Method  execute
	 * @return boolean
	 *		   true execution
	 * @exception isf.util.GcqsQuerySystemException
	 ************************************************************************/
	public boolean execute() throws isf.util.GcqsQuerySystemException {
		// Forward-only is the default browse mode passed down.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Reuses the arguments from init without closing an earlier statement first.
	 */
	public boolean execute(int nBrowseMode)
			throws isf.util.GcqsQuerySystemException {

		try {
			prepare(nBrowseMode); //prepare statements
			boolean bExecOk = executeQuerys(); //execute statements
			return bExecOk;
		}
		catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			// SQLExceptions, including the wrapped template errors from prepare, surface as code
			// -1.
			throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
		}
	}


	/************************************************************************
	 * Method  execute
	 * @return boolean
	 *		   true execution
	 * @exception isf.util.GcqsQuerySystemException
	 ************************************************************************/
	public boolean execute(String strMethod, java.util.Vector vArgumentsParam)
			throws isf.util.GcqsQuerySystemException {

		return execute(strMethod, vArgumentsParam,
				ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes the old statement and frees a pooled connection before taking the new method name and
	 * arguments.
	 */
	public boolean execute(String strMethod, java.util.Vector vArgumentsParam,
			int nBrowseMode) throws isf.util.GcqsQuerySystemException {

		try {
			// A close failure propagates to the SQLException handler, and nothing new runs.
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode); //prepare statements

			boolean bExecOk = executeQuerys(); //execute statements
			return bExecOk;
		}
		catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
		}
	}


	/************************************************************************
	 * Method  getResults
	 * @return Vector
	 *		   Results of Query
	 ************************************************************************/
	public java.util.Vector getResults() {
		// Returns the same Vector that getResultSet indexes, or null before any successful run.
		return vResultSet;
	}


	/************************************************************************
	 * Method  closeStatements
	 ************************************************************************/
	public void closeStatements() throws java.sql.SQLException {

		// Gathers a statement-close failure into the message of the SQLException thrown below.
		strError = new String();
		boolean bError = false;

		try {
			if (ps != null) ps.close();
		}
		catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
					   sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
					   "\r\n";
			bError = true;
		}

		// Cleared even after a failed close, so prepare always creates a new statement.
		ps = null;

		// The connection is freed only when the statement closed without error, since || stops at
		// the first true operand.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}


	/************************************************************************
	 * Method  prepare
	 ************************************************************************/
	private void prepare(int nBrowseMode) throws java.sql.SQLException,
			isf.util.GcqsQuerySystemException {

		//number arguments control
		if (vArguments.size() != 1)
			throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");


		//connection
		if (!openConnections())
			throw new SQLException(strError);

		//sql

		String sQuery =
				"SELECT DISTINCT " +
				"  CENMAN_REPUESTO.ID_RPTO , " +
				"  CENMAN_REPUESTO.COD_RPTO_ALT , " +
				"  NVL ( ( CENMAN_RPTO_ALMACEN.PTO_PEDIDO ) , 0 ) AS PTO_PEDIDO , " +
				"  NVL ( ( CENMAN_RPTO_ALMACEN.STOCK ) , 0 ) AS STOCK,  " +
				"  ( SELECT COUNT ( CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO ) FROM CENMAN_GRUPO_RPTO , CENMAN_RPTO_KIT WHERE ( CENMAN_RPTO_KIT.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO = CENMAN_RPTO_KIT.ID_GRUPO_RPTO ( + ) ) AS NUM_GRUPOS ,  " +
				"  ( SELECT CENMAN_GRUPO_RPTO.COD_GRUPO FROM CENMAN_GRUPO_RPTO , CENMAN_RPTO_KIT WHERE ( ROWNUM<2 ) AND ( CENMAN_RPTO_KIT.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND ( CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO = CENMAN_RPTO_KIT.ID_GRUPO_RPTO ( + ) ) ) AS GRUPO_REPUESTO , " +
				"  CENMAN_RPTO_NODO.DES_NODAL , " +
				"  CENMAN_RPTO_NODO.REF_FABRICANTE , " +
				"  CENBDT_TRASLATE_VIEWID('M15', 'DES', CENMAN_RPTO_NODO.COD_INDISPONIBILIDAD, 'LAN_i18N') AS INDISPONIBILIDAD, " +
				"  CENMAN_RPTO_NODO.PLANO_REP , " +
				"  CENMAN_RPTO_NODO.PLANO_AF , " +
				"  CENMAN_RPTO_NODO.MODELO , " +
				"  CENMAN_RPTO_NODO.INTERCAMBIABLES , " +
				"  CENMAN_RPTO_NODO.MATERIAL , " +
				"  NVL ( CENMAN_RPTO_NODO.INSTALADO_PLANTA , 0 ) AS INSTALADO_PLANTA , " +
				"  CENMAN_RPTO_NODO.OBSERVACIONES , " +
				"   ( SELECT CENBDT_V_FABRICANTE.DESCRIPCION AS FABRICANTE FROM CENBDT_V_FABRICANTE WHERE CENBDT_V_FABRICANTE.CODIGO = CENMAN_RPTO_NODO.REF_FABRICANTE ) AS FABRICANTE, " +
				"  CENMAN_RPTO_ALMACEN.COD_ALMACEN, " +
				"  CENMAN_RPTO_NODO.ID_NODO, " +
				"  NVL ( ( CENMAN_RPTO_ALMACEN.STOCK_SEG ) , 0 ) AS STOCK_SEG, " +
				"  CENMAN_RPTO_ALMACEN.UBICACION " +
				"  FROM " +
				"  CENMAN_REPUESTO , " +
				"  CENMAN_RPTO_NODO , " +
				"  CENMAN_RPTO_ALMACEN, " +
				"  (SELECT ID_SECUENCIAL_ELEMENTOS " +
				"  \t\tFROM CENBDE_V_ELEMENTOS " +
				"  \t\tSTART WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS LIKE ? " +
				"  \t\tCONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEMENTOS " +
				"  WHERE  " +
				"  ( CENMAN_REPUESTO.ID_RPTO IN ( ? ) ) " +
				"  AND ( CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_NODO.ID_RPTO ) " +
				"  AND ( CENMAN_RPTO_NODO.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) " +
				"  AND (CENMAN_RPTO_ALMACEN.ID_RPTO=CENMAN_REPUESTO.ID_RPTO ) " +
				"  ORDER BY COD_RPTO_ALT ASC";

		// Patch Language in SELECT (quotes doubled to keep the SQL literal closed)
		sQuery = replaceLanguage(sQuery, "LAN_i18N",
				strLanguageUser == null ? null : strLanguageUser.replace("'", "''"));

		// The SQL now carries the upper-cased language in the CENBDT_TRASLATE_VIEWID call, with
		// any single quote doubled; for example, init with "es" yields 'ES'. It takes the elements
		// reached from a START WITH ... LIKE pattern through CONNECT BY PRIOR COD_FUNCIONAL =
		// COD_FUNCIONAL_PADRE, keeps ID_RPTO values from the IN list, and turns null PTO_PEDIDO,
		// STOCK, STOCK_SEG and INSTALADO_PLANTA into 0 through NVL.
		Vector vQueryArgument = (java.util.Vector) vArguments.get(0);

		// Exactly two entries are required: the single value and the array.
		if (vQueryArgument.size() != 2)
			throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");

		//add values
		boolean bArrayExpected = false;

		//prepare statement
		try {
			isf.domain.gcqs.PatternTemplateSQL ptSQL = new isf.domain.gcqs.
					PatternTemplateSQL(sQuery);

			// bArrayExpected records which cast is being attempted, so the ClassCastException
			// handler reports code 12 for a non-String first entry and 11 for a non-array second
			// entry.
			bArrayExpected = false;
			ptSQL.setArgument(0, (String) vQueryArgument.get(0), 1);

			bArrayExpected = true;

			// An empty array is refused with code 19 before it reaches the template, because IN ()
			// is not valid SQL.
			if ( ( (String[]) vQueryArgument.get(1)).length == 0)
				throw new isf.util.GcqsQuerySystemException(19L,
						"Empty arrays not allowed");
			ptSQL.setArgumentArray(1, (String[]) vQueryArgument.get(1), 1);
			try {
				// No JDBC parameters are set after this point, so the text from getCompleteForm
				// must already hold every value.
				ps = conndbcenman.prepareStatement(ptSQL.getCompleteForm());
				ps.setMaxRows(0);
			}
			catch (isf.util.NotEnoughArgumentsException neaex) {
				// A NotEnoughArgumentsException raised in this block is rewrapped as an
				// SQLException, which execute reports as code -1.
				throw new SQLException(neaex.toString());
			}
		}
		catch (ClassCastException ex) {
			throw new isf.util.GcqsQuerySystemException(bArrayExpected ?
					11L :
					12L,
					(bArrayExpected ? "An array value" : "A primitive value") +
					" was expected");
		}

	}


	/**
	 * Replaces every non-overlapping occurrence, scanning left to right and resuming just after
	 * each match. For example, replacing "LAN" with "EN" in "LANLAN x" gives "ENEN x". A null
	 * replacement is appended by StringBuffer as the text null.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern,
										 String aNewPattern) {
		// indexOf of an empty pattern would match at startIdx every time without advancing, so the
		// input is returned unchanged.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		// startIdx and idxOld delimit various chunks of aInput; these
		// chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			// grab a part of aInput which does not include aOldPattern
			result.append(aInput.substring(startIdx, idxOld));
			// add aNewPattern to take place of aOldPattern
			result.append(aNewPattern);

			// reset the startIdx to just after the current match, to see
			// if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		// the final chunk will go to the end of aInput
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/************************************************************************
	 * Method  openConnections
	 * @return boolean
	 ************************************************************************/
	private boolean openConnections() {

		boolean bOk = true;

		strError = new String();

		// With an injected connection nothing is fetched and true is returned.
		if (!bSetConnection) {
			try {
				// A connection already held is reused across execute(int) calls.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman",
							"CENMAN_EM_SparePartAdvanceData_Query");
			}
			catch (Exception excp) {
				// A pool failure is reported through a false return and strError, which prepare
				// raises as an SQLException.
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;

	}


	/************************************************************************
	 * Method  closeConnections
	 * @return boolean
	 ************************************************************************/
	private boolean closeConnections() {

		boolean bOk = true;

		strError = new String();

		// Injected connections are left for the caller to close.
		if (!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman",
										   "CENMAN_EM_SparePartAdvanceData_Query",
										   conndbcenman);
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeConnection threw, so the next open asks the pool again.
			conndbcenman = null;
		}

		return bOk;
	}


	/************************************************************************
	 * Method executeQuerys
	 * @return boolean
	 * @exception GcqsQuerySystemException
	 ************************************************************************/
	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {

		// Only runs the statement already built and filled by prepare; all argument checks
		// happened there.
		try {
			java.util.Vector vResultSetAux = new java.util.Vector(1);
			java.util.Vector vResultSetQuery = new java.util.Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_SPAREPART_ADVANCEDATA_QUERY");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Replaced only after executeQuery succeeded, so a failure keeps the previous
			// reference.
			vResultSet = vResultSetAux;

			return true;
		}
		catch (SQLException sqlex) {
			throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (Exception ex) {
			// Any non-SQL failure while running becomes code -2.
			throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
		}

	}

}

/*
 * Runs four read-only SQL queries that take one numeric identifier, two of them also a string
 * code, and hands their open result sets back to the caller. Callers set the method name, language
 * and argument blocks through init or the four-argument execute; execute then closes any previous
 * statements, prepares the four statements, binds each argument block to its query and runs them
 * in order. The results are kept as name/result-set pairs in vResultSet, which getResultSet and
 * getResults read. A connection passed to setConnection is used as given and never handed back to
 * the pool; otherwise one is borrowed from the pool and freed when the statements are closed.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.util.GcqsQuerySystemException;

import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_OT_REPORT_REAL_MATERIALS implements IExecutorMethod{

	/**
	 * Collects error text for the SQLException messages; closeStatements, openConnections and
	 * closeConnections each reset it before use.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Must hold exactly four inner Vectors of Strings, one per query, in query order; prepare and
	 * executeQuerys check the counts.
	 */
	private Vector vArguments = null;
	/**
	 * Four two-element Vectors of [query name, ResultSet]; stays null until the first run in which
	 * all four queries succeed.
	 */
	private java.util.Vector vResultSet = null;
	/**
	 * When true the connection belongs to the caller, so openConnections and closeConnections
	 * leave the pool alone.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private java.sql.PreparedStatement ps0 = null;
	private java.sql.PreparedStatement ps1 = null;
	private java.sql.PreparedStatement ps2 = null;
	private java.sql.PreparedStatement ps3 = null;
	private Pool refPool = Pool.getInstance();
	private java.sql.Connection conndbcenman = null;

	public CENMAN_EM_OT_REPORT_REAL_MATERIALS() {
	}

	/**
	 * strLanguage must be non-null because it is upper-cased here; the user, profile and country
	 * values are not kept.
	 */
	public void init(String strMethod, Vector vArgumentValues,	long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored; closeConnections runs before the flag is set, so a pooled
	 * connection already held is freed first.
	 */
	public void setConnection(java.sql.Connection conn) {

		if (conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns one entry per query, each zero.
	 */
	public java.util.Vector getMaxNumberOfRecords() {

		java.util.Vector vMaxNumberOfRecords = new Vector(4);

		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Maps each query name to its index in vResultSet; calling this before a successful execute
	 * dereferences a null vResultSet, and an unknown name raises NameNotFoundException with code
	 * 13.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName)	throws isf.domain.gcqs.NameNotFoundException {

		if (strQueryName.equals("CENMAN_EM_DETAILED_COST_OWN_MATERIAL_QUERY"))
			return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENMAN_EM_DETAILED_COST_DIRECT_BUY_QUERY"))
			return (java.sql.ResultSet) ((Vector) vResultSet.get(1)).get(1);
		else if (strQueryName.equals("CENMAN_EM_DETAILED_COST_EXTERNAL_MATERIAL_QUERY"))
			return (java.sql.ResultSet) ((Vector) vResultSet.get(2)).get(1);
		else if (strQueryName.equals("CENMAN_EM_OT_REPORT_REAL_MAT_SRF_QUERY"))
			return (java.sql.ResultSet) ((Vector) vResultSet.get(3)).get(1);
		else
			throw new isf.domain.gcqs.NameNotFoundException(13,strQueryName);
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException {

		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Statements from an earlier run are closed before new ones are prepared; any SQLException is
	 * rethrown as GcqsQuerySystemException with code -1.
	 */
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {

			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();

		} catch (isf.util.GcqsQuerySystemException ex) {

			throw ex;
		} catch (java.sql.SQLException ex) {

			throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws isf.util.GcqsQuerySystemException {

		return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);

	}

	/**
	 * Replaces the stored method name and argument blocks before preparing, so later calls to
	 * getResultSet reflect this run.
	 */
	public boolean execute(String strMethod, java.util.Vector vArgumentsParam,
			int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {

			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);

			return executeQuerys();

		} catch (isf.util.GcqsQuerySystemException ex) {

			throw ex;
		} catch (java.sql.SQLException ex) {

			throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults() {

		return vResultSet;
	}

	/**
	 * Each statement is closed in its own try so one failure does not stop the rest, and every
	 * field is set to null either way.
	 */
	public void closeStatements() throws java.sql.SQLException {

		strError = new String();

		boolean entrado = false;
		java.sql.SQLException sqlex;

		try {
			if (ps0 != null)
				ps0.close();

		} catch (java.sql.SQLException excp) {

			entrado = true;
			sqlex = (java.sql.SQLException) excp;
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
		}
		ps0 = null;

		try {
			if (ps1 != null)
				ps1.close();

		} catch (java.sql.SQLException excp) {

			entrado = true;
			sqlex = (java.sql.SQLException) excp;
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
		}
		ps1 = null;

		try {
			if (ps2 != null)
				ps2.close();

		} catch (java.sql.SQLException excp) {

			entrado = true;
			sqlex = (java.sql.SQLException) excp;
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
		}
		ps2 = null;

		try {
			if (ps3 != null)
				ps3.close();

		} catch (java.sql.SQLException excp) {

			entrado = true;
			sqlex = (java.sql.SQLException) excp;
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
		}
		ps3 = null;

		// Because of the short-circuit, if any close failed the exception is thrown before
		// closeConnections runs; otherwise a failure to free the pooled connection raises instead.
		if (entrado || !closeConnections()) {

			throw new java.sql.SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws java.sql.SQLException,
			isf.util.GcqsQuerySystemException {

		// Exactly four argument blocks are required, one per prepared statement; a mismatch fails
		// with code 6 before any connection is opened.
		if (vArguments.size() != 4) {
			throw new isf.util.GcqsQuerySystemException(6,
					"Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {

			throw new java.sql.SQLException(strError);
		}

		// Rows are grouped by part code, descriptions and unit price, so the same part used at two
		// prices gives two rows; IMP_TOTAL is summed quantity times price, for example 3 and 2
		// units at 10 gives 50.
		String sQueryToken0 =
				"SELECT " +
				"  CENMAN_REPUESTO.COD_RPTO ," +
				"  CENMAN_REPUESTO.DES_RPTO ," +
				"  CENMAN_REPUESTO.DES_RPTO_ALT," +
				"  SUM ( NVL ( CENMAN_EM_PARTE_REPUESTOS.CAN_REAL , 0 ) ) AS UNIDADES ," +
				"  NVL ( CENMAN_EM_PARTE_REPUESTOS.IMP_UNITARIO , 0 ) AS IMP_UNITARIO ," +
				"    ( SUM ( NVL ( CENMAN_EM_PARTE_REPUESTOS.CAN_REAL , 0 ) ) ) * NVL ( CENMAN_EM_PARTE_REPUESTOS.IMP_UNITARIO , 0 ) AS IMP_TOTAL " +
				"  FROM " +
				"  CENMAN_EM_OT_PARTE_TRABAJO , CENMAN_EM_PARTE_REPUESTOS , CENMAN_REPUESTO " +
				"  WHERE " +
				"  CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? AND " +
				"  CENMAN_EM_PARTE_REPUESTOS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " +
				"  AND CENMAN_REPUESTO.ID_RPTO = CENMAN_EM_PARTE_REPUESTOS.ID_RPTO " +
				"  GROUP BY CENMAN_REPUESTO.COD_RPTO , CENMAN_REPUESTO.DES_RPTO , CENMAN_EM_PARTE_REPUESTOS.IMP_UNITARIO, CENMAN_REPUESTO.DES_RPTO_ALT";


		// None of the four query texts contains the token, so replaceLanguage returns them
		// unchanged.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode,	java.sql.ResultSet.CONCUR_READ_ONLY);
		// Zero means the JDBC driver applies no row limit.
		ps0.setMaxRows(0);

		// Yields one row: the sum of unit prices, not multiplied by quantity, for the identifier
		// and the code bound as the second parameter.
		String sQueryToken1 =
				"SELECT DISTINCT " +
				"  SUM ( CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO ) AS IMP_UNITARIO " +
				"  FROM " +
				"  CENMAN_EM_OT_PARTE_TRABAJO , CENMAN_EM_PARTE_MATERIAL " +
				"  WHERE " +
				"  CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? AND " +
				"  CENMAN_EM_PARTE_MATERIAL.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " +
				"  AND CENMAN_EM_PARTE_MATERIAL.COD_AMBITO = ?";


		sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N",strLanguageUser);
		ps1 = conndbcenman.prepareStatement(sQueryToken1, nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);

		// Groups by description and price; IMP_TOTAL sums price times quantity per source row, for
		// example rows (5, 2) and (5, 3) give 25.
		String sQueryToken2 =
				"SELECT " +
				"  NVL ( CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO , 0 ) AS IMP_UNITARIO ," +
				"  CENMAN_EM_PARTE_MATERIAL.DES_MATERIAL ," +
				"  SUM(NVL ( CENMAN_EM_PARTE_MATERIAL.CAN_REAL , 0 )) AS UNIDADES ," +
				"  SUM(NVL ( CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO , 0 ) * NVL ( CENMAN_EM_PARTE_MATERIAL.CAN_REAL , 0 )) AS IMP_TOTAL " +
				"  FROM " +
				"  CENMAN_EM_OT_PARTE_TRABAJO , CENMAN_EM_PARTE_MATERIAL " +
				"  WHERE " +
				"  CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? AND " +
				"  CENMAN_EM_PARTE_MATERIAL.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " +
				"  AND CENMAN_EM_PARTE_MATERIAL.COD_AMBITO = ? " +
				"  GROUP BY DES_MATERIAL, IMP_UNITARIO";


		sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N",strLanguageUser);
		ps2 = conndbcenman.prepareStatement(sQueryToken2, nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);

		// The (+) outer join keeps master rows without detail rows, UNIQUE folds the duplicates
		// the join creates, and TOTAL sums received times estimated price per SN, falling back to
		// 0. The state must equal the value stored under the named global constant.
		String sQueryToken3 =
			"SELECT UNIQUE SRF.WORK_ORDER "+
			"   || '-' "+
			"   ||SRF.SRF_COUNT AS SRF_NUMBER, "+
			"   SRF.PURPOSE, "+
			"   NVL((SELECT SUM(NVL(RECEIVED, 0) * ESTIMATED_UNIT_PRICE) FROM CENMAN_EM_OT_DETAIL_SRF WHERE SN = DSRF.SN "+
			"   ), 0) AS TOTAL, "+
			"   SRF.SRF_NUMBER AS SN, "+
			"   EST.DESCRIPCION, "+
			"   Est.Codigo "+
			"  FROM CENBDT_V_MAN_ESTADOS_SRF EST, Cenman_Em_Orden_Trabajo, "+
			"  CENMAN_EM_OT_DETAIL_SRF DSRF, "+
			"   CENMAN_EM_OT_MASTER_SRF SRF "+
			"  WHERE DSRF.SN(+) = SRF.SRF_NUMBER "+
			"  AND EST.CODIGO = SRF.STATE "+
			"  And Cenman_Em_Orden_Trabajo.Id_Ot = ? "+
			"  and Cenman_Em_Orden_Trabajo.num_ot = SRF.WORK_ORDER "+
			"  And Est.Codigo = (Select Valor From Cenbdt_Global_Cte Where Global_Cte = 'MAN_state_completed')";

		sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N",strLanguageUser);
		ps3 = conndbcenman.prepareStatement(sQueryToken3,nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		ps3.setMaxRows(0);


	}

	/**
	 * Replaces every non-overlapping occurrence left to right, for example "aXbX" with X to Y
	 * gives "aYbY"; an empty pattern would match at startIdx forever without advancing, so it
	 * returns the input as is.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern,	String aNewPattern) {
		if (aOldPattern.equals("")) {
			return aInput;
		}

		StringBuffer result = new StringBuffer();

		int startIdx = 0;
		int idxOld = 0;

		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {

			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);

			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));

		return result.toString();
	}

	/**
	 * Borrows a pooled connection only when none was supplied by the caller and none is held; a
	 * failure is recorded in strError and reported as false.
	 */
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();

		if (bSetConnection == false) {
			try {
				if (conndbcenman == null) {
					conndbcenman = refPool.getConnection("dbcenman",
							"CENMAN_EM_OT_REPORT_REAL_MATERIALS");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}// Fin try catch
		}
		return bOk;
	}

	/**
	 * The reference is cleared even if freeing fails, so a later openConnections borrows a fresh
	 * connection.
	 */
	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();

		if (bSetConnection == false) {
			try {
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman",
							"CENMAN_EM_OT_REPORT_REAL_MATERIALS",
							conndbcenman);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}// Fin try catch
			conndbcenman = null;
		}
		return bOk;
	}

	/**
	 * Each block's first value is parsed as a Double and truncated to long, so "42.9" binds 42; a
	 * non-numeric string raises NumberFormatException, reported with code -2. A wrong block size
	 * fails with code 1.
	 */
	private boolean executeQuerys()
			throws isf.util.GcqsQuerySystemException {

		try {

			Vector vResultSetAux = new Vector(4);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;

			vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() == 1) {
				ps0.setLong(1, new Double((String) vQueryArgument.get(0))
						.longValue());
			} else {
				throw new isf.util.GcqsQuerySystemException(1,
						"Invalid number of arguments");
			}
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_DETAILED_COST_OWN_MATERIAL_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vQueryArgument = (Vector) vArguments.get(1);
			if (vQueryArgument.size() == 2) {
				ps1.setLong(1, new Double((String) vQueryArgument.get(0))
						.longValue());
				// The second value of the block is bound unchanged as the string for COD_AMBITO.
				ps1.setString(2, (String) vQueryArgument.get(1));
			} else {
				throw new isf.util.GcqsQuerySystemException(1,
						"Invalid number of arguments");
			}
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_DETAILED_COST_DIRECT_BUY_QUERY");
			vResultSetQuery.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery);

			vQueryArgument = (Vector) vArguments.get(2);
			if (vQueryArgument.size() == 2) {
				ps2.setLong(1, new Double((String) vQueryArgument.get(0))
						.longValue());
				ps2.setString(2, (String) vQueryArgument.get(1));
			} else {
				throw new isf.util.GcqsQuerySystemException(1,
						"Invalid number of arguments");
			}
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_DETAILED_COST_EXTERNAL_MATERIAL_QUERY");
			vResultSetQuery.add(1, ps2.executeQuery());
			vResultSetAux.add(2, vResultSetQuery);

			vQueryArgument = (Vector) vArguments.get(3);
			if (vQueryArgument.size() == 1) {
				ps3.setLong(1, new Double((String) vQueryArgument.get(0))
						.longValue());
			} else {
				throw new isf.util.GcqsQuerySystemException(1,
						"Invalid number of arguments");
			}
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_OT_REPORT_REAL_MAT_SRF_QUERY");
			vResultSetQuery.add(1, ps3.executeQuery());
			vResultSetAux.add(3, vResultSetQuery);

			// Results are published only after all four queries succeed, so a failure part way
			// leaves the previous vResultSet in place.
			vResultSet = vResultSetAux;
			return true;

		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			// Any other failure, such as a ClassCastException when an argument is not a String, is
			// wrapped with code -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}

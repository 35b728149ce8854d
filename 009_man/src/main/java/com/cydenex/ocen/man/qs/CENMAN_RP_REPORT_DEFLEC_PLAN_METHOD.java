/*
 * Runs two read-only SQL queries for a deflection report over one connection and keeps their
 * result sets. The first lists the elements of a revision level, with optional overdue, state and
 * service filters. The second walks the element tree. A caller calls init, may call setConnection,
 * then calls execute: prepare builds both statements and executeQuerys binds the two argument
 * blocks, runs them and stores each ResultSet with its query name in vResultSet. getResultSet and
 * getResults read that vector, and closeStatements releases the statements and any connection
 * taken from the pool.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_RP_REPORT_DEFLEC_PLAN_METHOD implements IExecutorMethod {

	/**
	 * Holds messages from the last open, close or release attempt; openConnections,
	 * closeConnections and closeStatements each reset it to empty first.
	 */
	private String strError = null;

	private String strMethodName = null;

	/**
	 * Outer vector of two argument blocks of strings: index 0 holds nine values for the element
	 * query, index 1 holds four values for the tree query.
	 */
	private Vector vArguments = null;

	/**
	 * Null until executeQuerys succeeds; then two entries, each a Vector of [query name,
	 * ResultSet].
	 */
	private Vector vResultSet = null;

	/**
	 * Once true, openConnections and closeConnections leave conndbcenman alone, so the caller owns
	 * that connection.
	 */
	private boolean bSetConnection = false;

	private String strLanguageUser = null;

	private PreparedStatement elemStatement = null;

	private PreparedStatement sortStatement = null;

	private Pool refPool = Pool.getInstance();

	private Connection conndbcenman = null;

	public CENMAN_RP_REPORT_DEFLEC_PLAN_METHOD() {
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
			long lProfileId, String strLanguage, String strCountry) {

		strMethodName = strMethod;

		// The upper-cased code replaces the LAN_i18N placeholder in both SQL texts; a null
		// strLanguage throws NullPointerException here.
		strLanguageUser = strLanguage.toUpperCase();

		vArguments = vArgumentValues;

	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// Runs while bSetConnection is still false on the first call, so a connection taken
			// from the pool is returned before the caller's connection replaces it; a null conn is
			// ignored.
			closeConnections();

			conndbcenman = conn;

			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {

		Vector vMaxNumberOfRecords = new Vector(2);

		// Fixed answer of two zeros, not derived from any query.
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		// Valid only after a successful execute, since vResultSet is null before that; an unknown
		// name raises NameNotFoundException with code 13.
		if (strQueryName.equals(
				"CENMAN_RP_REPORT_DEFLEC_PLAN_ELEM_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else
			if (strQueryName.equals(
					"CENMAN_RP_GET_ELEM_SORT_QUERY")) {
				return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
			} else
				throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {

		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			// SQL failures from prepare or statement creation reach the caller wrapped with code
			// -1 and the exception text.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
			throws GcqsQuerySystemException {

		try {
			// Closes the previous statements and, for a pool connection, returns it, so prepare
			// fetches a fresh one; a close failure aborts the call as code -1.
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

	public Vector getResults() {

		return vResultSet;
	}

	public void closeStatements() throws SQLException {

		strError = new String();

		boolean bError = false;

		try {
			// Each statement is closed in its own try so a failure on the first still lets the
			// second close; messages pile up in strError.
			if (elemStatement != null)
				elemStatement.close();
		} catch (SQLException sqlex) {

			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
					+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		elemStatement = null;
		try {
			if (sortStatement != null)
				sortStatement.close();
		} catch (SQLException sqlex) {

			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
					+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		sortStatement = null;
		// If a statement close failed, the || short-circuits and closeConnections is not called;
		// otherwise a failed pool release also raises SQLException.
		if (bError || !closeConnections())
			throw new java.sql.SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// Exactly two argument blocks are required, checked before any connection is taken;
		// otherwise code 6.
		if (vArguments.size() != 2)
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new java.sql.SQLException(strError);

		// Parameters in order: 1 date string used as DESVIO when an element has a planned end but
		// no real end; 2 revision id; 3 level id; 4 overdue flag (0 keeps all); 5 reference date;
		// 6 state flag, 7 state code; 8 service flag, 9 service code. With the overdue flag
		// nonzero, only elements with a planned end remain that are either unfinished and planned
		// to end before the reference date or finished after their planned end. The (+) outer join
		// keeps elements whose state has no match in the view.
		String elemQuery = "SELECT  	"
				+ " CENMAN_RP_ELEMENTOS.ID_ELEMENTO , CENMAN_RP_ELEMENTOS.COD_ELEMENTO ,  	"
				+ " '[' || CENMAN_RP_ELEMENTOS.COD_ELEMENTO || '] ' || NVL ( CENMAN_RP_ELEMENTOS.DES_ELEMENTO , 0 ) AS DES_ELEMENTO ,  	"
				+ " NVL ( CENMAN_RP_ELEMENTOS.AVANCE , 0 ) AS AVANCE , CENBDT_TRASLATE_VIEWID('M1E', 'DES', CENMAN_RP_ELEMENTOS.COD_ESTADO , 'LAN_i18N') AS COD_ESTADO ,  	"
				+ " CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL , CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO ,  	"
				+ " CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO , CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL ,  	"
				+ " ( SELECT CENBDT_TRASLATE_TEXT (descripcion,'LAN_i18N') as descripcion FROM TABLE(CAST(CENMAN_F_GET_MAINT_GROUP((select id_secuencial_elemento from cenman_rp_revision rv where rv.id_revision=CENMAN_RP_ELEMENTOS.id_revision )) AS CENBDT_V_EM_SERVICIOS_T_TABLE)) where codigo = CENMAN_RP_ELEMENTOS.COD_SERV_EJEC) AS COD_SERV_EJEC,"
				+ "	" + "  	" + " DECODE ( CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL , NULL , "
				+ "TO_DATE ( NULL , 'YYYY-MM-DD' ) ,  	"
				+ " DECODE ( CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL , NULL , TO_DATE ( ? , 'YYYY-MM-DD' ) , CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL ) )  	"
				+ " AS DESVIO " + "  FROM  	" + " CENMAN_RP_ELEMENTOS , CENBDT_V_RP_ESTADO_ESTRUCTURA "
				+ "  WHERE   CENMAN_RP_ELEMENTOS.ID_REVISION = ? " + "  AND   CENMAN_RP_ELEMENTOS.ID_NIVEL = ? "
				+ "  AND    ( ? = 0  " + "  OR    ( CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL IS NOT NULL "
				+ "  AND  " + "  (  "
				+ "  ( CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL IS NULL  "
				+ "  AND  "
				+ "  TO_DATE ( TO_CHAR ( CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL , 'YYYY-MM-DD' ) , 'YYYY-MM-DD' ) < TO_DATE ( ? , 'YYYY-MM-DD' ) )  "
				+ "  OR  "
				+ "  ( CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL IS NOT NULL "
				+ "  AND  "
				+ "  TO_DATE ( TO_CHAR ( CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL , 'YYYY-MM-DD' ) , 'YYYY-MM-DD' ) < TO_DATE ( TO_CHAR ( CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL , 'YYYY-MM-DD' ) , 'YYYY-MM-DD' ) )  "
				+ "  ) )  " + "  ) " + "  AND  "
				+ "  ( ? = 0 OR CENMAN_RP_ELEMENTOS.COD_ESTADO = ? )  "
				+ " AND  " + " ( ? = 0  "
				+ " OR   ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL ) "
				+ " ) " + "  AND  "
				+ " CENMAN_RP_ELEMENTOS.COD_ESTADO = CENBDT_V_RP_ESTADO_ESTRUCTURA.CODIGO ( + ) ";

		// The placeholder sits inside quoted literals passed to the CENBDT translation functions,
		// so plain text replacement yields literals such as 'ES'.
		elemQuery = replaceLanguage(elemQuery, "LAN_i18N", strLanguageUser);

		elemStatement = conndbcenman.prepareStatement(elemQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// Zero means no row limit in JDBC.
		elemStatement.setMaxRows(0);

		// Hierarchical query. START WITH picks either one element (param 1 nonzero and id equals
		// param 2) or the top-level elements (param 3 zero and no parent). CONNECT BY then adds
		// all descendants through ID_PADRE_REV. The revision test (param 4) is inside START WITH,
		// so it limits only the starting rows. Example: "0","0","0","15" gives every root of
		// revision 15 and its subtree.
		String sortQuery = "SELECT ELE.ID_ELEMENTO , 	"
				+ "  ELE.ID_REVISION , 	"
				+ "  ELE.COD_ELEMENTO , 	"
				+ "  ELE.DES_ELEMENTO , 		"
				+ " ELE.DES_ELEMENTO_X , 	"
				+ " ELE.ID_NIVEL , 	"
				+ " ELE.ID_PADRE_REV , 	"
				+ " ELE.FEC_PREV_INICIO , 	"
				+ " ELE.FEC_PREV_FINAL , 	"
				+ " ELE.COD_ESTADO , 	"
				+ " ELE.ID_RESPONSABLE , 	"
				+ " ELE.COD_SERV_EJEC,   "
				+ " ELE.FLG_CRITICO , 	"
				+ " ELE.FLG_SIN_COSTE , 	"
				+ " ELE.FLG_NUEVO , 	"
				+ " ELE.FEC_ALTA , 	"
				+ " ELE.FEC_REAL_INICIO , 	"
				+ " ELE.FEC_REAL_FINAL , 	"
				+ " ELE.AVANCE , 	ELE.PESO , 	"
				+ " ELE.OBSERVACIONES , 	"
				+ "  ( SELECT NUM_NIVEL FROM CENMAN_RP_REVISION_NIVEL NIV "
				+ "WHERE NIV.ID_NIVEL = ELE.ID_NIVEL ) AS NUM_NIVEL , 	"
				+ "  ( SELECT DES_NIVEL FROM CENMAN_RP_REVISION_NIVEL NIV "
				+ "WHERE NIV.ID_NIVEL = ELE.ID_NIVEL ) AS DES_NIVEL , 	"
				+ " (CENBDT_TRASLATE_VIEWID('M1E', 'DES', ELE.COD_ESTADO , 'LAN_i18N')) AS DES_ESTADO , 	"
				+ " ( SELECT CENBDT_TRASLATE_TEXT (descripcion,'LAN_i18N') as descripcion FROM "
				+ "TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elemento from "
				+ "cenman_rp_revision r where r.id_revision=ELE.id_revision ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) "
				+ "where codigo = ELE.COD_SERV_EJEC ) AS DES_SERV_EJEC , "
				+ "   '[' || ELE.COD_ELEMENTO || '] ' || NVL ( ELE.DES_ELEMENTO , '' ) AS DES_COD_ELEMENTO  "
				+ " FROM CENMAN_RP_ELEMENTOS ELE " + " START WITH ( ( ? <> 0 AND ELE.ID_ELEMENTO = ? )  "
				+ "\t \t OR ( ? = 0 AND ELE.ID_PADRE_REV IS NULL ) ) AND ELE.ID_REVISION = ? "
				+ " CONNECT BY PRIOR ELE.ID_ELEMENTO = ELE.ID_PADRE_REV";

		sortQuery = replaceLanguage(sortQuery, "LAN_i18N", strLanguageUser);

		// Uses the same browse mode and read-only concurrency as the element statement.
		sortStatement = conndbcenman.prepareStatement(sortQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		sortStatement.setMaxRows(0);
	}

	/**
	 * Returns a new String by replacing all existing oldPattern with
	 * newPattern within the given input String.
	 * 
	 * An empty oldPattern returns the input unchanged, e.g.
	 * replaceLanguage("0AA1", "", "ERROR"); // --> 0AA1
	 * replaceLanguage("111", "1", "2"); // --> 222
	 * replaceLanguage("0ABABC0", "ABC", "1"); // --> 0AB10
	 * replaceLanguage("01101", "1", "ABC"); // --> 0ABCABC0ABC
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {

		/* Since it is not possible to replace empty pattern we will return aInput unchanged if this is the case. */
		if (aOldPattern.equals(""))
			return aInput;

		StringBuffer result = new StringBuffer();
		// startIdx and idxOld delimit various chunks of aInput; these
		// chunks always end where aOldPattern begins

		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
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

	private boolean openConnections() {

		boolean bOk = true;

		strError = new String();

		// With a caller-supplied connection nothing is opened and true is returned.
		if (!bSetConnection) {
			try {

				if (conndbcenman == null) {
					// Taken from the "dbcenman" pool under this class's name and kept across calls
					// until closeConnections clears it.
					conndbcenman = refPool.getConnection("dbcenman",
							"CENMAN_RP_REPORT_DEFLEC_PLAN_METHOD");
				}

			} catch (Exception excp) {
				// Any exception, not only SQLException, becomes false plus a message; prepare
				// turns that into an SQLException.
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections() {

		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {

				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman",
							"CENMAN_RP_REPORT_DEFLEC_PLAN_METHOD", conndbcenman);
				}

			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared even when freeConnection failed, so the next openConnections asks the pool
			// again.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

			Vector vResultSetAux = new Vector(2);

			// Numeric arguments arrive as strings, are parsed as Double and truncated: "12.0"
			// gives 12 and "3.7" gives 3. A non-numeric string throws NumberFormatException,
			// reported as code -2.
			Vector vQueryArgument = (Vector) vArguments.get(0);

			// A wrong count raises code 1 before anything is bound.
			if (vQueryArgument.size() != 9)
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");

			// Binding order must follow the placeholders of elemQuery: date strings stay strings
			// for TO_DATE, ids and flags become longs.
			elemStatement.setString(1, (String) vQueryArgument.get(0));
			elemStatement.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());
			elemStatement.setLong(3, (new Double((String) vQueryArgument.get(2))).longValue());
			elemStatement.setLong(4, (new Double((String) vQueryArgument.get(3))).longValue());
			elemStatement.setString(5, (String) vQueryArgument.get(4));
			elemStatement.setLong(6, (new Double((String) vQueryArgument.get(5))).longValue());
			elemStatement.setString(7, (String) vQueryArgument.get(6));
			elemStatement.setLong(8, (new Double((String) vQueryArgument.get(7))).longValue());
			elemStatement.setString(9, (String) vQueryArgument.get(8));

			Vector vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0, "CENMAN_RP_REPORT_DEFLEC_PLAN_ELEM_QUERY");
			// The ResultSet stays open and belongs to elemStatement; closing the statement in
			// closeStatements closes it too.
			vResultSetQuery.add(1, elemStatement.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			Vector vQueryArgument1 = (Vector) vArguments.get(1);

			if (vQueryArgument1.size() != 4)
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");

			// The four tree parameters, in START WITH order: element flag, element id, root flag,
			// revision id.
			sortStatement.setLong(1, (new Double((String) vQueryArgument1.get(0))).longValue());
			sortStatement.setLong(2, (new Double((String) vQueryArgument1.get(1))).longValue());
			sortStatement.setLong(3, (new Double((String) vQueryArgument1.get(2))).longValue());
			sortStatement.setLong(4, (new Double((String) vQueryArgument1.get(3))).longValue());

			Vector vResultSetQuery1 = new Vector(2);

			vResultSetQuery1.add(0, "CENMAN_RP_GET_ELEM_SORT_QUERY");
			vResultSetQuery1.add(1, sortStatement.executeQuery());

			vResultSetAux.add(1, vResultSetQuery1);

			// Set only after both queries ran, so a failure in the second leaves the previous
			// results in place.
			vResultSet = vResultSetAux;

			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			// Anything else, such as a ClassCastException on an argument, is wrapped with code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}

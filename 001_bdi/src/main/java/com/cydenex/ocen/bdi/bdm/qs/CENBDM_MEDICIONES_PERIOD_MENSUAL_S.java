/*
 * Runs one Oracle query that turns monthly measurement rows into one row per measure code and
 * year, with the twelve months spread across the VALOR1..12, FLAG1..12 and OPT1..12 columns, for a
 * month range and a list of measure codes. Callers set arguments through init or the
 * argument-taking execute, and may hand in a connection through setConnection. Each execute closes
 * the previous statement and releases any pooled connection, then prepare borrows a connection,
 * builds and binds the statement, and executeQuerys runs it. The open ResultSet is kept in
 * vResultSet for getResults and getResultSet until the next execute or closeStatements.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDM_MEDICIONES_PERIOD_MENSUAL_S implements IExecutorMethod {
	/**
	 * Error text built by the open/close helpers and carried into the SQLException they trigger;
	 * every helper resets it first.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Argument blocks from init or execute; prepare needs exactly one block of [start month, end
	 * month, String[] codes].
	 */
	private Vector vArguments = null;
	/**
	 * Set only by a successful executeQuerys: a one-element Vector holding a [name, ResultSet]
	 * pair.
	 */
	private Vector vResultSet = null;
	/**
	 * True once a caller has supplied its own connection; from then on the pool is neither asked
	 * for nor given back a connection.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement statement = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public CENBDM_MEDICIONES_PERIOD_MENSUAL_S() {
		super();
	}

	/**
	 * Inits the object.
	 * @param strMethod - Method name
	 * @param vArgumentValues - Vector composed by the following:
	 *		<PRE>
	 *  (Scalar)   - String							<- Start month (MM/YYYY)
	 *  (Scalar)   - String							<- End month (MM/YYYY)
	 *  (Array)    - String[]						<- COD_MEDIDA values
	 *
	 * </PRE>
	 * @param lUserId - User identifier
	 * @param strUserName - User name
	 * @param lProfileId - Profile identifier
	 * @param strLanguage - Language identifier
	 * @param strCountry - Country identifier
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		// Only the method name and arguments are kept; the user, profile and locale values are not
		// used here.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 *  Assigns a connection to the executor
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored, so the executor keeps using the pool.
		if (conn  !=  null) {
			// Any connection already borrowed from the pool is returned before the caller's
			// connection replaces it.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 *  Gets the maximum number of records to be returned by every resultset. (always returns 0 for this method).
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// A single 0 entry, matching the setMaxRows(0) that prepare applies, which JDBC treats as
		// no row limit.
		vMaxNumberOfRecords.add(0,new Integer(0));
			return vMaxNumberOfRecords;
	}

	/**
	 *  Returns a ResultSet identified by the name of the query passed as argument.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Only this one query name is known; the ResultSet is the second element of the single
		// pair that executeQuerys stored.
		if (strQueryName.equals("CENBDM_MEDICIONES_PERIOD_MENSUAL_S"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 *  Executes the method and gets the results. (same as execute(ResultSet.TYPE_FORWARD_ONLY))
	 */
	public boolean execute() throws GcqsQuerySystemException {
		// Delegates with TYPE_FORWARD_ONLY; prepare receives the mode but passes it to no JDBC
		// call here.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 *  Executes the method and gets the results. The parameter indicates the browse mode of the statement.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first drops the previous statement, and with it its ResultSet, and returns
			// the pooled connection, so prepare starts from a fresh borrow.
			closeStatements();

			prepare(nBrowseMode);

			return (executeQuerys());
		} catch (GcqsQuerySystemException ex) {
			// Errors already in the query-system form pass through unchanged; SQL errors are
			// wrapped with code -1.
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 *  Executes the method with arguments and gets the results. (same as execute(ResultSet.TYPE_FORWARD_ONLY))
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}

	/**
	 *  Executes the method with arguments and gets the results. The parameter indicates the browse mode of the statements.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();

			// The new method name and arguments replace those from init before prepare reads them.
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return (executeQuerys());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Gets the results set obtained after calling the execute() method.
	 * @return Vector composed by the following:
	 *		<PRE>
	 * For each resultset:
	 *   (Vector [2])
	 *     (String)     - Name of the FQ
	 *     (ResultSet)  - Resultset
	 *
	 * </PRE>
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 *  Closes the jdbc resultset and statements.
	 */
	public void closeStatements() throws SQLException {
		// Throws if the statement fails to close or if the pooled connection cannot be returned.
		strError = new String();

		boolean bError = false;

		try {
			if (statement  !=  null)
				statement.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
			}

		// Cleared even when close failed, so a later call never closes the same statement twice.
		statement = null;

		if ((bError) || (!closeConnections()))
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is needed because this executor runs a single query.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		Vector vQueryArgument = (Vector) vArguments.get(0);

		if (vQueryArgument.size() != 3)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

		// Records whether the cast in progress is for the array slot, so a ClassCastException maps
		// to code 11 for the array or 12 for a scalar.
		boolean bArrayExpected = false;
		try {
			bArrayExpected = false;
			String strStart = (String) vQueryArgument.get(0);
			bArrayExpected = false;
			String strEnd = (String) vQueryArgument.get(1);
			bArrayExpected = true;
			String[] aCodMedida = (String[]) vQueryArgument.get(2);

			// An empty code list would produce "IN()", so it is rejected before SQL is built.
			if (aCodMedida.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");

			// The IN list appears twice in the SQL, once in each branch of the UNION ALL, and uses
			// the same placeholders each time.
			String strInList = buildPlaceholders(aCodMedida.length);

			// Real rows from CENBDM_MEDICION_S are unioned with filler rows, one per listed
			// measure and per month from start to end as far as the rows of Cenbdt_tabla allow,
			// carrying a null value and zero flag and lock. The filler rows make every listed
			// measure show up for each year in the range even without measurements; grouping by
			// TRUNC(FECHA,'Year') then pivots each month into its column.
			statement = conndbcenbdi.prepareStatement("SELECT COD_MEDIDA "
					+ ",    ( SELECT DES_MEDIDA FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = PP.COD_MEDIDA ) AS COD_DESC "
					+ ", FECHA "
					+ "  , VALOR1 , FLAG1 , VALOR2 , FLAG2 , VALOR3 , FLAG3 , VALOR4 , FLAG4 , VALOR5 , FLAG5 "
					+ ",    VALOR6 , FLAG6 , VALOR7 , FLAG7 , VALOR8 , FLAG8 , VALOR9 , FLAG9 , VALOR10 , FLAG10 "
					+ ",    VALOR11 , FLAG11 , VALOR12 , FLAG12 "
					+ ",    OPT1 , OPT2 , OPT3 , OPT4 , OPT5 , OPT6 , OPT7 , OPT8 , OPT9 , OPT10 "
					+ ",    OPT11 , OPT12 "
					+ ", ( SELECT COD_ORIGEN FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = PP.COD_MEDIDA ) AS COD_ORIGEN "
					+ "  FROM ( "
					+ "  SELECT COD_MEDIDA , TRUNC ( FECHA , 'Year' )FECHA "
					+ ",    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'MM' ) ) , 1 , VALOR, NULL ) ) VALOR1 "
					+ ",    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'MM' ) ) , 1 , FLAG , 0 ) ) FLAG1 "
					+ ",    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'MM' ) ) , 2 , VALOR, NULL ) ) VALOR2 "
					+ ",    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'MM' ) ) , 2 , FLAG , 0 ) ) FLAG2 "
					+ ",    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'MM' ) ) , 3 , VALOR, NULL ) ) VALOR3 "
					+ ",    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'MM' ) ) , 3 , FLAG , 0 ) ) FLAG3 "
					+ ",    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'MM' ) ) , 4 , VALOR, NULL ) ) VALOR4 "
					+ ",    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'MM' ) ) , 4 , FLAG , 0 ) ) FLAG4 "
					+ ",    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'MM' ) ) , 5 , VALOR, NULL ) ) VALOR5 "
					+ ",    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'MM' ) ) , 5 , FLAG , 0 ) ) FLAG5 "
					+ ",    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'MM' ) ) , 6 , VALOR, NULL ) ) VALOR6 "
					+ ",    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'MM' ) ) , 6 , FLAG , 0 ) ) FLAG6 "
					+ ",    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'MM' ) ) , 7 , VALOR, NULL ) ) VALOR7 "
					+ ",    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'MM' ) ) , 7 , FLAG , 0 ) ) FLAG7 "
					+ ",    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'MM' ) ) , 8 , VALOR, NULL ) ) VALOR8 "
					+ ",    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'MM' ) ) , 8 , FLAG , 0 ) ) FLAG8 "
					+ ",    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'MM' ) ) , 9 , VALOR, NULL ) ) VALOR9 "
					+ ",    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'MM' ) ) , 9 , FLAG , 0 ) ) FLAG9 "
					+ ",    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'MM' ) ) , 10 , VALOR, NULL ) ) VALOR10 "
					+ ",    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'MM' ) ) , 10 , FLAG , 0 ) ) FLAG10 "
					+ ",    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'MM' ) ) , 11 , VALOR, NULL ) ) VALOR11 "
					+ ",    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'MM' ) ) , 11 , FLAG , 0 ) ) FLAG11 "
					+ ",    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'MM' ) ) , 12 , VALOR, NULL ) ) VALOR12 "
					+ ",    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'MM' ) ) , 12 , FLAG , 0 ) ) FLAG12 "
					+ ",    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'MM' ) ) , 1 , OPTIMIST_LOCK , 0 ) ) OPT1 "
					+ ",    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'MM' ) ) , 2 , OPTIMIST_LOCK , 0 ) ) OPT2 "
					+ ",    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'MM' ) ) , 3 , OPTIMIST_LOCK , 0 ) ) OPT3 "
					+ ",    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'MM' ) ) , 4 , OPTIMIST_LOCK , 0 ) ) OPT4 "
					+ ",    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'MM' ) ) , 5 , OPTIMIST_LOCK , 0 ) ) OPT5 "
					+ ",    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'MM' ) ) , 6 , OPTIMIST_LOCK , 0 ) ) OPT6 "
					+ ",    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'MM' ) ) , 7 , OPTIMIST_LOCK , 0 ) ) OPT7 "
					+ ",    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'MM' ) ) , 8 , OPTIMIST_LOCK , 0 ) ) OPT8 "
					+ ",    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'MM' ) ) , 9 , OPTIMIST_LOCK , 0 ) ) OPT9 "
					+ ",    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'MM' ) ) , 10 , OPTIMIST_LOCK , 0 ) ) OPT10 "
					+ ",    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'MM' ) ) , 11 , OPTIMIST_LOCK , 0 ) ) OPT11 "
					+ ",    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'MM' ) ) , 12 , OPTIMIST_LOCK , 0 ) ) OPT12 "
					+ "   FROM ((SELECT COD_MEDIDA, FECHA, VALOR, FLAG, OPTIMIST_LOCK, 1 AS MEDREAL FROM CENBDM_MEDICION_S "
					+ "   WHERE  "
					+ " cod_part_mes_agr BETWEEN Cenbdm_F_MesAgr(TO_DATE (? , 'MM/YYYY' )) "
					+ "   AND Cenbdm_F_MesAgr(TO_DATE(? , 'MM/YYYY')) "
					+ "AND   "
					+ "COD_MEDIDA IN(" + strInList + ") "
					+ "AND TO_DATE ( TO_CHAR ( FECHA , 'MM/YYYY' ) , 'MM/YYYY' ) "
					+ "   BETWEEN TO_DATE (? , 'MM/YYYY' ) "
					+ "   AND TO_DATE ( ? , 'MM/YYYY' )) "
					+ "   UNION ALL (SELECT cenbdm_medidas.cod_medida, fechas.fecha, fechas.valor, fechas.flag, fechas.optimist_lock, medreal "
					+ "  FROM (SELECT ADD_MONTHS(TO_DATE (? , 'MM/YYYY' ), ROWNUM -1) AS fecha "
					+ "   , DECODE(ROWNUM, 0, 1000, NULL)AS valor, 0 AS FLAG,0 AS OPTIMIST_LOCK, 0 AS MEDREAL "
					+ "  FROM Cenbdt_tabla "
					+ "   WHERE "
					+ "   ADD_MONTHS(TO_DATE (? , 'MM/YYYY' ), ROWNUM -1) "
					+ "   BETWEEN TO_DATE (? , 'MM/YYYY' ) "
					+ "   AND TO_DATE ( ? , 'MM/YYYY' ) ) fechas , cenbdm_medidas "
					+ "   WHERE cod_medida IN (" + strInList + ") "
					+ "  )) MEDIDAS "
					+ "  GROUP BY COD_MEDIDA , TRUNC ( FECHA , 'Year' ) "
					+ "   ) PP");

			// Binding follows placeholder order in the SQL: start, end, n codes, start, end, then
			// start, start, start, end, n codes. With 2 codes that fills indexes 1 to 12, that is
			// 8 + 2n placeholders.
			int nIndex = 1;
			statement.setString(nIndex++, strStart);
			statement.setString(nIndex++, strEnd);
			for (int i = 0; i < aCodMedida.length; i++)
				statement.setString(nIndex++, aCodMedida[i]);
			// These two bind the month-truncated FECHA range of the real rows, so the whole end
			// month is included.
			statement.setString(nIndex++, strStart);
			statement.setString(nIndex++, strEnd);
			// These four bind the filler-month generator: its first month, the start of the
			// ADD_MONTHS test, and its BETWEEN bounds.
			statement.setString(nIndex++, strStart);
			statement.setString(nIndex++, strStart);
			statement.setString(nIndex++, strStart);
			statement.setString(nIndex++, strEnd);
			for (int i = 0; i < aCodMedida.length; i++)
				statement.setString(nIndex++, aCodMedida[i]);

			// Zero asks JDBC for no row limit.
			statement.setMaxRows(0);
		} catch (ClassCastException ex) {
			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
			}
	}

	/**
	 * Builds a comma-separated run of question marks, e.g. 3 gives "?, ?, ?"; 0 gives an empty
	 * string, which prepare never requests.
	 */
	private static String buildPlaceholders(int nCount) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < nCount; i++) {
			if (i > 0)
				sb.append(", ");
			sb.append('?');
		}
		return sb.toString();
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		// With an external connection nothing is borrowed; otherwise a connection is borrowed from
		// the "dbcenbdi" pool only when none is held.
		if (!bSetConnection) {
			try {
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDM_MEDICIONES_PERIOD_MENSUAL_S");
			} catch(Exception excp) {
				// A failed borrow is reported as false with the message in strError, and prepare
				// turns it into an SQLException.
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		// A caller-supplied connection is never freed here, since the pool did not hand it out.
		if (!bSetConnection) {

			try {
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi","CENBDM_MEDICIONES_PERIOD_MENSUAL_S", conndbcenbdi);
			} catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing fails, so the next openConnections borrows anew.
			conndbcenbdi = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDM_MEDICIONES_PERIOD_MENSUAL_S");
			// The ResultSet stays open and belongs to the statement; it remains usable until
			// closeStatements or the next execute closes that statement.
			vResultSetQuery.add(1,statement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			// Assigned only after the query succeeds, so a failure leaves the earlier results in
			// place.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) { throw new GcqsQuerySystemException(-1L, sqlex.toString()); }
		catch (Exception ex) { throw new GcqsQuerySystemException(-2L, ex.toString()); }
	}
}

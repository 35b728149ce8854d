/*
 * Runs a single report query that, for work orders whose latest state up to a given date is in a
 * given list, returns for each cod_tipo_tbjo the number of distinct orders and the sum of hours,
 * limited to elements in the hierarchy under a starting code. Callers pass one block of six
 * argument entries through init or the four-argument execute. prepare checks the block, fills a
 * PatternTemplateSQL and prepares a read-only statement; executeQuerys then runs it and stores the
 * named ResultSet for getResults and getResultSet. The connection comes from the pool unless
 * setConnection supplied one, and closeStatements closes the statement and returns a pooled
 * connection.
 */
package com.cydenex.ocen.man.qs;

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

public class CENMAN_EM_BACKLOG_CURRENT_WO_COUNT_BY_WORK_TYPE implements IExecutorMethod {

	/**
	 * Collects driver and pool error text from the last open or close step. Each of those steps
	 * resets it, and it becomes the message of the SQLException thrown by prepare or
	 * closeStatements.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Holds one block per query. There is one query here, so prepare requires exactly one block,
	 * itself a Vector of six entries.
	 */
	private Vector vArguments = null;
	/**
	 * One element per query, each a two-element Vector of query name and ResultSet; it stays null
	 * until the first successful run.
	 */
	private Vector vResultSet = null;

	/**
	 * Once true, openConnections and closeConnections leave conndbcenman alone, so the caller owns
	 * that connection's lifetime.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement preparedStatement = null;

	private Pool refPool = Pool.getInstance();

	private Connection conndbcenman = null;

	/**
	 * Only stores the method name and argument blocks, ignoring the user, profile and locale
	 * parameters; nothing is checked until prepare runs.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. Any pooled connection still held is returned first, because
	 * once bSetConnection is true closeConnections would never free it.
	 */
	public void setConnection(Connection conn) {
		if(conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Reports 0 as the row limit, matching setMaxRows(0) in prepare, which in JDBC means no limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Only this exact query name is accepted; any other name raises code 13. The returned set
	 * comes from the last successful run.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if(strQueryName.equals("CENMAN_EM_BACKLOG_CURRENT_WO_COUNT_BY_WORK_TYPE"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		// The default browse mode is forward only
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Unlike the four-argument overload, this does not close the previous statement first and
	 * reuses the arguments given to init. SQL errors become code -1, while validation errors pass
	 * through with their own codes.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		// The default browse mode is forward only
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes the previous statement and returns a pooled connection before taking the new
	 * arguments, so prepare fetches a fresh pooled connection. A failure while closing is also
	 * reported as code -1.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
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
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * In JDBC, closing a statement also closes its ResultSet, so results from getResults are
	 * unusable afterwards. The statement reference is dropped even if close fails. The connection
	 * is released only when the statement closed cleanly, and either failure surfaces as one
	 * SQLException carrying strError.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if(preparedStatement != null)
				preparedStatement.close();
		}
		catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		preparedStatement = null;

		if(!bError)
			if(!closeConnections())
				bError = true;

		if(bError)
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// Checked before a connection is opened, so a wrong block count takes nothing from the
		// pool.
		if(vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		if(!openConnections())
			throw new SQLException(strError);
		Vector vQueryArgument = (Vector)vArguments.get(0);
		// Entry 0 is the starting code, entries 1 to 4 are String arrays for the IN lists, and
		// entry 5 is a date string in YYYY-MM-DD form; any other count gives code 1.
		if(vQueryArgument.size() != 6) {
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		}
		// Tracks whether an array or a primitive value was being read, so a
		// ClassCastException can be reported with the matching error code
		boolean bArrayExpected = false;
		try {
			// The first branch takes orders with no ID_AGRUPACION and matches them directly to
			// elements under the starting code. The second takes orders that have an ID_AGRUPACION
			// and no element, and matches them through the grouping's inventory rows, dividing
			// hours by the grouping's member count. For example, a grouping of 4 members with 2
			// under the code and 8 hours yields two rows of 8/4, so 4 hours. The (+) outer joins
			// keep orders without hour rows, and DISTINCT stops repeated join rows from counting
			// an order twice.
			PatternTemplateSQL patternTemplate = new PatternTemplateSQL(
			"SELECT cod_tipo_tbjo, SUM(NUM), SUM(HORAS) FROM ( " +
			"  SELECT (select cod_tipo_tbjo from cenman_em_tipo_tbjo where id_tipo_tbjo = cenman_em_orden_trabajo.id_tipo_tbjo) as cod_tipo_tbjo, " +
			"  \t count(DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM, SUM (CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS) AS HORAS " +
			"  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_PR_RRHH_ADMIN, " +
			"  \t (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE START WITH COD_FUNCIONAL = ? ) ELEMENTOS " +
			"  WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL " +
			"  \t AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
			"  \t AND COD_SERV_EJEC IN (? ) " +
			"  \t AND COD_PRIORIDAD IN (? ) " +
			"  \t AND ID_TIPO_TBJO IN (? ) " +
			"  \t AND CENMAN_EM_ORDEN_TRABAJO.ID_OT IN " +
			"  \t ( " +
			"  \t SELECT ID_OT " +
			"  \t FROM CENMAN_EM_OT_ESTADOS " +
			"  \t WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
			"  \t AND CENMAN_EM_OT_ESTADOS.COD_ESTADO IN (? ) " +
			"  \t \tAND FEC_ESTADO_TS = " +
			"  \t \t (SELECT MAX (FEC_ESTADO_TS) FROM CENMAN_EM_OT_ESTADOS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
			"  \t \t \t AND FEC_ESTADO_TS <= ? ) " +
			"  \t ) AND CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT (+) = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
			"  GROUP BY ID_TIPO_TBJO " +
			"  UNION ALL " +
			"  SELECT (select cod_tipo_tbjo from cenman_em_tipo_tbjo where id_tipo_tbjo = cenman_em_orden_trabajo.id_tipo_tbjo) as cod_tipo_tbjo, " +
			"  \t count(DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM, SUM(CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS / " +
			"  \t (select count(*) as num_elements from cenman_inv_agrup_inventario where id_agrupacion = cenman_em_orden_trabajo.id_agrupacion)) AS HORAS " +
			"  FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_INV_AGRUPACION, CENMAN_INV_AGRUP_INVENTARIO, CENMAN_EM_OT_PR_RRHH_ADMIN, " +
			"  \t (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE START WITH COD_FUNCIONAL = ? ) ELEMENTOS " +
			"  WHERE COD_SERV_EJEC IN (? ) " +
			"  \t AND COD_PRIORIDAD IN (? ) " +
			"  \t AND ID_TIPO_TBJO IN (? ) " +
			"  \t AND CENMAN_EM_ORDEN_TRABAJO.ID_OT IN " +
			"  \t ( " +
			"  \t SELECT ID_OT " +
			"  \t FROM CENMAN_EM_OT_ESTADOS " +
			"  \t WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
			"  \t AND CENMAN_EM_OT_ESTADOS.COD_ESTADO IN (? ) " +
			"  \t \tAND FEC_ESTADO_TS = " +
			"  \t \t (SELECT MAX (FEC_ESTADO_TS) FROM CENMAN_EM_OT_ESTADOS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
			"  \t \t \t AND FEC_ESTADO_TS <= ? ) " +
			"  \t ) " +
			"  \t AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL\t\t\t " +
			"  \t AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL " +
			"  \t AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION " +
			"  \t AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION " +
			"  \t AND CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
			"  \t AND CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT (+) = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
			"  GROUP BY ID_TIPO_TBJO ) " +
			"  GROUP BY cod_tipo_tbjo");

			// ----------------------------
			// Argument 0 (Query 0)
			// ----------------------------

			bArrayExpected = false;
			patternTemplate.setArgument(0, (String)vQueryArgument.get(0), 0);

			// ----------------------------
			// Argument 1 (Query 0)
			// ----------------------------

			bArrayExpected = true;
			// An empty IN list is rejected with code 19 before it reaches the template.
			if(((String[])vQueryArgument.get(1)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			patternTemplate.setArgumentArray(1, (String[])vQueryArgument.get(1), 0);

			// ----------------------------
			// Argument 2 (Query 0)
			// ----------------------------

			bArrayExpected = true;
			if(((String[])vQueryArgument.get(2)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			patternTemplate.setArgumentArray(2, (String[])vQueryArgument.get(2), 0);

			// ----------------------------
			// Argument 3 (Query 0)
			// ----------------------------

			bArrayExpected = true;
			if(((String[])vQueryArgument.get(3)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			patternTemplate.setArgumentArray(3, (String[])vQueryArgument.get(3), 1);

			// ----------------------------
			// Argument 4 (Query 0)
			// ----------------------------

			bArrayExpected = true;
			if(((String[])vQueryArgument.get(4)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			patternTemplate.setArgumentArray(4, (String[])vQueryArgument.get(4), 0);

			// ----------------------------
			// Argument 5 (Query 0)
			// ----------------------------

			bArrayExpected = false;
			// The date becomes a TO_DATE literal, so any quote in the value is doubled to keep it
			// inside the string.
			patternTemplate.setArgument(5, "TO_DATE('" + escapeSqlLiteral((String)vQueryArgument.get(5)) + "', 'YYYY-MM-DD')", 1);

			// ----------------------------
			// Argument 6 (Query 0)
			// ----------------------------

			bArrayExpected = false;
			// The second UNION ALL branch repeats the same six placeholders in the same order, so
			// template arguments 6 to 11 reuse entries 0 to 5.
			patternTemplate.setArgument(6, (String)vQueryArgument.get(0), 0);

			// ----------------------------
			// Argument 7 (Query 0)
			// ----------------------------

			bArrayExpected = true;
			if(((String[])vQueryArgument.get(1)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			patternTemplate.setArgumentArray(7, (String[])vQueryArgument.get(1), 0);

			// ----------------------------
			// Argument 8 (Query 0)
			// ----------------------------

			bArrayExpected = true;
			if(((String[])vQueryArgument.get(2)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			patternTemplate.setArgumentArray(8, (String[])vQueryArgument.get(2), 0);

			// ----------------------------
			// Argument 9 (Query 0)
			// ----------------------------

			bArrayExpected = true;
			if(((String[])vQueryArgument.get(3)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			patternTemplate.setArgumentArray(9, (String[])vQueryArgument.get(3), 1);

			// ----------------------------
			// Argument 10 (Query 0)
			// ----------------------------

			bArrayExpected = true;
			if(((String[])vQueryArgument.get(4)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			patternTemplate.setArgumentArray(10, (String[])vQueryArgument.get(4), 0);

			// ----------------------------
			// Argument 11 (Query 0)
			// ----------------------------

			bArrayExpected = false;
			patternTemplate.setArgument(11, "TO_DATE('" + escapeSqlLiteral((String)vQueryArgument.get(5)) + "', 'YYYY-MM-DD')", 1);

			try {
				// A NotEnoughArgumentsException from building the final SQL text is rethrown as
				// SQLException, which execute reports as code -1.
				preparedStatement = conndbcenman.prepareStatement(patternTemplate.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				preparedStatement.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex) {
			// bArrayExpected is set just before each cast, so a wrong entry type gives code 11
			// when an array was expected and 12 when a String was.
			throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12,
				(bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
	}

	// Doubles single quotes so the value stays inside its SQL string literal
	private static String escapeSqlLiteral(String value) {
		// For example, O'X becomes O''X. A null input returns null, which the caller's
		// concatenation turns into the text null.
		return value == null ? null : value.replace("'", "''");
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		// A caller-supplied connection is used as is. A pooled one is fetched only when none is
		// held, so repeated execute(int) calls reuse it.
		if(!bSetConnection) {
			try {
				if(conndbcenman == null) {
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BACKLOG_CURRENT_WO_COUNT_BY_WORK_TYPE");
				}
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
				if(conndbcenman != null) {
					refPool.freeConnection("dbcenman", "CENMAN_EM_BACKLOG_CURRENT_WO_COUNT_BY_WORK_TYPE", conndbcenman);
				}
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The reference is dropped even if the pool reported an error, so the next
			// openConnections fetches a new connection.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			// vResultSet is replaced only after executeQuery succeeds, so a failed run leaves the
			// previous results in place. SQL errors map to code -1 and any other exception to -2.
			Vector vResultSetAux = new Vector(1);

			// ----------------------------
			// Query 0
			// ----------------------------

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_BACKLOG_CURRENT_WO_COUNT_BY_WORK_TYPE");
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		}
		// If it is a database error the SQLException should be converted to GcqsQuerySystemException
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}

/*
 * Counts, per element and per day of one month, the rows in CENCMB_CONSUMOS_OPE for each element
 * of one type found under a starting element in the CENBDE_V_ELEMENTOS hierarchy. Only days inside
 * that element's validity period in CENCMB_PERIOD_FUEL_VIG are kept. Arguments arrive through init
 * or the two-argument execute. prepare checks their shape, opens a pooled connection unless one
 * was injected with setConnection, and builds the statement from a PatternTemplateSQL template.
 * executeQuerys runs it and stores the open ResultSet, which getResultSet and getResults hand out
 * until closeStatements closes the statement and returns any pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_MET_GET_NUM_CONS_BY_GROUP implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Becomes true once setConnection injects a connection. From then on openConnections and
	 * closeConnections skip the pool, and this class never closes or frees that connection.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private Connection conndbcencom = null;

	public CENCMB_MET_GET_NUM_CONS_BY_GROUP() {
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * closeConnections runs while bSetConnection is still false, so a connection taken earlier
	 * from the pool is handed back before being replaced. A null argument changes nothing.
	 */
	public void setConnection(java.sql.Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Valid only after a successful execute, because vResultSet stays null until then. The
	 * ResultSet sits at index 1 of the single [name, ResultSet] pair built by executeQuerys.
	 */
	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_QRY_GET_NUM_CONS_BY_GROUP"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments given to init. Unlike the three-argument form, it does not close an
	 * earlier statement first.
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

	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam,
				ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closing first releases the previous statement and pooled connection. If that close fails,
	 * the error surfaces as code -1 and the new method name and arguments are not stored.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {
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

	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * A failure closing ps0 skips closeConnections through the short-circuit below, so its message
	 * survives in strError, which closeConnections would reset. ps0 is nulled either way, so a
	 * retry does not close it twice.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		// Close ps0
		try {
			if (ps0 != null)
				ps0.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		ps0 = null;

		// Close connections
		if ((!bError) && (closeConnections()))
			return;
		else
			throw new SQLException(strError);
	}

	/**
	 * Expects exactly one argument block of four strings: element type code, start element id,
	 * month and year. The day subquery adds NUM - 1 to the first of the month for NUM 1 to 31 and
	 * keeps days on or before LAST_DAY; for month "4" that keeps NUM 1 to 30, so 30 days.
	 */
	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {
		// Checks if arguments number match queries number
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(
					6,
					"Arguments blocks and number queries do not match");

		// Open connections
		if (!openConnections())
			throw new SQLException(strError);

		// Creates prepared statement(s)
		Vector vQueryArgument = (Vector) vArguments.get(0);

		if (vQueryArgument.size() != 4)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");

		// Never set to true in this method, so a ClassCastException from a non-String argument
		// always maps to code 12, "A primitive value was expected".
		boolean bArrayExpected = false;

		try {
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL("SELECT DISTINCT(GRUPOS.ID_SECUENCIAL_ELEMENTOS),"
					+ "    GRUPOS.NOM_FUNCIONAL,"
					+ "    ( SELECT COUNT(*) FROM CENCMB_CONSUMOS_OPE CON" +
					"    WHERE CON.ID_SECUENCIAL_ELEMENTOS = GRUPOS.ID_SECUENCIAL_ELEMENTOS" +
					"    AND CON.FECHA = DIAS.FECHA ) CONSUMOS,"
					+
					"    DIAS.FECHA"
					+
					"   FROM CENCMB_PERIOD_FUEL_VIG VIG,"
					+
					"    (SELECT ID_SECUENCIAL_ELEMENTOS, NOM_FUNCIONAL" +
					"    FROM CENBDE_V_ELEMENTOS WHERE COD_TIPO_ELEMENTO = ?"
					+
					"    START WITH ID_SECUENCIAL_ELEMENTOS = ?"
					+
					"    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) GRUPOS,"
					+
					"    (SELECT (TO_DATE('01/'||TO_CHAR(? )||'/'||TO_CHAR(? ),'DD/MM/YYYY') + NUM - 1) AS FECHA" +
					"    FROM (SELECT NUM FROM CENBDT_SYS_NUM WHERE NUM <=31)" +
					"    WHERE (TO_DATE('01/'||TO_CHAR(? )||'/'||TO_CHAR(? ),'DD/MM/YYYY') + NUM - 1) <= LAST_DAY(TO_DATE('01/'||TO_CHAR(? )||'/'||TO_CHAR(? ),'DD/MM/YYYY'))) DIAS"
					+
					"   WHERE VIG.ID_SECUENCIAL_ELEMENTOS = GRUPOS.ID_SECUENCIAL_ELEMENTOS"
					+
					"    AND VIG.INI_DATE <= DIAS.FECHA AND (VIG.END_DATE >= DIAS.FECHA OR vig.END_DATE IS NULL)");

			bArrayExpected = false;
			// Template placeholders follow SQL order: 0 is the type code and 1 the start id. The
			// month/year pair then repeats for the three TO_DATE calls in the day subquery (2-3,
			// 4-5, 6-7).
			ptSQL0.setArgument(0, (String) vQueryArgument.get(0),
					0);
			bArrayExpected = false;
			ptSQL0.setArgument(1, (String) vQueryArgument.get(1),
					1);
			bArrayExpected = false;
			ptSQL0.setArgument(2, (String) vQueryArgument.get(2),
					1);
			bArrayExpected = false;
			ptSQL0.setArgument(3, (String) vQueryArgument.get(3),
					1);
			bArrayExpected = false;
			ptSQL0.setArgument(4, (String) vQueryArgument.get(2),
					1);
			bArrayExpected = false;
			ptSQL0.setArgument(5, (String) vQueryArgument.get(3),
					1);
			bArrayExpected = false;
			ptSQL0.setArgument(6, (String) vQueryArgument.get(2),
					1);
			bArrayExpected = false;
			ptSQL0.setArgument(7, (String) vQueryArgument.get(3),
					1);
			try {
				// nBrowseMode sets the result set type of the statement.
				ps0 = conndbcencom.prepareStatement(
						ptSQL0.getCompleteForm(), nBrowseMode,
						ResultSet.CONCUR_READ_ONLY);
				// Zero means no row limit under JDBC.
				ps0.setMaxRows(0);

			} catch (NotEnoughArgumentsException neaex) {
				// Rewrapped as SQLException so the execute methods report it as
				// GcqsQuerySystemException code -1.
				throw new SQLException(neaex.toString());
			}

		} catch (ClassCastException ex) {
			throw new GcqsQuerySystemException(
					(bArrayExpected ? 11 : 12),
					(bArrayExpected ? "An array value" : "A primitive value")
							+ " was expected");
		}
	}

	/**
	 * An existing connection in the field is reused. A failure is recorded in strError, and
	 * prepare turns a false result into an SQLException carrying that text.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			// Opens dbcencom connection
			try {
				if (conndbcencom == null)
					conndbcencom = refPool
							.getConnection("dbcencom",
									"CENCMB_MET_GET_NUM_CONS_BY_GROUP");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return (bOk);
	}

	/**
	 * Only a pooled connection is returned. The field is cleared even when freeConnection throws,
	 * so the next openConnections asks the pool for a new one.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			// Closes connection dbcencom
			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom",
							"CENCMB_MET_GET_NUM_CONS_BY_GROUP", conndbcencom);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}

		return (bOk);
	}

	/**
	 * The ResultSet is left open for the caller. closeStatements closes ps0, which under JDBC also
	 * closes this ResultSet, so results must be read first. vResultSet is replaced only after
	 * executeQuery succeeds.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_GET_NUM_CONS_BY_GROUP");

			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;

			return (true);
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}

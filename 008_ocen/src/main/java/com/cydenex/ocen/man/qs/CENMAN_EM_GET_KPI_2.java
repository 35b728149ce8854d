/*
 * Runs five Oracle queries that count work orders for one starting element and every element below
 * it in the COD_FUNCIONAL parent hierarchy, giving per-month totals, and serves them through the
 * IExecutorMethod contract. init stores the language and five argument blocks. setConnection may
 * supply a caller-owned connection; otherwise one is borrowed from the shared Pool. execute calls
 * prepare, which validates the blocks, opens the connection and builds ps0 to ps4, and then
 * executeQuerys, which runs them and stores name/ResultSet pairs that getResultSet and getResults
 * hand out. closeStatements releases the statements and any pooled connection; ps0 to ps4, the
 * connection and strError are the state these steps share.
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

/**
 * Index i ties together argument block i of vArguments, statement ps<i>, slot i of vResultSet and
 * the i-th name in getResultSet, so all four must stay in step when a query is added or reordered.
 */
public class CENMAN_EM_GET_KPI_2 implements IExecutorMethod {

	// Class Objects
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Five blocks, one per statement, each a Vector of five values as prepare casts them: element
	 * id String, date String in dd/mm/yyyy form, String[] of work types, state String, and
	 * String[] of executing services.
	 */
	private Vector vArguments = null;
	/**
	 * Null until the first successful executeQuerys; then five Vectors, each holding a query name
	 * at 0 and its ResultSet at 1.
	 */
	private Vector vResultSet = null;
	/**
	 * True once a caller has handed over a non-null connection; from then on openConnections and
	 * closeConnections leave the connection alone, so the caller owns its lifetime.
	 */
	private boolean bSetConnection = false;
	/**
	 * Upper-cased language from init, substituted for LAN_i18N tokens in every query text.
	 */
	private String strLanguageUser = null;

	// PreparedStatement Objects
	private PreparedStatement ps0 = null;
	/**
	 * ps0 to ps4 are assigned by prepare and set back to null by closeStatements; each stays open,
	 * together with its ResultSet, until then.
	 */
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	private PreparedStatement ps3 = null;
	private PreparedStatement ps4 = null;

	// Reference to Pool Object
	private Pool refPool = Pool.getInstance();

	// DB Connections Objects
	private Connection conndbcenman = null;

	/**
	 * Only the method name, language and argument blocks are kept. strLanguage must be non-null,
	 * since it is upper-cased here.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		this.strMethodName = strMethod;
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. Before switching, closeConnections returns any connection
	 * borrowed from the pool; after the first call the flag is true, so later calls only replace
	 * the reference because closeConnections then does nothing.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			this.closeConnections();
			this.conndbcenman = conn;
			this.bSetConnection = true;
		}
	}

	/**
	 * Returns one zero per query, five in all, matching the setMaxRows(0) call made on each of the
	 * five statements; in JDBC zero means no row limit.
	 */
	public Vector getMaxNumberOfRecords() {

		Vector vMaxNumberOfRecords = new Vector(5);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Looks up a result by the exact name executeQuerys stored with it, compared with equals, so
	 * case matters. Only valid after execute has succeeded, as vResultSet stays null before that.
	 * The returned ResultSet closes when its statement is closed by closeStatements.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {


		// Each name maps to its fixed slot 0 to 4; element 1 of that slot's pair is the ResultSet,
		// element 0 the name itself.
		if ( strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_CERR_PREV_QUERY_2_1_1") )
			return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
			if ( strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_CERR_PREV_QUERY_ML_2_1_2") )
			return (java.sql.ResultSet) ((Vector) vResultSet.get(1)).get(1);
			if ( strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_CANC_PREV_QUERY_2_2") )
			return (java.sql.ResultSet) ((Vector) vResultSet.get(2)).get(1);
			if ( strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_GEN_PREV_QUERY_2_3_1") )
			return (java.sql.ResultSet) ((Vector) vResultSet.get(3)).get(1);
			if ( strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_GEN_PREV_QUERY_ML_2_3_2") )
			return (java.sql.ResultSet) ((Vector) vResultSet.get(4)).get(1);
			// Any other name, including one differing only in case, fails with a
			// NameNotFoundException carrying 13 and the name.
			throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 * Delegates with the default browse mode 1003, using the method name and arguments stored by
	 * init.
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(1003);
	}

	/**
	 * prepare must finish before executeQuerys, since it opens the connection and creates the five
	 * statements that executeQuerys runs.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Inner Methods
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			// Validation errors from prepare, such as codes 1, 6, 11, 12 and 19, pass through with
			// their own codes.
			throw ex;
		} catch (SQLException ex) {
			// SQL failures, including a failed connection open or a template short of arguments,
			// surface as code -1 with the exception text.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Same as the next overload with browse mode 1003.
	 */
	public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return this.execute(strMethod, vArgumentsParam, 1003);
	}

	/**
	 * Lets one instance be reused for a new call: earlier statements and any pooled connection are
	 * released before the new arguments are stored and prepared.
	 */
	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Inner Methods
			this.closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			this.prepare(nBrowseMode);
			return this.executeQuerys();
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
	 * Closes all five statements even if some fail, collecting each failure's message, error code
	 * and SQLState in strError, then returns a pooled connection. Closing a statement also closes
	 * its ResultSet, so results taken from getResultSet cannot be read afterwards.
	 */
	public void closeStatements() throws SQLException {

		this.strError = new String();
		boolean bError = false;

		try { if (this.ps0 != null) { this.ps0.close(); } } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		// Each field is nulled whether or not close succeeded, so a failed close is not retried on
		// the next call.
		this.ps0 = null;
		try { if (this.ps1 != null) { this.ps1.close(); } } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		this.ps1 = null;
		try { if (this.ps2 != null) { this.ps2.close(); } } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		this.ps2 = null;
		try { if (this.ps3 != null) { this.ps3.close(); } } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		this.ps3 = null;
		try { if (this.ps4 != null) { this.ps4.close(); } } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		this.ps4 = null;

		// The || short-circuits: when a statement failed to close, closeConnections is skipped,
		// the connection stays held, and strError still carries the statement messages. Otherwise
		// closeConnections runs, resets strError and fills it with its own message if returning
		// the connection fails.
		if (bError || ! closeConnections()) {
			throw new SQLException(strError);
		}
	}

	/**
	 * Builds ps0 to ps4 in order; an exception on any statement stops the method, and statements
	 * already built stay in their fields until closeStatements.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// Exactly five blocks are required, one per statement; any other count fails with code 6
		// before a connection is opened.
		if (vArguments.size() != 5) {
			throw new GcqsQuerySystemException(6L,
			"Arguments blocks and number queries do not match");
		}

		// Opening comes after the count check and before any prepareStatement call; on failure the
		// SQLException carries the pool's message from strError.
		if (! this.openConnections()) {
			throw new SQLException(this.strError);
		}

		// Statement: 0
		String sQueryToken0 = 
		"WITH JERARQUIAS AS(   " +
		"SELECT ID_SECUENCIAL_ELEMENTOS, COD_TIPO_ELEMENTO, ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS   " +
		"CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   " +
		"START WITH ID_SECUENCIAL_ELEMENTOS = ?   " +
		")   " +
		"SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, SUM(CUENTA) FROM (   " +
		"(SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(NUM_OT) AS CUENTA   " +
		"FROM CENMAN_EM_ORDEN_TRABAJO, JERARQUIAS ELEMENTOS,    " +
		"(SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,    " +
		"ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-13),NUM) AS FECHA_CAL_INI,    " +
		"LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-2),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN    " +
		"FROM CENBDT_SYS_NUM WHERE NUM <13   " +
		") FECHAS      " +
		"WHERE ID_TIPO_TBJO IN (? )   " +
		"AND ID_ACCION_MTO IS NOT NULL   " +
		"AND FEC_PREV_FINAL_TS BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN   " +
		"AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL   " +
		"AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?   " +
		"AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS    " +
		"AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )   " +
		"GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN )      " +
		"UNION ALL      " +
		"(SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(DISTINCT NUM_OT) AS CUENTA   " +
		"FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, JERARQUIAS ELEMENTOS,    " +
		"(SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,    " +
		"ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-13),NUM) AS FECHA_CAL_INI,    " +
		"LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-2),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN    " +
		"FROM CENBDT_SYS_NUM WHERE NUM <13   " +
		") FECHAS      " +
		"WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS   " +
		"AND ID_TIPO_TBJO IN (? )   " +
		"AND ID_ACCION_MTO IS NOT NULL   " +
		"AND FEC_PREV_FINAL_TS BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN   " +
		"AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL   " +
		"AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL   " +
		"AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?   " +
		"AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT    " +
		"AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )   " +
		"GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN))      " +
		"GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN   " +
		"ORDER BY MONTH_CAL";

		// Replaces every LAN_i18N token with the user's language before the text becomes a
		// template.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		Vector vQueryArgument = (Vector) vArguments.get(0);

		// Each block needs exactly five values; any other size fails with code 1.
		if (vQueryArgument.size() != 5) {
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		// Set before each cast so that a ClassCastException can report whether a String[] (code
		// 11) or a String (code 12) was expected at the failing step.
		boolean bArrayExpected = false;
		try {

			// The SQL above: JERARQUIAS walks CENBDE_ELEMENTOS with CONNECT BY from the given
			// element down through rows whose COD_FUNCIONAL_PADRE equals the prior row's
			// COD_FUNCIONAL. FECHAS yields one row per NUM below 13 in CENBDT_SYS_NUM. The first
			// branch counts orders tied directly to a hierarchy element with ID_AGRUPACION null;
			// the second counts grouped orders with no direct element, reached through
			// CENMAN_EM_OT_ELEMENTOS, using COUNT(DISTINCT) so an order linked to several
			// hierarchy elements counts once. UNION ALL and the outer SUM add both per month.
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);

			bArrayExpected = false;
			// The positions follow the ? markers in text order: 0 the element, 1 to 3 the dates, 4
			// work types, 5 state, 6 services, and 7 to 12 the same again for the second branch.
			ptSQL0.setArgument(0, (String) vQueryArgument.get(0), 1);
			bArrayExpected = false;
			// All date markers take the same date D. For NUM = n, MONTH_CAL is D plus n−1 months,
			// FECHA_CAL_INI is D plus n−13 months, and FECHA_CAL_FIN is the last day of the month
			// D plus n−2 months plus 0.99998842593 day, which is 86399 of 86400 seconds, so
			// 23:59:59. For n = 0 the inclusive window runs from 13 months before D to the end of
			// the month two months before D, tagged as one month before D.
			ptSQL0.setArgument(1, (String) vQueryArgument.get(1), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(2, (String) vQueryArgument.get(1), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(3, (String) vQueryArgument.get(1), 0);
			// Empty arrays are rejected with code 19 before binding; the length check's own cast
			// already runs with the array flag set, so a non-array value here gives code 11.
			bArrayExpected = true;
			if ( ((String []) vQueryArgument.get(2)).length == 0 )
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(4, (String[]) vQueryArgument.get(2), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(5, (String) vQueryArgument.get(3), 0);
			bArrayExpected = true;
			if ( ((String []) vQueryArgument.get(4)).length == 0 )
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(6, (String[]) vQueryArgument.get(4), 0);
			bArrayExpected = false;
			// Positions 7 to 12 repeat the date, work types, state and services for the
			// grouped-order branch, so both branches filter alike.
			ptSQL0.setArgument(7, (String) vQueryArgument.get(1), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(8, (String) vQueryArgument.get(1), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(9, (String) vQueryArgument.get(1), 0);
			bArrayExpected = true;
			if ( ((String []) vQueryArgument.get(2)).length == 0 )
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(10, (String[]) vQueryArgument.get(2), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(11, (String) vQueryArgument.get(3), 0);
			bArrayExpected = true;
			if ( ((String []) vQueryArgument.get(4)).length == 0 )
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(12, (String[]) vQueryArgument.get(4), 0);

			try {
				// getCompleteForm yields the SQL text passed to prepareStatement; if the template
				// still lacks arguments, NotEnoughArgumentsException is turned into an
				// SQLException and execute reports code -1.
				this.ps0 = this.conndbcenman.prepareStatement(ptSQL0.getCompleteForm());
				// Zero means no row limit in JDBC, so every month row is returned. A month with no
				// matching orders in either branch yields no row at all, so a result can have
				// fewer rows than there are NUM values.
				this.ps0.setMaxRows(0);
			} catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}

		} catch (ClassCastException ex) {

			// A wrong value type in the block becomes code 11 or 12 depending on the flag, instead
			// of escaping as a ClassCastException.
			throw new GcqsQuerySystemException( (bArrayExpected ?
			11L :
			12L), (bArrayExpected ?
			"An array value" : "A primitive value") + " was expected");

		}

		// Statement: 1
		String sQueryToken1 = 
		"WITH JERARQUIAS AS(   " +
		"SELECT ID_SECUENCIAL_ELEMENTOS, COD_TIPO_ELEMENTO, ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS   " +
		"CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   " +
		"START WITH ID_SECUENCIAL_ELEMENTOS = ?   " +
		")   " +
		"SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, SUM(CUENTA) FROM (   " +
		"(SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(NUM_OT) AS CUENTA   " +
		"FROM CENMAN_EM_ORDEN_TRABAJO, JERARQUIAS ELEMENTOS,    " +
		"(SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,    " +
		"ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-13),NUM) AS FECHA_CAL_INI,    " +
		"LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-2),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN    " +
		"FROM CENBDT_SYS_NUM WHERE NUM <13   " +
		") FECHAS   " +
		"WHERE ID_TIPO_TBJO IN (? )   " +
		"AND ID_ACCION_MTO IS NULL   " +
		"AND ID_REGLAMENTO IS NOT NULL   " +
		"AND FEC_PREV_FINAL_TS BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN   " +
		"AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL   " +
		"AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?   " +
		"AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS    " +
		"AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )   " +
		"GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN )      " +
		"UNION ALL      " +
		"(SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(DISTINCT NUM_OT) AS CUENTA   " +
		"FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, JERARQUIAS ELEMENTOS,    " +
		"(SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,    " +
		"ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-13),NUM) AS FECHA_CAL_INI,    " +
		"LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-2),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN    " +
		"FROM CENBDT_SYS_NUM WHERE NUM <13   " +
		") FECHAS   " +
		"WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS   " +
		"AND ID_TIPO_TBJO IN (? )   " +
		"AND ID_ACCION_MTO IS NULL   " +
		"AND ID_REGLAMENTO IS NOT NULL   " +
		"AND FEC_PREV_FINAL_TS BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN   " +
		"AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL   " +
		"AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL   " +
		"AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?   " +
		"AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT    " +
		"AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )   " +
		"GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN))   " +
		"GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN   " +
		"ORDER BY MONTH_CAL";

		// Statement 1 differs from statement 0 only in selecting orders with ID_ACCION_MTO null
		// and ID_REGLAMENTO not null, in both branches; block 1 binds to the same positions.
		sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
		Vector vQueryArgument1 = (Vector) vArguments.get(1);

		if (vQueryArgument1.size() != 5) {
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		boolean bArrayExpected1 = false;
		try {

			PatternTemplateSQL ptSQL1 = new PatternTemplateSQL(sQueryToken1);

			bArrayExpected1 = false;
			ptSQL1.setArgument(0, (String) vQueryArgument1.get(0), 1);
			bArrayExpected1 = false;
			ptSQL1.setArgument(1, (String) vQueryArgument1.get(1), 0);
			bArrayExpected1 = false;
			ptSQL1.setArgument(2, (String) vQueryArgument1.get(1), 0);
			bArrayExpected1 = false;
			ptSQL1.setArgument(3, (String) vQueryArgument1.get(1), 0);
			bArrayExpected1 = true;
			if ( ((String []) vQueryArgument1.get(2)).length == 0 )
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL1.setArgumentArray(4, (String[]) vQueryArgument1.get(2), 1);
			bArrayExpected1 = false;
			ptSQL1.setArgument(5, (String) vQueryArgument1.get(3), 0);
			bArrayExpected1 = true;
			if ( ((String []) vQueryArgument1.get(4)).length == 0 )
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL1.setArgumentArray(6, (String[]) vQueryArgument1.get(4), 0);
			bArrayExpected1 = false;
			ptSQL1.setArgument(7, (String) vQueryArgument1.get(1), 0);
			bArrayExpected1 = false;
			ptSQL1.setArgument(8, (String) vQueryArgument1.get(1), 0);
			bArrayExpected1 = false;
			ptSQL1.setArgument(9, (String) vQueryArgument1.get(1), 0);
			bArrayExpected1 = true;
			if ( ((String []) vQueryArgument1.get(2)).length == 0 )
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL1.setArgumentArray(10, (String[]) vQueryArgument1.get(2), 1);
			bArrayExpected1 = false;
			ptSQL1.setArgument(11, (String) vQueryArgument1.get(3), 0);
			bArrayExpected1 = true;
			if ( ((String []) vQueryArgument1.get(4)).length == 0 )
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL1.setArgumentArray(12, (String[]) vQueryArgument1.get(4), 0);

			try {
				this.ps1 = this.conndbcenman.prepareStatement(ptSQL1.getCompleteForm());
				this.ps1.setMaxRows(0);
			} catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}

		} catch (ClassCastException ex) {

			throw new GcqsQuerySystemException( (bArrayExpected1 ?
			11L :
			12L), (bArrayExpected1 ?
			"An array value" : "A primitive value") + " was expected");

		}

		// Statement: 2
		String sQueryToken2 = 
		"WITH JERARQUIAS AS(   " +
		"SELECT ID_SECUENCIAL_ELEMENTOS, COD_TIPO_ELEMENTO, ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS   " +
		"CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   " +
		"START WITH ID_SECUENCIAL_ELEMENTOS = ?   " +
		")   " +
		"SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, SUM(CUENTA) FROM (   " +
		"(SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(NUM_OT) AS CUENTA   " +
		"FROM CENMAN_EM_ORDEN_TRABAJO, JERARQUIAS ELEMENTOS,    " +
		"(SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,    " +
		"ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-13),NUM) AS FECHA_CAL_INI,    " +
		"LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-2),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN    " +
		"FROM CENBDT_SYS_NUM WHERE NUM <13   " +
		") FECHAS   " +
		"WHERE ID_TIPO_TBJO IN (? )   " +
		"AND ID_ACCION_MTO IS NOT NULL   " +
		"AND FEC_PREV_FINAL_TS BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN   " +
		"AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL   " +
		"AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?   " +
		"AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS    " +
		"AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )   " +
		"GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN )      " +
		"UNION ALL      " +
		"(SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(DISTINCT NUM_OT) AS CUENTA   " +
		"FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, JERARQUIAS ELEMENTOS,    " +
		"(SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,    " +
		"ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-13),NUM) AS FECHA_CAL_INI,    " +
		"LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-2),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN    " +
		"FROM CENBDT_SYS_NUM WHERE NUM <13   " +
		") FECHAS   " +
		"WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS   " +
		"AND ID_TIPO_TBJO IN (? )   " +
		"AND ID_ACCION_MTO IS NOT NULL   " +
		"AND FEC_PREV_FINAL_TS BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN   " +
		"AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL   " +
		"AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL   " +
		"AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?   " +
		"AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT    " +
		"AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )   " +
		"GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN))   " +
		"GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN   " +
		"ORDER BY MONTH_CAL";

		// Statement 2 has the same SQL text as statement 0, so its counts differ only through the
		// values in block 2.
		sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
		Vector vQueryArgument2 = (Vector) vArguments.get(2);

		if (vQueryArgument2.size() != 5) {
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		boolean bArrayExpected2 = false;
		try {

			PatternTemplateSQL ptSQL2 = new PatternTemplateSQL(sQueryToken2);

			bArrayExpected2 = false;
			ptSQL2.setArgument(0, (String) vQueryArgument2.get(0), 1);
			bArrayExpected2 = false;
			ptSQL2.setArgument(1, (String) vQueryArgument2.get(1), 0);
			bArrayExpected2 = false;
			ptSQL2.setArgument(2, (String) vQueryArgument2.get(1), 0);
			bArrayExpected2 = false;
			ptSQL2.setArgument(3, (String) vQueryArgument2.get(1), 0);
			bArrayExpected2 = true;
			if ( ((String []) vQueryArgument2.get(2)).length == 0 )
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL2.setArgumentArray(4, (String[]) vQueryArgument2.get(2), 1);
			bArrayExpected2 = false;
			ptSQL2.setArgument(5, (String) vQueryArgument2.get(3), 0);
			bArrayExpected2 = true;
			if ( ((String []) vQueryArgument2.get(4)).length == 0 )
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL2.setArgumentArray(6, (String[]) vQueryArgument2.get(4), 0);
			bArrayExpected2 = false;
			ptSQL2.setArgument(7, (String) vQueryArgument2.get(1), 0);
			bArrayExpected2 = false;
			ptSQL2.setArgument(8, (String) vQueryArgument2.get(1), 0);
			bArrayExpected2 = false;
			ptSQL2.setArgument(9, (String) vQueryArgument2.get(1), 0);
			bArrayExpected2 = true;
			if ( ((String []) vQueryArgument2.get(2)).length == 0 )
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL2.setArgumentArray(10, (String[]) vQueryArgument2.get(2), 1);
			bArrayExpected2 = false;
			ptSQL2.setArgument(11, (String) vQueryArgument2.get(3), 0);
			bArrayExpected2 = true;
			if ( ((String []) vQueryArgument2.get(4)).length == 0 )
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL2.setArgumentArray(12, (String[]) vQueryArgument2.get(4), 0);

			try {
				this.ps2 = this.conndbcenman.prepareStatement(ptSQL2.getCompleteForm());
				this.ps2.setMaxRows(0);
			} catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}

		} catch (ClassCastException ex) {

			throw new GcqsQuerySystemException( (bArrayExpected2 ?
			11L :
			12L), (bArrayExpected2 ?
			"An array value" : "A primitive value") + " was expected");

		}

		// Statement: 3
		String sQueryToken3 = 
		"WITH JERARQUIAS AS(   " +
		"SELECT ID_SECUENCIAL_ELEMENTOS, COD_TIPO_ELEMENTO, ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS   " +
		"CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   " +
		"START WITH ID_SECUENCIAL_ELEMENTOS = ?   " +
		")   " +
		"SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, SUM(CUENTA) FROM (   " +
		"(SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(NUM_OT) AS CUENTA   " +
		"FROM CENMAN_EM_ORDEN_TRABAJO, JERARQUIAS ELEMENTOS,    " +
		"(SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,    " +
		"ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-13),NUM) AS FECHA_CAL_INI,    " +
		"LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-2),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN    " +
		"FROM CENBDT_SYS_NUM WHERE NUM <13   " +
		") FECHAS   " +
		"WHERE ID_TIPO_TBJO IN (? )   " +
		"AND ID_ACCION_MTO IS NOT NULL   " +
		"AND FEC_PREV_FINAL_TS BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN   " +
		"AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL   " +
		"AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ?   " +
		"AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS    " +
		"AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )   " +
		"GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN )      " +
		"UNION ALL   " +
		"(SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(DISTINCT NUM_OT) AS CUENTA   " +
		"FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, JERARQUIAS ELEMENTOS,    " +
		"(SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,    " +
		"ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-13),NUM) AS FECHA_CAL_INI,    " +
		"LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-2),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN    " +
		"FROM CENBDT_SYS_NUM WHERE NUM <13   " +
		") FECHAS   " +
		"WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS   " +
		"AND ID_TIPO_TBJO IN (? )   " +
		"AND ID_ACCION_MTO IS NOT NULL   " +
		"AND FEC_PREV_FINAL_TS BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN   " +
		"AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL   " +
		"AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL   " +
		"AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ?   " +
		"AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT    " +
		"AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )   " +
		"GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN))   " +
		"GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN   " +
		"ORDER BY MONTH_CAL";

		// Statement 3 is statement 0 with COD_ESTADO <> ? in both branches, counting orders not in
		// the given state.
		sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);
		Vector vQueryArgument3 = (Vector) vArguments.get(3);

		if (vQueryArgument3.size() != 5) {
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		boolean bArrayExpected3 = false;
		try {

			PatternTemplateSQL ptSQL3 = new PatternTemplateSQL(sQueryToken3);

			bArrayExpected3 = false;
			ptSQL3.setArgument(0, (String) vQueryArgument3.get(0), 1);
			bArrayExpected3 = false;
			ptSQL3.setArgument(1, (String) vQueryArgument3.get(1), 0);
			bArrayExpected3 = false;
			ptSQL3.setArgument(2, (String) vQueryArgument3.get(1), 0);
			bArrayExpected3 = false;
			ptSQL3.setArgument(3, (String) vQueryArgument3.get(1), 0);
			bArrayExpected3 = true;
			if ( ((String []) vQueryArgument3.get(2)).length == 0 )
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL3.setArgumentArray(4, (String[]) vQueryArgument3.get(2), 1);
			bArrayExpected3 = false;
			ptSQL3.setArgument(5, (String) vQueryArgument3.get(3), 0);
			bArrayExpected3 = true;
			if ( ((String []) vQueryArgument3.get(4)).length == 0 )
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL3.setArgumentArray(6, (String[]) vQueryArgument3.get(4), 0);
			bArrayExpected3 = false;
			ptSQL3.setArgument(7, (String) vQueryArgument3.get(1), 0);
			bArrayExpected3 = false;
			ptSQL3.setArgument(8, (String) vQueryArgument3.get(1), 0);
			bArrayExpected3 = false;
			ptSQL3.setArgument(9, (String) vQueryArgument3.get(1), 0);
			bArrayExpected3 = true;
			if ( ((String []) vQueryArgument3.get(2)).length == 0 )
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL3.setArgumentArray(10, (String[]) vQueryArgument3.get(2), 1);
			bArrayExpected3 = false;
			ptSQL3.setArgument(11, (String) vQueryArgument3.get(3), 0);
			bArrayExpected3 = true;
			if ( ((String []) vQueryArgument3.get(4)).length == 0 )
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL3.setArgumentArray(12, (String[]) vQueryArgument3.get(4), 0);

			try {
				this.ps3 = this.conndbcenman.prepareStatement(ptSQL3.getCompleteForm());
				this.ps3.setMaxRows(0);
			} catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}

		} catch (ClassCastException ex) {

			throw new GcqsQuerySystemException( (bArrayExpected3 ?
			11L :
			12L), (bArrayExpected3 ?
			"An array value" : "A primitive value") + " was expected");

		}

		// Statement: 4
		String sQueryToken4 = 
		"WITH JERARQUIAS AS(   " +
		"SELECT ID_SECUENCIAL_ELEMENTOS, COD_TIPO_ELEMENTO, ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS   " +
		"CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   " +
		"START WITH ID_SECUENCIAL_ELEMENTOS = ?   " +
		")   " +
		"SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, SUM(CUENTA) FROM (   " +
		"(SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(NUM_OT) AS CUENTA   " +
		"FROM CENMAN_EM_ORDEN_TRABAJO, JERARQUIAS ELEMENTOS,    " +
		"(SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,    " +
		"ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-13),NUM) AS FECHA_CAL_INI,    " +
		"LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-2),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN    " +
		"FROM CENBDT_SYS_NUM WHERE NUM <13   " +
		") FECHAS   " +
		"WHERE ID_TIPO_TBJO IN (? )   " +
		"AND ID_ACCION_MTO IS NULL   " +
		"AND ID_REGLAMENTO IS NOT NULL   " +
		"AND FEC_PREV_FINAL_TS BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN   " +
		"AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL   " +
		"AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ?   " +
		"AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS    " +
		"AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )   " +
		"GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN )      " +
		"UNION ALL   " +
		"(SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(DISTINCT NUM_OT) AS CUENTA   " +
		"FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, JERARQUIAS ELEMENTOS,    " +
		"(SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,    " +
		"ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-13),NUM) AS FECHA_CAL_INI,    " +
		"LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-2),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN    " +
		"FROM CENBDT_SYS_NUM WHERE NUM <13   " +
		") FECHAS   " +
		"WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS   " +
		"AND ID_TIPO_TBJO IN (? )   " +
		"AND ID_ACCION_MTO IS NULL   " +
		"AND ID_REGLAMENTO IS NOT NULL   " +
		"AND FEC_PREV_FINAL_TS BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN   " +
		"AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL   " +
		"AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL   " +
		"AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ?   " +
		"AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT    " +
		"AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )   " +
		"GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN))   " +
		"GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN   " +
		"ORDER BY MONTH_CAL";

		// Statement 4 combines the ID_ACCION_MTO null and ID_REGLAMENTO not null filter of
		// statement 1 with the COD_ESTADO <> ? test of statement 3.
		sQueryToken4 = replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageUser);
		Vector vQueryArgument4 = (Vector) vArguments.get(4);

		if (vQueryArgument4.size() != 5) {
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		boolean bArrayExpected4 = false;
		try {

			PatternTemplateSQL ptSQL4 = new PatternTemplateSQL(sQueryToken4);

			bArrayExpected4 = false;
			ptSQL4.setArgument(0, (String) vQueryArgument4.get(0), 1);
			bArrayExpected4 = false;
			ptSQL4.setArgument(1, (String) vQueryArgument4.get(1), 0);
			bArrayExpected4 = false;
			ptSQL4.setArgument(2, (String) vQueryArgument4.get(1), 0);
			bArrayExpected4 = false;
			ptSQL4.setArgument(3, (String) vQueryArgument4.get(1), 0);
			bArrayExpected4 = true;
			if ( ((String []) vQueryArgument4.get(2)).length == 0 )
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL4.setArgumentArray(4, (String[]) vQueryArgument4.get(2), 1);
			bArrayExpected4 = false;
			ptSQL4.setArgument(5, (String) vQueryArgument4.get(3), 0);
			bArrayExpected4 = true;
			if ( ((String []) vQueryArgument4.get(4)).length == 0 )
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL4.setArgumentArray(6, (String[]) vQueryArgument4.get(4), 0);
			bArrayExpected4 = false;
			ptSQL4.setArgument(7, (String) vQueryArgument4.get(1), 0);
			bArrayExpected4 = false;
			ptSQL4.setArgument(8, (String) vQueryArgument4.get(1), 0);
			bArrayExpected4 = false;
			ptSQL4.setArgument(9, (String) vQueryArgument4.get(1), 0);
			bArrayExpected4 = true;
			if ( ((String []) vQueryArgument4.get(2)).length == 0 )
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL4.setArgumentArray(10, (String[]) vQueryArgument4.get(2), 1);
			bArrayExpected4 = false;
			ptSQL4.setArgument(11, (String) vQueryArgument4.get(3), 0);
			bArrayExpected4 = true;
			if ( ((String []) vQueryArgument4.get(4)).length == 0 )
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL4.setArgumentArray(12, (String[]) vQueryArgument4.get(4), 0);

			try {
				this.ps4 = this.conndbcenman.prepareStatement(ptSQL4.getCompleteForm());
				this.ps4.setMaxRows(0);
			} catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}

		} catch (ClassCastException ex) {

			throw new GcqsQuerySystemException( (bArrayExpected4 ?
			11L :
			12L), (bArrayExpected4 ?
			"An array value" : "A primitive value") + " was expected");

		}

	}

	/**
	 * Replaces every non-overlapping occurrence of aOldPattern, left to right, copying the text
	 * between matches. For example, input X_LAN_i18N_Y with pattern LAN_i18N and replacement ES
	 * gives X_ES_Y.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {

		// An empty pattern matches at every index without advancing startIdx, so the loop would
		// never end; the input is returned unchanged instead.
		if (aOldPattern.equals("")) {
			return aInput;
		}

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;

		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			// Resuming after the match means text inserted from aNewPattern is never searched
			// again, even if it contains the pattern.
			startIdx = idxOld + aOldPattern.length();
		}

		// Appends whatever follows the last match, or the whole input when there was none.
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/**
	 * Borrows a connection from the pool only when none was supplied by setConnection and none is
	 * held yet; returns false with the message in strError if the pool throws.
	 */
	private boolean openConnections() {

		boolean bOk = true;
		// strError is shared with closeConnections and closeStatements, and each starts it empty,
		// so it holds only the latest step's messages.
		this.strError = new String();

		// With a caller-supplied connection nothing is opened and the result is true;
		// setConnection only sets the flag together with a non-null connection.
		if (! this.bSetConnection) {

			try {
				if (this.conndbcenman == null) {
					this.conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_KPI_2"); }
				} catch (Exception excp) {
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Returns a pooled connection under the same pool name and key used to borrow it; a
	 * caller-supplied connection is never closed or freed here.
	 */
	private boolean closeConnections() {

		boolean bOk = true;		
		this.strError = new String();

		if (! this.bSetConnection) {

			try {
				if (this.conndbcenman != null) {
					this.refPool.freeConnection("dbcenman", "CENMAN_EM_GET_KPI_2", this.conndbcenman); }
				} catch (Exception excp) {
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared even if freeConnection threw, so the next openConnections borrows a fresh
			// connection.
			this.conndbcenman = null;

		}

		return bOk;
	}

	/**
	 * Runs ps0 to ps4 in order and pairs each ResultSet with the name getResultSet looks it up by.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

			Vector vResultSetAux = new Vector(5);
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_GET_KPI_NUM_OT_CERR_PREV_QUERY_2_1_1");
			vResultSetQuery.add(1, this.ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENMAN_EM_GET_KPI_NUM_OT_CERR_PREV_QUERY_ML_2_1_2");
			vResultSetQuery1.add(1, this.ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);
			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0, "CENMAN_EM_GET_KPI_NUM_OT_CANC_PREV_QUERY_2_2");
			vResultSetQuery2.add(1, this.ps2.executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);
			Vector vResultSetQuery3 = new Vector(2);
			vResultSetQuery3.add(0, "CENMAN_EM_GET_KPI_NUM_OT_GEN_PREV_QUERY_2_3_1");
			vResultSetQuery3.add(1, this.ps3.executeQuery());
			vResultSetAux.add(3, vResultSetQuery3);
			Vector vResultSetQuery4 = new Vector(2);
			vResultSetQuery4.add(0, "CENMAN_EM_GET_KPI_NUM_OT_GEN_PREV_QUERY_ML_2_3_2");
			vResultSetQuery4.add(1, this.ps4.executeQuery());
			vResultSetAux.add(4, vResultSetQuery4);
			// vResultSet is replaced only after all five queries succeed; if one fails, it keeps
			// its previous value and the ResultSets opened here are not stored.
			vResultSet = vResultSetAux;

			return true;
		} catch (SQLException sqlex) {
			// Database errors map to code -1, any other exception to -2, both with the exception
			// text.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}

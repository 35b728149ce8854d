/*
 * Runs three Oracle reporting queries that count work orders per calendar month over rolling
 * twelve-month windows, for one starting element and every element below it in a hierarchy, and
 * returns their ResultSets by query name. A caller supplies arguments through init or the
 * three-argument execute, may hand in its own Connection with setConnection, then calls execute.
 * execute runs prepare, which checks the three argument blocks and builds the three
 * PreparedStatements, and then executeQuerys, which runs them in a fixed order. Results are kept
 * as name/ResultSet pairs in vResultSet and stay readable until closeStatements closes the
 * statements and, when those closes succeed, returns a pooled connection.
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

public class CENMAN_EM_GET_KPI_4 implements IExecutorMethod {
/**
 * Collects the messages of failed close or open steps; it is reset at the start of each of those
 * steps and becomes the text of the SQLException thrown afterwards.
 */
private String strError = null;
private String strMethodName = null;
/**
 * Expected to hold exactly three Vectors, one argument block per query, in the order psCerr,
 * psCancel, psPlanif.
 */
private Vector vArguments = null;
/**
 * Holds three two-element Vectors of [query name, ResultSet], indexed 0 to 2 in the same order
 * getResultSet reads them; it is null until an execute call succeeds.
 */
private Vector vResultSet = null;
/**
 * When true, the connection belongs to the caller, so openConnections and closeConnections return
 * at once without touching the pool.
 */
private boolean bSetConnection = false;
private String strLanguageUser = null;
private java.sql.PreparedStatement psCerr = null;
private java.sql.PreparedStatement psCancel = null;
private java.sql.PreparedStatement psPlanif = null;
private Pool refPool = Pool.getInstance();
/**
 * Borrowed from the pool on demand by openConnections, unless setConnection supplied it.
 */
private Connection	conndbcenman = null;

/**
 * Only the method name, the language and the argument blocks are kept; strLanguage must not be
 * null, because it is upper-cased here.
 */
public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
{
	strMethodName = strMethod;
	strLanguageUser = strLanguage.toUpperCase();
	vArguments = vArgumentValues;
}

/**
 * A null argument is ignored, so the current connection setup stays as it is.
 */
public void setConnection(Connection conn) {
if (conn != null) {
	// Returns any pooled connection still held before the caller's connection replaces it; once
	// bSetConnection is true, later calls skip this release.
	closeConnections();
	conndbcenman = conn;
	bSetConnection = true;
}
}

/**
 * Returns one entry per query, each set to 0.
 */
public Vector getMaxNumberOfRecords() {
	Vector vMaxNumberOfRecords = new Vector(3);
	vMaxNumberOfRecords.add(0, new Integer(0));
	vMaxNumberOfRecords.add(1, new Integer(0));
	vMaxNumberOfRecords.add(2, new Integer(0));
	return vMaxNumberOfRecords;
}

/**
 * Valid only after a successful execute, because vResultSet is assigned only there; the index used
 * for each name matches the order in which executeQuerys adds the pairs.
 */
public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
{
	if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_CERR_PLANIF_QUERY_AN_4_1"))
		return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_CANCEL_PLANIF_QUERY_AN_4_2"))
		return (ResultSet)((Vector)vResultSet.get(1)).get(1);
	if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_PLANIF_QUERY_AN_4_3"))
		return (ResultSet)((Vector)vResultSet.get(2)).get(1);
	
	throw new NameNotFoundException(13, strQueryName);
}

public boolean execute() throws GcqsQuerySystemException
{
	// Uses forward-only browsing by default.
	return execute(ResultSet.TYPE_FORWARD_ONLY);
}

public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
{
	try {
		prepare(nBrowseMode);
		return executeQuerys();
	}
	catch (GcqsQuerySystemException ex) {
		throw ex;
	}
	catch (java.sql.SQLException ex) {
		throw new GcqsQuerySystemException(-1, ex.toString());
	}
}

public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
{
	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
}

/**
 * Unlike execute(int), this overload first closes the previous statements, and the pooled
 * connection with them, before it installs the new method name and arguments.
 */
public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
{
	try {
		closeStatements();
		strMethodName = strMethod;
		vArguments = vArgumentsParam;
		prepare(nBrowseMode);
		return executeQuerys();
	}
	catch (GcqsQuerySystemException ex) {
		throw ex;
	}
	catch (java.sql.SQLException ex) {
		throw new GcqsQuerySystemException(-1, ex.toString());
	}
}

/**
 * Returns the live vResultSet, not a copy, so callers share the same pairs.
 */
public Vector getResults() {
	return vResultSet;
}

/**
 * Closing a JDBC statement also closes its current ResultSet, so results from the last execute
 * must be read before this is called.
 */
public void closeStatements() throws java.sql.SQLException
{
	strError = new String();
	boolean bError = false;

	try {
		if (psCerr != null)
			psCerr.close();
	}
	catch (java.sql.SQLException sqlex) {
		strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	// Each statement field is cleared even when its close failed, so a later prepare always builds
	// new statements.
	psCerr = null; 

	try {
		if (psCancel != null)
			psCancel.close();
	}
	catch (java.sql.SQLException sqlex) {
		strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	psCancel = null; 

	try {
		if (psPlanif != null)
			psPlanif.close();
	}
	catch (java.sql.SQLException sqlex) {
		strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	psPlanif = null; 

	// The || short-circuits, so closeConnections runs only when all three statement closes
	// succeeded. Because closeConnections resets strError, the thrown message holds either the
	// statement errors or the connection error, never both.
	if (bError || !closeConnections())
		throw new java.sql.SQLException(strError);
}

/**
 * Each block must hold four values: an element id, a date string in dd/mm/yyyy form, a status
 * value (a String array for the first query, a single String for the other two) and a String array
 * of service codes.
 */
private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException
{
	// Checks the count of blocks before a connection is opened, so a bad call borrows nothing from
	// the pool.
	if (vArguments.size() != 3)
	{
		throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
	}

	// openConnections leaves its failure text in strError, and that text becomes the message of
	// this exception.
	if (openConnections() == false) throw new java.sql.SQLException(strError);

	// JERARQUIAS walks down from the starting element, linking each child whose
	// COD_FUNCIONAL_PADRE equals the parent's COD_FUNCIONAL. For each NUM below 13 with reference
	// date D, MONTH_CAL is D shifted by NUM-1 months, and the window runs from D shifted by NUM-12
	// months to the last day of MONTH_CAL's month plus 0.99998842593 of a day (86399/86400, which
	// is 23:59:59). For NUM=3 that gives MONTH_CAL = D+2 months and a window starting at D-9
	// months.
	String sqlCerr = "WITH JERARQUIAS AS( "
 + "  SELECT ID_SECUENCIAL_ELEMENTOS, COD_TIPO_ELEMENTO, ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS "
 + "  CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE "
 + "  START WITH ID_SECUENCIAL_ELEMENTOS = ? "
 + "  ) "
 + "  SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, SUM(CUENTA) FROM ( "
 + "  (SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(NUM_OT) AS CUENTA "
 + "  FROM CENMAN_EM_ORDEN_TRABAJO, JERARQUIAS ELEMENTOS, "
 + "   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL, "
 + "   ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) AS FECHA_CAL_INI, "
 + "   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN "
 + "   FROM CENBDT_SYS_NUM WHERE NUM <13 "
 + "  ) FECHAS "
 + "  WHERE FEC_REAL_INICIO_TS BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN "
 + "  AND FEC_PREV_FINAL_TS BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN "
 + "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL  "
 + "  AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO IN (? ) "
 + "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS  "
 + "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? ) "
 + "  GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN ) "
 + "   "
 + "  UNION ALL "
 + "   "
 + "  (SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(DISTINCT NUM_OT) AS CUENTA "
 + "  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, JERARQUIAS ELEMENTOS, "
 + "   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL, "
 + "   ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) AS FECHA_CAL_INI, "
 + "   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN "
 + "   FROM CENBDT_SYS_NUM WHERE NUM <13 "
 + "  ) FECHAS "
 + "  WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS "
 + "  AND FEC_PREV_FINAL_TS BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN "
 + "  AND FEC_REAL_INICIO_TS BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN "
 + "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL "
 + "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL "
 + " "
 + "  AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO IN (? ) "
 + "  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT "
 + " "
 + "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? ) "
 + "  GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN)) "
 + "  GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN "
 + "  ORDER BY MONTH_CAL"
;
			// Substitutes the upper-cased user language for every LAN_i18N marker in the SQL text.
			sqlCerr = replaceLanguage(sqlCerr, "LAN_i18N", strLanguageUser);

	// Template slots follow the order of the ? marks: 0 is the start element, 1 to 3 and 6 to 8
	// take the same date, 4 and 9 take the status list, and 5 and 10 take the service list.
	Vector argsCerr = (Vector)vArguments.get(0);
    boolean bArrayExpectedCerr = false;
	if (argsCerr.size() != 4)
	{
		throw new GcqsQuerySystemException(1, "Invalid number of arguments");
	}
	
try {
	// The first UNION ALL branch counts orders with no ID_AGRUPACION that are tied directly to a
	// hierarchy element. The second counts distinct NUM_OT of grouped orders reached through
	// CENMAN_EM_OT_ELEMENTOS, because one such order can match several elements. The outer SUM
	// then merges both counts per month.
	PatternTemplateSQL ptSQLCerr = new PatternTemplateSQL(sqlCerr);
	bArrayExpectedCerr = false;
	// Each flag assignment marks which kind of cast comes next, so that a ClassCastException can
	// report whether an array or a single value was expected.
	ptSQLCerr.setArgument(0, (String)argsCerr.get(0), 1);
	bArrayExpectedCerr = false;
	ptSQLCerr.setArgument(1, (String)argsCerr.get(1), 0);
	bArrayExpectedCerr = false;
	ptSQLCerr.setArgument(2, (String)argsCerr.get(1), 0);
	bArrayExpectedCerr = false;
	ptSQLCerr.setArgument(3, (String)argsCerr.get(1), 0);
	bArrayExpectedCerr = true;
	// An empty array is rejected with code 19 before binding, so an IN list never gets zero
	// values.
	if (((String [])argsCerr.get(2)).length == 0)
	{
		throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
	}
	ptSQLCerr.setArgumentArray(4, (String [])argsCerr.get(2), 0);
	bArrayExpectedCerr = true;
	if (((String [])argsCerr.get(3)).length == 0)
	{
		throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
	}
	ptSQLCerr.setArgumentArray(5, (String [])argsCerr.get(3), 0);
	bArrayExpectedCerr = false;
	ptSQLCerr.setArgument(6, (String)argsCerr.get(1), 0);
	bArrayExpectedCerr = false;
	ptSQLCerr.setArgument(7, (String)argsCerr.get(1), 0);
	bArrayExpectedCerr = false;
	ptSQLCerr.setArgument(8, (String)argsCerr.get(1), 0);
	bArrayExpectedCerr = true;
	if (((String [])argsCerr.get(2)).length == 0)
	{
		throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
	}
	ptSQLCerr.setArgumentArray(9, (String [])argsCerr.get(2), 0);
	bArrayExpectedCerr = true;
	if (((String [])argsCerr.get(3)).length == 0)
	{
		throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
	}
	ptSQLCerr.setArgumentArray(10, (String [])argsCerr.get(3), 0);

	try {
		// getCompleteForm throws NotEnoughArgumentsException when any slot was left unset.
		// setMaxRows(0) means no row limit in JDBC.
		psCerr = conndbcenman.prepareStatement(ptSQLCerr.getCompleteForm());
		psCerr.setMaxRows(0);
	}
	catch (NotEnoughArgumentsException neaex) {
		throw new java.sql.SQLException(neaex.toString());
	}
}
catch (ClassCastException ex) {
	// Code 11 means a String array was expected and code 12 means a single String was expected;
	// the choice depends on the flag set just before the failing cast.
	throw new GcqsQuerySystemException(bArrayExpectedCerr ? 11 : 12, (bArrayExpectedCerr ? "An array value" : "A primitive value") + " was expected");
}

// Same shape as sqlCerr, but the window filter uses FEC_CANCELACION_OT in place of
// FEC_REAL_INICIO_TS, and the status is matched with = against a single value.
String sqlCancel = "WITH JERARQUIAS AS( "
 + "  SELECT ID_SECUENCIAL_ELEMENTOS, COD_TIPO_ELEMENTO, ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS "
 + "  CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE "
 + "  START WITH ID_SECUENCIAL_ELEMENTOS = ? "
 + "  ) "
 + "  SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, SUM(CUENTA) FROM ( "
 + "  (SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(NUM_OT) AS CUENTA "
 + "  FROM CENMAN_EM_ORDEN_TRABAJO, JERARQUIAS ELEMENTOS, "
 + "   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL, "
 + "   ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) AS FECHA_CAL_INI, "
 + "   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN "
 + "   FROM CENBDT_SYS_NUM WHERE NUM <13 "
 + "  ) FECHAS "
 + "  WHERE FEC_CANCELACION_OT BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN "
 + "  AND FEC_PREV_FINAL_TS BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN "
 + "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL  "
 + "  AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? "
 + "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS  "
 + "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? ) "
 + "  GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN ) "
 + "   "
 + "  UNION ALL "
 + "  (SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(DISTINCT NUM_OT) AS CUENTA "
 + "  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, JERARQUIAS ELEMENTOS, "
 + "   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL, "
 + "   ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) AS FECHA_CAL_INI, "
 + "   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN "
 + "   FROM CENBDT_SYS_NUM WHERE NUM <13 "
 + "  ) FECHAS "
 + "  WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS "
 + "  AND FEC_CANCELACION_OT BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN "
 + "  AND FEC_PREV_FINAL_TS BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN "
 + "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL "
 + "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL "
 + " "
 + "  AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? "
 + "  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT "
 + " "
 + "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? ) "
 + "  GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN)) "
 + "  GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN "
 + "  ORDER BY MONTH_CAL"
;
			sqlCancel = replaceLanguage(sqlCancel, "LAN_i18N", strLanguageUser);

	// In this block, slot 2 is a single String and is bound at slots 4 and 9, while slot 3 remains
	// the service-code array.
	Vector argsCancel = (Vector)vArguments.get(1);
    boolean bArrayExpectedCancel = false;
	if (argsCancel.size() != 4)
	{
		throw new GcqsQuerySystemException(1, "Invalid number of arguments");
	}
	
try {
	PatternTemplateSQL ptSQLCancel = new PatternTemplateSQL(sqlCancel);
	bArrayExpectedCancel = false;
	ptSQLCancel.setArgument(0, (String)argsCancel.get(0), 1);
	bArrayExpectedCancel = false;
	ptSQLCancel.setArgument(1, (String)argsCancel.get(1), 0);
	bArrayExpectedCancel = false;
	ptSQLCancel.setArgument(2, (String)argsCancel.get(1), 0);
	bArrayExpectedCancel = false;
	ptSQLCancel.setArgument(3, (String)argsCancel.get(1), 0);
	bArrayExpectedCancel = false;
	// Binding this as a single value matches the = comparison; passing an array here raises error
	// 12.
	ptSQLCancel.setArgument(4, (String)argsCancel.get(2), 0);
	bArrayExpectedCancel = true;
	if (((String [])argsCancel.get(3)).length == 0)
	{
		throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
	}
	ptSQLCancel.setArgumentArray(5, (String [])argsCancel.get(3), 0);
	bArrayExpectedCancel = false;
	ptSQLCancel.setArgument(6, (String)argsCancel.get(1), 0);
	bArrayExpectedCancel = false;
	ptSQLCancel.setArgument(7, (String)argsCancel.get(1), 0);
	bArrayExpectedCancel = false;
	ptSQLCancel.setArgument(8, (String)argsCancel.get(1), 0);
	bArrayExpectedCancel = false;
	ptSQLCancel.setArgument(9, (String)argsCancel.get(2), 0);
	bArrayExpectedCancel = true;
	if (((String [])argsCancel.get(3)).length == 0)
	{
		throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
	}
	ptSQLCancel.setArgumentArray(10, (String [])argsCancel.get(3), 0);

	try {
		psCancel = conndbcenman.prepareStatement(ptSQLCancel.getCompleteForm());
		psCancel.setMaxRows(0);
	}
	catch (NotEnoughArgumentsException neaex) {
		throw new java.sql.SQLException(neaex.toString());
	}
}
catch (ClassCastException ex) {
	throw new GcqsQuerySystemException(bArrayExpectedCancel ? 11 : 12, (bArrayExpectedCancel ? "An array value" : "A primitive value") + " was expected");
}

// Filters only on FEC_PREV_FINAL_TS within the window and keeps the orders whose COD_ESTADO
// differs from the given value.
String sqlPlanif = "WITH JERARQUIAS AS( "
 + "  SELECT ID_SECUENCIAL_ELEMENTOS, COD_TIPO_ELEMENTO, ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS "
 + "  CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE "
 + "  START WITH ID_SECUENCIAL_ELEMENTOS = ? "
 + "  ) "
 + "  SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, SUM(CUENTA) FROM ( "
 + "  (SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(NUM_OT) AS CUENTA "
 + "  FROM CENMAN_EM_ORDEN_TRABAJO, JERARQUIAS ELEMENTOS, "
 + "   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL, "
 + "   ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) AS FECHA_CAL_INI, "
 + "   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN "
 + "   FROM CENBDT_SYS_NUM WHERE NUM <13 "
 + "  ) FECHAS "
 + "  WHERE FEC_PREV_FINAL_TS BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN "
 + "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL  "
 + "  AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ? "
 + "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS  "
 + "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? ) "
 + "  GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN ) "
 + "   "
 + "  UNION ALL "
 + "   "
 + "  (SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(DISTINCT NUM_OT) AS CUENTA "
 + "  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, JERARQUIAS ELEMENTOS, "
 + "   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL, "
 + "   ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) AS FECHA_CAL_INI, "
 + "   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN "
 + "   FROM CENBDT_SYS_NUM WHERE NUM <13 "
 + "  ) FECHAS "
 + "  WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS "
 + "  AND FEC_PREV_FINAL_TS BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN "
 + "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL "
 + "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL "
 + " "
 + "  AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ? "
 + "  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT "
 + " "
 + "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? ) "
 + "  GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN)) "
 + "  GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN "
 + "  ORDER BY MONTH_CAL"
;
			sqlPlanif = replaceLanguage(sqlPlanif, "LAN_i18N", strLanguageUser);

	// Uses the same block layout as the second query: a single status value at index 2 and a
	// service array at index 3.
	Vector argsPlanif = (Vector)vArguments.get(2);
    boolean bArrayExpectedPlanif = false;
	if (argsPlanif.size() != 4)
	{
		throw new GcqsQuerySystemException(1, "Invalid number of arguments");
	}
	
try {
	PatternTemplateSQL ptSQLPlanif = new PatternTemplateSQL(sqlPlanif);
	bArrayExpectedPlanif = false;
	ptSQLPlanif.setArgument(0, (String)argsPlanif.get(0), 1);
	bArrayExpectedPlanif = false;
	ptSQLPlanif.setArgument(1, (String)argsPlanif.get(1), 0);
	bArrayExpectedPlanif = false;
	ptSQLPlanif.setArgument(2, (String)argsPlanif.get(1), 0);
	bArrayExpectedPlanif = false;
	ptSQLPlanif.setArgument(3, (String)argsPlanif.get(1), 0);
	bArrayExpectedPlanif = false;
	// The status string fills the <> comparison in both branches, at slots 4 and 9.
	ptSQLPlanif.setArgument(4, (String)argsPlanif.get(2), 0);
	bArrayExpectedPlanif = true;
	if (((String [])argsPlanif.get(3)).length == 0)
	{
		throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
	}
	ptSQLPlanif.setArgumentArray(5, (String [])argsPlanif.get(3), 0);
	bArrayExpectedPlanif = false;
	ptSQLPlanif.setArgument(6, (String)argsPlanif.get(1), 0);
	bArrayExpectedPlanif = false;
	ptSQLPlanif.setArgument(7, (String)argsPlanif.get(1), 0);
	bArrayExpectedPlanif = false;
	ptSQLPlanif.setArgument(8, (String)argsPlanif.get(1), 0);
	bArrayExpectedPlanif = false;
	ptSQLPlanif.setArgument(9, (String)argsPlanif.get(2), 0);
	bArrayExpectedPlanif = true;
	if (((String [])argsPlanif.get(3)).length == 0)
	{
		throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
	}
	ptSQLPlanif.setArgumentArray(10, (String [])argsPlanif.get(3), 0);

	try {
		psPlanif = conndbcenman.prepareStatement(ptSQLPlanif.getCompleteForm());
		psPlanif.setMaxRows(0);
	}
	catch (NotEnoughArgumentsException neaex) {
		throw new java.sql.SQLException(neaex.toString());
	}
}
catch (ClassCastException ex) {
	throw new GcqsQuerySystemException(bArrayExpectedPlanif ? 11 : 12, (bArrayExpectedPlanif ? "An array value" : "A primitive value") + " was expected");
}
	
}


//
// Replaces every occurrence of aOldPattern in aInput with aNewPattern.
//
public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
	// Returns early because indexOf with an empty pattern matches at every position without
	// advancing startIdx, so the loop would never end.
	if (aOldPattern.equals("")) {
		return aInput;
	}
	StringBuffer result = new StringBuffer();
	int startIdx = 0;
	int idxOld = 0;
	// Scans from left to right without overlap; for example, input "a X b X" with pattern "X" and
	// replacement "ES" gives "a ES b ES".
	while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
		result.append(aInput.substring(startIdx, idxOld));
		result.append(aNewPattern);
		startIdx = idxOld + aOldPattern.length();
	}
	result.append(aInput.substring(startIdx));
	return result.toString();
}

/**
 * Returns false instead of throwing, and leaves the reason in strError for prepare to report.
 */
private boolean openConnections() {
	boolean bOk = true;
	
	strError = new String();
	// A caller-supplied connection is used as it is and is never borrowed or checked.
	if (bSetConnection) return true;
	
	
	try {
		// Borrows from the pool only when no connection is held, so repeated prepare calls reuse
		// the same connection.
		if (conndbcenman == null)
			conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_KPI_4");
	} catch (java.lang.Exception excp) {
		strError += "Msg=" + excp.getMessage() + "\r\n";
		bOk = false;
	}
	
	
	return bOk;
}

private boolean closeConnections() {
	boolean bOk = true;

	strError = new String();
	// A caller-supplied connection is never returned to the pool, and the field keeps it.
	if (bSetConnection) return true;

	try {	
		if (conndbcenman != null)
			refPool.freeConnection("dbcenman", "CENMAN_EM_GET_KPI_4", conndbcenman);
	} catch (java.lang.Exception excp) {
		strError += "Msg=" + excp.getMessage() + "\r\n";
		bOk = false;
	}
	// Cleared even when freeConnection failed, so the next openConnections borrows a new
	// connection.
	conndbcenman = null;
	
		
	return bOk;
}

/**
 * All three statements must already be prepared.
 */
private boolean executeQuerys() throws GcqsQuerySystemException
{
	try {
		Vector vResultSetAux = new Vector(3);

		Vector vResultSetCerr = new Vector(2);
		vResultSetCerr.add(0, "CENMAN_EM_GET_KPI_NUM_OT_CERR_PLANIF_QUERY_AN_4_1");
		// Queries run in the fixed order 0, 1, 2; this order must match the indexes used by
		// getResultSet.
		vResultSetCerr.add(1, psCerr.executeQuery());
		vResultSetAux.add(0, vResultSetCerr);
  
		Vector vResultSetCancel = new Vector(2);
		vResultSetCancel.add(0, "CENMAN_EM_GET_KPI_NUM_OT_CANCEL_PLANIF_QUERY_AN_4_2");
		vResultSetCancel.add(1, psCancel.executeQuery());
		vResultSetAux.add(1, vResultSetCancel);
  
		Vector vResultSetPlanif = new Vector(2);
		vResultSetPlanif.add(0, "CENMAN_EM_GET_KPI_NUM_OT_PLANIF_QUERY_AN_4_3");
		vResultSetPlanif.add(1, psPlanif.executeQuery());
		vResultSetAux.add(2, vResultSetPlanif);
  
		// Assigned only after all three queries succeed, so a failure partway through leaves the
		// previous results in place.
		vResultSet = vResultSetAux;
	
		return true;
	}
	catch (java.sql.SQLException sqlex) {
		throw new GcqsQuerySystemException(-1, sqlex.toString());
	}
	catch (Exception ex) {
		throw new GcqsQuerySystemException(-2, ex.toString());
	}
}
}

/*
 * Runs two aggregate SQL queries over work-order parts and returns them by name. Both queries
 * total hours, costs and a row count per COD_GRUPO_TECNICO for an element and its CONNECT BY
 * subtree; the first keeps orders with FLG_PROGRAMADO = 0 and the second those with 1. The caller
 * first calls init to store the method name, the language and two argument blocks, and may call
 * setConnection to supply a connection instead of using the pool. Each execute calls prepare,
 * which checks the blocks, opens a connection and builds both statements, and then executeQuerys,
 * which binds twelve values per statement and stores both result sets. The caller then reads them
 * with getResultSet or getResults and releases everything with closeStatements.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_PrintingReportMaxIncGroupTec_Query implements IExecutorMethod {

/**
 * Holds the error text. openConnections, closeConnections and closeStatements each reset it and
 * append to it, and it becomes the message of the SQLException they lead to.
 */
private String strError = null;
private String strMethodName = null;
private Vector vArguments = null;
private Vector vResultSet = null;
/**
 * Becomes true once setConnection receives a non-null connection; from then on openConnections and
 * closeConnections leave the connection alone, so the caller owns it.
 */
private boolean bSetConnection = false;
private String strLanguageUser = null;
private PreparedStatement ps0 = null;
private PreparedStatement ps1 = null;
private Pool refPool = Pool.getInstance();
private Connection conndbcenman = null;

/**
 *  Metodo por el que se informa sobre los metodos de QS's
 */
public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
	strMethodName = strMethod;
	// strLanguage must not be null; the upper-cased value is later written into both SQL texts in
	// place of LAN_i18N.
	strLanguageUser = strLanguage.toUpperCase();
	// Expected to hold two Vectors, one per query in order, each with twelve String values.
	vArguments = vArgumentValues;
}

/**
 * Metodo por el que especifico la conexiones a utilizar por parte del ExecutorQueries
 */
public void setConnection(Connection conn) {
	// A null argument is ignored, so the connection and mode already in use stay as they were.
	if (conn != null) {
		// Returns any pool connection still held before it is replaced; this works because
		// bSetConnection is still false on the first call.
		closeConnections();
		conndbcenman = conn;
		bSetConnection = true;
	}
}

/**
 * Obtencion del número máximo de registros para cada query
 */
public Vector getMaxNumberOfRecords() {
	// Both entries are 0, one per query in the same order as the results; this matches the
	// setMaxRows(0) calls in prepare.
	Vector vMaxNumberOfRecords = new Vector(2);
	vMaxNumberOfRecords.add(0, new Integer(0));
	vMaxNumberOfRecords.add(1, new Integer(0));
	return vMaxNumberOfRecords;
}

/**
 * Obtener ResultSet por medio de un nombre
 * @param strQueryName Nombre del query 
 * @return ResultSet 
 * @exception NameNotFoundException 
 */
public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
	// vResultSet is null until an execute succeeds. Each entry is a pair of [name, ResultSet], so
	// index 1 holds the ResultSet.
	if (strQueryName.equals("CENMAN_EM_PRINTING_REPORT_MAX_INC_NO_PROG_GROUP")) return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
	if (strQueryName.equals("CENMAN_EM_PRINTING_REPORT_MAX_INC_PROG_GROUP")) return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
	// Any name other than the two query names raises NameNotFoundException with code 13.
	throw new NameNotFoundException(13L, strQueryName);
}

/**
 * Efectuar las peticiones a la BD y guarda en un objeto el ResultSet de cada Query
 */
public boolean execute() throws GcqsQuerySystemException {
	// Uses the arguments stored by init and a forward-only cursor.
	return execute(ResultSet.TYPE_FORWARD_ONLY);
}

/**
 * Efectuar las peticiones a la BD y guarda en un objeto el ResultSet de cada Query especificando
 */
public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
	try {
		prepare(nBrowseMode);
		return executeQuerys();
	} catch(GcqsQuerySystemException ex) {
		throw ex;
	} catch(SQLException ex) {
		// SQL failures from prepare are wrapped with code -1, while GcqsQuerySystemException
		// passes through unchanged.
		throw new GcqsQuerySystemException(-1L, ex.toString());
	}
}

/**
 * Efectuar las peticiones a la BD y guarda en un objeto el ResultSet de cada Query
 */
public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
}

/**
 * Efectuar las peticiones a la BD y guarda en un objeto el ResultSet de cada Query  especificando
 */
public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
	try {
		// Closes the old statements and returns a pool connection before the new arguments are
		// stored; if closing fails, the SQLException is wrapped with code -1 and the new arguments
		// are never stored.
		closeStatements();
		strMethodName = strMethod;
		vArguments = vArgumentsParam;
		prepare(nBrowseMode);
		return executeQuerys();
	}catch(GcqsQuerySystemException ex) {
		throw ex;
	} catch(SQLException ex) {
		throw new GcqsQuerySystemException(-1L, ex.toString());
	}
}

/**
 * Obtener la coleccion de resultados de cada uno de los querys
 * @return Vector con todos los resultados
 */
public Vector getResults(){
	// Two [name, ResultSet] pairs, NO_PROG at index 0 and PROG at index 1.
	return vResultSet;
}

/**
 * Cerrar todos los querys 
 */
public void closeStatements() throws SQLException {
	strError = new String();
	boolean bError = false;
	try {
		// Each statement is closed in its own try block, so a failure on ps0 still lets ps1 be
		// closed, and every message is collected.
		if (ps0!= null) ps0.close();
	} catch(SQLException sqlex) {
		strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	// The field is cleared even when close failed, so a later call does not try to close the
	// statement again.
	ps0 = null;
	try {
		if (ps1!= null) ps1.close();
	} catch(SQLException sqlex) {
		strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	ps1 = null;
	// Short-circuit evaluation runs closeConnections only when both statements closed without
	// error. The exception text is therefore either the statement messages or the connection
	// messages, never both.
	if (bError || !closeConnections())
		throw new SQLException(strError);
}

/**
 * Prepara los querys con sus respectivos argumentos
 */
private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
	// Checked before any connection is taken, so a malformed call does not use a pool connection.
	if(vArguments.size() != 2 )
		throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
	// On failure strError already holds the pool message from openConnections.
	if (!openConnections()) throw new SQLException(strError);
	// The inner query yields one row per work part, with each cost and hour component summed by a
	// correlated subquery and NVL turning an empty set into 0. Parameter 1 is the root of the
	// element subtree. Parameters 2–3 and 4–5 are the service and type filters, each paired with a
	// switch where 0 disables the filter. Parameters 6–8 are the execution-date range and its
	// switch; 9–11 are the order final-date range and its switch, which is used only for parts
	// with no execution date. Parameter 12 selects the element row. The outer query groups rows by
	// technical group and adds the components; for example, hours of 2+1+0+3 give HORAS 6.
	String sQueryToken0 = 
	"SELECT "+
	"	ID_SECUENCIAL_ELEMENTOS , "+
	"	COD_FUNCIONAL , "+
	"	DES_FUNCIONAL , "+
	"	SUM ( HORAS_PROPIO ) + SUM ( HORAS_ADMIN + HORAS_UUOO + HORAS_TTO_ALZADO ) AS HORAS , "+
	"	SUM ( COSTE_PROPIO ) + SUM ( COSTE_ADMIN + COSTE_UUOO+ COSTE_TTO_ALZADO ) + SUM ( COSTE_MATERIAL_PROPIO_2 ) + "+
	"	SUM ( COSTE_MATERIAL ) + SUM ( COSTE_OTROS ) AS COSTES , "+
	"	COUNT ( ID_OT ) AS CONT_OTS "+
	"	FROM ( "+
	"	SELECT "+
	"	0 AS ID_SECUENCIAL_ELEMENTOS , "+
	"	CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO AS COD_FUNCIONAL , "+
	"	CENBDT_TRASLATE_VIEWID('M02', 'DES', CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO , 'LAN_i18N') AS DES_FUNCIONAL , "+
	"	( SELECT "+
	"		NVL ( SUM ( NVL ( CENMAN_EM_PARTE_MATERIAL.CAN_REAL * CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO , 0 ) ) , 0 ) "+
	"		FROM CENMAN_EM_PARTE_MATERIAL "+
	"		WHERE CENMAN_EM_PARTE_MATERIAL.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_MATERIAL , "+
	"	( SELECT "+
	"		NVL ( SUM ( NVL ( CENMAN_EM_PARTE_REPUESTOS.CAN_REAL * CENMAN_EM_PARTE_REPUESTOS.IMP_UNITARIO , 0 ) ) , 0 ) "+
	"		FROM CENMAN_EM_PARTE_REPUESTOS "+
	"		WHERE CENMAN_EM_PARTE_REPUESTOS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_MATERIAL_PROPIO_2 , "+
	"	( SELECT NVL ( SUM ( CENMAN_EM_PARTE_RRHH_PROPIO.IMP_HORA * CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS ) , 0 ) "+
	"		FROM CENMAN_EM_PARTE_RRHH_PROPIO "+
	"		WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_PROPIO , "+
	"	( SELECT NVL ( SUM ( CENMAN_EM_PARTE_RRHH_ADMIN.IMP_HORA * CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS ) , 0 ) "+
	"		FROM CENMAN_EM_PARTE_RRHH_ADMIN "+
	"		WHERE CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_ADMIN , "+
	"	( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL ) , 0 ) AS COSTE_PROPIO "+
	"		FROM CENMAN_EM_PARTE_TANTO_ALZADO "+
	"		WHERE CENMAN_EM_PARTE_TANTO_ALZADO .ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_TTO_ALZADO , "+
	"	( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TOTAL_UUOO.IMP_TOTAL ) , 0 ) AS COSTE_PROPIO "+
	"		FROM CENMAN_EM_PARTE_TOTAL_UUOO "+
	"		WHERE CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_UUOO , "+
	"	( SELECT "+
	"		NVL ( SUM ( CENMAN_EM_PARTE_OTROS.CAN_REAL * CENMAN_EM_PARTE_OTROS.IMP_UNITARIO ) , 0 ) "+
	"		FROM CENMAN_EM_PARTE_OTROS "+
	"		WHERE CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_OTROS , "+
	"	( SELECT NVL ( SUM ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS ) , 0 ) "+
	"		FROM CENMAN_EM_PARTE_RRHH_PROPIO "+
	"		WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_PROPIO , "+
	"	( SELECT NVL ( SUM ( CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS ) , 0 ) "+
	"		FROM CENMAN_EM_PARTE_RRHH_ADMIN "+
	"		WHERE CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_ADMIN , "+
	"	( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.NUM_HORAS ) , 0 ) "+
	"		FROM CENMAN_EM_PARTE_TANTO_ALZADO "+
	"		WHERE CENMAN_EM_PARTE_TANTO_ALZADO .ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_TTO_ALZADO , "+
	"	( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TOTAL_UUOO.NUM_HORAS ) , 0 ) "+
	"		FROM CENMAN_EM_PARTE_TOTAL_UUOO "+
	"		WHERE CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_UUOO , "+
	"	CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
	"	FROM "+
	"	CENMAN_EM_OT_PARTE_TRABAJO , CENMAN_INV_MANTENIMIENTO , "+
	"	CENMAN_EM_ORDEN_TRABAJO , CENBDE_V_ELEMENTOS "+
	"	WHERE "+
	"	CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS IN ( "+
	"	SELECT ID_SECUENCIAL_ELEMENTOS "+
	"	FROM "+
	"	CENBDE_V_ELEMENTOS "+
	"	START WITH ID_SECUENCIAL_ELEMENTOS = ? "+//idElem
	"	CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) "+
	"	AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT "+
	"	AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0= ? ) "+//codServicio
	"	AND ( CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = ? OR 0=? ) "+//Tipo
	"	AND ( ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION BETWEEN ( ? ) AND ( ? ) OR 0=? ) "+
	"	AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NOT NULL "+
	"	OR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS BETWEEN ( ? ) AND ( ? ) OR 0=? ) "+
	"	AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NULL ) "+
	"	AND CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO = 0 "+//Programado
	"	AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? "+//idElem
	"	AND ( CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO ( + ) = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) "+
	"	) AUX "+
	"	GROUP BY "+
	"	ID_SECUENCIAL_ELEMENTOS , "+
	"	COD_FUNCIONAL , "+
	"	DES_FUNCIONAL ";	

	// Replaces every 'LAN_i18N' literal with the upper-cased language, so the translation function
	// gets, for example, 'ES'. The value goes into the SQL text and is not a bound parameter.
	sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
	// nBrowseMode becomes the result set type, and both statements are read-only.
	ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	// Under JDBC, a value of 0 means no limit on the number of rows.
	ps0.setMaxRows(0);
	
	// Same as the first query except for FLG_PROGRAMADO = 1. Both texts must keep the same twelve
	// placeholders in the same order, because executeQuerys binds them the same way.
	String sQueryToken1 = 
	"SELECT "+
	"	ID_SECUENCIAL_ELEMENTOS , "+
	"	COD_FUNCIONAL , "+
	"	DES_FUNCIONAL , "+
	"	SUM ( HORAS_PROPIO ) + SUM ( HORAS_ADMIN + HORAS_UUOO + HORAS_TTO_ALZADO ) AS HORAS , "+
	"	SUM ( COSTE_PROPIO ) + SUM ( COSTE_ADMIN + COSTE_UUOO+ COSTE_TTO_ALZADO ) + SUM ( COSTE_MATERIAL_PROPIO_2 ) + "+
	"	SUM ( COSTE_MATERIAL ) + SUM ( COSTE_OTROS ) AS COSTES , "+
	"	COUNT ( ID_OT ) AS CONT_OTS "+
	"	FROM ( "+
	"	SELECT "+
	"	0 AS ID_SECUENCIAL_ELEMENTOS , "+
	"	CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO AS COD_FUNCIONAL , "+
	"	CENBDT_TRASLATE_VIEWID('M02', 'DES', CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO , 'LAN_i18N') AS DES_FUNCIONAL , "+
	"	( SELECT "+
	"		NVL ( SUM ( NVL ( CENMAN_EM_PARTE_MATERIAL.CAN_REAL * CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO , 0 ) ) , 0 ) "+
	"		FROM CENMAN_EM_PARTE_MATERIAL "+
	"		WHERE CENMAN_EM_PARTE_MATERIAL.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_MATERIAL , "+
	"	( SELECT "+
	"		NVL ( SUM ( NVL ( CENMAN_EM_PARTE_REPUESTOS.CAN_REAL * CENMAN_EM_PARTE_REPUESTOS.IMP_UNITARIO , 0 ) ) , 0 ) "+
	"		FROM CENMAN_EM_PARTE_REPUESTOS "+
	"		WHERE CENMAN_EM_PARTE_REPUESTOS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_MATERIAL_PROPIO_2 , "+
	"	( SELECT NVL ( SUM ( CENMAN_EM_PARTE_RRHH_PROPIO.IMP_HORA * CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS ) , 0 ) "+
	"		FROM CENMAN_EM_PARTE_RRHH_PROPIO "+
	"		WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_PROPIO , "+
	"	( SELECT NVL ( SUM ( CENMAN_EM_PARTE_RRHH_ADMIN.IMP_HORA * CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS ) , 0 ) "+
	"		FROM CENMAN_EM_PARTE_RRHH_ADMIN "+
	"		WHERE CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_ADMIN , "+
	"	( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL ) , 0 ) AS COSTE_PROPIO "+
	"		FROM CENMAN_EM_PARTE_TANTO_ALZADO "+
	"		WHERE CENMAN_EM_PARTE_TANTO_ALZADO .ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_TTO_ALZADO , "+
	"	( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TOTAL_UUOO.IMP_TOTAL ) , 0 ) AS COSTE_PROPIO "+
	"		FROM CENMAN_EM_PARTE_TOTAL_UUOO "+
	"		WHERE CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_UUOO , "+
	"	( SELECT "+
	"		NVL ( SUM ( CENMAN_EM_PARTE_OTROS.CAN_REAL * CENMAN_EM_PARTE_OTROS.IMP_UNITARIO ) , 0 ) "+
	"		FROM CENMAN_EM_PARTE_OTROS "+
	"		WHERE CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_OTROS , "+
	"	( SELECT NVL ( SUM ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS ) , 0 ) "+
	"		FROM CENMAN_EM_PARTE_RRHH_PROPIO "+
	"		WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_PROPIO , "+
	"	( SELECT NVL ( SUM ( CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS ) , 0 ) "+
	"		FROM CENMAN_EM_PARTE_RRHH_ADMIN "+
	"		WHERE CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_ADMIN , "+
	"	( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.NUM_HORAS ) , 0 ) "+
	"		FROM CENMAN_EM_PARTE_TANTO_ALZADO "+
	"		WHERE CENMAN_EM_PARTE_TANTO_ALZADO .ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_TTO_ALZADO , "+
	"	( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TOTAL_UUOO.NUM_HORAS ) , 0 ) "+
	"		FROM CENMAN_EM_PARTE_TOTAL_UUOO "+
	"		WHERE CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_UUOO , "+
	"	CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
	"	FROM "+
	"	CENMAN_EM_OT_PARTE_TRABAJO , CENMAN_INV_MANTENIMIENTO , "+
	"	CENMAN_EM_ORDEN_TRABAJO , CENBDE_V_ELEMENTOS "+
	"	WHERE "+
	"	CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS IN ( "+
	"	SELECT ID_SECUENCIAL_ELEMENTOS "+
	"	FROM "+
	"	CENBDE_V_ELEMENTOS "+
	"	START WITH ID_SECUENCIAL_ELEMENTOS = ? "+//idElem
	"	CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) "+
	"	AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT "+
	"	AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0= ? ) "+//codServicio
	"	AND ( CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = ? OR 0=? ) "+//Tipo
	"	AND ( ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION BETWEEN ( ? ) AND ( ? ) OR 0=? ) "+
	"	AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NOT NULL "+
	"	OR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS BETWEEN ( ? ) AND ( ? ) OR 0=? ) "+
	"	AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NULL ) "+
	"	AND CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO = 1 "+//Programado
	"	AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? "+//idElem
	"	AND ( CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO ( + ) = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) "+
	"	) AUX "+
	"	GROUP BY "+
	"	ID_SECUENCIAL_ELEMENTOS , "+
	"	COD_FUNCIONAL , "+
	"	DES_FUNCIONAL ";	

	sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
	ps1 = conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	// Same row setting as ps0, so neither result set is truncated.
	ps1.setMaxRows(0);
}

/**
 * Metodo de utilidad, por el que remplazo en un string una serie de caracteres por otros
 */
public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
	// Without this guard, indexOf("") would match at startIdx every time and startIdx would never
	// advance, so the loop would not end.
	if (aOldPattern.equals(""))
		return aInput;
	StringBuffer result = new StringBuffer();
	int startIdx = 0;
	int idxOld = 0;
	// Matches are replaced left to right without overlap; for example,
	// replaceLanguage("x'LAN_i18N'y", "LAN_i18N", "ES") gives "x'ES'y".
	while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
		result.append(aInput.substring(startIdx, idxOld));
		result.append(aNewPattern);
		startIdx = idxOld + aOldPattern.length();
	}
	// Appends the text after the last match, or the whole input when there is no match.
	result.append(aInput.substring(startIdx));
	return result.toString();
}

/**
 *  Metodo por el que se abren las conexiones
 */
private boolean openConnections() {
	boolean bOk = true;
	strError = new String();
	// An external connection is used as given, and an existing pool connection is reused rather
	// than fetched again.
	if (!bSetConnection) {
		try {
			if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_PrintingReportMaxIncGroupTec_Query");
		} catch (Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
	}
	return bOk;
}

/**
 *  Metodo por el que se cierran las conexiones
 */
private boolean closeConnections() {
	boolean bOk = true;
	strError = new String();
	// Only pool connections are returned; a connection given through setConnection stays open for
	// its owner.
	if (!bSetConnection) {
		try {
			if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_PrintingReportMaxIncGroupTec_Query", conndbcenman);
		} catch (Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
		// Cleared even if freeing failed, so the next openConnections takes a new connection from
		// the pool.
		conndbcenman	= null;
	}
	return bOk;
}

/**
 *  Ejecucion de cada uno de los querys
 */
private boolean executeQuerys() throws GcqsQuerySystemException {
	try {
		// Results are built locally and assigned only at the end, so a failure leaves the previous
		// vResultSet in place.
		Vector vResultSetAux = new Vector(2);
		Vector vQueryArgument = (Vector)vArguments.get(0);
		// Each block must match the twelve placeholders of its query.
		if (vQueryArgument.size() != 12)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		// Numeric values are parsed as Double and then truncated, so "12.0" or "12.7" both bind
		// 12; text that is not a number ends up as code -2.
		ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
		// The service code is the only value bound as a string; its switch in position 3 is
		// numeric.
		ps0.setString(2, (String)vQueryArgument.get(1));
		ps0.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
		ps0.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
		ps0.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());
		// The date strings are parsed by DateConverse and bound as java.sql.Date; positions 6 and
		// 7 bound the execution-date range.
		ps0.setDate(6, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(5)).getTime()));
		ps0.setDate(7, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(6)).getTime()));
		ps0.setLong(8, new Double((String)vQueryArgument.get(7)).longValue());
		// Positions 9 and 10 bound the order final-date range, which is used for parts with no
		// execution date.
		ps0.setDate(9, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(8)).getTime()));
		ps0.setDate(10, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(9)).getTime()));
		ps0.setLong(11, new Double((String)vQueryArgument.get(10)).longValue());
		ps0.setLong(12, new Double((String)vQueryArgument.get(11)).longValue());
		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENMAN_EM_PRINTING_REPORT_MAX_INC_NO_PROG_GROUP");
		// ps0 runs before the second block is checked, so an invalid second block still leaves
		// this result set open but unrecorded.
		vResultSetQuery.add(1, ps0.executeQuery());
		vResultSetAux.add(0, vResultSetQuery);
		Vector vQueryArgument1 = (Vector)vArguments.get(1);
		// The second block is checked separately and uses the same twelve-value layout.
		if (vQueryArgument1.size() != 12)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		ps1.setLong(1, new Double((String)vQueryArgument1.get(0)).longValue());
		ps1.setString(2, (String)vQueryArgument1.get(1));
		ps1.setLong(3, new Double((String)vQueryArgument1.get(2)).longValue());
		ps1.setLong(4, new Double((String)vQueryArgument1.get(3)).longValue());
		ps1.setLong(5, new Double((String)vQueryArgument1.get(4)).longValue());
		ps1.setDate(6, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument1.get(5)).getTime()));
		ps1.setDate(7, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument1.get(6)).getTime()));
		ps1.setLong(8, new Double((String)vQueryArgument1.get(7)).longValue());
		ps1.setDate(9, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument1.get(8)).getTime()));
		ps1.setDate(10, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument1.get(9)).getTime()));
		ps1.setLong(11, new Double((String)vQueryArgument1.get(10)).longValue());
		ps1.setLong(12, new Double((String)vQueryArgument1.get(11)).longValue());
		Vector vResultSetQuery1 = new Vector(2);
		vResultSetQuery1.add(0, "CENMAN_EM_PRINTING_REPORT_MAX_INC_PROG_GROUP");
		vResultSetQuery1.add(1, ps1.executeQuery());
		vResultSetAux.add(1, vResultSetQuery1);
		// Only now do the two pairs replace the earlier results.
		vResultSet = vResultSetAux;
		return true;
	}catch(SQLException sqlex) {
		// Failures are mapped to codes: -1 for SQL errors, pass-through for
		// GcqsQuerySystemException, and -2 for anything else, such as a parse error, a bad cast or
		// a missing value.
		throw new GcqsQuerySystemException(-1L, sqlex.toString());
	}catch(GcqsQuerySystemException ex) {
		throw ex;
	}catch(Exception ex) {
		throw new GcqsQuerySystemException(-2L, ex.toString());
	}
}

} // Fin clase

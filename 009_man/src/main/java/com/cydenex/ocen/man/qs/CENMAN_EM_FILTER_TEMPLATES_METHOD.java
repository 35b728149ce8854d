/*
 * Runs one filtered query over maintenance actions of an element and every element below it in the
 * functional tree, and hands back the ResultSet under the name CENMAN_EM_FILTER_TEMPLATES_QUERY.
 * Arguments come from init or the three-argument execute. Execute then calls prepare, which opens
 * a connection, fills 39 placeholders from one 38-entry block and prepares the statement, and then
 * executeQuerys, which runs it and stores the result. The connection is either taken from the pool
 * as dbcenman or given through setConnection, and bSetConnection decides which. closeStatements
 * releases the statement and any pooled connection.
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

public class CENMAN_EM_FILTER_TEMPLATES_METHOD implements IExecutorMethod {

	/**
	 * Error text built by closeStatements, openConnections and closeConnections. Each of them
	 * resets it on entry, and it becomes the message of the SQLException thrown after a failure.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Argument blocks, one per query; prepare requires exactly one, itself a 38-entry Vector.
	 */
	private Vector vArguments = null;
	/**
	 * Result of the last successful run: a Vector holding one Vector of [query name, ResultSet].
	 */
	private Vector vResultSet = null;
	/**
	 * True once a caller has supplied the connection; from then on openConnections and
	 * closeConnections leave conndbcenman alone, so the caller owns and closes it.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	/**
	 * Closing this statement, as closeStatements does, also closes the ResultSet it produced,
	 * under JDBC rules.
	 */
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	/**
	 * Keeps the method name, the arguments and the upper-cased language; the user id, name,
	 * profile and country are not stored. Example: "es" becomes "ES", which later replaces every
	 * LAN_i18N in the query.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. closeConnections runs while bSetConnection is still false, so
	 * a pooled connection held from an earlier run goes back to the pool before the caller's one
	 * replaces it; setting the flag first would skip that release.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * A one-element Vector holding 0, matching setMaxRows(0) in prepare, which under JDBC means no
	 * row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector<Integer>(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Only the one query name is known; any other name raises NameNotFoundException with code 13.
	 * It needs a prior successful execute, since it reads element 1 of the first block in
	 * vResultSet.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if ( strQueryName.equals("CENMAN_EM_FILTER_TEMPLATES_QUERY") )
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		else
			throw new NameNotFoundException( 13L, strQueryName );
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * GcqsQuerySystemException passes through unchanged; SQL failures from prepare, including a
	 * failed connection open, are wrapped with code -1.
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

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * closeStatements comes first, so the previous statement and its ResultSet are closed and a
	 * pooled connection is freed before prepare opens a fresh one.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments    = vArgumentsParam;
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
	 * ps is nulled even when its close fails. Because of the short-circuit, a failed statement
	 * close skips closeConnections and throws with the statement's error text. Otherwise the
	 * result of closeConnections decides whether an SQLException is thrown.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if ( ps != null )
				ps.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps = null;
		if ( bError || !closeConnections() )
			throw new SQLException(strError);
	}

	/**
	 * The checks run in order: exactly one argument block (code 6), then a usable connection, then
	 * 38 entries in that block (code 1).
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		if ( vArguments.size() != 1 )
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if ( !openConnections() ) throw new SQLException(strError);
		// The elements are the root chosen by placeholder 0 plus all its descendants through
		// CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE. Oracle (+) outer joins keep
		// actions that lack case, period, measure or counter rows. Only actions with no
		// ID_AGRUPACION are returned, sorted by COD_ACCION_MTO. Most filters have the form "? = 0
		// OR condition", so a switch of 0 turns that filter off and its value slot is ignored.
		// FLG_GEN joins letters for the flags that are set: with period and case set it gives
		// "PCS".
		String query = "SELECT AM.ID_ACCION_MTO, AM.COD_ACCION_MTO, AM.DES_TRABAJO, AM.NUM_VERSION, AM.NUM_TAREA, " 
+ "  AM.COD_ESTADO, " 
+ "  (CENBDT_TRASLATE_VIEWID('M0E', 'DES', AM.COD_ESTADO , 'LAN_i18N')) AS DES_ESTADO, " 
+ "  (SELECT NOMBRE FROM CENMAN_PERSONAL WHERE ID_PERSONAL = AM.ID_RESPONSABLE) AS RESPONSABLE, " 
+ "  AM.FEC_PROXIMA_GEN, " 
+ "  ELEMENTOS.COD_FUNCIONAL AS COD_LOCATION, " 
+ "  ELEMENTOS.NOM_FUNCIONAL AS LOCATION, " 
+ "  ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( am.ID_SECUENCIAL_ELEMENTOS ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) " 
+ "  where CODIGO = AM.COD_SERV_EJEC ) AS AREA, " 
+ "  AM.ID_OT_CURSO, AM.TIPO_ACTUALIZ, AM.FLG_GEN_PERIOD, AM.FLG_GEN_CONTAD, AM.FLG_GEN_MEDIDA, AM.FLG_GEN_CASO, AM.OPTIMIST_LOCK, " 
+ "  AM.FLG_ORDEN_MEDIDAS, AM.FLG_SYNC, AM.FLG_CERRAR_RONDA, " 
+ "  LTRIM ( DECODE ( AM.FLG_GEN_PERIOD , 1 , 'P' , '' ) || " 
+ "  DECODE ( AM.FLG_GEN_MEDIDA , 1 , 'M' , '' ) || " 
+ "  DECODE ( AM.FLG_GEN_CONTAD , 1 , 'C' , '' ) || " 
+ "  DECODE ( AM.FLG_GEN_CASO , 1 , 'CS' , '' ) ) AS FLG_GEN , " 
+ "  TRIM ( DECODE ( AM.FLG_GEN_PERIOD , 1 , 'P ' , '' ) || " 
+ "  TRIM ( CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO || ' ' || " 
+ "  SUBSTR ( CENBDT_TRASLATE_VIEWID('M1P', 'DES', CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO, 'LAN_i18N'), 1 , 3 ) ) ||' '|| " 
+ "  DECODE ( AM.FLG_GEN_CASO , 1 , 'CS ' , '' ) || " 
+ "  TRIM ( CENMAN_EM_AC_MTO_GEN_CASO.VAL_GEN|| ' ' || " 
+ "   CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO ) || ' ' || " 
+ "   DECODE ( AM.FLG_GEN_CONTAD , 1 , 'CO ' , '' ) || " 
+ "  TRIM ( CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_INTERVALO || ' ' || " 
+ "  SUBSTR ( CENBDM_V_MEDIDAS.DES_UNIDAD , 1 , 5 ) ) || ' ' || " 
+ "  DECODE ( AM.FLG_GEN_MEDIDA , 1 , 'M ' , '' ) || ' ' || CENMAN_EM_AC_MTO_GEN_MEDIDA.OPERADOR || ' ' || " 
+ "  TRIM ( CENMAN_EM_AC_MTO_GEN_MEDIDA.VAL_MEDIDA || ' ' || SUBSTR ( MEDIDA.DES_UNIDAD , 1 , 5 ) ) ) AS PERIODO , " 
+ "   ( SELECT CENBDT_V_EM_AC_MTO_CASO.DESCRIPCION FROM CENBDT_V_EM_AC_MTO_CASO WHERE CENBDT_V_EM_AC_MTO_CASO.CODIGO ( + ) = CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO ) AS DES_CASO, " 
+ "   (SELECT NUM_RONDA FROM CENMAN_EM_ORDEN_TRABAJO WHERE AM.ID_OT_CURSO = ID_OT) AS NUM_RONDA,  " 
+ " AM.FLG_LGB, " 
+ "  AM.COD_TIPO_RUTINA, " 
+ "  (CENBDT_TRASLATE_VIEWID('M3A', 'DES', AM.COD_TIPO_RUTINA , 'LAN_i18N')) AS DES_TIPO_RUTINA, " 
+ " AM.COD_TURNO, " 
+ " (CENBDT_TRASLATE_VIEWID('M2Z', 'DES', AM.COD_TURNO , 'LAN_i18N')) AS DES_TURNO, " 
+ " (CENBDT_TRASLATE_VIEWID('M0D', 'DES', AM.COD_PRIORIDAD , 'LAN_i18N')) AS PRIORIDAD, " 
+ " (SELECT NUM_ACCION FROM CENMAN_EM_ORDEN_TRABAJO WHERE AM.ID_OT_CURSO = ID_OT) AS NUM_ACCION, " 
+ " AM.ID_TURNO, AM.ID_SECUENCIAL_ELEMENTOS, AM.FEC_VENCIMIENTO , " 
+ " CENMAN_EM_AC_MTO_GEN_PERIOD.PER_HORA AS HORA_GENERACION " 
+ " FROM CENMAN_EM_ACCION_MANTENIMIENTO AM, " 
+ "  (SELECT ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, ITEM_F FROM CENBDE_V_ELEMENTOS " 
+ "  START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? " 
+ "  CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEMENTOS, " 
+ "  CENMAN_EM_AC_MTO_GEN_CASO, " 
+ "  CENMAN_EM_AC_MTO_GEN_PERIOD , " 
+ "  CENBDM_V_MEDIDAS MEDIDA , " 
+ "  CENMAN_EM_AC_MTO_GEN_MEDIDA , " 
+ "  CENBDM_V_MEDIDAS , " 
+ "  CENMAN_EM_AC_MTO_GEN_CONTADOR " 
+ " WHERE AM.ID_AGRUPACION IS NULL " 
+ "  AND AM.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " 
+ "  AND AM.ID_ACCION_MTO = CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO (+) " 
+ "  AND ( MEDIDA.COD_MEDIDA ( + ) = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA ) " 
+ "  AND ( CENMAN_EM_AC_MTO_GEN_MEDIDA.ID_ACCION_MTO ( + ) = AM.ID_ACCION_MTO ) " 
+ "  AND ( CENMAN_EM_AC_MTO_GEN_CONTADOR.ID_ACCION_MTO ( + ) = AM.ID_ACCION_MTO ) " 
+ "  AND ( CENBDM_V_MEDIDAS.COD_MEDIDA ( + ) = CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR ) " 
+ "  AND ( CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO ( + ) = AM.ID_ACCION_MTO ) " 
+ "  AND (? = 0 OR UPPER(AM.COD_ACCION_MTO) LIKE UPPER(? )) " 
+ "  AND (? = 0 OR UPPER(AM.DES_TRABAJO) LIKE UPPER(? ) ) " 
+ "  AND (? = 0 OR AM.COD_ESTADO IN (? )) " 
+ "  AND (? = 0 OR AM.NUM_VERSION = ? ) " 
+ "  AND (? = 0 OR AM.FEC_PROXIMA_GEN >= TO_DATE(?, 'YYYY-MM-DD') ) " 
+ "  AND (? = 0 OR AM.FEC_PROXIMA_GEN <= TO_DATE(?, 'YYYY-MM-DD') ) " 
+ "  AND (? = 0 OR AM.ID_RESPONSABLE = ? ) " 
+ "  AND (? = 0 OR AM.COD_SERV_EJEC = ? ) " 
+ "  AND (? = 0 OR AM.COD_PRIORIDAD = ? ) " 
+ "  AND (? = 0 OR AM.ID_ACCION_MTO in (SELECT ID_ACCION_MTO FROM CENMAN_EM_AC_MTO_DOC_INT, CENMAN_EM_DOCUMENTO_INT " 
+ "  WHERE CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO = AM.ID_ACCION_MTO " 
+ "  AND CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO (+) " 
+ "  AND CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE ? )) " 
+ "  AND (1 = ? OR AM.ID_SECUENCIAL_ELEMENTOS = ? ) " 
+ "  AND (( 0 = ? ) OR " 
+ "  ( ( FLG_GEN_PERIOD =1) AND 1= ? ) OR " 
+ "  ( ( FLG_GEN_MEDIDA =1 AND 1= ? ) ) OR " 
+ "  ( ( FLG_GEN_CONTAD =1 AND 1= ? ) ) OR " 
+ "  ( ( FLG_GEN_CASO =1 AND 1= ? ) ) ) " 
+ " AND (? = 0 OR CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO = ? ) " 
+ "  AND (? = 0 OR AM.ID_ACCION_MTO IN (SELECT ID_ACCION_MTO FROM CENMAN_EM_AC_MTO_MEDIDAS " 
+ "  WHERE CENMAN_EM_AC_MTO_MEDIDAS.ID_ACCION_MTO = AM.ID_ACCION_MTO AND CENMAN_EM_AC_MTO_MEDIDAS.COD_MEDIDA = ? )) " 
+ " AND ID_TIPO_TBJO = ? " 
+ " AND (? = 0 OR AM.FLG_LGB = ? ) " 
+ " AND (? = 0 OR AM.COD_TIPO_RUTINA = ? ) " 
+ " AND (? = 0 OR AM.COD_TURNO = ? ) " 
+ " ORDER BY COD_ACCION_MTO";
		// Every LAN_i18N literal in the CENBDT_TRASLATE calls becomes the user's language code, so
		// the translated columns come out in that language.
		query = replaceLanguage(query, "LAN_i18N", strLanguageUser);
		Vector vQueryArgument = (Vector)vArguments.get(0);
		if ( vQueryArgument.size() != 38 )
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		// Set before each cast so that a ClassCastException in the catch below reports whether an
		// array (code 11) or a single String (code 12) had the wrong type.
		boolean bArrayExpected = false;
		try {
			// Placeholder 0 (START WITH) reuses argument 21, so 39 placeholders take 38 arguments
			PatternTemplateSQL patternTemplate = new PatternTemplateSQL(query);  
			bArrayExpected = false;
			// Each call pairs a placeholder index with an argument index and a 0 or 1 third value
			// that belongs to that slot. Any change to the query's placeholders means renumbering
			// these together.
			patternTemplate.setArgument(0, (String)vQueryArgument.get(21), 1);
			bArrayExpected = false;
			patternTemplate.setArgument(1, (String)vQueryArgument.get(0), 1); 
			bArrayExpected = false;
			patternTemplate.setArgument(2, (String)vQueryArgument.get(1), 0);
			bArrayExpected = false;
			patternTemplate.setArgument(3, (String)vQueryArgument.get(2), 1);  
			bArrayExpected = false;
			patternTemplate.setArgument(4, (String)vQueryArgument.get(3), 0);
			bArrayExpected = false;
			patternTemplate.setArgument(5, (String)vQueryArgument.get(4), 1); 
			// Argument 5 must be a non-empty String[] and fills the IN list for COD_ESTADO, while
			// argument 4 is its on/off switch. An empty array is refused with code 19.
			bArrayExpected = true;
			if (((String[])vQueryArgument.get(5)).length==0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			patternTemplate.setArgumentArray(6, (String[])vQueryArgument.get(5), 0);
			bArrayExpected = false;
			patternTemplate.setArgument(7, (String)vQueryArgument.get(6), 1);  
			bArrayExpected = false;
			patternTemplate.setArgument(8, (String)vQueryArgument.get(7), 1);  
			bArrayExpected = false;
			patternTemplate.setArgument(9, (String)vQueryArgument.get(8), 1);  
			bArrayExpected = false;
			patternTemplate.setArgument(10, (String)vQueryArgument.get(9), 0);  
			bArrayExpected = false;
			patternTemplate.setArgument(11, (String)vQueryArgument.get(10), 1);  
			bArrayExpected = false;
			patternTemplate.setArgument(12, (String)vQueryArgument.get(11), 0);  
			bArrayExpected = false;
			patternTemplate.setArgument(13, (String)vQueryArgument.get(12), 1);  
			bArrayExpected = false;
			patternTemplate.setArgument(14, (String)vQueryArgument.get(13), 1);  
			bArrayExpected = false;
			patternTemplate.setArgument(15, (String)vQueryArgument.get(14), 1);  
			bArrayExpected = false;
			patternTemplate.setArgument(16, (String)vQueryArgument.get(15), 0);
			bArrayExpected = false;
			patternTemplate.setArgument(17, (String)vQueryArgument.get(16), 1);
			bArrayExpected = false;
			patternTemplate.setArgument(18, (String)vQueryArgument.get(17), 0);
			bArrayExpected = false;
			patternTemplate.setArgument(19, (String)vQueryArgument.get(18), 1);  
			bArrayExpected = false;
			patternTemplate.setArgument(20, (String)vQueryArgument.get(19), 0);
			bArrayExpected = false;
			// Argument 20, set against "1 = ?", decides the element scope: 1 keeps the whole
			// subtree, and any other value keeps only actions on element argument 21 itself, the
			// same id that roots the tree.
			patternTemplate.setArgument(21, (String)vQueryArgument.get(20), 1);  
			bArrayExpected = false;
			patternTemplate.setArgument(22, (String)vQueryArgument.get(21), 1);  
			bArrayExpected = false;
			// An argument 22 of 0 disables the generation-type filter. Otherwise an action passes
			// when one of its set generation flags is matched by a 1 in arguments 23 to 26
			// (period, measure, counter, case). Example: 22=1, 23=1 and the rest 0 keep only
			// period-generated actions.
			patternTemplate.setArgument(23, (String)vQueryArgument.get(22), 1);  
			bArrayExpected = false;
			patternTemplate.setArgument(24, (String)vQueryArgument.get(23), 1);  
			bArrayExpected = false;
			patternTemplate.setArgument(25, (String)vQueryArgument.get(24), 1);  
			bArrayExpected = false;
			patternTemplate.setArgument(26, (String)vQueryArgument.get(25), 1);  
			bArrayExpected = false;
			patternTemplate.setArgument(27, (String)vQueryArgument.get(26), 1);  
			bArrayExpected = false;
			patternTemplate.setArgument(28, (String)vQueryArgument.get(27), 1);  
			bArrayExpected = false;
			patternTemplate.setArgument(29, (String)vQueryArgument.get(28), 0);
			bArrayExpected = false;
			patternTemplate.setArgument(30, (String)vQueryArgument.get(29), 1);
			bArrayExpected = false;
			patternTemplate.setArgument(31, (String)vQueryArgument.get(30), 1);
			bArrayExpected = false;
			// ID_TIPO_TBJO has no on/off switch, so argument 31 always restricts the work type.
			patternTemplate.setArgument(32, (String)vQueryArgument.get(31), 1);
			bArrayExpected = false;
			patternTemplate.setArgument(33, (String)vQueryArgument.get(32), 1);
			bArrayExpected = false;
			patternTemplate.setArgument(34, (String)vQueryArgument.get(33), 1);
			bArrayExpected = false;
			patternTemplate.setArgument(35, (String)vQueryArgument.get(34), 1);
			bArrayExpected = false;
			patternTemplate.setArgument(36, (String)vQueryArgument.get(35), 0);  
			bArrayExpected = false;
			patternTemplate.setArgument(37, (String)vQueryArgument.get(36), 1);
			bArrayExpected = false;
			patternTemplate.setArgument(38, (String)vQueryArgument.get(37), 0);
			try {
				// The completed text from the template is prepared here. Its
				// NotEnoughArgumentsException is rethrown as SQLException, which execute then
				// wraps with code -1.
				ps = conndbcenman.prepareStatement(patternTemplate.getCompleteForm());
				ps.setMaxRows(0);
			} catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());	
			}
		} catch (ClassCastException ex) {
			throw new GcqsQuerySystemException(
					bArrayExpected ? 11 : 12,
					(bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
	}

	/**
	 * Replaces every non-overlapping occurrence of oldPattern, scanning left to right from just
	 * past the last match. An empty oldPattern returns the input unchanged; without that check
	 * indexOf would match at startIdx forever. Example: "a X b X" with X→ES gives "a ES b ES".
	 */
	public static String replaceLanguage(String input, String oldPattern, String newPattern) {
		if ( oldPattern.equals("") )
			return input;
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ( (idxOld = input.indexOf(oldPattern, startIdx)) >= 0 ) {
			result.append( input.substring(startIdx, idxOld) );
			result.append( newPattern );
			startIdx = idxOld + oldPattern.length();
		}
		result.append( input.substring(startIdx) );   
		return result.toString();
	}

	/**
	 * In pooled mode it fetches a connection only when none is held, so repeated opens reuse one.
	 * A pool failure is recorded in strError and returns false. With a caller-supplied connection
	 * it returns true without touching the pool.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if ( !bSetConnection ) {
			try {
				if ( conndbcenman == null )
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_FILTER_TEMPLATES_METHOD");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * In pooled mode it hands the connection back and nulls the field even if freeing failed, so
	 * the next open asks the pool afresh. A caller-supplied connection is never touched.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if ( !bSetConnection ) {
			try {
				if ( conndbcenman != null )
					refPool.freeConnection( "dbcenman", "CENMAN_EM_FILTER_TEMPLATES_METHOD", conndbcenman);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	}

	/**
	 * Builds the result as [[name, ResultSet]] and assigns vResultSet only after executeQuery
	 * succeeds, so a failed run leaves the previous result in place. SQL errors map to code -1,
	 * anything else to -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector<Vector>(1);  
			Vector vResultSetQuery = new Vector<Object>(2);
			vResultSetQuery.add(0, "CENMAN_EM_FILTER_TEMPLATES_QUERY");  
			vResultSetQuery.add(1, ps.executeQuery());  
			vResultSetAux.add(0, vResultSetQuery);  
			vResultSet=vResultSetAux;  
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}

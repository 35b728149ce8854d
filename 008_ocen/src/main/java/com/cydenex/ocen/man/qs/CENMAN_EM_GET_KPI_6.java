/*
 * Counts work orders per month for an element and all of its descendants in the element hierarchy,
 * using three Oracle queries that share one connection and return one ResultSet each. A caller
 * either calls init and then execute, or passes the method name and arguments to one of the
 * execute overloads that take them. Execute runs prepare, which checks the three argument blocks,
 * opens a pooled or caller-supplied connection and builds ps0, ps1 and ps2, and then
 * executeQuerys, which runs them in that order. Results are read back by query name through
 * getResultSet or all together through getResults, and closeStatements releases the statements and
 * any pooled connection. The connection, statements and results stay in fields between these
 * calls.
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

public class CENMAN_EM_GET_KPI_6 implements IExecutorMethod {

	/************************************************************************************************************/
	/* F U N C T I O N S */
	/* Query System Interface Functions */

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {
		// Keeps only the method name, the argument blocks and the upper-cased language; the user
		// id, user name, profile id and country are not stored.
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	// Uses an externally supplied connection instead of one from the pool.
	// The caller is responsible for closing that connection.
	public void setConnection(Connection conn) {
		// A null connection is ignored. Otherwise any pooled connection already held is handed
		// back to the pool first, so it is not lost when the field is overwritten. The result of
		// closeConnections is not checked here.
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;
			// Nothing resets this flag, so from now on openConnections and closeConnections leave
			// this connection alone for the life of the instance.
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		// Holds one Integer zero for each of the three query positions that getResultSet and
		// executeQuerys use.
		Vector vMaxNumberOfRecords = new Vector(3);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		// Each entry of vResultSet is a two-element Vector {query name, ResultSet}, so element 1
		// is the ResultSet. These names and positions must match the ones executeQuerys stores.
		if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_GEN_CON_PREV_QUERY_6_1"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_GEN_SIN_PREV_QUERY_6_2_1"))
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_GEN_SIN_PREV_QUERY_6_2_2"))
			return (ResultSet) ((Vector) vResultSet.get(2)).get(1);

		// Any name other than the three above throws NameNotFoundException with code 13.
		NameNotFoundException unfex = new NameNotFoundException(13L,	strQueryName);
		throw unfex;
	}

	public boolean execute() throws GcqsQuerySystemException {
		// Passes ResultSet.TYPE_FORWARD_ONLY as the browse mode.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Uses the method name and arguments stored by init or by an earlier call, and does
			// not close the statements of a previous run first.
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException gsqsex) {
			throw gsqsex;
		} catch (SQLException sqlex) {
			// SQL failures from prepare reach the caller as GcqsQuerySystemException with code -1
			// and the SQLException text.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		// closeStatements also hands a pooled connection back, so prepare opens a fresh one. If
		// closing fails, the SQLException skips the rest of this block, and the new method and
		// arguments are never stored.
		try {
			// Close previous statements.
			closeStatements();

			// Reset new method and its arguments
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// Prepare for execution.
			prepare(nBrowseMode);

			// Execute Querys
			return executeQuerys();
		} catch (GcqsQuerySystemException gsqsex) {
			throw gsqsex;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
	}

	public Vector getResults() {
		// Returns the stored vector itself: three {name, ResultSet} pairs in query order, or null
		// before the first successful run.
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		// Each close below runs even when an earlier one failed. Every failure appends one
		// "Msg=..., Error code=..., State=..." line to strError.
		strError = new String();
		boolean bError = false;

		try {
			if (ps0 != null)
				ps0.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", " + "Error code="
					+ sqlex.getErrorCode() + ", " + "State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// The field is cleared even when close failed, so later calls never reuse a statement that
		// may be half closed.
		ps0 = null;

		try {
			if (ps1 != null)
				ps1.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", " + "Error code="
					+ sqlex.getErrorCode() + ", " + "State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;

		try {
			if (ps2 != null)
				ps2.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", " + "Error code="
					+ sqlex.getErrorCode() + ", " + "State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps2 = null;

		// If a statement close failed, the exception carries the accumulated statement messages.
		// If only the connection release fails, closeConnections has already reset strError, so
		// the exception carries just the release message.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	/************************************************************************************************************/
	/* A U X I L I A R Y I N T E R N A L M E T H O D S */

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// There must be exactly three argument blocks, one Vector per query, in the order of ps0,
		// ps1 and ps2.
		if (vArguments.size() != 3) {
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");
		}
		// On failure, strError holds the pool's message, which becomes the SQLException text.
		if (!openConnections())
			throw new SQLException(strError);

		/* Query 0 preparation */

		String sQueryToken0 = 
		  "WITH JERARQUIAS AS( "
		+ "  SELECT ID_SECUENCIAL_ELEMENTOS, COD_TIPO_ELEMENTO, ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS "
		+ "  CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE "
		+ "  START WITH ID_SECUENCIAL_ELEMENTOS = ? "
		+ "  ) "
 		+ "  SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, SUM(CUENTA) FROM ( "
		+ "  (SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(NUM_OT) AS CUENTA "
		+ "  FROM CENMAN_EM_ORDEN_TRABAJO, JERARQUIAS ELEMENTOS, "
		+ "   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'ddmmyyyy'),-1),NUM) AS MONTH_CAL, "
		+ "   TO_DATE(? ,'ddmmyyyy') AS FECHA_CAL_INI, "
		+ "   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'ddmmyyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN "
		+ "   FROM CENBDT_SYS_NUM WHERE NUM <13 "
		+ "  ) FECHAS "
 		+ "  WHERE FEC_GENERACION_TS BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN "
 		+ "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL  "
 		+ "  AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ? "
 		+ "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS  "
 		+ "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? ) "
 		+ "  AND FEC_PREV_FINAL_TS IS NULL "
		+ "  GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN ) "
		+ "     UNION ALL "
 		+ "  (SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(DISTINCT NUM_OT) AS CUENTA "
		+ "  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, JERARQUIAS ELEMENTOS, "
		+ "   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'ddmmyyyy'),-1),NUM) AS MONTH_CAL, "
		+ "   TO_DATE(? ,'ddmmyyyy') AS FECHA_CAL_INI, "
		+ "   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'ddmmyyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN "
		+ "   FROM CENBDT_SYS_NUM WHERE NUM <13 "
		+ "  ) FECHAS "
 		+ "  WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS "
 		+ "  AND FEC_PREV_FINAL_TS IS NULL "	
		+ "  AND FEC_GENERACION_TS BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN "
		+ "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL "
		+ "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL  "
 		+ "  AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ? "
 		+ "  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT  "
 		+ "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? ) "
		+ "  GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN)) "		
		+ "  GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN "
		+ "  ORDER BY MONTH_CAL";

		// The WITH clause walks from the start element down through every element whose
		// COD_FUNCIONAL_PADRE equals a parent's COD_FUNCIONAL, including the start element itself.
		// Each CENBDT_SYS_NUM row with NUM below 13 yields one month, shifted NUM-1 months from
		// the given ddmmyyyy date; for example, NUM = 1 falls in that date's own month and NUM = 3
		// two months later. Every row shares FECHA_CAL_INI, the given date, so each count runs
		// from that date to the end of its month. This query counts orders generated in that span
		// that have no FEC_PREV_FINAL_TS.
		sQueryToken0 = CENMAN_EM_GET_KPI_6.replaceLanguage(sQueryToken0,
				"LAN_i18N", strLanguageUser);
		// Block 0 holds: [0] the start element id, [1] the date string as ddmmyyyy, [2] the
		// COD_ESTADO to exclude, and [3] a String[] of COD_SERV_EJEC codes.
		Vector vQueryArgument = (Vector) vArguments.get(0);
		if (vQueryArgument.size() != 4) {
			GcqsQuerySystemException excp = new GcqsQuerySystemException(1L,
					"Invalid number of arguments");
			throw excp;
		}

		// bArrayExpected records which kind of cast is being tried, so that a ClassCastException
		// can be reported as a wrong array or a wrong single value. nExpArgIdx is the placeholder
		// position, counted in the order the ? marks appear in the SQL text.
		boolean bArrayExpected = false;
		int nExpArgIdx = 0;

		try {
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);

			// "WITH JERARQUIAS AS( "
			bArrayExpected = false;
			// The first ? is the START WITH element id. The first UNION branch fills positions 0
			// to 5, and the second fills 6 to 10.
			ptSQL0.setArgument(nExpArgIdx, (String) vQueryArgument.get(0),
					1);
			nExpArgIdx++;

			// (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'ddmmyyyy'),-1),NUM) AS MONTH_CAL,
			bArrayExpected = false;
			// The same date string fills all three date placeholders of each FECHAS subquery, six
			// in total for this query.
			ptSQL0.setArgument(nExpArgIdx, (String) vQueryArgument.get(1),
					0);
			nExpArgIdx++;

			// TO_DATE(? ,'ddmmyyyy') AS FECHA_CAL_INI, "
			bArrayExpected = false;
			ptSQL0.setArgument(nExpArgIdx, (String) vQueryArgument.get(1),
					0);
			nExpArgIdx++;

			// "LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'ddmmyyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN ";
			bArrayExpected = false;
			ptSQL0.setArgument(nExpArgIdx, (String) vQueryArgument.get(1),
					0);
			nExpArgIdx++;

			// AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ?
			bArrayExpected = false;
			ptSQL0.setArgument(nExpArgIdx, (String) vQueryArgument.get(2),
					0);
			nExpArgIdx++;

			// AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )
			bArrayExpected = true;
			// An empty code array is rejected with code 19 before binding, because it would leave
			// IN( ) with no values.
			if (((String[]) (String[]) vQueryArgument.get(3)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(nExpArgIdx,
					(String[]) (String[]) vQueryArgument.get(3), 0);
			nExpArgIdx++;

			// AG (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'ddmmyyyy'),-1),NUM) AS MONTH_CAL,
			bArrayExpected = false;
			// The second UNION branch covers grouped orders (ID_AGRUPACION set, no element of
			// their own) reached through CENMAN_EM_OT_ELEMENTOS. It is counted with DISTINCT, so
			// an order linked to several elements of the hierarchy counts once per month. The
			// outer SUM then adds it to the first branch's count.
			ptSQL0.setArgument(nExpArgIdx, (String) vQueryArgument.get(1),
					0);
			nExpArgIdx++;

			// TO_DATE(? ,'ddmmyyyy') AS FECHA_CAL_INI, "
			bArrayExpected = false;
			ptSQL0.setArgument(nExpArgIdx, (String) vQueryArgument.get(1),
					0);
			nExpArgIdx++;

			// LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'ddmmyyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN "
			bArrayExpected = false;
			ptSQL0.setArgument(nExpArgIdx, (String) vQueryArgument.get(1),
					0);
			nExpArgIdx++;

			// AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ?
			bArrayExpected = false;
			ptSQL0.setArgument(nExpArgIdx, (String) vQueryArgument.get(2),
					0);
			nExpArgIdx++;

			// AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )
			bArrayExpected = true;
			if (((String[]) (String[]) vQueryArgument.get(3)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(nExpArgIdx,
					(String[]) (String[]) vQueryArgument.get(3), 0);

			try {
				// A NotEnoughArgumentsException raised while building the final SQL text becomes
				// an SQLException, which execute reports with code -1.
				ps0 = conndbcenman.prepareStatement(ptSQL0.getCompleteForm());
				// Under JDBC, zero means there is no limit on the number of rows returned.
				ps0.setMaxRows(0);
			} catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		} catch (ClassCastException cex) {
			// A block entry of the wrong type surfaces here as code 11 with the array message, or
			// code 12 with the single-value message, depending on bArrayExpected.
			GcqsQuerySystemException excp = new GcqsQuerySystemException(bArrayExpected ? 11L : 12L,
					bArrayExpected ? "An array value was expected"
					: "A primitive value was expected");
			throw excp;
		}

		// QUERY 1

		String sQueryToken1 =
				  "WITH JERARQUIAS AS( "
				+ "  SELECT ID_SECUENCIAL_ELEMENTOS, COD_TIPO_ELEMENTO, ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS "
				+ "  CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE "
				+ "  START WITH ID_SECUENCIAL_ELEMENTOS = ? "
				+ "  ) "
		 		+ "  SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, SUM(CUENTA) FROM ( "
				+ "  (SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(NUM_OT) AS CUENTA "
				+ "  FROM CENMAN_EM_ORDEN_TRABAJO, JERARQUIAS ELEMENTOS, CENMAN_EM_ACCION_MANTENIMIENTO, "
				+ "   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'ddmmyyyy'),-1),NUM) AS MONTH_CAL, "
				+ "   TO_DATE(? ,'ddmmyyyy') AS FECHA_CAL_INI, "
				+ "   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'ddmmyyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN "
				+ "   FROM CENBDT_SYS_NUM WHERE NUM <13 "
				+ "  ) FECHAS "
		 		+ "  WHERE FEC_PREV_FINAL_TS BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN "
		 		+ "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL  "
		 		+ "  AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ? "
		 		+ "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS  "
		 		+ "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? ) "
		 		+ "  AND FLG_GEN_CASO = ?  "
		 		+ "  AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "
				+ "  GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN ) "
				+ "     UNION ALL "
		 		+ "  (SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(DISTINCT NUM_OT) AS CUENTA "
				+ "  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, JERARQUIAS ELEMENTOS, CENMAN_EM_ACCION_MANTENIMIENTO, "
				+ "   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'ddmmyyyy'),-1),NUM) AS MONTH_CAL, "
				+ "   TO_DATE(? ,'ddmmyyyy') AS FECHA_CAL_INI, "
				+ "   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'ddmmyyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN "
				+ "   FROM CENBDT_SYS_NUM WHERE NUM <13 "
				+ "  ) FECHAS "
		 		+ "  WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS "
		 		+ "  AND FLG_GEN_CASO = ?  "
		 		+ "  AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "
		 		+ "  AND FEC_PREV_FINAL_TS BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN "	
				+ "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL "
				+ "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL  "
		 		+ "  AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ? "
		 		+ "  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT  "
		 		+ "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? ) "
				+ "  GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN)) "		
				+ "  GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN "
				+ "  ORDER BY MONTH_CAL";

		// Same hierarchy and month spans as query 0, but orders are selected by FEC_PREV_FINAL_TS
		// falling in the span. Each order is joined to its CENMAN_EM_ACCION_MANTENIMIENTO row, and
		// only actions whose FLG_GEN_CASO equals the given value are kept.
		sQueryToken1 = CENMAN_EM_GET_KPI_6.replaceLanguage(sQueryToken1,
				"LAN_i18N", strLanguageUser);

		// Block 1 holds five entries: [0] the start element id, [1] the date, [2] the COD_ESTADO
		// to exclude, [3] the FLG_GEN_CASO value, and [4] the String[] of codes. Its array sits at
		// index 4, not 3.
		vQueryArgument = (Vector) vArguments.get(1);
		if (vQueryArgument.size() != 5) {
			GcqsQuerySystemException excp = new GcqsQuerySystemException(1L,
					"Invalid number of arguments");
			throw excp;
		}

		bArrayExpected = false;
		nExpArgIdx = 0;

		try {
			PatternTemplateSQL ptSQL1 = new PatternTemplateSQL(sQueryToken1);

			// "WITH JERARQUIAS AS( "
			bArrayExpected = false;
			ptSQL1.setArgument(nExpArgIdx, (String) vQueryArgument.get(0),
					1);
			nExpArgIdx++;

			// (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'ddmmyyyy'),-1),NUM) AS MONTH_CAL,
			bArrayExpected = false;
			ptSQL1.setArgument(nExpArgIdx, (String) vQueryArgument.get(1),
					0);
			nExpArgIdx++;

			// TO_DATE(? ,'ddmmyyyy') AS FECHA_CAL_INI, "
			bArrayExpected = false;
			ptSQL1.setArgument(nExpArgIdx, (String) vQueryArgument.get(1),
					0);
			nExpArgIdx++;

			// "LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'ddmmyyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN ";
			bArrayExpected = false;
			ptSQL1.setArgument(nExpArgIdx, (String) vQueryArgument.get(1),
					0);
			nExpArgIdx++;

			// AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ?
			bArrayExpected = false;
			ptSQL1.setArgument(nExpArgIdx, (String) vQueryArgument.get(2),
					0);
			nExpArgIdx++;

			// AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )
			bArrayExpected = true;
			if (((String[]) (String[]) vQueryArgument.get(4)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL1.setArgumentArray(nExpArgIdx,
					(String[]) (String[]) vQueryArgument.get(4), 0);
			nExpArgIdx++;

			// AND FLG_GEN_CASO = ?
			bArrayExpected = false;
			// In the first branch, the flag placeholder comes after IN, even though the flag is
			// stored before the array in the block. This query fills 13 placeholders, numbered 0
			// to 12.
			ptSQL1.setArgument(nExpArgIdx, (String) vQueryArgument.get(3),
					1);
			nExpArgIdx++;

			// AG (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'ddmmyyyy'),-1),NUM) AS MONTH_CAL,
			bArrayExpected = false;
			ptSQL1.setArgument(nExpArgIdx, (String) vQueryArgument.get(1),
					0);
			nExpArgIdx++;

			// TO_DATE(? ,'ddmmyyyy') AS FECHA_CAL_INI, "
			bArrayExpected = false;
			ptSQL1.setArgument(nExpArgIdx, (String) vQueryArgument.get(1),
					0);
			nExpArgIdx++;

			// LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'ddmmyyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN "
			bArrayExpected = false;
			ptSQL1.setArgument(nExpArgIdx, (String) vQueryArgument.get(1),
					0);
			nExpArgIdx++;

			// AG AND FLG_GEN_CASO = ?
			bArrayExpected = false;
			// In the second branch, the flag comes before COD_ESTADO, so this binding order must
			// follow the SQL text and not the block order.
			ptSQL1.setArgument(nExpArgIdx, (String) vQueryArgument.get(3),
					1);
			nExpArgIdx++;

			// AG AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ?
			bArrayExpected = false;
			ptSQL1.setArgument(nExpArgIdx, (String) vQueryArgument.get(2),
					0);
			nExpArgIdx++;

			// AG AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )
			bArrayExpected = true;
			if (((String[]) (String[]) vQueryArgument.get(4)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL1.setArgumentArray(nExpArgIdx,
					(String[]) (String[]) vQueryArgument.get(4), 0);

			try {
				ps1 = conndbcenman.prepareStatement(ptSQL1.getCompleteForm());
				ps1.setMaxRows(0);
			} catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		} catch (ClassCastException cex) {
			GcqsQuerySystemException excp = new GcqsQuerySystemException( bArrayExpected ? 11L : 12L,
					bArrayExpected ? "An array value was expected"
							: "A primitive value was expected");
			throw excp;
		}

		// QUERY 2

		String sQueryToken2 = 
		  "WITH JERARQUIAS AS( "
		+ "  SELECT ID_SECUENCIAL_ELEMENTOS, COD_TIPO_ELEMENTO, ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS "
		+ "  CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE "
		+ "  START WITH ID_SECUENCIAL_ELEMENTOS = ? "
		+ "  ) "
 		+ "  SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, SUM(CUENTA) FROM ( "
		+ "  (SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(NUM_OT) AS CUENTA "
		+ "  FROM CENMAN_EM_ORDEN_TRABAJO, JERARQUIAS ELEMENTOS, "
		+ "   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'ddmmyyyy'),-1),NUM) AS MONTH_CAL, "
		+ "   TO_DATE(? ,'ddmmyyyy') AS FECHA_CAL_INI, "
		+ "   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'ddmmyyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN "
		+ "   FROM CENBDT_SYS_NUM WHERE NUM <13 "
		+ "  ) FECHAS    "
		+ "  WHERE FEC_PREV_FINAL_TS BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN "
		+ "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL "
		+ "  AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ? "
		+ "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS  "
		+ "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? ) "
		+ "  AND ID_ACCION_MTO IS NULL "
		+ "  GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN ) "
		+ "     UNION ALL "
 		+ "  (SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(DISTINCT NUM_OT) AS CUENTA "
		+ "  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, JERARQUIAS ELEMENTOS, "
		+ "   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'ddmmyyyy'),-1),NUM) AS MONTH_CAL, "
		+ "   TO_DATE(? ,'ddmmyyyy') AS FECHA_CAL_INI, "
		+ "   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'ddmmyyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN "
		+ "   FROM CENBDT_SYS_NUM WHERE NUM <13 "
		+ "  ) FECHAS "
 		+ "  WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS "
 		+ "  AND FEC_PREV_FINAL_TS BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN "
		+ "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL "
		+ "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL "
 		+ "  AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ? "
 		+ "  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT  "
 		+ "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? ) "
 		+ "  AND ID_ACCION_MTO IS NULL "
		+ "  GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN)) "		
		+ "  GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN "
		+ "  ORDER BY MONTH_CAL";

		// Same shape as query 1, but it selects orders with no ID_ACCION_MTO at all instead of
		// joining the action table, so it has no flag placeholder.
		sQueryToken2 = CENMAN_EM_GET_KPI_6.replaceLanguage(sQueryToken2,
				"LAN_i18N", strLanguageUser);
		// Block 2 has the same four-entry layout and binding order as block 0.
		vQueryArgument = (Vector) vArguments.get(2);
		if (vQueryArgument.size() != 4) {
			GcqsQuerySystemException excp = new GcqsQuerySystemException(1L,
					"Invalid number of arguments");
			throw excp;
		}

		bArrayExpected = false;
		nExpArgIdx = 0;

		try {
			PatternTemplateSQL ptSQL2 = new PatternTemplateSQL(sQueryToken2);

			// "WITH JERARQUIAS AS( "
			bArrayExpected = false;
			ptSQL2.setArgument(nExpArgIdx, (String) vQueryArgument.get(0),
					1);
			nExpArgIdx++;

			// (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'ddmmyyyy'),-1),NUM) AS MONTH_CAL,
			bArrayExpected = false;
			ptSQL2.setArgument(nExpArgIdx, (String) vQueryArgument.get(1),
					0);
			nExpArgIdx++;

			// TO_DATE(? ,'ddmmyyyy') AS FECHA_CAL_INI, "
			bArrayExpected = false;
			ptSQL2.setArgument(nExpArgIdx, (String) vQueryArgument.get(1),
					0);
			nExpArgIdx++;

			// "LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'ddmmyyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN ";
			bArrayExpected = false;
			ptSQL2.setArgument(nExpArgIdx, (String) vQueryArgument.get(1),
					0);
			nExpArgIdx++;

			// AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ?
			bArrayExpected = false;
			ptSQL2.setArgument(nExpArgIdx, (String) vQueryArgument.get(2),
					0);
			nExpArgIdx++;

			// AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )
			bArrayExpected = true;
			if (((String[]) (String[]) vQueryArgument.get(3)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL2.setArgumentArray(nExpArgIdx,
					(String[]) (String[]) vQueryArgument.get(3), 0);
			nExpArgIdx++;

			// AG (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'ddmmyyyy'),-1),NUM) AS MONTH_CAL,
			bArrayExpected = false;
			ptSQL2.setArgument(nExpArgIdx, (String) vQueryArgument.get(1),
					0);
			nExpArgIdx++;

			// TO_DATE(? ,'ddmmyyyy') AS FECHA_CAL_INI, "
			bArrayExpected = false;
			ptSQL2.setArgument(nExpArgIdx, (String) vQueryArgument.get(1),
					0);
			nExpArgIdx++;

			// LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'ddmmyyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN "
			bArrayExpected = false;
			ptSQL2.setArgument(nExpArgIdx, (String) vQueryArgument.get(1),
					0);
			nExpArgIdx++;

			// AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ?
			bArrayExpected = false;
			ptSQL2.setArgument(nExpArgIdx, (String) vQueryArgument.get(2),
					0);
			nExpArgIdx++;

			// AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )
			bArrayExpected = true;
			if (((String[]) (String[]) vQueryArgument.get(3)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL2.setArgumentArray(nExpArgIdx,
					(String[]) (String[]) vQueryArgument.get(3), 0);

			try {
				ps2 = conndbcenman.prepareStatement(ptSQL2.getCompleteForm());
				ps2.setMaxRows(0);
			} catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		} catch (ClassCastException cex) {
			GcqsQuerySystemException excp = new GcqsQuerySystemException(bArrayExpected ? 11L : 12L,
							bArrayExpected ? "An array value was expected"
									: "A primitive value was expected");
			throw excp;
		}
	}

	public static String replaceLanguage(String aInput, String aOldPattern,
			String aNewPattern) {
		// An empty pattern returns the input unchanged. Without this check, indexOf would match at
		// the same index forever and the loop would never end.
		if (aOldPattern.equals(""))
			return aInput;

		StringBuffer result = new StringBuffer();

		int startIdx = 0;
		int idxOld = 0;
		// Replaces non-overlapping matches from left to right. For example, "aXbX" with X replaced
		// by YY becomes "aYYbYY", and "aaa" with "aa" replaced matches only once.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}

		// Appends the text after the last match, or the whole input when nothing matched.
		result.append(aInput.substring(startIdx));

		return result.toString();
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		// With a caller-supplied connection, nothing is opened and true is returned. Otherwise a
		// connection already held is reused, and a new one is taken from the "dbcenman" pool only
		// when the field is null.
		if (!bSetConnection) {
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_GET_KPI_6");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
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
				// Only pooled connections go back to the pool. A caller-supplied connection is
				// left open and true is returned.
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_KPI_6",conndbcenman);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// The field is cleared even if freeing failed, so the next openConnections asks the
			// pool for a new connection.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// Aux buffer used to store a Vector of {QueryName, ResultSet} to each
			// query executed.
			Vector vResultSetAux = new Vector(3);

			// Query 0 execution.
			Vector vResultSetQuery0 = new Vector(2);
			// Each query's result is stored as {name, ResultSet}. getResultSet looks these names
			// up by position, so the order 0, 1, 2 must stay the same.
			vResultSetQuery0.add(0, "CENMAN_EM_GET_KPI_NUM_OT_GEN_CON_PREV_QUERY_6_1");
			// Runs the statements in order, so an exception in ps1 or ps2 leaves the earlier
			// ResultSets open but not stored.
			vResultSetQuery0.add(1, ps0.executeQuery());

			vResultSetAux.add(0, vResultSetQuery0);

			// Query 1 execution.
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENMAN_EM_GET_KPI_NUM_OT_GEN_SIN_PREV_QUERY_6_2_1");
			vResultSetQuery1.add(1, ps1.executeQuery());

			vResultSetAux.add(1, vResultSetQuery1);

			// Query 2 execution.
			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0, "CENMAN_EM_GET_KPI_NUM_OT_GEN_SIN_PREV_QUERY_6_2_2");
			vResultSetQuery2.add(1, ps2.executeQuery());

			vResultSetAux.add(2, vResultSetQuery2);

			// vResultSet is replaced only after all three queries succeed, so a failed run leaves
			// the previous results in place.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			// SQL errors map to code -1 and any other exception to code -2, each carrying the
			// exception text.
			GcqsQuerySystemException gqsexcp = new GcqsQuerySystemException(-1L,sqlex.toString());
			throw gqsexcp;
		} catch (Exception ex) {
			GcqsQuerySystemException gqsexcp = new GcqsQuerySystemException(-2L,ex.toString());
			throw gqsexcp;
		}
	}

	/************************************************************************************************************/
	/* P R I V A T E A T T R I B U T E S */
	private String strError = null;
	/**
	 * Recorded by init and the execute overloads that take a method name; nothing in this class
	 * reads it.
	 */
	private String strMethodName = null;
	/**
	 * Three Vectors, one argument block per query; prepare reads them by position.
	 */
	private Vector vArguments = null;
	/**
	 * Three {query name, ResultSet} pairs, set only by executeQuerys.
	 */
	private Vector vResultSet = null;
	/**
	 * Becomes true when setConnection accepts a connection, and then stops this class from opening
	 * or freeing connections.
	 */
	private boolean bSetConnection = false;
	/**
	 * The upper-cased language from init, substituted by replaceLanguage for each LAN_i18N token.
	 */
	private String strLanguageUser = null;
	/**
	 * Built by prepare, run by executeQuerys and closed and cleared by closeStatements; the same
	 * holds for ps1 and ps2.
	 */
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	/**
	 * Pool that supplies and takes back the "dbcenman" connection whenever no connection was
	 * supplied by the caller.
	 */
	private Pool refPool = Pool.getInstance();
	/**
	 * The single connection all three statements are prepared on, whether pooled or
	 * caller-supplied.
	 */
	private Connection conndbcenman = null;
}

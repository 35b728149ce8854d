/*
 * Runs two Oracle reports of work hours per functional element: one sums a single element's hours,
 * and one sums the hours of every element below it in the element hierarchy. Both split hours into
 * own hours and external hours (admin, lump-sum and UUOO added together). A caller calls init,
 * then one of the execute overloads, then reads both result sets by name through getResultSet, and
 * finally calls closeStatements. prepare builds both statements, executeQuerys binds two argument
 * blocks and runs them, and closeStatements releases the statements and, in pool mode, the
 * connection. The connection comes from the shared Pool unless a caller supplies one through
 * setConnection.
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

public class CENMAN_EM_PrintReportSeparatingHours_Query implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once a caller has supplied a connection; from then on openConnections and
	 * closeConnections leave conndbcenman alone instead of taking it from or returning it to the
	 * pool.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement psQuery = null;
	private PreparedStatement psDepend = null;
	private Pool refPool = null;
	private Connection conndbcenman = null;

	public CENMAN_EM_PrintReportSeparatingHours_Query()
	{
		bSetConnection = false;
		psQuery = null;
		psDepend = null;
		refPool = Pool.getInstance();
		conndbcenman = null;
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Ignores null. The call to closeConnections comes before the flag is set, so any pooled
	 * connection still held is returned to the pool before the caller's connection replaces it.
	 */
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns one zero per query, in the same order as the result pairs; prepare likewise calls
	 * setMaxRows(0), which JDBC treats as no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Needs a completed execute, since it reads the pairs that executeQuerys stores: index 0 holds
	 * the single-element query and index 1 the hierarchy query. Each pair is [name, ResultSet],
	 * and element 1 is the open ResultSet.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENMAN_EM_PRINT_REPORT_SEPARATING_HOURS_QUERY"))
		{
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		if (strQueryName.equals("CENMAN_EM_PRINT_REPORT_SEPARATING_HOURS_DEPEND"))
		{
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		}
		// Any other name, including a name in different case, ends here with error code 13.
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		// 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY, so the default gives forward-only
		// cursors.
		return execute(1003);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			// Driver errors surface to callers as code -1 with the SQLException text; the query
			// system's own errors pass through unchanged.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, 1003);
	}

	/**
	 * Rebinds this object to a new argument set. Closing the old statements first also returns a
	 * pooled connection, which prepare then fetches again.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Closing each statement also closes the ResultSet it produced, so callers must finish reading
	 * results before this call. Both closes are attempted even if the first fails, and each field
	 * is nulled either way.
	 */
	public void closeStatements() throws java.sql.SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if (psQuery != null)
				psQuery.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psQuery = null;
		try
		{
			if (psDepend != null)
				psDepend.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psDepend = null;
		// In pool mode this also returns the connection; with a caller-supplied connection
		// closeConnections does nothing and reports success.
		if (bError || !closeConnections())
			throw new SQLException(strError);
		else
			return;
	}

	/**
	 * Builds both statements for the connection; the argument checks are here and in
	 * executeQuerys.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// vArguments must hold exactly two blocks, one per query: block 0 for the single-element
		// query and block 1 for the hierarchy query.
		if (vArguments.size() != 2)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);
		// The inner DISTINCT keeps one row per work part, so each part's four hour subtotals are
		// counted once before the outer GROUP BY adds them up per element. NVL turns a part with
		// no hour rows into 0. Each filter is written as "column = ? OR 0=?": binding its flag to
		// 0 makes the test always true and switches that filter off. Because AND binds tighter
		// than OR, a part with an execution date is filtered on that date, and a part without one
		// is filtered on its order's real end date. The concurrency value 1007 is the JDBC value
		// of ResultSet.CONCUR_READ_ONLY.
		psQuery = conndbcenman.prepareStatement("SELECT DISTINCT " + "  ID_SECUENCIAL_ELEMENTOS , "
			+ "  COD_FUNCIONAL , " + "  NOM_FUNCIONAL , " + "  SUM ( HORAS_PROPIO ) AS NUM_HORAS_PROPIAS , "
			+ "  SUM ( HORAS_ADMIN ) + SUM ( HORAS_TTO_ALZADO ) +SUM ( HORAS_UUOO ) AS NUM_HORAS_AJENAS "
			+ "  FROM   " + " ( SELECT DISTINCT " + "  CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS , "
			+ "  CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE , "
			+ "  COD_FUNCIONAL , " + "  NOM_FUNCIONAL ,  " + "  \t\t "
			+ "( SELECT NVL ( SUM ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS ) , 0 ) " + "  \t\t FROM CENMAN_EM_PARTE_RRHH_PROPIO "
			+ "  \t\t WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_PROPIO , "
			+ "  \t\t " + "( SELECT NVL ( SUM ( CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS ) , 0 ) " + "  \t\t FROM CENMAN_EM_PARTE_RRHH_ADMIN "
			+ "  \t\t WHERE CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_ADMIN , "
			+ "  \t\t " + "( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.NUM_HORAS ) , 0 ) " + "  \t\t FROM CENMAN_EM_PARTE_TANTO_ALZADO "
			+ "  \t\t WHERE CENMAN_EM_PARTE_TANTO_ALZADO .ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_TTO_ALZADO , "
			+ "  \t\t " + "( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TOTAL_UUOO.NUM_HORAS ) , 0 ) " + "  \t\t FROM CENMAN_EM_PARTE_TOTAL_UUOO "
			+ "  \t\t WHERE CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_UUOO "
			+ "  FROM " + "  CENMAN_EM_OT_PARTE_TRABAJO , CENMAN_EM_ORDEN_TRABAJO , "
			+ "  CENBDE_V_ELEMENTOS " + "  WHERE " + "  CENBDE_V_ELEMENTOS. ID_SECUENCIAL_ELEMENTOS = ? "
			+ "  AND ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) "
			+ "  AND CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "
			+ "  AND ( ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION BETWEEN ( ? ) AND ( ? ) OR 0=? ) "
			+ "  \t AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NOT NULL "
			+ "  OR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS BETWEEN ( ? ) AND ( ? ) OR 0=? ) "
			+ "  \t AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NULL ) "
			+ "  AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? ) "
			+ "  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = ? OR 0=? ) " + "  AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO =? OR 0=? ) "
			+ "  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0=? ) ) AUX " + "  GROUP BY "
			+ "  COD_FUNCIONAL , " + "  NOM_FUNCIONAL , " + "  ID_SECUENCIAL_ELEMENTOS", nBrowseMode, 1007);
		psQuery.setMaxRows(0);
		// The CONNECT BY subquery collects the start element and all elements whose parent code
		// chains back to it. The "<> ?" test then removes the start element itself, leaving only
		// its descendants. AGRUP is joined only on the id bound last, and no condition links it to
		// the other tables.
		psDepend = conndbcenman.prepareStatement("SELECT " + "  AUX.ID_SECUENCIAL_ELEMENTOS , " + "  AUX.COD_FUNCIONAL , "
			+ "  AUX.NOM_FUNCIONAL , " + "  SUM ( HORAS_PROPIO ) AS NUM_HORAS_PROPIAS , "
			+ "  SUM ( HORAS_ADMIN ) + SUM ( HORAS_TTO_ALZADO ) + SUM ( HORAS_UUOO ) AS NUM_HORAS_AJENAS "
			+ "  FROM   " + " ( SELECT DISTINCT " + "  AGRUP.ID_SECUENCIAL_ELEMENTOS , "
			+ "  CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE , "
			+ "  AGRUP.COD_FUNCIONAL , " + "  AGRUP.NOM_FUNCIONAL ,  " + "  \t\t "
			+ "( SELECT NVL ( SUM ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS ) , 0 ) " + "  \t\t FROM CENMAN_EM_PARTE_RRHH_PROPIO "
			+ "  \t\t WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_PROPIO , "
			+ "  \t\t " + "( SELECT NVL ( SUM ( CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS ) , 0 ) " + "  \t\t FROM CENMAN_EM_PARTE_RRHH_ADMIN "
			+ "  \t\t WHERE CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_ADMIN , "
			+ "  \t\t " + "( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.NUM_HORAS ) , 0 ) " + "  \t\t FROM CENMAN_EM_PARTE_TANTO_ALZADO "
			+ "  \t\t WHERE CENMAN_EM_PARTE_TANTO_ALZADO .ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_TTO_ALZADO , "
			+ "  \t\t " + "( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TOTAL_UUOO.NUM_HORAS ) , 0 ) " + "  \t\t FROM CENMAN_EM_PARTE_TOTAL_UUOO "
			+ "  \t\t WHERE CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_UUOO "
			+ "  FROM " + "  CENBDE_V_ELEMENTOS , CENBDE_V_ELEMENTOS AGRUP , "
			+ "  CENMAN_EM_OT_PARTE_TRABAJO , CENMAN_EM_ORDEN_TRABAJO " + "  WHERE "
			+ "  CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN ( "
			+ "   SELECT ID_SECUENCIAL_ELEMENTOS " + "  \t FROM " + "  \t CENBDE_V_ELEMENTOS "
			+ "  \t START WITH ID_SECUENCIAL_ELEMENTOS = ? " + "  \t CONNECT BY "
			+ "PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) " + "  AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS <> ? "
			+ "  AND ( ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION BETWEEN ( ? ) AND ( ? ) OR 0=? ) "
			+ "  \t AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NOT NULL "
			+ "  OR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS BETWEEN ( ? ) AND ( ? ) OR 0=? ) "
			+ "  \t AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NULL ) "
			+ "  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = "
			+ "CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) " + "  AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? ) "
			+ "  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = ? OR 0=? ) "
			+ "  AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO =? OR 0=? ) "
			+ "  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0=? ) "
			+ "  AND ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = "
			+ "CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) " + "  AND ( AGRUP.ID_SECUENCIAL_ELEMENTOS = ? ) ) AUX "
			+ "  GROUP BY " + "  AUX.ID_SECUENCIAL_ELEMENTOS , " + "AUX.COD_FUNCIONAL , "
			+ "AUX.NOM_FUNCIONAL", nBrowseMode, 1007);
		psDepend.setMaxRows(0);
	}

	/**
	 * Takes a pool connection only when none is held and none was supplied. On failure the message
	 * goes into strError, which prepare throws as an SQLException.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_PrintReportSeparatingHours_Query");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Clears conndbcenman even when freeing it fails, so the next openConnections asks the pool
	 * for a fresh connection.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman != null)
				{
					refPool.freeConnection("dbcenman", "CENMAN_EM_PrintReportSeparatingHours_Query", conndbcenman);
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	}

	/**
	 * Binds the 15 values of block 0 and the 17 values of block 1, runs each query, and stores the
	 * two [name, ResultSet] pairs. vResultSet is replaced only after both queries have run, so a
	 * failure leaves earlier results in place.
	 */
	@SuppressWarnings("unchecked")
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(2);
			Vector vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 15)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Numbers arrive as strings and go through Double before truncation: "42" and "42.0"
			// both bind as 42, and "2.9" binds as 2. A non-numeric string makes Double throw,
			// which the last catch turns into code -2. Block 0 order: element id, then two date
			// pairs each followed by its flag, then service code and its flag, work type and its
			// flag, scheduled flag value and its flag, project and its flag.
			psQuery.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
			// DateConverse parses the text, and only the day part goes into the java.sql.Date.
			psQuery.setDate(2, new Date(DateConverse.stringToDate((String) vQueryArgument.get(1)).getTime()));
			psQuery.setDate(3, new Date(DateConverse.stringToDate((String) vQueryArgument.get(2)).getTime()));
			psQuery.setLong(4, (new Double((String) vQueryArgument.get(3))).longValue());
			psQuery.setDate(5, new Date(DateConverse.stringToDate((String) vQueryArgument.get(4)).getTime()));
			psQuery.setDate(6, new Date(DateConverse.stringToDate((String) vQueryArgument.get(5)).getTime()));
			psQuery.setLong(7, (new Double((String) vQueryArgument.get(6))).longValue());
			// The service code is bound as text, while every other filter value in this block is
			// numeric.
			psQuery.setString(8, (String) vQueryArgument.get(7));
			psQuery.setLong(9, (new Double((String) vQueryArgument.get(8))).longValue());
			psQuery.setLong(10, (new Double((String) vQueryArgument.get(9))).longValue());
			psQuery.setLong(11, (new Double((String) vQueryArgument.get(10))).longValue());
			psQuery.setLong(12, (new Double((String) vQueryArgument.get(11))).longValue());
			psQuery.setLong(13, (new Double((String) vQueryArgument.get(12))).longValue());
			psQuery.setLong(14, (new Double((String) vQueryArgument.get(13))).longValue());
			psQuery.setLong(15, (new Double((String) vQueryArgument.get(14))).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_PRINT_REPORT_SEPARATING_HOURS_QUERY");
			vResultSetQuery.add(1, psQuery.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Block 1 starts with two ids, the hierarchy root for START WITH and the id to
			// exclude, and ends with the id used for AGRUP. The filters in between follow the same
			// date, service, work type, scheduled and project order as block 0.
			Vector vQueryArgument1 = (Vector) vArguments.get(1);
			if (vQueryArgument1.size() != 17)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psDepend.setLong(1, (new Double((String) vQueryArgument1.get(0))).longValue());
			psDepend.setLong(2, (new Double((String) vQueryArgument1.get(1))).longValue());
			psDepend.setDate(3, new Date(DateConverse.stringToDate((String) vQueryArgument1.get(2)).getTime()));
			psDepend.setDate(4, new Date(DateConverse.stringToDate((String) vQueryArgument1.get(3)).getTime()));
			psDepend.setLong(5, (new Double((String) vQueryArgument1.get(4))).longValue());
			psDepend.setDate(6, new Date(DateConverse.stringToDate((String) vQueryArgument1.get(5)).getTime()));
			psDepend.setDate(7, new Date(DateConverse.stringToDate((String) vQueryArgument1.get(6)).getTime()));
			psDepend.setLong(8, (new Double((String) vQueryArgument1.get(7))).longValue());
			psDepend.setString(9, (String) vQueryArgument1.get(8));
			psDepend.setLong(10, (new Double((String) vQueryArgument1.get(9))).longValue());
			// The work type is bound as a string here, whereas block 0 binds it as a long.
			psDepend.setString(11, (String) vQueryArgument1.get(10));
			psDepend.setLong(12, (new Double((String) vQueryArgument1.get(11))).longValue());
			psDepend.setLong(13, (new Double((String) vQueryArgument1.get(12))).longValue());
			psDepend.setLong(14, (new Double((String) vQueryArgument1.get(13))).longValue());
			psDepend.setLong(15, (new Double((String) vQueryArgument1.get(14))).longValue());
			psDepend.setLong(16, (new Double((String) vQueryArgument1.get(15))).longValue());
			psDepend.setLong(17, (new Double((String) vQueryArgument1.get(16))).longValue());
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENMAN_EM_PRINT_REPORT_SEPARATING_HOURS_DEPEND");
			vResultSetQuery1.add(1, psDepend.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			// Covers everything else raised while binding, such as a ClassCastException for a
			// non-String argument, an IndexOutOfBounds access, or a parse failure.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}

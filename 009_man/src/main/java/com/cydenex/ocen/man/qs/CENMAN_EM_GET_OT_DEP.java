/*
 * Runs one parameterised Oracle query over CENMAN_EM_ORDEN_TRABAJO for an element and its
 * descendants, filtered by optional code lists, states and a day range, and hands back the open
 * ResultSet through the IExecutorMethod calls. A caller runs init (or also setConnection) first,
 * then one of the execute overloads, then reads the result by name through getResultSet or
 * getResults. Each execute closes the previous statement, fills the 27 caller values into a
 * PatternTemplateSQL over the SQL text, prepares it and stores the ResultSet in vResultSet. The
 * connection comes from the Pool and goes back on each close, unless setConnection supplied one,
 * which this class then never frees.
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

public class CENMAN_EM_GET_OT_DEP implements IExecutorMethod
{
	/**
	 * Text of the last failure while closing or opening; closeStatements, openConnections and
	 * closeConnections each reset it to empty first, and it becomes the message of the
	 * SQLException they lead to.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	/**
	 * Null until the first successful executeQuerys; then a one-element Vector holding the pair
	 * [query name, ResultSet] that getResultSet and getResults read.
	 */
	private Vector vResultSet = null;
	/**
	 * Set by setConnection and never cleared, after which openConnections and closeConnections
	 * leave conndbcenman alone.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	// Statements from queries
	private PreparedStatement ps0 = null;

	// Connections to databases
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// Uppercased here because prepare writes it into the SQL in place of LAN_i18N; a null
		// strLanguage throws NullPointerException at this point.
		strLanguageUser = strLanguage.toUpperCase();

		// prepare expects exactly one block in this Vector, itself a Vector of 27 values.
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Returns any pooled connection taken earlier before switching to the caller's; a null
			// conn is ignored and keeps the current connection.
			closeConnections();
			conndbcenman = conn;

			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// prepare also calls setMaxRows(0), which in JDBC means no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Any other name gets NameNotFoundException code 13. Reading before a successful execute
		// fails with NullPointerException since vResultSet is still null, and the ResultSet is
		// closed once the next execute closes ps0.
		if (strQueryName.equals("CENMAN_EM_GET_OT_DEP"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first releases the previous statement and, for a pooled connection, returns
			// it to the Pool, so prepare takes a fresh connection on every run.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			// JDBC failures from closing or preparing are wrapped with code -1; a
			// GcqsQuerySystemException from prepare passes through unchanged.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
			throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();

			strMethodName = strMethod;
			// A null Vector keeps the arguments from init or an earlier call, so the same values
			// can be rerun under a new method name.
			if (vArgumentsParam != null)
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

	public void closeStatements() throws SQLException
	{
		strError = new String();

		boolean bError = false;

		// Statements
		try
		{
			if (ps0 != null)
				ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so the next run does not try to close it again.
		ps0 = null;

		// A failure from the statement or from returning the connection becomes one SQLException
		// carrying strError, which execute wraps with code -1.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// There is one argument block per query and this class runs a single query, so any other
		// block count gets code 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");

		// With a caller-supplied connection this always succeeds; with the Pool, a failed
		// getConnection leaves its message in strError.
		if (!openConnections())
			throw new SQLException(strError);

		// The inline view elementos walks CENBDE_V_ELEMENTOS from the element in slot 2 down
		// through COD_FUNCIONAL_padre links; in Oracle the WHERE of a CONNECT BY query filters
		// after the tree is built, so the type list in slot 0 drops nodes without cutting off
		// their descendants. Each filter written as IN (?) OR ? = 0 is switched off when its
		// companion value is 0, e.g. slot 4 = 0 drops the document filter. DISTINCT removes rows
		// repeated by the joins, and every LAN_i18N is then replaced by the escaped language.
		String sQueryToken0 = "SELECT DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT, FEC_PREV_INICIO_TS, FEC_REAL_INICIO_TS,    FEC_PREV_FINAL_TS, FEC_REAL_FINAL_TS, COD_ESTADO,    CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS,    (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_INV_AGRUPACION WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION) AS FUNCTIONAL_ID,    CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC,    CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP,    CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS,    (SELECT COD_ACCION_MTO FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO) AS COD_AM_OT,"
				+ "    CENBDT_TRASLATE_VIEWID('M0R', 'DES', COD_ESTADO, 'LAN_i18N') AS DES_ESTADO,"
				+ "   NUM_OT,"
				+ "   DES_TRABAJO,"
				+ "   (SELECT CENBDT_TRASLATE_TEXT(CENBDT_V_EM_SERVICIOS.DESCRIPCION, 'LAN_i18N') AS DESCRIPCION"
				+ " FROM   CENBDT_V_EM_SERVICIOS WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC AND ROWNUM = 1) AS DES_SERV_EJEC,"
				+ "   (SELECT CENBDT_TRASLATE_TEXT(CENBDT_V_EM_SERVICIOS.DESCRIPCION, 'LAN_i18N') AS DESCRIPCION"
				+ " FROM   CENBDT_V_EM_SERVICIOS WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC AND ROWNUM = 1) AS DES_SERV_EJEC_AGRUP"
				+ "   FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_DOC_INT, CENMAN_EM_OT_PR_RRHH_ADMIN, CENMAN_EM_OT_PR_RRHH_PROPIO, CENMAN_EM_OT_ELEMENTOS,"
				+ "    (select id_Secuencial_elementos"
				+ "    FROM CENBDE_V_ELEMENTOS  "
				+ " WHERE CENBDE_V_ELEMENTOS.COD_TIPO_ELEMENTO IN (? ) OR ? = 0"
				+ "    START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?"
				+ "    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_padre ) elementos"
				+ "   WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "
				+ "   AND CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = elementos.ID_SECUENCIAL_ELEMENTOS "
				+ "   AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT (+)) "
				+ "   AND (CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = ? OR ? = 0) " + "   AND (CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO IN (? ) OR ? = 0) "
				+ "   AND (CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) OR ? = 0) "
				+ "   AND (CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP IN (? ) OR ? = 0) "
				+ "   AND (CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA IN ( ? ) OR ? = 0) "
				+ "   AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT(+)) "
				+ "   AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT(+)) "
				+ "   AND (CENMAN_EM_OT_PR_RRHH_ADMIN.COD_CATEGORIA IN (? ) OR "
				+ "   CENMAN_EM_OT_PR_RRHH_PROPIO.COD_CATEGORIA IN (? ) OR ? = 0) "
				+ "   AND (CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO IN (? ) OR ? = 0) "
				+ "   AND (CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ? ) "
				+ "   AND ( (CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? AND "
				+ "   (FEC_GENERACION_TS > ? OR FEC_GENERACION_TS = ? ) AND "
				+ "   (FEC_GENERACION_TS < ? OR FEC_GENERACION_TS = ? ) ) OR "
				+ "   (CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? AND "
				+ "   (FEC_PREV_INICIO_TS > ? OR FEC_PREV_INICIO_TS = ? ) AND "
				+ "   (FEC_PREV_INICIO_TS < ? OR FEC_PREV_INICIO_TS = ? ) ) OR "
				+ "   ( (COD_ESTADO = ? OR COD_ESTADO = ? OR COD_ESTADO = ? ) AND "
				+ "   (FEC_REAL_INICIO_TS > ? OR FEC_REAL_INICIO_TS = ? ) AND "
				+ "   (FEC_REAL_INICIO_TS < ? OR FEC_REAL_INICIO_TS = ? OR FEC_REAL_INICIO_TS IS NULL) ) OR "
				+ "   ( COD_ESTADO = ? AND FEC_PREV_INICIO_TS IS NOT NULL AND "
				+ "   (FEC_GENERACION_TS > ? OR FEC_GENERACION_TS = ? ) AND "
				+ "   (FEC_GENERACION_TS < ? OR FEC_GENERACION_TS = ? ) ) OR "
				+ "   ( COD_ESTADO = ? AND FEC_PREV_INICIO_TS IS NULL AND "
				+ "   (FEC_GENERACION_TS > ? OR FEC_GENERACION_TS = ? ) AND "
				+ "   (FEC_GENERACION_TS < ? OR FEC_GENERACION_TS = ? ) ) ) "
				+ "   AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA IS NULL) " + "   AND (1 = ? OR (CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA IS NOT NULL))";
		
		
		
		// /////////////////////// Query token 0 //////////////////////////////
		sQueryToken0 = CENMAN_EM_GET_OT_DEP.replaceLanguage(sQueryToken0, "LAN_i18N", escapeQuotes(strLanguageUser));

		// Only the first block is used; its 27 values fill the 48 ? marks of the text, slots 0 to
		// 47 in text order, with some values filling more than one slot.
		Vector vQueryArgument = (Vector) vArguments.get(0);

		if (vQueryArgument.size() != 27)
			throw new GcqsQuerySystemException(1L,
					"Invalid number of arguments");

		// Tells the ClassCastException handler which kind of value the failing cast expected; it
		// is set before each cast, true for String[] slots and false for String slots.
		boolean bArrayExpected = false;
		try
		{
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);

			bArrayExpected = true;
			// Each array argument must hold at least one element, otherwise code 19.
			if (((String[])(String[]) vQueryArgument.get(0)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			// Slots 0 and 1 are the element-type list and its flag for the hierarchy view; slot 2
			// is the start element id.
			ptSQL0.setArgumentArray(0, (String[])(String[]) vQueryArgument.get(0), 0);
			bArrayExpected = false;

			ptSQL0.setArgument(1, (String) vQueryArgument.get(1), 1);
			bArrayExpected = false;

			ptSQL0.setArgument(2, (String) vQueryArgument.get(2), 1);
			bArrayExpected = false;

			ptSQL0.setArgument(3, (String) vQueryArgument.get(3), 1);
			bArrayExpected = false;

			// Slots 3 and 4 are the document id and its flag; a nonzero flag keeps only rows whose
			// outer-joined CENMAN_EM_OT_DOC_INT row has that id.
			ptSQL0.setArgument(4, (String) vQueryArgument.get(4), 1);
			bArrayExpected = true;

			if (((String[])(String[]) vQueryArgument.get(5)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			// Slots 5 to 12 pair the ID_TIPO_TBJO, COD_SERV_EJEC, COD_CONDIC_OP and
			// COD_CONTRATISTA lists, each followed by its flag.
			ptSQL0.setArgumentArray(5, (String[])(String[]) vQueryArgument.get(5), 1);

			bArrayExpected = false;
			ptSQL0.setArgument(6, (String) vQueryArgument.get(6), 1);
			bArrayExpected = true;

			if (((String[])(String[]) vQueryArgument.get(7)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(7, (String[])(String[]) vQueryArgument.get(7), 0);

			bArrayExpected = false;
			ptSQL0.setArgument(8, (String) vQueryArgument.get(8), 1);
			bArrayExpected = true;

			if (((String[])(String[]) vQueryArgument.get(9)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(9, (String[])(String[]) vQueryArgument.get(9), 0);

			bArrayExpected = false;
			ptSQL0.setArgument(10, (String) vQueryArgument.get(10), 1);
			bArrayExpected = true;

			if (((String[])(String[]) vQueryArgument.get(11)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(11, (String[])(String[]) vQueryArgument.get(11), 1);

			bArrayExpected = false;
			ptSQL0.setArgument(12, (String) vQueryArgument.get(12), 1);
			bArrayExpected = true;

			if (((String[])(String[]) vQueryArgument.get(13)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			// Value 13 fills both slot 13 and slot 14, so one category list is tested against both
			// the ADMIN and PROPIO resource tables, and the single flag in value 14 (slot 15)
			// switches off both.
			ptSQL0.setArgumentArray(13, (String[])(String[]) vQueryArgument.get(13), 0);

			bArrayExpected = true;
			if (((String[])(String[]) vQueryArgument.get(13)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(14, (String[])(String[]) vQueryArgument.get(13), 0);

			bArrayExpected = false;
			ptSQL0.setArgument(15, (String) vQueryArgument.get(14), 1);
			bArrayExpected = true;

			if (((String[])(String[]) vQueryArgument.get(15)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			// Slots 16 and 17 are the COD_ESTADO list and its flag; slot 18 (value 17) is a state
			// excluded in every case.
			ptSQL0.setArgumentArray(16, (String[])(String[]) vQueryArgument.get(15), 0);

			bArrayExpected = false;
			ptSQL0.setArgument(17, (String) vQueryArgument.get(16), 1);
			
			bArrayExpected = false;
			ptSQL0.setArgument(18, (String) vQueryArgument.get(17), 0);
			bArrayExpected = false;
			// Slot 19 (value 18) is the state whose rows are matched on FEC_GENERACION_TS within
			// the day window of slots 20 to 23.
			ptSQL0.setArgument(19, (String) vQueryArgument.get(18), 0);
						
			bArrayExpected = false;
			// Arguments 24 and 25 are the lower and upper day as YYYY-MM-DD. Each date window
			// takes four placeholders (lower twice, upper twice) because bounds are written as ">
			// ? OR = ?", which makes them inclusive. TO_DATE without a time gives midnight, so the
			// strict upper bound is the next day's midnight to keep the whole upper day.
			ptSQL0.setArgument(20, "TO_DATE('" + escapeQuotes((String) vQueryArgument.get(24)) + "', 'YYYY-MM-DD')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(21, "TO_DATE('" + escapeQuotes((String) vQueryArgument.get(24)) + "', 'YYYY-MM-DD')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(22, "TO_DATE('" + escapeQuotes((String) vQueryArgument.get(25)) + "', 'YYYY-MM-DD') + 1", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(23, "TO_DATE('" + escapeQuotes((String) vQueryArgument.get(25)) + "', 'YYYY-MM-DD')", 1);
			
			bArrayExpected = false;
			// Slot 24 (value 19) is the state matched on FEC_PREV_INICIO_TS, windowed by slots 25
			// to 28.
			ptSQL0.setArgument(24, (String) vQueryArgument.get(19), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(25, "TO_DATE('" + escapeQuotes((String) vQueryArgument.get(24)) + "', 'YYYY-MM-DD')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(26, "TO_DATE('" + escapeQuotes((String) vQueryArgument.get(24)) + "', 'YYYY-MM-DD')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(27, "TO_DATE('" + escapeQuotes((String) vQueryArgument.get(25)) + "', 'YYYY-MM-DD') + 1", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(28, "TO_DATE('" + escapeQuotes((String) vQueryArgument.get(25)) + "', 'YYYY-MM-DD')", 1);
			bArrayExpected = false;
			// Slots 29 to 31 (values 20 to 22) are three states matched on FEC_REAL_INICIO_TS,
			// windowed by slots 32 to 35.
			ptSQL0.setArgument(29, (String) vQueryArgument.get(20), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(30, (String) vQueryArgument.get(21), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(31, (String) vQueryArgument.get(22), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(32, "TO_DATE('" + escapeQuotes((String) vQueryArgument.get(24)) + "', 'YYYY-MM-DD')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(33, "TO_DATE('" + escapeQuotes((String) vQueryArgument.get(24)) + "', 'YYYY-MM-DD')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(34, "TO_DATE('" + escapeQuotes((String) vQueryArgument.get(25)) + "', 'YYYY-MM-DD') + 1", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(35, "TO_DATE('" + escapeQuotes((String) vQueryArgument.get(25)) + "', 'YYYY-MM-DD')", 1);
			bArrayExpected = false;
			// Value 23 fills slots 36 and 41: its rows are matched on FEC_GENERACION_TS whether
			// FEC_PREV_INICIO_TS is set (slots 37 to 40) or null (slots 42 to 45).
			ptSQL0.setArgument(36, (String) vQueryArgument.get(23), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(37, "TO_DATE('" + escapeQuotes((String) vQueryArgument.get(24)) + "', 'YYYY-MM-DD')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(38, "TO_DATE('" + escapeQuotes((String) vQueryArgument.get(24)) + "', 'YYYY-MM-DD')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(39, "TO_DATE('" + escapeQuotes((String) vQueryArgument.get(25)) + "', 'YYYY-MM-DD') + 1", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(40, "TO_DATE('" + escapeQuotes((String) vQueryArgument.get(25)) + "', 'YYYY-MM-DD')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(41, (String) vQueryArgument.get(23), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(42, "TO_DATE('" + escapeQuotes((String) vQueryArgument.get(24)) + "', 'YYYY-MM-DD')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(43, "TO_DATE('" + escapeQuotes((String) vQueryArgument.get(24)) + "', 'YYYY-MM-DD')", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(44, "TO_DATE('" + escapeQuotes((String) vQueryArgument.get(25)) + "', 'YYYY-MM-DD') + 1", 1);
			bArrayExpected = false;
			ptSQL0.setArgument(45, "TO_DATE('" + escapeQuotes((String) vQueryArgument.get(25)) + "', 'YYYY-MM-DD')", 1);
			bArrayExpected = false;
			// Value 26 fills both contractor tests: with 0 the first passes and the second keeps
			// rows whose COD_CONTRATISTA is not null; with 1 only rows whose COD_CONTRATISTA is
			// null remain; any other value fails one of the two tests, so no row is returned.
			ptSQL0.setArgument(46, (String) vQueryArgument.get(26), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(47, (String) vQueryArgument.get(26), 1);
				
			try
			{
				// A NotEnoughArgumentsException from building the text is turned into an
				// SQLException, which execute reports as code -1.
				ps0 = conndbcenman.prepareStatement(ptSQL0.getCompleteForm());
				ps0.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch (ClassCastException ex)
		{
			// A value of the wrong Java type in the argument block is reported as code 11 when a
			// String[] was expected and 12 when a String was.
			throw new GcqsQuerySystemException(
					(bArrayExpected ? 11L
							: 12L), (bArrayExpected ? "An array"
							: "A primitive")
							+ " value was expected");
		}
	}

	public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern)
	{
		// Without this check an empty pattern would match at startIdx again and again, since
		// startIdx would never advance.
		if (aOldPattern.equals(""))
		{
			return aInput;
		}

		StringBuffer result = new StringBuffer ();
		// startIdx and idxOld delimit various chunks of aInput;
		// these chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// For input ab-LAN-cd, pattern LAN and replacement ES: the match at 3 appends ab- and ES,
		// startIdx becomes 6, no later match is found, and the tail -cd gives ab-ES-cd.
		while ((idxOld = aInput.indexOf (aOldPattern, startIdx)) >= 0)
		{
			// grab a part of aInput which does not include aOldPattern
			result.append (aInput.substring (startIdx, idxOld));
			// add aNewPattern to take place of aOldPattern
			result.append (aNewPattern);

			// reset the startIdx to just after the current match, to see
			// if there are any further matches
			startIdx = idxOld + aOldPattern.length ();
		}
		// the final chunk will go to the end of aInput
		result.append (aInput.substring (startIdx));
		return result.toString ();
	}

	// Doubles single quotes so the value stays inside an SQL string literal
	private static String escapeQuotes(String sValue)
	{
		// The language and each date are embedded inside a quoted literal in the SQL text, so a
		// quote in them would otherwise end the literal early; String.valueOf turns a null into
		// the text null instead of throwing.
		return String.valueOf(sValue).replace("'", "''");
	}
	 

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{		
			try
			{
				// Takes a connection only when none is held, so a second open without a close
				// reuses the same one.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_OT_DEP");
			}
			catch (Exception excp)
			{
				// Pool errors of any type are caught and returned as false, with the message kept
				// in strError for the caller's SQLException.
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{		
			try
			{
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_OT_DEP", conndbcenman);
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled even if freeConnection failed, so the next openConnections asks the Pool for
			// a new connection.
			conndbcenman = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// The result is built aside and assigned only after executeQuery returns, so a failed
			// run leaves vResultSet holding the previous result, already closed with its
			// statement.
			Vector vResultSetAux = new Vector(1);

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_GET_OT_DEP");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
		}
		catch (SQLException sqlex)
		{
			// SQL errors map to code -1 and any other exception to -2.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

		// Returns true on every successful run; failures surface only as exceptions.
		return true;
	}
}

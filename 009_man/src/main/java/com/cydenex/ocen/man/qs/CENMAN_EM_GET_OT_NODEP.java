/*
 * Runs one fixed SQL query over CENMAN_EM_ORDEN_TRABAJO and its joined tables through the
 * IExecutorMethod call sequence: init stores the argument blocks and user language, execute builds
 * the statement in prepare and runs it in executeQuerys, and getResultSet or getResults hands back
 * the open ResultSet. prepare fills a PatternTemplateSQL with the 28 caller values, which are
 * written into the SQL text itself, since the prepared statement gets no bound parameters. The
 * connection comes either from the shared Pool, through openConnections and closeConnections, or
 * from setConnection, and bSetConnection keeps this class from ever releasing a connection it was
 * given. The ResultSet stays open until closeStatements closes the statement.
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

public class CENMAN_EM_GET_OT_NODEP implements IExecutorMethod
{

	/**
	 * Only one statement exists at a time, and closing it also closes the ResultSet that
	 * executeQuerys stored.
	 */
	private PreparedStatement statement;

// connection section
	private Pool refPool;
	/**
	 * Either taken from the pool under the "dbcenman" name or supplied through setConnection;
	 * bSetConnection says which.
	 */
	private Connection conndbcenman;





	/**
	 * No connection is taken here; openConnections fetches one lazily on the first prepare.
	 */
	public CENMAN_EM_GET_OT_NODEP()
	{
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;
		strLanguageUser = null;
		statement = null;
		refPool = Pool.getInstance();
		conndbcenman = null;
	}

	/**
	 * The user id, name, profile and country are ignored, and strLanguage must not be null because
	 * toUpperCase is called on it.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored, so the current connection setup is kept.
	 */
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Runs while bSetConnection is still false so that a connection already taken from the
			// pool is returned before being replaced, and it leaves any connection passed in
			// earlier open.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * A one-element vector holding 0, the single query's record limit, which matches the
	 * setMaxRows(0) call in prepare.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Valid only after a successful execute, because it reads the [name, ResultSet] pair that
	 * executeQuerys stores at index 0.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENMAN_EM_GET_OT_NODEP"))
			return(ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Any SQLException from prepare is wrapped with code -1, while GcqsQuerySystemException passes
	 * through unchanged.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statement and returns a pooled connection before the new
			// arguments are used, so prepare starts from a freshly opened connection.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Closes the statement and then releases the pooled connection, throwing SQLException when
	 * either step fails.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if (statement != null)
				statement.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Cleared even when close failed, so a later call does not try to close the same statement
		// again.
		statement = null;
		if (bError || !closeConnections())
			throw new SQLException(strError);

	}

	/**
	 * Expects exactly one argument block holding 28 values, which fill the 49 placeholders of the
	 * SQL in order.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Only one query is run, so exactly one argument block is accepted and anything else gives
		// code 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// Each "X IN (?) OR ? = 0" pair is an optional filter: a flag value of 0 makes the OR true
		// and switches the filter off, and any other value applies the list. The (+) marks are
		// Oracle outer joins, so orders without document or staff rows are still kept.
		String sql =
			"SELECT DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT, FEC_PREV_INICIO_TS, FEC_REAL_INICIO_TS,"
			+ "    FEC_PREV_FINAL_TS, FEC_REAL_FINAL_TS, COD_ESTADO,"
			+ "    CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS,"
			+ "    (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_INV_AGRUPACION WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION) AS FUNCTIONAL_ID,"
			+ "    CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC,"
			+ "    CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP,"
			+ "    CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS,"
			+ "   (SELECT COD_ACCION_MTO FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) AS COD_AM_OT,"
			+ "   CENBDT_TRASLATE_VIEWID('M0R', 'DES', COD_ESTADO, 'LAN_i18N') AS DES_ESTADO,"
			+ "   NUM_OT,"
			+ "   DES_TRABAJO,"
			+ "   (SELECT CENBDT_TRASLATE_TEXT(CENBDT_V_EM_SERVICIOS.DESCRIPCION, 'LAN_i18N') AS DESCRIPCION"
			+ " FROM"
			+ "   CENBDT_V_EM_SERVICIOS WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC AND ROWNUM = 1) AS DES_SERV_EJEC,"
			+ "   (SELECT CENBDT_TRASLATE_TEXT(CENBDT_V_EM_SERVICIOS.DESCRIPCION, 'LAN_i18N') AS DESCRIPCION"
			+ " FROM"
			+ "   CENBDT_V_EM_SERVICIOS WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC AND ROWNUM = 1) AS DES_SERV_EJEC_AGRUP"
			+ "   "
			+ "    FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_DOC_INT, CENMAN_EM_OT_PR_RRHH_ADMIN, CENMAN_EM_OT_PR_RRHH_PROPIO,"
			+ "    CENMAN_INV_AGRUPACION, CENMAN_INV_AGRUP_INVENTARIO,"
			+ "   (SELECT ID_SECUENCIAL_ELEMENTOS"
			+ "    FROM CENBDE_V_INVENTARIO, CENBDE_V_ELEMENTOS"
			+ "    WHERE (CENBDE_V_ELEMENTOS.COD_TIPO_ELEMENTO IN (? ) OR ? = 0) AND (COD_INVENTARIO = ? OR ID_SECUENCIAL_ELEMENTOS = ? )"
			+ "    AND CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO) elementos"
			+ "    WHERE (CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = elementos.id_secuencial_elementos"
			+ "    OR (CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS is null AND (CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS = elementos.id_secuencial_elementos )"
			+ "    OR CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS = elementos.id_secuencial_elementos ))"
			+ "    AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT (+))"
			+ "    AND (CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = ? OR ? = 0)"
			+ "    AND (CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO IN (? ) OR ? = 0)"
			+ "    AND (CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) OR ? = 0)"
			+ "    AND (CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP IN (? ) OR ? = 0)"
			+ "    AND (CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA in ( ? ) OR ? = 0)"
			+ "    AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT(+))"
			+ "    AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT(+))"
			+ "    AND (CENMAN_EM_OT_PR_RRHH_ADMIN.COD_CATEGORIA IN (? ) OR CENMAN_EM_OT_PR_RRHH_PROPIO.COD_CATEGORIA IN (? ) OR ? = 0)"
			+ "    AND (CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO IN (? ) OR ? = 0)"
			+ "    AND (CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ? )"
			+ "    AND ( (CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? AND (FEC_GENERACION_TS > ? OR FEC_GENERACION_TS = ? ) AND (FEC_GENERACION_TS < ? OR FEC_GENERACION_TS = ? ) )"
			+ "    OR (CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? AND (FEC_PREV_INICIO_TS > ? OR FEC_PREV_INICIO_TS = ? ) AND (FEC_PREV_INICIO_TS < ? OR FEC_PREV_INICIO_TS = ? ) )"
			+ "    OR ( (COD_ESTADO = ? OR COD_ESTADO = ? OR COD_ESTADO = ? ) AND (FEC_REAL_INICIO_TS > ? OR FEC_REAL_INICIO_TS = ? ) AND (FEC_REAL_INICIO_TS < ? OR FEC_REAL_INICIO_TS = ? OR FEC_REAL_INICIO_TS IS NULL) )"
			+ "    OR ( COD_ESTADO = ? AND FEC_PREV_INICIO_TS IS NOT NULL AND (FEC_GENERACION_TS > ? OR FEC_GENERACION_TS = ? ) AND (FEC_GENERACION_TS < ? OR FEC_GENERACION_TS = ? ) )"
			+ "    OR ( COD_ESTADO = ? AND FEC_PREV_INICIO_TS IS NULL AND (FEC_GENERACION_TS > ? OR FEC_GENERACION_TS = ? ) AND (FEC_GENERACION_TS < ? OR FEC_GENERACION_TS = ? ) ) )"
			+ "    AND (CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION (+))"
			+ "    AND (CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION (+))"
			+ "    AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA IS NULL)"
			+ "    AND (1 = ? OR (CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA IS NOT NULL))"
		;

		// Every 'LAN_i18N' literal becomes the user's language, so a language of "en" yields 'EN'
		// in the translate calls.
		sql = replaceLanguage(sql, "LAN_i18N", strLanguageUser);

		Vector vQueryArgument = (Vector)vArguments.get(0);
		// A block of any other size gives code 1 before any value is cast.
		if (vQueryArgument.size() != 28)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

		// Arguments 25 and 26 are the lower and upper dates (YYYY-MM-DD) shared by every date range
		boolean bArrayExpected = false;
		// bArrayExpected records what kind of value the current cast expects, so a
		// ClassCastException can report code 11 when an array was expected or code 12 when a
		// single value was.
		try
		{
			PatternTemplateSQL patternTemplate = new PatternTemplateSQL(sql);
			bArrayExpected = true;
			// Empty arrays are rejected even when the matching flag turns the filter off, so a
			// caller must still pass at least one element.
			if (((String[])(String[])vQueryArgument.get(0)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			else
				patternTemplate.setArgumentArray(0, (String[])(String[])vQueryArgument.get(0), 0);
			bArrayExpected = false;
			patternTemplate.setArgument(1, (String)vQueryArgument.get(1), 1);
			bArrayExpected = false;
			patternTemplate.setArgument(2, (String)vQueryArgument.get(2), 0);
			bArrayExpected = false;
			patternTemplate.setArgument(3, (String)vQueryArgument.get(3), 1);
			bArrayExpected = false;
			patternTemplate.setArgument(4, (String)vQueryArgument.get(4), 1);
			bArrayExpected = false;
			patternTemplate.setArgument(5, (String)vQueryArgument.get(5), 1);
			bArrayExpected = true;
			if (((String[])(String[])vQueryArgument.get(6)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			else
				patternTemplate.setArgumentArray(6, (String[])(String[])vQueryArgument.get(6), 1);
			bArrayExpected = false;
			patternTemplate.setArgument(7, (String)vQueryArgument.get(7), 1);
			bArrayExpected = true;
			if (((String[])(String[])vQueryArgument.get(8)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			else
				patternTemplate.setArgumentArray(8, (String[])(String[])vQueryArgument.get(8), 0);
			bArrayExpected = false;
			patternTemplate.setArgument(9, (String)vQueryArgument.get(9), 1);
			bArrayExpected = true;
			if (((String[])(String[])vQueryArgument.get(10)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			else
				patternTemplate.setArgumentArray(10, (String[])(String[])vQueryArgument.get(10), 0);
			bArrayExpected = false;
			patternTemplate.setArgument(11, (String)vQueryArgument.get(11), 1);
			bArrayExpected = true;
			if (((String[])(String[])vQueryArgument.get(12)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			else
				patternTemplate.setArgumentArray(12, (String[])(String[])vQueryArgument.get(12), 1);
			bArrayExpected = false;
			patternTemplate.setArgument(13, (String)vQueryArgument.get(13), 1);
			bArrayExpected = true;
			if (((String[])(String[])vQueryArgument.get(14)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			else
				patternTemplate.setArgumentArray(14, (String[])(String[])vQueryArgument.get(14), 0);
			// Slot 15 reuses argument 14, so the same category list is checked against both staff
			// tables.
			bArrayExpected = true;
			if (((String[])(String[])vQueryArgument.get(14)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			else
				patternTemplate.setArgumentArray(15, (String[])(String[])vQueryArgument.get(14), 0);
			bArrayExpected = false;
			// From here on the slot numbers run one ahead of the argument indexes because argument
			// 14 filled two slots.
			patternTemplate.setArgument(16, (String)vQueryArgument.get(15), 1);
			bArrayExpected = true;
			if (((String[])(String[])vQueryArgument.get(16)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			else
				patternTemplate.setArgumentArray(17, (String[])(String[])vQueryArgument.get(16), 0);
			bArrayExpected = false;
			patternTemplate.setArgument(18, (String)vQueryArgument.get(17), 1);
			bArrayExpected = false;
			patternTemplate.setArgument(19, (String)vQueryArgument.get(18), 0);
			bArrayExpected = false;
			patternTemplate.setArgument(20, (String)vQueryArgument.get(19), 0);
			bArrayExpected = false;
			// Slots 21 and 22 together form "on or after the start date" for FEC_GENERACION_TS.
			patternTemplate.setArgument(21, toDateExpression((String)vQueryArgument.get(25)), 1);
			bArrayExpected = false;
			patternTemplate.setArgument(22, toDateExpression((String)vQueryArgument.get(25)), 1);
			bArrayExpected = false;
			// The upper bound is the end date plus one day, so for an end date D a timestamp at
			// 15:00 on D is still before TO_DATE(D) + 1 and passes; the "= D" slot that follows
			// only covers midnight itself.
			patternTemplate.setArgument(23, toDateExpression((String)vQueryArgument.get(26)) + " + 1", 1);
			bArrayExpected = false;
			patternTemplate.setArgument(24, toDateExpression((String)vQueryArgument.get(26)), 1);
			bArrayExpected = false;
			patternTemplate.setArgument(25, (String)vQueryArgument.get(20), 0);
			bArrayExpected = false;
			patternTemplate.setArgument(26, toDateExpression((String)vQueryArgument.get(25)), 1);
			bArrayExpected = false;
			patternTemplate.setArgument(27, toDateExpression((String)vQueryArgument.get(25)), 1);
			bArrayExpected = false;
			patternTemplate.setArgument(28, toDateExpression((String)vQueryArgument.get(26)) + " + 1", 1);
			bArrayExpected = false;
			patternTemplate.setArgument(29, toDateExpression((String)vQueryArgument.get(26)), 1);
			bArrayExpected = false;
			patternTemplate.setArgument(30, (String)vQueryArgument.get(21), 0);
			bArrayExpected = false;
			patternTemplate.setArgument(31, (String)vQueryArgument.get(22), 0);
			bArrayExpected = false;
			patternTemplate.setArgument(32, (String)vQueryArgument.get(23), 0);
			bArrayExpected = false;
			patternTemplate.setArgument(33, toDateExpression((String)vQueryArgument.get(25)), 1);
			bArrayExpected = false;
			patternTemplate.setArgument(34, toDateExpression((String)vQueryArgument.get(25)), 1);
			bArrayExpected = false;
			patternTemplate.setArgument(35, toDateExpression((String)vQueryArgument.get(26)) + " + 1", 1);
			bArrayExpected = false;
			patternTemplate.setArgument(36, toDateExpression((String)vQueryArgument.get(26)), 1);
			bArrayExpected = false;
			patternTemplate.setArgument(37, (String)vQueryArgument.get(24), 0);
			bArrayExpected = false;
			patternTemplate.setArgument(38, toDateExpression((String)vQueryArgument.get(25)), 1);
			bArrayExpected = false;
			patternTemplate.setArgument(39, toDateExpression((String)vQueryArgument.get(25)), 1);
			bArrayExpected = false;
			patternTemplate.setArgument(40, toDateExpression((String)vQueryArgument.get(26)) + " + 1", 1);
			bArrayExpected = false;
			patternTemplate.setArgument(41, toDateExpression((String)vQueryArgument.get(26)), 1);
			bArrayExpected = false;
			// Argument 24 is the state for both of the last two date branches, which differ only
			// in whether FEC_PREV_INICIO_TS is null.
			patternTemplate.setArgument(42, (String)vQueryArgument.get(24), 0);
			bArrayExpected = false;
			patternTemplate.setArgument(43, toDateExpression((String)vQueryArgument.get(25)), 1);
			bArrayExpected = false;
			patternTemplate.setArgument(44, toDateExpression((String)vQueryArgument.get(25)), 1);
			bArrayExpected = false;
			patternTemplate.setArgument(45, toDateExpression((String)vQueryArgument.get(26)) + " + 1", 1);
			bArrayExpected = false;
			patternTemplate.setArgument(46, toDateExpression((String)vQueryArgument.get(26)), 1);
			bArrayExpected = false;
			// Argument 27 fills both "0 = ?" and "1 = ?": a value of 0 keeps only rows with a
			// COD_CONTRATISTA, a value of 1 keeps only rows without one, and any other value
			// leaves both conditions false, so no rows match.
			patternTemplate.setArgument(47, (String)vQueryArgument.get(27), 1);
			bArrayExpected = false;
			patternTemplate.setArgument(48, (String)vQueryArgument.get(27), 1);
			try
			{
				// getCompleteForm throws NotEnoughArgumentsException if any placeholder is still
				// unfilled, and that is rethrown as SQLException.
				statement = conndbcenman.prepareStatement(patternTemplate.getCompleteForm());
				// A JDBC max-rows value of 0 means no row limit.
				statement.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			// Raised when an argument is not the type the slot expects, for example a String where
			// the array for argument 0 should be.
			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
	}

	/**
	 * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right from the
	 * end of the previous match.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// An empty pattern would match at every position, so the input is returned unchanged
		// instead.
		if ( aOldPattern.equals("") ) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}

	/**
	 * Builds an Oracle TO_DATE literal and doubles each single quote, so the value a'b becomes
	 * 'a''b' and stays inside the literal; a null date becomes the text "null".
	 */
	private static String toDateExpression(String strDate)
	{
		return "TO_DATE('" + replaceLanguage(String.valueOf(strDate), "'", "''") + "', 'YYYY-MM-DD')";
	}

	/**
	 * Takes a pool connection only when none is held and none was supplied from outside,
	 * collecting any failure message in strError and returning false.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

// jdbc connection section

		if (!bSetConnection)
		{
			try
			{
				// A connection left from an earlier call is reused rather than fetched again.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_OT_NODEP");
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Returns the connection to the pool only if this class took it, and leaves a connection
	 * passed to setConnection open.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

// jdbc connection section

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_OT_NODEP", conndbcenman);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared even when freeConnection failed, so the next openConnections fetches a new
			// connection.
			conndbcenman = null;
		}

		return bOk;
	}

	/**
	 * Wraps the result as a vector holding one pair, [query name, ResultSet], which is the shape
	 * getResultSet reads.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0, "CENMAN_EM_GET_OT_NODEP");
			// Runs the statement built by prepare, so prepare must have succeeded first; SQL
			// errors become code -1 and any other exception code -2.
			vResultSetQuery.add(1, statement.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

	private String strError;
	private String strMethodName;
	private Vector vArguments;
	private Vector vResultSet;
	/**
	 * Set by setConnection and never cleared, so once an outside connection is given the pool is
	 * no longer used for this instance.
	 */
	private boolean bSetConnection;
	private String strLanguageUser;
}

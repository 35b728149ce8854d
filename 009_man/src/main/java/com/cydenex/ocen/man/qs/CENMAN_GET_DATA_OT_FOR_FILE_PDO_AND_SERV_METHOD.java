/*
 * Runs one fixed read-only query that joins CENMAN_REPUESTO rows to CENMAN_EM_ORDEN_TRABAJO rows
 * whose UPDATE_DATE lies between two caller-given bounds. It does this twice: once through
 * CENMAN_EM_OT_PR_REPUESTOS, tagged 'PR' with CAN_PREVISTA, and once through the parte tables,
 * tagged 'RE' with CAN_REAL. The caller calls init, may call setConnection, then an execute
 * overload, and then reads the open ResultSet through getResultSet or getResults. prepare gets the
 * connection and builds the statement, and executeQuerys binds the bounds and stores the result.
 * closeStatements releases the shared statement and connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_GET_DATA_OT_FOR_FILE_PDO_AND_SERV_METHOD implements IExecutorMethod
{

	private String strError = null;
	private String strMethodName = null;
	/**
	 * Expects one block, a Vector of two Strings giving the UPDATE_DATE bounds.
	 */
	private Vector vArguments = null;
	/**
	 * Set by executeQuerys to a one-element Vector holding a pair of query name and ResultSet;
	 * null before any successful execute.
	 */
	private Vector vResultSet = null;
	// Connections
	private boolean bSetConnection = false;
	// Person Data
	private String strLanguageUser = null;
	// PreparedStatements
	private PreparedStatement ps = null;
	// Pool connection
	private Pool refPool = Pool.getInstance();

	// Connections
	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		// Inicializa argumentos
		strMethodName = strMethod;
		// init needs a non-null language, since it is upper-cased here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		// Null is ignored. A pooled connection is returned before bSetConnection is set, and from
		// then on the caller owns the connection and it is never freed here.
		if (conn != null)
		{
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public java.util.Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0)); // Number of records for
													// first query
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Needs a prior successful execute, because vResultSet is null until then.
		if (strQueryName.equals("CENMAN_GET_DATA_OT_FOR_FILE_PDO_AND_SERV_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// closeStatements is not called on this path, so the connection already held is
			// reused.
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

	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		// Freeing first means a pooled connection is returned and fetched again by prepare; an
		// externally set one stays open.
		try
		{
			// Close statements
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

	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		// Close prepared statement
		try
		{
			if (ps != null)
				ps.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Cleared even when close failed, so no later call reuses that statement.
		ps = null;

		// The connection is released only after the statement closed without error.
		if (bError == false)
		{
			// Close connection(s) if exist(s);
			if (closeConnections() == false)
				bError = true;
		}

		if (!bError)
			return;
		else
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// One argument block is required for the single query, else code 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (openConnections() == false)
			throw new SQLException(strError);

		// Each half of the UNION has its own BETWEEN, which is why four placeholders are bound.
		// DECODE counts the elements of the tree below the order's element whose type equals
		// COD_MATERIAL, giving 'AL' for a count of 0 and 'SU' for any other count. UNION drops
		// duplicate rows across both halves before the sort by NUM_OT.
		String sQuery = "SELECT   OT.NUM_OT,   COD_RPTO,   'PR' AS TIPO,   COD_MATERIAL,   'AL' AS CO_REGIM_COMERCIAL,   U_MEDIDA,   CAN_PREVISTA AS CANTIDAD,   OT.ID_SECUENCIAL_ELEMENTOS,   DECODE(   (SELECT COUNT(*) FROM CENBDE_ELEMENTOS   WHERE COD_TIPO_ELEMENTO = COD_MATERIAL   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   START WITH ID_SECUENCIAL_ELEMENTOS = OT.ID_SECUENCIAL_ELEMENTOS), 0, 'AL','SU') AS CO_REGIM_COMERCIAL   FROM CENMAN_EM_ORDEN_TRABAJO OT, CENMAN_EM_OT_PR_REPUESTOS, CENMAN_REPUESTO   WHERE   OT.UPDATE_DATE BETWEEN TO_DATE(? , 'DD/MM/YYYY HH24.MI.SS' ) AND TO_DATE(? , 'DD/MM/YYYY HH24.MI.SS' )   AND CENMAN_EM_OT_PR_REPUESTOS.ID_OT = OT.ID_OT   AND CENMAN_REPUESTO.ID_RPTO = CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO   UNION    SELECT   OT.NUM_OT,   COD_RPTO,   'RE' AS TIPO,   COD_MATERIAL ,   'AL' AS CO_REGIM_COMERCIAL,   U_MEDIDA,   CAN_REAL AS CANTIDAD,   OT.ID_SECUENCIAL_ELEMENTOS,   DECODE(   (SELECT COUNT(*) FROM CENBDE_ELEMENTOS   WHERE COD_TIPO_ELEMENTO = COD_MATERIAL   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   START WITH ID_SECUENCIAL_ELEMENTOS = OT.ID_SECUENCIAL_ELEMENTOS), 0, 'AL','SU') AS CO_REGIM_COMERCIAL   FROM CENMAN_EM_ORDEN_TRABAJO OT, CENMAN_EM_OT_PARTE_TRABAJO, CENMAN_EM_PARTE_REPUESTOS, CENMAN_REPUESTO   WHERE   OT.UPDATE_DATE BETWEEN TO_DATE(? , 'DD/MM/YYYY HH24.MI.SS' ) AND TO_DATE(? , 'DD/MM/YYYY HH24.MI.SS' )   AND CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = OT.ID_OT AND CENMAN_EM_PARTE_REPUESTOS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE   AND CENMAN_REPUESTO.ID_RPTO = CENMAN_EM_PARTE_REPUESTOS.ID_RPTO   ORDER BY NUM_OT";
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
		// Read-only statement of the browse type chosen by the execute overload; setMaxRows(0)
		// sets no row limit.
		ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}

	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// Guards against an endless loop, since indexOf("") would match at startIdx every time.
		if (aOldPattern.equals(""))
			return aInput;
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Replaces each match in turn: "aXbX" with "X" to "Y" gives "aYbY".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (bSetConnection == false)
		{
			// Obtain database connections from connection pool
			try
			{
				// Only fetches from the pool when no connection is held yet.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_GET_DATA_OT_FOR_FILE_PDO_AND_SERV_METHOD");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		// Only close connections if connections not set
		if (bSetConnection == false)
		{
			// Close dbcenman connection
			try
			{
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_GET_DATA_OT_FOR_FILE_PDO_AND_SERV_METHOD", conndbcenman);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so openConnections fetches a new connection next
			// time.
			conndbcenman = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			vQueryArgument = (Vector) vArguments.get(0);
			// Anything other than exactly two elements gives code 1; a non-String element surfaces
			// as code -2.
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(
						1L,
						"Invalid number of arguments");
			// The same two bounds serve both halves: placeholders 1 and 3 take the start, and 2
			// and 4 take the end.
			ps.setString(1, (String) vQueryArgument.get(0));
			ps.setString(2, (String) vQueryArgument.get(1));
			ps.setString(3, (String) vQueryArgument.get(0));
			ps.setString(4, (String) vQueryArgument.get(1));
			// Layout read back by getResultSet: the query name at index 0 and the ResultSet at
			// index 1.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_GET_DATA_OT_FOR_FILE_PDO_AND_SERV_QUERY");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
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
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}

/*
 * Runs one query that takes an element id, walks from that element up through its parents by
 * functional code, and returns the measure codes configured for any element on that path. Calls go
 * init, then setConnection if wanted, then execute, then getResultSet by query name;
 * closeStatements releases the statement and the pooled connection. prepare builds ps0 with one
 * placeholder, and executeQuerys binds the single argument before it runs the query.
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

public class CENMAN_ML_GET_MEASURES_BY_NODE_METHOD implements IExecutorMethod
{

	private String strError = null;

	private String strMethodName = null;

	private Vector vArguments = null;

	private Vector vResultSet = null;

	/**
	 * True once a caller has supplied the connection; from then on, open and close leave it alone,
	 * so the pool never sees it.
	 */
	private boolean bSetConnection = false;

	private String strLanguageUser = null;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();

	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// Upper-cased for the language token replacement; a null language throws here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Runs before bSetConnection becomes true, so any pooled connection already held is
			// returned first.
			closeConnections();
			conndbcenman = conn;
			/* this connection will never be closed */
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{

		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;

	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENMAN_ML_GET_MEASURES_BY_NODE_QUERY"))
		{
			// The ResultSet is at index 1 of the only entry; vResultSet is null until execute
			// succeeds.
			return ((ResultSet) ((Vector) vResultSet.get(0)).get(1));
		}
		else
		{
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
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
			//never encapsulate the exception thrown by the method "executeQuerys"
			//don't throw new GcqsQuerySystemException because the errorId is lost
			throw ex;
		}
		catch (SQLException ex)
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
			// Closes the previous statement and returns a pooled connection before the new method
			// name and arguments are used.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			//never encapsulate the exception thrown by the method "executeQuerys"
			//don't throw new GcqsQuerySystemException because the errorId is lost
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
		try
		{
			if (ps0 != null) ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		// If closing the statement failed, closeConnections is skipped and that message is thrown;
		// otherwise a failed release throws the release's message.
		if (bError || !closeConnections()) throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{

		//Check that the number of arguments matches with the number of arguments blocks
		if (vArguments.size() != 1)
		{
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if (!openConnections()) throw new SQLException(strError);

		String sQueryToken0;
		// CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL makes each next row the parent of
		// the row before it, so the inline view holds the start element and all its ancestors. The
		// join keeps the configuration rows whose group is one of them.
		sQueryToken0 = "SELECT COD_MEDIDA FROM " + "   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "
				+ "   START WITH ID_SECUENCIAL_ELEMENTOS = ? " + ") ELEMENTOS, CENMAN_ML_CONFIG_MED_HORAS_FUN "
				+ "  WHERE CENMAN_ML_CONFIG_MED_HORAS_FUN.ID_GRUPO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS";
		// replace the LAN_i18N token with the user's language.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);

	}

	/**
	 * Replaces every non-overlapping occurrence, left to right: "LAN_i18N_LAN_i18N" with "ES"
	 * gives "ES_ES". An empty pattern returns the input unchanged, because indexOf would keep
	 * matching at startIdx and the loop would never end.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		int idxOld = 0;
		int startIdx = 0;
		if (aOldPattern.equals("")) return aInput;
		StringBuffer result = new StringBuffer();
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

		if (!bSetConnection)
		{

			try
			{

				//Only open a connection if there is not one already opened
				if (conndbcenman == null)
				{
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_ML_GET_MEASURES_BY_NODE_METHOD");
				}

			}
			catch (Exception excp)
			{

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
				{
					refPool.freeConnection("dbcenman", "CENMAN_ML_GET_MEASURES_BY_NODE_METHOD", conndbcenman);
				}

			}
			catch (Exception excp)
			{

				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Set to null even when freeing fails, so the next prepare takes a new connection.
			conndbcenman = null;
		}

		return bOk;

	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) vArguments.get(0);

			// The query has exactly one placeholder, so the block must hold exactly one argument,
			// or error id 1 is thrown.
			if (vQueryArgument.size() != 1)
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			// The argument is a numeric string, parsed as a double and then truncated: "42.9"
			// binds 42 and "1e3" binds 1000. Non-numeric text or a non-String value throws an
			// exception that becomes error id -2.
			ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_ML_GET_MEASURES_BY_NODE_QUERY");

			// The ResultSet stays open on ps0 and closes when closeStatements closes the
			// statement.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			//never encapsulate the exception thrown by the method "executeQuerys"
			//don't throw new GcqsQuerySystemException because the errorId is lost
			throw ex;
		}
		catch (Exception ex)
		{
			// Error id -2 covers failures outside JDBC, such as the parse or the cast above.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
		return true;
	}
}

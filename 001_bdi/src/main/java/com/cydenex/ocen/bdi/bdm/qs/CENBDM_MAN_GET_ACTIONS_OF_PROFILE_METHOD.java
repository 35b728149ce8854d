/*
 * Runs one read-only query that lists the actions assigned to a profile code, giving the action
 * id, code, description and optimistic lock value, sorted case-insensitively by description.
 * execute prepares the statement on a connection from the "dbcenbdi" pool, or on one handed in
 * through setConnection. executeQuerys then checks and binds the language and profile arguments
 * and stores the open result set for getResultSet and getResults. openConnections and
 * closeConnections gather pool errors in strError, which prepare and closeStatements turn into
 * SQLExceptions.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDM_MAN_GET_ACTIONS_OF_PROFILE_METHOD implements IExecutorMethod
{
	private String					strError = null;
	private String					strMethodName = null;
	private Vector					vArguments = null;
	private Vector					vResultSet = null;
	private boolean					bSetConnection = false;
	private PreparedStatement		preparedStatement = null;

	private Pool					refPool = Pool.getInstance();
	private Connection				conndbcenbdi = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
		String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Ignores null. Otherwise any pooled connection still held goes back to the pool before the
	 * caller's connection is kept, and after that the pool helpers neither fetch nor free it.
	 */
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			closeConnections();
			this.conndbcenbdi = conn;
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
		// This lookup name must match the key that executeQuerys stores, not the class name. Any
		// other name raises code 13.
		if (strQueryName.equals("CENBDM_MAN_GET_ACTIONS_OF_PROFILE_QUERY"))
			return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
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
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (java.sql.SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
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
			// Releases the previous statement and, when pooled, its connection before the new
			// arguments take effect.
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
		catch (java.sql.SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		strError = new String();

		// Errores Sql
		boolean bError = false;

		// Close prepared statements...
		try
		{
			if (preparedStatement != null)
				preparedStatement.close();
		}
		catch (java.sql.SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + 
				", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		preparedStatement = null;

		if ((!bError) && (closeConnections()))
			return;
		else
			throw new java.sql.SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is required
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		// Open connection...
		if (!openConnections())
			throw new SQLException(strError);

		// The action subquery keeps rows in the bound language and rows with no language, because
		// NVL replaces a NULL COD_IDIOMA with the same value it is compared against. With 'ES', a
		// NULL row and an 'ES' row stay and an 'EN' row is dropped.
		preparedStatement = 
			conndbcenbdi.prepareStatement("SELECT " +
						  "  \t PRO_ACT.ID_ACTION AS ID_ACT, " +
						  "  \t ACT.CODIGO AS COD_ACT, " +
						  "  \t ACT.DESCRIPCION AS DESC_ACT , " +
						  "  \t PRO_ACT.OPTIMIST_LOCK AS OPT_LOCK_ACT " +
						  "   FROM " +
						  "  \t (SELECT CODIGO, DESCRIPCION FROM CENBDT_V_ACTIONS WHERE NVL(COD_IDIOMA, ? ) = ? ) ACT, " +
						  "  \t CENBDM_PROFILE_ACTIONS PRO_ACT " +
						  "  WHERE " +
						  "  \t ACT.CODIGO = PRO_ACT.COD_ACTION AND " +
						  "  \t PRO_ACT.COD_PROFILE = ? " +
						  "  ORDER BY UPPER(DESC_ACT)", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		preparedStatement.setMaxRows(0);
	}

	/**
	 * Fetches from the pool only when nothing is held and the caller supplied no connection,
	 * returning false with the message in strError on failure.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_MAN_GET_ACTIONS_OF_PROFILE_METHOD");
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Clears the pooled reference even if freeing fails, and leaves a caller-supplied connection
	 * alone.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDM_MAN_GET_ACTIONS_OF_PROFILE_METHOD", conndbcenbdi);
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcenbdi = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);

			// Argumentos del bloque...
			Vector vQueryArgument = (Vector) vArguments.get(0);

			// Error de numero de argumentos...
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// Obtenemos argumentos necesarios para realizar la consulta
			String strLang = (String) vQueryArgument.get(0);
			// The block must hold exactly two Strings, language first and profile code second. A
			// wrong count gives code 1, and a wrong type fails a cast and becomes -2.
			String strId_profile = (String) vQueryArgument.get(1);

			// Markers 1 and 2 both take the language for the NVL test, and marker 3 takes the
			// profile code.
			preparedStatement.setString(1, strLang);
			preparedStatement.setString(2, strLang);
			preparedStatement.setString(3, strId_profile);

			{
				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENBDM_MAN_GET_ACTIONS_OF_PROFILE_QUERY");
				vResultSetQuery.add(1, preparedStatement.executeQuery());
				vResultSetAux.add(0, vResultSetQuery);
			}
			
			// Assigned only after executeQuery succeeds, so a failed run keeps the previous result
			// vector.
			vResultSet = vResultSetAux;
			
			return true;
		}
		catch (java.sql.SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			// Rethrown unchanged so that the argument-count error keeps code 1 instead of reaching
			// the generic handler below as -2.
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}

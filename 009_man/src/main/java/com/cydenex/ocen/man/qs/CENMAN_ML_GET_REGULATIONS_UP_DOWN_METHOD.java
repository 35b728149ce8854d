/*
 * Runs one query that finds the distinct regulations with a given code whose connection node is
 * the given element, one of its ancestors or one of its descendants in the functional-code
 * hierarchy. The SQL is built inline with no language replacement step. Calls go init, then
 * setConnection if wanted, then execute, getResultSet and closeStatements; prepare builds ps0 with
 * three placeholders, which executeQuerys fills from a two-value argument block.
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

public class CENMAN_ML_GET_REGULATIONS_UP_DOWN_METHOD implements IExecutorMethod
{

	private String strError = null;

	private String strMethodName = null;

	private Vector vArguments = null;

	private Vector vResultSet = null;

	/**
	 * True once a caller has supplied the connection, so open and close never take it from or
	 * return it to the pool.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();

	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Runs before bSetConnection becomes true, so a pooled connection already held is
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
		if (strQueryName.equals("CENMAN_ML_GET_REGULATIONS_UP_DOWN_QUERY"))
		{
			// The ResultSet is at index 1 of the only entry; vResultSet stays null until an
			// execute succeeds.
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
			// Releases the earlier statement and pooled connection before the new arguments
			// replace the old ones.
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
		// If closing the statement failed, closeConnections is not called and that message is
		// thrown; otherwise a failed release is reported.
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

		// The first branch walks up, since each next row's code equals the previous row's parent
		// code, and the second branch walks down. Both start with the same element, so it appears
		// twice in the UNION ALL, and DISTINCT collapses the duplicate output rows. Placeholders 1
		// and 2 take the start element and placeholder 3 the regulation code.
		ps0 = conndbcenman.prepareStatement("select distinct id_reglamento , cod_reglamento , id_nodo_conexion " + "  from cenman_ml_reglamento , " + "   ( " + "( SELECT ID_SECUENCIAL_ELEMENTOS " + "  FROM CENBDE_V_ELEMENTOS " +
		//Los tecnicos padre
				"  START WITH ID_SECUENCIAL_ELEMENTOS = ? " + "  CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL ) " + "  UNION ALL " + "  ( SELECT ID_SECUENCIAL_ELEMENTOS " + "  FROM CENBDE_V_ELEMENTOS " +
		//Los tecnicos hijos
				"  START WITH ID_SECUENCIAL_ELEMENTOS = ? " + "  CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ) E " + "  where cenman_ml_reglamento.cod_reglamento = ? " + "  and cenman_ml_reglamento.id_nodo_conexion = E.id_secuencial_elementos", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// setMaxRows(0) in JDBC means no row limit, which matches the 0 from
		// getMaxNumberOfRecords.
		ps0.setMaxRows(0);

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
					// Reuses a connection that is already held, so repeated prepare calls share
					// one pooled connection.
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_ML_GET_REGULATIONS_UP_DOWN_METHOD");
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
					refPool.freeConnection("dbcenman", "CENMAN_ML_GET_REGULATIONS_UP_DOWN_METHOD", conndbcenman);
				}

			}
			catch (Exception excp)
			{

				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Set to null even when freeing fails, so the next openConnections fetches a new
			// connection.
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

			// Two arguments are needed, the element id and then the regulation code; any other
			// count gives error id 1.
			if (vQueryArgument.size() != 2)
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			// The same first argument is bound twice because both hierarchy branches start from
			// it; "17.0" binds 17 to each, and non-numeric text becomes error id -2.
			ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
			ps0.setLong(2, (new Double((String) vQueryArgument.get(0))).longValue());
			// The code is bound as text and must equal cod_reglamento exactly.
			ps0.setString(3, (String) vQueryArgument.get(1));

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_ML_GET_REGULATIONS_UP_DOWN_QUERY");

			// The ResultSet stays open on ps0 until closeStatements closes the statement.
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
			// Non-JDBC failures, such as the parse or the cast above, become error id -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
		return true;
	}
}

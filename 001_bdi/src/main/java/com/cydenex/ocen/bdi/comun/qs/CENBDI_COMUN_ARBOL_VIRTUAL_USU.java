/*
 * Runs one fixed, parameterised SQL query on the dbcenbdi database and hands its open ResultSet
 * back through the IExecutorMethod interface. The caller supplies arguments through init or the
 * three-argument execute. execute then prepares the statement on a pooled or caller-supplied
 * connection, binds the single numeric argument and stores the result under the query name.
 * getResultSet and getResults read that stored result, and closeStatements closes the statement
 * and returns a pooled connection. The statement, connection and error text live in fields, so an
 * instance serves one call sequence at a time.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_COMUN_ARBOL_VIRTUAL_USU implements IExecutorMethod
{
	////////////////////////////////////////////////////////////////////////
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	/**
	 * Becomes true once setConnection receives a non-null connection. From then on openConnections
	 * and closeConnections leave the pool alone, and no shown code sets it back to false.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();

	/**
	 * Holds either a pool connection, taken lazily by openConnections and given back by
	 * closeConnections, or the caller's own connection after setConnection.
	 */
	private Connection conndbcenbdi = null;

	////////////////////////////////////////////////////////////////////////
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	////////////////////////////////////////////////////////////////////////
	public void setConnection(Connection conn)
	{
		// A null argument is ignored and the pool stays in use. Otherwise any pooled connection
		// already held is returned first, so it is not lost when the field is overwritten.
		if (conn != null)
		{
			// Close connections actually open
			closeConnections();
			// Set the new connections, and indicate that connections are given from the external
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	////////////////////////////////////////////////////////////////////////
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry for the single query. The 0 matches setMaxRows(0) in prepare, which JDBC
		// treats as no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	////////////////////////////////////////////////////////////////////////
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// The lookup reads the pair stored by executeQuerys, so a successful execute must come
		// first. Before that, vResultSet is null and this throws NullPointerException.
		if (strQueryName.equals("CENBDI_COMUN_ARBOL_VIRTUAL_USU"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	////////////////////////////////////////////////////////////////////////
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	////////////////////////////////////////////////////////////////////////
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Unlike the three-argument form, this reuses the arguments from init and does not
			// close an earlier statement first.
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

	////////////////////////////////////////////////////////////////////////
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	////////////////////////////////////////////////////////////////////////
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing the old statement also closes any ResultSet it produced, so earlier results
			// cannot be read after this point.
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

	////////////////////////////////////////////////////////////////////////
	public Vector getResults()
	{
		return vResultSet;
	}

	////////////////////////////////////////////////////////////////////////
	public void closeStatements() throws SQLException
	{

		strError = new String();
		boolean bError = false;

		try
		{
			if (ps0 != null)
				ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	////////////////////////////////////////////////////////////////////////
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		//////////////////////////////////////////////////////////////
		//
		// Check parameters
		//
		//////////////////////////////////////////////////////////////

		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		//////////////////////////////////////////////////////////////

		if (!openConnections())
			throw new SQLException(strError);

		//////////////////////////////////////////////////////////////
		// 
		// Query  
		// 
		//////////////////////////////////////////////////////////////
		String strQuery_;
		// Returns ID_ARBOL as text of at most 10 characters and DES_ARBOL right-trimmed to at most
		// 60. It follows CENBDT_ARBOL_VIRTUAL through CENBDT_ARBOL_VIRTUAL_PERF and
		// CENBDT_SYP_PERFIL_NODE to the CENBDT_CONFIG_USU_SYP rows whose USER_ID equals the one
		// bound parameter.
		strQuery_ = "" + 
					"SELECT " + 
					"   SUBSTR (LTRIM (TO_CHAR (A.ID_ARBOL, '9999999990')),1,10) AS CODIGO, " + 
					"   SUBSTR (RTRIM (A.DES_ARBOL), 1, 60) AS DESCRIPCION " + 
					"  FROM " + 
					"   CENBDT_ARBOL_VIRTUAL A, " + 
					"   CENBDT_ARBOL_VIRTUAL_PERF AP, " + 
					"   CENBDT_SYP_PERFIL_NODE P, " + 
					"   CENBDT_CONFIG_USU_SYP U " + 
					"  WHERE " + 
					"   A.ID_ARBOL = AP.ID_ARBOL AND " + 
					"   AP.ID_PERFIL_NODE = P.ID_PERFIL_NODE AND " + 
					"   P.ID_PERFIL_NODE = U.ID_PERFIL_NODE AND " + 
					"   U.USER_ID = ?";
		// The browse mode becomes the JDBC result set type, so a scroll type here gives the caller
		// a scrollable result.
		ps0 = conndbcenbdi.prepareStatement(strQuery_, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	////////////////////////////////////////////////////////////////////////
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				// An existing connection is reused, so repeated prepare calls without
				// closeStatements take only one connection from the pool.
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_ARBOL_VIRTUAL_USU");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	////////////////////////////////////////////////////////////////////////
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{

				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_ARBOL_VIRTUAL_USU", conndbcenbdi);

			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			
			// The reference is dropped even if freeConnection threw, so the next openConnections
			// asks the pool for a fresh one.
			conndbcenbdi = null;

		}


		return bOk;
	}

	////////////////////////////////////////////////////////////////////////
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1); //Array de ResultSet

			Vector vQueryArgument;
			Vector vResultSetQuery;

			vQueryArgument = (Vector) vArguments.get(0);

			//////////////////////////////////////////////////////////////
			// 
			// ps0 
			// 
			//////////////////////////////////////////////////////////////
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// The argument must be a String holding a number. It passes through Double and is
			// truncated, so "42" and "42.9" both bind 42. Non-numeric text or null fails in the
			// Double constructor and surfaces as code -2.
			ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_COMUN_ARBOL_VIRTUAL_USU");
			// The ResultSet stays open for the caller until closeStatements or the next
			// three-argument execute closes ps0.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			//////////////////////////////////////////////////////////////
			// 
			// vResultSet
			// 
			//////////////////////////////////////////////////////////////
			vResultSet = vResultSetAux;

			//////////////////////////////////////////////////////////////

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
			// Any other failure, such as a ClassCastException from a non-String argument, is
			// reported with code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}

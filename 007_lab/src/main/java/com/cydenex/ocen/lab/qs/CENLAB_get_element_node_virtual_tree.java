/*
 * Finds the virtual tree link rows for an element in a given tree together with that element's
 * type code, using one parameterized query. It follows the IExecutorMethod flow: arguments come
 * from init or execute, prepare checks for a single argument block, obtains a pooled or injected
 * connection and prepares the statement, and executeQuerys binds the values and stores the open
 * ResultSet for getResults and getResultSet. The statement and connection stay held between calls
 * until closeStatements releases them.
 */
package com.cydenex.ocen.lab.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENLAB_get_element_node_virtual_tree implements IExecutorMethod
{


	private String				strError = null;
	private String				strMethodName = null;
	private Vector				vArguments = null;
	private Vector				vResultSet = null;
	/**
	 * Once a connection is injected this stays true, and the pool is no longer used to open or
	 * free it.
	 */
	private boolean				bSetConnection = false;
	private PreparedStatement	statement = null;
	private Pool				refPool = Pool.getInstance();
	private Connection			conndbcenlab = null;


	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Returns any pooled connection held so far before switching to the injected one; a
			// null argument changes nothing.
			closeConnections();
			conndbcenlab = conn;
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
		// The result set is read from vResultSet, shaped [[name, ResultSet]], so a successful
		// execute must come first.
		if (strQueryName.equals("CENLAB_GET_ELEMENT_NODE_VIRTUAL_TREE"))
		{
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		// 1003 is JDBC's ResultSet.TYPE_FORWARD_ONLY.
		return execute (1003);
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
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, 1003);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statement and frees a pooled connection before rebinding, so
			// earlier results become unusable.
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
		boolean bError = false;
		try
		{
			if (statement != null)
			{
				statement.close();
			}
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// A failed close still drops the statement but skips releasing the connection; either
		// failure is rethrown as SQLException.
		statement = null;
		if (bError == false)
		{
			if (closeConnections())
			{
				return;
			}
		}
		throw new SQLException(strError);
	}

	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		int nNumberOfQueriesToExecute = 1;

		if (vArguments.size() != nNumberOfQueriesToExecute)
		{
			// One argument block per query; any other count fails with code 6 before a connection
			// is touched.
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		if (openConnections() == false)
		{
			throw new SQLException(strError);
		}
		// The two tables are not joined on a column: the first two parameters filter the tree link
		// table, the third selects the element row, so each matching link row is paired with that
		// element's type code.
		statement = conndbcenlab.prepareStatement("SELECT   \t CENBDT_ARBOL_VIRTUAL_ELEM.id_elem_arbol,   \t CENBDE_V_ELEMENTOS.COD_TIPO_ELEMENTO   FROM   \t CENBDT_ARBOL_VIRTUAL_ELEM,   \t CENBDE_V_ELEMENTOS   WHERE   \t CENBDT_ARBOL_VIRTUAL_ELEM.id_elemento = ? and   \t CENBDT_ARBOL_VIRTUAL_ELEM.id_arbol = ? AND   \t CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		statement.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();
		if (bSetConnection == false)
		{
			try
			{
				if (conndbcenlab == null)
				{
					// Reuses a connection already held, so only the first prepare after a release
					// takes one from the pool.
					conndbcenlab = refPool.getConnection("dbcenlab", "CENLAB_get_element_node_virtual_tree");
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
		if (bSetConnection == false)
		{
			try
			{
				if (conndbcenlab != null)
				{
					refPool.freeConnection("dbcenlab", "CENLAB_get_element_node_virtual_tree", conndbcenlab);
				}
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, forcing a fresh connection on the next open.
			conndbcenlab = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;
			Vector vQueryArgument = (Vector)vArguments.get(0);

			// Two strings are required, with the element value second.
			if (vQueryArgument.size() != 2)
			{
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Argument 1 feeds parameters 1 and 3 and argument 0 feeds parameter 2; for example
			// ["7","42"] binds id_elemento = 42, id_arbol = 7, ID_SECUENCIAL_ELEMENTOS = 42.
			// Values are parsed as Double and truncated.
			statement.setLong(1, (new Double((String)vQueryArgument.get(1))).longValue());
			statement.setLong(2, (new Double((String)vQueryArgument.get(0))).longValue());
			statement.setLong(3, (new Double((String)vQueryArgument.get(1))).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENLAB_GET_ELEMENT_NODE_VIRTUAL_TREE");
			// The ResultSet remains open until closeStatements closes its statement.
			vResultSetQuery.add(1, statement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			// Parse or cast errors in the arguments are reported as code -2, SQL errors as -1.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}

}

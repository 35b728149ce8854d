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

/**
 * Executor method that runs one parameterized lookup on CENMAN_PEDIDO by order code, using a
 * connection from the dbcenman pool. Results are exposed as a one-element vector holding [query
 * name, ResultSet].
 */
public class CENMAN_EM_BDI_Verify_order_code_query implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	private boolean bSetConnection = false;
	
	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	/**
	 * Initialiser for this executor method.
	 * Sets the method name and the query argument values.
	 *
	 * @param strMethod the method name to be executed.
	 * @param vArgumentValues the argument values vector.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Sets the connection to be used for all querys.
	 * Use this if it is desired to use always the same connection.
	 * If setting the connection, then the querymanager doesn't close
	 * the connection frees any pooled connection.
	 *
	 * @param conn the connection to be used by the querymanager.
	 */
	public void setConnection(Connection conn)
	{
		// A null connection is ignored. Otherwise any pooled connection is returned first, and
		// from then on bSetConnection keeps openConnections and closeConnections away from the
		// caller's connection.
		if(conn!=null)
		{
			closeConnections();
			conndbcenman = conn;
			bSetConnection=true;
		}
	}

	/**
	 * Get default number of rows for each query.
	 * A number equal or less to zero means that number of records should not be limited,
	 * in other words, the querymanager assumes all specified rows.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));// first query
		return vMaxNumberOfRecords;
	}

	/**
	 * Gets a resultSet given a query name.
	 *
	 * @param strQueryName The name of the query.
	 * @return The <code>ResultSet</code> instance.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
	{
		// Valid only after a successful execute has filled vResultSet. Any other name raises
		// NameNotFoundException with code 13.
		if(strQueryName.equals("CENMAN_EM_BDI_VERIFY_ORDER_CODE_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13,strQueryName);
	}

	/**
	 * Method that performs the query operation.
	 * Prepares statements for every query and executes them.
	 *
	 * @return true on success; failures are thrown.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		// Defaults to a forward-only cursor. nBrowseMode is passed to prepareStatement as the
		// result set type.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Method that performs the query operation.
	 * Prepares statements for every query and executes them.
	 * @param nBrowseMode An <code>int</code> value indicating how to browse the query's result.
	 * @return true on success; failures are thrown.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// prepare rejects an argument vector that does not hold exactly one block, with code
			// 6, before any connection is opened.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException gcqsex)
			{throw gcqsex;}
		catch(SQLException sqlex)
			{throw new GcqsQuerySystemException(-1L,sqlex.toString());}
	}

	/**
	 * Method that performs the query operation.
	 * Prepares statements for every query and executes them.
	 * This variation allows the caller to change the method name and arguments.
	 * @param strMethod A string referencing the method name with the querys and arguments to be executed.
	 * @param vArgumentsParam A vector with arguments.
	 * @return true on success; failures are thrown.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Method that performs the query operation.
	 * Prepares statements for every query and executes them.
	 * This variation allows the caller to change the method name and arguments.
	 * @param strMethod a string referencing the method name with the querys and arguments to be executed.
	 * @param vArgumentsParam a vector with arguments.
	 * @param nBrowseMode An <code>int</code> value indicating how to browse the query's result.
	 * @return true on success; failures are thrown.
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
		catch(GcqsQuerySystemException gcqsex)
			{throw gcqsex;}
		catch(SQLException sqlex)
			{throw new GcqsQuerySystemException(-1L,sqlex.toString());}
	}

	/**
	 * Gets the result set for last executed method.
	 * Note: each query instance is a vector [queryName#queryResultSet].
	 */
	public Vector getResults() 
	{
		return vResultSet;
	}

	/**
	 * Releases all statements and connections.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try{ if(ps0!=null) ps0.close();}
		catch(SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}

		// Cleared even when close failed, so the same statement is not closed twice.
		ps0=null;

		// Throws if either the statement close or the connection release reported an error.
		if(bError || !closeConnections()) throw new SQLException(strError);
	}

	/**
	 * Checks the arguments and creates a prepared statement depending on browse mode.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// checks that the arguments vector has a proper size
		if (vArguments.size()!= 1)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		// prepare for every query a prepared statement
		if(!openConnections()) throw new SQLException(strError);

		// prepares a statement for query 1
		ps0 = conndbcenman.prepareStatement("SELECT"
			+"   CENMAN_PEDIDO.ID_PEDIDO ,"
			+"   CENMAN_PEDIDO.COD_PEDIDO ,"
			+"   CENMAN_PEDIDO.DES_PEDIDO"
			+"   FROM"
			+"   CENMAN_PEDIDO"
			+"   WHERE"
			+"   CENMAN_PEDIDO.COD_PEDIDO = ?"
			,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit in JDBC, matching the 0 returned by getMaxNumberOfRecords.
		ps0.setMaxRows(0);

	}

	/**
	 * Opens each datasource connection.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection)
		{
			// An existing connection is reused. The pool is asked only when none is held.
			try{ if(conndbcenman==null)conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_BDI_Verify_order_code_query");}
			catch(Exception excp)
			{
				strError +="Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Closes each datasource connection if it wasn't passed then frees to the pool.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection)
		{
			try{ if(conndbcenman!=null)refPool.freeConnection("dbcenman","CENMAN_EM_BDI_Verify_order_code_query",conndbcenman);}
			catch(Exception excp)
			{
				strError +="Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next open asks the pool for a fresh
			// connection.
			conndbcenman = null;
		}

		return bOk;
	}

	/**
	 * Operation for executing all prepared statements.
	 *
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		// set vResultSet
		// executes all sql querys
		try
		{
			// Results are built in a local vector and published to vResultSet only after the query
			// ran, so a failure leaves the previous results in place.
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;

			// executes query 0
			vQueryArgument = (Vector)vArguments.get(0);

			// Each argument block is itself a Vector. This query expects exactly one value in it,
			// the order code.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// The block must hold a String here. Any other element type fails the cast and
			// surfaces as error -2.
			ps0.setString(1, (String)vQueryArgument.get(0));

			vResultSetQuery = new Vector(2);
			// Must equal the constant tested in getResultSet, or lookups by name will fail.
			vResultSetQuery.add(0,"CENMAN_EM_BDI_VERIFY_ORDER_CODE_QUERY");
			// The ResultSet stays open and belongs to ps0. Closing the statement, through
			// closeStatements or a later execute(String, Vector), closes it too, so callers must
			// read it first.
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			// sets the result set
			vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(GcqsQuerySystemException gcqsex)
		{
			// Rethrown unchanged so its code, such as 1 for a wrong argument count, is not
			// replaced by the -2 of the generic handler below.
			throw gcqsex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}

/*
 * Runs one fixed read-only query that returns every row of CENMAN_ML_REGL_RELACION and hands back
 * the open ResultSet under the name CENMAN_ADM_REGLA_RELACION_QUERY. A caller calls init,
 * optionally setConnection, then an execute overload, then getResultSet or getResults. prepare
 * checks the argument blocks, borrows a pooled connection unless one was injected, and prepares
 * the statement. executeQuerys checks that the single block is empty, runs the query and stores
 * the result. closeStatements closes the statement and returns a pooled connection.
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

public class CENMAN_ADM_REGLA_RELACION_METHOD implements IExecutorMethod
{
	private String			strError				= null;
	private String			strMethodName			= null;
	private Vector    		vArguments				= null;
	/**
	 * Holds one entry, itself a two-element Vector of query name then ResultSet; null until
	 * executeQuerys first succeeds.
	 */
	private Vector    		vResultSet				= null;
	/**
	 * Once true, the connection belongs to the caller, and openConnections and closeConnections no
	 * longer borrow it from or release it to the pool.
	 */
	private boolean			bSetConnection			= false;
	private PreparedStatement	preparedStatement		= null;
	private Pool				refPool					= Pool.getInstance();
	private Connection			conndbcenman			= null;

	
	public void init(String strMethod, Vector vArgumentValues,
					 long lUserId, String strUserName, long lProfileId,
					 String strLanguage, String strCountry)
	{
			strMethodName	= strMethod;
			vArguments		= vArgumentValues;
	}
	
	
	public void setConnection(Connection conn) {
	    if (conn != null) {
		    // Releases any pooled connection already held before the field is overwritten; a null
		    // argument is ignored and leaves pooled mode on.
		    closeConnections();
	        conndbcenman = conn;
	        bSetConnection = true;
	    }
	}
	
	
	
	public Vector getMaxNumberOfRecords()
	{
		Vector	vMaxNumberOfRecords	= new Vector(1);
		
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}


	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Valid only after a successful execute, because the ResultSet is read from entry 0,
		// position 1, of vResultSet; any other name fails with code 13.
		if(strQueryName.equals("CENMAN_ADM_REGLA_RELACION_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else throw new NameNotFoundException(13L,strQueryName);
	}

	public boolean  execute() throws GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean  execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		// Unlike the overload that takes a method name, this does not close the previous statement
		// first.
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean  execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean  execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			// Closing first also closes the previous ResultSet under JDBC rules and returns a
			// pooled connection; prepare then borrows one again.
			closeStatements();
			strMethodName	= strMethod;
			vArguments		= vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		boolean bError	= false;

		strError        = new String();
		try {
			if (preparedStatement != null) preparedStatement.close();
		} catch (SQLException sqlex) {
			strError += new String("Msg=" + sqlex.getMessage()+", Error code=" + sqlex.getErrorCode()+ ", State=" + sqlex.getSQLState() + "\r\n");
			bError = true;
		}
		preparedStatement	= null;	
		// If the statement close failed, short-circuit skips closeConnections and the exception
		// carries the close message; otherwise a failed release throws with the release message,
		// since closeConnections resets strError.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// There must be exactly one argument block, one per query; any other count fails with code
		// 6 before a connection is taken.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);

		preparedStatement	= conndbcenman.prepareStatement("SELECT  ID_REGL_RELACION,COD_REGL_PADRE, COD_REGL_HIJO, ID_REGL_PADRE, ID_REGL_HIJO, OPTIMIST_LOCK   FROM CENMAN_ML_REGL_RELACION", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Under JDBC a limit of 0 means no row limit.
		preparedStatement.setMaxRows(0);
	}
	
	private boolean openConnections()
	{
		boolean bOk	= true;

		strError	= new String();
		if (!bSetConnection) {

				// Borrows only when no connection is held, so repeated calls reuse the same one; a
				// failure is reported through strError and a false return.
				try { if (conndbcenman == null) 
				    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_ADM_REGLA_RELACION_METHOD"); }
					catch (Exception excp) { strError += new String("Msg=" + excp.getMessage() + "\r\n");
						bOk = false; }
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk	= true;

		strError	= new String();
		if (!bSetConnection) {
			try { if (conndbcenman != null) 
				    refPool.freeConnection("dbcenman", "CENMAN_ADM_REGLA_RELACION_METHOD", conndbcenman); }
					catch (Exception excp) { strError += new String("Msg=" + excp.getMessage() + "\r\n");
						bOk = false; }
				// Cleared even when the release fails, so the next open borrows a fresh
				// connection.
				conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector      vResultSetAux	= new Vector(1);	        // Temporal

			Vector      vQueryArgument	= (Vector) vArguments.get(0);
			// The query has no placeholders, so the block must be empty; a non-empty block fails
			// with code 1.
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

				Vector      vResultSetQuery	= new Vector(2);	// Temporal
				vResultSetQuery.add(0,new String("CENMAN_ADM_REGLA_RELACION_QUERY"));
				vResultSetQuery.add(1,preparedStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Assigned only after executeQuery returns, so a failed run leaves the earlier results
			// in place.
			vResultSet		= vResultSetAux;

			return true;
		}
		catch(SQLException sqlex)
		{
			// SQL errors map to code -1, argument errors keep their own code, and anything else,
			// such as a non-Vector block, maps to -2.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}

/*
 * Runs seven fixed read-only lookups on the "dbcencom" database connection and keeps their open
 * result sets for a caller. Each lookup selects CODIGO and DESCRIPCION from one view. The caller
 * supplies seven argument blocks, through init or the three-argument execute. Each execute closes
 * earlier statements and any pool connection, then prepare checks the block count, gets a
 * connection and prepares all seven statements, and executeQuerys runs them in a fixed order.
 * Results are stored as [query name, ResultSet] pairs at positions that getResultSet and
 * getMaxNumberOfRecords also use. A connection given to setConnection is used but never handed
 * back to the pool here.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_INIT_QUALITY_DATA implements IExecutorMethod
{
	/**
	 * Error text built by closeStatements, openConnections and closeConnections; each of them
	 * resets it first, so it only holds the messages of the latest one.
	 */
	private String strError					= null;
	private String strMethodName			= null;
	/**
	 * One Vector per query, indexed 0 to 6 in the order dco, ean, eja, lmu, tan, tcn, tmu; every
	 * block must be empty because none of the statements takes parameters.
	 */
	private Vector vArguments				= null;
	/**
	 * Null until the first successful executeQuerys; afterwards seven two-element vectors holding
	 * [query name, ResultSet].
	 */
	private Vector vResultSet				= null;
	/**
	 * Set once an outside connection is given and never cleared; from then on openConnections and
	 * closeConnections leave the pool alone and the caller owns the connection.
	 */
	private boolean bSetConnection			= false;
	private PreparedStatement dcoStatement	= null;
	private PreparedStatement eanStatement	= null;
	private PreparedStatement ejaStatement	= null;
	private PreparedStatement lmuStatement	= null;
	private PreparedStatement tanStatement	= null;
	private PreparedStatement tcnStatement	= null;
	private PreparedStatement tmuStatement	= null;
	private Pool refPool					= Pool.getInstance();
	private Connection conndbcencom			= null;

	public CENCMB_INIT_QUALITY_DATA()
	{
		super();
	}
	
	/**
	 * Only the method name and the argument blocks are kept; the user, profile and locale values
	 * are ignored.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId,
		String strUserName, long lProfileId, String strLanguage,
		String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	/**
	 * A null connection is ignored. Otherwise a pool connection still held is first freed by
	 * closeConnections, while bSetConnection is still false. Statements already open are not
	 * closed here.
	 */
	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	
	/**
	 * One zero per query, in the same positions as the results.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(7);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		vMaxNumberOfRecords.add(5, new Integer(0));
		vMaxNumberOfRecords.add(6, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Maps a known name to its fixed position in vResultSet and returns element 1 of that pair. It
	 * must follow a successful execute, because before that vResultSet is null. Names are matched
	 * case-sensitively, and unknown names raise NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException
	{
		if(strQueryName.equals("CENCMB_TABLE_DCO_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		if(strQueryName.equals("CENCMB_TABLE_EAN_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		if(strQueryName.equals("CENCMB_TABLE_EJA_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
		if(strQueryName.equals("CENCMB_TABLE_LMU_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
		if(strQueryName.equals("CENCMB_TABLE_TAN_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(4)).get(1);
		if(strQueryName.equals("CENCMB_TABLE_TCN_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(5)).get(1);
		if(strQueryName.equals("CENCMB_TABLE_TMU_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(6)).get(1);
		//If name of query was not found then throw and exception
		throw new NameNotFoundException(13, strQueryName);
	}
	
	public boolean execute()
		throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Reruns with the stored arguments. closeStatements closes earlier statements, which under
	 * JDBC also closes their result sets, and frees a pool connection. An SQLException from
	 * closing, connecting or preparing is wrapped with code -1.
	 */
	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			//Propagate exception
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * The new name and blocks are stored only after the old statements are closed, so prepare
	 * checks the new blocks.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,
		int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			//Propagate exception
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
	
	/**
	 * Each statement is closed in its own try, so one failure does not stop the rest, and every
	 * field is nulled either way. The pool connection is released only if all seven closes
	 * succeed. Example: if ean and tcn fail, strError gets two lines, the connection stays in
	 * conndbcencom, and the next openConnections reuses it.
	 */
	public void closeStatements()
		throws SQLException
	{
		strError = new String();
		boolean bError = false;
		
		//Closing dcoStatement
		try
		{
			if(dcoStatement != null)
				dcoStatement.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", " +
				"Error code=" + sqlex.getErrorCode() + ", " +
				"State=" + sqlex.getSQLState() + "\r\n";	
			bError = true;
		}
		dcoStatement = null;
		
		//Closing eanStatement
		try
		{
			if(eanStatement != null)
				eanStatement.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", " +
				"Error code=" + sqlex.getErrorCode() + ", " +
				"State=" + sqlex.getSQLState() + "\r\n";	
			bError = true;
		}
		eanStatement = null;
		
		//Closing ejaStatement
		try
		{
			if(ejaStatement != null)
				ejaStatement.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", " +
				"Error code=" + sqlex.getErrorCode() + ", " +
				"State=" + sqlex.getSQLState() + "\r\n";	
			bError = true;
		}
		ejaStatement = null;
		
		//Closing lmuStatement
		try
		{
			if(lmuStatement != null)
				lmuStatement.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", " +
				"Error code=" + sqlex.getErrorCode() + ", " +
				"State=" + sqlex.getSQLState() + "\r\n";	
			bError = true;
		}
		lmuStatement = null;
		
		//Closing tanStatement
		try
		{
			if(tanStatement != null)
				tanStatement.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", " +
				"Error code=" + sqlex.getErrorCode() + ", " +
				"State=" + sqlex.getSQLState() + "\r\n";	
			bError = true;
		}
		tanStatement = null;
		
		//Closing tcnStatement
		try
		{
			if(tcnStatement != null)
				tcnStatement.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", " +
				"Error code=" + sqlex.getErrorCode() + ", " +
				"State=" + sqlex.getSQLState() + "\r\n";	
			bError = true;
		}
		tcnStatement = null;
		
		//Closing tmuStatement
		try
		{
			if(tmuStatement != null)
				tmuStatement.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", " +
				"Error code=" + sqlex.getErrorCode() + ", " +
				"State=" + sqlex.getSQLState() + "\r\n";	
			bError = true;
		}
		tmuStatement = null;
		
		//Connections are only closed when all statements closed without errors
		if(!bError && !closeConnections())
			bError = true;
			
		// closeConnections overwrites strError, so when freeing fails the thrown message holds
		// only the pool error.
		if(bError)
			throw new SQLException(strError);		
	}
	
	/**
	 * The block count is checked before any connection is taken. Each statement uses the caller's
	 * scroll type with read-only concurrency. If one prepareStatement fails, the statements
	 * already prepared stay in their fields until the next closeStatements.
	 */
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		if(vArguments.size() != 7)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		
		if(!openConnections())
			throw new SQLException(strError);
		
		dcoStatement = conndbcencom.prepareStatement("SELECT CODIGO, " +
			"DESCRIPCION FROM CENBDT_V_DCO", nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);
		// Under JDBC, a max-rows value of 0 means there is no row limit.
		dcoStatement.setMaxRows(0);
		
		// Only this lookup is ordered, by ORDEN; the others return rows in whatever order the
		// database gives.
		eanStatement = conndbcencom.prepareStatement("SELECT CODIGO, " +
			"DESCRIPCION FROM CENBDT_V_EAN  ORDER BY ORDEN", nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);
		eanStatement.setMaxRows(0);
		
		ejaStatement = conndbcencom.prepareStatement("SELECT CODIGO, " +
			"DESCRIPCION FROM CENBDT_V_EJA", nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);
		ejaStatement.setMaxRows(0);
		
		lmuStatement = conndbcencom.prepareStatement("SELECT CODIGO, " +
			"DESCRIPCION FROM CENBDT_V_LMU", nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);
		lmuStatement.setMaxRows(0);
		
		tanStatement = conndbcencom.prepareStatement("SELECT CODIGO, " +
			"DESCRIPCION FROM CENBDT_V_TAN", nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);
		tanStatement.setMaxRows(0);
		
		tcnStatement = conndbcencom.prepareStatement("SELECT CODIGO, " +
			"DESCRIPCION FROM CENBDT_V_TCN", nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);
		tcnStatement.setMaxRows(0);
		
		tmuStatement = conndbcencom.prepareStatement("SELECT CODIGO, " +
			"DESCRIPCION FROM CENBDT_V_TMU", nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);
		tmuStatement.setMaxRows(0);
	}
	
	/**
	 * With an outside connection this returns true without checking it. Otherwise it takes a pool
	 * connection only when none is held. Any exception gives false and a message, which prepare
	 * turns into an SQLException.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		//If database connection was not set using setConnection method
		//then create the connection
		if(!bSetConnection)
		{
			try
			{
				//dbcencom connection
				if(conndbcencom == null)
					conndbcencom =
						refPool.getConnection("dbcencom", "CENCMB_INIT_QUALITY_DATA");
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		
		return bOk;
	}
	
	/**
	 * Does nothing and returns true for an outside connection. For a pool connection it nulls the
	 * field even when freeing fails, so a failed free is not retried.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		//If connection was created in this class then close it
		if(!bSetConnection)
		{
			//Close dbcencom connection
			try
			{
				if(conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_INIT_QUALITY_DATA",
						conndbcencom);
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		
		return bOk;
	}
	
	/**
	 * For each query in order, this checks that its argument block is empty (code 1 otherwise),
	 * runs it, and stores the pair at the same index. vResultSet is replaced only after all seven
	 * succeed, so a failure partway leaves it as it was before the call.
	 */
	private boolean executeQuerys()
		throws GcqsQuerySystemException
	{
		try
		{
			//Query definition and execution
			Vector 	vArgument;
			Vector 	vResultSetAux = new Vector(7);
			
			{
				//Getting argument's block for query dcoStatement and
				//checking validity
				vArgument = (Vector) vArguments.get(0);
				if(vArgument.size() != 0)
					throw new GcqsQuerySystemException(1, "Invalid number of arguments");
				
				
				//Creating result for query dcoStatement
				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENCMB_TABLE_DCO_QUERY");
				// The result set stays valid only while its statement is open, so the next execute
				// or closeStatements invalidates it.
				vResultSetQuery.add(1, dcoStatement.executeQuery());
				vResultSetAux.add(0, vResultSetQuery);
			}
			
			{
				//Getting argument's block for query eanStatement and
				//checking validity
				vArgument = (Vector) vArguments.get(1);
				if(vArgument.size() != 0)
					throw new GcqsQuerySystemException(1, "Invalid number of arguments");
				
				
				//Creating result for query eanStatement
				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENCMB_TABLE_EAN_QUERY");
				vResultSetQuery.add(1, eanStatement.executeQuery());
				vResultSetAux.add(1, vResultSetQuery);
			}
			
			{
				//Getting argument's block for query ejaStatement and
				//checking validity
				vArgument = (Vector) vArguments.get(2);
				if(vArgument.size() != 0)
					throw new GcqsQuerySystemException(1, "Invalid number of arguments");
				
				
				//Creating result for query ejaStatement
				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENCMB_TABLE_EJA_QUERY");
				vResultSetQuery.add(1, ejaStatement.executeQuery());
				vResultSetAux.add(2, vResultSetQuery);
			}
			
			{
				//Getting argument's block for query lmuStatement and
				//checking validity
				vArgument = (Vector) vArguments.get(3);
				if(vArgument.size() != 0)
					throw new GcqsQuerySystemException(1, "Invalid number of arguments");
				
				
				//Creating result for query lmuStatement
				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENCMB_TABLE_LMU_QUERY");
				vResultSetQuery.add(1, lmuStatement.executeQuery());
				vResultSetAux.add(3, vResultSetQuery);
			}
			
			{
				//Getting argument's block for query tanStatement and
				//checking validity
				vArgument = (Vector) vArguments.get(4);
				if(vArgument.size() != 0)
					throw new GcqsQuerySystemException(1, "Invalid number of arguments");
				
				
				//Creating result for query tanStatement
				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENCMB_TABLE_TAN_QUERY");
				vResultSetQuery.add(1, tanStatement.executeQuery());
				vResultSetAux.add(4, vResultSetQuery);
			}
			
			{
				//Getting argument's block for query tcnStatement and
				//checking validity
				vArgument = (Vector) vArguments.get(5);
				if(vArgument.size() != 0)
					throw new GcqsQuerySystemException(1, "Invalid number of arguments");
				
				
				//Creating result for query tcnStatement
				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENCMB_TABLE_TCN_QUERY");
				vResultSetQuery.add(1, tcnStatement.executeQuery());
				vResultSetAux.add(5, vResultSetQuery);
			}
			
			{
				//Getting argument's block for query tmuStatement and
				//checking validity
				vArgument = (Vector) vArguments.get(6);
				if(vArgument.size() != 0)
					throw new GcqsQuerySystemException(1, "Invalid number of arguments");
				
				
				//Creating result for query tmuStatement
				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENCMB_TABLE_TMU_QUERY");
				vResultSetQuery.add(1, tmuStatement.executeQuery());
				vResultSetAux.add(6, vResultSetQuery);
			}
			
			//Set attribute at the end of the method
			vResultSet = vResultSetAux;
			// Always true when it returns; failures come back only as exceptions.
			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			//Propagate exception
			throw ex;
		}
		catch(Exception ex)
		{
			// Other failures, for example a block that is not a Vector, are wrapped with code -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}

/*
 * Counts the elements in the tree below one functional code whose own or parent code starts with
 * that code, and gives the longest such code, as a single-row JDBC result set. init or the
 * argument-taking execute supplies one argument block holding the code. prepare checks the block
 * count, takes a pooled connection unless setConnection supplied one, and prepares the statement.
 * executeQuerys binds the code to all three placeholders and stores the result under this class's
 * query name. closeStatements closes the statement and its result set and returns a pooled
 * connection.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

public class CENBDI_BDI_NUMELEM_CODFUN_A_MODIFICAR implements IExecutorMethod
{
	
	
	private java.lang.String		strError					= null;
	private java.lang.String		strMethodName				= null;
	private java.util.Vector		vArguments					= null;
	private java.util.Vector		vResultSet					= null;
	/**
	 * Once setConnection has run, the connection belongs to the caller and is never freed to the
	 * pool here.
	 */
	private boolean					bSetConnection				= false;
	private java.sql.PreparedStatement		 ps0 = null;  
	private Pool					refPool 					= Pool.getInstance();
	private java.sql.Connection		conndbcenbdi					= null;
	
		
	public void init(java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	public void setConnection(java.sql.Connection conn)
	{
		if (conn != null)
		{
			// Returns a pooled connection while the flag is still false, before the caller's
			// connection takes its place.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
	
	public java.util.Vector getMaxNumberOfRecords()
	{
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENBDI_BDI_NUMELEM_CODFUN_A_MODIFICAR"))
		{
			// Returns the ResultSet at index 1 of the single name/ResultSet pair built by
			// executeQuerys.
			return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13, strQueryName);
	}
	
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Reuses the arguments stored by init and does not close a previous statement first.
	 */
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
	
	public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// The old statement and any pooled connection are released before the arguments
			// change.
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
	
	public java.util.Vector getResults()
	{
		return vResultSet;
	}
	
	public void closeStatements() throws java.sql.SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if (ps0 != null)ps0.close();
		}
		catch (java.sql.SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage()+", Error code=" +sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		// Cleared even if close failed, so prepare always builds a new statement.
		ps0 = null;
		if (bError || !closeConnections())
		{
			throw new java.sql.SQLException(strError);
		}
		return;
	}
	
	private void prepare(int nBrowseMode)
	throws java.sql.SQLException, GcqsQuerySystemException
	{
		// Only one argument block is accepted, since one query runs.
		if (vArguments.size() != 1) 
		{
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		if (!openConnections())
		{
			throw new java.sql.SQLException(strError);
		}
		// START WITH takes the row with the given code, and CONNECT BY PRIOR code = parent
		// descends to its children. The LIKE filter keeps rows whose code or parent code begins
		// with the value. With "A1" and rows A1, A1.1 and A1.2, CUENTA is 3 and MAXTAM is 4. If
		// nothing matches, the aggregate still returns one row, with CUENTA 0 and MAXTAM null. Any
		// % or _ in the value acts as a LIKE wildcard.
		java.lang.String sQueryToken0 = "SELECT COUNT(*) AS CUENTA,  "+
										 "  MAX(LENGTH(cod_funcional)) AS MAXTAM "+
										 " FROM cenbde_elementos "+
										 "  WHERE COD_FUNCIONAL LIKE ? ||'%' OR COD_FUNCIONAL_PADRE LIKE ? ||'%' "+
										 "  START WITH COD_FUNCIONAL = ? "+
										 "  CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE";
		
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		// A JDBC max-rows value of 0 means no limit.
		ps0.setMaxRows(0);
	}
	
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new java.lang.String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi == null)
				{
					// Asks the pool only when there is no caller connection and none is already
					// held.
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_NUMELEM_CODFUN_A_MODIFICAR");
				}
			}
			catch (java.lang.Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new java.lang.String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi != null)
				{
					refPool.freeConnection("dbcenbdi", "CENBDI_BDI_NUMELEM_CODFUN_A_MODIFICAR", conndbcenbdi);
				}
			}
			catch (java.lang.Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Nulled even if freeing failed, so the next open takes a fresh connection.
			conndbcenbdi = null;
		}
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		java.util.Vector vResultSetQuery = new java.util.Vector(2);
		java.util.Vector vResultSetAux = new java.util.Vector(1);
		try
		{
			java.util.Vector vQueryArgument = (java.util.Vector) vArguments.get(0);
			// The block must hold exactly one value, the functional code.
			if(vQueryArgument.size() != 1)
			{
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// The same code fills both prefix tests and the START WITH placeholder.
			ps0.setString(1,(java.lang.String)vQueryArgument.get(0));
			ps0.setString(2,(java.lang.String)vQueryArgument.get(0));
			ps0.setString(3,(java.lang.String)vQueryArgument.get(0));
			// GET RESULTSET
			vResultSetQuery = new java.util.Vector(2);
			vResultSetQuery.add(0,"CENBDI_BDI_NUMELEM_CODFUN_A_MODIFICAR");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// vResultSet changes only after executeQuery succeeds; on failure the earlier results
			// stay.
			vResultSet = vResultSetAux;
			
			return true;
		}
		
		catch (java.sql.SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (java.lang.Exception ex)
		{
			// Other failures, such as a non-String argument, are reported with code -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}

/*
 * Returns the functional names of an element and its ancestors that have a given element type, as
 * one JDBC result set left open for the caller. init or the argument-taking execute stores the
 * argument blocks. prepare checks that there is one block, takes a pooled connection unless
 * setConnection supplied one, and prepares the hierarchical query. executeQuerys then binds the
 * type code and the element's sequential id and stores the result under this class's query name.
 * closeStatements closes the statement, and with it the result set, and returns a pooled
 * connection.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

public class CENBDI_BDI_NOM_TIPO_ELEMENTO_ASCENDENTE implements IExecutorMethod
{
	
	
	private java.lang.String		strError					= null;
	private java.lang.String		strMethodName				= null;
	private java.util.Vector		vArguments					= null;
	private java.util.Vector		vResultSet					= null;
	/**
	 * True after setConnection; the caller then owns conndbcenbdi and closeConnections leaves it
	 * open.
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
			// A pooled connection is returned before the caller's one replaces it, because the
			// flag is still false at this point.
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
		if (strQueryName.equals("CENBDI_BDI_NOM_TIPO_ELEMENTO_ASCENDENTE"))
		{
			// Index 1 of the single name/ResultSet pair stored by executeQuerys.
			return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13, strQueryName);
	}
	
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Keeps the arguments given to init and does not close any previous statement.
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
			// Releases the old statement and any pooled connection before the new arguments are
			// stored.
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
		// Cleared even on close failure, so prepare always creates a new statement.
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
		// Exactly one argument block is accepted, matching the one query.
		if (vArguments.size() != 1) 
		{
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		if (!openConnections())
		{
			throw new java.sql.SQLException(strError);
		}
		// This is an Oracle hierarchical query. START WITH picks the row with the given sequential
		// id, and CONNECT BY PRIOR parent = code moves from each row to its parent, so the walk
		// climbs toward the root. The type filter is applied after the walk: ancestors of another
		// type are dropped from the output but the climb continues through them.
		java.lang.String sQueryToken0 = "SELECT E .NOM_FUNCIONAL   FROM CENBDE_ELEMENTOS E   WHERE E .COD_TIPO_ELEMENTO = ?   START WITH E.ID_SECUENCIAL_ELEMENTOS =?    CONNECT BY PRIOR E .COD_FUNCIONAL_PADRE = E.COD_FUNCIONAL";
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		// Zero max rows means JDBC applies no row limit.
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
				// An existing connection is reused; the pool is asked only when none is held.
				if (conndbcenbdi == null)
				{
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_NOM_TIPO_ELEMENTO_ASCENDENTE");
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
					refPool.freeConnection("dbcenbdi", "CENBDI_BDI_NOM_TIPO_ELEMENTO_ASCENDENTE", conndbcenbdi);
				}
			}
			catch (java.lang.Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Nulled even if freeing failed, so a later open gets a new connection.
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
			// The block needs two values: the type code first, then the element's sequential id.
			if(vQueryArgument.size() != 2)
			{
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			ps0.setString(1,(java.lang.String)vQueryArgument.get(0));
			// The id string is parsed as a double and truncated, so "42" and "42.9" both bind 42.
			// Non-numeric text fails and is reported as code -2.
			ps0.setLong(2,new Double((java.lang.String)vQueryArgument.get(1)).longValue());
			// GET RESULTSET
			vResultSetQuery = new java.util.Vector(2);
			vResultSetQuery.add(0,"CENBDI_BDI_NOM_TIPO_ELEMENTO_ASCENDENTE");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Previous results are replaced only on success.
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
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}

/*
 * Counts how many rows match a given functional code during an Oracle hierarchical walk over
 * CENBDE_ELEMENTOS that starts from another element and climbs through parent codes. The count
 * comes back as a one-row ResultSet named CENBDI_BDI_LONGITUD_CAMINO. Calls follow init, optional
 * setConnection, an execute overload, then getResultSet. prepare only builds the statement, and
 * executeQuerys binds the three arguments and runs it. Pooled connections are borrowed lazily and
 * returned by closeStatements; supplied ones are left to the caller.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDI_LONGITUD_CAMINO_METHOD implements IExecutorMethod
{
	// Method Attribute(s)
	
	private String strError = null;
	
	private String strMethodName = null;
	
	private Vector vArguments = null;
	
	private Vector vResultSet = null;
	
	private boolean bSetConnection = false;
	
	// SQL Attribute(s)
	
	/**
	 * SQL para el metodo {@link CENBDI_BDI_LONGITUD_CAMINO_METHOD}.
	 */
	private PreparedStatement ps0 = null;
	
	// Connection Attribute(s)
	
	private Pool refPool = Pool.getInstance();
	
	private Connection conndbcenbdi = null;
	
	// Methods
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Returns any pooled connection before adopting the caller's, then marks the
			// connection as caller-owned; null is ignored.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0) );
		return ( vMaxNumberOfRecords);
	}
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// The lookup name is CENBDI_BDI_LONGITUD_CAMINO, not the class name; this reads the
		// ResultSet stored by executeQuerys, so execute must have succeeded first.
		if( strQueryName.equals("CENBDI_BDI_LONGITUD_CAMINO") )
			return (ResultSet) ((Vector) vResultSet.get(0) ).get(1);
		throw new NameNotFoundException(13L, strQueryName);
	}
	
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString() );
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
			// Closes the previous statement and returns a pooled connection before the new
			// arguments are stored.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString() );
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
			if(ps0 != null)
				ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		
		// Nulled whether or not close succeeded; a close failure skips the pool release and is
		// thrown with its own message.
		ps0 = null;
		if (!bError && closeConnections())
			return;
		throw new SQLException(strError);
	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);
		// START WITH picks the element whose code is the second argument and whose company is the
		// third. CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL then moves from each row to
		// its parent. The WHERE filter on the first argument applies to the walked rows, so
		// COUNT(1) gives how many of them carry that code.
		ps0 = conndbcenbdi.prepareStatement("SELECT " +
			"COUNT( 1 ) AS LONGITUD_CAMINO " +
			"FROM CENBDE_ELEMENTOS " +
			"   WHERE COD_FUNCIONAL = ? " +
			"   START WITH COD_FUNCIONAL = ? " +
			"   AND ID_SECUENCIAL_EMPRESA = ? " +
			"   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows( 0 );
	}
	
	private boolean openConnections()
	{
		boolean bOk = true;
		
		strError = new String();
		if (!bSetConnection)
			try
			{
				// Borrows from the pool only when no connection was supplied and none is held; a
				// failure is recorded in strError for prepare to throw.
				if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_LONGITUD_CAMINO_METHOD");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		return bOk;
	}
	
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		// Supplied connections are never released here.
		if (!bSetConnection)
		{
			try
			{
				if(conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDI_BDI_LONGITUD_CAMINO_METHOD" , conndbcenbdi);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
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
			Vector vQueryArgument;
			Vector vResultSetQuery;
			
			vQueryArgument = (Vector) vArguments.get(0);
			// The single block must hold exactly three Strings (the code counted, the starting
			// code and the company id), or code 1 is thrown.
			if( vQueryArgument.size() != 3 )
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			ps0.setString(1, (String) vQueryArgument.get(0));
			ps0.setString(2, (String) vQueryArgument.get(1));
			// The company id is parsed as a Double and truncated, so "42" and "42.9" both bind 42;
			// text that is not a number throws NumberFormatException, reported as code -2.
			ps0.setLong(3, new Double((String) vQueryArgument.get(2)).longValue());
			
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_BDI_LONGITUD_CAMINO");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			
			vResultSet = vResultSetAux;
			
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
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
	
}

/*
 * Runs one read-only query that takes a numeric user id and lists service codes and descriptions
 * for that user's staff record, following the IExecutorMethod lifecycle. Callers either call init
 * and then execute(), or pass the method name and arguments straight to execute(String, Vector).
 * Both paths go through prepare, which checks the arguments and gets the connection, and then
 * executeQuerys, which binds the id and stores the open result set. closeStatements closes the
 * statement and gives a pooled connection back.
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

public class CENMAN_BDI_servicioSolicitanteFromUserId implements IExecutorMethod
{
	private String					strError					= null;
	private String					strMethodName				= null;
	private Vector					vArguments					= null;
	private Vector					vResultSet					= null;
	/**
	 * Set by setConnection. While true, openConnections and closeConnections never touch
	 * conndbcenman, so the caller keeps ownership of its connection.
	 */
	private boolean					bSetConnection				= false;
	private PreparedStatement		ps0							= null;
	private Pool					refPool						= Pool.getInstance();
	private Connection				conndbcenman				= null;
	
	public CENMAN_BDI_servicioSolicitanteFromUserId()
	{
	
	}
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	
	}
	
	public void setConnection(Connection conn)
	{
		// A null connection is ignored. Any pooled connection held so far is freed first, so it is
		// not lost when the field is overwritten.
		if (conn != null)
		{
			closeConnections();
			this.conndbcenman = conn;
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
		// This is the only query name this class knows. Call it after a successful execute,
		// because vResultSet is filled only there.
		if (strQueryName.equals("CENMAN_BDI_SERVICIO_SOLICITANTE_FROM_USER_ID"))
			return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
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
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// The previous statement and pooled connection are released before the new arguments
			// are stored, so prepare then gets a fresh connection.
			closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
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
			if (ps0 != null)
				ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		// The statement is dropped even if its close failed. An SQLException follows a close error
		// or a failed pool release.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);
		// Both placeholders take the same user id. The first finds the user's 'MAN' start element,
		// which is fed to the group function. The second finds the login, which is matched to a
		// staff code. Because of the (+) outer join, the staff row is kept even when its service
		// is not in the group, with null code and description.
		ps0 = conndbcenman.prepareStatement("SELECT   SERVICIOS.CODIGO ,   SERVICIOS.DESCRIPCION   " + 
			"FROM   (SELECT CODIGO, descripcion FROM TABLE ( CAST (CENMAN_F_GET_MAINT_GROUP ( (SELECT CENBDT_CONFIG_USU_BDI.ELEMENTO_BDI_INI " + 
			"FROM CENBDT_CONFIG_USU_BDI " + 
			"WHERE ( ( CENBDT_CONFIG_USU_BDI.MODULO_BDI_INI = 'MAN' ) AND CENBDT_CONFIG_USU_BDI.USER_ID = ? )) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE) )) SERVICIOS,   CENMAN_PERSONAL ,   GCSS_USER   " + 
			"WHERE    ( GCSS_USER.USER_ID = ? ) AND    ( CENMAN_PERSONAL.COD_PERSONAL = GCSS_USER.LOGIN_NAME ) AND    ( SERVICIOS.CODIGO ( + ) = CENMAN_PERSONAL.COD_SERVICIO )",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}
	
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
			try
			{
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_BDI_servicioSolicitanteFromUserId");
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
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_BDI_servicioSolicitanteFromUserId", conndbcenman);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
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
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The text is parsed as a double and truncated, so "1234" and "1234.7" both bind 1234.
			// Non-numeric text ends as error code -2.
			ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
			ps0.setLong(2, (new Double((String) vQueryArgument.get(0))).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_BDI_SERVICIO_SOLICITANTE_FROM_USER_ID");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// vResultSet is replaced only after the query has run.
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
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
	

}

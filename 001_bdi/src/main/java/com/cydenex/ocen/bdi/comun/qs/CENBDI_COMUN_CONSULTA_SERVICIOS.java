/*
 * Lists the descriptions of the active services (ACTIVO = 'S') that CENBDT_SERVICIOS_USU links to
 * one user id. A single argument block holding that id is stored by init or the two-argument
 * execute. prepare validates the block count, obtains a connection from the pool or uses the one
 * from setConnection, and prepares the join. executeQuerys binds the id, runs the query and stores
 * [query name, open ResultSet] in vResultSet for getResultSet. closeStatements closes the
 * statement and hands a pooled connection back.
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

public class CENBDI_COMUN_CONSULTA_SERVICIOS implements IExecutorMethod 
	{
	private String strMethodName = null;
	private Vector	vArguments = null;
	private Vector 	vResultSet = null;
	/**
	 * True once setConnection has run; openConnections and closeConnections then skip the pool
	 * entirely.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
		{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
		}
	public void setConnection(Connection conn) 
		{
		if(conn!=null)
			{
			// Frees a connection held from the pool before adopting the caller's.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
			}
		}
	/**
	 * One value because there is one query; 0 agrees with setMaxRows(0) below.
	 */
	public Vector getMaxNumberOfRecords()
		{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
		}
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
		{
		// The name must match the query label exactly; the ResultSet comes from the pair built in
		// executeQuerys and needs a prior successful execute.
		if(strQueryName.equals("CENBDI_COMUN_CONSULTA_SERVICIOS")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else throw new NameNotFoundException(13L,strQueryName);
		}
	public boolean execute() throws GcqsQuerySystemException
		{
		// Relies on arguments set earlier by init, and uses a forward-only cursor.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
		}
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
		{
		try
			{
			prepare(nBrowseMode);
			return executeQuerys();
			}
		catch(GcqsQuerySystemException ex){throw ex;}
		catch(SQLException ex){throw new GcqsQuerySystemException(-1L,ex.toString());}
		}
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
		{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
		}
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
		{
		try
			{
			// Closing first keeps repeated calls from piling up statements or pooled connections.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
			}
		catch(GcqsQuerySystemException ex){throw ex;}
		catch(SQLException ex){throw new GcqsQuerySystemException(-1L,ex.toString());}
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
			if(ps0 != null)ps0.close();
			}
		catch(SQLException sqlex)
			{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +sqlex.getSQLState() + "\r\n";
    	    bError = true;
			}
		ps0=null;
		// Either a failed statement close or a failed pool release is reported as an SQLException.
		if(bError||!closeConnections())throw new SQLException(strError);
		}
	private String strError = null;
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
		{
		// One block per query, and this class has a single query.
		if(vArguments.size()!=1)throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		if(!openConnections())throw new SQLException(strError);
		// The one parameter is the user id matched against CU.USER_ID; the join to
		// CENBDT_SERVICIOS supplies DES_SERVICIO, and only services flagged 'S' are kept.
		ps0 = (PreparedStatement)conndbcenbdi.prepareStatement("SELECT CS.DES_SERVICIO AS DESCRIPCION        FROM  CENBDT_SERVICIOS CS,             CENBDT_SERVICIOS_USU CU       WHERE CU.USER_ID = CU.USER_ID AND              CU.COD_SERVICIO = CU.COD_SERVICIO AND              CU.USER_ID = ? AND              CU.COD_SERVICIO = CS.COD_SERVICIO AND              CS.COD_SERVICIO = CS.COD_SERVICIO AND              CS.ACTIVO = 'S'",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
		}
	private boolean openConnections()
		{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
			{
			try
				{
				// A connection is borrowed only if none is held yet, so a repeated prepare reuses
				// it.
				if(conndbcenbdi == null)conndbcenbdi = (Connection)refPool.getConnection("dbcenbdi","CENBDI_COMUN_CONSULTA_SERVICIOS");
				}
			catch(Exception excp){strError += "Msg=" + excp.getMessage() + "\r\n";bOk=false;}
			}
		return bOk;
		}
	private boolean closeConnections()
		{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
			{
			try
				{
				if(conndbcenbdi != null)refPool.freeConnection("dbcenbdi","CENBDI_COMUN_CONSULTA_SERVICIOS",conndbcenbdi);
				}
			catch(Exception excp){strError += "Msg=" + excp.getMessage() + "\r\n";bOk=false;}
			// Set to null even when the release threw, so the next openConnections borrows a fresh
			// connection.
			conndbcenbdi=null;
			}
		return bOk;
		}
	private boolean executeQuerys() throws GcqsQuerySystemException
		{
		try
			{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The block must hold only the user id.
			if(vQueryArgument.size()!=1)throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// The user id String is parsed as Double and truncated, so "15" and "15.0" both bind
			// 15; text that isn't numeric ends as code -2.
			ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDI_COMUN_CONSULTA_SERVICIOS");
			// The ResultSet remains open and is closed along with ps0 by closeStatements.
			vResultSetQuery.add(1,(ResultSet)ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Published only on success, so after a failure getResults still returns the previous
			// vector.
			vResultSet = vResultSetAux;
			return true;
			}
		catch(SQLException sqlex){throw new GcqsQuerySystemException(-1L,sqlex.toString());}
		catch(GcqsQuerySystemException ex){throw ex;}
		catch(Exception ex){throw new GcqsQuerySystemException(-2L,ex.toString());}
		}
	}

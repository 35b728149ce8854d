/*
 * Runs one fixed SQL query that lists, for one simulation and entity type, each entity's category
 * codes and hours from CENMAN_EM_AC_MTO_RRHH_ADMIN together with the contractor code of its linked
 * order. Callers supply arguments through init or the argument-taking execute. prepare checks the
 * block count, obtains a connection and prepares the statement with JDBC placeholders, and
 * executeQuerys binds the two values, runs the query and stores the result under the query name.
 * getResultSet returns that stored result, and closeStatements closes the statement and returns a
 * pooled connection; a connection given through setConnection is never returned to the pool here.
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

public class CENMAN_EM_GET_WORKLOAD_CAT_PM_EXT implements IExecutorMethod
{
	private String 			strError		= null;
	private String 			strMethodName	= null;
	private Vector 			vArguments		= null;
	private Vector			vResultSet		= null;
    
	/**
	 * Becomes true in setConnection, after which connection opening and closing skip the pool.
	 */
	private boolean 		bSetConnection	= false;
	private PreparedStatement 	ps0 			= null;	

    private Pool refPool                    = (Pool)Pool.getInstance();
	private Connection         	conndbcenman	= null;

public void init(String strMethod, Vector vArgumentValues, 
	long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
{
	strMethodName	= strMethod;
	vArguments			= vArgumentValues;
}

public void setConnection(Connection conn)
{
	if (conn != null)
	{
		// Executes before bSetConnection is set, so a connection taken earlier from the pool is
		// freed before being replaced.
		closeConnections();
		this.conndbcenman = conn;
		this.bSetConnection = true;
	}
}
public Vector getMaxNumberOfRecords()
{
	Vector vMaxNumberOfRecords = new Vector(1);
	vMaxNumberOfRecords.add( 0, new Integer(0) );
	return vMaxNumberOfRecords;
}
public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
{
	// Element 1 of the stored [name, ResultSet] pair is the result; other names raise error 13.
	if (strQueryName.equals("CENMAN_EM_GET_WORKLOAD_CAT_PM_EXT"))
		return (ResultSet)((Vector)vResultSet.get(0)).get(1);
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
		// Drops the previous statement and pooled connection so prepare obtains a fresh connection
		// for the new arguments.
		closeStatements();
		strMethodName	= strMethod;
		vArguments		= vArgumentsParam;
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
	strError		= new String();
	boolean bError	= false;
	try
	{
		if (ps0 != null) ps0.close();
	}
	catch (SQLException sqlex)
	{
		strError		= strError + "Msg=" +sqlex.getMessage() + ", Error code=" +sqlex.getErrorCode() + ", State=" +sqlex.getSQLState() + "\r\n";
		bError	= true;
	}
	ps0 = null;
	// closeConnections is called only after the statement closed without error, so its reset of
	// strError cannot hide that error; either failure raises one SQLException.
	if (bError || !closeConnections()) throw new SQLException(strError);
}
private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
{
	// One query means exactly one argument block; anything else gives error 6.
	if (vArguments.size() != 1)
	{
		throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
	}
	if (!openConnections())
	{
        throw new SQLException(strError);
	}
	// The SQL text is fixed, and its two question marks are bound later in executeQuerys.
	// nBrowseMode sets the scroll type and the result is read-only. The Oracle (+) outer join
	// keeps entities whose maintenance action has no matching order, returning COD_CONTRATISTA as
	// null for them.
	ps0 = conndbcenman.prepareStatement(
		"SELECT CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY,   " +
		"\t CENMAN_EM_AC_MTO_RRHH_ADMIN.COD_CATEGORIA,   " +
		"\t CENMAN_EM_AC_MTO_RRHH_ADMIN.NUM_HORAS,   " +
		"\t CENMAN_PEDIDO.COD_CONTRATISTA   " +
		"FROM CENMAN_EM_AC_MTO_SIM_DETAIL, CENMAN_EM_AC_MTO_RRHH_ADMIN,   " +
		"\t CENMAN_EM_ACCION_MANTENIMIENTO, CENMAN_PEDIDO   " +
		"WHERE CENMAN_EM_AC_MTO_SIM_DETAIL.TYPE = ?   " +
		"\t AND CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY = CENMAN_EM_AC_MTO_RRHH_ADMIN.ID_ACCION_MTO   " +
		"\t AND CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION = ?   " +
		"\t AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY   " +
		"\t AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO (+)   " +
		"ORDER BY CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY, CENMAN_EM_AC_MTO_RRHH_ADMIN.COD_CATEGORIA",
		nBrowseMode,
		ResultSet.CONCUR_READ_ONLY);
	// Zero leaves the row count unlimited.
	ps0.setMaxRows(0);
}
private boolean openConnections()
{
	boolean bOk = true;
	strError	= new String();
	if (!bSetConnection)
	{
		try
		{
			/* Open Connection dbcenman */
			if (conndbcenman == null)
				conndbcenman = refPool.getConnection("dbcenman", 
													 "CENMAN_EM_GET_WORKLOAD_CAT_PM_EXT");
		}
		catch (Exception excp)
		{
			strError		= 	strError + "Msg=" + excp.getMessage() + "\r\n";
			bOk	= false;
		}
	}
	return bOk;
}
private boolean closeConnections()
{
	boolean bOk = true;
	strError	= new String();
	if (!bSetConnection)
	{
		try
		{
			/* Close Connection dbcenman */
			if (conndbcenman != null)
				refPool.freeConnection("dbcenman", 
									   "CENMAN_EM_GET_WORKLOAD_CAT_PM_EXT", 
									   conndbcenman);
		}
		catch (Exception excp)
		{
			strError		= 	strError + "Msg=" + excp.getMessage() + "\r\n";
			bOk	= false;
		}
		// Cleared even if freeing failed, so the next open asks the pool again.
		conndbcenman = null;
	}
	return bOk;
}
private boolean executeQuerys() throws GcqsQuerySystemException
{  
	try
	{
		Vector vResultSetAux = new Vector(1);
		Vector vResultSetQuery;
		Vector vQueryArgument = (Vector)vArguments.get(0);
		// The count is checked only here, after the connection is open and the statement prepared;
		// the block must hold the TYPE value and the simulation id.
		if (vQueryArgument.size() != 2)
		{
			throw new GcqsQuerySystemException(1L,
				"Invalid number of arguments");
		}
		ps0.setString(1, (String)vQueryArgument.get(0));
		// The id arrives as text and passes through Double, so "42" and "42.9" both bind 42 with
		// the fraction dropped; non-numeric text throws NumberFormatException, reported as code
		// -2.
		ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
		vResultSetQuery = new Vector(2);
		vResultSetQuery.add( 0, "CENMAN_EM_GET_WORKLOAD_CAT_PM_EXT" );
		// The result set stays bound to ps0 and closes when closeStatements closes the statement.
		vResultSetQuery.add( 1, ps0.executeQuery() );
		vResultSetAux.add( 0, vResultSetQuery );
		vResultSet = vResultSetAux;
		return true;
	}
	catch (SQLException sqlex)
	{
		throw new GcqsQuerySystemException(-1L, sqlex.toString());
	}
	catch (GcqsQuerySystemException ex)
	{
		// Placed before the generic catch so that code 1 from the count check is kept instead of
		// becoming -2.
		throw ex;
	}
	catch (Exception ex)
	{
		throw new GcqsQuerySystemException(-2L, ex.toString());
	}
}
}

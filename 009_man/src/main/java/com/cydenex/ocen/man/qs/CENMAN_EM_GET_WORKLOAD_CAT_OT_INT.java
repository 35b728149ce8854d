/*
 * Runs one fixed SQL query that lists, for one simulation, each matching entity with the category
 * codes and hour counts joined from CENMAN_EM_OT_PR_RRHH_PROPIO, filtered by a type, a simulation
 * id and a list of state codes. Callers pass arguments through init or the argument-taking
 * execute. execute then calls prepare, which validates the single argument block, obtains a
 * connection and builds the statement, and executeQuerys, which runs it and stores the result set
 * under the query name. getResultSet and getResults read that stored result. closeStatements
 * closes the statement and gives a pooled connection back, while a connection supplied through
 * setConnection is never returned to the pool by this class.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_WORKLOAD_CAT_OT_INT implements IExecutorMethod
{
	private String 			strError		= null;
	private String 			strMethodName	= null;
	private Vector 			vArguments		= null;
	private Vector			vResultSet		= null;
    
	/**
	 * True once setConnection has supplied a connection; from then on openConnections and
	 * closeConnections leave the pool alone.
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
		// Runs while bSetConnection is still false, so a connection previously taken from the pool
		// is handed back before the supplied one replaces it.
		closeConnections();
		this.conndbcenman = conn;
		this.bSetConnection = true;
	}
}
public Vector getMaxNumberOfRecords()
{
	// A single entry whose value 0 is the row limit reported for the one query.
	Vector vMaxNumberOfRecords = new Vector(1);
	vMaxNumberOfRecords.add( 0, new Integer(0) );
	return vMaxNumberOfRecords;
}
public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
{
	// Results are kept as an outer vector whose element 0 is a [name, ResultSet] pair, so index 1
	// of that pair is the result set; any other name raises error 13.
	if (strQueryName.equals("CENMAN_EM_GET_WORKLOAD_CAT_OT_INT"))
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
		// No earlier statement is closed here, unlike the argument-taking overload, which calls
		// closeStatements first.
		prepare(nBrowseMode);
		return executeQuerys();
	}
	catch (GcqsQuerySystemException ex)
	{
		throw ex;
	}
	catch (SQLException ex)
	{
		// SQL failures from prepare are reported with code -1 and the driver's message text.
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
		// Closing first releases the previous statement and any pooled connection, so prepare
		// opens a fresh pooled connection for the new arguments.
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
	// Because of the short-circuit, closeConnections runs only when the statement closed without
	// error, so its own reset of strError never erases a statement error message; either failure
	// ends in an SQLException carrying the collected text.
	if (bError || !closeConnections()) throw new SQLException(strError);
}
private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
{
	// The outer vector must hold exactly one block because this class runs exactly one query; any
	// other size gives error 6.
	if (vArguments.size() != 1)
	{
		throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
	}
	if (!openConnections())
	{
        throw new SQLException(strError);
	}
	Vector vQueryArgument = (Vector)vArguments.get(0);
	// The block holds, in order, the TYPE value, the simulation id and a String array of state
	// codes.
	if (vQueryArgument.size() != 3)
	{
		throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	}
	// Tracks which cast is being attempted so the ClassCastException handler reports code 11 for a
	// bad array or 12 for a bad scalar value.
	boolean bArrayExpected = false;
	try
	{
	/* Prepared */
	PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(
		"SELECT CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY,   " +
		"\t CENMAN_EM_OT_PR_RRHH_PROPIO.COD_CATEGORIA,   " +
		"\t CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS   " +
		"FROM CENMAN_EM_AC_MTO_SIM_DETAIL, CENMAN_EM_OT_PR_RRHH_PROPIO   " +
		"WHERE CENMAN_EM_AC_MTO_SIM_DETAIL.TYPE = ? AND   " +
		"\t CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY = CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT AND   " +
		"\t CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION = ?   " +
		"AND CENMAN_EM_AC_MTO_SIM_DETAIL.COD_STATE IN (? )   " +
		"ORDER BY CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY, CENMAN_EM_OT_PR_RRHH_PROPIO.COD_CATEGORIA");
	bArrayExpected = false;
		ptSQL0.setArgument(0, (String)vQueryArgument.get(0), 0);
	bArrayExpected = false;
		ptSQL0.setArgument(1, (String)vQueryArgument.get(1), 1);
	bArrayExpected = true;
	// An empty state list is refused with code 19 before it reaches the IN clause.
	if (((String[])(String[])vQueryArgument.get(2)).length == 0)
	{
	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
	}
		ptSQL0.setArgumentArray(2, (String[])(String[])vQueryArgument.get(2), 0);
		try
		{
			// The template with every value already filled in is prepared as plain text, so no
			// JDBC parameters remain to bind; a NotEnoughArgumentsException from getCompleteForm
			// becomes an SQLException.
			ps0 = conndbcenman.prepareStatement(ptSQL0.getCompleteForm());
			// Zero means the driver applies no row limit.
			ps0.setMaxRows(0);
		}
		catch (NotEnoughArgumentsException neaex)
		{
			throw new SQLException(neaex.toString());
		}
	}
	catch (ClassCastException ex)
	{
		throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L,
			(bArrayExpected ? "An array value" : "A primitive value") + " was expected");
	}
}
private boolean openConnections()
{
	boolean bOk = true;
	strError	= new String();
	// Only the pool path acquires a connection, and only when none is held, so repeated calls
	// reuse the same one.
	if (!bSetConnection)
	{
		try
		{
			/* Open Connection dbcenman */
			if (conndbcenman == null)
				conndbcenman = refPool.getConnection("dbcenman", 
													 "CENMAN_EM_GET_WORKLOAD_CAT_OT_INT");
		}
		catch (Exception excp)
		{
			// The failure is returned as false with its message in strError; prepare turns that
			// into an SQLException.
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
									   "CENMAN_EM_GET_WORKLOAD_CAT_OT_INT", 
									   conndbcenman);
		}
		catch (Exception excp)
		{
			strError		= 	strError + "Msg=" + excp.getMessage() + "\r\n";
			bOk	= false;
		}
		// Cleared even when freeing failed, so the next openConnections asks the pool for a new
		// connection.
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
		vResultSetQuery = new Vector(2);
		vResultSetQuery.add( 0, "CENMAN_EM_GET_WORKLOAD_CAT_OT_INT" );
		// The result set stays tied to ps0; closing the statement through closeStatements also
		// closes this result set under JDBC rules.
		vResultSetQuery.add( 1, ps0.executeQuery() );
		vResultSetAux.add( 0, vResultSetQuery );
		vResultSet = vResultSetAux;
		return true;
	}
	catch (SQLException sqlex)
	{
		throw new GcqsQuerySystemException(-1L, sqlex.toString());
	}
	catch (Exception ex)
	{
		// Any other runtime failure is wrapped with code -2.
		throw new GcqsQuerySystemException(-2L, ex.toString());
	}
}
}

/*
 * Looks up ID_ENTRADA values in CENBDT_SYP_CONFIG_ENT for one OBJET, restricted to section '2' and
 * type '3', through the IExecutorMethod contract. execute prepares the statement on a dbcenbdi
 * connection, binds the single argument and stores the open ResultSet under the query name, and
 * getResultSet and getResults expose it. The connection comes from the shared Pool and goes back
 * in closeStatements, unless setConnection supplied one, which the class then never releases.
 * Because the ResultSet belongs to the statement, it must be consumed before closeStatements or an
 * execute that takes new arguments.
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

public class CENBDI_COMUN_CONSULTA_SYP_ID_PANEL  implements IExecutorMethod
{
	private String					strError	= null;
	private String					strMethodName	= null;
	private Vector					vArguments 		= null;
	private Vector					vResultSet 		= null;
	/**
	 * Set by setConnection; when true the pool is bypassed both when opening and when closing.
	 */
	private boolean					bSetConnection  = false;
	private PreparedStatement		ps 				= null;
	private Pool                    refPool         = null;
	private Connection				conndbcenbdi 	= null;

/** Constructor. */
public CENBDI_COMUN_CONSULTA_SYP_ID_PANEL()
{
	super();
	this.refPool	= Pool.getInstance();
}

public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
{
	this.strMethodName	= strMethod;
	this.vArguments		= vArgumentValues;
}

public void setConnection(Connection conn)
{
	if(conn!=null)
	{
		// Returns a previously pooled connection before switching to the caller's; a null conn
		// changes nothing.
		closeConnections();
		this.conndbcenbdi	= conn;
		this.bSetConnection	= true;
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
	// Only the name stored by executeQuerys is recognized; any other name gets
	// NameNotFoundException with code 13.
	if(strQueryName.equals("CENBDI_COMUN_CONSULTA_SYP_ID_PANEL"))
	{
	return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	}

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
		// Unlike the argument-taking overload, this keeps the arguments from init and closes
		// nothing first.
		prepare(nBrowseMode);

		return executeQuerys();
	}
	catch(GcqsQuerySystemException ex)
	{
		throw ex;
	}
	catch(SQLException ex)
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
		closeStatements();
		this.strMethodName = strMethod;
		this.vArguments = vArgumentsParam;

		prepare(nBrowseMode);

		return executeQuerys();
	}
	catch(GcqsQuerySystemException ex)
	{
		throw ex;
	}
	catch(SQLException ex)
	{
		throw new GcqsQuerySystemException(-1L, ex.toString());
	}
}

public Vector getResults()
{
	return this.vResultSet; 
}

public void closeStatements() throws SQLException
{
	this.strError			= new String();
	boolean	bErrorResult	= false;

	try 
	{
		if(ps!=null)
		{
			ps.close();
		}
	}
	catch(SQLException sqlex)
	{
		// Each statement-close failure is recorded with its message, vendor error code and
		// SQLState.
		strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()
					+", State="+sqlex.getSQLState()+"\r\n";

		bErrorResult = true;
	}

	this.ps = null;

	if(bErrorResult || !this.closeConnections())
	{
		throw new SQLException(strError);
	}

}

private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
{
	// One argument block for the one query, else error 6.
	if(vArguments.size()!=1)
	{
		throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
	}

	if(!this.openConnections())
	{
		throw new SQLException(strError);
	}

	// Plain filter with no hierarchy: only rows whose section and type are the fixed codes and
	// whose OBJET equals the argument. nBrowseMode picks the cursor type, e.g. TYPE_FORWARD_ONLY
	// from the shorter execute overloads, and the result is read-only.
	ps = conndbcenbdi.prepareStatement("SELECT ID_ENTRADA "
+"   from CENBDT_SYP_CONFIG_ENT "
+"   where SECTION_ENTRADA = '2' and "
+"   TYPE_ENTRADA = '3' and "
+"   OBJET = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	ps.setMaxRows(0);
}

private boolean openConnections()
{
	boolean bResultOpenConnections = true;

	strError =  new String();

	if(!this.bSetConnection)
	{
		try 
		{
			// Keeps a pooled connection that is already held. A pool exception becomes a false
			// return with its message in strError, which prepare rethrows as an SQLException.
			if(conndbcenbdi==null)
			{
				conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_SYP_ID_PANEL");
			}
		}
		catch (Exception excp)
		{
		    strError += "Msg="+excp.getMessage()+"\r\n";
			bResultOpenConnections = false;
		}
	}

	return bResultOpenConnections;
}

private boolean closeConnections()
{
	boolean bResultCloseConnections = true;

	strError =  new String();

	if(!this.bSetConnection)
	{
		try 
		{
			if(conndbcenbdi!=null)
			{
				refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_SYP_ID_PANEL", conndbcenbdi);
			}
		}
		catch(Exception excp)
		{
			strError += "Msg="+excp.getMessage()+"\r\n";
			bResultCloseConnections = false;
		}

		// Cleared even if freeing failed, so the next openConnections fetches a new connection.
		conndbcenbdi = null;
	}

	return bResultCloseConnections;
}

private boolean executeQuerys()	throws GcqsQuerySystemException
{
	try
	{
		/** Executing method CENBDI_COMUN_CONSULTA_SYP_ID_PANEL */
		Vector vResultSetAux = new Vector(1);
		Vector vQueryArgument = (Vector)vArguments.get(0);

		// Exactly one argument, the OBJET string: [["X"]] is accepted, while [["X","Y"]] gives
		// error 1.
		if(vQueryArgument.size()!=1)
		{ 
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); 
		}

		ps.setString(1, (String)vQueryArgument.get(0));
		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENBDI_COMUN_CONSULTA_SYP_ID_PANEL");
		// The query runs here, so SQL errors from execution surface as code -1.
		vResultSetQuery.add(1,ps.executeQuery());
		vResultSetAux.add(0, vResultSetQuery);

		this.vResultSet = vResultSetAux;
	}
	catch(SQLException sqlex)
	{
		throw new GcqsQuerySystemException(-1L, sqlex.toString());
	}
	catch(GcqsQuerySystemException ex)
	{
		throw ex;
	}
	catch(Exception ex)
	{
		throw new GcqsQuerySystemException(-2L, ex.toString());
	}

	return true;
}

}

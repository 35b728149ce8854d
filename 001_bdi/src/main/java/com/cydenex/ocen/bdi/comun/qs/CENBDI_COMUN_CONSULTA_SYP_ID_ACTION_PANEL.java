/*
 * Runs one parameterized hierarchical query against the dbcenbdi database through the
 * IExecutorMethod contract. init or execute(strMethod, args) stores the arguments, prepare checks
 * them, gets a connection and compiles the SQL, and executeQuerys binds two OBJET strings and runs
 * the query. The open ResultSet is kept in vResultSet and handed out by getResultSet or
 * getResults. The connection is either borrowed from the shared Pool and returned by
 * closeStatements, or supplied through setConnection, which makes the class leave it alone.
 * Closing the statement also closes its ResultSet, so results must be read before closeStatements
 * or an argument-taking execute.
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

public class CENBDI_COMUN_CONSULTA_SYP_ID_ACTION_PANEL  implements IExecutorMethod
{
	private String					strError	= null;
	private String					strMethodName	= null;
	private Vector					vArguments 		= null;
	private Vector					vResultSet 		= null;
	/**
	 * True once a caller has supplied the connection; from then on openConnections and
	 * closeConnections skip the pool entirely and never release it.
	 */
	private boolean					bSetConnection  = false;
	private PreparedStatement		ps 				= null;
	private Pool                    refPool         = null;
	private Connection				conndbcenbdi 	= null;

/** Constructor. */
public CENBDI_COMUN_CONSULTA_SYP_ID_ACTION_PANEL()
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
	// A null argument is ignored, keeping the current connection and mode; otherwise a pooled
	// connection is returned first so it is not held alongside the new one.
	if(conn!=null)
	{
		closeConnections();
		this.conndbcenbdi	= conn;
		this.bSetConnection	= true;
	}
}

public Vector getMaxNumberOfRecords()
{
	Vector vMaxNumberOfRecords = new Vector(1);
	
	// Zero matches setMaxRows(0) in prepare, which in JDBC means no row limit.
	vMaxNumberOfRecords.add(0, new Integer(0));

	return vMaxNumberOfRecords;
}

public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
{
	if(strQueryName.equals("CENBDI_COMUN_CONSULTA_SYP_ID_ACTION_PANEL"))
	{
	// vResultSet holds one block, [query name, ResultSet], and index 1 is the ResultSet, so this
	// works only after execute has stored a result.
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
		// Closes the earlier statement and releases a pooled connection before taking the new
		// arguments, so prepare starts over on a freshly obtained connection.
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
		strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()
					+", State="+sqlex.getSQLState()+"\r\n";

		bErrorResult = true;
	}

	this.ps = null;

	// A failure in either closing step surfaces as one SQLException; ps is already cleared, so a
	// later call will not try to close it again.
	if(bErrorResult || !this.closeConnections())
	{
		throw new SQLException(strError);
	}

}

private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
{
	// vArguments must hold exactly one block to match the single query, e.g. a Vector containing
	// one Vector of two Strings; anything else is error 6.
	if(vArguments.size()!=1)
	{
		throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
	}

	if(!this.openConnections())
	{
		throw new SQLException(strError);
	}

	// Oracle hierarchical query. Rows with section '2', type '3' and the second bound OBJET are
	// the roots. CONNECT BY walks down to rows whose ID_ENTRADA_PARENT is the prior ID_ENTRADA,
	// and the WHERE on the first bound OBJET then filters the whole tree. Example: arguments ("A",
	// "B") start at the B roots and return only those tree rows whose OBJET is A.
	ps = conndbcenbdi.prepareStatement("SELECT ID_ENTRADA "
+"   FROM CENBDT_SYP_CONFIG_ENT "
+"   WHERE OBJET = ? "
+"   START WITH SECTION_ENTRADA = '2' AND "
+"   TYPE_ENTRADA = '3' AND "
+"   OBJET = ? "
+"   CONNECT BY PRIOR ID_ENTRADA = ID_ENTRADA_PARENT", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

	ps.setMaxRows(0);
}

private boolean openConnections()
{
	boolean bResultOpenConnections = true;

	strError =  new String();

	// With a caller-supplied connection nothing is fetched; a pooled one is fetched only when none
	// is held, so repeated prepares reuse it.
	if(!this.bSetConnection)
	{
		try 
		{
			if(conndbcenbdi==null)
			{
				conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_SYP_ID_ACTION_PANEL");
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

	// Only pooled connections are returned and forgotten; a caller-supplied one stays set.
	if(!this.bSetConnection)
	{
		try 
		{
			if(conndbcenbdi!=null)
			{
				refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_SYP_ID_ACTION_PANEL", conndbcenbdi);
			}
		}
		catch(Exception excp)
		{
			strError += "Msg="+excp.getMessage()+"\r\n";
			bResultCloseConnections = false;
		}

		conndbcenbdi = null;
	}

	return bResultCloseConnections;
}

private boolean executeQuerys()	throws GcqsQuerySystemException
{
	try
	{
		/** Executing method CENBDI_COMUN_CONSULTA_SYP_ID_ACTION_PANEL */
		Vector vResultSetAux = new Vector(1);
		Vector vQueryArgument = (Vector)vArguments.get(0);

		// The block must carry exactly two Strings: index 0 binds the outer WHERE OBJET and index
		// 1 binds the START WITH OBJET.
		if(vQueryArgument.size()!=2)
		{ 
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); 
		}

		ps.setString(1, (String)vQueryArgument.get(0));
		ps.setString(2, (String)vQueryArgument.get(1));
		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENBDI_COMUN_CONSULTA_SYP_ID_ACTION_PANEL");
		vResultSetQuery.add(1,ps.executeQuery());
		vResultSetAux.add(0, vResultSetQuery);

		// Assigned only after executeQuery succeeds, so a failure leaves the previous reference
		// unchanged.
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
		// Any other exception, such as a ClassCastException from a non-String argument, becomes
		// error -2.
		throw new GcqsQuerySystemException(-2L, ex.toString());
	}

	return true;
}

}

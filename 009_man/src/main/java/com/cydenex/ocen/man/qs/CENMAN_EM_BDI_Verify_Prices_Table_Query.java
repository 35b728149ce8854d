/*
 * Counts the rows in CENMAN_CUADRO_PRECIOS whose ID_CUADRO equals a number given as text, using
 * one prepared statement on the dbcenman connection. init or execute(String, Vector) stores the
 * arguments, and prepare checks that there is one argument block and builds the statement.
 * executeQuerys binds the number and stores the open result set under
 * CENMAN_EM_BDI_VERIFY_PRICES_TABLE_QUERY for getResultSet. The connection comes from the pool
 * unless setConnection injected one, and closeStatements closes the statement and returns a pooled
 * connection.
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

public class CENMAN_EM_BDI_Verify_Prices_Table_Query implements IExecutorMethod
{
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	/**
	 * When true, the connection belongs to the caller and is never freed or cleared here.
	 */
	private boolean bSetConnection=false;
	private PreparedStatement priceTableStatement=null;
	private Pool refPool=Pool.getInstance();
	private Connection conndbcenman = null;
public CENMAN_EM_BDI_Verify_Prices_Table_Query() {
	super();
}
/**
 * Language and country are not used, since the query here has nothing to translate.
 */
public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage, String strCountry) 
{
	strMethodName=strMethod;
	vArguments=vArgumentValues;
}
public void setConnection(java.sql.Connection conn) 
{
	if(conn!=null)
	{
		// Runs while bSetConnection is still false, so a held pool connection goes back to the
		// pool before being replaced.
		closeConnections();
		conndbcenman = conn;
	    bSetConnection=true;
	}
}
public java.util.Vector getMaxNumberOfRecords() 
{
	Vector vMaxNumberOfRecords=new Vector(1);

	vMaxNumberOfRecords.add(0,new Integer(0));

	return vMaxNumberOfRecords;
}
public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws NameNotFoundException 
{
	// Only valid after a successful execute; before that vResultSet is null.
	if(strQueryName.equals("CENMAN_EM_BDI_VERIFY_PRICES_TABLE_QUERY"))
		return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	else 
		throw new NameNotFoundException(13L,strQueryName);
}
public boolean execute() throws GcqsQuerySystemException
{
	// Does not close an earlier statement first; the overload taking a method name does that.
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
		throw new GcqsQuerySystemException(-1L,ex.toString());
	}
}
public boolean execute(String strMethod,Vector vArgumentsParam)	throws GcqsQuerySystemException 
{
	return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);			
}
public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
{
	try
	{
		// Closes the earlier statement, its result set and any pool connection before rebuilding
		// for the new arguments.
		closeStatements();
		
		strMethodName=strMethod;	
		
		vArguments=vArgumentsParam; 

		prepare(nBrowseMode);

		return executeQuerys();
	}
	catch (GcqsQuerySystemException ex)
	{
		throw ex;
	}
	catch (SQLException ex)
	{
		throw new GcqsQuerySystemException(-1L,ex.toString());
	}
}
public Vector getResults() 
{
	return vResultSet;
}
public void closeStatements() throws SQLException
{
	strError=new String();
	boolean bError=false;
	
	try
	{
		if (priceTableStatement!=null)		
			priceTableStatement.close();
	}
	catch (SQLException sqlex)
	{
		strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		bError=true;
	}
	// Cleared even when close failed, so a later prepare always builds a new statement.
	priceTableStatement=null;

	// The connection is released even if closing the statement failed; either failure ends in an
	// SQLException.
	if (bError||!closeConnections())
	{
		throw new SQLException(strError);
	}	
}
private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
{
	// One argument block is required for the single query; otherwise code 6 is thrown before any
	// connection is taken.
	if (vArguments.size()!=1)
		throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

	if (!openConnections())
	{
		throw new SQLException(strError);
	}

	// There is no ROWNUM limit here, so CONTADOR is the full number of matching rows and can
	// exceed 1.
	priceTableStatement = conndbcenman.prepareStatement("SELECT "+
													"COUNT ( ROWNUM ) AS CONTADOR  "+  
													" FROM "+
													"CENMAN_CUADRO_PRECIOS "+ 
													"WHERE "+
													"ID_CUADRO = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);

	priceTableStatement.setMaxRows(0);
}
private boolean openConnections()
{
	boolean bOk=true;
	strError=new String();

	if(!bSetConnection)
	{
		try
		{
			if (conndbcenman == null) 
			{
			    // A connection already held is reused rather than fetched again.
			    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_Verify_Prices_Table_Query");
			}
		}
		catch (Exception excp)
		{
			strError += "Msg="+excp.getMessage()+"\r\n";
			bOk=false;
		}
	}

	return bOk;
}
private boolean closeConnections()
{
	boolean bOk=true;
	strError=new String();
	
	if(!bSetConnection)
	{
		try
		{
			if (conndbcenman != null) 
			{
			    refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_Verify_Prices_Table_Query", conndbcenman);
			}
		}
		catch (Exception excp)
		{
			strError += "Msg="+excp.getMessage()+"\r\n";
			bOk=false;
		}
		// Cleared even when the pool release failed, so the next run takes a fresh connection.
		conndbcenman = null;
	}

	return bOk;
}
private boolean executeQuerys() throws GcqsQuerySystemException
{
	try
	{
		Vector vResultSetAux=new Vector(1);

		Vector vQueryArgument=(Vector)vArguments.get(0);
		if(vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
		// The text is parsed as a double and truncated toward zero, so "12.7" binds 12 and "-3.9"
		// binds -3. Text that is not a number throws NumberFormatException, which the generic
		// catch turns into code -2.
		priceTableStatement.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());

		Vector vResultSetQuery=new Vector(2);
		vResultSetQuery.add(0,"CENMAN_EM_BDI_VERIFY_PRICES_TABLE_QUERY");
		vResultSetQuery.add(1,priceTableStatement.executeQuery());

		vResultSetAux.add(0,vResultSetQuery);

		// Results are replaced only when the query succeeded, so a failure keeps the previous
		// result set visible.
		vResultSet=vResultSetAux;

		return true;
	}
	catch (SQLException sqlex)
	{
		throw new GcqsQuerySystemException(-1L,sqlex.toString());
	}
	catch (GcqsQuerySystemException ex)
	{
		throw ex;
	}
	catch (Exception ex)
	{
		throw new GcqsQuerySystemException(-2L,ex.toString());
	}
}
}

/*
 * Runs one parameterized query that finds the latest consumption timestamp in CENCMB_CONSUMOS for
 * a given storage element code and group code, and exposes the open ResultSet through the
 * query-system interface. A caller either calls init and then execute, or calls execute with a
 * method name and arguments. Both paths go through prepare, which checks for one argument block,
 * obtains a connection and prepares the statement; executeQuerys then binds the two values and
 * stores the result under the query name. The connection is either drawn from the pool or supplied
 * through setConnection, and a supplied one is never returned to the pool here.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_BUS_CON_LOAD_AUTOMATIC_DATES implements IExecutorMethod 
{
	private String strError=null;
	private String strMethodName=null;
	/**
	 * Holds one argument block, itself a Vector of two numeric strings: element code, then group
	 * code.
	 */
	private Vector<Vector> vArguments=null;
	/**
	 * Set by executeQuerys to one entry, a Vector of query name and ResultSet; null until an
	 * execute succeeds.
	 */
	private Vector<Vector> vResultSet=null;
	/**
	 * True once a caller supplied a connection; openConnections and closeConnections then leave
	 * the connection alone.
	 */
	private boolean bSetConnection=false;
	
	private PreparedStatement statement=null;
	
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;
	
	public void init(String strMethod, Vector vArgumentValues, long
	lUserId, String strUserName, long lProfileId, String strLanguage, String
	strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	public void setConnection(Connection conn)
	{
		if (conn!=null)
		{
			// Runs while bSetConnection is still false, so any pooled connection held so far is
			// freed before the caller's connection replaces it.
			closeConnections();
			conndbcencom = conn;
			bSetConnection=true;
			
		}
	}
	
	
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// Zero matches the setMaxRows(0) call in prepare, which JDBC treats as no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		
		return vMaxNumberOfRecords;
	}
	
	
	public ResultSet getResultSet( String strQueryName) throws
	NameNotFoundException
	{
		if(strQueryName.equals("CENCMB_GET_CONS_LAST_DATE_QUERY"))
		{
				// Element 0 of the single block is the name and element 1 the ResultSet; before
				// any successful execute vResultSet is null.
				return(ResultSet)(((Vector)(vResultSet.get(0))).get(1));
		}
		
		else
		{
			throw new NameNotFoundException(
					13L,
					strQueryName);
		}
	}
	
	
	/**
	 * Executes all the queries if the arguments are OK
	 */
	 
	public boolean execute() throws GcqsQuerySystemException
	{
	
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	
	}
	
	/**
	 * Executes all the queries if the arguments are OK
	 */
	 
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		
		catch(GcqsQuerySystemException ex)
		{
			// Query-system errors pass through unchanged; only SQL errors are wrapped with code
			// -1.
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	
	
	/**
	 * Executes all the queries if the arguments are OK
	 */
	 
	public boolean execute(String strMethod, Vector vArgumentsParam)
	throws GcqsQuerySystemException
			{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
			}
	
	
	

	public boolean execute(String strMethod, Vector vArgumentsParam
	, int nBrowseMode )
	throws GcqsQuerySystemException		{
		try
		{
			// Closes the previous statement and, for a pooled connection, releases it before
			// re-preparing; a close failure arrives as SQLException and is wrapped below.
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	
	
	
	
	public Vector getResults()
	{
		return vResultSet;
	}
	
	
	
	public void closeStatements()throws SQLException
	{	
		strError="";
		boolean bError=false;
		
		try
		{
			// Close the statments.
			if(statement!=null)
				statement.close();
		}
		
		catch(SQLException sqlex)
		{
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
					", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		
		statement = null;
		// With short-circuit evaluation, closeConnections runs only when the statement closed
		// without error.
		if (bError==true || closeConnections()==false)
		{
			throw new SQLException(strError);
		}
		
	}
	
	
	
	private void prepare(int nBrowseMode) 
	throws SQLException,GcqsQuerySystemException
	{
		
		///validate sizes
		
		if(vArguments.size()!=1)
		{
			// One argument block is required because this class runs exactly one query.
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");
		}
		
		// Connections.		
		
		if(openConnections()==false)
		{
			throw new SQLException(strError);
		}
		
		
		// Statments
		
		statement = conndbcencom.prepareStatement(
				"SELECT   MAX ( FEC_HOR_CONSUMO ) AS FECHA   "+
				"FROM   CENCMB_CONSUMOS   "+
				"WHERE   COD_ELEM_ALMAC_SIMPLE = ?   AND   "+
				"COD_GRUPO = ?",
				nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// MAX always yields a single row, holding NULL when no consumption matches the two codes.
		statement.setMaxRows(0);
	}
	
	
	
	
	private boolean openConnections()
	{
		boolean bOk=true;
		
		// Clean error string.
		
		strError = new String ();
		
		if(!bSetConnection)
		{
			// Open the connection
			
			try
			{
				// Reuses a connection already held instead of drawing another from the pool.
				if(conndbcencom==null)
					conndbcencom = refPool.getConnection("dbcencom", 
					"CENCMB_BUS_CON_LOAD_AUTOMATIC_DATES");
			}
			
			catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		
		return bOk;
		
	}
	
	
	private boolean closeConnections()
	{
		boolean bOk=true;
		
		// Clean error string.
		
		strError = new String ();
		if(!bSetConnection)
		{
			// Close the connection
			
			try
			{
				if(conndbcencom!=null)
					refPool.freeConnection("dbcencom", "CENCMB_BUS_CON_LOAD_AUTOMATIC_DATES", conndbcencom);
			}
			
			catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Cleared even when freeing failed, so the next openConnections draws a fresh
			// connection.
			conndbcencom = null;
		}

		return bOk;
	}
	
	private boolean executeQuerys() 
	throws GcqsQuerySystemException
	{
		try
		{
			///allocate ResultSet returns array
			
			Vector<Vector> vResultSetAux=new Vector<Vector>(1);
			int nNumArguments;
			
			//////////////////////////////////////CENCMB_GET_CONS_LAST_DATE_QUERY/////////////////////////
			Vector vQueryArgument=(Vector)vArguments.get(0);
			
			//Validate number of arguments
			nNumArguments=vQueryArgument.size();
			// The two values bind to the placeholders in order: element code, then group code.
			if(nNumArguments!=2)
			{
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			}
			
			//load the arguments in the statment					
			statement.setLong(1, (new Double((String)vQueryArgument.get(0))).
					longValue());
			// Each value is parsed as Double and truncated to long, so "12.9" binds 12. A
			// non-numeric string throws NumberFormatException, which is wrapped as code -2.
			statement.setLong(2, (new Double((String)vQueryArgument.get(1))).
					longValue());
			
			
			//query the statment;
			Vector<Object> vResultSetQuery=new Vector<Object>(2);
			vResultSetQuery.add(0,"CENCMB_GET_CONS_LAST_DATE_QUERY");
			vResultSetQuery.add(1,(Object)(statement.executeQuery()));
			
			vResultSetAux.add(0,vResultSetQuery);
			
			// Assigned only after executeQuery succeeds, so a failed run does not change
			// vResultSet.
			vResultSet=vResultSetAux;
			
			return true;
			
		}
		
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,
					sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		
		catch(Exception ex)
		{
			// Other runtime failures, such as a bad number format or a non-String argument, map to
			// code -2.
			throw new GcqsQuerySystemException(-2L,
					ex.toString());
		}
		
	}
	
	
}

/*
 * Runs one fixed SELECT with no parameters over CENBDM_MEDIDA_PAGR_DEF and returns its rows as a
 * ResultSet through the IExecutorMethod contract. init stores the method name and the argument
 * blocks. execute then calls prepare and executeQuerys. prepare checks that there is exactly one
 * block, gets a pooled connection unless one was injected, and prepares the statement.
 * executeQuerys runs the statement and stores the result, which getResultSet and getResults read.
 * closeStatements closes the statement and returns any pooled connection.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDM_GET_MEDIDA_PARTITIONS implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set only by setConnection. Once it is true, openConnections and closeConnections leave
	 * conndbcenbdi alone, so an injected connection is never taken from or returned to the pool.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;		
		vArguments = vArgumentValues;
	}
	
	/**
	 * A null argument is ignored. Otherwise any pooled connection is freed first, while
	 * bSetConnection is still false, so it is handed back before the field is overwritten.
	 */
	public void setConnection( Connection conn )
	{
		if ( conn != null)
		{
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true; 			
		}		
	}

	/**
	 * Holds one entry of 0 for the single query, matching the setMaxRows(0) in prepare, which JDBC
	 * treats as no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer((int)0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		// Needs a prior successful execute, since vResultSet is filled only there. The stored
		// layout is block 0, with the query name at index 0 and the ResultSet at index 1.
		if ( strQueryName.equals("CENBDM_GET_MEDIDA_PAGR_DEF") )
		{
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute()  throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Unlike the overload that takes a method name, this does not call closeStatements first, so
	 * it runs with the arguments stored by init. SQL failures become code -1.
	 */
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			prepare( nBrowseMode);
			return executeQuerys();
		}//try
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}	
	}

	public boolean execute( String strMethod, Vector vArgumentsParam )  throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first drops the previous statement and returns a pooled connection before
			// the new arguments are stored. prepare then fetches a fresh connection.
			closeStatements();
			
			strMethodName = strMethod;			
			vArguments = vArgumentsParam;

			prepare( nBrowseMode);
			return executeQuerys();
			
		}//try
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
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
            if (ps0 != null) ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;			
		// Short-circuit: the connection is handed back only when the statement closed without
		// error. closeConnections resets strError, so a failure there is reported with its own
		// message only.
		if(!bError && closeConnections())
			return;
		throw new SQLException(strError);
	}

	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
		// The outer vector holds one argument block per query, and this method has exactly one
		// query.
		if ( vArguments.size() != 1 )
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		
		if ( !openConnections() )	
			throw new SQLException(strError);

		// "SELECT COD_TABLA AS TABLE_CODE,                  DES_TABLA AS TABLE_DES,                 N_MAX_FILAS AS NUM_ROWS      FROM CENBDM_MEDIDA_PAGR_DEF"
		ps0 = conndbcenbdi.prepareStatement(
			"SELECT COD_TABLA AS TABLE_CODE,"+
            "                  DES_TABLA AS TABLE_DES,"+
            "                 N_MAX_FILAS AS NUM_ROWS"+
            "      FROM CENBDM_MEDIDA_PAGR_DEF", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if ( conndbcenbdi == null)
				{
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_GET_MEDIDA_PARTITIONS");
				}		
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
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
				if ( conndbcenbdi != null)	refPool.freeConnection("dbcenbdi", "CENBDM_GET_MEDIDA_PARTITIONS", conndbcenbdi);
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

		Vector vQueryArgument = (Vector) vArguments.get(0);
		// The query has no placeholders, so its argument block must be empty. Any value fails with
		// code 1.
		if ( vQueryArgument.size() != 0 )
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");

		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0,"CENBDM_GET_MEDIDA_PAGR_DEF");
		vResultSetQuery.add(1,ps0.executeQuery());
		vResultSetAux.add(0,vResultSetQuery);
		vResultSet = vResultSetAux;

		return true;
    }//try
    catch ( SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1, sqlex.toString() );
    }
    catch ( GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch ( Exception ex)
    {
      throw new GcqsQuerySystemException(-2, ex.toString() );
    }

	}//executeQuerys..
}//class

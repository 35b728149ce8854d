/*
 * Runs one parameterized lookup of COD_TIPO rows in CENEMI_TIPO_CONCEPT_URS for a given USR_ID,
 * and hands the open ResultSet back to the caller through the IExecutorMethod calls. init, or the
 * execute overload that takes arguments, stores the argument blocks. execute then runs prepare,
 * which checks the block count, gets a connection and builds the statement, and executeQuerys,
 * which binds the single value and stores the result under the query name. closeStatements closes
 * the statement and returns the connection to the "dbcenemi" pool, unless setConnection supplied
 * it, in which case this object never opens or frees it.
 */
package com.cydenex.ocen.emi.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENEMI_TIPO_CONCEPT_URS_METHOD
	implements IExecutorMethod
{
   private String        strMethodName   = null;
   private Vector        vArguments      = null;
   private Vector        vResultSet      = null;
   /**
    * True once setConnection has stored a caller's connection; from then on openConnections and
    * closeConnections leave that connection alone.
    */
   private boolean       bSetConnection  = false;
   /**
    * The ResultSet handed out belongs to this statement, so closing the statement also closes that
    * ResultSet under JDBC.
    */
   private PreparedStatement ps               = null;
   private Pool          refPool         = Pool.getInstance();
   private Connection conndbcenemi     = null;

    public CENEMI_TIPO_CONCEPT_URS_METHOD()
    {
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
    }

	public void setConnection(Connection conn)
	{
		// A null argument is ignored and pooled mode stays in effect; closeConnections runs while
		// bSetConnection is still false, so a connection already borrowed from the pool is freed
		// before being replaced.
		if(conn != null)
		{
			closeConnections();
			conndbcenemi = conn;
			bSetConnection = true;
		}
	}
	
    /** Get the number of records by resultset */

    public Vector getMaxNumberOfRecords()
    {
        // Always reports a single entry of 0 without looking at the result; no rows are counted.
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }


   public ResultSet getResultSet(String strQueryName)
		   throws NameNotFoundException
   {
   	// This is the only name accepted; the ResultSet sits at index 1 of the first entry of
   	// vResultSet, which stays null until an execute has succeeded, so this call must follow one.
   	if(strQueryName.equals("CENEMI_TIPO_CONCEPT_URS_QUERY"))
		   return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
   	else
	  	throw new NameNotFoundException(13L,strQueryName);
   }

    public boolean execute()
			throws GcqsQuerySystemException
	{
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException
	{
		boolean bExecuted = false;

		try
		{
			// Uses the arguments stored by init; unlike the overload that takes a method name,
			// this does not call closeStatements first.
			prepare(nBrowseMode);

			bExecuted = executeQuerys();
		
			return bExecuted;
		} catch(GcqsQuerySystemException ex)
		{
			throw ex;
		} catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException
	{
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

   	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
   				throws GcqsQuerySystemException
	{
		boolean bExecuted = false;

		try
		{
			// Closing first returns a pooled connection, so prepare below borrows a fresh one; a
			// failure here surfaces as code -1 through the SQLException branch.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

	        bExecuted = executeQuerys(); 
	        
			return bExecuted;
		} catch(GcqsQuerySystemException ex)
		{
			throw ex;
		} catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

    /** Return the resulset */

    public Vector getResults()
    {
        return vResultSet;
    }


    public void closeStatements()
			throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if(ps != null) ps.close(); 
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		
		ps = null;
		
		// With short-circuit evaluation, closeConnections runs only when the statement closed
		// without error; when it does run it resets strError, so the thrown message then holds
		// only the pool error.
		if(bError || !closeConnections())
			throw new SQLException(strError);
    }


	private void prepare(int nBrowseMode)
            throws SQLException,
                   GcqsQuerySystemException
	{
		// Exactly one argument block is expected; any other count fails with code 6 before a
		// connection is taken.
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		
		if(!openConnections()) 
			throw new SQLException(strError);
		
		ps = conndbcenemi.prepareStatement("Select COD_TIPO FROM CENEMI_TIPO_CONCEPT_URS   WHERE USR_ID = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Under JDBC, zero means no row limit.
		ps.setMaxRows(0);
	}

	/**
	 * Error text shared by openConnections, closeConnections and closeStatements; each one resets
	 * it before collecting messages.
	 */
	private String strError = null;
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if(!bSetConnection)
		{
			try
			{
				// Borrows only when no connection is held, so repeated prepares reuse the same one
				// until closeConnections releases it.
				if (conndbcenemi == null) conndbcenemi = refPool.getConnection("dbcenemi", "CENEMI_TIPO_CONCEPT_URS_METHOD");
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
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
				// The field is cleared even when freeing fails, so the next openConnections
				// borrows anew.
				if (conndbcenemi != null) refPool.freeConnection("dbcenemi", "CENEMI_TIPO_CONCEPT_URS_METHOD", conndbcenemi);
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			
			conndbcenemi = null;
		}
		
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux 		= new Vector(1);
			Vector vQueryArgument	= (Vector)vArguments.get(0);
			
			// The block must hold exactly the USR_ID value, bound as text; a non-String element
			// raises ClassCastException, reported as code -2.
			if(vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
			ps.setString(1, (String)vQueryArgument.get(0));
			
			// Stores the result as a one-entry vector holding [query name, ResultSet], which
			// getResultSet reads back; vResultSet is replaced only after executeQuery succeeds.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENEMI_TIPO_CONCEPT_URS_QUERY");
			
			vResultSetQuery.add(1, ps.executeQuery());
			
			vResultSetAux.add(0, vResultSetQuery);
			
			vResultSet = vResultSetAux;
			return true;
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
	}
}

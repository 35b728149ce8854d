/*
 * Reads the QUANTITY, DATE_VALUE_TS (returned as DATE_VALUE) and ID_TRADING_DEAL rows of
 * CENEMI_TRADING_PER_DEAL for one trading deal whose value date lies in a range. Arguments stored
 * by init, or by the execute overload that takes them, are checked in prepare and bound in
 * executeQuerys. The open ResultSet is kept under the query name for getResultSet and getResults.
 * Connections come from the "dbcenemi" pool unless setConnection supplies one, and closeStatements
 * closes the statement and returns a pooled connection.
 */
package com.cydenex.ocen.emi.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENEMI_TRADING_PER_DEAL_METHOD
	implements IExecutorMethod
{
   private String        strMethodName   = null;
   private Vector        vArguments      = null;
   private Vector        vResultSet      = null;
   /**
    * Marks a caller-owned connection; while true, openConnections and closeConnections skip the
    * pool entirely.
    */
   private boolean       bSetConnection  = false;
   /**
    * The ResultSet returned to callers comes from this statement; closing it through
    * closeStatements closes that ResultSet too, so rows must be read first.
    */
   private PreparedStatement ps               = null;
   private Pool          refPool         = Pool.getInstance();
   private Connection conndbcenemi     = null;

    public CENEMI_TRADING_PER_DEAL_METHOD()
    {
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
    }

	public void setConnection(Connection conn)
	{
		// Null keeps pooled mode; freeing happens before the flag is set, since once it is true
		// closeConnections would leave the borrowed connection unreturned.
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
        // Reports one entry of 0 regardless of how many rows the query returns.
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }


   public ResultSet getResultSet(String strQueryName)
		   throws NameNotFoundException
   {
   	// vResultSet is null until an execute succeeds, so this lookup must follow one; any other name
   	// gives NameNotFoundException with code 13.
   	if(strQueryName.equals("CENEMI_TRADING_PER_DEAL_QUERY"))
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
			// Relies on init having stored the arguments; the previous statement is not closed
			// first.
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
			// Closes the previous statement and pooled connection before switching to the new
			// arguments; a close failure becomes code -1.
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
		
		// Short-circuit evaluation skips closeConnections when the statement failed to close; when
		// it runs, it resets strError to only its own message.
		if(bError || !closeConnections())
			throw new SQLException(strError);
    }


	private void prepare(int nBrowseMode)
            throws SQLException,
                   GcqsQuerySystemException
	{
		// One block is required; the check precedes opening a connection.
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		
		if(!openConnections()) 
			throw new SQLException(strError);
		
		// BETWEEN includes both bounds, so rows dated exactly on the start or end value are
		// returned.
		ps = conndbcenemi.prepareStatement("SELECT   QUANTITY,   DATE_VALUE_TS AS DATE_VALUE,   ID_TRADING_DEAL    FROM CENEMI_TRADING_PER_DEAL WHERE ID_TRADING_DEAL = ?    AND DATE_VALUE_TS BETWEEN ? AND ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means the row count is unlimited.
		ps.setMaxRows(0);
	}

	private String strError = null;
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if(!bSetConnection)
		{
			try
			{
				// Borrows only when no connection is held, so repeated prepares share one until it
				// is freed.
				if (conndbcenemi == null) conndbcenemi = refPool.getConnection("dbcenemi", "CENEMI_TRADING_PER_DEAL_METHOD");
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
				// Cleared whether or not freeing succeeds, so a later openConnections borrows
				// again.
				if (conndbcenemi != null) refPool.freeConnection("dbcenemi", "CENEMI_TRADING_PER_DEAL_METHOD", conndbcenemi);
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
			
			// Exactly three values are required: the deal id, then the start and end dates.
			if(vQueryArgument.size() != 3)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
			// The deal id is bound as text just as it arrives.
			ps.setString(1, (String)vQueryArgument.get(0));
			// Both dates are parsed by DateConverse.stringToDate and passed as java.sql.Date built
			// from their millisecond value.
			ps.setDate(2, new Date(DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
			ps.setDate(3, new Date(DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
			
			Vector vResultSetQuery = new Vector(2);
			// getResultSet matches only this name.
			vResultSetQuery.add(0, "CENEMI_TRADING_PER_DEAL_QUERY");
			
			vResultSetQuery.add(1, ps.executeQuery());
			
			vResultSetAux.add(0, vResultSetQuery);
			
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			// SQL failures map to -1, this method's own errors pass through, and others such as a
			// ClassCastException from a non-String argument map to -2.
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

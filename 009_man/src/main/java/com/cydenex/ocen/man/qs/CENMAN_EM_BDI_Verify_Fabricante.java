/*
 * Checks whether any manufacturer row has a code equal to one string argument, ignoring case, and
 * hands back the open result set. Arguments come from init, followed by execute(), or are passed
 * straight to execute(String, Vector, ...), which first releases the previous statement and
 * connection. prepare checks the argument shape, obtains a pooled connection unless one was
 * injected with setConnection, and builds the statement. executeQuerys then binds the value and
 * stores the result under the query name that getResultSet expects. The connection, statement,
 * error text and results are instance fields that every step reads and overwrites.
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

//LINE: Verifica si existe un fabricante

public class CENMAN_EM_BDI_Verify_Fabricante implements IExecutorMethod
{
    /**
     * Rebuilt by closeStatements, openConnections and closeConnections, and used as the message of
     * the SQLException each of them leads to.
     */
    private String strError= null;

 	private String strMethodName= null;
	private Vector vArguments= null;
	/**
	 * Holds one entry, itself a two-element Vector of the query name and the open ResultSet; it is
	 * replaced only when an execution succeeds.
	 */
	private Vector vResultSet= null;

    private boolean bSetConnection= false; // true once an external connection was supplied via setConnection()
	private PreparedStatement ps= null;
	private Pool refPool= Pool.getInstance();
	private Connection conndbcenman= null;

	public CENMAN_EM_BDI_Verify_Fabricante() {}
 	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) 
	{
		strMethodName= strMethod;
		vArguments= vArgumentValues;
	}
    public void setConnection(Connection conn) {
       if (conn != null) {
          // Any pooled connection still held is returned first. From then on, openConnections and
          // closeConnections leave the connection alone, so its lifetime belongs to the caller. A
          // null argument changes nothing.
          closeConnections();

		  conndbcenman= conn;

          bSetConnection= true;
       }
    }
    public Vector getMaxNumberOfRecords()
    {
		Vector vMaxNumberOfRecords= new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
        // The name must match exactly, case included. The returned ResultSet is usable only until
        // closeStatements closes the statement behind it.
        if (strQueryName.equals("CENMAN_EM_BDI_VERIFY_FABRICANTE"))
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
        else
        {
            throw new NameNotFoundException(13L, strQueryName);
        }
	}
	public boolean execute() throws GcqsQuerySystemException { return execute(ResultSet.TYPE_FORWARD_ONLY); }
    /**
     * Uses the arguments stored by init; a connection already held is reused, because
     * openConnections only asks the pool when none is held.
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
            throw(ex);
		}
	    catch(SQLException ex)
		{
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException { return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY); }
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
			// The old statement is closed and the pooled connection is returned before the new
			// arguments are taken, so each call prepares on a freshly obtained connection. A
			// failure here surfaces as code -1.
			closeStatements();

			strMethodName= strMethod;
			vArguments= vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
        }
  	    catch(GcqsQuerySystemException ex)
		{
            throw(ex);
		}
	    catch(SQLException ex)
		{
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }
	public Vector getResults() { return vResultSet; }
    public void closeStatements() throws SQLException
    {
       strError= new String();
       boolean bError= false;

       try
	   {
		  if (ps != null) ps.close();
       }
       catch(SQLException sqlex)
       {
	     strError+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError= true;
       }		
	   // Cleared even when close failed, so the next prepare always creates a new statement.
	   ps= null;

       // A close failure throws at this point, before closeConnections runs, so the connection
       // stays held.
       if (bError) throw new SQLException(strError);

       // It unload the connections in the pool 
 
	   if (!closeConnections()) throw new SQLException(strError);

    }
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException 
	{
        // Exactly one argument block is required, matching the single query: a Vector that holds
        // one inner Vector.
        if (vArguments.size() != 1) 
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// It always gets the connection from the pool

	    if (!openConnections()) throw new SQLException(strError);
		
 		// Because ROWNUM < 2 stops after the first hit, CONTADOR is 1 if any code matches and 0 if
 		// none does; for example, argument "ab12" matches a stored "AB12".
 		ps= conndbcenman.prepareStatement("SELECT COUNT ( ROWNUM ) AS CONTADOR FROM CENBDT_V_FABRICANTE WHERE UPPER ( CODIGO ) = UPPER ( ? ) AND ROWNUM <2", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// In JDBC, zero means no limit on the number of rows.
		ps.setMaxRows(0);
    }
    private boolean openConnections() {
		boolean bOk= true;
		strError= new String();
		if (!bSetConnection) {
			try
			{
				if (conndbcenman == null) conndbcenman= refPool.getConnection("dbcenman", "CENMAN_EM_BDI_Verify_Fabricante");
            }
			catch(Exception excp)
            {
		 		strError+= "Msg=" + excp.getMessage() + "\r\n";
			    bOk= false;
	       	}
		}
		return bOk;
	}

    private boolean closeConnections() {
		boolean bOk= true;
		// Resetting here means the SQLException raised from this result carries only this method's
		// message.
		strError= new String();
		if (!bSetConnection) {
			try
			{
				if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_Verify_Fabricante", conndbcenman);
            }
			catch(Exception excp)
            {
		 		strError+= "Msg=" + excp.getMessage() + "\r\n";
			    bOk= false;
	       	}
			
			//!Force to finalize the connection instance
			
			conndbcenman= null;
		}
			
		return bOk;
	}
	private boolean executeQuerys() throws GcqsQuerySystemException
    {
		try
  	 	{
			Vector vResultSetAux= new Vector(1); 
			Vector vQueryArgument= (Vector) vArguments.get(0);
	
			// The inner block must hold exactly one value, the code to look up; any other count
			// gives code 1.
			if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// If the value is not a String, the cast fails and ends as code -2 through the generic
			// catch below.
			ps.setString(1, (String) vQueryArgument.get(0));

			// Querys execution

			Vector vResultSetQuery;
		
			vResultSetQuery= new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_BDI_VERIFY_FABRICANTE");
			// The ResultSet is left open for the caller, who must read it before closeStatements,
			// since closing a statement closes its results.
			vResultSetQuery.add(1, ps.executeQuery());

            vResultSetAux.add(0, vResultSetQuery);
	 
 			// Assigned only after the query has run, so a failed execution leaves the earlier
 			// results in place.
 			vResultSet= vResultSetAux;

			return true;
       	}
		catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
       	}
  	    catch(GcqsQuerySystemException ex)
		{
            throw(ex);
		}
		catch(Exception ex)
		{
            throw new GcqsQuerySystemException(-2L, ex.toString());
       	}
	}
}

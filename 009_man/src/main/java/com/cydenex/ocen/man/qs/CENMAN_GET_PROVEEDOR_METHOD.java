/*
 * Runs one fixed read-only query that lists rows of CENBDT_CONTRATA_EMPRESA with FLAG_PROVEEDOR =
 * 1, returning COD_CONTRATA as CODIGO and EMP_DES_CONTRATA as DESCRIPCION. Arguments arrive
 * through init or through the execute overloads that take them. execute then calls prepare, which
 * checks the argument blocks, takes a connection and prepares the statement, and then
 * executeQuerys, which runs the statement and stores the result set under the query name. The
 * connection comes from the pool under dbcenman unless setConnection supplies one, which is then
 * never returned to the pool. Results stay readable through getResultSet until closeStatements
 * closes the statement and frees a pooled connection.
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

public class CENMAN_GET_PROVEEDOR_METHOD implements IExecutorMethod
{
    /**
     * Collects error text from the latest close or open step. openConnections and closeConnections
     * reset it, and it becomes the message of the SQLException thrown after a failure.
     */
    private String strError = null;
    private String strMethodName = null;

    /**
     * Holds one argument block per query, each a Vector of String values. This method has one
     * query, so prepare requires exactly one block and executeQuerys requires that block to be
     * empty.
     */
    private Vector vArguments = null;
    /**
     * Holds one entry: a two-element Vector of the query name and its open ResultSet. It stays
     * null until a run succeeds.
     */
    private Vector vResultSet = null;
    /**
     * Set once setConnection supplies a connection. The open and close helpers then leave the
     * connection alone instead of going to the pool.
     */
    private boolean bSetConnection = false;
        
        // Prepared statements
    private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	
    private Connection conndbcenman = null;
       
	public void init (String strMethod, Vector vArgumentValues,
                          long lUserId, String strUserName,
                          long lProfileId, String strLanguage, String strCountry) {
            
        strMethodName = strMethod;
        vArguments = vArgumentValues;
	}

    public void setConnection (Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }
    
    /**
     * Reports a limit of 0 records for the single query, which matches setMaxRows(0) in prepare;
     * in JDBC, zero means no row limit.
     */
    public Vector getMaxNumberOfRecords ()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }
	        
    /**
     * Only valid after a successful execute, because vResultSet is null before that. The name must
     * match exactly; any other name throws NameNotFoundException with code 13.
     */
    public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
    {
        if (strQueryName.equals("CENMAN_GET_PROVEEDOR_QUERY"))
        { 
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        
        throw new NameNotFoundException(13L, strQueryName);
    }

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	    
    /**
     * Uses the arguments stored by init, and openConnections reuses a connection already held. An
     * SQLException is wrapped with code -1, while a GcqsQuerySystemException from prepare or
     * executeQuerys passes through unchanged.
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
            // closeStatements also returns a pooled connection, so prepare below takes a fresh
            // one. The new vArguments are assigned first, so prepare checks them and executeQuerys
            // reads them.
            closeStatements();

            strMethodName = strMethod;
            vArguments = vArgumentsParam;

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
        return vResultSet;   // This vector is an instance's variable, not a new one!
    }

    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;
        
        // Closing the statement also closes the result set it produced, so callers must finish
        // reading getResultSet before this runs.
        try { if (ps0 != null) ps0.close(); } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
        ps0 = null;
        
        // After a failed statement close, the && skips closeConnections, so the thrown message is
        // the statement error. Otherwise closeConnections resets strError, and its own failure
        // text is what gets thrown.
        if (!bError && closeConnections())
            return;
        
        throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // With one query, any block count other than one fails with code 6 before a connection is
        // taken.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        // Obtaining connection and creating statements
		if (!openConnections())
			throw new SQLException(strError);
        // nBrowseMode becomes the JDBC result-set type, for example TYPE_FORWARD_ONLY from the
        // no-argument execute. The statement is read-only and has no parameters.
        ps0 = conndbcenman.prepareStatement("SELECT COD_CONTRATA AS CODIGO , EMP_DES_CONTRATA AS DESCRIPCION " +
                                           "FROM CENBDT_CONTRATA_EMPRESA " +
                                           "WHERE FLAG_PROVEEDOR = 1", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
    }   
            
    /// <summary>
    /// Open connections to database
    /// </summary>
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        
        // With an external connection, nothing is fetched and the method returns true. Otherwise a
        // pooled connection already held is reused, and a new one is requested only when none is
        // held.
        if (!bSetConnection)
		{
			 try
             {
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_GET_PROVEEDOR_METHOD" );
             }
             catch( Exception excp )
			 {
                strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			 }	
		}

        return bOk;
    }
    
    /// <summary>
    /// Close connections to database
    /// </summary>        
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        
        // An external connection is kept open. A pooled one is handed back, and the field is
        // cleared even when freeing fails, so the next prepare requests a new connection.
        if (!bSetConnection)
        {
            try
			{
				if (conndbcenman != null)
                     refPool.freeConnection( "dbcenman", "CENMAN_GET_PROVEEDOR_METHOD", conndbcenman );
			}
			catch( Exception excp )
			{
                strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcenman = null;
        }

        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);

            Vector vQueryArgument = (Vector)vArguments.get(0);
            // The query has no parameters, so the block must be empty; a block with one value
            // fails with code 1.
            if (vQueryArgument.size() != 0) 
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                    
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_GET_PROVEEDOR_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            
            // The field is replaced only after the query has run, so a failed run leaves the
            // previous results in place.
            vResultSet = vResultSetAux;
            return true;
        }
        catch(SQLException sqlex)
        {
            // SQL errors map to code -1. Other unexpected exceptions, such as a ClassCastException
            // for a block that is not a Vector, map to -2.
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

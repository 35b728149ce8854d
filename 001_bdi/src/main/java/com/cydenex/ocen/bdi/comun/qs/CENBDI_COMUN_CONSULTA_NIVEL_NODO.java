/*
 * Looks up NUM_NIVEL in CENBDE_ELEMENTOS for a single ID_SECUENCIAL_ELEMENTOS passed as a String.
 * A call arrives through init plus execute(), or through execute(method, args), which closes the
 * previous run first. prepare checks that there is one argument block, opens a connection and
 * prepares ps0 with the requested browse mode. executeQuerys binds the value, runs the query and
 * stores the ResultSet in vResultSet for getResultSet and getResults. A pooled connection is
 * returned by closeStatements; one given through setConnection is never closed here.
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

public class CENBDI_COMUN_CONSULTA_NIVEL_NODO implements isf.domain.gcqs.IExecutorMethod
{
    /**
     * Set to an empty string at the start of each open, close or closeStatements call; its text
     * becomes the message of the SQLException that a failure causes.
     */
    private String strError         = null;
    private String strMethodName    = null;
    private Vector vArguments       = null;
    private Vector vResultSet       = null;
    /**
     * Set by setConnection; while true, the pool is never used and the caller owns the connection.
     */
    private boolean bSetConnection  = false;
    
    private PreparedStatement ps0   = null;
        
    private Pool refPool            = isf.db.Pool.getInstance(); 
    private Connection conndbcenbdi = null;
   

    /**
     * Keeps the method name and arguments only; the user, profile and locale values are unused.
     */
    public void init(   String      strMethod,
                        Vector      vArgumentValues,
                        long        lUserId,
                        String      strUserName,
                        long        lProfileId,
                        String      strLanguage,
                        String      strCountry)
    {
        strMethodName = strMethod;
        vArguments    = vArgumentValues;
    }
    
    /**
     * The held pooled connection is released before the flag is set, because closeConnections does
     * nothing once bSetConnection is true. A null argument changes nothing.
     */
    public void setConnection( Connection conn)
	{
		if( conn != null)
		{
			closeConnections(); 
			conndbcenbdi = conn;
			bSetConnection = true;
		}
    }
    
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0) );
        return vMaxNumberOfRecords;
    }
    
    /**
     * Valid only after a successful execute; before that, vResultSet is null. An unknown name
     * throws code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if( strQueryName.equals("CENBDI_COMUN_CONSULTA_NIVEL_NODO") )
        {
             return (ResultSet) ( (Vector) vResultSet.get(0) ).get(1);
        } 
        throw new NameNotFoundException( 13L, strQueryName );
    }

    public boolean execute() throws GcqsQuerySystemException
    {
    	return execute(ResultSet.TYPE_FORWARD_ONLY); 
    }
    
    /**
     * SQLException from prepare becomes code -1, while GcqsQuerySystemException keeps its own
     * code.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
		try
        {
            prepare(nBrowseMode);
			return executeQuerys(); 
        }
        catch( GcqsQuerySystemException ex)
        {
			throw ex;
        }
        catch( SQLException ex)
        { 
            throw new GcqsQuerySystemException(-1L ,ex.toString() );
		}
	}

    
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY ); 
    }
    
    /**
     * The previous statement is closed and the pooled connection is freed before the new method
     * and arguments are stored; prepare then opens a connection again.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
			closeStatements();
            strMethodName = strMethod;
            vArguments    = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch( GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch( SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L ,ex.toString() );
        }
    }

    
    public Vector getResults()
    {
        return vResultSet;
    }
    
    /**
     * Nulls ps0 even when close fails, then frees the pooled connection; either failure throws an
     * SQLException built from strError.
     */
    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;

        try
        {   
            if( ps0 != null) 
                ps0.close();
        }
        catch( SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;
        
        if( bError || !closeConnections())
            throw new SQLException(strError);
    }
    
    
    /**
     * Checks only the number of blocks; the value count is checked later in executeQuerys, after
     * the statement exists.
     */
    private void prepare( int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        if( vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L , "Arguments blocks and number queries do not match");

        if( !openConnections()) 
            throw new SQLException(strError);

        // nBrowseMode sets the ResultSet scroll type, TYPE_FORWARD_ONLY by default, and results
        // are always read-only.
        ps0 = conndbcenbdi.prepareStatement(  "SELECT NUM_NIVEL           FROM CENBDE_ELEMENTOS       WHERE ID_SECUENCIAL_ELEMENTOS = ID_SECUENCIAL_ELEMENTOS            AND ID_SECUENCIAL_ELEMENTOS = ?",
                                                 nBrowseMode,
                                                 ResultSet.CONCUR_READ_ONLY);

        ps0.setMaxRows(0); 
    }

    /**
     * When no connection is caller-owned, borrows one only if none is held, so consecutive
     * execute() calls share it; returns false with strError set on failure.
     */
    private boolean openConnections()
    {
        boolean bOk  = true;
        strError = new String();

        if(!bSetConnection)
        { 
            try 
            {
                if(conndbcenbdi == null) 
                    conndbcenbdi = (Connection)refPool.getConnection("dbcenbdi"           
,"CENBDI_COMUN_CONSULTA_NIVEL_NODO"
);
            }
            catch( Exception excp) 
            {
                strError += "Msg=" + excp.getMessage() +  "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }
     
    /**
     * Clears the field after freeing, even when freeing threw, so the next open takes a new
     * connection.
     */
    private boolean closeConnections()
    {
        boolean bOk  = true;
        strError = new String();

        if(!bSetConnection)
        { 
            try 
            {
                if(conndbcenbdi != null) 
                    refPool.freeConnection( "dbcenbdi"             
,"CENBDI_COMUN_CONSULTA_NIVEL_NODO"
,conndbcenbdi);
            }
            catch( Exception excp) 
            {
                strError += "Msg=" + excp.getMessage() +  "\r\n";
                bOk = false;
            }

            conndbcenbdi = null;
        }

        return bOk;
    }

    /**
     * Expects the single block to hold exactly one value. For example [["42"]] binds "42" as the
     * id, and [["42","x"]] gives code 1.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        Vector vResultSetAux   = null;
        Vector vResultSetQuery = null;
         

        try
        {
            vResultSetAux   = new Vector(1);
            
            Vector vQueryArgument = (Vector)vArguments.get(0);

            if( vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L , "Invalid number of arguments");

            // A non-String value causes ClassCastException, which the final catch reports as code
            // -2.
            ps0.setString( 1, (String)vQueryArgument.get(0));
            
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_COMUN_CONSULTA_NIVEL_NODO");
            vResultSetQuery.add(1, ps0.executeQuery() );

            vResultSetAux.add(0, vResultSetQuery);

            // Replaced only after the query succeeds, so earlier results survive a failed run.
            vResultSet = vResultSetAux;
        }
        catch( SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L ,sqlex.toString() );
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch( Exception ex)
        {
            throw new GcqsQuerySystemException(-2L ,ex.toString() );
        }

        return true;
    }

	
}

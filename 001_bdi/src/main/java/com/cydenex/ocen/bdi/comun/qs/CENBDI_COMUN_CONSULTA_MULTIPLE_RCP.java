/*
 * Runs one SELECT on a "dbcenbdi" connection that returns COD_CLAVE and CODIGO rows of
 * CENBDT_REF_COD_PARAM whose COD_CLAVE is in a caller-supplied String array. Arguments arrive
 * through init followed by execute(), or through execute(method, args), which first closes the
 * previous run. prepare checks the argument shape, opens a connection and builds ps0 from a
 * PatternTemplateSQL filled with the array. executeQuerys then runs ps0 and stores the ResultSet
 * in vResultSet, where getResultSet and getResults read it. The connection is either borrowed from
 * the pool and released by closeStatements, or supplied through setConnection and left open.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_COMUN_CONSULTA_MULTIPLE_RCP implements isf.domain.gcqs.IExecutorMethod
{
    /**
     * Set to an empty string at the start of openConnections, closeConnections and
     * closeStatements, so it holds text from the latest of those calls; that text becomes the
     * message of the SQLException they cause.
     */
    private String strError         = null;
    private String strMethodName    = null;
    private Vector vArguments       = null;
    private Vector vResultSet       = null;
    /**
     * True once setConnection has stored a caller's connection; from then on openConnections and
     * closeConnections never touch the pool, so closing that connection is the caller's job.
     */
    private boolean bSetConnection  = false;
    
    private PreparedStatement ps0   = null;
        
    private Pool refPool            = isf.db.Pool.getInstance(); 
    private Connection conndbcenbdi = null;
   

    /**
     * Only stores the method name and argument vector; the user, profile and locale values are
     * ignored, and no query runs until execute is called.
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
     * A null connection is ignored. Otherwise any pooled connection held is released first, while
     * bSetConnection is still false so closeConnections acts, and only then is the caller's
     * connection stored and flagged. The release result is not checked.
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
    
    /**
     * Returns a new one-element Vector holding 0 on every call.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0) );
        return vMaxNumberOfRecords;
    }
    
    /**
     * Before a successful execute, vResultSet is null and this throws NullPointerException for the
     * matching name. Any other name, compared case-sensitively, gives NameNotFoundException code
     * 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if( strQueryName.equals("CENBDI_COMUN_CONSULTA_MULTIPLE_RCP") )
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
     * Reuses the arguments from init and does not close an earlier statement first. Validation
     * errors from prepare pass through unchanged, and an SQLException such as a pool failure
     * becomes code -1.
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
     * closeStatements runs before the new arguments are stored, so the old statement is closed and
     * a pooled connection is returned; if that fails, the SQLException becomes code -1 and nothing
     * is prepared.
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
     * ps0 is cleared even when close fails, and the pooled connection is then released; a failure
     * in either step raises one SQLException built from strError.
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
     * Needs exactly one argument block holding exactly one value, a non-empty String[]. For
     * example [[{"A","B"}]] passes, [[{}]] gives code 19 and [["A"]] gives code 11 from the failed
     * cast. The block count is checked before a connection is opened, but the inner size is
     * checked after it.
     */
    private void prepare( int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        PatternTemplateSQL ptSQL0;

        Vector vQueryArgument = null;
        boolean bArrayExpected = false; 


        if( vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L , "Arguments blocks and number queries do not match");

        if( !openConnections()) 
            throw new SQLException(strError);

        vQueryArgument = (Vector)vArguments.get(0);

        if( vQueryArgument.size() != 1)
            throw new GcqsQuerySystemException(1L , "Invalid number of arguments");

        try
        {
            // The flag is set before any cast in this try block, so every ClassCastException here
            // reports code 11 and code 12 cannot occur for this query.
            bArrayExpected = true;

            ptSQL0 = new PatternTemplateSQL("SELECT COD_CLAVE AS COD_CLAVE ,   CODIGO AS CODIGO    FROM CENBDT_REF_COD_PARAM    WHERE COD_CLAVE = COD_CLAVE    AND COD_CLAVE IN ( ? )");

            if( ( (String[])vQueryArgument.get(0) ).length == 0)
                throw new GcqsQuerySystemException(19L , "Empty arrays not allowed"); 

            ptSQL0.setArgumentArray( 0, (String[])vQueryArgument.get(0), 1 );

            try
            {
                // A NotEnoughArgumentsException raised while building the statement is rethrown as
                // SQLException, so execute reports it as code -1.
                ps0 = conndbcenbdi.prepareStatement( ptSQL0.getCompleteForm() );

    
                // Under JDBC, a maximum of 0 rows means no row limit.
                ps0.setMaxRows(0); 
            }
            catch(NotEnoughArgumentsException neaex)
            {
                throw new SQLException( neaex.toString() );
            }
        }
        catch(ClassCastException ex)
        {
            throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L , bArrayExpected ? "An array value was expected" : "A primitive value was expected");
        }
    }

    /**
     * Borrows from the pool only when no connection is caller-owned and none is held yet, so
     * repeated execute() calls reuse one connection. On failure the message goes to strError and
     * false is returned.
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
,"CENBDI_COMUN_CONSULTA_MULTIPLE_RCP"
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
     * For a pooled connection, the field is nulled even when freeing fails, so the next
     * openConnections fetches a fresh one. A caller-owned connection is left as it is, and true is
     * returned.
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
,"CENBDI_COMUN_CONSULTA_MULTIPLE_RCP"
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
     * Stores the result as [[name, ResultSet]] and replaces vResultSet only after executeQuery
     * succeeds, so a failed run keeps the earlier results. SQLException maps to -1 and any other
     * exception, such as a null ps0, maps to -2. Returns true whenever it returns normally.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        Vector vResultSetAux   = null;
        Vector vResultSetQuery = null;
         

        try
        {
            vResultSetAux   = new Vector(1);
            
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_COMUN_CONSULTA_MULTIPLE_RCP");
            vResultSetQuery.add(1, ps0.executeQuery() );

            vResultSetAux.add(0, vResultSetQuery);

            vResultSet = vResultSetAux;
        }
        catch( SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L ,sqlex.toString() );
        }
        catch( Exception ex)
        {
            throw new GcqsQuerySystemException(-2L ,ex.toString() );
        }

        return true;
    }

	
}

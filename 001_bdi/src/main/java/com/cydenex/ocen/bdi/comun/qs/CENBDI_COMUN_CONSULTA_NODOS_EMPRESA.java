/*
 * Returns rows of CENBDT_SYP_NODO with FLAG_EMPRESA 'S' for one user and functional code, adding
 * the constant 'S', a level of 1 and a caller-supplied value as COD_FUNCIONAL. A call arrives
 * through init plus execute(), or through execute(method, args), which closes the previous
 * statement and pooled connection first. prepare checks for one argument block, opens a connection
 * and prepares ps0 with the given browse mode. executeQuerys binds three values, runs the query
 * and stores the ResultSet for getResultSet and getResults. A connection given through
 * setConnection stays open; a pooled one is returned by closeStatements.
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

public class CENBDI_COMUN_CONSULTA_NODOS_EMPRESA implements isf.domain.gcqs.IExecutorMethod
{
    /**
     * Reset to empty by each open, close or closeStatements call; it becomes the message of the
     * SQLException raised on failure.
     */
    private String strError         = null;
    private String strMethodName    = null;
    private Vector vArguments       = null;
    private Vector vResultSet       = null;
    /**
     * Once true, the connection is caller-owned: it is never taken from or returned to the pool.
     */
    private boolean bSetConnection  = false;
    
    private PreparedStatement ps0   = null;
        
    private Pool refPool            = isf.db.Pool.getInstance(); 
    private Connection conndbcenbdi = null;
   

    /**
     * Stores only the method name and arguments; the remaining parameters are unused.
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
     * Frees any pooled connection before flagging the new one as caller-owned; in the other order
     * the pooled connection would never be returned. Null is ignored.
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
     * Needs a prior successful execute, because vResultSet starts null; a wrong name throws code
     * 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if( strQueryName.equals("CENBDI_COMUN_CONSULTA_NODOS_EMPRESA") )
        {
             return (ResultSet) ( (Vector) vResultSet.get(0) ).get(1);
        } 
        throw new NameNotFoundException( 13L, strQueryName );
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
     * Closing comes first, so a close failure becomes code -1 and stops the run before new
     * arguments are stored.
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
     * ps0 is nulled even if close throws; the pooled connection is then released, and either
     * failure raises SQLException.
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
     * Only the block count is checked here; the three values are checked and bound in
     * executeQuerys.
     */
    private void prepare( int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        if( vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L , "Arguments blocks and number queries do not match");

        if( !openConnections()) 
            throw new SQLException(strError);

        // Placeholders in order: 1 is echoed as the COD_FUNCIONAL column, 2 filters USER_ID and 3
        // filters COD_FUNCIONAL. The returned COD_FUNCIONAL is therefore value 1, not necessarily
        // the filter value 3.
        ps0 = conndbcenbdi.prepareStatement(  "SELECT USER_ID AS USUARIO ,     'S' AS FLAG_EMPRESA ,     ? AS COD_FUNCIONAL ,     NOMBRE_PANEL AS PANEL ,     NOMBRE_ACCION AS ACCION ,     ACTIVO AS ACCESO ,    1 AS NIVEL ,    OPTIMIST_LOCK AS OPTIMIST_LOCK     FROM CENBDT_SYP_NODO    WHERE USER_ID = USER_ID AND    USER_ID = ? AND    COD_FUNCIONAL = ? AND    FLAG_EMPRESA = 'S'",
                                                 nBrowseMode,
                                                 ResultSet.CONCUR_READ_ONLY);

        ps0.setMaxRows(0); 
    }

    /**
     * Borrows a pooled connection only if it is not caller-owned and none is held; on failure it
     * records the message and returns false.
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
,"CENBDI_COMUN_CONSULTA_NODOS_EMPRESA"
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
     * For a pooled connection, the field is nulled even when freeing fails, so the next run
     * fetches a new one.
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
,"CENBDI_COMUN_CONSULTA_NODOS_EMPRESA"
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

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        Vector vResultSetAux   = null;
        Vector vResultSetQuery = null;
         

        try
        {
            vResultSetAux   = new Vector(1);
            
            Vector vQueryArgument = (Vector)vArguments.get(0);

            // Needs exactly three values, for example [["F1","12","F1"]]; any other count gives
            // code 1, which the catch below passes on unchanged.
            if( vQueryArgument.size() != 3)
                throw new GcqsQuerySystemException(1L , "Invalid number of arguments");

            ps0.setString( 1, (String)vQueryArgument.get(0));
            // The user id is parsed as a double and truncated: "12" and "12.0" bind 12 and "12.7"
            // binds 12. A non-numeric or null string throws an exception reported as code -2.
            ps0.setLong( 2, (new Double( (String)vQueryArgument.get(1) )).longValue());
            ps0.setString( 3, (String)vQueryArgument.get(2));
            
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_COMUN_CONSULTA_NODOS_EMPRESA");
            vResultSetQuery.add(1, ps0.executeQuery() );

            vResultSetAux.add(0, vResultSetQuery);

            // Set only after executeQuery succeeds, so a failed run leaves the earlier results in
            // place.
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

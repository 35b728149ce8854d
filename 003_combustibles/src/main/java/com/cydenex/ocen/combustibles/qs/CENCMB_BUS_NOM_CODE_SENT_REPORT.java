/*
 * Looks up one fuel request by its number and returns its ID_DOCUM with the matching
 * N_PETICIONES_COMB_INFO, through the IExecutorMethod contract. Either init or the three-argument
 * execute stores the argument blocks. Each execute then closes any earlier statement, and prepare
 * checks the block count, takes a connection and builds the statement. executeQuerys binds the
 * number and stores the open ResultSet under a fixed query name, where getResultSet and getResults
 * read it. The connection comes from the pool under "dbcencom" unless setConnection supplied one,
 * and closeStatements belongs after the results are read, since it closes the statement and
 * returns a pooled connection.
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

public class CENCMB_BUS_NOM_CODE_SENT_REPORT implements IExecutorMethod
{
    /**
     * Each of closeStatements, openConnections and closeConnections resets this before appending,
     * so it holds only the latest call's messages.
     */
    private String strError=null;
    private String strMethodName=null;
    private Vector vArguments=null;
    private Vector vResultSet=null;
    /**
     * Once true, openConnections and closeConnections leave the connection alone, so its lifetime
     * belongs to whoever passed it in.
     */
    private boolean bSetConnection=false;
    private PreparedStatement ps0=null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom=null;
    
    public CENCMB_BUS_NOM_CODE_SENT_REPORT(){}

    public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
    {
        strMethodName=strMethod;
        vArguments=vArgumentValues;
    }
    
    public void setConnection(Connection conn)
    {
        // A null connection is ignored and the pool stays in use; a pooled connection is released
        // first, while bSetConnection is still false, so it is not lost when the field is
        // overwritten.
        if (conn!=null){
            closeConnections();
            conndbcencom=conn;
            bSetConnection=true;
        }
    }
    
    public Vector getMaxNumberOfRecords()
    {
        // One entry for the single query, 0, in line with the setMaxRows(0) applied in prepare.
        Vector vMaxNumberOfRecords=new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }
    
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Valid only after a successful execute; any other name fails with code 13, and the
        // ResultSet is element 1 of the single block built by executeQuerys.
        if (strQueryName.equals("CENCMB_GET_NOM_CODE_SENT_REPORT_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L,strQueryName);
    }
    
    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try 
        {
            // Closing first also closes the previous ResultSet, since JDBC closes a statement's
            // results with it.
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) 
        { 
            throw ex; 
        }
        catch(SQLException ex) 
        { 
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }
    
    public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }
    
    public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
    {
        try 
        {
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
            throw new GcqsQuerySystemException(-1,ex.toString());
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
            if (ps0!=null) 
                ps0.close(); 
        }
        catch(SQLException sqlex) 
        { 
            strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true; 
        }
        ps0=null;
        // If closing the statement failed, the short-circuit skips closeConnections and the
        // exception carries that message; otherwise a failed pool release is what gets thrown.
        if (bError || !closeConnections()) 
            throw new SQLException(strError);
    }
    
    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
    {
        // One query means exactly one argument block; any other count fails with code 6 before a
        // connection is taken.
        if (vArguments.size()!=1)
            throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
        if (!openConnections()) 
            throw new SQLException(strError);
        // Oracle's (+) makes the INFO table optional, so a request without an INFO row still
        // returns a row with a null N_PETICIONES_COMB_INFO; nBrowseMode becomes the ResultSet
        // type, forward-only by default.
        ps0 = conndbcencom.prepareStatement(   
    "SELECT " +
    "   CENCMB_PETICIONES_COMB.ID_DOCUM, " +
    "   CENCMB_PETICIONES_COMB_INFO.N_PETICIONES_COMB_INFO " +
    "  FROM " +
    "   CENCMB_PETICIONES_COMB, " +
    "   CENCMB_PETICIONES_COMB_INFO " +
    "  WHERE " +
    "   CENCMB_PETICIONES_COMB.N_PETICIONES_COMB = ? " +
    "   AND " +
    "   CENCMB_PETICIONES_COMB_INFO.N_PETICIONES_COMB (+)= CENCMB_PETICIONES_COMB.N_PETICIONES_COMB",
    nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        // Sin límite de filas en el cursor
        ps0.setMaxRows(0);
    }

    private boolean openConnections()
    {
        boolean bOk=true;
        strError=new String();
        if (!bSetConnection)
        {
            try 
            {
                if (conndbcencom==null) 
                    conndbcencom = refPool.getConnection("dbcencom","CENCMB_BUS_NOM_CODE_SENT_REPORT");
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
        strError=new String();
        if (!bSetConnection)
        {        
            try 
            {
                if (conndbcencom!=null) 
                    refPool.freeConnection("dbcencom","CENCMB_BUS_NOM_CODE_SENT_REPORT",conndbcencom);
            }
            catch(Exception excp)
            { 
                strError+="Msg="+excp.getMessage()+"\r\n";
                bOk=false; 
            }
            // Cleared even when the release threw, so the next openConnections asks the pool
            // again.
            conndbcencom=null;
        }
        return bOk;
    }
    
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try 
        {            
            Vector vResultSetAux=new Vector(1);
                
            // Vector de argumentos de la consulta
            Vector vQueryArgument=(Vector)vArguments.get(0);
            // The single value is the request number as a string, parsed as a double and
            // truncated, so "1234" and "1234.9" both bind 1234; a non-numeric or non-string value
            // lands in the generic catch with code -2.
            if (vQueryArgument.size()!=1)
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            // Seteo los argumentos a la sentencia SQL
                                
            ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
                
            // Vector resultado: nombre de la consulta y ResultSet
            Vector vResultSetQuery=new Vector(2);
            vResultSetQuery.add(0,"CENCMB_GET_NOM_CODE_SENT_REPORT_QUERY");
            vResultSetQuery.add(1,ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
                
            // vResultSet is replaced only after the query ran without error.
            vResultSet=vResultSetAux;
            
            return true;
        }
        catch(SQLException sqlex) 
        { 
            // Database errors map to code -1 and anything unexpected to -2, while the code 1
            // argument error passes through unchanged.
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        }
        catch(GcqsQuerySystemException ex) 
        { 
            throw ex; 
        }
        catch(Exception ex) 
        { 
            throw new GcqsQuerySystemException(-2,ex.toString());
        }
    }
}

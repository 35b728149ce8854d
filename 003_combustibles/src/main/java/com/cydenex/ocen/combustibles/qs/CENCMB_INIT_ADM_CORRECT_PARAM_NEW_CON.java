/*
 * Runs four fixed read-only queries on one database connection and hands back their open result
 * sets, each paired with its query name. The connection comes from the pool under "dbcencom"
 * unless a caller supplies one through setConnection. A caller stores arguments with init and
 * calls execute(), or passes a method and arguments straight to execute. Either way prepare opens
 * the connection and prepares all four statements, then executeQuerys checks each argument block,
 * binds it and runs the queries in order. closeStatements ends the cycle: it closes the statements
 * and hands a pooled connection back.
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

/**
 * Each instance holds the state of one execution at a time: four statements, one connection and
 * the last results.
 */
public class CENCMB_INIT_ADM_CORRECT_PARAM_NEW_CON implements IExecutorMethod
{
    // Internal QS object variable declarations
    private String strError;
    private String strMethodName;
    /**
     * Must hold four Vector blocks, one per query, in the same order as the statements.
     */
    private Vector vArguments;
    /**
     * Null until a first run succeeds; then four two-element Vectors of query name and ResultSet.
     */
    private Vector vResultSet;
    /**
     * Once true, the open and close helpers neither take a connection from the pool nor return it,
     * so the caller keeps ownership.
     */
    private boolean bSetConnection;
    /**
     * Statement n runs query n; the same index is used in the arguments, the results and
     * getMaxNumberOfRecords.
     */
    private PreparedStatement ps0;
    private PreparedStatement ps1;
    private PreparedStatement ps2;
    private PreparedStatement ps3;
    private Pool refPool;
    
    /**
     * Every statement is prepared on this connection; it is null whenever no pooled connection is
     * held.
     */
    private Connection conndbcencom;
    
    public CENCMB_INIT_ADM_CORRECT_PARAM_NEW_CON()
    {
        strError = null;
        strMethodName = null;
        vArguments = null;
        vResultSet = null;
        bSetConnection = false;
        ps0 = null;
        ps1 = null;
        ps2 = null;
        ps3 = null;
        refPool = Pool.getInstance();
        conndbcencom = null;
    }
    
    /**
     * Only the method name and argument blocks are kept; the user, profile and locale values are
     * ignored.
     */
    public void init(String strMethod,Vector vArgumentValues, long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }
    
    /**
     * A null connection is ignored. closeConnections runs before the flag is set, so a connection
     * held from the pool goes back first; a connection supplied earlier is simply replaced.
     */
    public void setConnection(Connection conn)
    {
        if(conn != null)
        {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }
    
    public Vector getMaxNumberOfRecords()
    {
        // No query has a row limit, which matches setMaxRows(0) in prepare.
        Vector vMaxNumberOfRecords = new Vector(4);
        vMaxNumberOfRecords.add(0,new Integer(0)); // CENCMB_TABLE_SCB_QUERY
        vMaxNumberOfRecords.add(1,new Integer(0)); // CENCMB_TABLE_TCB_QUERY
        vMaxNumberOfRecords.add(2,new Integer(0)); // CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
        vMaxNumberOfRecords.add(3,new Integer(0)); // CENCMB_GET_ELEM_ALMAC_BY_GROUP
        return vMaxNumberOfRecords;
    }
    
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Names map to fixed positions in vResultSet, and element 1 of each pair is the ResultSet.
        // This needs a successful execute first, because vResultSet starts out null. Any other
        // name throws code 13.
        if(strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        else if(strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(2)).get(1);
        else if(strQueryName.equals("CENCMB_GET_ELEM_ALMAC_BY_GROUP"))
            return (ResultSet)((Vector)vResultSet.get(3)).get(1);
        else
            throw new NameNotFoundException(13,strQueryName);
    }
    
    public boolean execute() throws GcqsQuerySystemException
    {
        // Forward-only scrolling is the default browse mode.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Uses the arguments stored by init. Unlike the overload that takes a method, it does
            // not call closeStatements first.
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException gcqsex)
        {
            throw gcqsex;
        }
        catch(SQLException sqlex)
        {
            // Any SQLException from prepare is wrapped with code -1.
            throw new GcqsQuerySystemException(-1,sqlex.toString());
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
            // Earlier statements are closed and a pooled connection is returned before the new
            // arguments are stored; prepare then opens a fresh connection.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException gcqsex)
        {
            throw gcqsex;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        }
    }
    
    public Vector getResults()
    {
        return vResultSet;
    }
    
    // Auxiliary QS methods
    public void closeStatements() throws SQLException
    {
        // Each statement closes in its own try, so one failure does not skip the rest. Each field
        // is set to null whatever happens.
        strError = new String();
        boolean bError = false;
        
        try
        {
            if(ps0 != null) ps0.close();
        }
        catch(SQLException sqlex)
        {
            // Each failure adds one line holding its message, vendor code and SQL state.
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;
        
        try
        {
            if(ps1 != null) ps1.close();
        }
        catch(SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps1 = null;
        
        try
        {
            if(ps2 != null) ps2.close();
        }
        catch(SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps2 = null;
        
        try
        {
            if(ps3 != null) ps3.close();
        }
        catch(SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps3 = null;
        
        // Because of short-circuit evaluation, closeConnections runs only when all four statements
        // closed without error. In that case the thrown text holds only the connection error,
        // since closeConnections resets strError.
        if(bError || !closeConnections())
            throw new SQLException(strError);
    }
    
    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
    {
        // The block count is checked before any connection is opened; a mismatch raises code 6.
        if(vArguments.size() != 4)
            throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
        
        // With a caller-supplied connection this check always passes.
        if(!openConnections())
            throw new SQLException(strError);
        
        // Both placeholders take the same language code. With "ES", rows whose COD_IDIOMA is "ES"
        // or null are kept, and rows with "EN" are dropped.
        ps0 = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        // Zero means no row limit under JDBC.
        ps0.setMaxRows(0);
        ps1 = conndbcencom.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);
        // Four placeholders give one NVL language filter for each joined view.
        ps2 = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        ps2.setMaxRows(0);
        // Takes no parameters and returns rows ordered by group, then by element.
        ps3 = conndbcencom.prepareStatement("SELECT COD_GRUPO , COD_ELEM_ALMAC   FROM CENCMB_ELEM_ALMAC_GRUPOS   ORDER BY COD_GRUPO , COD_ELEM_ALMAC",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        ps3.setMaxRows(0);
    }
    
    private boolean openConnections()
    {
        // An existing connection is reused; the pool is asked only when none is held.
        boolean bOk = true;
        strError = new String();
        
        if(!bSetConnection)
        {
            try
            {
                if(conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_ADM_CORRECT_PARAM_NEW_CON");
            }
            catch(Exception excp)
            {
                // Any exception from the pool, not only SQLException, becomes false plus a
                // message.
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
        
        if(!bSetConnection)
        {
            try
            {
                // A caller-supplied connection is never freed here, because this block is skipped
                // when bSetConnection is true.
                if(conndbcencom != null)
                    refPool.freeConnection("dbcencom","CENCMB_INIT_ADM_CORRECT_PARAM_NEW_CON",conndbcencom);
            }
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // The field is cleared even when freeing fails.
            conndbcencom = null;
        }
        
        return bOk;
    }
    
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            // Results build up in a local vector, so a failure partway leaves vResultSet at its
            // previous value.
            Vector vResultSetAux = new Vector(4);
            
            //##########################################################################
            //  Query number 0: CENCMB_TABLE_SCB_QUERY (DIRECT QUERY)
            //##########################################################################
            Vector vQueryArgument = (Vector)vArguments.get(0);
            // Each of the first three blocks must hold exactly one element, the language code;
            // otherwise code 1 is thrown.
            if(vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            
            // A non-String element throws ClassCastException, which is caught below as code -2.
            ps0.setString(1,(String)vQueryArgument.get(0));
            ps0.setString(2,(String)vQueryArgument.get(0));
            
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_TABLE_SCB_QUERY");
            vResultSetQuery.add(1,ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            
            //##########################################################################
            //  Query number 1: CENCMB_TABLE_TCB_QUERY (DIRECT QUERY)
            //##########################################################################
            Vector vQueryArgument1 = (Vector)vArguments.get(1);
            if(vQueryArgument1.size() != 1)
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            
            ps1.setString(1,(String)vQueryArgument1.get(0));
            ps1.setString(2,(String)vQueryArgument1.get(0));
            
            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0,"CENCMB_TABLE_TCB_QUERY");
            vResultSetQuery1.add(1,ps1.executeQuery());
            vResultSetAux.add(1,vResultSetQuery1);
            
            //##########################################################################
            //  Query number 2: CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY (DIRECT QUERY)
            //##########################################################################
            Vector vQueryArgument2 = (Vector)vArguments.get(2);
            if(vQueryArgument2.size() != 1)
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            
            // One language value fills all four placeholders.
            ps2.setString(1,(String)vQueryArgument2.get(0));
            ps2.setString(2,(String)vQueryArgument2.get(0));
            ps2.setString(3,(String)vQueryArgument2.get(0));
            ps2.setString(4,(String)vQueryArgument2.get(0));
            
            Vector vResultSetQuery2 = new Vector(2);
            vResultSetQuery2.add(0,"CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
            vResultSetQuery2.add(1,ps2.executeQuery());
            vResultSetAux.add(2,vResultSetQuery2);
            
            //##########################################################################
            //  Query number 3: CENCMB_GET_ELEM_ALMAC_BY_GROUP (DIRECT QUERY)
            //##########################################################################
            Vector vQueryArgument3 = (Vector)vArguments.get(3);
            // The last query takes no parameters, so its block must be empty.
            if(vQueryArgument3.size() != 0)
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            
            Vector vResultSetQuery3 = new Vector(2);
            vResultSetQuery3.add(0,"CENCMB_GET_ELEM_ALMAC_BY_GROUP");
            vResultSetQuery3.add(1,ps3.executeQuery());
            vResultSetAux.add(3,vResultSetQuery3);
            
            // Results are published only after all four queries have run.
            vResultSet = vResultSetAux;
            
            return true;
        }
        catch(SQLException sqlex)
        {
            // SQL errors become code -1, the method's own errors pass through unchanged, and
            // anything else becomes code -2.
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        }
        catch(GcqsQuerySystemException gcsex)
        {
            throw gcsex;
        }
        catch(Exception excp)
        {
            throw new GcqsQuerySystemException(-2,excp.toString());
        }
    }
}

/*
 * Runs four read-only queries against the dbcencom connection: currencies, fuels joined to their
 * subtypes, fuel subtypes and fuel types, the last three filtered by a language code. A caller
 * supplies the method name and a Vector of four argument blocks, either through init or through an
 * execute overload. execute closes any earlier statements, then prepare checks the block count,
 * obtains a connection and prepares the statements, and executeQuerys binds each block and runs
 * its query. Each result is stored as a [query name, ResultSet] pair in vResultSet and read back
 * through getResultSet or getResults. closeStatements releases the statements and returns the
 * connection to the pool, unless the caller supplied it through setConnection.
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

public class CENCMB_INIT_REPORT_EXISTENCES implements IExecutorMethod{


//BEGIN:  Class variables
//Only used to construct and set error message when closing statements and connections
    private String strError = null;
//Method name received when calling the init method
    private String strMethodName = null;
//Values of the input arguments received when calling the execute method
    private Vector vArguments = null;
//Result set obtained from the execution of the query
    private Vector vResultSet = null;
//Set to true only when setConnection is invoked; the connection then belongs to the caller
    private boolean bSetConnection = false;
//JDBC Statement
    private PreparedStatement ps0 = null;
    /**
     * ps0 to ps3 each hold one query, and each index matches the argument block and the vResultSet
     * entry used for that query.
     */
    private PreparedStatement ps1 = null;
    private PreparedStatement ps2 = null;
    private PreparedStatement ps3 = null;
//Connection pool
    private Pool refPool = Pool.getInstance();
//Connection
    private Connection conndbcencom = null;
//END: Class variables

//BEGIN methods declared in the interface IExecutorMethod

    public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry){
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. Otherwise any connection taken from the pool is returned
     * first, and bSetConnection then stays true, so openConnections and closeConnections never
     * touch the pool again for this instance.
     */
    public void setConnection(Connection conn){
        if(conn!=null){
//Release the current pooled connection
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * Holds one Integer per query, in the same order as vResultSet, and all of them are zero;
     * prepare likewise calls setMaxRows(0), which in JDBC means no row limit.
     */
    public Vector getMaxNumberOfRecords(){
        Vector vMaxNumberOfRecords = new Vector(4);
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
        vMaxNumberOfRecords.add(2,new Integer(0));
        vMaxNumberOfRecords.add(3,new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Picks the entry by fixed position, not by the name stored in each pair. Before a successful
     * execute, vResultSet is null and this throws NullPointerException; an unknown name throws
     * NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
        if(strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY")){
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        else if(strQueryName.equals("CENCMB_GET_FUEL_LIST")){
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        }
        else if(strQueryName.equals("CENCMB_TABLE_SCB_QUERY")){
            return (ResultSet)((Vector)vResultSet.get(2)).get(1);
        }
        else if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY")){
            return (ResultSet)((Vector)vResultSet.get(3)).get(1);
        }
        else{
            throw new NameNotFoundException(13,strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException{
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    
    /**
     * Closing first closes the statements from the previous run, which under JDBC also closes
     * their ResultSets, and returns a pooled connection that openConnections then fetches again.
     * SQLExceptions are wrapped with code -1, and GcqsQuerySystemException passes through
     * unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
        try{
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex){
            throw ex;
        }
        catch(SQLException ex){
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }

    public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException{
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Works like execute(int), but replaces the stored method name and arguments after the old
     * statements are closed and before prepare reads vArguments.
     */
    public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException{
        try{
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex){
            throw ex;
        }
        catch(SQLException ex){
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }

    public Vector getResults(){
        return vResultSet;
    }

    /**
     * Each statement is closed in its own try, so one failure does not stop the others, and each
     * field is nulled either way. If any close failed, the || short-circuits: closeConnections is
     * not called and the SQLException carries the collected statement messages. Otherwise the
     * connection is released, and a release failure throws with the message that closeConnections
     * wrote into strError.
     */
    public void closeStatements() throws SQLException{
        strError = new String();
        boolean bError = false;
        try{
            if(ps0!=null)
                ps0.close();
        }
        catch(SQLException sqlex){
            strError += "Msg="+sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +"\r\n";
            bError = true;
        }
        ps0=null;
        try{
            if(ps1!=null)
                ps1.close();
        }
        catch(SQLException sqlex){
            strError += "Msg="+sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +"\r\n";
            bError = true;
        }
        ps1=null;
        try{
            if(ps2!=null)
                ps2.close();
        }
        catch(SQLException sqlex){
            strError += "Msg="+sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +"\r\n";
            bError = true;
        }
        ps2=null;
        try{
            if(ps3!=null)
                ps3.close();
        }
        catch(SQLException sqlex){
            strError += "Msg="+sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +"\r\n";
            bError = true;
        }
        ps3=null;
        if(bError || !closeConnections())
            throw new SQLException(strError);
    }
//END: abstract methods declared in IExecutorMethod


//BEGIN: Private methods
    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException{
        // vArguments must hold exactly one block per query, for example [[], [lang], [lang],
        // [lang]]; any other size fails with code 6 before a connection is taken.
        if(vArguments.size()!=4)
            throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
        if(!openConnections())
            throw new SQLException(strError);
        // Lists currency codes and names and takes no parameters, so its argument block must be
        // empty.
        ps0 = conndbcencom.prepareStatement("SELECT "+
                                           "CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , "+
                                           "CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE "+
                                           "FROM "+
                                           "CENBDT_V_MONEDAS",
                                           nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
        // Each NVL(COD_IDIOMA, ?) = ? pair gets the same language value, so a row matches when its
        // COD_IDIOMA equals that value or is null. With ES, rows coded ES or null are kept and a
        // row coded EN is dropped. This query has two such pairs, which gives four placeholders.
        ps1 = conndbcencom.prepareStatement("SELECT " +
                "CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
                "  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, " +
                "  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE " +
                "  FROM " +
                "CENBDT_V_COMBUSTIBLES," +
                "CENBDT_V_SUBTIPO_COMBUSTIBLE " +
                "  WHERE " +
                "CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND " +
                "  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND " +
                "  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?",
                             nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);
        // Fuel subtypes, with one NVL language pair and so two placeholders.
        ps2 = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, " +
                "  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
                "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " +
                "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA " +
                "FROM CENBDT_V_SUBTIPO_COMBUSTIBLE " +
                "  WHERE " +
                "  NVL(COD_IDIOMA, ? ) = ?",
                             nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        
        ps2.setMaxRows(0);
        // Fuel types, with the same two-placeholder language filter.
        ps3 = conndbcencom.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE " +
                "  WHERE " +
                "  NVL(COD_IDIOMA, ? ) = ?",
                             nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        ps3.setMaxRows(0); 
         
    }

    /**
     * Reuses a connection already held, and asks the pool only when none is held and none was
     * supplied by the caller. On failure it returns false and leaves the message in strError,
     * which prepare then throws as an SQLException.
     */
    private boolean openConnections(){
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection){
//Get a new connection
            try{
                if(conndbcencom==null)
                    conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_REPORT_EXISTENCES");
            }
            catch(Exception excp){
                strError += "Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
        }
        return bOk;
    }

    /**
     * Frees only a pooled connection; one supplied by the caller is left open and kept. The field
     * is nulled even when freeing fails, so the next openConnections fetches a fresh connection.
     */
    private boolean closeConnections(){
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection){
//The connection was not set by the calling class, close it
            try{
                if(conndbcencom!=null)
                    refPool.freeConnection("dbcencom","CENCMB_INIT_REPORT_EXISTENCES", conndbcencom);
            }
            catch(Exception excp){
                strError += "Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
            conndbcencom = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException{
        try{
            // Results are collected here and assigned to vResultSet only after all four queries
            // succeed, so a failure leaves the field as it was.
            Vector vResultSetAux = new Vector(4);
            Vector vQueryArgument;
            Vector vResultSetQuery;
            vQueryArgument = (Vector)vArguments.get(0);
            // Block 0 must be empty because the currency query has no placeholders. Blocks 1 to 3
            // must each hold exactly one String, the language value, or the call fails with code
            // 1.
            if(vQueryArgument.size()!=0)
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_GET_CONTRACT_CURRENCY_QUERY");
            vResultSetQuery.add(1,ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            vQueryArgument = (Vector)vArguments.get(1);
            if(vQueryArgument.size()!=1)
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            // That single value fills all four placeholders.
            ps1.setString(1,(String)vQueryArgument.get(0));
            ps1.setString(2,(String)vQueryArgument.get(0));
            ps1.setString(3,(String)vQueryArgument.get(0));
            ps1.setString(4,(String)vQueryArgument.get(0));
            
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_GET_FUEL_LIST");
            vResultSetQuery.add(1,ps1.executeQuery());
            vResultSetAux.add(1,vResultSetQuery);
            vQueryArgument = (Vector)vArguments.get(2);
            if(vQueryArgument.size()!=1)
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            ps2.setString(1,(String)vQueryArgument.get(0));
            ps2.setString(2,(String)vQueryArgument.get(0));
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_TABLE_SCB_QUERY");
            vResultSetQuery.add(1,ps2.executeQuery());
            vResultSetAux.add(2,vResultSetQuery);
            
            vQueryArgument = (Vector)vArguments.get(3);
            if(vQueryArgument.size()!=1)
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            ps3.setString(1,(String)vQueryArgument.get(0));
            ps3.setString(2,(String)vQueryArgument.get(0));
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_TABLE_TCB_QUERY");
            vResultSetQuery.add(1,ps3.executeQuery());
            vResultSetAux.add(3,vResultSetQuery);
            this.vResultSet = vResultSetAux;
            return true;
        }
        catch(SQLException sqlex){
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        }
        catch(GcqsQuerySystemException ex){
            throw ex;
        }
        catch(Exception ex){
            // Any other failure becomes code -2, for example a block that is not a Vector or a
            // value that is not a String, which fails the cast.
            throw new GcqsQuerySystemException(-2,ex.toString());
        }
    }
//END: Private methods

}

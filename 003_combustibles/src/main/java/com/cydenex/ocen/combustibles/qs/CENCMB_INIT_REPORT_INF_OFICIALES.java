/*
 * Runs one parameterless query that lists CODIGO, DESCRIPCION and ORDEN from
 * CENBDT_V_LISTA_INF_OFICIALES, sorted by ORDEN, on the dbcencom connection. Arguments arrive
 * through init or execute as a Vector holding one empty block. prepare checks that block, obtains
 * a connection and prepares the statement. executeQuerys then stores the result as a [query name,
 * ResultSet] pair, which getResultSet reads back. A pooled connection is released by
 * closeStatements, while one passed to setConnection is left to the caller.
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

public class CENCMB_INIT_REPORT_INF_OFICIALES implements IExecutorMethod{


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
     * A null connection is ignored. Otherwise any pooled connection is returned first, and
     * bSetConnection then stays true, so the pool is never used again by this instance.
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
     * Holds a single zero entry for the single query, matching the setMaxRows(0) call in prepare,
     * which means no row limit in JDBC.
     */
    public Vector getMaxNumberOfRecords(){
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Before a successful execute, vResultSet is null and this throws NullPointerException; any
     * other name throws NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
        if(strQueryName.equals("CENCMB_TABLE_INF_OFICIALES_QUERY")){
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        else{
            throw new NameNotFoundException(13,strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException{
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    
    /**
     * This path does not call closeStatements before prepare, so a connection still held is reused
     * and ps0 is reassigned to the new statement. SQLExceptions are wrapped with code -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
        try{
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
     * Closes the previous statement, which under JDBC also closes its ResultSet, and returns a
     * pooled connection, then stores the new arguments and runs the query again.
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
     * If closing ps0 fails, the || short-circuits: closeConnections is skipped and the exception
     * carries the statement message. Otherwise the connection is released, and a release failure
     * throws with the message that closeConnections left in strError.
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
        if(bError || !closeConnections())
            throw new SQLException(strError);
    }
//END: abstract methods declared in IExecutorMethod


//BEGIN: Private methods
    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException{
        // Exactly one block is expected, for the one query; any other size fails with code 6
        // before a connection is taken.
        if(vArguments.size()!=1)
            throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
        if(!openConnections())
            throw new SQLException(strError);
        ps0 = conndbcencom.prepareStatement("SELECT "+
                                           "  CODIGO , "+
                                           "  DESCRIPCION , "+
                                           "  ORDEN "+
                                           "  FROM "+
                                           "  CENBDT_V_LISTA_INF_OFICIALES "+ 
                                           " ORDER BY "+
                                           "  ORDEN",
                                           nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
    }

    /**
     * Asks the pool only when no connection is held and none was supplied by the caller. A failure
     * returns false with the message in strError, which prepare throws as an SQLException.
     */
    private boolean openConnections(){
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection){
//Get a new connection
            try{
                if(conndbcencom==null)
                    conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_REPORT_INF_OFICIALES");
            }
            catch(Exception excp){
                strError += "Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
        }
        return bOk;
    }

    /**
     * Frees only a pooled connection and always nulls the field afterwards, even when freeing
     * fails; a caller-supplied connection is kept.
     */
    private boolean closeConnections(){
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection){
//The connection was not set by the calling class, close it
            try{
                if(conndbcencom!=null)
                    refPool.freeConnection("dbcencom","CENCMB_INIT_REPORT_INF_OFICIALES", conndbcencom);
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
            // The result is assigned to vResultSet only after the query succeeds, so a failure
            // leaves the earlier value in place.
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument;
            Vector vResultSetQuery;
            vQueryArgument = (Vector)vArguments.get(0);
            // The block must be empty because the statement has no placeholders: [[]] passes,
            // while [["x"]] fails with code 1.
            if(vQueryArgument.size()!=0)
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_TABLE_INF_OFICIALES_QUERY");
            vResultSetQuery.add(1,ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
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
            // Any other failure, such as a block that is not a Vector, becomes code -2.
            throw new GcqsQuerySystemException(-2,ex.toString());
        }
    }
//END: Private methods

}

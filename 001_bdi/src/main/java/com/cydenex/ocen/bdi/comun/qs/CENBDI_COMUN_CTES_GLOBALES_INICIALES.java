/*
 * Looks up rows of CENBDT_GLOBAL_CTE whose module is BDI, BDM or one extra module the caller
 * names, returning module, constant name, type code and value. The caller passes a single argument
 * block holding that module name as a String, runs execute, and takes the open ResultSet by query
 * name or from getResults. The prepared statement and a connection from the "dbcenbdi" pool stay
 * in fields between calls. closeStatements closes the statement and frees the connection unless
 * setConnection supplied one, which then remains the caller's.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_COMUN_CTES_GLOBALES_INICIALES implements IExecutorMethod
{
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null,vResultSet =  null;
    /**
     * Set by setConnection; while true, this class neither takes connections from the pool nor
     * returns them.
     */
    private boolean bSetConnection = false;
    private PreparedStatement preparedStatement = null;
    private Pool refPool = isf.db.Pool.getInstance();
    private Connection conndbcenbdi = null;

    public void init(String strMethod, Vector vArgumentValues,
		     long lUserId, String strUserName, long lProfileId,
		     String strLanguage, String strCountry){
    
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * Ignores null; otherwise gives any pooled connection back before adopting the caller's.
     */
    public void setConnection(Connection conn){
    
        if( conn != null ){
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    /**
     * A single 0 for the single query, consistent with setMaxRows(0), the JDBC value for no limit.
     */
    public Vector getMaxNumberOfRecords(){
    
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }
    
    /**
     * Only "CENBDI_COMUN_CTES_GLOBALES_INICIALES" is accepted; other names raise code 13.
     * vResultSet is null until execute succeeds, and the ResultSet becomes closed once
     * closeStatements closes its statement.
     */
    public java.sql.ResultSet getResultSet(String strQueryName) 
						throws isf.domain.gcqs.NameNotFoundException{
    
        if( strQueryName.equals("CENBDI_COMUN_CTES_GLOBALES_INICIALES")){
            return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
        }else{
            throw new isf.domain.gcqs.NameNotFoundException(13,strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException{
        return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
    
        try{
            prepare(nBrowseMode);
            return executeQuerys();
        }catch(GcqsQuerySystemException ex){
	        throw ex;
        }catch(SQLException ex){
	        throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }
    
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
        return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }
    
    /**
     * Closing first frees the old statement and pooled connection; the new arguments are then
     * stored so that prepare and executeQuerys read them.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, 
	    int nBrowseMode) throws GcqsQuerySystemException{
    
        try{
	
            closeStatements(); 
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();

        }catch(GcqsQuerySystemException ex){
	        throw ex;
        }catch(SQLException ex){
	        throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public Vector getResults(){
        return vResultSet;
    }

    public void closeStatements() throws SQLException{
    
        strError = new String();
        boolean bError = false;
    
        try{ 
            if(preparedStatement != null){
    	        preparedStatement.close();
            }
        }catch(SQLException sqlex){
    	    strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";	    
    	    bError = true;
        }
        
        preparedStatement = null;
        
        if(bError || (!closeConnections())){
    	    throw new SQLException(strError);
        }
    }

    /**
     * The ? is the third entry of the IN list, bound in executeQuerys, so rows of modules BDI and
     * BDM are returned whatever the argument. The block count is checked before a connection is
     * taken.
     */
    private void prepare(int nBrowseMode) 
			throws SQLException, GcqsQuerySystemException{
    
        if(vArguments.size() != 1){
            throw new GcqsQuerySystemException(6, 
				"Arguments blocks and number queries do not match");
        }
        
        if(!openConnections() ){
            throw new SQLException(strError);
        }
        
        preparedStatement = conndbcenbdi.prepareStatement("SELECT MODULOS AS MODULOS , "+   
            "   GLOBAL_CTE AS GLOBAL_CTE , "+   
            "   COD_TIPO_VAR_PB AS COD_TIPO_VAR_PB , "+   
            "   VALOR AS VALOR "+  
            "  FROM CENBDT_GLOBAL_CTE "+  
            "  WHERE MODULOS IN ( 'BDI' , 'BDM' , ? ) "+  
            "  AND GLOBAL_CTE = GLOBAL_CTE",
            nBrowseMode,
            java.sql.ResultSet.CONCUR_READ_ONLY);
        preparedStatement.setMaxRows(0);
    }
    
    /**
     * Takes a pool connection only if none is held; errors go to strError and come back as false.
     */
    private boolean openConnections(){
        
        boolean bOk = true;
        strError = new String();
        
        if(!bSetConnection){
            try{
                if(conndbcenbdi == null){
                    conndbcenbdi = refPool.getConnection("dbcenbdi", 
						"CENBDI_COMUN_CTES_GLOBALES_INICIALES");
                }
	     }catch(Exception excp){
	            strError += "Msg=" + excp.getMessage() + "\r\n";
	            bOk=false;           
	      }
         }
             
         return bOk;
    }

    private boolean closeConnections(){
    
        boolean bOk = true;
        strError = new String();
        
        if(!bSetConnection){ 
            try {
                if(conndbcenbdi != null){
		        refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_CTES_GLOBALES_INICIALES", conndbcenbdi);
                }
            }catch(Exception excp){
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk=false;           
            }
            conndbcenbdi= null;   
         }
        return bOk;
    }
    
    /**
     * The block must hold exactly one element, which is cast to String and bound to the single ?;
     * a non-String value fails the cast and becomes code -2. For example, vArguments = [["ABC"]]
     * selects modules BDI, BDM and ABC and stores [["CENBDI_COMUN_CTES_GLOBALES_INICIALES", rs]].
     * An empty block or one with two values gives code 1.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException{
    
        try{
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = null;
            
            vQueryArgument = (Vector)vArguments.get(0);
            
            if(vQueryArgument.size() != 1){
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            }
            
            preparedStatement.setString(1,(String)vQueryArgument.get(0));
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENBDI_COMUN_CTES_GLOBALES_INICIALES");
            vResultSetQuery.add(1,preparedStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;

        }catch(SQLException sqlex){
             throw new GcqsQuerySystemException(-1, sqlex.toString());
        }catch(GcqsQuerySystemException ex){
	         throw ex;
        }catch(Exception ex){
    	     throw new GcqsQuerySystemException(-2, ex.toString());
        }
        return true;
    }

}

/*
 * Searches the CENBDT_DOCUM table with five optional string filters and exposes the result through
 * the IExecutorMethod contract. A caller stores the method name and argument vector with init, or
 * passes them to execute. prepare then checks the argument shape, obtains a connection and binds
 * the values, and executeQuerys runs the statement and keeps its open ResultSet in a one-block
 * result vector that getResultSet and getResults read. The connection comes from Pool unless
 * setConnection supplied one, and in that case this class never obtains or frees it.
 * closeStatements closes the statement, which also closes its ResultSet, and returns a pooled
 * connection.
 */
package com.cydenex.ocen.bdi.docum.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_DOCUM_BUSQUEDA_BASIC implements IExecutorMethod {
    
    // Attributes
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    /**
     * Null until the first successful executeQuerys; afterwards it holds one block per query, each
     * a two-element Vector of query name and open ResultSet.
     */
    private Vector vResultSet = null;
    /**
     * Set by setConnection. Once true, openConnections and closeConnections leave conndbcenbdi
     * alone, so the caller who supplied that connection keeps ownership of it.
     */
    private boolean bSetConnection = false;
    private PreparedStatement statement = null;
    
    private Pool refPool = Pool.getInstance();
    
    
    private Connection conndbcenbdi = null;

    
    // Operations
    public CENBDI_DOCUM_BUSQUEDA_BASIC(){
    }
    
    

    /**
     * Only the method name and arguments are kept; the user, profile and locale values are not
     * used here.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }
    
    
    

    public void setConnection(Connection conn){
        if(conn != null){
            // A connection drawn from the pool earlier is returned before being replaced; a null
            // argument changes nothing.
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }
    
  
    
    public Vector getMaxNumberOfRecords(){
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }
    
    
   
    /**
     * Needs a prior successful execute, because it reads index 1 of the first block of vResultSet;
     * any name other than this query's own fails with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if(strQueryName.equals( "CENBDI_DOCUM_BUSQUEDA_BASIC"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        throw new NameNotFoundException(13, strQueryName);
    }
    

    
   /*
    * This method is used to execute the method that the object has
    * been iniciate.
    * Returns true on success; errors are thrown.
    */
    public boolean execute() throws GcqsQuerySystemException{
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Uses the arguments stored by init. A pool failure surfaces from prepare as SQLException and
     * so reaches the caller as code -1, while validation errors keep their own codes.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
        try{
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex){
            throw ex;
        } catch(SQLException ex){
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }
    
    
    /*
    * This method is used to execute a given method with the given arguments.
    * Returns true on success; errors are thrown.
    */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
        try{
            // Closing first returns the previous pooled connection, so prepare draws a fresh one;
            // if that close fails, the new arguments are never stored.
            closeStatements();
            
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            
            prepare(nBrowseMode);
            
            return executeQuerys();
        } catch(GcqsQuerySystemException ex){
            throw ex;
        } catch(SQLException ex){
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }
    
    
    
    /*
    * This method is used to obtain the vector of the query results
    */
    public Vector getResults(){
        return vResultSet;
    }
    
    
    

    public void closeStatements() throws SQLException{
        strError = new String();

        boolean bError = false;

        try{
            // Close of the statement
            if(statement != null) 
                statement.close();
        } catch(SQLException sqlex){
            strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError = true;
        }
        statement = null;
        
         

        // Because of the short-circuit, the connection is released only after the statement closed
        // cleanly; either failure raises an SQLException built from strError.
        if(!bError && closeConnections())
            return;
        else
            throw new SQLException(strError);
    }

    /**
     * vArguments must hold exactly one block (else code 6), and that block must be a Vector of
     * exactly five Strings (else code 1); the connection is opened between the two checks.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
    	// Checking the number of arguments
        if(vArguments.size() != 1){
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }

        // Open connections if are needed
        if(!openConnections()){
            throw new SQLException(strError);
        }

        
        boolean bArrayExpected = false;
        Vector vQueryArgument = null;
        vQueryArgument = (Vector)vArguments.get(0);
        // Checking the number of arguments
        if(vQueryArgument.size() != 5){
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        }

        try{
            bArrayExpected = false;
            // The arguments are bound as statement parameters
            bArrayExpected = false;
            String strArg0 = (String)vQueryArgument.get(0);
            bArrayExpected = false;
            String strArg1 = (String)vQueryArgument.get(1);
            bArrayExpected = false;
            String strArg2 = (String)vQueryArgument.get(2);
            bArrayExpected = false;
            String strArg3 = (String)vQueryArgument.get(3);
            bArrayExpected = false;
            String strArg4 = (String)vQueryArgument.get(4);
            // This call does not receive nBrowseMode, so the result set uses the JDBC default
            // type. Each parameter filters only when it is non-null: NVL then falls back to the
            // column itself, so every row passes that filter. COD_DOCUM and DESC_DOCUM compare
            // case-insensitively as whole values, so "ab12" matches "AB12" but not "AB123". Rows
            // whose column is NULL pass each filter except ULTIMA_VERSION, which has no IS NULL
            // branch. Rows whose COD_ESTADO equals the CODIGO under COD_CLAVE 600 are excluded,
            // and if that subquery finds no row, nothing is returned.
            statement = conndbcenbdi.prepareStatement("SELECT    A.ID_DOCUM , A.COD_DOCUM , A.COD_DOCUM_EXT , A.DESC_DOCUM , A.TIPO_DOCUM , A.VERSION AS VERSION_DOC , A.ULTIMA_VERSION ,    A.FECHA_VERSION , A.GENERACION_PROPIA , A.RESPONSABLE_DOCUM , A.PATH_DOCUM , A.UBICACION_FISICA ,    A.FABRICANTE_DOCUM , A.OBSERVACIONES , A.OPTIMIST_LOCK , A.COD_ESTADO , A.FEC_HOR_ACT ,    A.COD_USUARIO_ACT , A.PROGRAMA_ACT , A.FEC_HOR_CREACION    FROM CENBDT_DOCUM A    WHERE A.COD_ESTADO <> ( SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 600 )   AND    ( A.ID_DOCUM = A.ID_DOCUM ) AND    ( UPPER ( A.COD_DOCUM ) = NVL ( UPPER ( ? ) , UPPER ( A.COD_DOCUM ) ) OR A.COD_DOCUM IS NULL ) AND    ( UPPER ( A.DESC_DOCUM ) = NVL ( UPPER ( ? ) , UPPER ( A.DESC_DOCUM ) ) OR A.DESC_DOCUM IS NULL ) AND    ( A.VERSION \t = NVL ( ? , A.VERSION ) OR A.VERSION IS NULL ) AND    ( A.ULTIMA_VERSION = NVL ( ? , A.ULTIMA_VERSION ) ) AND    ( A.TIPO_DOCUM = NVL ( ? , A.TIPO_DOCUM ) OR TIPO_DOCUM IS NULL )");
            // Limits the number of rows; 0 means no limit
            statement.setMaxRows(0);
            statement.setString(1, strArg0);
            statement.setString(2, strArg1);
            statement.setString(3, strArg2);
            statement.setString(4, strArg3);
            statement.setString(5, strArg4);
            

        } catch (ClassCastException ex){
            // bArrayExpected stays false for every value, so any non-String argument is reported
            // as code 12 with the primitive-value message.
            throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
        }


    }

    private boolean openConnections(){
        boolean bOk = true;
        strError = new String();
        
        if(!bSetConnection){
            // Obtain DBMS connections
            try{
                // Reuses a connection already held, so repeated prepare calls without
                // closeStatements draw from the pool only once; a pool failure leaves its message
                // in strError.
                if(conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_DOCUM_BUSQUEDA_BASIC");
            } catch(Exception excp){
                strError += "Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections(){
        boolean bOk = true;
        strError = new String();
        
        if(!bSetConnection){
            try{
                if(conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi", "CENBDI_DOCUM_BUSQUEDA_BASIC", conndbcenbdi);

            } catch(Exception excp){
                strError += "Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }
            // Cleared even when freeing fails, so the next openConnections asks the pool again.
            conndbcenbdi = null;
        }

        return bOk;
    }


    private boolean executeQuerys() throws GcqsQuerySystemException{
        try{
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery;

            // Variables to save the result of the query
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_DOCUM_BUSQUEDA_BASIC");
            // Execution of the statement in the DBMS
            vResultSetQuery.add(1, statement.executeQuery());
            
            // Add query results to the global vector in a single block
            vResultSetAux.add(0, vResultSetQuery);


            // vResultSet is replaced only after the query succeeded. On SQL errors (code -1) or
            // any other exception (code -2), it keeps its previous value.
            vResultSet = vResultSetAux;

            return true;

        } catch(SQLException sqlex){
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch(Exception ex){
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}

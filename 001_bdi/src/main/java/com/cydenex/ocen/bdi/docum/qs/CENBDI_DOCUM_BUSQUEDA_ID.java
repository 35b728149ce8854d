/*
 * Looks up CENBDT_DOCUM rows by one numeric identifier through the IExecutorMethod contract,
 * skipping rows in the state selected by key 600. prepare checks the block count, obtains a
 * connection and prepares the statement with the requested browse mode. executeQuerys validates
 * the single value, converts it to a long, binds it and stores the open ResultSet under the
 * class's query name. Connections come from Pool unless setConnection supplied one, and
 * closeStatements closes the statement and releases a pooled connection.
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

public class CENBDI_DOCUM_BUSQUEDA_ID implements IExecutorMethod {
    
    // Attributes
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * True once setConnection stored a caller's connection; from then on this object never draws
     * from or returns to the pool.
     */
    private boolean bSetConnection = false;
    private PreparedStatement statement = null;
    
    private Pool refPool = Pool.getInstance();
    
    
    private Connection conndbcenbdi = null;

    
    // Operations
    public CENBDI_DOCUM_BUSQUEDA_ID(){
    }
    
    

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }
    
    
    

    public void setConnection(Connection conn){
        if(conn != null){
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
     * Depends on a prior successful execute filling vResultSet; names other than this query's fail
     * with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if(strQueryName.equals( "CENBDI_DOCUM_BUSQUEDA_ID"))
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
     * Runs with the arguments stored by init; an SQLException from prepare becomes code -1.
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
            // The old statement and any pooled connection are closed first, so prepare draws a
            // fresh connection.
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
        
         

        // The connection is released only if the statement closed without error; closing the
        // statement also closes the ResultSet stored in vResultSet.
        if(!bError && closeConnections())
            return;
        else
            throw new SQLException(strError);
    }

    /**
     * Checks only the block count (code 6); the value itself is checked in executeQuerys.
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

        
        // The identifier is compared directly, with no NVL fallback, so only rows with that exact
        // ID_DOCUM can match. Rows whose COD_ESTADO equals the CODIGO under COD_CLAVE 600 are left
        // out, and if that subquery finds no row, the <> comparison is unknown and nothing is
        // returned.
        statement = conndbcenbdi.prepareStatement("SELECT    A.ID_DOCUM , A.COD_DOCUM , A.COD_DOCUM_EXT , A.DESC_DOCUM , A.TIPO_DOCUM , A.VERSION AS VERSION_DOC , A.ULTIMA_VERSION ,    A.FECHA_VERSION , A.GENERACION_PROPIA , A.RESPONSABLE_DOCUM , A.PATH_DOCUM , A.UBICACION_FISICA ,    A.FABRICANTE_DOCUM , A.OBSERVACIONES , A.OPTIMIST_LOCK , A.COD_ESTADO , A.FEC_HOR_ACT ,    A.COD_USUARIO_ACT , A.PROGRAMA_ACT , A.FEC_HOR_CREACION    FROM CENBDT_DOCUM A    WHERE A.COD_ESTADO <> ( SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 600 )   AND    ( A.ID_DOCUM = ? )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Limits the number of rows; 0 means no limit
        statement.setMaxRows(0);


    }

    private boolean openConnections(){
        boolean bOk = true;
        strError = new String();
        
        if(!bSetConnection){
            // Obtain DBMS connections
            try{
                // Reuses a held connection, so the pool is asked only once until closeConnections
                // clears the field.
                if(conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_DOCUM_BUSQUEDA_ID");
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
                    refPool.freeConnection("dbcenbdi", "CENBDI_DOCUM_BUSQUEDA_ID", conndbcenbdi);

            } catch(Exception excp){
                strError += "Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }
            // Cleared even if freeing failed, so the next openConnections asks the pool again.
            conndbcenbdi = null;
        }

        return bOk;
    }


    private boolean executeQuerys() throws GcqsQuerySystemException{
        try{
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery;

            // Arguments block
            Vector vQueryArgument = null;
            vQueryArgument = (Vector)vArguments.get(0);
            // Exactly one value is required (code 1, rethrown unchanged below). It is then parsed
            // as a Double and truncated toward zero, so "42" and "42.9" both bind 42 and "1e3"
            // binds 1000; a non-String, null or non-numeric value ends as code -2.
            if(vQueryArgument.size() != 1){
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            // Set the values of the arguments in the query
            statement.setLong(1,  new Double( (String)vQueryArgument.get(0) ).longValue() );
            // Variables to save the result of the query
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_DOCUM_BUSQUEDA_ID");
            // Execution of the statement in the DBMS
            vResultSetQuery.add(1, statement.executeQuery());
            
            // Add query results to the global vector in a single block
            vResultSetAux.add(0, vResultSetQuery);


            // vResultSet changes only after the query ran; failures leave the previous block in
            // place.
            vResultSet = vResultSetAux;

            return true;

        } catch(SQLException sqlex){
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch(GcqsQuerySystemException ex){
            throw ex;
        } catch(Exception ex){
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}

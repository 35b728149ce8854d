/*
 * Runs the same CENBDT_DOCUM search with a sixth argument that limits rows to one version day,
 * following the IExecutorMethod contract. prepare checks the block count, obtains a connection and
 * prepares the statement with the requested browse mode. executeQuerys then validates and binds
 * the six values, runs the query and stores the open ResultSet for getResultSet and getResults.
 * Connections come from Pool unless setConnection supplied one, and closeStatements releases the
 * statement and any pooled connection.
 */
package com.cydenex.ocen.bdi.docum.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_DOCUM_BUSQUEDA_FEC implements IExecutorMethod {
    // Attributes
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Once setConnection has stored a non-null connection this stays true, and the pool is neither
     * asked for nor given back that connection.
     */
    private boolean bSetConnection = false;
    private PreparedStatement statement = null;
    
    private Pool refPool = Pool.getInstance();
    
    
    private Connection conndbcenbdi = null;

    
    // Operations
    public CENBDI_DOCUM_BUSQUEDA_FEC(){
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
     * Valid only after a successful execute; element 1 of the stored block is the live ResultSet,
     * and any other name fails with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if(strQueryName.equals( "CENBDI_DOCUM_BUSQUEDA_FEC"))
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
            // Closes the old statement and returns any pooled connection before the new arguments
            // replace the stored ones; a failure here becomes code -1.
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
    
    
    

    /**
     * Closing the statement also closes the ResultSet handed out by getResultSet, so callers must
     * finish reading first; a pooled connection is released only when the statement closed without
     * error.
     */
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
        
         

        if(!bError && closeConnections())
            return;
        else
            throw new SQLException(strError);
    }

    /**
     * Only the block count is checked here (code 6); the number and type of values are checked
     * later in executeQuerys, after the statement is prepared.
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

        
        // The browse mode is passed with read-only concurrency, so a scroll type given to
        // execute(int) reaches the driver. The first five parameters filter as in the
        // five-argument search: a NULL parameter makes NVL compare a column with itself. The date
        // filter has no NVL fallback, and TRUNC drops the time of day, so any row whose
        // FECHA_VERSION falls anywhere on the bound day matches.
        statement = conndbcenbdi.prepareStatement("SELECT    A.ID_DOCUM , A.COD_DOCUM , A.COD_DOCUM_EXT , A.DESC_DOCUM , A.TIPO_DOCUM , A.VERSION AS VERSION_DOC , A.ULTIMA_VERSION ,    A.FECHA_VERSION , A.GENERACION_PROPIA , A.RESPONSABLE_DOCUM , A.PATH_DOCUM , A.UBICACION_FISICA ,    A.FABRICANTE_DOCUM , A.OBSERVACIONES , A.OPTIMIST_LOCK , A.COD_ESTADO , A.FEC_HOR_ACT ,    A.COD_USUARIO_ACT , A.PROGRAMA_ACT , A.FEC_HOR_CREACION    FROM CENBDT_DOCUM A    WHERE A.COD_ESTADO <> ( SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 600 )   AND    ( A.ID_DOCUM = A.ID_DOCUM ) AND    ( UPPER ( A.COD_DOCUM ) = NVL ( UPPER ( ? ) , UPPER ( A.COD_DOCUM ) ) OR A.COD_DOCUM IS NULL ) AND    ( UPPER ( A.DESC_DOCUM ) = NVL ( UPPER ( ? ) , UPPER ( A.DESC_DOCUM ) ) OR A.DESC_DOCUM IS NULL ) AND    ( A.VERSION \t = NVL ( ? , A.VERSION ) OR A.VERSION IS NULL ) AND    ( A.ULTIMA_VERSION = NVL ( ? , A.ULTIMA_VERSION ) ) AND    ( A.TIPO_DOCUM = NVL ( ? , A.TIPO_DOCUM ) OR TIPO_DOCUM IS NULL ) AND    ( TRUNC ( A.FECHA_VERSION ) = TO_DATE ( ? , 'YYYY-MM-DD' ) )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Limits the number of rows; 0 means no limit
        statement.setMaxRows(0);


    }

    private boolean openConnections(){
        boolean bOk = true;
        strError = new String();
        
        if(!bSetConnection){
            // Obtain DBMS connections
            try{
                // A held connection is reused; a pool failure returns false with the message in
                // strError, which prepare raises as SQLException.
                if(conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_DOCUM_BUSQUEDA_FEC");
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
                    refPool.freeConnection("dbcenbdi", "CENBDI_DOCUM_BUSQUEDA_FEC", conndbcenbdi);

            } catch(Exception excp){
                strError += "Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }
            // Cleared even when freeing fails, so later use goes back to the pool; a connection
            // set from outside is left as it was.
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
            // Exactly six values are required; this code-1 error is rethrown unchanged by the
            // catch below instead of being turned into code -2.
            if(vQueryArgument.size() != 6){
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            // Set the values of the arguments in the query
            statement.setString(1,  (String)vQueryArgument.get(0) );
            // Each of the first five values must be a String, otherwise the cast fails and the
            // catch-all reports code -2; a null value leaves its filter open through NVL.
            statement.setString(2,  (String)vQueryArgument.get(1) );
            statement.setString(3,  (String)vQueryArgument.get(2) );
            statement.setString(4,  (String)vQueryArgument.get(3) );
            statement.setString(5,  (String)vQueryArgument.get(4) );
            // The sixth value goes through DateConverse.stringToDate and is bound as the
            // yyyy-mm-dd text of a java.sql.Date with the same millisecond value. A non-String
            // value fails the cast and is reported as code -2.
            statement.setString(6,  new Date(DateConverse.stringToDate((String)vQueryArgument.get(5)).getTime()).toString() );
            // Variables to save the result of the query
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_DOCUM_BUSQUEDA_FEC");
            // Execution of the statement in the DBMS
            vResultSetQuery.add(1, statement.executeQuery());
            
            // Add query results to the global vector in a single block
            vResultSetAux.add(0, vResultSetQuery);


            // Stored only after executeQuery returned; on any failure vResultSet keeps the
            // previous block.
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

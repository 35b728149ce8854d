/*
 * Runs one fixed, read-only query that returns MODULO_DESTINO and ACTIVO_FLAG from
 * CENBDT_MOD_INTERFASE for origin BDI and destination DOCUMENTUM, behind the query system's
 * IExecutorMethod interface. execute calls prepare, which checks the argument blocks, gets a
 * connection and compiles the statement. It then calls executeQuerys, which checks the block, runs
 * the query and stores the open result. The ResultSet is read through getResultSet or getResults
 * until closeStatements closes the statement and returns a pooled connection. A connection given
 * to setConnection replaces the pool and is never released here.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDI_GET_FLAG_DOCUMENTUM implements IExecutorMethod{
    
    
    /**
     * Scratch error text that closeStatements, openConnections and closeConnections each reset and
     * then append to, one line per failure. The SQLException thrown afterwards carries it.
     */
    private String                                          strError            = null  ;
    private String                                          strMethodName       = null  ;
    private Vector                                          vArguments          = null  ;
    private Vector                                          vResultSet          = null  ;
    /**
     * Set once setConnection receives a connection and never cleared. From then on openConnections
     * and closeConnections skip the pool, and the caller keeps ownership of that connection.
     */
    private boolean                                         bSetConnection      = false ;
    private PreparedStatement                               ps                  = null  ;
    
    private  Pool                                           refPool             = Pool.getInstance();
    private Connection                                      conndbcenbdi        = null  ;
    
    public void init ( String strMethod ,Vector vArgumentValues,
    long        lUserId, String  strUserName, long lProfileId,
    String      strLanguage, String strCountry
    ) {
        strMethodName=strMethod;
        
        vArguments=vArgumentValues;
        
    }

    public void setConnection ( Connection conn ) {
        
        // A null connection is ignored, so pooled use continues. Otherwise any pooled connection
        // held so far is returned before the field is overwritten.
        if ( conn != null ) {
            
            closeConnections ();
            
            conndbcenbdi        = conn ;
            bSetConnection      = true ;
        }
        
    }
    
    /**
     * One entry per query, here a single 0. This matches setMaxRows(0) in prepare, which JDBC
     * treats as no row limit.
     */
    public Vector getMaxNumberOfRecords () {
        
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add ( 0 , new Integer ( 0 ) );
        
        return vMaxNumberOfRecords;
        
    }
    
    /**
     * Only the exact name CENBDI_BDI_GET_FLAG_DOCUMENTUM is accepted; any other name gives code
     * 13. The ResultSet is element 1 of the single name/result pair stored by executeQuerys.
     * Before a successful execute, vResultSet is null and this throws NullPointerException.
     */
    public ResultSet getResultSet ( String strQueryName ) throws NameNotFoundException {
        
        if ( strQueryName.equals ( "CENBDI_BDI_GET_FLAG_DOCUMENTUM" ) ) {
            
            
            return (ResultSet)((Vector)vResultSet.get ( 0 )).get ( 1 );
            
            
            
        } else {
            throw new NameNotFoundException (13,strQueryName);
        }
        
    }
    
    public boolean execute () throws GcqsQuerySystemException {
        return execute ( ResultSet.TYPE_FORWARD_ONLY );
    }
    
    /**
     * Uses the arguments already set by init. SQL failures are wrapped with code -1, and the query
     * system's own exceptions pass through unchanged.
     */
    public boolean execute ( int nBrowseMode ) throws GcqsQuerySystemException {
        
        try {
            
            prepare ( nBrowseMode );
            return executeQuerys ();
            
        } catch ( GcqsQuerySystemException ex ) {
            
            throw ex;
            
        }  catch ( SQLException ex ) {
            throw new GcqsQuerySystemException (-1, ex.toString());
        }
    }
    
    public boolean execute ( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException {
        return execute ( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
    }
    
    public boolean execute ( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException {
        
        try {
            
            // Closing first releases the earlier statement and, in pooled use, the earlier
            // connection. If that close fails, the new method name and arguments are not applied.
            closeStatements ();
            
            strMethodName=strMethod;
            
            vArguments=vArgumentsParam;
            
            prepare ( nBrowseMode );
            
            return executeQuerys ();
            
        } catch ( GcqsQuerySystemException ex ) {
            
            throw ex;
            
        }  catch ( SQLException ex ) {
            throw new GcqsQuerySystemException (-1, ex.toString());
        }
    }
    
    public Vector getResults () {
        
        return vResultSet;
        
    }
    
    /**
     * Closing the statement also closes any ResultSet it produced, so callers must finish reading
     * first. With a supplied connection, only the statement is closed.
     */
    public void closeStatements () throws SQLException {
        
        strError=new String();
        
        
        boolean bError=false;
        
        try {
            
            if ( ps != null ) {
                ps.close();
            }
            
        }  catch ( SQLException sqlex ) {
            
            strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }
        
        ps=null;
        
        // When ps.close failed, the && short-circuits and closeConnections is skipped. That keeps
        // its reset of strError from erasing the message, error code and SQL state just recorded.
        if ( !bError &&  closeConnections () ) return;
        
        throw new SQLException ( strError );
        
    }
    
    private void prepare ( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {
        
        
        // Exactly one argument block is required, one per query; anything else gives code 6 before
        // any connection is taken.
        if ( vArguments.size() != 1 ) {
            
            throw new GcqsQuerySystemException (6,"Arguments blocks and number queries do not match");
            
        }
        
        if ( !openConnections () ) {
            throw new SQLException ( strError );
        }
        
        
        // CREATE STATEMENTS
        
        ps = conndbcenbdi.prepareStatement ( "SELECT MODULO_DESTINO , ACTIVO_FLAG FROM CENBDT_MOD_INTERFASE WHERE   MODULO_ORIGEN = 'BDI' AND MODULO_DESTINO = 'DOCUMENTUM'", nBrowseMode, ResultSet.CONCUR_READ_ONLY );
        // The statement uses only literals, so there is nothing to bind. A max-rows value of 0
        // means JDBC applies no row limit.
        ps.setMaxRows( 0 );
        
    }
    
    private boolean openConnections (){
        
        boolean bOk=true;
        
        strError=new String();
        
        // CONNECT TO DB
        if ( !bSetConnection ) {
            
            try {
                
                // A connection already held is reused; the pool is asked only when none is held. A
                // pool exception becomes a false result with its message in strError, which
                // prepare rethrows as SQLException.
                if ( conndbcenbdi == null ) conndbcenbdi=refPool.getConnection("dbcenbdi", "CENBDI_BDI_GET_FLAG_DOCUMENTUM");
                
            } catch ( Exception excp ) {
                
                strError+="Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
            
        }
        
        return bOk;
        
    }
    
    private boolean closeConnections(){
        
        boolean bOk=true;
        
        strError=new String();
        
        // CLOSE DB
        if ( ! bSetConnection ) {
            
            try {
                
                if ( conndbcenbdi != null ) refPool.freeConnection("dbcenbdi", "CENBDI_BDI_GET_FLAG_DOCUMENTUM", conndbcenbdi);
                
            } catch ( Exception excp ) {
                
                strError+="Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
            
            // The reference is dropped even when freeing failed, so the next openConnections asks
            // the pool again.
            conndbcenbdi=null;
        }
        
        return bOk;
        
    }
    
    private boolean executeQuerys() throws GcqsQuerySystemException {
        
        try {
            
            Vector vResultSetAux = new Vector ( 1 );
            
            Vector vQueryArgument        = null;
            Vector vResultSetQuery       = null;
            
            
            //Query :CENBDI_BDI_GET_FLAG_DOCUMENTUM
            
            vQueryArgument = (Vector)vArguments.get ( 0 ) ;
            
            // The flag query binds no values, so its block must be empty. For example, a block
            // holding one value is rejected with code 1.
            if ( vQueryArgument.size() != 0 ) {
                
                throw new GcqsQuerySystemException (1,"Invalid number of arguments");
                
            }
            
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENBDI_BDI_GET_FLAG_DOCUMENTUM");
            // The ResultSet is kept open, paired with the query name at index 0, for getResultSet
            // and getResults.
            vResultSetQuery.add ( 1 , ps.executeQuery() );
            vResultSetAux.add(0,vResultSetQuery);
            
            
            vResultSet = vResultSetAux;
            
            return true;
            
        } catch ( SQLException sqlex ) {
            
            throw new GcqsQuerySystemException (-1,sqlex.toString());
            
        } catch ( GcqsQuerySystemException ex ) {
            
            throw ex;
            
        } catch ( Exception ex ) {
            
            // Any other exception, such as a ClassCastException when the block is not a Vector,
            // becomes code -2.
            throw new GcqsQuerySystemException (-2,ex.toString());
            
        }
        
    }
    
}

/*
 * Runs two read-only queries for one work part id and passes their ResultSets to the query
 * framework through IExecutorMethod: the tasks recorded on the part, and the tasks of the work
 * order linked to that part. Each execute call first runs closeStatements, then prepare checks the
 * argument blocks, opens a connection and prepares both statements, and executeQuerys binds one id
 * per query and stores the named results. The connection comes from the pool under "dbcenman"
 * unless setConnection supplied one, and after that the pool is left alone. Closing the statements
 * also closes their ResultSets, so callers must read the results before the next execute or
 * closeStatements.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_partDetailedTareasQuery implements IExecutorMethod
{
    // ************** Instance Variables ***************
    
    private String strError            = null;
    private String strMethodName       = null;
    /**
     * Two argument blocks, one per query in order. Each block is a Vector holding exactly one
     * String id.
     */
    private Vector   vArguments          = null;
    /**
     * Pairs of [query name, ResultSet], index 0 for part tasks and index 1 for work order tasks.
     * It is replaced only when both queries have run.
     */
    private Vector   vResultSet          = null;
    /**
     * Once true, openConnections and closeConnections skip the pool, so the caller owns the
     * connection's lifetime.
     */
    private boolean bSetConnection      = false;
    /**
     * Both statements are set to null in closeStatements, so a null here means nothing is
     * prepared.
     */
    private PreparedStatement psPartTasks = null;
    private PreparedStatement psOtTasks = null;
    private Pool refPool                = Pool.getInstance();
    /**
     * Either borrowed from the pool by openConnections or handed in through setConnection.
     */
    private Connection conndbcenman = null;
    
    // **************** Methods **********************
    
    public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
            String strLanguage, String strCountry )
    {
        strMethodName      = strMethod;
        vArguments         = (Vector) vArgumentValues;
        
    }
    
    /**
     * A pooled connection held from an earlier run is returned to the pool before the caller's
     * connection replaces it. A null argument is ignored and the current mode stays.
     */
    public void setConnection( Connection conn )
    {
        if( conn != null )    {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }
    
    // No calcula el numero de filas de cada RS
    public Vector getMaxNumberOfRecords( ) {
        // Returns one entry per query, both zero, with no row counting done.
        Vector vMaxNumberOfRecords = new Vector( 2 );    // Num of query
        vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
        vMaxNumberOfRecords.add( 1, new Integer( 0 ) );
        return vMaxNumberOfRecords;
    }
    
    /**
     * Valid only after a successful execute, because vResultSet is null until then. Any name other
     * than the two query names raises NameNotFoundException with code 13.
     */
    public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
    {
        if( strQueryName.equals( "CENMAN_EM_PART_DETAILED_TAREAS_QUERY" ) ) {
            return (ResultSet) ( (Vector) vResultSet.get( 0 ) ).get( 1 );
        } else if( strQueryName.equals( "CENMAN_EM_OT_DETAILED_TAREAS_QUERY" ) ) {
            return (ResultSet) ( (Vector) vResultSet.get( 1  ) ).get( 1 );
        } else {
            throw new NameNotFoundException( 13L, strQueryName );
        }
    }
    
    /**
     * Uses a forward-only cursor.
     */
    public boolean execute() throws GcqsQuerySystemException
    {
        return execute( ResultSet.TYPE_FORWARD_ONLY );
    }
    
    /**
     * nBrowseMode is passed to prepareStatement as the ResultSet type, for example
     * ResultSet.TYPE_SCROLL_INSENSITIVE for a scrollable cursor.
     */
    public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
    {
        try {
            closeStatements();    // Para asegurar que no quedan Statements con
            // ResultSets abiertos
            prepare( nBrowseMode );
            return executeQuerys();
        }
        catch( GcqsQuerySystemException ex ) {
            throw ex;
        }
        catch( SQLException ex ) {
            // SQL failures are wrapped with code -1. Framework exceptions from prepare or
            // executeQuerys pass through unchanged.
            throw new GcqsQuerySystemException( -1, ex.toString() );
        }
    }
    
    public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
    {
        return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
    }
    
    /**
     * Replaces the method name and arguments stored by init before preparing, so one instance can
     * be reused for different part ids.
     */
    public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode )
    throws GcqsQuerySystemException
    {
        try {
            closeStatements();    // Para asegurar que no quedan Statements con
            // ResultSets abiertos
            strMethodName = strMethod;
            vArguments    = vArgumentsParam;
            prepare( nBrowseMode );
            return executeQuerys();
        }
        catch( GcqsQuerySystemException ex ) {
            throw ex;
        }
        catch( SQLException ex ) {
            throw new GcqsQuerySystemException( -1, ex.toString() );
        }
    }
    
    public Vector getResults()
    {
        return vResultSet;
    }
    
    /**
     * Each statement is closed in its own try, so a failure on the first does not stop the second
     * from being closed and nulled.
     */
    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;
        try {
            if( psPartTasks != null ) {
                psPartTasks.close();
            }
        }
        catch( SQLException sqlex ) {
            strError += ( "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                    ", State=" + sqlex.getSQLState() + "\r\n" );
            bError = true;
        }
        psPartTasks = null;
        try {
            if( psOtTasks != null ) {
                psOtTasks.close();
            }
        }
        catch( SQLException sqlex ) {
            strError += ( "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                    ", State=" + sqlex.getSQLState() + "\r\n" );
            bError = true;
        }
        psOtTasks = null;
        // Also hands a pooled connection back to the pool. With a caller-supplied connection,
        // closeConnections reports success without closing it.
        if( bError || !closeConnections() ) {
            throw new SQLException( strError );
        }
    }
    
    private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {
        // Exactly two blocks are required, one per query. For example, a single block fails here
        // with code 6 before any connection is opened.
        if( vArguments.size() != 2 ) {
            throw new GcqsQuerySystemException( 6L,
                "Arguments blocks and number queries do not match");
        }
        // Fails only when borrowing from the pool throws.
        if( !openConnections() ) {
            throw new SQLException( strError );
        }
        // Lists each task id and its progress for the part whose id is bound to the single
        // placeholder.
        psPartTasks = conndbcenman.prepareStatement( "SELECT "
                        + "  CENMAN_EM_PARTE_TAREAS.ID_TAREA , "
                        + "  CENMAN_EM_PARTE_TAREAS.AVANCE "
                        + "  FROM "
                        + "  CENMAN_EM_OT_PARTE_TRABAJO , "
                        + "  CENMAN_EM_PARTE_TAREAS "
                        + "  WHERE"
                        + "\t   CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = ? AND "
                        + "  CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_TAREAS.ID_PARTE",
                        nBrowseMode,
                        ResultSet.CONCUR_READ_ONLY );

        // Zero means no row limit.
        psPartTasks.setMaxRows( 0 );
        
        // Lists the tasks of the work order that owns the given part. NUM_TAREA gets a dash before
        // its last two characters, for example '12345' becomes '123-45'.
        psOtTasks = conndbcenman.prepareStatement( "SELECT "
                        + "  CENMAN_EM_OT_TAREAS.ID_TAREA , "
                        /* Cambia el formato del identificador de la tarea */
                        + "  CONCAT ( CONCAT ( SUBSTR ( NUM_TAREA , 1 , LENGTH ( NUM_TAREA ) -2 ) , '-' ) , SUBSTR ( NUM_TAREA , -2 , 2 ) ) AS NUM_TAREA , "
                        + "  CENMAN_EM_OT_TAREAS.DES_TAREA , "
                        + "  CENMAN_EM_OT_TAREAS.AVANCE "
                        + "  FROM "
                        + "  CENMAN_EM_OT_PARTE_TRABAJO , "
                        + "  CENMAN_EM_OT_TAREAS "
                        + "  WHERE "
                        + "   ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = ? ) AND "
                        + "   ( CENMAN_EM_OT_TAREAS.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT )",
                        nBrowseMode,
                        ResultSet.CONCUR_READ_ONLY );
        psOtTasks.setMaxRows( 0 );
        
    }
    
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        
        // A connection already held is kept and not borrowed again.
        if( !bSetConnection ) {
            try {
                if( conndbcenman == null ) {
                    conndbcenman = refPool.getConnection( "dbcenman",
                        "CENMAN_EM_partDetailedTareasQuery" );
                }
            }
            catch( Exception excp ) {
                strError += ( "Msg=" + excp.getMessage() + "\r\n" );
                bOk = false;
            }
            
        }
        
        return bOk;
    }
    
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        // On a pool error the field is still cleared, so a failed release never leaves a stale
        // connection behind.
        if( !bSetConnection ) {
            try {
                if( conndbcenman != null ) {
                    refPool.freeConnection( "dbcenman",
                            "CENMAN_EM_partDetailedTareasQuery",
                            conndbcenman );
                }
            }
            catch( Exception excp ) {
                strError += ( "Msg=" + excp.getMessage() + "\r\n" );
                bOk = false;
            }
            conndbcenman    = null;
        }
        
        return bOk;
    }
    
    /**
     * Both argument blocks are checked and bound in order. If the second is invalid, the first
     * query has already run but vResultSet keeps its old value.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try {
            Vector vResultSets = new Vector( 2 ); // Num of query
            
            Vector vPartArgument = (Vector) vArguments.get( 0 );    // Arguments of query
            
            // The single argument is parsed as a Double and truncated to long, for example "42"
            // gives 42 and "3.9" gives 3. A non-numeric string throws NumberFormatException, which
            // is reported below with code -2.
            if( vPartArgument.size() != 1 )    // Num of arguments
                throw new GcqsQuerySystemException( 1L,
                    "Invalid number of arguments");
            
            /* Primera Query */
            psPartTasks.setLong( 1, new Double( (String) vPartArgument.get( 0 ) ).longValue() ); // Argument
            
            Vector vPartResult = new Vector( 2 );
            vPartResult.add( 0, "CENMAN_EM_PART_DETAILED_TAREAS_QUERY" );    // Query name
            vPartResult.add( 1, psPartTasks.executeQuery() );    // ResultSet
            vResultSets.add( 0, vPartResult );
            
            /* Segunda Query */
            Vector vOtArgument = (Vector) vArguments.get( 1 );    // Arguments of query
            
            if( vOtArgument.size() != 1 )    // Num of arguments
                throw new GcqsQuerySystemException( 1L,
                    "Invalid number of arguments");
            // Same parsing as the first query, applied to the second block.
            psOtTasks.setLong( 1, new Double( (String) vOtArgument.get( 0 ) ).longValue() ); // Argument
            
            Vector vOtResult = new Vector( 2 );
            vOtResult.add( 0, "CENMAN_EM_OT_DETAILED_TAREAS_QUERY" ); // Query name
            vOtResult.add( 1, psOtTasks.executeQuery() );    // ResultSet
            vResultSets.add( 1, vOtResult );
            
            // Published only after both queries succeed.
            vResultSet = vResultSets;
        }
        catch( SQLException sqlex ) {
            throw new GcqsQuerySystemException( -1, sqlex.toString() );
        }
        catch( GcqsQuerySystemException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            // Catches cast, parse and null failures from malformed argument blocks.
            throw new GcqsQuerySystemException( -2,ex.toString() );
        }
        return true;
    }
    
} // CENMAN_EM_partDetailedTareasQuery

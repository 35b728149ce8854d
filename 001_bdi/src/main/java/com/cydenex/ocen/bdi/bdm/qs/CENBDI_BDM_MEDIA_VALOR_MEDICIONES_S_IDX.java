/*
 * Runs one read-only query that, for the CENBDM_MEDICION_S row matching COD_PART_MES_AGR,
 * COD_MEDIDA and FECHA, returns its VALOR, the VALOR of the row before it, and the mean of up to
 * six earlier values reached through INDICE_ANTERIOR. A caller stores a single argument block
 * through init or an execute overload. prepare checks the block count, opens the dbcenbdi
 * connection and builds the statement, and executeQuerys binds three parameters and runs it. The
 * connection comes from the shared Pool unless setConnection supplied one, and bSetConnection
 * decides whether open and close touch the pool.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDM_MEDIA_VALOR_MEDICIONES_S_IDX implements IExecutorMethod {

    /**
     * Holds the messages from the last open or close attempt. Each of those methods resets it
     * before appending, and on failure it becomes the SQLException text.
     */
    private String            strError        = null;
    private String            strMethodName   = null;
    private Vector            vArguments      = null;
    private Vector            vResultSet      = null;
    /**
     * True once setConnection has adopted a caller's connection. From then on openConnections
     * never asks the pool and closeConnections never frees or clears the connection, so the caller
     * keeps ownership.
     */
    private boolean           bSetConnection  = false;
    /**
     * The one statement built by prepare. Closing it also closes the ResultSet handed out by
     * getResultSet.
     */
    private PreparedStatement ps              = null;
    private Pool              refPool         = Pool.getInstance();
    private Connection        conndbcenbdi    = null;


    /**
     * Keeps only the method name and the arguments; the user, profile, language and country values
     * are unused. The arguments must be one inner Vector of three Strings, as prepare and
     * executeQuerys check.
     */
    public void init( String strMethod,
                      Vector vArgumentValues,
                      long lUserId,
                      String strUserName,
                      long lProfileId,
                      String strLanguage,
                      String strCountry ) {
        
        

        // args
        this.strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection( Connection conn ) {
        if ( conn != null ) {
            // Frees a held pooled connection before the field is overwritten. A connection set
            // earlier by the caller is replaced without being closed, and a null argument changes
            // nothing.
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector( 1 );

        vMaxNumberOfRecords.add( 0, new Integer( 0 ) );

        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException {
        // Only this label, stored by executeQuerys, finds the result, and only after a successful
        // execute, because vResultSet is null before that. Any other name gives
        // NameNotFoundException code 13.
        if ( strQueryName.equals( "CENBDI_BDM_MEDIA_VALOR_MEDICIONES_S_IDX" ) ) {
            return (ResultSet) ( (Vector) vResultSet.get( 0 ) ).get( 1 );
        }
        throw new NameNotFoundException( 13, strQueryName );
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute( ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Reuses the arguments already stored and any connection already held.
     */
    public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException {

        try {
            /* Statements */
            prepare( nBrowseMode );

            /* Control query execution */
            return executeQuerys();
        }
        catch ( GcqsQuerySystemException ex ) {
            // Argument errors keep their own codes (6 or 1). SQL errors from opening the
            // connection or preparing the statement are wrapped with code -1.
            throw ex;
        }
        catch ( SQLException ex ) {
            throw new GcqsQuerySystemException( -1L, ex.toString() );
        }
    }

    public boolean execute( String strMethod,
                            Vector vArgumentsParam ) throws GcqsQuerySystemException {
        return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute( String strMethod,
                            Vector vArgumentsParam,
                            int nBrowseMode ) throws GcqsQuerySystemException {

        try {
            // Closes the previous statement and frees a pooled connection before the new arguments
            // are stored, so prepare takes a new pooled connection. A close failure aborts with
            // code -1 and leaves the old arguments in place.
            closeStatements();
            /* Statements */
            /* Method args */
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare( nBrowseMode );

            /* Control query execution */
            return executeQuerys();
        }
        catch ( GcqsQuerySystemException ex ) {
            throw ex;
        }
        catch ( SQLException ex ) {
            throw new GcqsQuerySystemException( -1L, ex.toString() );
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    public void closeStatements() throws SQLException {

        strError = new String();

        boolean bError = false;

        /* Statements */
        try {
            if ( ps != null ) {
                ps.close();
            }
        }
        catch ( SQLException sqlex ) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                       ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps = null;


        /* Connection */
        if ( bError || !closeConnections() ) {
            // Thrown when either the statement close or the pooled connection release failed; both
            // are attempted before this check.
            throw new SQLException( strError );
        }
    }

    /* **************************** */
    // PRIVATE METHOD
    /* *************************** */

    private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {

        // There is one argument block per query and only one query, so any other count fails with
        // code 6 before a connection is opened.
        if ( vArguments.size() != 1 ) {
            throw new GcqsQuerySystemException( 6L,
                                                "Arguments blocks and number queries do not match" );
        }

        /* connection */
        if ( !openConnections() ) {
            throw new SQLException( strError );
        }

        /* Statements */
        String strSelect =
            "SELECT" +
            "    COD_PART_MES_AGR AS COD_PART_MES_AGR ," +
            "    COD_MEDIDA AS COD_MEDIDA ," +
            "    FECHA AS FECHA ," +
            "    VALOR000 AS VALOR ," +
            "    DECODE ( ( DECODE ( VALOR001 , NULL , 0 , 1 ) + " +
            "DECODE ( VALOR002 , NULL , 0 , 1 ) + " +
            "DECODE ( VALOR003 , NULL , 0 , 1 ) + " +
            "DECODE ( VALOR004 , NULL , 0 , 1 ) + " +
            "DECODE ( VALOR005 , NULL , 0 , 1 ) + " +
            "DECODE ( VALOR006 , NULL , 0 , 1 ) ) , " +
            "0 , 0 , " +
            "( NVL ( VALOR001 , 0 ) + " +
            "NVL ( VALOR002 , 0 ) + " +
            "NVL ( VALOR003 , 0 ) + " +
            "NVL ( VALOR004 , 0 ) + " +
            "NVL ( VALOR005 , 0 ) + " +
            "NVL ( VALOR006 , 0 ) ) / " +
            "( DECODE ( VALOR001 , NULL , 0 , 1 ) + " +
            "DECODE ( VALOR002 , NULL , 0 , 1 ) + " +
            "DECODE ( VALOR003 , NULL , 0 , 1 ) + " +
            "DECODE ( VALOR004 , NULL , 0 , 1 ) + " +
            "DECODE ( VALOR005 , NULL , 0 , 1 ) + " +
            "DECODE ( VALOR006 , NULL , 0 , 1 ) )    ) AS MEDIA ," +
            "    VALOR001 AS ANTERIOR" +
            "    FROM" +
            "    (   SELECT COD_PART_MES_AGR AS COD_PART_MES_AGR ," +
            "    COD_MEDIDA AS COD_MEDIDA ," +
            "    FECHA AS FECHA ," +
            "    VALOR AS VALOR000 ," +
            "    ( SELECT VALOR" +
            "    FROM CENBDM_MEDICION_S" +
            "    WHERE INDICE_BASE = BM.INDICE_ANTERIOR )" +
            "    AS VALOR001 ," +
            "    ( SELECT" +
            "    ( SELECT VALOR FROM CENBDM_MEDICION_S WHERE INDICE_BASE = BM1.INDICE_ANTERIOR )" +
            "    FROM CENBDM_MEDICION_S BM1 WHERE INDICE_BASE = BM.INDICE_ANTERIOR )" +
            "    AS VALOR002 ," +
            "    ( SELECT ( SELECT" +
            "    ( SELECT VALOR FROM CENBDM_MEDICION_S WHERE INDICE_BASE = BM2.INDICE_ANTERIOR )" +
            "    FROM CENBDM_MEDICION_S BM2 WHERE INDICE_BASE = BM1.INDICE_ANTERIOR )" +
            "    FROM CENBDM_MEDICION_S BM1 WHERE INDICE_BASE = BM.INDICE_ANTERIOR )" +
            "    AS VALOR003 ," +
            "    ( SELECT ( SELECT ( SELECT" +
            "    ( SELECT VALOR FROM CENBDM_MEDICION_S WHERE INDICE_BASE = BM3.INDICE_ANTERIOR )" +
            "    FROM CENBDM_MEDICION_S BM3 WHERE INDICE_BASE = BM2.INDICE_ANTERIOR )" +
            "    FROM CENBDM_MEDICION_S BM2 WHERE INDICE_BASE = BM1.INDICE_ANTERIOR )" +
            "    FROM CENBDM_MEDICION_S BM1 WHERE INDICE_BASE = BM.INDICE_ANTERIOR )" +
            "    AS VALOR004 ," +
            "    ( SELECT ( SELECT ( SELECT ( SELECT" +
            "    ( SELECT VALOR FROM CENBDM_MEDICION_S WHERE INDICE_BASE = BM4.INDICE_ANTERIOR )" +
            "    FROM CENBDM_MEDICION_S BM4 WHERE INDICE_BASE = BM3.INDICE_ANTERIOR )" +
            "    FROM CENBDM_MEDICION_S BM3 WHERE INDICE_BASE = BM2.INDICE_ANTERIOR )" +
            "    FROM CENBDM_MEDICION_S BM2 WHERE INDICE_BASE = BM1.INDICE_ANTERIOR )" +
            "    FROM CENBDM_MEDICION_S BM1 WHERE INDICE_BASE = BM.INDICE_ANTERIOR )" +
            "    AS VALOR005 ," +
            "    ( SELECT ( SELECT ( SELECT ( SELECT ( SELECT" +
            "    ( SELECT VALOR FROM CENBDM_MEDICION_S WHERE INDICE_BASE = BM5.INDICE_ANTERIOR )" +
            "    FROM CENBDM_MEDICION_S BM5 WHERE INDICE_BASE = BM4.INDICE_ANTERIOR )" +
            "    FROM CENBDM_MEDICION_S BM4 WHERE INDICE_BASE = BM3.INDICE_ANTERIOR )" +
            "    FROM CENBDM_MEDICION_S BM3 WHERE INDICE_BASE = BM2.INDICE_ANTERIOR )" +
            "    FROM CENBDM_MEDICION_S BM2 WHERE INDICE_BASE = BM1.INDICE_ANTERIOR )" +
            "    FROM CENBDM_MEDICION_S BM1 WHERE INDICE_BASE = BM.INDICE_ANTERIOR )" +
            "    AS VALOR006" +
            "    FROM CENBDM_MEDICION_S BM" +
            "    WHERE COD_PART_MES_AGR = ? AND" +
            "    COD_MEDIDA = ? AND" +
            "    FECHA = TO_DATE ( ? , 'YYYYMMDD HH24.MI.SS' )" +
            "    )";

        // The inner query of strSelect picks the BM row matching the three parameters and follows
        // INDICE_ANTERIOR back up to six rows, one nested scalar subquery per step, giving
        // VALOR001 to VALOR006. A broken link makes that step and every deeper one null. The outer
        // query returns VALOR, VALOR001 as ANTERIOR, and MEDIA as the sum of the non-null earlier
        // values divided by their count, or 0 if none is set. Example: VALOR001 10, VALOR002 20
        // and the rest null give count 2, sum 30, MEDIA 15. The statement is read-only and its
        // scroll type is the browse mode.
        ps = conndbcenbdi.prepareStatement( strSelect, nBrowseMode,
                                            ResultSet.CONCUR_READ_ONLY );
        // Zero means no row limit in JDBC.
        ps.setMaxRows( 0 );
    }

    private boolean openConnections() {

        boolean bOk = true;

        strError = new String();


        if ( !bSetConnection ) {

            /* connection with dbcenbdi */
            try {
                if ( conndbcenbdi == null ) {
                    // The pool key is the database name plus this class's name, and freeConnection
                    // returns the connection under the same pair.
                    conndbcenbdi = refPool.getConnection( "dbcenbdi", "CENBDI_BDM_MEDIA_VALOR_MEDICIONES_S_IDX" );
                }
            }
            catch ( Exception excp ) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                // The exception is not rethrown; the false result makes prepare throw a
                // SQLException carrying this message.
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections() {

        boolean bOk = true;

        strError = new String();

        if ( !bSetConnection ) {

            /* connection with dbcenbdi */
            try {
                if ( conndbcenbdi != null ) {
                    refPool.freeConnection( "dbcenbdi", "CENBDI_BDM_MEDIA_VALOR_MEDICIONES_S_IDX", conndbcenbdi );
                }
            }
            catch ( Exception excp ) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeing failed, so the next openConnections takes a new pooled
            // connection.
            conndbcenbdi = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {

        try {
            Vector vResultSetAux = new Vector( 1 );

            ///////////////////
            // EXECUTE THE ONLY QUERY
            Vector vQueryArgument = (Vector) vArguments.get( 0 );

            // The block must hold three values, bound in order to COD_PART_MES_AGR, COD_MEDIDA and
            // the FECHA text. Any other size gives code 1.
            if ( vQueryArgument.size() != 3 ) {
                throw new GcqsQuerySystemException( 1L,
                                                    "Invalid number of arguments" );
            }

            // Fill the "in" parameters
            ps.setLong( 1, new Double( (String) vQueryArgument.get( 0 ) ).longValue() );
            // Both codes arrive as Strings, are parsed as Double and are truncated to long, so
            // "12.9" binds 12. A non-numeric, null or non-String value ends as code -2.
            ps.setLong( 2, new Double( (String) vQueryArgument.get( 1 ) ).longValue() );
            // Bound as text for TO_DATE with format YYYYMMDD HH24.MI.SS inside the query. Text in
            // another form fails when the query runs, giving code -1.
            ps.setString( 3, (String) vQueryArgument.get( 2 ) );

            Vector vResultSetQuery = new Vector( 2 );
            vResultSetQuery.add( 0, "CENBDI_BDM_MEDIA_VALOR_MEDICIONES_S_IDX" );
            // Not read here; the caller reads it, and it closes when the statement closes.
            vResultSetQuery.add( 1, ps.executeQuery() );
            vResultSetAux.add( 0, vResultSetQuery );
            // EXECUTE THE ONLY QUERY
            /////////////////////

            vResultSet = vResultSetAux;
            return true;
        }
        catch ( SQLException sqlex ) {
            throw new GcqsQuerySystemException( -1L, sqlex.toString() );
        }
        catch ( GcqsQuerySystemException ex ) {
            throw ex;
        }
        catch ( Exception ex ) {
            // Any other failure, such as a parse or cast error in the arguments, becomes code -2.
            throw new GcqsQuerySystemException( -2L, ex.toString() );
        }
    }
}

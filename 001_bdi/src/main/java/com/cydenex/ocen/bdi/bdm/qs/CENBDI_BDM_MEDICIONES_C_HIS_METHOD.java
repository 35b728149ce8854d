/*
 * Runs one read-only query that lists the modification history rows in CENBDM_MEDICION_C_HIS for
 * one COD_PART_MES_AGR, COD_MEDIDA, CALEN_DESP and FECHA, in ORDEN_MODIF order, each with the
 * description of the user who updated it. A caller stores a single argument block through init or
 * an execute overload. prepare checks the block, gets the dbcenbdi connection from the Pool unless
 * setConnection supplied one, and builds the statement. executeQuerys then binds four parameters
 * and keeps the ResultSet under a query label for getResultSet.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class CENBDI_BDM_MEDICIONES_C_HIS_METHOD implements IExecutorMethod {

    private String            strError        = null;
    private String            strMethodName   = null;
    private Vector            vArguments      = null;
    private Vector            vResultSet      = null;
    /**
     * Set by setConnection. While it is true the connection belongs to the caller, so
     * openConnections never takes one from the pool and closeConnections never frees it.
     */
    private boolean           bSetConnection  = false;
    /**
     * Closing this statement also closes the ResultSet returned by getResultSet.
     */
    private PreparedStatement ps              = null;
    private Pool              refPool         = Pool.getInstance();
    private Connection        conndbcenbdi    = null;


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
            // Frees a held pooled connection before the field is overwritten; a null argument is
            // ignored.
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
        // This label differs from the class name used as the pool key. Only this label finds the
        // result, and only after a successful execute.
        if ( strQueryName.equals( "CENBDI_BDM_MEDICIONES_C_HIS_QUERY" ) ) {
            return (ResultSet) ( (Vector) vResultSet.get( 0 ) ).get( 1 );
        }
        throw new NameNotFoundException( 13, strQueryName );
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute( ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException {

        try {
            /* Statements */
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

    public boolean execute( String strMethod,
                            Vector vArgumentsParam ) throws GcqsQuerySystemException {
        return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute( String strMethod,
                            Vector vArgumentsParam,
                            int nBrowseMode ) throws GcqsQuerySystemException {

        try {
            // Closes the previous statement and frees a pooled connection before the new arguments
            // are stored. A close failure aborts with code -1.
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
            // Both the statement close and the connection release are attempted, and a failure in
            // either ends in this one SQLException.
            throw new SQLException( strError );
        }
    }

    /* **************************** */
    // PRIVATE METHOD
    /* *************************** */

    private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {

        // One block for the one query; any other count gives code 6 before a connection is opened.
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
            "SELECT   " +
            "HIS.COD_PART_MES_AGR ,   " +
            "HIS.COD_MEDIDA ,   " +
            "HIS.ORDEN_MODIF ,   " +
            "HIS.FECHA ,   " +
            "HIS.CALEN_DESP ,   " +
            "HIS.FEC_HOR_ACT ,   " +
            "HIS.COD_USUARIO_ACT ,   " +
            "HIS.OPTIMIST_LOCK ,   " +
            "HIS.VALOR ,   " +
            "HIS.FLAG ,   " +
            "USERS.DESCRIPCION AS DES_USUARIO_ACT,   " +
            "HIS.OBSERVACIONES   " +
            "FROM CENBDM_MEDICION_C_HIS HIS ,   CENBDT_V_USUARIOS USERS   " +
            "WHERE   " +
            "HIS.COD_PART_MES_AGR = ? AND   " +
            "HIS.COD_MEDIDA = ? AND   " +
            "HIS.CALEN_DESP = ? AND   " +
            "HIS.FECHA = ? AND   " +
            "USERS.CODIGO ( + ) = HIS.COD_USUARIO_ACT   " +
            "ORDER BY HIS.ORDEN_MODIF ASC";

        // The (+) marks an outer join on the USERS side, so a history row whose COD_USUARIO_ACT
        // has no match in CENBDT_V_USUARIOS still appears, with DES_USUARIO_ACT null. Concurrency
        // is read-only and the scroll type is the caller's browse mode.
        ps = conndbcenbdi.prepareStatement( strSelect, nBrowseMode,
                                            ResultSet.CONCUR_READ_ONLY );
        ps.setMaxRows( 0 );
    }

    private boolean openConnections() {

        boolean bOk = true;

        strError = new String();


        if ( !bSetConnection ) {

            /* connection with dbcenbdi */
            try {
                // A pooled connection already held is reused across execute() calls. The key is
                // the database name plus this class's name, and the same pair returns the
                // connection.
                if ( conndbcenbdi == null ) {
                    conndbcenbdi = refPool.getConnection( "dbcenbdi", "CENBDI_BDM_MEDICIONES_C_HIS_METHOD" );
                }
            }
            catch ( Exception excp ) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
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
                    refPool.freeConnection( "dbcenbdi", "CENBDI_BDM_MEDICIONES_C_HIS_METHOD", conndbcenbdi );
                }
            }
            catch ( Exception excp ) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeing failed; a caller-supplied connection is never touched here.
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

            // The block must hold four Strings for COD_PART_MES_AGR, COD_MEDIDA, CALEN_DESP and
            // FECHA, in that order, and any other size gives code 1. The first value is bound as
            // plain text.
            if ( vQueryArgument.size() != 4 ) {
                throw new GcqsQuerySystemException( 1L,
                                                    "Invalid number of arguments" );
            }

            // Fill the "in" parameters
            ps.setString( 1, (String) vQueryArgument.get( 0 ) );
            // Both numeric codes are parsed as Double and truncated to long, so "3.7" binds 3. A
            // non-numeric value fails with code -2.
            ps.setLong( 2, new Double( (String) vQueryArgument.get( 1 ) ).longValue() );
            ps.setLong( 3, new Double( (String) vQueryArgument.get( 2 ) ).longValue() );
            // The date string goes through DateConverse.stringLargerToDate, and that Date's
            // millisecond time becomes a Timestamp, so the bound value keeps the time of day.
            ps.setTimestamp( 4, new Timestamp( DateConverse.stringLargerToDate( (String) vQueryArgument.get( 3 ) ).
                                               getTime() ) );

            Vector vResultSetQuery = new Vector( 2 );
            vResultSetQuery.add( 0, "CENBDI_BDM_MEDICIONES_C_HIS_QUERY" );
            // The ResultSet stays open until closeStatements, or the next execute(String, Vector),
            // closes the statement.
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
            // Other failures, such as a parse or cast error in the arguments, get code -2; SQL
            // errors get code -1.
            throw new GcqsQuerySystemException( -2L, ex.toString() );
        }
    }
}

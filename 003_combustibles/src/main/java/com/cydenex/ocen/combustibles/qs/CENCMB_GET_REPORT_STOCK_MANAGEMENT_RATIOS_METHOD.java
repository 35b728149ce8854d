/*
 * Runs one parameterized SQL aggregate over fuel purchase values joined with consumption ratios
 * and supply units, and stores its ResultSet in nested Vectors under a single query name. Callers
 * supply arguments through init or the three-argument execute. Execute then prepares the statement
 * on a pooled or externally supplied connection and runs it. getResultSet and getResults read the
 * stored outcome, and closeStatements closes the statement and returns a pooled connection. The
 * connection, statement and error text are instance fields shared by all these calls.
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

public class CENCMB_GET_REPORT_STOCK_MANAGEMENT_RATIOS_METHOD implements IExecutorMethod {

    /**
     * Collects error text from closing or opening; openConnections, closeConnections and
     * closeStatements each reset it to empty before use.
     */
    private String strError 	= null;
    private String strMethodName = null;
    private Vector vArguments	= null;
    private Vector vResultSet 	= null;

    /**
     * Once true, openConnections and closeConnections leave conndbcencom untouched, so a
     * connection passed to setConnection is never fetched from or returned to the pool here.
     */
    private boolean bSetConnection = false;

    private PreparedStatement ps 	= null;
    private Pool refPool 			= Pool.getInstance();
    private Connection conndbcencom 	= null;

    public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
       String strLanguage, String strCountry ) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection( Connection conn ) {
        if ( conn != null ) {
            // Runs while bSetConnection may still be false, so a connection previously taken from
            // the pool is returned before being replaced; a null argument changes nothing.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * Reports a single limit of 0, the same value prepare passes to setMaxRows, which JDBC treats
     * as no row limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector( 1 );
        vMaxNumberOfRecords.add( 0, new Integer( 0 ));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet( String strQueryName )
    throws NameNotFoundException {
        // Reads element 1 of the first inner Vector built by executeQuerys; before any execute
        // vResultSet is null, so this throws NullPointerException instead of returning.
        if ( strQueryName.equals( "CENCMB_GET_REPORT_STOCK_MANAGEMENT_VALUE_QUERY" ))
            return (ResultSet)((Vector)vResultSet.get( 0 )).get( 1 );
        else
            throw new NameNotFoundException( 13, strQueryName  );
    }

    public boolean execute()
    throws GcqsQuerySystemException {
        return execute( ResultSet.TYPE_FORWARD_ONLY );
    }

    /**
     * Any SQLException from prepare is rethrown as a GcqsQuerySystemException with code -1.
     */
    public boolean execute( int nBrowseMode )
    throws GcqsQuerySystemException {
        try {
            prepare( nBrowseMode );
            return executeQuerys();
        } catch ( GcqsQuerySystemException ex ) {
            throw ex;
        } catch ( SQLException ex ) {
            throw new GcqsQuerySystemException( -1, ex.toString());
        }
    }

    public boolean execute( String strMethod, Vector vArgumentsParam )
    throws GcqsQuerySystemException {
        return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
    }

    public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode )
    throws GcqsQuerySystemException {
        try {
            // Closes the previous statement and returns any pooled connection before the new
            // arguments are prepared; a failure there surfaces as code -1.
            closeStatements();
            strMethodName = strMethod;
            vArguments 	= vArgumentsParam;
            prepare( nBrowseMode );
            return executeQuerys();
        } catch ( GcqsQuerySystemException ex ) {
            throw ex;
        } catch ( SQLException ex ) {
            throw new GcqsQuerySystemException( -1, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    public void closeStatements()
    throws SQLException {
        strError = new String();
        boolean bError = false;

        //------------------------------------------------
        // CENCMB_GET_REPORT_STOCK_MANAGEMENT_VALUE_QUERY
        //------------------------------------------------
        try {
            if ( ps != null )
                ps.close();
        } catch ( SQLException sqlex ) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when close failed, so a later prepare always creates a fresh statement.
        ps = null;

        if ( bError || !closeConnections())
            throw new SQLException( strError );
    }

    private void prepare( int nBrowseMode )
    throws SQLException,
        GcqsQuerySystemException {
        //-----------------------
        // Parse query arguments
        //-----------------------
        if ( vArguments.size() != 1 )
            throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );

        //---------------------------
        // Open connections to query
        //---------------------------
        if ( !openConnections())
            throw new SQLException( strError );

        //--------------------------------------------------
        // Prepare statement for CENCMB_GET_REPORT_STOCK_MANAGEMENT_VALUE_QUERY
        //--------------------------------------------------
        Vector vQueryArgument = (Vector)vArguments.get( 0 );
        // The block's seven elements bind in order: element 0 to the date, elements 1 to 4 to the
        // equality filters, element 5 to the COD_SUBTIPO_COMBUSTIBLE filter and element 6 to the
        // N_COMBUSTIBLE filter.
        if ( vQueryArgument.size() != 7 )
            throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );

        boolean bArrayExpected = false;
        try {
            //----------------------------------------
            // Write CENCMB_GET_REPORT_STOCK_MANAGEMENT_VALUE_QUERY sql pattern
            //----------------------------------------
            String strSQL = "SELECT NVL(SUM(NVL(COMPRA.COSTE_ESTIMADO_PER,0)+NVL(COMPRA.COSTE_REGUL_COMPRAS,0)),0) AS CANT, "
                          + "  NVL(SUM(COMPRA.REGUL_COMPRAS_EXIST),0) AS CANT_REG "
                          + "  FROM CENCMB_VALOR_COMPRA_US COMPRA, "
                          + "  CENCMB_RATIOS_CONSUMO RAT, "
                          + "  CENCMB_UNIDAD_SUMIN US "
                          + "  WHERE TO_CHAR(RAT.FEC_RATIO, 'YYYYMMDD') = TO_CHAR(TO_DATE(?, 'YYYY-MM-DD') , 'YYYYMMDD' ) "
                          + "  AND RAT.COD_TIPO_RATIO = ? "
                          + "  AND RAT.N_RATIOS_CONSUMO = COMPRA.N_RATIOS_CONSUMO "
                          + "  AND RAT.COD_CENTRAL = ? "
                          + "  AND COMPRA.COD_ALMACEN = ? "
                          + "  AND COMPRA.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN "
                          + "  AND US.COD_TIPO_COMBUSTIBLE = ? "
                          + "  AND ((? IS NOT NULL AND US.COD_SUBTIPO_COMBUSTIBLE = ? ) OR "
                          + "  (? IS NULL)) "
                          + "  AND ((? IS NOT NULL AND US.N_COMBUSTIBLE = ? ) OR "
                          + "  (? IS NULL)) ";
            //----------------------------------
            // Create PreparedStatement prototype
            //----------------------------------
            ps = conndbcencom.prepareStatement( strSQL );
            ps.setMaxRows( 0 );

            //----------------------------------
            // Set arguments to CENCMB_GET_REPORT_STOCK_MANAGEMENT_VALUE_QUERY sql pattern
            //----------------------------------
            bArrayExpected = false; ps.setString( 1, (String)vQueryArgument.get( 0 ));
            bArrayExpected = false; ps.setString( 2, (String)vQueryArgument.get( 1 ));
            bArrayExpected = false; ps.setString( 3, (String)vQueryArgument.get( 2 ));
            bArrayExpected = false; ps.setString( 4, (String)vQueryArgument.get( 3 ));
            bArrayExpected = false; ps.setString( 5, (String)vQueryArgument.get( 4 ));
            // Element 5 is bound three times because the optional-filter pattern uses it in the IS
            // NOT NULL test, the comparison and the IS NULL test.
            bArrayExpected = false; ps.setString( 6, (String)vQueryArgument.get( 5 ));
            bArrayExpected = false; ps.setString( 7, (String)vQueryArgument.get( 5 ));
            bArrayExpected = false; ps.setString( 8, (String)vQueryArgument.get( 5 ));
            // Element 6 is bound three times for the same optional-filter pattern on
            // N_COMBUSTIBLE.
            bArrayExpected = false; ps.setString( 9, (String)vQueryArgument.get( 6 ));
            bArrayExpected = false; ps.setString( 10, (String)vQueryArgument.get( 6 ));
            bArrayExpected = false; ps.setString( 11, (String)vQueryArgument.get( 6 ));
        } catch ( ClassCastException ex ) {
            // bArrayExpected is false at every binding, so a non-String element produces code 12
            // with "A primitive value was expected".
            throw new GcqsQuerySystemException(( bArrayExpected ? 11 : 12 ),( bArrayExpected ? "An array value" : "A primitive value" ) + " was expected" );
        }

    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        // Only fetches from the pool when no external connection was set and none is already held.
        // A pool failure returns false, and prepare throws its message as SQLException.
        if ( !bSetConnection ) {
				
            //--------------------
            // Get dbcencom conn
            //--------------------
            try {
                if ( conndbcencom == null )
                    conndbcencom = refPool.getConnection( "dbcencom", "CENCMB_GET_REPORT_STOCK_MANAGEMENT_RATIOS_METHOD" );
            } catch ( Exception excp ) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if ( !bSetConnection ) {
            //--------------------
            // Free dbcencom conn
            //--------------------
            try {
                // Nulling the field afterwards makes the next openConnections request a new pooled
                // connection.
                if ( conndbcencom != null )
                    refPool.freeConnection( "dbcencom", "CENCMB_GET_REPORT_STOCK_MANAGEMENT_RATIOS_METHOD", conndbcencom );
            } catch ( Exception excp ) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcencom	= null;
        }
        return bOk;
    }

    private boolean executeQuerys()
    throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux	= new Vector( 1 );

            //--------------------------------------------------
            // Execute query CENCMB_GET_REPORT_STOCK_MANAGEMENT_VALUE_QUERY
            //--------------------------------------------------
            Vector vResultSetQuery = new Vector( 2 );
            vResultSetQuery.add( 0, "CENCMB_GET_REPORT_STOCK_MANAGEMENT_VALUE_QUERY" );
            // The ResultSet is stored unread for getResultSet; since closing a JDBC statement
            // closes its ResultSet, it must be read before closeStatements.
            vResultSetQuery.add( 1, ps.executeQuery());
            vResultSetAux.add( 0, vResultSetQuery );

            // Assigned only after the query succeeds, so a failure leaves any earlier results in
            // place; SQL errors map to code -1 and other exceptions to -2.
            vResultSet = vResultSetAux;
        } catch ( SQLException sqlex ) {
            throw new GcqsQuerySystemException( -1, sqlex.toString());
        } catch ( Exception ex ) {
            throw new GcqsQuerySystemException( -2, ex.toString());
        }
        return true;
    }

}

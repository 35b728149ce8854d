/*
 * Runs two read-only date-range reports against the pooled "dbcencom" connection: stock rows
 * registered between two dates, and quality results for each storage element's latest record in
 * every calendar month of a range. Callers pass arguments through init or the two-argument
 * execute, then call execute, which closes earlier statements, prepares both queries, binds two
 * date strings per query and stores the open result sets as name and ResultSet pairs. getResultSet
 * and getResults read those pairs afterwards. A connection given through setConnection is used as
 * is and never returned to the pool here, while a pooled one is taken in prepare and freed in
 * closeStatements.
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

/**
 * CENCMB_BUS_DISCHARGE_EXISTENCES_REPORTS is used by the QuerySystem
 */
public class CENCMB_BUS_DISCHARGE_EXISTENCES_REPORTS implements IExecutorMethod {

    /**
     * Holds the error text for the last open or close step; each of closeStatements,
     * openConnections and closeConnections resets it to an empty string before appending.
     */
    private String strError 								= null;
    private String strMethodName 							= null;
    /**
     * Expected to hold exactly two Vectors of two Strings each, one block per query in query
     * order.
     */
    private Vector vArguments 								= null;
    /**
     * Vector of two Vectors, each holding a query name at index 0 and its ResultSet at index 1;
     * stays null until executeQuerys first completes.
     */
    private Vector vResultSet 	 							= null;
    /**
     * Once true, openConnections and closeConnections leave conndbcencom untouched, so the caller
     * keeps ownership of the connection it supplied.
     */
    private boolean bSetConnection 							= false;

    private PreparedStatement ps0 							= null;
    private PreparedStatement ps1 							= null;

    private Pool refPool 									= Pool.getInstance();
    private Connection conndbcencom 						= null;

    /**
     * Default constructor
     */
    public CENCMB_BUS_DISCHARGE_EXISTENCES_REPORTS() {
    }

    /**
     * Initialize the method class
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
                     long lProfileId, String strLanguage, String strCountry) {
        // The user, profile and locale arguments are not kept; only the method name and argument
        // blocks feed later execution.
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * Assign the connection manually.
     */
    public void setConnection(Connection conn) {
        // A null connection is ignored. Otherwise any pooled connection is handed back first,
        // since closeConnections still sees bSetConnection as false at that point.
        if ( conn != null ) {
            this.closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * Returns the maximum number of records in queries
     */
    public Vector getMaxNumberOfRecords() {
        // Returns one Integer per query, both 0; the prepared statements likewise call
        // setMaxRows(0), which JDBC treats as no row limit.
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        return (vMaxNumberOfRecords);
    }

    /**
     * Returns the result set of the named query
     * @param strQueryName Query name
     * @return ResultSet
     * @throws NameNotFoundException
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // The indexes here must match the order in which executeQuerys adds the two pairs.
        if ( strQueryName.equals("CENCMB_GET_EXISTENCES_BY_DATE_QUERY") ) {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        if ( strQueryName.equals("CENCMB_GET_EXISTENCES_QUALITY_BY_DATE_QUERY") ) {
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        }
        throw new NameNotFoundException(13, strQueryName);
    }

    /**
     * Executes the queries with the default browse mode
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes the query
     * @param nBrowseMode Browse mode
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        // Closing first releases the previous statements, their result sets and any pooled
        // connection before prepare opens a fresh one; this overload reuses the arguments stored
        // by init.
        try {
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        } catch ( GcqsQuerySystemException ex ) {
            throw ex;
        } catch ( SQLException ex ) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
     * Executes the query
     * @param  strMethod Method name
     * @param  vArgumentsParam Method Arguments
     * @return true when the queries were executed
     * @throws GcqsQuerySystemException
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
    }

    /**
     * Executes the query
     * @param  strMethod Method name
     * @param  vArgumentsParam Method Arguments
     * @param  nBrowseMode Browse mode
     * @return true when the queries were executed
     * @throws GcqsQuerySystemException
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            // The new method name and arguments are stored only after the old statements are
            // closed, so a close failure leaves the previous values in place.
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch ( GcqsQuerySystemException ex ) {
            throw ex;
        } catch ( SQLException ex ) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
     * Returns the executed querys results
     * @return Vector of query name and ResultSet pairs
     */
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Closes all statements
     * @throws SQLException
     */
    public void closeStatements() throws SQLException {
        // Each statement is closed in its own try, so a failure on ps0 still lets ps1 close, and
        // both fields are nulled either way.
        strError = new String();
        boolean bError = false;
        try {
            if ( ps0 != null ) {
                ps0.close();
            }
        } catch ( SQLException sqlex ) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;
        
        try {
            if ( ps1 != null ) {
                ps1.close();
            }
        } catch ( SQLException sqlex ) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps1 = null;
        
        // Because || short-circuits, closeConnections runs only when both statements closed
        // without error, so the thrown message holds either the statement errors or the pool
        // error.
        if ( bError || !closeConnections() ) {
            throw new SQLException(strError);
        }
    }

    /**
     * Prepare all querys to be executed
     * @param nBrowseMode Browse mode
     * @throws SQLException
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Requires exactly two argument blocks, and the check runs before any connection is taken
        // from the pool.
        if ( 2 != vArguments.size() ) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }
        
        if ( !openConnections() ) {
            throw new SQLException(strError);
        }
        
        // Both placeholders take 'YYYY-MM-DD' strings, and BETWEEN includes both ends; if
        // FEC_REGISTRO carries a time of day, TO_DATE's midnight end value leaves out rows after
        // midnight on the end day.
        ps0 = conndbcencom.prepareStatement(
            "SELECT " +
            "  COD_ELEM_ALMAC , " +
            "  COD_ALMACEN , " +
            "  CANT_EXIST_FIN_PER, " +
            "  COD_UNIDAD , " +
            "  FEC_REGISTRO " +
            "  FROM " +
            "  CENCMB_EXISTENCIAS " +
            "  WHERE " +
            "  FEC_REGISTRO BETWEEN TO_DATE (? , 'YYYY-MM-DD' ) AND " +
            "  TO_DATE ( ? , 'YYYY-MM-DD' )" ,
            nBrowseMode,
            ResultSet.CONCUR_READ_ONLY
        );

        ps0.setMaxRows(0);

        // The subquery keeps, for each element and month, only the latest FEC_REGISTRO in range.
        // For example, records on days 3 and 28 of one month and day 5 of the next yield day 28
        // and day 5. The outer query then joins those stock rows to their quality rows through
        // N_EXISTENCIAS.
        ps1 = conndbcencom.prepareStatement(
            "SELECT " +
            "  CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO , " +
            "  CENCMB_CALIDAD_EXISTENCIAS.COD_UNIDAD , " +
            "  CENCMB_CALIDAD_EXISTENCIAS.RESULTADO , " +
            "  CENCMB_EXISTENCIAS.FEC_REGISTRO , " +
            "  CENCMB_EXISTENCIAS.COD_ELEM_ALMAC " +
            "  FROM " +
            "  CENCMB_EXISTENCIAS , " +
            "  CENCMB_CALIDAD_EXISTENCIAS " +
            "  WHERE " +
            "  ( COD_ELEM_ALMAC , FEC_REGISTRO ) IN " +
            "( " +
            "   SELECT " +
            "   COD_ELEM_ALMAC , " +
            "   MAX ( FEC_REGISTRO ) " +
            "   FROM " +
            "   CENCMB_EXISTENCIAS " +
            "   WHERE " +
            "   FEC_REGISTRO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND " +
            "   TO_DATE ( ? , 'YYYY-MM-DD' ) " +
            "   GROUP BY " +
            "   COD_ELEM_ALMAC , " +
            "   TO_CHAR ( FEC_REGISTRO , 'YYYY-MM' ) " +
            "  ) " +
            "  AND " +
            "  CENCMB_EXISTENCIAS.N_EXISTENCIAS = CENCMB_CALIDAD_EXISTENCIAS.N_EXISTENCIAS" ,
            nBrowseMode,
            ResultSet.CONCUR_READ_ONLY
        );

        ps1.setMaxRows(0);

    }

    /**
     * Establece the conexion.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        // When a caller's connection is in use nothing is opened, and an already held pooled
        // connection is reused rather than fetched again.
        if ( !bSetConnection ) {
            try {
                if ( conndbcencom == null ) {
                    conndbcencom = (Connection)refPool.getConnection("dbcencom", "CENCMB_BUS_DISCHARGE_EXISTENCES_REPORTS");
                }
            } catch ( Exception excp ) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Cierra conexion si el mismo fue establecido localmente.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        // conndbcencom is set to null even when freeing fails, so the next openConnections always
        // fetches a new pooled connection.
        if ( !bSetConnection ) {
            try {
                if ( conndbcencom != null ) {
                    refPool.freeConnection("dbcencom", "CENCMB_BUS_DISCHARGE_EXISTENCES_REPORTS", conndbcencom);
                }
            } catch ( Exception excp ) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcencom = null;
        }
        return bOk;
    }

    /**
     * Execute all querys
     * @throws GcqsQuerySystemException
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(2);

            // Each block holds the start and end date strings, bound in that order to the two
            // BETWEEN placeholders.
            Vector vQueryArgument = (Vector)vArguments.get(0);
            if ( vQueryArgument.size() != 2 ) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }

            ps0.setString(1, (String)vQueryArgument.get(0));
            ps0.setString(2, (String)vQueryArgument.get(1));

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_EXISTENCES_BY_DATE_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);


            Vector vQueryArgument1 = (Vector)vArguments.get(1);
            if ( vQueryArgument1.size() != 2 ) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }

            ps1.setString(1, (String)vQueryArgument1.get(0));
            ps1.setString(2, (String)vQueryArgument1.get(1));

            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0, "CENCMB_GET_EXISTENCES_QUALITY_BY_DATE_QUERY");
            vResultSetQuery1.add(1, ps1.executeQuery());
            vResultSetAux.add(1, vResultSetQuery1);

            // vResultSet is replaced only after both queries have run, so a failure in the second
            // query leaves the earlier pairs in place.
            vResultSet = vResultSetAux;
            return true;
        } catch ( SQLException sqlex ) {
            // SQL errors become code -1 and any other unexpected exception, such as a cast failure
            // on a non-String argument, becomes code -2, while argument-count errors pass through
            // unchanged.
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch ( GcqsQuerySystemException ex ) {
            throw ex;
        } catch  (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}

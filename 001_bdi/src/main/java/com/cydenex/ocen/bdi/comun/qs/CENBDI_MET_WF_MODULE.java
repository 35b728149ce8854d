/*
 * Runs one read-only query on the dbcenbdi database that returns ID_MODULE, COD_DEVELOP and
 * NAME_TYPE from every row of CENBDT_WF_MODULE, with no filter and no ORDER BY, so row order is up
 * to the database. The caller still passes a Vector holding exactly one inner Vector, which must
 * be empty, via init then execute or via execute(String, Vector). prepare checks the block count,
 * opens a connection and prepares the statement; executeQuerys checks that no values were given,
 * runs the query and stores the open ResultSet under the query name. closeStatements later
 * releases the statement and any pooled connection.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_MET_WF_MODULE implements IExecutorMethod {
    /**
     * Holds failure text built by openConnections, closeConnections and closeStatements; each
     * clears it first, and callers throw it inside an SQLException.
     */
    private String  strError;
    private String  strMethodName;
    private Vector  vArguments;
    private Vector  vResultSet;
    /**
     * When true the connection came from setConnection, so opening and freeing through the pool is
     * skipped and the caller owns the connection.
     */
    private boolean bSetConnection;
    private String strLanguageUser;

    /**
     * The single prepared statement, left open so the ResultSet it produced can still be read.
     */
    private PreparedStatement statement;
    private Pool              refPool;
    private java.sql.Connection conndbcenbdi;

    // ------------------------------------------------------------
    public CENBDI_MET_WF_MODULE() {
        strError = null;
        strMethodName = null;
        vArguments = null;
        vResultSet = null;
        bSetConnection = false;
        strLanguageUser = null;
        statement = null;
        refPool = Pool.getInstance();
        conndbcenbdi = null;
    }

    // ------------------------------------------------------------
    public void init(String strMethod, Vector vArgumentValues
                        , long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        // strLanguage must be non-null because it is upper-cased here.
        strLanguageUser = strLanguage.toUpperCase(); //see replaceLanguage
        vArguments = vArgumentValues;
    }

    public void   setConnection(java.sql.Connection conn) {
        if (conn != null) {
            // Frees any pooled connection before bSetConnection turns true, since afterwards
            // closeConnections would ignore it. A null connection is ignored.
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector    vMaxNumberOfRecords;
        vMaxNumberOfRecords = new Vector(1);
        // Builds a new one-element Vector containing Integer 0 on every call.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Only this query name is known; others raise NameNotFoundException with code 13.
        // vResultSet is null until execute succeeds, and element 1 of its single pair is the
        // ResultSet.
        if (strQueryName.equals("CENBDI_QRY_WF_MODULE"))
            return (((ResultSet)((Vector)vResultSet.get(0)).get(1)));
        else throw (new NameNotFoundException(13L, strQueryName));
    }

    // ------------------------------------------------------------
    public boolean   execute() throws GcqsQuerySystemException {
        // Uses a forward-only result set by default.
        return (execute(ResultSet.TYPE_FORWARD_ONLY));
    }
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Runs with the arguments stored by init.
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            // Any SQLException from prepare, connection failures included, is rethrown as
            // GcqsQuerySystemException code -1.
            throw (new GcqsQuerySystemException(-1L, ex.toString()));
        }
    }
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
    }
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closes the old statement, which also closes its ResultSet under JDBC, and frees a
            // pooled connection before taking the new arguments; if this throws, no query runs and
            // the error becomes code -1.
            closeStatements();

            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);

            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw (new GcqsQuerySystemException(-1L, ex.toString()));
        }
    }
    public Vector getResults() {
        return vResultSet;
    }
    public void closeStatements() throws SQLException {
        // Cleared so only this call's failures are reported.
        strError = new String();
        boolean bError = false;
        try {
            //Free statements
            if (statement != null)
                statement.close();
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Dropped even after a failed close. The || below short-circuits: a statement error means
        // closeConnections is skipped and its message is thrown; otherwise closeConnections runs,
        // resets strError and its failure text is thrown.
        statement = null;
        //Close connections
        if (bError || closeConnections()== false){
            throw new SQLException(strError);
        }
    }

    // ------------------------------------------------------------
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // ------------------------------------------------------------------------------------
        // Check argument blocks
        // ------------------------------------------------------------------------------------
        if (vArguments.size() != 1) {
           // A single argument block is required even though the query has no parameters; any
           // other count fails with code 6 before a connection is opened.
           throw (new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"));
        }
        // ------------------------------------------------------------------------------------
        // Open connections
        // ------------------------------------------------------------------------------------
        if (openConnections() == false){
            // Carries the pool error text recorded by openConnections.
            throw (new SQLException(strError));
        }
        // ------------------------------------------------------------------------------------
        // Prepare stament
        // ------------------------------------------------------------------------------------
        String query = "SELECT ID_MODULE, COD_DEVELOP, NAME_TYPE AS NAME_TYPE FROM CENBDT_WF_MODULE";
// Every LAN_i18N in the query text is replaced by the user language upper-cased in init.
query = replaceLanguage(query,"LAN_i18N", strLanguageUser);
        // nBrowseMode sets the ResultSet type, TYPE_FORWARD_ONLY by default, with read-only
        // concurrency.
        statement = conndbcenbdi.prepareStatement(query,
            nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // In JDBC a maximum of 0 rows means no limit.
        statement.setMaxRows(0);
    }

    public static String replaceLanguage(String aInput, String aOldPattern,
            String aNewPattern){
        // Returns the input unchanged for an empty pattern, which would otherwise match at the
        // same index on every loop pass.
        if ( aOldPattern.equals("") ) {
            return aInput;
        }

        final StringBuffer result = new StringBuffer();

        int startIdx = 0;
        int idxOld = 0;
        // Builds the output from the text before each match plus the replacement, then searches on
        // after the match; for example "LAN_i18N_X" with "FR" yields "FR_X".
        while ( (idxOld = aInput.indexOf(aOldPattern, startIdx ) ) >= 0 ) {
            result.append( aInput.substring( startIdx, idxOld ) );
            result.append( aNewPattern );
            startIdx = idxOld + aOldPattern.length();
        }
        result.append( aInput.substring(startIdx) );

        return result.toString();
    }

    // ------------------------------------------------------------
    private boolean openConnections() {
        boolean    bOk = true;
        strError = new String();
        // Nothing is opened for a caller-supplied connection, and the result is then always true.
        if (bSetConnection == false) {    //No SetConnection
            try {
                // Open connections
                if (conndbcenbdi == null) {
                    // Keeps any connection already held; otherwise borrows one from the dbcenbdi
                    // pool under this class name, catching every exception into strError and a
                    // false result.
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_MET_WF_MODULE");
                }
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return (bOk);
    }
    private boolean closeConnections() {
        boolean    bOk = true;
        strError = new String();
        if (bSetConnection == false) {    //No SetConnection
            try {
                // Close the connectiones
                if (conndbcenbdi != null) {
                    // Reached only for pooled connections; a caller's connection is not touched.
                    refPool.freeConnection("dbcenbdi", "CENBDI_MET_WF_MODULE", conndbcenbdi);
                }
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Nulled even when freeing failed, so the next open gets a new pooled connection.
            conndbcenbdi = null;
        }
        return (bOk);
    }
    // ------------------------------------------------------------
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            // ------------------------------------------------------------------------------------
            //Execute statements without arguments
            // ------------------------------------------------------------------------------------
            Vector vResultSetAux = new Vector(1);

            // The single block must be empty because the query binds no parameters; any value in
            // it fails with code 1.
            Vector vQueryArgument = (Vector) vArguments.get(0);    //No arguments
            if (vQueryArgument.size() != 0) {
               throw (new GcqsQuerySystemException(1L, "Invalid number of arguments"));
            }

            //Execute query
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_QRY_WF_MODULE");
            // The ResultSet is returned open and stays usable only until closeStatements or
            // execute(String, Vector) closes the statement.
            vResultSetQuery.add(1, statement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Replaced only on success, so a failed call keeps the earlier results.
            vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex) {
            // SQL errors become code -1, the argument count error passes through as code 1, and
            // any other exception becomes code -2.
            throw (new GcqsQuerySystemException(-1L, sqlex.toString()));
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw (new GcqsQuerySystemException(-2L, ex.toString()));
        }
    }
}

/*
 * Runs one read-only query on the dbcenbdi database that lists rows of CENBDT_WF_STEP_GRAPH for a
 * single COD_MODULE value, skipping ID_GRAPH -1 and sorting by ID_GRAPH. The caller passes a
 * Vector holding exactly one inner Vector whose only element is the module code String, either
 * through init followed by execute or directly through execute(String, Vector). prepare checks the
 * outer shape, gets a connection and prepares the statement; executeQuerys checks the inner shape,
 * binds the code and stores the open ResultSet under the query name. The statement and connection
 * are left open so the ResultSet can be read, and closeStatements releases them.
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

public class CENBDI_MET_WF_GRAPH_WF_LIST implements IExecutorMethod {
    /**
     * Message buffer shared by openConnections, closeConnections and closeStatements; each resets
     * it, and the caller turns its text into an SQLException.
     */
    private String  strError;
    private String  strMethodName;
    private Vector  vArguments;
    private Vector  vResultSet;
    /**
     * True once a caller-supplied connection is installed; from then on openConnections and
     * closeConnections leave the connection alone, so the caller keeps ownership of it.
     */
    private boolean bSetConnection;
    private String strLanguageUser;

    /**
     * The one prepared statement; it stays open after execute because the returned ResultSet
     * belongs to it.
     */
    private PreparedStatement statement;
    private Pool              refPool;
    private java.sql.Connection conndbcenbdi;

    // ------------------------------------------------------------
    public CENBDI_MET_WF_GRAPH_WF_LIST() {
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
        // strLanguage must not be null, since it is upper-cased here.
        strLanguageUser = strLanguage.toUpperCase(); //see replaceLanguage
        vArguments = vArgumentValues;
    }

    public void   setConnection(java.sql.Connection conn) {
        if (conn != null) {
            // Runs before bSetConnection is set so that a connection borrowed from the pool is
            // still returned to it; once the flag is true, closeConnections would skip it. A null
            // argument leaves the current connection and mode unchanged.
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector    vMaxNumberOfRecords;
        vMaxNumberOfRecords = new Vector(1);
        // Each call builds a new one-element Vector holding Integer 0.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Accepts only this exact query name, otherwise throws NameNotFoundException with code 13;
        // it reads element 1 of the single [name, ResultSet] pair, so it needs a prior successful
        // execute, before which vResultSet is null.
        if (strQueryName.equals("CENBDI_QRY_WF_GRAPH_WF_LIST"))
            return (((ResultSet)((Vector)vResultSet.get(0)).get(1)));
        else throw (new NameNotFoundException(13L, strQueryName));
    }

    // ------------------------------------------------------------
    public boolean   execute() throws GcqsQuerySystemException {
        // Defaults to a forward-only result set.
        return (execute(ResultSet.TYPE_FORWARD_ONLY));
    }
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Uses the arguments stored by init.
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            // SQL failures from prepare, including a failed connection open, reach the caller as
            // GcqsQuerySystemException with code -1 and the SQLException text.
            throw (new GcqsQuerySystemException(-1L, ex.toString()));
        }
    }
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
    }
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closes the previous statement, which under JDBC also closes its ResultSet, and
            // returns a pooled connection before the new arguments are stored; if that cleanup
            // throws, the new query is not run and the error is wrapped with code -1.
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
        // Reset so the thrown message only describes failures from this call.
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
        // Cleared even when closing failed. In the check below, || short-circuits: after a
        // statement error closeConnections is not called and the message holds the statement
        // error; otherwise closeConnections runs, resets strError and, if it fails, its own
        // message is thrown.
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
           // Exactly one argument block is required because one query runs here; zero or two
           // blocks fail with code 6 before any connection is opened.
           throw (new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"));
        }
        // ------------------------------------------------------------------------------------
        // Open connections
        // ------------------------------------------------------------------------------------
        if (openConnections() == false){
            // strError holds the pool error text set by openConnections.
            throw (new SQLException(strError));
        }
        // ------------------------------------------------------------------------------------
        // Prepare stament
        // ------------------------------------------------------------------------------------
        String query = "SELECT ID_GRAPH,    GRAPH_NAME,    GRAPH_DESC,    FIRST_STEP,    OPTIMIST_LOCK   FROM CENBDT_WF_STEP_GRAPH   WHERE ID_GRAPH <> -1   AND COD_MODULE = ?   ORDER BY ID_GRAPH";
// Replaces every LAN_i18N token in the query with the upper-cased user language from init.
query = replaceLanguage(query,"LAN_i18N", strLanguageUser);
        // nBrowseMode becomes the ResultSet type, for example TYPE_FORWARD_ONLY from the
        // no-argument execute, always with read-only concurrency.
        statement = conndbcenbdi.prepareStatement(query,
            nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Under JDBC a limit of 0 means no row limit.
        statement.setMaxRows(0);
    }

    public static String replaceLanguage(String aInput, String aOldPattern,
            String aNewPattern){
        // An empty pattern is returned as is; without this check indexOf("") would match at
        // startIdx on every pass and startIdx would never advance.
        if ( aOldPattern.equals("") ) {
            return aInput;
        }

        final StringBuffer result = new StringBuffer();

        int startIdx = 0;
        int idxOld = 0;
        // Copies the text before each match, then the replacement, and resumes after the match, so
        // matches never overlap; for example "A LAN_i18N B" with "ES" gives "A ES B".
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
        // With a caller-supplied connection nothing is opened and the result is always true.
        if (bSetConnection == false) {    //No SetConnection
            try {
                // Open connections
                if (conndbcenbdi == null) {
                    // Reuses an existing connection; otherwise borrows one from the dbcenbdi pool
                    // tagged with this class name. Any exception, not only SQLException, is caught
                    // and reported through strError and a false result.
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_MET_WF_GRAPH_WF_LIST");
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
                    // Only a pooled connection reaches this point; a caller-supplied one is
                    // neither returned nor closed.
                    refPool.freeConnection("dbcenbdi", "CENBDI_MET_WF_GRAPH_WF_LIST", conndbcenbdi);
                }
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeing failed, so the next openConnections asks the pool for a
            // fresh connection.
            conndbcenbdi = null;
        }
        return (bOk);
    }
    // ------------------------------------------------------------
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            // ------------------------------------------------------------------------------------
            //Execute statements with arguments
            // ------------------------------------------------------------------------------------
            Vector vResultSetAux = new Vector(1);

            // The single argument block must itself hold exactly one value, the COD_MODULE code,
            // which is bound as a String; a non-String value fails the cast and surfaces as code
            // -2.
            Vector vQueryArgument = (Vector) vArguments.get(0);    //One argument
            if (vQueryArgument.size() != 1) {
               throw (new GcqsQuerySystemException(1L, "Invalid number of arguments"));
            }

            //Set arguments
            statement.setString(1, (String) vQueryArgument.get(0));

            //Execute query
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_QRY_WF_GRAPH_WF_LIST");
            // The ResultSet is returned open; it stays readable only until closeStatements or the
            // next execute(String, Vector) closes the statement.
            vResultSetQuery.add(1, statement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // vResultSet is replaced only after the query succeeds, so a failure here leaves
            // earlier results in place.
            vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex) {
            // Failures map to codes: -1 for SQL errors, 1 for a wrong argument count (rethrown
            // unchanged below), -2 for anything else such as a bad cast.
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

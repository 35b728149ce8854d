/*
 * Runs one read-only query on the dbcenbdi database that joins CENBDT_WF_STEP_GRAPH with
 * CENBDT_WF_MODEL_ASOC on ID_GRAPH, keeps rows whose graph has the given COD_MODULE, removes
 * duplicate rows and sorts by INIT_DATE. Input is a Vector with exactly one inner Vector holding
 * the module code String, supplied through init then execute, or through execute(String, Vector).
 * prepare validates the block count, obtains a connection and prepares the statement;
 * executeQuerys validates the inner count, binds the code and keeps the open ResultSet as a [name,
 * ResultSet] pair. The statement and connection stay open until closeStatements, since the
 * ResultSet depends on them.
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

public class CENBDI_MET_WF_MODEL_ASOC_LIST implements IExecutorMethod {
    /**
     * Error text passed from openConnections, closeConnections and closeStatements into the
     * SQLException each caller throws; every one of them starts it afresh.
     */
    private String  strError;
    private String  strMethodName;
    private Vector  vArguments;
    private Vector  vResultSet;
    /**
     * Set once setConnection installs a caller's connection; afterwards the pool is never asked
     * for or given back a connection, and the caller must close its own.
     */
    private boolean bSetConnection;
    private String strLanguageUser;

    /**
     * Kept open after execute because the ResultSet handed out belongs to it.
     */
    private PreparedStatement statement;
    private Pool              refPool;
    private java.sql.Connection conndbcenbdi;

    // ------------------------------------------------------------
    public CENBDI_MET_WF_MODEL_ASOC_LIST() {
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
        // A null strLanguage would fail here, because it is upper-cased before use.
        strLanguageUser = strLanguage.toUpperCase(); //see replaceLanguage
        vArguments = vArgumentValues;
    }

    public void   setConnection(java.sql.Connection conn) {
        if (conn != null) {
            // Must run while bSetConnection is still false so any pooled connection goes back to
            // the pool before being replaced. Passing null changes nothing.
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector    vMaxNumberOfRecords;
        vMaxNumberOfRecords = new Vector(1);
        // Returns a fresh one-element Vector with Integer 0 each time.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Any other name throws NameNotFoundException with code 13. Valid only after a successful
        // execute, because vResultSet stays null until then; element 1 of the stored pair is the
        // ResultSet.
        if (strQueryName.equals("CENBDI_QRY_WF_MODEL_ASOC_LIST"))
            return (((ResultSet)((Vector)vResultSet.get(0)).get(1)));
        else throw (new NameNotFoundException(13L, strQueryName));
    }

    // ------------------------------------------------------------
    public boolean   execute() throws GcqsQuerySystemException {
        // Forward-only is the default browse mode.
        return (execute(ResultSet.TYPE_FORWARD_ONLY));
    }
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Relies on the arguments stored by init.
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            // Connection and prepare errors arrive as SQLException and leave as
            // GcqsQuerySystemException with code -1.
            throw (new GcqsQuerySystemException(-1L, ex.toString()));
        }
    }
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
    }
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Releases the earlier statement, and with it its ResultSet, plus any pooled
            // connection before switching arguments; a failure here stops the call with code -1
            // and nothing new is prepared.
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
        // Starts empty so the message reflects only this call's failures.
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
        // Nulled whether or not close succeeded. Because || short-circuits, a statement error
        // skips closeConnections and keeps the connection; without one, closeConnections runs and
        // replaces strError with its own message if it fails.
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
           // One argument block per query and only one query here, so any other block count is
           // rejected with code 6 before a connection is taken.
           throw (new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"));
        }
        // ------------------------------------------------------------------------------------
        // Open connections
        // ------------------------------------------------------------------------------------
        if (openConnections() == false){
            // The message comes from the pool failure recorded by openConnections.
            throw (new SQLException(strError));
        }
        // ------------------------------------------------------------------------------------
        // Prepare stament
        // ------------------------------------------------------------------------------------
        String query = "SELECT DISTINCT CENBDT_WF_STEP_GRAPH.ID_GRAPH,    GRAPH_NAME,    GRAPH_DESC,    INIT_DATE,    END_DATE,    ID_MODEL_ASOC,    CRITERIA_CODE   FROM CENBDT_WF_STEP_GRAPH,    CENBDT_WF_MODEL_ASOC   WHERE CENBDT_WF_STEP_GRAPH.ID_GRAPH = CENBDT_WF_MODEL_ASOC.ID_GRAPH   AND CENBDT_WF_STEP_GRAPH.COD_MODULE = ?   ORDER BY INIT_DATE";
// Each LAN_i18N token in the query text is swapped for the user language upper-cased in init.
query = replaceLanguage(query,"LAN_i18N", strLanguageUser);
        // The result set type comes from nBrowseMode, such as TYPE_FORWARD_ONLY, and the result
        // set is always read-only.
        statement = conndbcenbdi.prepareStatement(query,
            nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // A JDBC row limit of 0 means unlimited.
        statement.setMaxRows(0);
    }

    public static String replaceLanguage(String aInput, String aOldPattern,
            String aNewPattern){
        // Guards the loop below: indexOf with an empty pattern always matches at startIdx, and
        // startIdx would never move past it.
        if ( aOldPattern.equals("") ) {
            return aInput;
        }

        final StringBuffer result = new StringBuffer();

        int startIdx = 0;
        int idxOld = 0;
        // Appends the text up to each match, then the replacement, then continues after the match;
        // for example "T.LAN_i18N" with "EN" becomes "T.EN".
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
        // A caller-supplied connection skips this block, so the result is always true in that
        // mode.
        if (bSetConnection == false) {    //No SetConnection
            try {
                // Open connections
                if (conndbcenbdi == null) {
                    // An existing connection is kept; otherwise one is taken from the dbcenbdi
                    // pool under this class name. Every exception type is caught, turned into
                    // strError text and a false result.
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_MET_WF_MODEL_ASOC_LIST");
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
                    // Only pooled connections are handed back; a caller's connection is left open.
                    refPool.freeConnection("dbcenbdi", "CENBDI_MET_WF_MODEL_ASOC_LIST", conndbcenbdi);
                }
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Set to null even when freeing failed, so a later open borrows a new connection.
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

            // Exactly one value is expected, the COD_MODULE code, bound as a String; anything but
            // a String fails the cast and is reported with code -2.
            Vector vQueryArgument = (Vector) vArguments.get(0);    //One argument
            if (vQueryArgument.size() != 1) {
               throw (new GcqsQuerySystemException(1L, "Invalid number of arguments"));
            }

            //Set arguments
            statement.setString(1, (String) vQueryArgument.get(0));

            //Execute query
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_QRY_WF_MODEL_ASOC_LIST");
            // The ResultSet is handed out open and becomes unusable once closeStatements or
            // execute(String, Vector) closes the statement.
            vResultSetQuery.add(1, statement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Only a successful query replaces vResultSet, so earlier results survive a failed
            // call.
            vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex) {
            // Error codes: -1 for SQL errors, 1 for a wrong inner argument count (rethrown as is
            // below), -2 for any other exception.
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

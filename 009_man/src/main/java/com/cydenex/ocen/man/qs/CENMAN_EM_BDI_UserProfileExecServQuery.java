/*
 * Runs two parameterised SQL queries for one user on a single connection. The first returns the
 * service codes the user holds for a given action, and the second returns the user's
 * closed-modification flag and optimistic lock from the management node configuration. The caller
 * supplies an argument vector of two blocks, for example [[U1, A], [U1]]. prepare checks that
 * there are two blocks, opens a connection and prepares both statements, and executeQuerys binds
 * each block and stores both open ResultSets under their query names. Results are read by name
 * through getResultSet, and closeStatements closes both statements and returns a pooled
 * connection.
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

public class CENMAN_EM_BDI_UserProfileExecServQuery implements IExecutorMethod  {
    private String          strError = null;
    private String          strMethodName = null;
    private Vector          vArguments = null;
    private Vector          vResultSet = null;
    /**
     * Set by setConnection. While it is true the pool is never used, and the caller keeps
     * ownership of the connection.
     */
    private boolean         bSetConnection = false;
    
    // Statements
    private PreparedStatement ps0 = null;

    private PreparedStatement ps1 = null;

    private Pool      refPool = Pool.getInstance();
    private Connection conndbcenman = null;

public CENMAN_EM_BDI_UserProfileExecServQuery() {
}// CENMAN_EM_BDI_UserProfileExecServQuery

public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, 
                long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
}// init

public void setConnection(Connection conn) {
    if (conn != null) {
        closeConnections();
        conndbcenman = conn;
        bSetConnection = true;
    }
}// setConnection

public Vector getMaxNumberOfRecords() {
    // One zero per query, in query order, matching the setMaxRows(0) calls in prepare.
    Vector vMaxNumberOfRecords = new Vector(2);
    
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));

    return vMaxNumberOfRecords;
}// getMaxNumberOfRecords

public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Each name maps to a fixed position in vResultSet: 0 for the service query and 1 for the node
    // configuration query. vResultSet is null before the first successful execute.
    if (strQueryName.equals("CENMAN_EM_BDI_USER_PROFILE_EXEC_SERV_QUERY"))        // 0
        return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    if (strQueryName.equals("CENMAN_EM_USER_PROFILE_MODIFY_CLOSED_OT_QUERY"))        // 1
        return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
    throw new NameNotFoundException(13L, strQueryName);
}// getResultSet

public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
}// execute

public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
        prepare(nBrowseMode);
        return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
        throw ex;
    } catch (SQLException ex) {
        // A SQLException from opening the connection or preparing the statements is wrapped with
        // code -1.
        throw new GcqsQuerySystemException(-1, ex.toString());
    }
}// execute

public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
}// execute

public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
        // Closing first frees the statements from any earlier run and, in pool mode, returns the
        // held connection before prepare takes one.
        closeStatements();
        strMethodName = strMethod;
        vArguments = vArgumentsParam;
        prepare(nBrowseMode);
        return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
        throw ex;
    } catch (SQLException ex) {
        throw new GcqsQuerySystemException(-1, ex.toString());
    }
}// execute

public Vector getResults() {
    return vResultSet;
}// getResults

public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try { if (ps0 != null) ps0.close(); }
    catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
    }
    // Each reference is cleared whether or not its close failed, and ps1 is still closed after a
    // ps0 failure. Both messages accumulate in strError.
    ps0 = null;
    try { if (ps1 != null) ps1.close(); }
    catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
    }
    ps1 = null;
    // closeConnections, which resets strError, runs only when both statements closed without
    // error, so a statement error keeps its message.
    if (bError || !closeConnections())
        throw new SQLException(strError);
}// closeStatements

private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        
    // Check if the number of arguments by query equals to number of arguments block
    if (vArguments.size() != 2)
        throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    
    // Open connections
    if (!openConnections())
        throw new SQLException(strError);

    // Prepare these queries which will be validated against the DataBase
    ps0 = conndbcenman.prepareStatement("SELECT COD_USUARIO , COD_SERVICIO "	+
"  FROM CENMAN_SEGURIDAD_SERVICIOS  " +
" WHERE COD_USUARIO = ?" +
"   AND COD_ACCION = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);
    ps1 = conndbcenman.prepareStatement("SELECT FLG_MOD_CERRADA , OPTIMIST_LOCK FROM CENMAN_CFG_TIPO_NODO_GESTION WHERE COD_USUARIO =?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps1.setMaxRows(0);
}// prepare

private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
        // Fetches from the pool only when no connection is held and the caller has not supplied
        // one.
        try { if(conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_UserProfileExecServQuery"); }
        catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
        }
    }
    return bOk;
}// openConnections

private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
        try { if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_UserProfileExecServQuery", conndbcenman); }
        catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
        }
        // Cleared even if the release failed, so a later openConnections asks the pool for a new
        // connection.
        conndbcenman = null;
    }
    return bOk;
}// closeConnections

private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
        Vector vResultSetAux = new Vector(2);
        Vector vResultSetQuery = null;
        Vector vQueryArgument = null;

        // Query query0
        vQueryArgument = (Vector) vArguments.get(0);
        
        // The first block holds the user code then the action code, bound to COD_USUARIO and
        // COD_ACCION in that order.
        if (vQueryArgument.size() != 2)
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

        // Set String argument 1
        ps0.setString(1, (String) vQueryArgument.get(0));
        // Set String argument 2
        ps0.setString(2, (String) vQueryArgument.get(1));
        vResultSetQuery = new Vector(2);        
        vResultSetQuery.add(0, "CENMAN_EM_BDI_USER_PROFILE_EXEC_SERV_QUERY");
        vResultSetQuery.add(1, ps0.executeQuery());
        vResultSetAux.add(0, vResultSetQuery);

        // Query query1
        vQueryArgument = (Vector) vArguments.get(1);
        
        // The second block holds only the user code for CENMAN_CFG_TIPO_NODO_GESTION. If this
        // check fails, the first query has already run but its ResultSet is not published.
        if (vQueryArgument.size() != 1)
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

        // Set String argument 1
        ps1.setString(1, (String) vQueryArgument.get(0));
        vResultSetQuery = new Vector(2);        
        vResultSetQuery.add(0, "CENMAN_EM_USER_PROFILE_MODIFY_CLOSED_OT_QUERY");
        vResultSetQuery.add(1, ps1.executeQuery());
        vResultSetAux.add(1, vResultSetQuery);

        // Both pairs are published together, and only after both queries have run.
        vResultSet = vResultSetAux;    // Modified results
        return true;
    } catch (SQLException sqlex) {
        throw new GcqsQuerySystemException(-1, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
        throw ex;
    } catch (Exception ex) {
        // Other exceptions, such as a ClassCastException from an argument that is not a String,
        // become code -2.
        throw new GcqsQuerySystemException(-2, ex.toString());
    }
}// executeQuerys
}// CENMAN_EM_BDI_UserProfileExecServQuery

/*
 * Loads five small code-and-description lists from the dbcencom database through the
 * IExecutorMethod contract, using queries that take no parameters. The caller passes five argument
 * blocks, each of which must be empty, through init or an execute overload. execute then releases
 * any earlier statements, prepares the five statements on one connection, runs them in order and
 * stores name and ResultSet pairs in vResultSet. getResultSet looks up a list by query name.
 * closeStatements releases the statements and any pooled connection, and in JDBC that also closes
 * their ResultSets.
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

public class CENCMB_INIT_PAY_DATA implements IExecutorMethod {
   
    private String strError = null;
    
    private String strMethodName = null;

    /**
     * Holds five blocks, one per query in the order ECP, EFA, EPF, TDE, TPF. Each must be an empty
     * Vector, because none of the queries takes a parameter.
     */
    private Vector vArguments = null;

    /**
     * After a successful run this holds five pairs, each with the query name at index 0 and the
     * ResultSet at index 1, in the same order as the blocks.
     */
    private Vector vResultSet = null;

    /**
     * Set once a caller supplies a connection; after that the pool is never used and the caller
     * owns the connection's lifetime.
     */
    private boolean bSetConnection = false;

    /**
     * Each statement's ResultSet stays usable only until closeStatements closes that statement.
     */
    private PreparedStatement psEcp = null;
    private PreparedStatement psEfa = null;
    private PreparedStatement psEpf = null;
    private PreparedStatement psTde = null;
    private PreparedStatement psTpf = null;

    private Pool refPool = Pool.getInstance(); 
    /**
     * All five statements share this one connection, which comes either from the pool or from the
     * caller.
     */
    private Connection conndbcencom = null;

    // Constructor
    public CENCMB_INIT_PAY_DATA() { }

    // Initialization of the method executor.
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    // This method establishes the connections to be used internally.
    public void setConnection(Connection conn) {
        // Null is ignored. While the flag is still false, a pooled connection already held is
        // handed back before the supplied one replaces it.
        if (conn != null) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    // Returns the maximum number of records for each query in a Vector object.
    public Vector getMaxNumberOfRecords() {
        // All five limits are zero, which matches setMaxRows(0) in prepare; JDBC treats zero as no
        // limit.
        Vector vMaxNumberOfRecords = new Vector(5);
        vMaxNumberOfRecords.add(0, new java.lang.Integer(0)); // CENCMB_TABLE_ECP_QUERY
        vMaxNumberOfRecords.add(1, new java.lang.Integer(0)); // CENCMB_TABLE_EFA_QUERY
        vMaxNumberOfRecords.add(2, new java.lang.Integer(0)); // CENCMB_TABLE_EPF_QUERY
        vMaxNumberOfRecords.add(3, new java.lang.Integer(0)); // CENCMB_TABLE_TDE_QUERY
        vMaxNumberOfRecords.add(4, new java.lang.Integer(0)); // CENCMB_TABLE_TPF_QUERY
        return vMaxNumberOfRecords;
    }

    // Returns a ResultSet object contained in this ResultSet specified by the query name.
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // The fixed indexes 0 to 4 must match the order in which executeQuerys adds the pairs, and
        // an unknown name raises code 13. vResultSet is set only by an execute that completes.
        if (strQueryName.equals("CENCMB_TABLE_ECP_QUERY")) {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        if (strQueryName.equals("CENCMB_TABLE_EFA_QUERY")) {
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        }
        if (strQueryName.equals("CENCMB_TABLE_EPF_QUERY")) {
            return (ResultSet)((Vector)vResultSet.get(2)).get(1);
        }
        if (strQueryName.equals("CENCMB_TABLE_TDE_QUERY")) {
            return (ResultSet)((Vector)vResultSet.get(3)).get(1);
        }
        if (strQueryName.equals("CENCMB_TABLE_TPF_QUERY")) {
            return (ResultSet)((Vector)vResultSet.get(4)).get(1);
        }
        throw new NameNotFoundException(13, strQueryName);
    }

    // Execution of the queries based on arguments set on the method init.
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    // Uses the queries according to the specified result set type.
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        // This uses the blocks given to init. Statements from an earlier run are closed first.
        try {
            // On the first run nothing is open, so this returns at once. On later runs it also
            // returns the pooled connection, and prepare then takes one again.
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /* The PreparedStatements are created dynamically, in case they need to be created again.
             Then the method to execute is specified, as well as the parameters and ResultSet arguments. */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod,vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    // Uses the queries according to the specified result set type.
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // The new method name and blocks replace those from init only after the earlier
            // statements are released. A release failure becomes code -1 and leaves the old
            // arguments in place.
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
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    // Returns the Vector of objects returned by the queries defined in the method.
    public Vector getResults() {
        return vResultSet;
    }

    // Closes the preparedStatements.
    public void closeStatements() throws SQLException {
        // Each close has its own try, so every statement is attempted and every field is set to
        // null, even after an earlier failure.
        strError = new String();
        boolean bError = false;
        
        try {
            if (psEcp != null) {
                psEcp.close();
            }
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psEcp = null;
        
        try {
            if (psEfa != null) {
                psEfa.close();
            }
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psEfa = null;
        
        try {
            if (psEpf != null) {
                psEpf.close();
            }
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psEpf = null;
        
        try {
            if (psTde != null) {
                psTde.close();
            }
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psTde = null;
        
        try {
            if (psTpf != null) {
                psTpf.close();
            }
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psTpf = null;
        
        // The pooled connection is returned only if all five closes succeeded; otherwise it stays
        // held and the SQLException lists each failed close. A failed release yields only the pool
        // message, because closeConnections resets strError.
        if (!bError && closeConnections()) {
            return;
        } else {
            throw new SQLException(strError);
        }       
    }

    // Creates the PreparedStatements to be used.
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // The count is checked before a connection is taken, so four or six blocks fail with code
        // 6 and the pool is not touched.
        if (vArguments.size() != 5) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }
        if (!openConnections()) {
            throw new SQLException(strError);
        }
        
        // The first three lists come back in the order of their ORDEN column. TDE and TPF have no
        // ORDER BY, so the database decides their row order.
        psEcp = conndbcencom.prepareStatement(
            "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_ECP ORDER BY ORDEN",
            nBrowseMode,
            ResultSet.CONCUR_READ_ONLY);
        psEcp.setMaxRows(0);
        
        psEfa = conndbcencom.prepareStatement(
            "SELECT CODIGO , DESCRIPCION FROM CENBDT_V_EFA ORDER BY ORDEN",
            nBrowseMode,
            ResultSet.CONCUR_READ_ONLY);
        psEfa.setMaxRows(0);
        
        psEpf = conndbcencom.prepareStatement(
            "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_EPF ORDER BY ORDEN",
            nBrowseMode,
            ResultSet.CONCUR_READ_ONLY);
        psEpf.setMaxRows(0);
        
        psTde = conndbcencom.prepareStatement(
            "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TDE",
            nBrowseMode,
            ResultSet.CONCUR_READ_ONLY);
        psTde.setMaxRows(0);
        
        psTpf = conndbcencom.prepareStatement(
            "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TPF",
            nBrowseMode,
            ResultSet.CONCUR_READ_ONLY);
        psTpf.setMaxRows(0);

    }

    // Obtains a pooled connection unless one was supplied through setConnection.
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                // Fetches from the pool only when no connection is held. A failure returns false,
                // and prepare raises the message as an SQLException.
                if (conndbcencom == null) {
                    conndbcencom = refPool.getConnection( "dbcencom", "CENCMB_INIT_PAY_DATA" );
                }
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    // Returns the pooled connection unless it was supplied through setConnection.
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                // A caller-supplied connection is left alone. The pooled field is cleared even if
                // freeing fails, so the next open asks the pool again.
                if (conndbcencom != null) {
                    refPool.freeConnection("dbcencom", "CENCMB_INIT_PAY_DATA", conndbcencom);
                }
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcencom = null;
        }
        return bOk;
    }

    // Executes the queries specified through init method.
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            // The results are built locally and assigned to vResultSet only after all five queries
            // run, so a failure keeps the earlier results.
            Vector vResultSetAux = new Vector(5);
        
            Vector vQueryArgument = (Vector)vArguments.get(0);
            // Any value in a block is rejected with code 1, even though nothing would be bound. A
            // value in the fourth block, for example, fails after the first three queries have
            // already run.
            if (vQueryArgument.size() != 0) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_TABLE_ECP_QUERY");
            vResultSetQuery.add(1, psEcp.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            
            Vector vQueryArgumentEfa = (Vector)vArguments.get(1);
            if (vQueryArgumentEfa.size() != 0) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            Vector vResultSetQueryEfa = new Vector(2);
            vResultSetQueryEfa.add(0, "CENCMB_TABLE_EFA_QUERY");
            vResultSetQueryEfa.add(1, psEfa.executeQuery());
            vResultSetAux.add(1, vResultSetQueryEfa);
            
            Vector vQueryArgumentEpf = (Vector)vArguments.get(2);
            if (vQueryArgumentEpf.size() != 0) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            Vector vResultSetQueryEpf = new Vector(2);
            vResultSetQueryEpf.add(0, "CENCMB_TABLE_EPF_QUERY");
            vResultSetQueryEpf.add(1, psEpf.executeQuery());
            vResultSetAux.add(2, vResultSetQueryEpf);
            
            Vector vQueryArgumentTde = (Vector)vArguments.get(3);
            if (vQueryArgumentTde.size() != 0) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            Vector vResultSetQueryTde = new Vector(2);
            vResultSetQueryTde.add(0, "CENCMB_TABLE_TDE_QUERY");
            vResultSetQueryTde.add(1, psTde.executeQuery());
            vResultSetAux.add(3, vResultSetQueryTde);
            
            Vector vQueryArgumentTpf = (Vector)vArguments.get(4);
            if (vQueryArgumentTpf.size() != 0) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            Vector vResultSetQueryTpf = new Vector(2);
            vResultSetQueryTpf.add(0, "CENCMB_TABLE_TPF_QUERY");
            vResultSetQueryTpf.add(1, psTpf.executeQuery());
            vResultSetAux.add(4, vResultSetQueryTpf);
            
            vResultSet = vResultSetAux;
        }
        catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (Exception ex) {
            // Any other failure, such as a block that is not a Vector, is reported as code -2,
            // while SQL errors are reported as -1.
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
        return true;
    }
}

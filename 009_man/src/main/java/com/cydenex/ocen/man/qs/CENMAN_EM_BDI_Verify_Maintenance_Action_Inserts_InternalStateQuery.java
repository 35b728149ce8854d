/*
 * Checks whether a state code exists in the CENBDT_V_EM_AC_MTO_ESTADO view by running one
 * case-insensitive count query through the IExecutorMethod contract. Arguments come from init or
 * the two-argument execute. execute then prepares the statement on a pooled or caller-supplied
 * connection and stores the open ResultSet under CENMAN_EM_BDI_VERIFY_STATE_CODEQUERY, where
 * getResultSet and getResults read it. closeStatements closes the statement and returns a pooled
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

public class CENMAN_EM_BDI_Verify_Maintenance_Action_Inserts_InternalStateQuery implements IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    /**
     * Holds one element per query, each a two-element Vector of query name then ResultSet. It is
     * replaced only after a fully successful run, so a failed execute leaves the previous results
     * in place.
     */
    private Vector vResultSet = null;
    /**
     * Set once a caller-supplied connection is adopted. From then on openConnections and
     * closeConnections neither take from nor return to the pool, so the caller keeps ownership of
     * that connection.
     */
    private boolean bSetConnection = false;

  //Query objects
    private PreparedStatement psCount = null;
  //connection
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    public CENMAN_EM_BDI_Verify_Maintenance_Action_Inserts_InternalStateQuery() {
    }

    public void init(String strMethod, Vector vArgumentValues,
        long lUserId, String strUserName, long lProfileId,
        String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. Otherwise any pooled connection held so far is returned first,
     * so adopting the caller's connection leaves no pooled one checked out.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * The name must match exactly, case included, and any other name raises code 13. vResultSet
     * stays null until the first successful execute.
     */
    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_EM_BDI_VERIFY_STATE_CODEQUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException {
        return (execute(ResultSet.TYPE_FORWARD_ONLY));
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return (executeQuerys());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }

    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws  GcqsQuerySystemException {
        return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
    }

    /**
     * Releases the previous statement and, if the connection came from the pool, the connection
     * too, before the new arguments are stored. prepare then fetches a fresh connection. A failure
     * while closing aborts the call before anything new is prepared.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws  GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return (executeQuerys());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults() {
        return (vResultSet);
    }

    /**
     * Closing a JDBC statement also closes the ResultSet it produced, so any result set handed out
     * earlier is unusable after this.
     */
    public void closeStatements() throws SQLException {

        strError = new String();
        boolean bError = false;
        try {
            if (psCount != null) psCount.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() +
                     ", Error code=" +
                     sqlex.getErrorCode() +
                     ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psCount = null;
        // The || short-circuits. After a failed statement close, closeConnections is not reached
        // and the message holds the statement error. Otherwise a failed release raises its own
        // message.
        if (bError || !closeConnections()) throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
        // Exactly one argument block is required, one per query; any other count raises code 6
        // before a connection is taken.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if (!openConnections()) throw new SQLException(strError);
        // ROWNUM < 2 stops at the first match, so CONTADOR is 1 when the code exists and 0
        // otherwise. UPPER on both sides lets an argument 'ab' match a stored 'AB'.
        psCount = conndbcenman.prepareStatement( "SELECT " +
            "COUNT(ROWNUM) AS CONTADOR  " +
            "FROM " +
            "CENBDT_V_EM_AC_MTO_ESTADO  " +
            "WHERE " +
            "UPPER(CODIGO)= UPPER( ? ) " +
            "AND " +
            "ROWNUM <2", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
        psCount.setMaxRows(0);
    }

    private boolean openConnections() {

        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenman==null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_Verify_Maintenance_Action_Inserts_InternalStateQuery");
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return (bOk);
    }

    private boolean closeConnections() {

        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenman!=null) refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_Verify_Maintenance_Action_Inserts_InternalStateQuery", conndbcenman);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenman = null;
        }
        return (bOk);
    }

    // Execute the queries of methods
    private boolean executeQuerys() throws GcqsQuerySystemException {

        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument;

            // Block 0 must hold exactly one value, the state code, and that value is cast to
            // String. A non-String value raises ClassCastException, which is rewrapped below as
            // code -2.
            vQueryArgument = (Vector)vArguments.get( 0 );
            if (vQueryArgument.size()!=1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
               psCount.setString( 1, (String)vQueryArgument.get(0));

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_BDI_VERIFY_STATE_CODEQUERY");
            // The ResultSet is stored open for the caller to read and stays valid until
            // closeStatements runs.
            vResultSetQuery.add(1, psCount.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            vResultSet = vResultSetAux;
            return (true);
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}

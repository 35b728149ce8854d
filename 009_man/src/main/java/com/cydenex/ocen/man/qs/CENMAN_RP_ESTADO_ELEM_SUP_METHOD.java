/*
 * Counts, with one fixed SQL query, how many ancestors of an element in CENMAN_RP_ELEMENTOS carry
 * a given COD_ESTADO, excluding the starting element itself. Call flow and connection handling are
 * the same as in CENMAN_RP_EMAIL_CONTRACTOR_OFFER_QUERY. init or the three-argument execute stores
 * a one-block argument vector, and prepare validates it, opens a pooled or caller-supplied
 * connection and compiles ps0. executeQuerys binds the values and keeps the open ResultSet in
 * vResultSet under the name CENMAN_RP_ESTADO_ELEM_SUP_QUERY. closeStatements closes ps0 and frees
 * a pooled connection unless setConnection supplied it.
 */
package com.cydenex.ocen.man.qs;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_RP_ESTADO_ELEM_SUP_METHOD implements isf.domain.gcqs.IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;
    private java.util.Vector vArguments = null;
    private java.util.Vector vResultSet = null;
    /**
     * True after setConnection; from then on the pool is neither asked for nor given back this
     * connection.
     */
    private boolean bSetConnection = false;

    /* CREACION DE TODOS LOS RECURSOS A USAR */
    private PreparedStatement ps0 = null;
    private isf.db.Pool refPool = isf.db.Pool.getInstance();
    private java.sql.Connection conndbcenman = null;

    /* FIN DE LA CREACION DE RECURSOS */

    /**
     * IExecutorMethod Interface Implementation
     *
     */
    public void init(String strMethod, java.util.Vector vArgumentValues,
                     long lUserId,
                     String strUserName,
                     long lProfileId,
                     String strLanguage,
                     String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection(java.sql.Connection conn) {
        if (conn != null) {
            // Runs before the flag is set, so a connection already taken from the pool is returned
            // first.
            closeConnections();
            this.conndbcenman = conn;
            bSetConnection = true;
        }
    }


    public java.util.Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
                // Zero matches the setMaxRows(0) call in prepare, meaning no row limit.
                vMaxNumberOfRecords.add(0, new Integer(0));
                                return vMaxNumberOfRecords;
        }

        
        public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
        // The lookup name ends in _QUERY, not _METHOD like the class, so callers must use it;
        // vResultSet must already be filled by execute.
        if (strQueryName.equals("CENMAN_RP_ESTADO_ELEM_SUP_QUERY"))
            return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new isf.domain.gcqs.NameNotFoundException(13L , strQueryName);
    }

    public boolean execute()
    throws isf.util.GcqsQuerySystemException {
        // By default browse mode TYPE_FORWARD_ONLY
        boolean bReturn = execute(ResultSet.TYPE_FORWARD_ONLY);
        return bReturn;
    }

    public boolean execute(int nBrowseMode)
    throws isf.util.GcqsQuerySystemException {
        try {
            // Works on the arguments stored by init.
            prepare(nBrowseMode);
            boolean bReturn = executeQuerys();
            return bReturn;
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, java.util.Vector vArgumentsParam)
    throws isf.util.GcqsQuerySystemException {
        // By default browse mode TYPE_FORWARD_ONLY
        boolean bReturn = execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
        return bReturn;
    }

    public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode)
    throws isf.util.GcqsQuerySystemException {
        try {
            // Releasing the old statement and any pooled connection first means prepare starts
            // from a fresh statement and connection; earlier ResultSets close along with ps0.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);

            boolean bReturn = executeQuerys();
            return bReturn;
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public java.util.Vector getResults() {
        // Holds one [name, ResultSet] pair, or null if no execute has succeeded.
        return vResultSet;
    }

    public void closeStatements()
    throws java.sql.SQLException {
        // strError handling.
        strError = new String();
        boolean bError = false;

        // Close PreparedStatement ps0.
        try {
            if (ps0 != null)
                ps0.close();
        } catch (SQLException sqlex) {
            strError += ("Msg=" + sqlex.getMessage() + ", " +
                         "Error code=" + sqlex.getErrorCode() + ", " +
                         "State=" + sqlex.getSQLState() + "\r\n");
            bError = true;
        }
        // Nulled whatever the outcome of close.
        ps0 = null;

        // Free DB connection.
        if (bError || !closeConnections())
            throw new java.sql.SQLException(strError);
    }
    /* PRIVATE METHODS         */
    /***************************/
    /* Prepare querys          */
    /***************************/
    private void prepare(int nBrowseMode)
    throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
        // Check arguments.
        if (vArguments.size() != 1)
            throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number " +
                                                        "queries do not match");

        // Open DB connections.
        if (!openConnections())
            throw new java.sql.SQLException(strError);

        // Prepare querys.
        String strQuery = null;

        // CENMAN_RP_ESTADO_ELEM_SUP_QUERY
        strQuery = "SELECT COUNT(*) AS NUM_ELEM FROM CENMAN_RP_ELEMENTOS WHERE COD_ESTADO = ? " +
                   "  AND ID_ELEMENTO IN( (SELECT ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS " +
                   "   WHERE ID_ELEMENTO <> ? " +
                   "   START WITH ID_ELEMENTO = ? " +
                   "   CONNECT BY PRIOR ID_PADRE_REV=ID_ELEMENTO))";
        // Placeholder 1 is the state code, and 2 and 3 are the same element id. The hierarchy
        // starts at that element and follows ID_PADRE_REV up to each parent. Oracle applies WHERE
        // after the walk, so dropping the start row does not cut the chain. COUNT(*) always
        // returns one row, with NUM_ELEM 0 when no ancestor matches.
        ps0 = conndbcenman.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);

    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        // Open DB connection.
        if (!bSetConnection) {
            try {
                // Taken from the pool only when none was supplied and none is already held.
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_ESTADO_ELEM_SUP_METHOD");
            } catch (Exception excp) {
                strError += ("Msg=" + excp.getMessage() + "\r\n");
                // prepare turns a false result into an SQLException carrying strError.
                bOk = false;
            }
        }

        return bOk;
    }

    /*************************/
    /* Close DB connection   */
    /*************************/
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        // Close DB connection.
        if (!bSetConnection) {
            try {
                if (conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_RP_ESTADO_ELEM_SUP_METHOD", conndbcenman);
            } catch (Exception excp) {
                strError += ("Msg=" + excp.getMessage() + "\r\n");
                bOk = false;
            }
            // Cleared even after a failed free, so a later call does not free it again.
            conndbcenman = null;
        }

        return bOk;
    }

    /***************************/
    /* Execute internal querys */
    /***************************/
    private boolean executeQuerys()
    throws isf.util.GcqsQuerySystemException {
        try {
            Vector vQueryArgument = null;
            Vector vResultSetQuery = null;
            Vector vResultSetAux = new Vector(1);

            // CENMAN_RP_ESTADO_ELEM_SUP_QUERY
            vQueryArgument = (Vector)vArguments.get(0);
            // Exactly two strings are expected: the state code and the element id.
            if (vQueryArgument.size() != 2)
                throw new isf.util.GcqsQuerySystemException(1L,
                                                            "Invalid number of arguments");
            // Bound as text, unlike the numeric id.
            ps0.setString(1, (String)vQueryArgument.get(0));
            // The same id fills both the exclusion and START WITH placeholders; "57.8" parses to
            // 57.8 and truncates to 57.
            ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
            ps0.setLong(3, new Double((String)vQueryArgument.get(1)).longValue());
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_RP_ESTADO_ELEM_SUP_QUERY");
            // The result is a single row with NUM_ELEM and must be read before ps0 is closed.
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;

            return true;

        } catch (SQLException sqlex) {
            throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            // A null or non-numeric id and wrong element types end here with code -2.
            throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
        }
    } // executeQuerys

}
    /* End of class */
